/*
 * Shows two pages for one user in a pager driven by a tab layout: page 0 is the detail of mood
 * mid, page 1 the mood line of user uid. onCreate reads both ids from the intent, injects
 * mSession, sets the layout and subscribes to ClickMoodEvent on the RxBus, which pages back to the
 * detail. bindEvent, which needs the bound views, builds the adapter, wires the tabs and opens the
 * mood line directly when no mood id was given. Selecting the line page logs an analytics event.
 */
package com.pelteto.pelteto.ui.mood;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.MenuItem;

import butterknife.Bind;

import com.pelteto.pelteto.R;
import com.pelteto.pelteto.analysic.Analyzer;
import com.pelteto.pelteto.bus.BusProvider;
import com.pelteto.pelteto.bus.RxBus;
import com.pelteto.pelteto.data.Session;
import com.pelteto.pelteto.data.bean.User;
import com.pelteto.pelteto.ui.base.BaseActivity;
import com.pelteto.pelteto.ui.person.MoodLineFragment;
import com.pelteto.pelteto.widgets.EnableViewPager;

import javax.inject.Inject;

import rx.functions.Action1;

public class MoodDetailActivity extends BaseActivity {

    @Inject
    Session mSession;

    @Bind(R.id.tabLayout)
    TabLayout mTabLayout;
    @Bind(R.id.viewPager)
    EnableViewPager mViewPager;
    private long uid;
    private long mid;
    public User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing extras read as 0; a zero uid closes the activity.
        uid = getIntent().getLongExtra("uid", 0);
        mid = getIntent().getLongExtra("mid", 0);
        if (uid == 0) {
            finish();
        }

        getAppComponent().inject(this);

        setContentView(R.layout.activity_mood_detail);

        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        mViewPager.setEnabled(false);


        // jump back to the detail page when a mood is clicked
        addSubscription(RxBus.getDefault().toObservable()
                .ofType(BusProvider.ClickMoodEvent.class).subscribe(new Action1<BusProvider.ClickMoodEvent>() {
                    @Override
                    public void call(BusProvider.ClickMoodEvent trigger) {
                        if (trigger.mood != null) {
                            mViewPager.setCurrentItem(0, true);
                        }
                    }
                }));
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();

        PagerAdapter adapter = new PagerAdapter(this, getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        // setupWithViewPager links tabs and pager; the listener set afterwards still pages through
        // its super call and adds the analytics event when tab 1 is chosen.
        mTabLayout.setTabsFromPagerAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);
                if (tab.getPosition() == 1) {
                    Analyzer.onEvent(MoodDetailActivity.this, "Pelteto_Line");
                }

            }
        });
        // With mid 0 there is no mood to detail, so the mood line is shown first and its analytics
        // event is logged here as well.
        if (mid == 0) {
            mViewPager.setCurrentItem(1, true);
            Analyzer.onEvent(MoodDetailActivity.this, "Pelteto_Line");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The share item falls through to super like any other item.
        if (item.getItemId() == R.id.action_share) {
            shareMoodLine();
        }

        return super.onOptionsItemSelected(item);
    }

    private void shareMoodLine() {

    }


    /**
     * Both fragments are created once, from the mid and uid read in onCreate. getCount follows the
     * title array, so mood_detail_titles must not hold more than the two entries mFragments has,
     * or getItem would index past it.
     */
    class PagerAdapter extends FragmentPagerAdapter {
        private String[] mTitles;
        private Fragment[] mFragments;

        public PagerAdapter(Context context, FragmentManager fm) {
            super(fm);

            mTitles = context.getResources().getStringArray(R.array.mood_detail_titles);
            mFragments = new Fragment[]{
                    MoodDetailFragment.newInstance(mid),
                    MoodLineFragment.newInstance(uid)};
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
