/*
 * Retrofit declarations for message listing, unread count, read-marking and the version check.
 */
package com.pelteto.pelteto.data.net.api;

import com.pelteto.pelteto.data.net.response.BaseResponse;
import com.pelteto.pelteto.data.net.response.MessageCountResponse;
import com.pelteto.pelteto.data.net.response.MessageListResponse;
import com.pelteto.pelteto.data.net.response.MessageResponse;
import com.pelteto.pelteto.data.net.response.UpdateResponse;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;

import rx.Observable;

public interface MessageService {

    @FormUrlEncoded
    @POST("/message/post_list")
    Observable<MessageListResponse> getMessageList(@Field("uid")long uid,
                                                  @Field("authinfo") String authInfo);

    /**
     * This and readMessage below both post to the same "/message/post_read" path. This one sends
     * msgid as a string and expects a full MessageResponse; readMessage sends it as a long and
     * expects a base response.
     */
    @FormUrlEncoded
    @POST("/message/post_read")
    Observable<MessageResponse> getMessageDetail(@Field("uid")long uid,
                                                 @Field("authinfo") String authInfo,
                                                 @Field("msgid") String msgid);

    /**
     * Returns the message count for the caller; the result type is MessageCountResponse.
     */
    @FormUrlEncoded
    @POST("/message/post_count")
    Observable<MessageCountResponse> getMessageCount(@Field("uid")long uid,
                                                  @Field("authinfo") String authInfo);

    @FormUrlEncoded
    @POST("/message/post_read")
    Observable<BaseResponse> readMessage(@Field("uid")long uid,
                                         @Field("authinfo") String authInfo,
                                        @Field("msgid") long msgId);

    /**
     * Uses GET with no parameters, even though the path is named post_latestversion.
     */
    @GET("/message/post_latestversion")
    Observable<UpdateResponse> checkUpdate();

}
