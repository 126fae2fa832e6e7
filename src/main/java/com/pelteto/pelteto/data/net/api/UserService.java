/*
 * Declares the user-account HTTP calls that Retrofit turns into a client: verification and reset
 * codes, password reset, registration, login, profile reads and writes, avatar change and
 * feedback. GET calls put the phone number into the URL path, and POST calls are form-encoded so
 * that each @Field becomes one name=value pair in the body. Calls made for a signed-in user send
 * uid and authinfo together. Each method returns an Observable whose JSON body is converted into
 * the named response type.
 */
package com.pelteto.pelteto.data.net.api;

import com.pelteto.pelteto.data.net.response.BaseResponse;
import com.pelteto.pelteto.data.net.response.FeedBackResponse;
import com.pelteto.pelteto.data.net.response.GetCodeResponse;
import com.pelteto.pelteto.data.net.response.GetPersonInfoResponse;
import com.pelteto.pelteto.data.net.response.LoginResponse;
import com.pelteto.pelteto.data.net.response.RegisterResponse;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

import rx.Observable;

public interface UserService {

    /**
     * The phone string is substituted into the {phone} segment of the path, so it must not contain
     * a slash or it changes the route.
     */
    @GET("/user/get_resetcode/{phone}")
    Observable<GetCodeResponse> getResetCode(
            @Path("phone") String phone
    );

    @GET("/user/get_sms/{phone}")
    Observable<GetCodeResponse> getSmsCode(
            @Path("phone") String phone
    );

    /**
     * Takes the code received from getResetCode together with the new password, all sent as form
     * fields.
     */
    @FormUrlEncoded
    @POST("/user/post_resetpassword")
    Observable<BaseResponse> resetPassword(
            @Field("phone") String phone,
            @Field("code") String code,
            @Field("password") String password
    );

    /**
     * Sends codename, username and avatar URL for the user identified by uid, with authinfo as
     * that user's credential.
     */
    @FormUrlEncoded
    @POST("/user/post_complete")
    Observable<BaseResponse> setPersonInfo(
            @Field("uid") long uid,
            @Field("authinfo") String authInfo,
            @Field("codename") String codeName,
            @Field("username") String userName,
            @Field("avatarurl") String avatarUrl
    );

    /**
     * uid and authinfo identify the caller; viewid is the id of the profile being read, which can
     * differ from uid.
     */
    @FormUrlEncoded
    @POST("/user/post_view")
    Observable<GetPersonInfoResponse> getPersonInfo(
            @Field("uid") long uid,
            @Field("authinfo") String authinfo,
            @Field("viewid") long id
    );

    /**
     * The phone argument is sent under the form key email, so the server sees it as the email
     * value; gender is sent as text here.
     */
    @FormUrlEncoded
    @POST("/user/post_add")
    Observable<RegisterResponse> register(
            @Field("email") String phone,
            @Field("password") String password,
            @Field("username") String username,
            @Field("gender") String gender,
            @Field("realname") String realName
    );
    /**
     * The LoginResponse presumably carries what later calls send as uid and authinfo, but its
     * fields are not shown, so check them before relying on this.
     */
    @FormUrlEncoded
    @POST("/user/post_login")
    Observable<LoginResponse> login(
            @Field("email") String email,
            @Field("password") String password
    );

    /**
     * The portrait argument is sent as avatarurl, and gender goes as an int, unlike the text
     * gender in register.
     */
    @FormUrlEncoded
    @POST("/user/post_updateall")
    Observable<BaseResponse> updatePersonInfo(
            @Field("uid") long uid,
            @Field("authinfo")String authinfo,
            @Field("codename") String codename,
            @Field("username") String username,
            @Field("avatarurl") String portrait,
            @Field("gender") int gender);

    /**
     * Changes only the avatar URL, leaving the other profile fields untouched, unlike
     * updatePersonInfo which sends them all.
     */
    @FormUrlEncoded
    @POST("/user/post_updateavatar")
    Observable<BaseResponse> updateAvatar(
            @Field("uid") long uid,
            @Field("authinfo")String authinfo,
            @Field("avatarurl") String avatarurl);

    /**
     * Posts free-text feedback under the feedback path rather than the user path; the reply adds
     * an update string.
     */
    @FormUrlEncoded
    @POST("/feedback/post_add")
    Observable<FeedBackResponse> feedBack(
            @Field("uid") long uid,
            @Field("authinfo")String authinfo,
            @Field("content") String content);
}
