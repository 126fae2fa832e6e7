/*
 * Shows a timeline in a pull-to-refresh list that asks for more items near its end, and reacts to
 * events posted on RxBus. The fragment is the view side of TimeLineController: it requests data
 * through getTimeLine, fetchMoreTimeLine and deleteMood, and receives results through
 * ITimeLineView callbacks such as onGetTimeLine and removeTimeLine. The adapter created in
 * bindEvent holds the items shown, and the bus handlers and the view callbacks all change it.
 * Every bus subscription goes into one CompositeSubscription, which onDestroyView releases.
 */
package com.pelteto.pelteto.ui.main.timeline;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.afollestad.materialdialogs.MaterialDialog;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.pelteto.pelteto.R;
import com.pelteto.pelteto.bus.BusProvider;
import com.pelteto.pelteto.bus.RxBus;
import com.pelteto.pelteto.data.Session;
import com.pelteto.pelteto.data.bean.TimeLine;
import com.pelteto.pelteto.data.net.response.BaseResponse;
import com.pelteto.pelteto.ui.base.BaseMVPFragment;
import com.pelteto.pelteto.utils.RxJava;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

public class TimelineFragment extends BaseMVPFragment<ITimeLineView,TimeLineController>
    implements ITimeLineView,OnMoreListener{

    /**
     * Session of the current user; its uid decides which long-pressed items get the action menu.
     */
    @Inject Session mSession;

    @Bind(R.id.list) SuperRecyclerView mTimeLineView;

    /**
     * Created in bindEvent; the bus handlers and view callbacks all dereference it, so they rely
     * on bindEvent having run first.
     */
    private TimeLineAdapter mTimeLineAdapter;

    /**
     * Gathers the four bus subscriptions made in onViewCreated so that onDestroyView can release
     * them together.
     */
    private CompositeSubscription mSubscribe = new CompositeSubscription();

    @Override
    public Class<TimeLineController> getViewModelClass() {
        return TimeLineController.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is injected here too, so its dependencies are set before onViewCreated
        // starts the first load.
        getAppComponent().inject(this);
        getAppComponent().inject(getViewModel());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_timeline,container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setModelView(this);

        // listen to longPress event
        mSubscribe.add(RxBus.getDefault()
                .toObservable()
                .ofType(TimeLine.class)
                .filter(new Func1<TimeLine, Boolean>() {
                    @Override
                    public Boolean call(TimeLine timeLine) {
                        // Null events are dropped, and only items whose uid equals the session uid
                        // open the menu, so other users' items can't be deleted from here.
                        return timeLine != null && timeLine.getUid() == mSession.getUid();
                    }
                })
                .subscribe(new Action1<TimeLine>() {
                    @Override
                    public void call(TimeLine timeLine) {
                        showTimeLineLongPressDialog(timeLine);
                    }
                }));

        // listener to local send mood
        mSubscribe.add(RxBus.getDefault()
                .toObservable()
                .ofType(BusProvider.NewTimeLine.class)
                .subscribe(new Action1<BusProvider.NewTimeLine>() {
                    @Override
                    public void call(BusProvider.NewTimeLine newTimeLine) {
                        // The spinner is switched on by hand because setRefreshing does not fire
                        // the refresh listener; like every refresh path, the reload passes true.
                        mTimeLineView.getSwipeToRefresh().setRefreshing(true);
                        getViewModel().getTimeLine(true);
                    }
                }));


        // listener information update event
        mSubscribe.add(RxBus.getDefault()
                .toObservable()
                .ofType(BusProvider.MeUpdateEvent.class)
                .subscribe(new Action1<BusProvider.MeUpdateEvent>() {
                    @Override
                    public void call(BusProvider.MeUpdateEvent updateEvent) {
                        // Profile data changed, so the rows are only rebound and nothing is
                        // fetched.
                        mTimeLineAdapter.notifyDataSetChanged();
                    }
                }));

        // listener friend apply event and delete friend event
        mSubscribe.add(RxBus.getDefault()
                .toObservable()
                .ofType(BusProvider.FriendEvent.class)
                .subscribe(new Action1<BusProvider.FriendEvent>() {
                    @Override
                    public void call(BusProvider.FriendEvent friendEvent) {
                        // Type 3 drops the given uid's items locally before the server refresh, so
                        // they vanish at once; type 2 only refreshes; any other type is ignored.
                        if (friendEvent.type == 3) {
                            long removeUid = friendEvent.uid;
                            // delete local records
                            List<TimeLine> timeLines = new ArrayList<>();
                            for (TimeLine timeLine : mTimeLineAdapter.getDatas()) {
                                if (timeLine.getUid() != removeUid) {
                                    timeLines.add(timeLine);
                                }
                            }
                            mTimeLineAdapter.clearDatas();
                            mTimeLineAdapter.addDatas(timeLines);
                            mTimeLineAdapter.notifyDataSetChanged();

                            // fetch remote data
                            mTimeLineView.getSwipeToRefresh().setRefreshing(true);
                            getViewModel().getTimeLine(true);
                        } else if (friendEvent.type == 2) {
                            // fetch remote data
                            mTimeLineView.getSwipeToRefresh().setRefreshing(true);
                            getViewModel().getTimeLine(true);
                        }

                    }
                }));

        // Posting defers the first load until a later pass of the main looper, after onViewCreated
        // has returned; this is the only call that passes false.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                mTimeLineView.getSwipeToRefresh().setRefreshing(true);
                getViewModel().getTimeLine(false);
            }
        });
    }

    @Override
    protected void bindEvent() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setSmoothScrollbarEnabled(false);
        mTimeLineView.getRecyclerView().setScrollbarFadingEnabled(false);
        mTimeLineView.setLayoutManager(manager);
        mTimeLineAdapter = new TimeLineAdapter();
        getAppComponent().inject(mTimeLineAdapter);
        mTimeLineView.setAdapter(mTimeLineAdapter);
        // Pull-to-refresh reloads from the start and registers the load-more listener again,
        // because removeLoadMore may have cleared it.
        mTimeLineView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getViewModel().getTimeLine(true);
                // add loader
                mTimeLineView.setOnMoreListener(TimelineFragment.this);
            }
        });
        // More items are requested once scrolling comes within two items of the end of the list.
        mTimeLineView.setNumberBeforeMoreIsCalled(2);
        mTimeLineView.setOnMoreListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bus subscriptions so that events stop reaching a fragment whose views are
        // gone.
        RxJava.unsubscribe(mSubscribe);
    }

    @Override
    public void onGetTimeLine(List<TimeLine> timeLines,boolean clear) {
        mTimeLineView.getSwipeToRefresh().setRefreshing(false);
        if (clear) {
            mTimeLineAdapter.clearDatas();
        }
        mTimeLineAdapter.addDatas(timeLines);
        mTimeLineAdapter.notifyDataSetChanged();
    }

    @Override
    public void showFailView(BaseResponse result) {
        // Shows the message carried by the failed response as a toast.
        showToast(result.getMsg());
    }

    @Override
    public void stopRefreshView() {
        mTimeLineView.getSwipeToRefresh().setRefreshing(false);
    }

    @Override
    public void stopLoadMoreView() {
        mTimeLineView.hideMoreProgress();
    }

    @Override
    public void removeLoadMore() {
        // With no listener, onMoreAsked is not called again until onRefresh sets it back.
        mTimeLineView.setOnMoreListener(null);
    }

    @Override
    public void removeTimeLine(TimeLine timeLine) {
        // The item leaves the list at once, and the reload that follows brings the list back in
        // line with the server.
        mTimeLineAdapter.removeData(timeLine);
        mTimeLineAdapter.notifyDataSetChanged();

        // refresh after removing the mood
        mTimeLineView.getSwipeToRefresh().setRefreshing(true);
        getViewModel().getTimeLine(true);
    }

    /******************
     * listener
     **********************/
    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        // The item at overallItemsCount - 1, the last one loaded, supplies the mid handed to
        // fetchMoreTimeLine.
        TimeLine data = mTimeLineAdapter.getData(overallItemsCount - 1);
        getViewModel().fetchMoreTimeLine(data.getMid());
    }

    /*******
     * private method
     *******************/

    private void showTimeLineLongPressDialog(final TimeLine timeLine) {
        new MaterialDialog.Builder(getActivity())
                .items(R.array.long_press_actions)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // Only the first entry of long_press_actions is handled, by opening the
                        // delete confirmation; other choices do nothing here.
                        if (which == 0) {
                            showDeleteMoodDialog(timeLine);
                        }
                    }
                })
                .show();
    }

    private void showDeleteMoodDialog(final TimeLine timeLine){
        new MaterialDialog.Builder(getActivity())
                .title(R.string.title_dialog_delete_mood)
                .positiveText(R.string.action_confirm)
                .negativeText(R.string.action_cancel)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // Only the positive button asks the controller to delete; cancelling
                        // leaves the item alone.
                        getViewModel().deleteMood(timeLine);
                    }
                })
                .show();
    }

}
