/*
 * Base activity for screens backed by a view model. setContentView inflates the layout, binds
 * ButterKnife views, installs the optional toolbar as action bar with an up arrow, tints a
 * translucent status bar on KitKat and later, and then calls the bindEvent hook. The activity
 * reports resume and pause to Analyzer and finishes when the home item is chosen. On destroy it
 * passes its Rx subscriptions to RxJava.unsubscribe and hides the soft keyboard. The Navigator,
 * the waiting dialog and the AppComponent are created lazily and kept.
 */
package com.pelteto.pelteto.ui.base;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.pelteto.pelteto.App;
import com.pelteto.pelteto.R;
import com.pelteto.pelteto.analysic.Analyzer;
import com.pelteto.pelteto.di.AppComponent;
import com.pelteto.pelteto.utils.DialogFactory;
import com.pelteto.pelteto.utils.InputMethod;
import com.pelteto.pelteto.utils.Navigator;
import com.pelteto.pelteto.utils.RxJava;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import eu.inloop.viewmodel.AbstractViewModel;
import eu.inloop.viewmodel.IView;
import eu.inloop.viewmodel.base.ViewModelBaseActivity;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 基类 activity
 */
public abstract class BaseMVPActivity<V extends IView, M extends AbstractViewModel<V>>
        extends ViewModelBaseActivity<V, M> implements BaseView{

    /**
     * Nullable because the layout may lack R.id.toolbar; the action bar from the theme, if any, is
     * then used instead.
     */
    @Nullable
    @Bind(R.id.toolbar)
    protected Toolbar mToolbar;

    /**
     * 事件链
     */
    private CompositeSubscription subscription;

    private AppComponent appComponent;

    /**
     * Activity 路由器
     */
    private Navigator mNavigator;

    /**
     * 等待进度条
     */
    private MaterialDialog mWaitingDialog;

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // Binding must come after super.setContentView, because the views exist only once the
        // layout is inflated. bindEvent, called last, therefore sees bound views.
        ButterKnife.bind(this);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
        }
        // Covers an action bar from either mToolbar or the theme; when there is neither, no up
        // arrow is set.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Subclasses can return false from enableToolbarTranslucent to keep the status bar opaque;
        // below KitKat the flag is unavailable and this step is skipped.
        if((Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) && enableToolbarTranslucent()) {
            setTranslucentStatus(true);
        }

        bindEvent();
    }

    /**
     * Toolbar顶部半透明
     */
    protected boolean enableToolbarTranslucent(){
        return true;
    }

    @Override
    public void showWaitDialog(boolean visible){
        if(visible){
            getWaitingDialog().show();
        }else {
            getWaitingDialog().dismiss();
        }
    }

    /**
     * 绑定事件
     */
    protected void bindEvent(){}

    @Override
    public void setModelView(@NonNull V view) {
        // The view is attached only when a view model exists; otherwise the call does nothing.
        if (getViewModel() != null) {
            super.setModelView(view);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The super call still follows finish(), so the framework and subclasses still see the
            // item.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analyzer.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Analyzer.onPause(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxJava.unsubscribe(subscription);
        InputMethod.hideInputMethod(findViewById(android.R.id.content).getWindowToken());
    }

    /**
     * Activity 路由器
     */
    protected Navigator getNavigator() {
        if (mNavigator == null) {
            mNavigator = new Navigator(this);
        }
        return mNavigator;
    }

    /**
     *  获取等待进度条
     */
    protected MaterialDialog getWaitingDialog() {
        if(mWaitingDialog == null){
            mWaitingDialog = DialogFactory.createProgressDialog(this);
        }
        return mWaitingDialog;
    }

    @Override
    public void showToast(String msg){
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(@StringRes int textRes){
        Toast.makeText(this,textRes,Toast.LENGTH_SHORT).show();
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // Sets or clears only the translucent-status bit and leaves the other window flags as
            // they were; setAttributes applies the change.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);

        // The tint is enabled even when on is false, painting the status bar with primary_dark.
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.color.primary_dark);
    }

    protected AppComponent getAppComponent() {
        if (appComponent == null) {
            appComponent = App.from(this).getAppComponent();
        }
        return appComponent;
    }

    protected void addSubscription(Subscription subscription) {
        // An unsubscribed composite would cancel new additions at once, so it is replaced first.
        if (this.subscription == null || this.subscription.isUnsubscribed()) {
            this.subscription = new CompositeSubscription();
        }
        this.subscription.add(subscription);
    }
}
