/*
 * Retrofit declarations for friend lists, friend requests, search by code name and matching. Every
 * call sends the caller's uid and auth info.
 */
package com.pelteto.pelteto.data.net.api;

import com.pelteto.pelteto.data.net.response.BaseResponse;
import com.pelteto.pelteto.data.net.response.GetFriendsResponse;
import com.pelteto.pelteto.data.net.response.SearchByCodeNameResponse;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

import rx.Observable;

public interface FriendService {

    /**
     * Fetches the caller's friend list with only the credentials as form fields.
     */
    @FormUrlEncoded
    @POST("/friend/post_list")
    Observable<GetFriendsResponse> getFriends(@Field("uid")long uid,
                                              @Field("authinfo") String authInfo);

    /**
     * askid is the user asked to be a friend and askmsg the note sent with the request.
     */
    @FormUrlEncoded
    @POST("/friend/post_add_id")
    Observable<BaseResponse> addFriend(@Field("uid")long uid,
                                       @Field("authinfo") String authInfo,
                                       @Field("askid")long askid,
                                       @Field("askmsg") String askmsg);

    /**
     * Looks up users by code name; the result type is SearchByCodeNameResponse.
     */
    @FormUrlEncoded
    @POST("/friend/post_search_codename")
    Observable<SearchByCodeNameResponse> searchByCodeName(@Field("uid")long uid,
                                                          @Field("authinfo") String authInfo,
                                                          @Field("codename") String codename);

    /**
     * firstId and askId together identify the request being accepted; ignoreFriendApply below
     * takes the same pair.
     */
    @FormUrlEncoded
    @POST("/friend/post_accept")
    Observable<BaseResponse> acceptFriendApply(@Field("uid")long uid,
                                                 @Field("authinfo") String authInfo,
                                                 @Field("firstid")long firstId,
                                                 @Field("askid") long askId);

    /**
     * Same fields as acceptFriendApply, posted to the ignore endpoint instead.
     */
    @FormUrlEncoded
    @POST("/friend/post_ignore")
    Observable<BaseResponse> ignoreFriendApply(@Field("uid")long uid,
                                               @Field("authinfo") String authInfo,
                                               @Field("firstid") long firstId,
                                               @Field("askid") long askId);

    /**
     * otherid is the friend to remove.
     */
    @FormUrlEncoded
    @POST("/friend/post_delete")
    Observable<BaseResponse> deleteFriend(@Field("uid") long uid,
                                          @Field("authinfo") String authInfo,
                                          @Field("otherid") long otherid);

    /**
     * A GET with the uid and auth info in the path, which returns only a base response with no
     * match data of its own.
     */
    @GET("/friend/get_match/{uid}/{authinfo}")
    Observable<BaseResponse> getMatch(@Path("uid") long uid,
                                      @Path("authinfo") String authInfo);


}
