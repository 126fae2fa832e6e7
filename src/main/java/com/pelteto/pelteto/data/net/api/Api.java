/*
 * Single entry point that hides five Retrofit services behind one class. For each signed-in call,
 * it reads the uid and auth info from the shared Session at call time, so a call made after login
 * or logout uses the current credentials. Login, register, SMS code and update check need no
 * session and pass their arguments through unchanged. Each method returns the service's Observable
 * as is, and nothing is sent until it is subscribed.
 */
package com.pelteto.pelteto.data.net.api;

import com.pelteto.pelteto.data.Session;
import com.pelteto.pelteto.data.bean.Message;
import com.pelteto.pelteto.data.net.response.AddCommentResponse;
import com.pelteto.pelteto.data.net.response.BaseResponse;
import com.pelteto.pelteto.data.net.response.FeedBackResponse;
import com.pelteto.pelteto.data.net.response.GetCodeResponse;
import com.pelteto.pelteto.data.net.response.GetFriendsResponse;
import com.pelteto.pelteto.data.net.response.GetPersonInfoResponse;
import com.pelteto.pelteto.data.net.response.LoginResponse;
import com.pelteto.pelteto.data.net.response.MessageCountResponse;
import com.pelteto.pelteto.data.net.response.MessageListResponse;
import com.pelteto.pelteto.data.net.response.MessageResponse;
import com.pelteto.pelteto.data.net.response.MoodAllResponse;
import com.pelteto.pelteto.data.net.response.MoodDetailResponse;
import com.pelteto.pelteto.data.net.response.MoodLineResponse;
import com.pelteto.pelteto.data.net.response.RegisterResponse;
import com.pelteto.pelteto.data.net.response.SearchByCodeNameResponse;
import com.pelteto.pelteto.data.net.response.TimeLineResponse;
import com.pelteto.pelteto.data.net.response.UpdateResponse;

import rx.Observable;

public class Api {

    /**
     * The session is read on every call, not copied once, so credentials that change later are
     * picked up by calls made after the change.
     */
    Session mSession;
    CommentService mCommentService;
    FriendService mFriendService;
    MessageService mMessageService;
    MoodService mMoodService;
    UserService mUserService;

    /**
     * The services are built elsewhere and handed in here; this class does not create or configure
     * them.
     */
    public Api(Session session, CommentService commentService, FriendService friendService, MessageService messageService, MoodService moodService, UserService userService) {
        mSession = session;
        mCommentService = commentService;
        mFriendService = friendService;
        mMessageService = messageService;
        mMoodService = moodService;
        mUserService = userService;
    }

    /**
     * Works before a session exists, so no uid or auth info is added.
     */
    public Observable<LoginResponse> login(String email, String password) {
        return mUserService.login(email, password);
    }

    public Observable<RegisterResponse> register(String email, String password, String username, String gender, String realName) {
        return mUserService.register(email, password, username, gender, realName);
    }

    /**
     * The first three arguments come from the caller; the uid and auth info come from the session.
     */
    public Observable<BaseResponse> setPersonInfo(String codeName, String nick, String avatar) {
        return mUserService.setPersonInfo(mSession.getUid(), mSession.getAuthInfo(), codeName, nick, avatar);
    }

    public Observable<BaseResponse> updatePersonInfo(String codeName, String nick, String avatar, int gender) {
        return mUserService.updatePersonInfo(mSession.getUid(), mSession.getAuthInfo(), codeName, nick, avatar, gender);
    }

    public Observable<BaseResponse> updateAvatar(String avatarUrl) {
        return mUserService.updateAvatar(mSession.getUid(), mSession.getAuthInfo(), avatarUrl);
    }

    public Observable<GetPersonInfoResponse> getPersonInfo(long personId) {
        return mUserService.getPersonInfo(mSession.getUid(), mSession.getAuthInfo(), personId);
    }

    /**
     * Needs no session, so a phone number can be checked before an account exists.
     */
    public Observable<GetCodeResponse> getSmsCode(String phone) {
        return mUserService.getSmsCode(phone);
    }

    public Observable<FeedBackResponse> feedBack(String content) {
        return mUserService.feedBack(mSession.getUid(), mSession.getAuthInfo(), content);
    }

    public Observable<GetFriendsResponse> getFriends() {
        return mFriendService.getFriends(mSession.getUid(), mSession.getAuthInfo());
    }

    public Observable<BaseResponse> addFriend(long askid, String askmsg) {
        return mFriendService.addFriend(mSession.getUid(), mSession.getAuthInfo(), askid, askmsg);
    }

    public Observable<SearchByCodeNameResponse> searchByCodeName(String codeName) {
        return mFriendService.searchByCodeName(mSession.getUid(), mSession.getAuthInfo(), codeName);
    }

