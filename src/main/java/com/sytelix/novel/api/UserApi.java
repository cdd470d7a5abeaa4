package com.sytelix.novel.api;

import android.util.ArrayMap;

import com.sytelix.novel.base.BaseData;
import com.sytelix.novel.bean.UserHeadBean;
import com.sytelix.novel.bean.request.VisitorLoginRequest;
import com.sytelix.novel.bean.response.UserInfo;
import com.sytelix.novel.bean.response.VisitorUserInfo;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface UserApi {

    /**
     * 登陆
     *
     * @param url
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST()
    Observable<BaseData<UserInfo>> userLogin(@Url() String url, @FieldMap ArrayMap<String, Object> params);


    /**
     * 注册
     *
     * @param url
     * @param uuid
     * @param timestamp
     * @param sign
     * @param account
     * @param password
     * @param repeatPassWord
     * @param code
     * @return
     */
    @FormUrlEncoded
    @POST()
    Observable<BaseData<UserInfo>> userRegister(@Url() String url, @Field("device_uuid") String uuid,
                                                @Field("timestamp") String timestamp,
                                                @Field("sign") String sign,
                                                @Field("account") String account,
                                                @Field("password") String password,
                                                @Field("password_confirmation") String repeatPassWord,
                                                @Field("code") String code);

    /**
     * 游客登录
     *
     * @param url        url
     * @param params uuid
     * @return
     */
    @POST
    Observable<BaseData<VisitorUserInfo>> getVisitorToken(@Url() String url, @Body VisitorLoginRequest params);


    /**
     * 用户信息
     *
     * @param url
     * @param token
     * @return
     */
    @GET()
    Observable<BaseData<UserInfo>> getUserInfo(@Url() String url, @Header("Authorization") String token);

    /**
     * 更新用户信息
     *
     * @param url
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST()
    Observable<BaseData<UserInfo>> changeUserInfo(@Url() String url, @Header("Authorization") String token,
                                                  @FieldMap ArrayMap<String, Object> params);

    /**
     * 获取头像
     *
     * @param url
     * @return
     */
    @GET
    Observable<BaseData<UserHeadBean>> getHeads(@Url() String url);


    /**
     * 获取短信验证码
     *
     * @param url
     * @param phone
     * @return
     */
    @FormUrlEncoded
    @POST()
    Observable<BaseData> getSmsCode(@Url() String url,
                                    @Field("account") String phone);

    /**
     * 绑定手机或者邮箱
     * @param url
     * @param token
     * @param account 手机或者邮箱
     * @param code  验证码
     * @return
     */
    @FormUrlEncoded
    @POST()
    Observable<BaseData<UserInfo>>  bindPhonerEmail(@Url() String url, @Header("Authorization") String token,
                                                    @Field("account")String account,@Field("code") String code);

}
