/*
 * View model that loads one user's profile and hands it to the attached IPersonDetailView.
 * getPersonInfo keeps at most one request alive in mSubscription. The reply's result code decides
 * between a toast with the server message and setPersonInfo. clearView drops any pending request
 * when the view goes away.
 */
package com.pelteto.pelteto.ui.person;

import com.pelteto.pelteto.data.net.api.Api;
import com.pelteto.pelteto.data.net.response.GetPersonInfoResponse;
import com.pelteto.pelteto.utils.BaseSubscriber;
import com.pelteto.pelteto.utils.RxJava;

import eu.inloop.viewmodel.AbstractViewModel;

import javax.inject.Inject;

import rx.Subscription;

public class PersonController extends AbstractViewModel<IPersonDetailView> {

    @Inject
    Api mApi;

    private Subscription mSubscription;

    public void getPersonInfo(long uid) {
        // Cancels the previous request first, so two quick calls deliver only the last uid's
        // reply.
        RxJava.unsubscribe(mSubscription);
        mSubscription = mApi.getPersonInfo(uid).compose(RxJava.<GetPersonInfoResponse>applySchedulersIO())
                .subscribe(new BaseSubscriber<GetPersonInfoResponse>() {
                    @Override
                    public void onNext(GetPersonInfoResponse response) {
                        super.onNext(response);
                        // Only result 1 counts as success; for example, result 0 shows getMsg as a
                        // toast instead of a user.
                        if (response.getResult() != 1) {
                            getView().showToast(response.getMsg());
                        } else {
                            getView().setPersonInfo(response.getUser());
                        }
                    }
                });
    }

    @Override
    public void clearView() {
        super.clearView();
        RxJava.unsubscribe(mSubscription);
    }
}
