/*
 * Validates the profile form and runs the three network steps of sign-up for the fragment: avatar
 * upload, registration and profile update. Each step shows the wait dialog and adds its request to
 * one CompositeSubscription. It reports success back through a finish callback on the view, which
 * starts the next step; failures hide the dialog and show a toast. The Session and LocalStore are
 * written in doOnNext, before the view hears of success, so the next step already sees the new
 * user.
 */
package com.pelteto.pelteto.ui.register;

import android.util.Pair;

import com.pelteto.pelteto.Constants;
import com.pelteto.pelteto.R;
import com.pelteto.pelteto.data.LocalStore;
import com.pelteto.pelteto.data.Session;
import com.pelteto.pelteto.data.bean.User;
import com.pelteto.pelteto.data.net.api.Api;
import com.pelteto.pelteto.data.net.api.PhotoService;
import com.pelteto.pelteto.data.net.response.BaseResponse;
import com.pelteto.pelteto.data.net.response.RegisterResponse;
import com.pelteto.pelteto.data.net.response.UploadPhotoResponese;
import com.pelteto.pelteto.utils.BaseSubscriber;
import com.pelteto.pelteto.utils.RxJava;
import com.pelteto.pelteto.utils.Strings;
import com.pelteto.pelteto.utils.ypyun.UpYunUtils;

import eu.inloop.viewmodel.AbstractViewModel;

import java.io.File;

import javax.inject.Inject;

import retrofit.mime.TypedFile;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class FillPersonInfoFragmentController extends AbstractViewModel<IFillPersonInfoFragmentView> {
    @Inject
    PhotoService mPhotoService;
    @Inject
    Api mApi;
    @Inject
    LocalStore mLocalStore;
    @Inject
    Session mSession;

    /**
     * Checks the fields in the order codename, nickname, avatar and toasts only the first empty
     * one; returns true only when all three are set.
     */
    public boolean checkInfo(String codeName, String nick, String avatar) {
        if (Strings.isEmpty(codeName)) {
            getView().showToast(R.string.tip_codename_empty);
        } else if (Strings.isEmpty(nick)) {
            getView().showToast(R.string.tip_nick_empty);
        } else if (Strings.isEmpty(avatar)) {
            getView().showToast("请先设置头像");
        } else {
            return true;
        }
        return false;
    }

    public void uploadAvatar(final String avatar) {
        getView().showWaitDialog(true);
        final TypedFile file = new TypedFile("image/*", new File(avatar));
        // The storage policy and signature are derived from the session uid and sent along with
        // the file.
        final Pair<String, String> avatarPS = UpYunUtils.getAvatarPolicyAndSignature(mSession.getUid());
        mSubscription.add(mPhotoService.uploadAvatar("mi-user-avatar1", avatarPS.first, avatarPS.second, file)
                .compose(RxJava.<UploadPhotoResponese>applySchedulersIO())
                .subscribe(new BaseSubscriber<UploadPhotoResponese>() {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        getView().showWaitDialog(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().showWaitDialog(false);
                        getView().showToast("上传头像失败，请重试！");
                    }

                    @Override
                    public void onNext(UploadPhotoResponese uploadPhotoResponese) {
                        super.onNext(uploadPhotoResponese);
                        // Constants.getAvatarUrl turns the response's url into the address stored
                        // on the profile; finishUploadAvatar then starts registration.
                        getView().finishUploadAvatar(Constants.getAvatarUrl(uploadPhotoResponese.getUrl()));
                    }
                }));
    }

    /**
     * Holds every request started here so that clearView can release them together.
     */
    CompositeSubscription mSubscription = new CompositeSubscription();

    @Override
    public void clearView() {
        super.clearView();
        // Hands all requests to RxJava.unsubscribe after the base class has detached the view.
        RxJava.unsubscribe(mSubscription);
    }

    public void register(String mobilephone,
                         String userpass, final String nick, String
                                 gender, String codename) {
        getView().showWaitDialog(true);
        mSubscription.add(mApi.register(mobilephone, userpass,
                nick, gender, codename)
                .doOnNext(new Action1<RegisterResponse>() {
                    @Override
                    public void call(RegisterResponse registerResponse) {
                        if (registerResponse.getResult() == 1) {
                            mSession.setUserInfo(registerResponse.getUser());
                        }
                    }
                })
                .compose(RxJava.<RegisterResponse>applySchedulersIO())
                .subscribe(new BaseSubscriber<RegisterResponse>() {
                    @Override
                    public void onNext(RegisterResponse registerResponse) {
                        super.onNext(registerResponse);
                        if (registerResponse.getResult() == 1) {
                            getView().finishRegister(registerResponse.getUser());
                        } else {
                            getView().showToast(registerResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().showWaitDialog(false);
                        getView().showToast("注册出了点小问题，请重试！");
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        getView().showWaitDialog(false);
                    }
                }));
    }

    public void updatePersonInfo(final User user, final String codeName, final String onlineAvatar) {
        getView().showWaitDialog(true);
        // The profile is addressed by the user's username; codeName and onlineAvatar are the new
        // values.
        mSubscription.add(mApi.setPersonInfo(codeName, user.getUsername(), onlineAvatar)
                .doOnNext(new Action1<BaseResponse>() {
                    @Override
                    public void call(BaseResponse response) {
                        if (response.getResult() == 1) {
                            // The local copies change only on result 1, so a failed update leaves
                            // the stored user as registration left it.
                            user.setAvatar1(onlineAvatar);
                            user.setCodename(codeName);
                            mLocalStore.saveUser(user);
                            mSession.updateUserInfo(user);
                        }
                    }
                })
                .compose(RxJava.<BaseResponse>applySchedulersIO())
                .subscribe(new BaseSubscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        getView().showWaitDialog(false);
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        if (baseResponse.getResult() == 1) {
                            // finishUpdatePersonInfo leaves the screen, so this is the last step
                            // of the chain.
                            getView().finishUpdatePersonInfo();
                        } else {
                            getView().showToast(baseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().showWaitDialog(false);
                        getView().showToast("更新资料失败，请重试！");
                    }
                }));
    }

}
