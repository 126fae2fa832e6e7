/*
 * Shows the friend list and implements IFriendListView for FriendListController, which
 * BaseMVPFragment supplies and onCreate injects. onViewCreated wires the RxBus streams: a posted
 * User opens the long-press menu, a FriendMapEvent starts the matching dialogs, and a FriendEvent
 * either asks for a code name or reloads; the same FriendEvent branching also arrives through
 * EventBus in onEventMainThread. The matching flow goes from guard message to gender choice, then
 * an optional server update of the gender, then the start dialog. There getMatch runs at once if
 * any row has map 1, and otherwise only when the last stored mapping time is at least an hour old.
 */
package com.pelteto.pelteto.ui.main.friends;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.f2prateek.rx.preferences.RxSharedPreferences;
import com.pelteto.pelteto.R;
import com.pelteto.pelteto.bus.BusProvider;
import com.pelteto.pelteto.bus.RxBus;
import com.pelteto.pelteto.data.Session;
import com.pelteto.pelteto.data.bean.MappingStatus;
import com.pelteto.pelteto.data.bean.User;
import com.pelteto.pelteto.data.net.api.Api;
import com.pelteto.pelteto.data.net.response.BaseResponse;
import com.pelteto.pelteto.data.net.response.SearchByCodeNameResponse;
import com.pelteto.pelteto.ui.base.BaseMVPFragment;
import com.pelteto.pelteto.utils.BaseSubscriber;
import com.pelteto.pelteto.utils.RxJava;
import com.pelteto.pelteto.utils.Strings;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class FriendListFragment extends BaseMVPFragment<IFriendListView, FriendListController> implements IFriendListView {
    /**
     * Assigned by FriendListFragment$$ViewBinder; both fields are null before binding and after
     * unbind.
     */
    @Bind(R.id.list_friends) RecyclerView mFriendView;
    @Bind(R.id.swipeRefreshLayout) SwipeRefreshLayout mRefreshLayout;
    /**
     * These fields are filled by FriendListFragment_MembersInjector during onCreate.
     */
    @Inject Session session;
    @Inject RxSharedPreferences rxPrefs;
    @Inject Api mApi;
    /**
     * Created in bindEvent; setFriendData, removeFriend, updateMatchStatue and the start dialog
     * all read it, so they depend on bindEvent having run.
     */
    private FriendsAdapter mFriendsAdapter;
    /**
     * Last status received from the controller, or one that updateMatchStatue creates when none
     * has arrived yet.
     */
    private MappingStatus mapStatus;

    /**
     * Outcome picked for a FriendMapEvent: the switch sends MAPLESS to the guard message, MAPABLE
     * to the start dialog and MAPBAN to the forbidden dialog.
     */
    enum MapType {
        MAPLESS,
        MAPABLE,
        MAPBAN
    }


    @Override
    public Class<FriendListController> getViewModelClass() {
        return FriendListController.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is injected first, then the controller from the same component; the
        // controller's methods dereference those fields, so this must happen before any call into
        // it.
        getAppComponent().inject(this);
        getAppComponent().inject(getViewModel());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Registering here and unregistering in onDestroyView limits EventBus delivery to the time
        // the view exists.
        EventBus.getDefault().register(this);
        return inflater.inflate(R.layout.fragment_friend_list, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attaches this fragment as the controller's view before any request below can start.
        setModelView(this);

        // A User on the bus stands for a long press on that friend; null users are filtered out
        // before the dialog opens.
        addSubscription(RxBus.getDefault()
                .toObservable()
                .ofType(User.class)
                .filter(new Func1<User, Boolean>() {
                    @Override public Boolean call(User friend) {
                        return friend != null;
                    }
                })
                .subscribe(new Action1<User>() {
                    @Override public void call(User friend) {
                        showFriendLongPressDialog(friend);
                    }
                }));

        // throttleFirst keeps the first FriendMapEvent and drops any others within the next 200
        // ms, so a double tap opens one dialog. It emits on RxJava's computation scheduler, which
        // is why observeOn moves the dialogs back to the main thread. The choice depends on the
        // friend_mapping preference: it is empty until onChangeGender stores "done".
        addSubscription(RxBus.getDefault()
                .toObservable()
                .ofType(BusProvider.FriendMapEvent.class)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .map(new Func1<BusProvider.FriendMapEvent, MapType>() {
                    @Override public MapType call(BusProvider.FriendMapEvent friendMapEvent) {
                        String map = rxPrefs.getString("friend_mapping").get();
                        return Strings.isEmpty(map) ? MapType.MAPLESS : MapType.MAPABLE; //FIXME MAPBAN
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MapType>() {
                    @Override public void call(MapType mapType) {
                        switch (mapType) {
                            case MAPLESS:
                                showMapGuardMsgDialog();
                                break;
                            case MAPABLE:
                                showStartMapDialog();
                                break;
                            case MAPBAN:
                                showForbiddenDialog();
                                break;
                        }
                    }
                }));


        // Posting to a Handler defers the first load until after onViewCreated returns, so it
        // starts once the FriendEvent subscription below is in place.
        new Handler().post(new Runnable() {
            @Override public void run() {
                getViewModel().getFriendsList();
            }
        });

        // Type 1 opens the code-name input; every other type, such as the 3 that deleteFriend
        // posts, reloads the list.
        Subscription subscribe = RxBus.getDefault()
                .toObservable()
                .ofType(BusProvider.FriendEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BusProvider.FriendEvent>() {
                    @Override public void call(BusProvider.FriendEvent event) {
                        if (event.type == 1) {
                            showInputCodeNameDialog(event);
                        } else {
                            getViewModel().getFriendsList();
                        }
                    }
                });
        addSubscription(subscribe);
    }

    /**
     * Same branching as the RxBus FriendEvent subscriber, for events posted on EventBus; EventBus
     * finds this method by its name and calls it on the main thread.
     */
    public void onEventMainThread(BusProvider.FriendEvent event) {
        if (event.type == 1) {
            showInputCodeNameDialog(event);
        } else {
            getViewModel().getFriendsList();
        }
    }

    /**
     * Pull-to-refresh reloads from the server. Each run creates a new adapter, which replaces any
     * earlier one on the RecyclerView.
     */
    @Override protected void bindEvent() {
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                getViewModel().getFriendsList();
            }
        });
        mFriendView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mFriendsAdapter = new FriendsAdapter(getActivity());
        mFriendView.setAdapter(mFriendsAdapter);

    }

    /**
     * Resets the list and then adds the new one, so the controller's status row becomes the first
     * item again.
     */
    @Override public void setFriendData(List<User> friends) {
        mFriendsAdapter.reset();
        mFriendsAdapter.addFriends(friends);
    }

    @Override public void setRefresh(boolean refresh) {
        // Always stops the refresh indicator; the requested state is ignored
        mRefreshLayout.setRefreshing(false);
    }

    /**
     * A result other than 1 and a user who is already a friend both end in the server's toast;
     * only a user who was found and is not yet a friend opens the add-friend screen.
     */
    @Override public void setSearchResult(@NonNull SearchByCodeNameResponse response) {
        if (response.getResult() != 1) {
            showToast(response.getMsg());
        } else {
            if (response.getIsFriend() == 1) {
                showToast(response.getMsg());
            } else {
                getNavigator().toAddFriend(response.getUser());
            }
        }
    }

    /**
     * Removes the row locally only; the controller calls this after the server delete has returned
     * 1.
     */
    @Override public void removeFriend(User friend) {
        mFriendsAdapter.removeFriend(friend);
    }

    @Override
    public void setMapStatus(MappingStatus status) {
        // Kept only so that updateMatchStatue can update it in place.
        this.mapStatus = status;
    }

    /**
     * Rewrites the header row in place, then reloads from the server. The header is the row whose
     * id is 0, the one the controller inserts; a code from getMatch sets its username to
     * MappingStatus.getMapStatus(code) and its map to that code. notifyDataSetChanged shows the
     * change before the reload replaces the whole list.
     */
    @Override public void updateMatchStatue(int mapping) {
        if (mapStatus == null)
            mapStatus = new MappingStatus();
        mapStatus.status = mapping;
        for (User user : mFriendsAdapter.mFriendList) {
            if (user.getId() == 0) {
                user.setUsername(MappingStatus.getMapStatus(mapping));
                user.map = mapping;
            }
        }
        mFriendsAdapter.notifyDataSetChanged();
        getViewModel().getFriendsList();
    }

    /**
     * The event is not read; the typed code name goes to searchByCodeName only when it is not
     * empty.
     */
    public void showInputCodeNameDialog(BusProvider.FriendEvent event) {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.action_add_friend)
                .content(R.string.action_input_others_code_name)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .input(getString(R.string.label_command), "", false, new MaterialDialog.InputCallback() {
                    @Override public void onInput(MaterialDialog materialDialog, CharSequence input) {
                        if (Strings.notEmpty(input.toString())) {
                            getViewModel().searchByCodeName(input.toString());
                        }
                    }
                })
                .build().show();
    }

    /**
     * Only the first entry of long_press_actions is handled, and it leads to the delete
     * confirmation; any other choice just closes the menu.
     */
    private void showFriendLongPressDialog(final User friend) {
        new MaterialDialog.Builder(getActivity())
                .items(R.array.long_press_actions)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        if (which == 0) {
                            showDeleteFriendDialog(friend);
                        }
                    }
                })
                .show();
    }

    /**
     * The controller's deleteFriend runs only from the positive button; cancelling changes
     * nothing.
     */
    private void showDeleteFriendDialog(final User friend) {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.title_dialog_delete_friend)
                .positiveText(R.string.action_confirm)
                .negativeText(R.string.action_cancel)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        getViewModel().deleteFriend(friend);

                    }
                })
                .show();
    }

    /**
     * First step for a user whose friend_mapping preference is still empty: the next button leads
     * to the gender choice.
     */
    private void showMapGuardMsgDialog() {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.title_map_guard)
                .content(R.string.msg_map_guard)
                .positiveText(R.string.action_next)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        showSelectGenderDialog();
                    }
                })
                .build().show();
    }

    /**
     * The current gender preselects an item, so getGender serves as an index into arrays_genders,
     * and the chosen index is passed on to onChangeGender as the new gender value. Returning true
     * accepts the selection.
     */
    private void showSelectGenderDialog() {

        final User me = session.getUserInfo();
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext());
        builder.title(R.string.title_confirm_gender)
                .items(R.array.arrays_genders)
                .itemsCallbackSingleChoice(me.getGender(), new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // 保存
                        onChangeGender(which);
                        return true;
                    }
                });

        builder.build().show();
    }

    /**
     * The loop also covers the header row, whose map holds the server's matching status. With no
     * row at 1, the stored friend_mapping_time must be at least an hour old: after an attempt at
     * 10:00, a tap at 10:30 shows the forbidden dialog and a tap at 11:00 calls getMatch.
     */
    private void showStartMapDialog() {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.title_map_guard)
                .content(R.string.msg_map_guard)
                .positiveText(R.string.action_mapping)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        long lastMapTime = 0L;
                        boolean hasMapFriend = false;
                        for (User user : mFriendsAdapter.mFriendList) {
                            if (user.map == 1) {
                                hasMapFriend = true;
                                break;
                            }
                        }
                        if (hasMapFriend) {
                            getViewModel().getMatch();
                        } else {
                            Long boxTime = rxPrefs.getLong("friend_mapping_time", 0L).get();
                            // A null value leaves lastMapTime at 0, which always passes the hour
                            // check.
                            if (boxTime != null) {
                                lastMapTime = boxTime;
                            }
                            // 两次map必须在一个小时之上
                            if (System.currentTimeMillis() - lastMapTime < DateUtils.HOUR_IN_MILLIS) {
                                showForbiddenDialog();
                            } else {
                                getViewModel().getMatch();
                            }
                        }
                    }
                })
                .build().show();
    }

    private void showForbiddenDialog() {
        new MaterialDialog.Builder(getActivity())
                .content(R.string.msg_map_forbidden)
                .positiveText(R.string.action_confirm)
                .build().show();
    }

    /**
     * A different gender is saved on the server first; after success saveChangeGender calls back
     * here, the genders now match, and only then is friend_mapping set to "done" and the start
     * dialog shown.
     */
    private void onChangeGender(int gender) {
        if (session.getUserInfo().getGender() != gender) {
            saveChangeGender(gender);
        } else {
            rxPrefs.getString("friend_mapping").set("done");
            showStartMapDialog();
        }
    }

    /**
     * Resends the current codename, username and avatar together with the new gender. The Session
     * copy changes only after a result of 1; an error shows a failure toast and leaves the gender
     * unchanged.
     */
    private void saveChangeGender(final int gender) {
        showWaitDialog(true);
        final User me = session.getUserInfo();
        Subscription subscription = mApi.updatePersonInfo(me.getCodename(), me.getUsername(), me.getAvatar1(), gender)
                .compose(RxJava.<BaseResponse>applySchedulersIO())
                .subscribe(new BaseSubscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        showWaitDialog(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showWaitDialog(false);
                        showToast("更新性别失败，请重试");
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        if (baseResponse.getResult() != 1) {
                            showToast(baseResponse.getMsg());
                        } else {
                            showToast("更新性别成功");
                            me.setGender(gender);
                            session.updateUserInfo(me);
                            // updateUserInfo has just been given the new gender, so this
                            // comparison with session.getUserInfo() is meant to reach the branch
                            // that opens the start dialog.
                            onChangeGender(gender);
                        }
                    }
                });
        addSubscription(subscription);
    }
}
