/*
 * Retrofit endpoints for app-wide setup data: server hosts, fonts, version info and notices. Each
 * is returned inside BaseData as an RxJava Observable and is sent on subscription. Only getNotice
 * carries an Authorization token.
 */
package com.sytelix.novel.api;

import com.sytelix.novel.base.BaseData;
import com.sytelix.novel.bean.response.FontsBean;
import com.sytelix.novel.bean.response.Host;
import com.sytelix.novel.bean.response.NoticeBean;
import com.sytelix.novel.bean.response.Version;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The Host returned by getHost is the type whose static host UserHeadAdapter puts in front of
 * avatar paths. getVersion passes type and client as query parameters.
 */
public interface HostApi {


    /**
     * 获取服务器域名
     *
     * @param url
     * @return
     */
    @GET
    Observable<BaseData<Host>> getHost(@Url() String url);

    /**
     * 获取字体
     * @param url
     * @return
     */
    @GET
    Observable<BaseData<List<FontsBean>>> getFonts(@Url() String url);

    /**
     * 获取app版本
     * @param url
     * @return
     */
    @GET
    Observable<BaseData<Version>> getVersion(@Url() String url,@Query("type") String type
    ,@Query("client")String client);

    /**
     * 获取公告列表
     * @param url
     * @return
     */
    @GET
    Observable<BaseData<List<NoticeBean>>> getNotice(@Url() String url, @Header("Authorization") String token);

}
