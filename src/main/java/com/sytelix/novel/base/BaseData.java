package com.sytelix.novel.base;

import java.io.Serializable;

/**
 * Envelope of every server response: {"code":200,"message":"ok","data":...}. The fields are public
 * because callers read them directly; the JSON converter fills them by name.
 */
public class BaseData<T> implements Serializable {

    /** Status code sent by the server; 200 means success. */
    public int code;
    /** Message sent by the server, shown to the user by some callers. */
    public String message;
    /** The payload; its type is given by the Retrofit method. */
    public T data;

    public boolean isSuccess() {
        return code == 200;
    }
}
