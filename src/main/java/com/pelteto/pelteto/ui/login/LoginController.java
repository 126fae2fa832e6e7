package com.pelteto.pelteto.ui.login;

import android.os.Bundle;

import com.pelteto.pelteto.data.LocalStore;
import com.pelteto.pelteto.data.net.api.Api;
import com.pelteto.pelteto.data.net.response.LoginResponse;
import com.pelteto.pelteto.utils.BaseSubscriber;
import com.pelteto.pelteto.utils.RxJava;

import eu.inloop.viewmodel.AbstractViewModel;

import javax.inject.Inject;

import rx.Subscription;
import rx.functions.Action1;

public class LoginController extends AbstractViewModel<ILoginView> {

    @Inject
    Api mApi;

    @Inject
    LocalStore mLocalStore;

    private Subscription mSubscription;

    @Override
    public void onCreate(Bundle arguments, Bundle savedInstanceState) {
        super.onCreate(arguments, savedInstanceState);
    }

    public void login(final String name, final String pwd){
        getView().showWaitDialog(true);
        RxJava.unsubscribe(mSubscription);
        mSubscription = mApi.login(name, pwd)
                .doOnNext(new Action1<LoginResponse>() {
                    @Override
                    public void call(LoginResponse response) {
                        if (response.getResult() == 1) {
                            mLocalStore.saveUser(response.getUser());
                        }
                    }
                })
                .compose(RxJava.<LoginResponse>applySchedulersIO())
                .subscribe(new BaseSubscriber<LoginResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().showWaitDialog(false);
                    }

                    @Override
                    public void onNext(LoginResponse response) {
                        super.onNext(response);
                        getView().showWaitDialog(false);
                        if (response.getResult() != 1){
                            getView().showLoginFailView(response);
                        }else {
                            getView().showMainView();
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
