/*
 * View model that loads, pages and deletes timeline entries for an ITimeLineView. Each request is
 * an Observable from Api, and the first page is wrapped by TimeLineCacheProvider. The Observable
 * is composed with RxJava.applySchedulersIO and subscribed with a BaseSubscriber whose callbacks
 * update the view. Every subscription goes into one CompositeSubscription, which clearView hands
 * to RxJava.unsubscribe when the view is released. deleteMood calls getView() before subscribing,
 * so a view must be attached when it is called.
 */
package com.pelteto.pelteto.ui.main.timeline;

import com.pelteto.pelteto.data.Session;
import com.pelteto.pelteto.data.bean.TimeLine;
import com.pelteto.pelteto.data.net.api.Api;
import com.pelteto.pelteto.data.net.api.TimeLineCacheProvider;
import com.pelteto.pelteto.data.net.response.BaseResponse;
import com.pelteto.pelteto.data.net.response.TimeLineResponse;
import com.pelteto.pelteto.utils.BaseSubscriber;
import com.pelteto.pelteto.utils.RxJava;

import eu.inloop.viewmodel.AbstractViewModel;

import io.rx_cache.DynamicKey;
import io.rx_cache.EvictDynamicKey;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

public class TimeLineController extends AbstractViewModel<ITimeLineView> {
    @Inject
    TimeLineCacheProvider timeLineProvider;
    @Inject
    Api mApi;
    @Inject
    Session mSession;

    private CompositeSubscription mSubscription = new CompositeSubscription();

    public void getTimeLine(boolean refresh){
        // The cache is keyed by the session uid, so each user has their own cached first page.
        // EvictDynamicKey(true) drops that uid's cached entry so mApi.timeline() is asked again;
        // false lets a cached response answer.
        Observable<TimeLineResponse> timelineCache = timeLineProvider.timeline(
                mApi.timeline(),
                new DynamicKey(mSession.getUid()),
                new EvictDynamicKey(refresh));
        mSubscription.add(timelineCache.compose(RxJava.applySchedulersIO())
                .subscribe(new BaseSubscriber<TimeLineResponse>() {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // Stops the refresh indicator once the stream completes, whether or not
                        // the result counted as success.
                        getView().stopRefreshView();
                    }

                    @Override
                    public void onNext(TimeLineResponse response) {
                        super.onNext(response);
                        // A result of 1 counts as success. The list is passed with true as the
                        // second argument, whatever the refresh argument was.
                        if(response.getResult() == 1){
                            getView().onGetTimeLine(response.getTimeLines(), true);
                        } else {
                            getView().showFailView(response);
                        }
                    }
                })
        );

    }

    /**
     * mid goes straight to mApi.moreTimeline. Later pages bypass the cache entirely.
     */
    public void fetchMoreTimeLine(long mid){
        mSubscription.add(mApi.moreTimeline(mid)
                .compose(RxJava.<TimeLineResponse>applySchedulersIO())
                .subscribe(new BaseSubscriber<TimeLineResponse>() {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        getView().stopLoadMoreView();
                    }

                    @Override
                    public void onNext(TimeLineResponse response) {
                        super.onNext(response);
                        List<TimeLine> timeLines = response.getTimeLines();
                        // A null or empty page means there is nothing more, so the view removes
                        // load-more instead of receiving an empty append.
                        if(timeLines == null || timeLines.size() == 0){
                            getView().removeLoadMore();
                        } else {
                            getView().onGetTimeLine(timeLines, false);
                        }
                    }
                })
        );
    }

    public void deleteMood(final TimeLine timeLine){
        // The wait dialog is shown before the request starts and hidden in onCompleted.
        getView().showWaitDialog(true);
        mSubscription.add(mApi.deleteMood(timeLine.getMid())
                .compose(RxJava.<BaseResponse>applySchedulersIO())
                .subscribe(new BaseSubscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        getView().showWaitDialog(false);
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        // The server message is shown whatever the result. The entry is removed
                        // only on result 1, using the same TimeLine object that was passed in.
                        getView().showToast(response.getMsg());
                        if (response.getResult() == 1) {
                            getView().removeTimeLine(timeLine);
                        }
                    }
                })
        );
    }


    @Override
    public void clearView() {
        super.clearView();
        RxJava.unsubscribe(mSubscription);
    }
}
