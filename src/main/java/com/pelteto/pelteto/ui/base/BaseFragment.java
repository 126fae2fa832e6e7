/*
 * Base fragment that binds ButterKnife views when its view is created and then calls the bindEvent
 * hook. When the view is destroyed it unbinds them and passes its Rx subscriptions to
 * RxJava.unsubscribe. The Navigator, the waiting dialog and the AppComponent are each created on
 * first request and then kept. Subscriptions added through addSubscription are gathered in one
 * CompositeSubscription, which is replaced whenever it is missing or already unsubscribed.
 */
package com.pelteto.pelteto.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.pelteto.pelteto.App;
import com.pelteto.pelteto.di.AppComponent;
import com.pelteto.pelteto.utils.DialogFactory;
import com.pelteto.pelteto.utils.Navigator;
import com.pelteto.pelteto.utils.RxJava;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 基类 fragment
 */
public abstract class BaseFragment extends Fragment implements BaseView {

    private CompositeSubscription subscription;
    private AppComponent appComponent;

    /**
     * Fragment 路由器
     */
    private Navigator mNavigator;

    /**
     * 等待进度条
     */
    private MaterialDialog mWaitingDialog;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Runs after binding, so subclasses can use the bound views when wiring listeners.
        bindEvent();
    }

    protected void bindEvent(){}


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        RxJava.unsubscribe(subscription);
    }

    /**
     * Fragment 路由器
     */
    protected Navigator getNavigator() {
        if (mNavigator == null) {
            // The activity is read only on the first call, so later calls reuse a navigator built
            // for that activity.
            mNavigator = new Navigator(getActivity());
        }
        return mNavigator;
    }

    /**
     *  获取等待进度条
     */
    protected MaterialDialog getWaitingDialog() {
        if(mWaitingDialog == null){
            // Built with the current activity on first use; before the fragment is attached,
            // getActivity() is null and that null is what DialogFactory receives.
            mWaitingDialog = DialogFactory.createProgressDialog(getActivity());
        }
        return mWaitingDialog;
    }

    @Override
    public void showWaitDialog(boolean visible){
        if(visible){
            getWaitingDialog().show();
        }else {
            getWaitingDialog().dismiss();
        }
    }

    @Override
    public void showToast(String msg){
        Toast.makeText(getActivity(),msg,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(@StringRes int textRes){
        Toast.makeText(getActivity(),textRes,Toast.LENGTH_SHORT).show();
    }

    protected AppComponent getAppComponent() {
        if (appComponent == null) {
            appComponent = App.from(getContext()).getAppComponent();
        }
        return appComponent;
    }

    protected void addSubscription(Subscription subscription) {
        // A CompositeSubscription that is already unsubscribed unsubscribes anything added to it
        // at once. A fresh one is made so subscriptions added after onDestroyView, for example for
        // a recreated view, stay alive.
        if (this.subscription == null || this.subscription.isUnsubscribed()) {
            this.subscription = new CompositeSubscription();
        }
        this.subscription.add(subscription);
    }
}
