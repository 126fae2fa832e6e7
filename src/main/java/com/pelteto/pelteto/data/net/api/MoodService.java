/*
 * Retrofit declarations for the friends' mood timeline, publishing, viewing and deleting moods.
 * Every call is a form post that carries the caller's uid and auth info.
 */
package com.pelteto.pelteto.data.net.api;

import com.pelteto.pelteto.data.net.response.BaseResponse;
import com.pelteto.pelteto.data.net.response.MoodAllResponse;
import com.pelteto.pelteto.data.net.response.MoodDetailResponse;
import com.pelteto.pelteto.data.net.response.MoodLineResponse;
import com.pelteto.pelteto.data.net.response.TimeLineResponse;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

import rx.Observable;

public interface MoodService {

    /**
     * First page of friends' moods; moreTimeline below pages older entries.
     */
    @FormUrlEncoded
    @POST("/mood/post_friendsmood")
    Observable<TimeLineResponse> timeline(@Field("uid")long uid,
                                          @Field("authinfo") String authInfo);

    /**
     * before_id is sent as "beforemid", the id that older results are requested before.
     */
    @FormUrlEncoded
    @POST("/mood/post_morefriendsmood")
    Observable<TimeLineResponse> moreTimeline(@Field("uid")long uid,
                                              @Field("authinfo") String authInfo,
                                              @Field("beforemid") long before_id);

    /**
     * Publishes a mood with its one-word text, number, detail text and photo value, all sent as
     * string form fields.
     */
    @FormUrlEncoded
    @POST("/mood/post_add")
    Observable<BaseResponse> publishPelteto(@Field("uid")long uid,
                                  @Field("authinfo") String authInfo,
                                 @Field("oneword") String oneword,
                                 @Field("number") String number,
                                 @Field("detail") String detail,
                                  @Field("photo")String photo);

    /**
     * Fetches a single mood by id, sent as the "moodid" field.
     */
    @FormUrlEncoded
    @POST("/mood/post_view")
    Observable<MoodDetailResponse> getMoodDetail(@Field("uid")long uid,
                                                 @Field("authinfo") String authInfo,
                                                 @Field("moodid") long moodId);

    /**
     * Lists moods for another user, identified by otherid, with size limiting the count.
     */
    @FormUrlEncoded
    @POST("/mood/post_line_all")
    Observable<MoodAllResponse> getMoodAll(@Field("uid")long uid,
                                @Field("authinfo") String authInfo,
                                @Field("otherid") long otherid,
                                @Field("size") int size);

    /**
     * Same "/mood/post_line" path as getMoodsBefore, but without a size field, so the server
     * chooses how many to return.
     */
    @FormUrlEncoded
    @POST("/mood/post_line")
    Observable<MoodLineResponse> getMoodLine(@Field("uid")long uid,
                                             @Field("authinfo") String authInfo,
                                             @Field("moodid") long moodid);

    /**
     * Adds a "size" field to the post_line request; Api always passes 20.
     */
    @FormUrlEncoded
    @POST("/mood/post_line")
    Observable<MoodLineResponse> getMoodsBefore(@Field("uid")long uid,
                                            @Field("authinfo") String authInfo,
                                            @Field("moodid") long moodid,
                                            @Field("size") int size);

    /**
     * Deletes the mood whose id is sent as "moodid".
     */
    @FormUrlEncoded
    @POST("/mood/post_delete")
    Observable<BaseResponse> deleteMood(@Field("uid")long uid,
                                        @Field("authinfo") String authInfo,
                                        @Field("moodid") long moodid);




}
