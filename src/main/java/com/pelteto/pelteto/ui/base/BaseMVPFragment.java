/*
 * Base fragment for screens backed by a view model, with the same helpers as the plain base
 * fragment. Views are bound with ButterKnife in onViewCreated, then the abstract bindEvent runs.
 * Bindings and Rx subscriptions are released in onDestroyView. Toasts and the waiting dialog use
 * the host activity. The Navigator, the dialog and the AppComponent are created lazily and kept.
 */
package com.pelteto.pelteto.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.pelteto.pelteto.App;
import com.pelteto.pelteto.di.AppComponent;
import com.pelteto.pelteto.utils.DialogFactory;
import com.pelteto.pelteto.utils.Navigator;
import com.pelteto.pelteto.utils.RxJava;

import eu.inloop.viewmodel.AbstractViewModel;
import eu.inloop.viewmodel.IView;
import eu.inloop.viewmodel.base.ViewModelBaseFragment;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 基类 fragment
 */
public abstract class BaseMVPFragment<T extends IView, R extends AbstractViewModel<T>>
        extends ViewModelBaseFragment<T, R> implements BaseView {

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
        bindEvent();
    }

    /**
     * Abstract here, so every subclass must supply it, even if empty; it runs after the views are
     * bound.
     */
    protected abstract void bindEvent();

    @Override
    protected void setModelView(T view) {
        // The view is attached only when a view model exists.
        if (getViewModel() != null) {
            super.setModelView(view);
        }
    }

    @Override
    public void showWaitDialog(boolean visible){
        if(visible){
            // The dialog is built on first use with the current activity, so calling this before
            // the fragment is attached passes a null activity to DialogFactory.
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


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Subscriptions are released when the view ends, not the fragment. addSubscription makes a
        // new composite once the old one reports unsubscribed.
        RxJava.unsubscribe(subscription);
    }

    /**
     * Fragment 路由器
     */
    protected Navigator getNavigator() {
        if (mNavigator == null) {
            mNavigator = new Navigator(getActivity());
        }
        return mNavigator;
    }

    /**
     *  获取等待进度条
     */
    protected MaterialDialog getWaitingDialog() {
        if(mWaitingDialog == null){
            mWaitingDialog = DialogFactory.createProgressDialog(getActivity());
        }
        return mWaitingDialog;
    }

    protected AppComponent getAppComponent() {
        if (appComponent == null) {
            appComponent = App.from(getContext()).getAppComponent();
        }
        return appComponent;
    }

    protected void addSubscription(Subscription subscription) {
        if (this.subscription == null || this.subscription.isUnsubscribed()) {
            this.subscription = new CompositeSubscription();
        }
        this.subscription.add(subscription);
    }

}
