package com.pelteto.pelteto.ui.base;

import android.support.v4.app.ActivityCompat;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pelteto.pelteto.R;
import com.pelteto.pelteto.bus.BusProvider;
import com.pelteto.pelteto.bus.RxBus;
import com.pelteto.pelteto.data.bean.Version;
import com.pelteto.pelteto.service.TaskService;
import com.pelteto.pelteto.utils.BaseSubscriber;

import eu.inloop.viewmodel.AbstractViewModel;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 基类 activity: 没有 view model 的 BaseMVPActivity
 */
public abstract class BaseActivity extends BaseMVPActivity<BaseView, AbstractViewModel<BaseView>> {

    @Override
    public Class<AbstractViewModel<BaseView>> getViewModelClass() {
        return null;
    }

    /**
     * 新版本提示: MainActivity 的定时检查和 SettingsActivity 的手动检查共用
     */
    protected void hasNewVersion(final Version version) {
        if (version != null) {
            new MaterialDialog.Builder(this)
                    .title(version.title)
                    .content(version.message)
                    .positiveText(R.string.action_install)
                    .negativeText(R.string.action_later)
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog materialDialog) {
                            showDownloadProgress();
                            TaskService.startDownloadApk(BaseActivity.this, version);
                        }

                        @Override
                        public void onNegative(MaterialDialog materialDialog) {
                            if (version.role == 1) {
                                ActivityCompat.finishAffinity(BaseActivity.this);
                            }
                        }
                    }).show();
        }
    }

    private void showDownloadProgress() {
        final MaterialDialog progressDialog = new MaterialDialog.Builder(this)
                .title(R.string.title_dialog_downloading_apk)
                .contentGravity(GravityEnum.CENTER)
                .progress(false, 100, true)
                .show();

        addSubscription(RxBus.getDefault().toObservable().ofType(BusProvider.DownloadEvent.class)
                .debounce(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BusProvider.DownloadEvent>() {
                    @Override
                    public void onNext(BusProvider.DownloadEvent downloadEvent) {
                        if (progressDialog != null) {
                            if (downloadEvent.status == 2) {
                                progressDialog.setProgress(downloadEvent.progress);
                            } else {
                                progressDialog.dismiss();
                            }
                        }
                    }
                }));
    }
}
