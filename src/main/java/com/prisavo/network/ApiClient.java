/*
 * Retrofit turns these methods into HTTP calls: getImages reads a JSON array into BannerModels
 * through Gson, and register sends four URL-encoded form fields, keeping the reply raw so callers
 * read its text themselves.
 */
package com.prisavo.network;

import com.prisavo.model.BannerModel;

import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The backend's calls, relative to the base URL of ApiService.
 */
public interface ApiClient {

    @GET(Constant.Banner)
    Call<List<BannerModel>> getImages();

    @FormUrlEncoded
    @POST(Constant.register)
    Call<ResponseBody> register(@Field("name") String name, @Field("number") String number,
                                @Field("email") String email, @Field("password") String password);
}
