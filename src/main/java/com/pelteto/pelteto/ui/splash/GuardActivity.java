/*
 * Shows a swipeable run of four image pages. When the page at index 3 posts a GoEvent on the
 * shared RxBus, the activity stores a value under "guard" and moves on to the main or login
 * screen. On later starts the stored value is 10002 or more, so onCreate hands off to
 * SplashActivity without building any pages. GuardAdapter makes one GuardFragment per drawable id,
 * and each fragment gets its position and image through its argument Bundle. The bus subscription
 * lives from onCreate until onDestroy.
 */
package com.pelteto.pelteto.ui.splash;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelteto.pelteto.App;
import com.pelteto.pelteto.R;
import com.pelteto.pelteto.bus.RxBus;
import com.pelteto.pelteto.data.Once;
import com.pelteto.pelteto.data.Session;
import com.pelteto.pelteto.ui.login.LoginActivity;
import com.pelteto.pelteto.ui.main.MainActivity;
import com.pelteto.pelteto.utils.RxJava;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.functions.Action1;

public class GuardActivity extends AppCompatActivity {

    @Inject
    SharedPreferences mPreferences;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.indicator)
    CirclePageIndicator indicator;
    @Inject
    Session session;
    /**
     * Built in onCreate from the injected preferences, so it can only be used after injection; the
     * bus callback also writes through it.
     */
    Once once;

    private Subscription mSubscribe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The flags are set before super.onCreate and setContentView, so the window is already
        // full screen when its content is created.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);

        // Injection must come before the Once is built, because mPreferences stays null until
        // then.
        App.from(this).getAppComponent().inject(this);

        once = new Once(mPreferences);

        // Example: a stored 10002 takes this branch, while anything lower, such as 10001, shows
        // the pages. The return skips layout setup and the subscription, so the bound fields stay
        // null on this path.
        if (once.get("guard") >= 10002) {
            Intent intent = new Intent(this, SplashActivity.class);
            startActivity(intent);
            finish();
            return;
        }

        setContentView(R.layout.activity_guard);
        ButterKnife.bind(this);

        // List order is page order; GuardFragment shows its button only at index 3, the last of
        // these four.
        List<Integer> drawableRes = Arrays.asList(R.drawable.ic_guide1, R.drawable.ic_guide2, R.drawable.ic_guide3, R.drawable.ic_guide4);

        viewPager.setAdapter(new GuardAdapter(getSupportFragmentManager(), drawableRes));
        indicator.setViewPager(viewPager, 0);


        // Listens on the app-wide bus, so a GoEvent from any page reaches it; only GoEvent
        // instances pass ofType.
        mSubscribe = RxBus.getDefault()
                .toObservable()
                .ofType(GoEvent.class).subscribe(new Action1<GoEvent>() {
                    @Override
                    public void call(GoEvent goEvent) {
                        // Storing 10002 makes both the check in onCreate and SplashController's
                        // guard < 10002 test skip the pages on the next start.
                        once.set("guard", 10002L);

                        // A uid other than 0 goes to MainActivity and 0 goes to LoginActivity;
                        // finish then removes this activity from the back stack either way.
                        if (session.getUid() != 0) {
                            Intent intent = new Intent(GuardActivity.this, MainActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(GuardActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                        finish();
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the bus subscription, so an event posted after destruction cannot start activities
        // from this finished screen.
        RxJava.unsubscribe(mSubscribe);
    }

    /**
     * Maps each page position to the drawable id at the same index; FragmentPagerAdapter calls
     * getItem only for positions it has no fragment for yet.
     */
    class GuardAdapter extends FragmentPagerAdapter {

        private List<Integer> drawableRes;

        public GuardAdapter(FragmentManager fm, List<Integer> drawableRes) {
            super(fm);
            this.drawableRes = drawableRes;
        }

        @Override
        public Fragment getItem(int position) {
            return GuardFragment.newInstance(position, drawableRes.get(position));
        }

        @Override
        public int getCount() {
            // A null list gives zero pages rather than throwing.
            return drawableRes != null ? drawableRes.size() : 0;
        }
    }

    /**
     * Carries no data; its type alone is the signal matched by ofType in onCreate.
     */
    public static class GoEvent {

    }

    public static class GuardFragment extends Fragment {

        @Bind(R.id.image)
        ImageView mImage;
        @Bind(R.id.btn_go)
        View mBtnGo;

        private int position;
        private int drawableRes;

        /**
         * The values travel in the arguments Bundle, which the framework keeps when it recreates
         * the fragment, so onCreate reads them back from there.
         */
        public static Fragment newInstance(int position, int drawableRes) {
            GuardFragment fragment = new GuardFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            bundle.putInt("drawable", drawableRes);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Assumes creation through newInstance; without arguments, getArguments returns null
            // and the reads below throw.
            Bundle bundle = getArguments();
            position = bundle.getInt("position");
            drawableRes = bundle.getInt("drawable");
        }

        @Override
        public
        @Nullable
        View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_guard, container, false);
            ButterKnife.bind(this, view);
            return view;
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            ButterKnife.bind(this, view);

            mImage.setImageResource(drawableRes);

            // Only position 3 shows and wires the button; on the other pages it keeps the
            // visibility set in the layout.
            if (position == 3) {
                mBtnGo.setVisibility(View.VISIBLE);
                mBtnGo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Posts to the same default bus the activity subscribed to, which then
                        // stores the flag and navigates.
                        RxBus.getDefault().post(new GoEvent());
                    }
                });
            }

        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // Clears the bound views once the fragment's view is gone, so they are not held past
            // it.
            ButterKnife.unbind(this);
        }
    }
}
