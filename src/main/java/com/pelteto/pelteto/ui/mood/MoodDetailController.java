/*
 * Runs the mood detail screen's network calls for its view: fetching the detail, adding a comment
 * and deleting one. Each call shows the wait dialog, sends the Api request composed with
 * applySchedulersIO, and in onNext passes the response to the view only when getResult() is 1;
 * onCompleted hides the dialog again. Every subscription goes into one CompositeSubscription that
 * clearView hands to RxJava.unsubscribe. mApi must be injected before any call.
 */
package com.pelteto.pelteto.ui.mood;

import com.pelteto.pelteto.R;
import com.pelteto.pelteto.data.net.api.Api;
import com.pelteto.pelteto.data.net.response.AddCommentResponse;
import com.pelteto.pelteto.data.net.response.MoodDetailResponse;
import com.pelteto.pelteto.utils.BaseSubscriber;
import com.pelteto.pelteto.utils.RxJava;

import eu.inloop.viewmodel.AbstractViewModel;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

public class MoodDetailController extends AbstractViewModel<IMoodDetailView> {

    @Inject
    Api mApi;

    /**
     * One composite per controller, so every pending request is released together in clearView.
     */
    private CompositeSubscription mSubscription = new CompositeSubscription();

    /**
     * Results other than 1 are dropped here, so the view only hears of a fetched detail.
     */
    public void getDetailInfo(long mid) {
        getView().showWaitDialog(true);
        mSubscription.add(mApi.getMoodDetail(mid)
                .compose(RxJava.<MoodDetailResponse>applySchedulersIO())
                .subscribe(new BaseSubscriber<MoodDetailResponse>() {
                    @Override
                    public void onNext(MoodDetailResponse response) {
                        super.onNext(response);
                        if (response.getResult() == 1) {
                            getView().onFetchMoodDetail(response);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        getView().showWaitDialog(false);
                    }
                }));
    }

    /**
     * On result 1 the view gets the response and a success toast; any other result toasts the
     * server's message instead.
     */
    public void addComment(long mid, long muid, long responseId, String responseName, String comment) {
        getView().showWaitDialog(true);
        mSubscription.add(mApi.addComment2(mid, muid, responseId, responseName, comment)
                .compose(RxJava.<AddCommentResponse>applySchedulersIO())
                .subscribe(new BaseSubscriber<AddCommentResponse>() {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        getView().showWaitDialog(false);
                    }

                    @Override
                    public void onNext(AddCommentResponse response) {
                        super.onNext(response);
                        if (response.getResult() == 1) {
                            getView().onCommentSuccess(response);
                            getView().showToast(R.string.label_comment_success);
                        } else {
                            getView().showToast(response.getMsg());
                        }
                    }
                }));
    }

    public void deleteComment(long msgId, long commentId) {
        getView().showWaitDialog(true);
        mSubscription.add(mApi.deleteComment(msgId, commentId)
                .compose(RxJava.<AddCommentResponse>applySchedulersIO())
                .subscribe(new BaseSubscriber<AddCommentResponse>() {
                    @Override
                    public void onNext(AddCommentResponse response) {
                        super.onNext(response);
                        // On failure, the server message is shown instead. The view cannot tell a
                        // delete from an add.
                        if (response.getResult() == 1) {
                            getView().onCommentSuccess(response);
                        } else {
                            getView().showToast(response.getMsg());
                        }
                    }

                    @Override
                    public void onCompleted() {
                        getView().showWaitDialog(false);
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().showToast("删除评论失败！");
                    }
                }));
    }

    @Override
    public void clearView() {
        super.clearView();
        RxJava.unsubscribe(mSubscription);
    }
}
