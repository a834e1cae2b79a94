/*
 * Retrofit builds calls from these declarations: getsysConfig fetches the config inside the server
 * envelope, and recordError posts msg as a form field, returning the raw body.
 */
package com.meldemex.qpgdj.netword;

import com.meldemex.qpgdj.bean.ResponseDKDataBaseBean;
import com.meldemex.qpgdj.newactivity.bean.SysDouKuaiConfigBean;
import com.meldemex.qpgdj.utils.URL;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ApiService {
    @GET(URL.GET_SYS_CONFIG)
    Observable<ResponseDKDataBaseBean<SysDouKuaiConfigBean>> getsysConfig();

    @FormUrlEncoded
    @POST(URL.RECORDERROR)
    Observable<ResponseBody> recordError(@Field("msg") String msg);
}