    public Observable<BaseResponse> acceptFriendApply(long firstId, long askId) {
        return mFriendService.acceptFriendApply(mSession.getUid(), mSession.getAuthInfo(), firstId, askId);
    }

    public Observable<BaseResponse> ignoreFriendApply(long firstId, long askId) {
        return mFriendService.ignoreFriendApply(mSession.getUid(), mSession.getAuthInfo(), firstId, askId);
    }

    public Observable<BaseResponse> deleteFriend(long otherid) {
        return mFriendService.deleteFriend(mSession.getUid(), mSession.getAuthInfo(), otherid);
    }

    public Observable<BaseResponse> getMatch() {
        return mFriendService.getMatch(mSession.getUid(), mSession.getAuthInfo());
    }

    public Observable<TimeLineResponse> timeline() {
        return mMoodService.timeline(mSession.getUid(), mSession.getAuthInfo());
    }

    /**
     * mid is the id of the oldest entry already shown, sent as "beforemid" so the server can page
     * further back.
     */
    public Observable<TimeLineResponse> moreTimeline(long mid) {
        return mMoodService.moreTimeline(mSession.getUid(), mSession.getAuthInfo(), mid);
    }

    public Observable<BaseResponse> publishPelteto(String oneWord, String number, String detail, String photo) {
        return mMoodService.publishPelteto(mSession.getUid(), mSession.getAuthInfo(), oneWord, number, detail, photo);
    }

    public Observable<MoodDetailResponse> getMoodDetail(long msgId) {
        return mMoodService.getMoodDetail(mSession.getUid(), mSession.getAuthInfo(), msgId);
    }

    public Observable<MoodLineResponse> getMoodLine(long moodId) {
        return mMoodService.getMoodLine(mSession.getUid(), mSession.getAuthInfo(), moodId);
    }

    public Observable<MoodAllResponse> getMoodAll(long otherid, int size) {
        return mMoodService.getMoodAll(mSession.getUid(), mSession.getAuthInfo(), otherid, size);
    }

    /**
     * Uses the same endpoint as getMoodLine, but always asks for a page of 20 entries.
     */
    public Observable<MoodLineResponse> getMoodsBefore(long moodId) {
        return mMoodService.getMoodsBefore(mSession.getUid(), mSession.getAuthInfo(), moodId, 20);
    }

    public Observable<BaseResponse> deleteMood(long moodid) {
        return mMoodService.deleteMood(mSession.getUid(), mSession.getAuthInfo(), moodid);
    }

    public Observable<MessageListResponse> getMessageList() {
        return mMessageService.getMessageList(mSession.getUid(), mSession.getAuthInfo());
    }

    /**
     * This takes the id as a String, while readMessage sends the same "msgid" field as a long.
     */
    public Observable<MessageResponse> getMessageDetail(String msgid) {
        return mMessageService.getMessageDetail(mSession.getUid(), mSession.getAuthInfo(), msgid);
    }

    public Observable<MessageCountResponse> getMessageCount() {
        return mMessageService.getMessageCount(mSession.getUid(), mSession.getAuthInfo());
    }

    /**
     * Sends the server id from getMId, not the ActiveAndroid row key, so the message must have
     * been filled from the server.
     */
    public Observable<BaseResponse> readMessage(Message message) {
        return mMessageService.readMessage(mSession.getUid(), mSession.getAuthInfo(), message.getMId());
    }

    /**
     * Needs no session; it only fetches the latest version entry.
     */
    public Observable<UpdateResponse> checkUpdate() {
        return mMessageService.checkUpdate();
    }

    /**
     *
     * @param mid 时光机id
     * @param comment 评论内容
     */
    @Deprecated
    public Observable<AddCommentResponse> addComment(long mid, long muid, String comment) {
        // Sends no reply target; addComment2 below also sends the replied-to comment id and user
        // name.
        return mCommentService.addComment(mSession.getUid(), mSession.getAuthInfo(), mid, muid, comment);
    }

    /**
     * response_id and responseName identify the comment being answered and are sent as
     * "response_id" and "response_username".
     */
    public Observable<AddCommentResponse> addComment2(long mid, long muid, long response_id, String responseName, String comment) {
        return mCommentService.addComment2(mSession.getUid(), mSession.getAuthInfo(), mid, muid, response_id, responseName, comment);
    }

    /**
     *
     * @param mid 时光机id
     * @param cid 评论id
     */
    public Observable<AddCommentResponse> deleteComment(long mid, long cid) {
        // Both the mood id and the comment id go into the URL path of a GET request.
        return mCommentService.deleteComment(mSession.getUid(), mSession.getAuthInfo(), mid, cid);
    }

}
