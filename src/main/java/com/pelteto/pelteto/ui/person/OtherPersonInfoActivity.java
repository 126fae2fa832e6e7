/*
 * Shows another user's profile for the uid passed in the launching intent, along with the number
 * from that user's latest mood. When events are bound, it requests the person info and the mood
 * list (called with 1) at the same time and combines both replies into a User and Mood pair. It
 * then stores them in mUser and mLatestMood and fills the avatar, nickname, codename and degree
 * views. Those two fields are shared with the click handlers, which do nothing or fall back to
 * mood id 0 until the data arrives. The combined request is kept in mSubscribe and released in
 * onDestroy.
 */
package com.pelteto.pelteto.ui.person;

import android.os.Bundle;
import android.support.v4.util.Pair;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding.view.RxView;
import com.pelteto.pelteto.R;
import com.pelteto.pelteto.data.bean.Mood;
import com.pelteto.pelteto.data.bean.User;
import com.pelteto.pelteto.data.net.api.Api;
import com.pelteto.pelteto.data.net.response.GetPersonInfoResponse;
import com.pelteto.pelteto.data.net.response.MoodAllResponse;
import com.pelteto.pelteto.ui.base.BaseActivity;
import com.pelteto.pelteto.utils.BaseSubscriber;
import com.pelteto.pelteto.utils.RxJava;
import com.pelteto.pelteto.utils.Strings;

import de.hdodenhof.circleimageview.CircleImageView;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func2;

public class OtherPersonInfoActivity extends BaseActivity {

    @Inject
    Api mApi;
    @Bind(R.id.avatar)
    CircleImageView mAvatar;
    @Bind(R.id.txt_nick)
    TextView mTxtNick;
    @Bind(R.id.txt_command)
    TextView mTxtCommand;
    @Bind(R.id.txt_degree)
    TextView mTxtDegree;
    @Bind(R.id.btn_degree)
    LinearLayout mBtnDegree;

    private Subscription mSubscribe;
    private long uid;
    private User mUser;
    private Mood mLatestMood;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().inject(this);
        // A missing "uid" extra reads as 0, which the code treats as no user and finishes the
        // activity.
        uid = getIntent().getLongExtra("uid", 0);
        if (uid == 0) {
            this.finish();
        }
        setContentView(R.layout.activity_other_person_info);
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        showWaitDialog(true);
        // combineLatest emits only once both requests have produced a value, so the views are
        // first filled with both replies together; a later emission from either side is paired
        // with the other side's latest value.
        mSubscribe = Observable.combineLatest(mApi.getPersonInfo(uid), mApi.getMoodAll(uid, 1), new Func2<GetPersonInfoResponse, MoodAllResponse, Pair<User, Mood>>() {
            @Override
            public Pair<User, Mood> call(GetPersonInfoResponse personInfoResponse, MoodAllResponse moodAllResponse) {
                Mood mood = null;
                // A null reply or an empty mood list yields a blank Mood instead of null. For
                // example, moods [m5, m3] picks m5 at index 0.
                if (moodAllResponse != null && moodAllResponse.getMoods().size() > 0) {
                    mood = moodAllResponse.getMoods().get(0);
                } else {
                    mood = new Mood();
                }
                return new Pair<>(personInfoResponse.getUser(), mood);
            }
        }).compose(RxJava.<Pair<User, Mood>>applySchedulersIO())
                .subscribe(new BaseSubscriber<Pair<User, Mood>>() {
                    @Override
                    public void onNext(Pair<User, Mood> userMoodPair) {
                        super.onNext(userMoodPair);
                        // Both fields are stored before showUserView runs, because it reads them
                        // rather than the pair.
                        mUser = userMoodPair.first;
                        mLatestMood = userMoodPair.second;
                        showUserView();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // Closes the wait dialog opened at the start of bindEvent once the
                        // combined stream completes.
                        showWaitDialog(false);
                    }
                });

        // Degree button clicks always open mood detail for this uid with mood id 0, whatever the
        // latest mood is. This subscription goes through addSubscription, not mSubscribe.
        addSubscription(RxView.clicks(mBtnDegree).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                getNavigator().toMoodDetail(uid, 0);
            }
        }));
    }

    private void showUserView() {
        // Does nothing until mUser is set; the degree text also needs mLatestMood.
        if (mUser != null) {
            // If the avatar fails to load, Glide shows the launcher icon instead; dontAnimate
            // skips the transition into the CircleImageView.
            Glide.with(this).load(mUser.getAvatar1()).error(R.drawable.ic_launcher).
                    centerCrop().dontAnimate().into(mAvatar);
            mTxtNick.setText(mUser.getUsername());
            mTxtCommand.setText(mUser.getCodename());
            if (mLatestMood != null) {
                mTxtDegree.setText(getString(R.string.label_degree, mLatestMood.getNumber()));
            }
        }
    }

    @OnClick({R.id.avatar})
    public void onClickAvatar() {
        // Opens the avatar viewer only once the user has loaded and avatar1 is non-empty.
        if (mUser != null && Strings.notEmpty(mUser.getAvatar1())) {
            getNavigator().toCheckAvatar(mUser.getAvatar1());
        }
    }

    @OnClick({R.id.btn_latest})
    public void onClickLatestMood() {
        // Before the data arrives mLatestMood is null, so mood id 0 is passed instead of a real
        // id.
        if (mLatestMood != null) {
            getNavigator().toMoodDetail(uid, mLatestMood.getId());
        } else {
            getNavigator().toMoodDetail(uid, 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the combined request so its callbacks don't touch views after the activity is
        // destroyed.
        RxJava.unsubscribe(mSubscribe);
    }
}
