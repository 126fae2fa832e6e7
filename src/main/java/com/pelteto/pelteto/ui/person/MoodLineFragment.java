/*
 * Shows one user's mood history as a horizontally scrolling line chart, with their nickname, their
 * avatar and a background chosen from the last mood in the list. The uid set by newInstance is
 * read back in onAttach, and bindEvent asks the controller for the person info and the initial
 * line. Results come back through the MoodLineView callbacks: renderUserUI, renderView and
 * replaceLine. Scrolling to either edge asks the controller for more moods anchored on the first
 * or last entry, and tapping a chart point posts a ClickMoodEvent on RxBus. A Handler created in
 * onAttach defers scroll positioning until the chart has been laid out.
 */
package com.pelteto.pelteto.ui.person;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pelteto.pelteto.R;
import com.pelteto.pelteto.analysic.Analyzer;
import com.pelteto.pelteto.bus.BusProvider;
import com.pelteto.pelteto.bus.RxBus;
import com.pelteto.pelteto.data.Session;
import com.pelteto.pelteto.data.bean.Mood;
import com.pelteto.pelteto.data.bean.User;
import com.pelteto.pelteto.data.net.api.Api;
import com.pelteto.pelteto.data.net.response.MoodAllResponse;
import com.pelteto.pelteto.ui.base.BaseMVPFragment;
import com.pelteto.pelteto.ui.mood.MoodDetailActivity;
import com.pelteto.pelteto.utils.DevicesUtils;
import com.pelteto.pelteto.utils.ImageUtils;
import com.pelteto.pelteto.utils.Strings;
import com.pelteto.pelteto.widgets.LineHorizontalScrollView;
import com.pelteto.pelteto.widgets.LineView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MoodLineFragment extends BaseMVPFragment<MoodLineView, MoodLineController> implements LineHorizontalScrollView.OnScrollListener, MoodLineView {

    @Inject
    Api mApi;
    @Inject
    Session                   mSession;
    @Bind(R.id.iv_mood_bg)
    ImageView                 mIvMoodBg;
    @Bind(R.id.iv_avatar)
    CircleImageView           mIvAvatar;
    @Bind(R.id.tv_Nick)
    TextView                  mTvNick;
    @Bind(R.id.moodContainer)
    View                      moodContainer;
    @Bind(R.id.scrollView)
    LineHorizontalScrollView  mScrollView;
    private Handler           mHandler;
    private LineView          mLineView;
    private List<Mood>        mMoods;
    private long              mUid;

    /**
     * The uid travels in the arguments Bundle under the key "uid", which onAttach reads back.
     */
    public static MoodLineFragment newInstance(long uid) {
        MoodLineFragment instance = new MoodLineFragment();
        Bundle data = new Bundle();
        data.putLong("uid", uid);
        instance.setArguments(data);
        return instance;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mUid = getArguments().getLong("uid");
        mHandler = new Handler();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injects this fragment's Api and Session fields and also the controller returned by
        // getViewModel.
        getAppComponent().inject(this);
        getAppComponent().inject(getViewModel());
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mood_line, container, false);
        setModelView(this);
        return view;
    }

    @Override
    public Class<MoodLineController> getViewModelClass() {
        return MoodLineController.class;
    }

    @Override
    protected void bindEvent() {
        mLineView = (LineView) getView().findViewById(R.id.line_view);
        mLineView.setOnItemClickListener(new LineView.OnItemClickListener() {
            @Override
            public void onClickItem(int index) {
                if (mMoods == null || mMoods.size() == 0) {
                    return;
                }
                // An index past the end of the list is ignored; for example, index 5 with 5 moods
                // does nothing.
                if (mMoods.size() > index) {
                    Analyzer.onEvent(getActivity(), "Pelteto_Detail");
                    RxBus.getDefault().post(new BusProvider.ClickMoodEvent(mMoods.get(index)));
                }
            }
        });
        mLineView.setDrawDotLine(true);// 是否显示虚线
        mLineView.setShowPopup(LineView.SHOW_POPUPS_NONE);

        // The person info and the line are requested separately, so renderUserUI and renderView
        // can arrive in either order.
        getViewModel().getPersonInfo(mUid);
        getViewModel().initLine(mUid);
    }

    @Override
    public void renderView(MoodAllResponse response) {
        // The list must hold at least one mood, because its last entry is read directly to pick
        // the background and is then posted on RxBus.
        mMoods = response.getMoods();
        Mood mood = mMoods.get(mMoods.size() - 1);
        mIvMoodBg.setImageResource(ImageUtils.getMoodBg(mood.getNumber()));
        // Passing true makes the deferred scroll go to the right end of the chart.
        prepareForLineView(true);
        int paddingTop = mLineView.paddingTop;
        int paddingBottom = mLineView.paddingBottom;
        // Sets the container's top and bottom margins to the chart's padding, so moodContainer
        // lines up vertically with the chart's plotted area.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) moodContainer.getLayoutParams();
        layoutParams.topMargin = paddingTop;
        layoutParams.bottomMargin = paddingBottom;
        moodContainer.setLayoutParams(layoutParams);
        RxBus.getDefault().post(mMoods.get(mMoods.size() - 1));
    }

    @Override
    public void renderUserUI(User user) {
        if (user != null) {
            mTvNick.setText(user.getUsername());
            Glide.with(this).load(user.getAvatar1()).error(R.drawable.ic_launcher).centerCrop().dontAnimate().
                    into(mIvAvatar);
        }
    }

    @Override
    public void replaceLine(List<Mood> moods, boolean isInit) {
        // A null or empty list leaves mMoods and the chart unchanged.
        if (moods == null || moods.size() == 0) {
            return;
        }
        mMoods = moods;
        prepareForLineView(isInit);
    }

    /**
     * Builds one bottom label and one value per mood from mMoods, hands them to mLineView, then
     * positions the scroll once layout is done; isInit chooses the right end or the left end.
     */
    private void prepareForLineView(final boolean isInit) {
        if (mMoods.size() == 0) {
            return;
        }
        //横坐标赋值
        ArrayList<String> bottomNames = new ArrayList<>(mMoods.size());
        //纵坐标值
        ArrayList<Integer> dotValues = new ArrayList<>(mMoods.size());
        for (Mood mood : mMoods) {
            bottomNames.add(mood.getCreated());
            // Each mood number is shifted by 100 before plotting; for example, a number of 3 is
            // drawn as 103.
            dotValues.add(mood.getNumber() + 100);
        }
        mLineView.setBottomTextList(bottomNames);
        // 注意保持前后dotList size大小一致
        ArrayList<ArrayList<Integer>> dataLists = new ArrayList<>();
        dataLists.add(dotValues);
        mLineView.setDataList(dataLists);
        mHandler.post(new Runnable() {
            public void run() {// 延迟到布局完成后再计算宽度
                //背景网格数
                int horizontalNum = mLineView.getHorizontalGridNum();
                //背景网格宽度
                int gridWidth = mLineView.backgroundGridWidth;
                // 左边add的边距在网格外
                int lineViewWidth = horizontalNum * gridWidth + mLineView.sideLineLength;
                // The view scrolls only when the chart is wider than the screen. For example, 10
                // grids of 80 plus a side line of 40 gives 840; on a 720-wide screen that scrolls
                // to the end when isInit is true and to the start otherwise.
                if (lineViewWidth > DevicesUtils.getScreenWidth(getActivity())) {
                    // The listener is detached during this programmatic scroll, so the scroll is
                    // not reported to onScroll2Left or onScroll2Right.
                    mScrollView.setOnScrollListener(null);
                    mScrollView.scrollTo(isInit ? mLineView.getWidth() : 0, 0);
                }
                // The listener is reattached whether or not a scroll happened, so edge loading
                // begins only after a line has been prepared.
                mScrollView.setOnScrollListener(MoodLineFragment.this);
            }
        });
    }

    @OnClick(R.id.iv_avatar)
    public void onClickAvatar() {
        // The user comes from the hosting activity, not from renderUserUI, so this fragment must
        // sit in a MoodDetailActivity or the cast fails.
        User user = ((MoodDetailActivity)getActivity()).user;
        if (user == null) {
            return;
        }
        // The avatar viewer opens only when the user has a non-empty avatar URL.
        if (Strings.notEmpty(user.getAvatar1())) {
            getNavigator().toCheckAvatar(user.getAvatar1());
        }
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // After this call the bound views are null, so a runnable still waiting on the handler is
        // dropped first.
        mHandler.removeCallbacksAndMessages(null);
        ButterKnife.unbind(this);
    }

    @Override
    public void onScroll2Left() {
        if (mMoods == null || mMoods.size() <= 0) {
            return;
        }
        // The first mood held is passed as the anchor for loading beyond the left edge.
        getViewModel().loadMore(mMoods.get(0));
    }

    @Override
    public void onScroll2Right() {
        if (mMoods == null || mMoods.size() <= 0) {
            return;
        }
        // The last mood held is passed as the anchor for loading beyond the right edge.
        getViewModel().loadPrevious(mMoods.get(mMoods.size() - 1));
    }
}
