/*
 * Drives the friend list screen: each public method shows a busy indicator on the attached view,
 * makes one Api call composed through RxJava.applySchedulersIO, and in its subscriber hides the
 * indicator and hands the result to the view. Every request goes into one CompositeSubscription
 * that clearView unsubscribes, so no callback reaches a view that has gone. getFriendsList
 * rewrites the server list in a doOnNext ahead of the compose step: matched friends get map = 1
 * and a blank User row carrying the matching status is inserted at the top. deleteFriend also
 * deletes local Message rows and posts a FriendEvent on RxBus, and getMatch records the time of
 * each matching attempt in preferences.
 */
package com.pelteto.pelteto.ui.main.friends;

import com.activeandroid.query.Delete;
import com.f2prateek.rx.preferences.RxSharedPreferences;
import com.pelteto.pelteto.bus.BusProvider;
import com.pelteto.pelteto.bus.RxBus;
import com.pelteto.pelteto.data.Session;
import com.pelteto.pelteto.data.bean.MappingStatus;
import com.pelteto.pelteto.data.bean.Message;
import com.pelteto.pelteto.data.bean.User;
import com.pelteto.pelteto.data.net.api.Api;
import com.pelteto.pelteto.data.net.response.BaseResponse;
import com.pelteto.pelteto.data.net.response.GetFriendsResponse;
import com.pelteto.pelteto.data.net.response.SearchByCodeNameResponse;
import com.pelteto.pelteto.utils.BaseSubscriber;
import com.pelteto.pelteto.utils.RxJava;

import eu.inloop.viewmodel.AbstractViewModel;

import java.util.List;

