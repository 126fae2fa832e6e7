/*
 * Sends a friend request through the Api and reports the outcome to the attached view. A wait
 * dialog is shown before the call. A result of 1 opens the success view; any other result shows
 * the server's message. A new request cancels the subscription to the previous one.
 */
package com.pelteto.pelteto.ui.person;

import com.pelteto.pelteto.data.net.api.Api;
import com.pelteto.pelteto.data.net.response.BaseResponse;
import com.pelteto.pelteto.utils.BaseSubscriber;
import com.pelteto.pelteto.utils.RxJava;

import eu.inloop.viewmodel.AbstractViewModel;

import javax.inject.Inject;

import rx.Subscription;

public class AddFriendController extends AbstractViewModel<IAddFriendView> {

  @Inject Api mApi;
  private Subscription mSubscription;

  public void addFriend(long askid, String askmsg) {
    // Dropping the earlier subscription means only the latest request's response reaches the view.
    RxJava.unsubscribe(mSubscription);
    getView().showWaitDialog(true);

    mSubscription = mApi.addFriend(askid, askmsg)
        .compose(RxJava.applySchedulersIO())
        .subscribe(new BaseSubscriber<BaseResponse>() {
          @Override public void onNext(BaseResponse response) {
            super.onNext(response);
            if (response.getResult() == 1) {
              getView().showAddSuccessView();
            } else {
              getView().showToast(response.getMsg());
            }
          }

          @Override public void onCompleted() {
            super.onCompleted();
            // On failure Rx calls onError instead of onCompleted, so this line does not run then.
            getView().showWaitDialog(false);
          }
        });
  }

  @Override public void clearView() {
    super.clearView();
    // Unsubscribing on detach stops callbacks that would call getView() afterwards.
    RxJava.unsubscribe(mSubscription);
  }
}
