/*
 * Registers a user by email. It sends the email, password, nick, gender and codename to the
 * register API and, on result 1, saves the returned user to LocalStore before the view hears
 * anything. The view shows the wait dialog, then hides it and either moves on, shows the failure
 * response, or shows a retry toast when the request errors. Only one request is tracked: a new
 * register call or clearView unsubscribes the previous one.
 */
package com.pelteto.pelteto.ui.register;

import com.pelteto.pelteto.data.LocalStore;
import com.pelteto.pelteto.data.net.api.Api;
import com.pelteto.pelteto.data.net.response.RegisterResponse;
import com.pelteto.pelteto.utils.BaseSubscriber;
import com.pelteto.pelteto.utils.RxJava;

import eu.inloop.viewmodel.AbstractViewModel;

import javax.inject.Inject;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 邮箱注册: 成功后保存用户并进入下一界面
 */
public class RegisterController extends AbstractViewModel<IRegisterView> {

    @Inject
    LocalStore mLocalStore;

    @Inject
    Api mApi;

    /**
     * Holds the latest register request; it is null until the first call.
     */
    private Subscription mSubscription;

    public void register(String email, String password, String nick, String gender, String codename) {
        getView().showWaitDialog(true);
        // Dropping the earlier request first means a second tap while one is pending leaves only
        // the newest result to reach the view.
        RxJava.unsubscribe(mSubscription);
        mSubscription = mApi.register(email, password, nick, gender, codename)
                .doOnNext(new Action1<RegisterResponse>() {
                    @Override
                    public void call(RegisterResponse response) {
                        // doOnNext comes before the compose, so the user is stored before onNext
                        // below runs on the main thread.
                        if (response.getResult() == 1) {
                            mLocalStore.saveUser(response.getUser());
                        }
                    }
                })
                .compose(RxJava.<RegisterResponse>applySchedulersIO())
                .subscribe(new BaseSubscriber<RegisterResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().showWaitDialog(false);
                        getView().showToast("注册出了点小问题，请重试！");
                    }

                    @Override
                    public void onNext(RegisterResponse response) {
                        super.onNext(response);
                        getView().showWaitDialog(false);
                        // This uses the same result-1 test as the save above, so showMainView is
                        // only reached after the user was stored.
                        if (response.getResult() == 1) {
                            getView().showMainView();
                        } else {
                            getView().showRegisterFailView(response);
                        }
                    }
                });
    }

    @Override
    public void clearView() {
        // Unsubscribing after super.clearView() stops a late response from reaching a view that is
        // no longer attached.
        super.clearView();
        RxJava.unsubscribe(mSubscription);
    }
}