import javax.inject.Inject;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class FriendListController extends AbstractViewModel<IFriendListView> {

    /**
     * These fields are package-visible so FriendListController_MembersInjector can assign them;
     * they stay null until the fragment's onCreate injects this controller, and every method below
     * dereferences them.
     */
    @Inject RxSharedPreferences rxPrefs;
    @Inject Api mApi;
    @Inject Session mSession;

    /**
     * Holds every request started by this controller; clearView unsubscribes it as a group.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    /**
     * Empty; all dependencies arrive later by field injection.
     */
    public FriendListController() {

    }

    /**
     * Reloads the whole list. The refresh flag is set first and cleared in both onCompleted and
     * onError, so either ending of the stream resets it. A result other than 1 (the success code
     * used throughout this controller) shows the server message instead of touching the list.
     */
    public void getFriendsList() {
        getView().setRefresh(true);
        mSubscriptions.add(mApi.getFriends()
                .doOnNext(new Action1<GetFriendsResponse>() {
                    @Override
                    public void call(GetFriendsResponse getFriendsResponse) {
                        // Only a successful response with a non-null list is decorated; anything
                        // else passes through unchanged, and onNext then decides what the view
                        // sees.
                        if (getFriendsResponse.getResult() == 1 && getFriendsResponse.getFriends() != null) {
                            List<Long> matchedUid = getFriendsResponse.matchedUid;
                            if (matchedUid != null && matchedUid.size() > 0) {
                                // For each matched uid, the inner loop marks the first friend with
                                // that id, and break leaves only the inner loop. For example,
                                // matchedUid [7, 9] with friends 7, 8 and 9 sets map = 1 on users
                                // 7 and 9 and leaves 8 as it was.
                                for (Long matchedId : matchedUid) {
                                    for (User user : getFriendsResponse.getFriends()) {
                                        // This compares a primitive id with a boxed Long, which
                                        // unboxes matchedId; a null entry in matchedUid would throw
                                        // here.
                                        if (user.getId() == matchedId) {
                                            user.map = 1;
                                            break;
                                        }
                                    }
                                }
                            }
                            // The header row is a blank User whose map holds matchingStatus and
                            // whose username holds the status text; the fragment's
                            // updateMatchStatue later finds it as the row whose id is 0.
                            User statusRow = new User();
                            statusRow.map = getFriendsResponse.matchingStatus;
                            statusRow.setUsername(getFriendsResponse.matchingStatusDesc);
                            // Inserting at index 0 shifts every friend down by one, so the
                            // adapter's list always starts with this status row after a successful
                            // load.
                            getFriendsResponse.getFriends().add(0, statusRow);
                        }
                    }
                })
                .compose(RxJava.<GetFriendsResponse>applySchedulersIO())
                .subscribe(new BaseSubscriber<GetFriendsResponse>() {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        getView().setRefresh(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().setRefresh(false);
                    }

                    @Override
                    public void onNext(GetFriendsResponse getFriendsResponse) {
                        super.onNext(getFriendsResponse);
                        if (getFriendsResponse.getResult() != 1) {
                            getView().showToast(getFriendsResponse.getMsg());
                        } else {
                            // The matching status is handed to the view separately from the list,
                            // built from the same three response fields.
                            MappingStatus mapStatus = new MappingStatus();
                            mapStatus.status = getFriendsResponse.matchingStatus;
                            mapStatus.statusMsg = getFriendsResponse.matchingStatusDesc;
                            mapStatus.mapUids = getFriendsResponse.matchedUid;
                            getView().setMapStatus(mapStatus);

                            getView().setFriendData(getFriendsResponse.getFriends());
                        }
                    }
                })
        );

    }

    /**
     * Looks up a user by code name and passes the response to the view unchanged; the view's
     * setSearchResult chooses between a toast and navigation. The wait dialog opens before the
     * call and closes on completion or error.
     */
    public void searchByCodeName(String codeName) {
        getView().showWaitDialog(true);
        mSubscriptions.add(
                mApi.searchByCodeName(codeName)
                        .compose(RxJava.<SearchByCodeNameResponse>applySchedulersIO())
                        .subscribe(new BaseSubscriber<SearchByCodeNameResponse>() {
                            @Override
                            public void onCompleted() {
                                super.onCompleted();
                                getView().showWaitDialog(false);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                getView().showWaitDialog(false);
                            }

                            @Override
                            public void onNext(SearchByCodeNameResponse searchByCodeNameResponse) {
                                super.onNext(searchByCodeNameResponse);
                                getView().setSearchResult(searchByCodeNameResponse);

                            }
                        })
        );
    }

    /**
     * super runs first, then every pending request is unsubscribed so none of their callbacks
     * reach the detached view.
     */
    @Override
    public void clearView() {
        super.clearView();
        RxJava.unsubscribe(mSubscriptions);
    }

    /**
     * friend is final because both anonymous callbacks read it. On a result of 1 the server delete
     * is followed by the local message cleanup, a bus post and removal of the row from the
     * adapter.
     */
    public void deleteFriend(final User friend) {
        getView().showWaitDialog(true);
        mSubscriptions.add(mApi.deleteFriend(friend.getId())
                .doOnNext(new Action1<BaseResponse>() {
                    @Override
                    public void call(BaseResponse baseResponse) {
                        // doOnNext runs before the subscriber's onNext for the same emission, so
                        // the local delete is finished before the toast and the list change
                        // happen.
                        if (baseResponse.getResult() == 1) {
                            // The owner check covers both branches, so only this account's
                            // messages go.
                            new Delete().from(Message.class).where("(uid = ? or muid = ?) and owner = ?", friend.getId(), friend.getId(), mSession.getUid()).execute();
                        }
                    }
                })
                .compose(RxJava.<BaseResponse>applySchedulersIO())
                .subscribe(new BaseSubscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        getView().showWaitDialog(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().showWaitDialog(false);
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        getView().showToast(baseResponse.getMsg());
                        if (baseResponse.getResult() == 1) {
                            // The event is posted with type 3; the fragment's FriendEvent
                            // subscriber treats every type other than 1 as a reload request, so
                            // this post also triggers getFriendsList.
                            BusProvider.FriendEvent friendEvent = new BusProvider.FriendEvent(3);
                            friendEvent.uid = friend.getId();
                            RxBus.getDefault().post(friendEvent);

                            getView().removeFriend(friend);
                        } else {
                            // On failure, a friend marked as matched (map == 1) causes a full
                            // reload; for any other friend the list is left as it is.
                            if (friend.map == 1) {
                                getFriendsList();
                            }
                        }
                    }
                })
        );
    }

    /**
     * Asks the server to start matching. The toast and the stored mapping time happen whatever the
     * result, so the fragment's one-hour check in showStartMapDialog counts from this attempt,
     * even a failed one.
     */
    public void getMatch() {
        getView().showWaitDialog(true);
        mSubscriptions.add(mApi.getMatch()
                .compose(RxJava.<BaseResponse>applySchedulersIO())
                .subscribe(new BaseSubscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        getView().showWaitDialog(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().showWaitDialog(false);
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        getView().showToast(baseResponse.getMsg());
                        // Stored in milliseconds under friend_mapping_time, the key that the
                        // fragment's showStartMapDialog reads back.
                        rxPrefs.getLong("friend_mapping_time").set(System.currentTimeMillis());

                        if (baseResponse.getResult() == 1) {
                            // Mapping is passed to the view, which rewrites the status row with
                            // it.
                            getView().updateMatchStatue(MappingStatus.Mapping);
                        }
                    }
                }));
    }
}
