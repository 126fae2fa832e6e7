package com.pelteto.pelteto.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.Bind;

import com.pelteto.pelteto.R;
import com.pelteto.pelteto.analysic.Analyzer;
import com.pelteto.pelteto.bus.BusProvider;
import com.pelteto.pelteto.bus.RxBus;
import com.pelteto.pelteto.data.Session;
import com.pelteto.pelteto.data.bean.Version;
import com.pelteto.pelteto.data.net.api.Api;
import com.pelteto.pelteto.data.net.response.MessageCountResponse;
import com.pelteto.pelteto.data.net.response.UpdateResponse;
import com.pelteto.pelteto.ui.base.BaseActivity;
import com.pelteto.pelteto.ui.main.friends.FriendListFragment;
import com.pelteto.pelteto.ui.main.timeline.TimelineFragment;
import com.pelteto.pelteto.utils.BaseSubscriber;
import com.pelteto.pelteto.utils.RxJava;
import com.pelteto.pelteto.widgets.BadgeView;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class MainActivity extends BaseActivity {

    @Inject
    Session mSession;
    @Inject
    Api mApi;

    @Bind(R.id.tabLayout)
    TabLayout mTabLayout;

    @Bind(R.id.viewPager)
    ViewPager mViewPager;

    private long mLastPressTime;
    private BadgeView mBadgeView;
    private int mUnreadCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().inject(this);
        setContentView(R.layout.activity_main);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
        }

        addSubscription(Observable.interval(2, 60, TimeUnit.SECONDS)
                .compose(RxJava.<Long>applySchedulersComputation())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        onMessageCountChange(null);
                    }
                }));

        addSubscription(Observable.timer(2, TimeUnit.SECONDS).flatMap(new Func1<Long, Observable<UpdateResponse>>() {
            @Override
            public Observable<UpdateResponse> call(Long aLong) {
                return mApi.checkUpdate();
            }
        }).filter(new Func1<UpdateResponse, Boolean>() {
            @Override
            public Boolean call(UpdateResponse updateResponse) {
                return updateResponse != null && updateResponse.version != null && updateResponse.version.code > 10002;
            }
        }).map(new Func1<UpdateResponse, Version>() {
            @Override
            public Version call(UpdateResponse updateResponse) {
                return updateResponse.version;
            }
        }).compose(RxJava.<Version>applySchedulersIO()).subscribe(new BaseSubscriber<Version>() {
            @Override
            public void onNext(Version version) {
                hasNewVersion(version);
            }
        }));

        addSubscription(RxBus.getDefault()
                .toObservable()
                .ofType(BusProvider.AvatarEvent.class)
                .subscribe(new Action1<BusProvider.AvatarEvent>() {
                    @Override
                    public void call(BusProvider.AvatarEvent event) {
                        getNavigator().toCheckPersionInfo(event.userId);
                        Analyzer.onEvent(MainActivity.this, "Friend_Detail");
                    }
                }));

        addSubscription(RxBus.getDefault()
                .toObservable()
                .ofType(BusProvider.TimelineEvent.class)
                .subscribe(new Action1<BusProvider.TimelineEvent>() {
                    @Override
                    public void call(BusProvider.TimelineEvent event) {
                        if (event.timeline != null) {
                            Analyzer.onEvent(MainActivity.this, "Pelteto_Detail");
                            getNavigator().toMoodDetail(event.timeline.getUid(), event.timeline.getMid());
                        }
                    }
                }));

        addSubscription(RxBus.getDefault()
                .toObservable()
                .ofType(BusProvider.MessageCountEvent.class)
                .subscribe(new Action1<BusProvider.MessageCountEvent>() {
                    @Override
                    public void call(BusProvider.MessageCountEvent event) {
                        onMessageCountChange(event);
                    }
                }));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        int position = intent.getIntExtra("page", 0);
        if (position > 1) {
            position = 0;
        }
        mViewPager.setCurrentItem(position);
    }

    @Override
    protected void bindEvent() {
        PagerAdapter adapter = new PagerAdapter(this, getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        mTabLayout.setTabsFromPagerAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void onBackPressed() {
        if (System.currentTimeMillis() - mLastPressTime < 3000) {
            super.onBackPressed();
        } else {
            mLastPressTime = System.currentTimeMillis();
            Toast.makeText(MainActivity.this, R.string.tip_press_one_more_exit, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_write:
                getNavigator().toNewMood();
                Analyzer.onEvent(this, "Pelteto_Publish");
                break;
            case R.id.action_msg:
                Analyzer.onEvent(this, "Message_List");
                getNavigator().toCheckMessage(mUnreadCount);
                break;
            case R.id.action_person:
                getNavigator().toMyDetailInfo();
                break;
            case R.id.action_moodii:
                getNavigator().toMoodDetail(mSession.getUid(), 0L);
                Analyzer.onEvent(this, "Pelteto_Me");
                break;
            case R.id.action_settings:
                getNavigator().toSetting();
                break;
            case R.id.action_logout:
                mSession.logout();
                getNavigator().toLogin();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    public void onMessageCountChange(BusProvider.MessageCountEvent event) {
        addSubscription(mApi.getMessageCount()
                .compose(RxJava.<MessageCountResponse>applySchedulersIO())
                .subscribe(new BaseSubscriber<MessageCountResponse>() {
                    @Override
                    public void onNext(MessageCountResponse messageCountResponse) {
                        updateMessageCount(messageCountResponse.getCount());
                    }
                }));
    }

    private void updateMessageCount(int count) {
        mUnreadCount = count;
        if (mBadgeView == null) {
            mBadgeView = new BadgeView(this);
            mBadgeView.setBadgeMargin(0, 4, 6, 0);
            mBadgeView.setTargetView(findViewById(R.id.action_msg));
        }
        mBadgeView.setBadgeCount(count);
    }

    static class PagerAdapter extends FragmentPagerAdapter {
        private String[] mTitles;
        private Fragment[] mFragments;

        public PagerAdapter(Context context, FragmentManager fm) {
            super(fm);
            mTitles = context.getResources().getStringArray(R.array.titles);
            mFragments = new Fragment[]{new TimelineFragment(), new FriendListFragment()};
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments[position];
        }

        @Override
        public int getCount() {
            return mTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }
}
