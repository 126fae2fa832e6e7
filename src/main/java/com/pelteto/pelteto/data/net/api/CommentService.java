/*
 * Retrofit declarations for adding and deleting comments on a mood. Each call carries the caller's
 * uid and auth info.
 */
package com.pelteto.pelteto.data.net.api;

import com.pelteto.pelteto.data.net.response.AddCommentResponse;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

import rx.Observable;

public interface CommentService {
    /**
     * Posts a form-encoded body with the uid, authinfo, mood id, mood owner id and the comment
     * text.
     */
    @FormUrlEncoded
    @POST("/comment/post_add")
    Observable<AddCommentResponse> addComment(@Field("uid") long uid,
                                      @Field("authinfo") String authinfo,
                                      @Field("mid") long mid,
                                      @Field("muid") long muid,
                                      @Field("comment") String comment);

    /**
     * Same as addComment, but it also sends the id and user name of the comment being replied to.
     */
    @FormUrlEncoded
    @POST("/comment/post_add_rid")
    Observable<AddCommentResponse> addComment2(@Field("uid") long uid,
                                              @Field("authinfo") String authinfo,
                                              @Field("mid") long mid,
                                              @Field("muid") long muid,
                                              @Field("response_id") long response_id,
                                              @Field("response_username") String response_username,
                                              @Field("comment") String comment);

    /**
     * Unlike the add calls, delete puts all four values, the auth info included, into the URL path
     * of a GET. The auth info string is therefore part of the URL.
     */
    @GET("/comment/get_delete/{uid}/{authinfo}/{mid}/{cid}")
    Observable<AddCommentResponse> deleteComment(@Path("uid") long uid,
                                              @Path("authinfo") String authinfo,
                                              @Path("mid") long mid,
                                              @Path("cid") long cid);

}
