/*
 * Plugs fastjson into Retrofit in both directions: each response body is parsed into the service
 * method's declared return type, and each @Body value is written as UTF-8 JSON bytes. Neither
 * converter looks at the annotations or declines a type, so this factory handles every body type
 * Retrofit offers it.
 */
package com.corelibs.api;

import com.alibaba.fastjson.JSON;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit converter that reads and writes JSON with fastjson (JSON keys = bean property names).
 */
public class FastJsonConverterFactory extends Converter.Factory {

    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=UTF-8");

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
        return body -> {
            try {
                return JSON.parseObject(body.string(), type);
            } finally {
                // Closing in finally releases the body even when parsing throws.
                body.close();
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return value -> RequestBody.create(JSON_TYPE, JSON.toJSONBytes(value));
    }
}
