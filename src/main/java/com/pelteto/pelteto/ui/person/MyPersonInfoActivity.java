/*
 * Shows the signed-in user's profile and lets the user change the avatar, gender, nickname and
 * codename. onCreate loads the profile for the session uid into mUser and fills the views, and the
 * avatar, gender, nickname and codename handlers return early while mUser is still null. Each edit
 * calls the server with the current values of the other fields. Only on a result of 1 does it
 * update mUser, the session copy and the label, and nickname, codename and avatar changes then
 * post a MeUpdateEvent on the bus. Every subscription goes into one CompositeSubscription, which
 * onDestroy releases.
 */
package com.pelteto.pelteto.ui.person;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.pelteto.pelteto.Constants;
import com.pelteto.pelteto.R;
import com.pelteto.pelteto.bus.BusProvider;
import com.pelteto.pelteto.bus.RxBus;
import com.pelteto.pelteto.data.Session;
import com.pelteto.pelteto.data.bean.User;
import com.pelteto.pelteto.data.net.api.Api;
import com.pelteto.pelteto.data.net.api.PhotoService;
import com.pelteto.pelteto.data.net.response.BaseResponse;
import com.pelteto.pelteto.data.net.response.GetPersonInfoResponse;
import com.pelteto.pelteto.data.net.response.UploadPhotoResponese;
import com.pelteto.pelteto.ui.base.BaseActivity;
import com.pelteto.pelteto.utils.BaseSubscriber;
import com.pelteto.pelteto.utils.RxJava;
import com.pelteto.pelteto.utils.Strings;
import com.pelteto.pelteto.utils.ypyun.UpYunUtils;
import com.soundcloud.android.crop.Crop;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

import javax.inject.Inject;

import retrofit.mime.TypedFile;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

public class MyPersonInfoActivity extends BaseActivity {

    @Inject Session mSession;
    @Inject Api mApi;
    @Inject PhotoService mPhotoService;

    @Bind(R.id.avatar) CircleImageView mAvatar;
    @Bind(R.id.tc_nick) TextView mTcNick;
    @Bind(R.id.tc_command) TextView mTcCommand;
    @Bind(R.id.tc_sex) TextView mTcSex;
    @Bind(R.id.tc_birthday) TextView mTcBirthday;

    /**
     * Profile loaded in onCreate; it is null until that request delivers and is kept in step with
     * the session after each accepted edit.
     */
    private User mUser;
    /**
     * Collects the requests started by this screen so onDestroy can cancel any still running.
     */
    private CompositeSubscription mSubscription = new CompositeSubscription();
    /**
     * Holds the local cropped-file path first and is then overwritten with the remote avatar URL
     * once the upload returns; the success branch stores whatever it holds at that point.
     */
    private String mAvatarUrl;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen before mApi and mSession are read below, or both would still be
        // null.
        getAppComponent().inject(this);
        setContentView(R.layout.activity_my_person_info);

        // The wait dialog is hidden only in onCompleted, so it stays up until the profile stream
        // finishes.
        showWaitDialog(true);
        mSubscription.add(mApi.getPersonInfo(mSession.getUid())
                .compose(RxJava.<GetPersonInfoResponse>applySchedulersIO())
                .subscribe(new BaseSubscriber<GetPersonInfoResponse>() {
                    @Override public void onCompleted() {
                        super.onCompleted();
                        showWaitDialog(false);
                    }

                    @Override
                    public void onNext(GetPersonInfoResponse response) {
                        super.onNext(response);
                        mUser = response.getUser();
                        updateView(mUser);
                    }
                }));
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        RxJava.unsubscribe(mSubscription);
    }

    private void updateView(User user) {
        // A response without a user leaves the views as laid out.
        if (user == null) {
            return;
        }

        // ic_launcher replaces an avatar URL that fails to load.
        Glide.with(this)
                .load(user.getAvatar1())
                .error(R.drawable.ic_launcher)
                .centerCrop()
                .dontAnimate()
                .into(mAvatar);

        mTcNick.setText(user.getUsername());
        mTcCommand.setText(user.getCodename());
        String[] genders = getResources().getStringArray(R.array.arrays_genders);
        // Gender 1 picks the second label and any other value picks the first, so 0 and, for
        // example, 2 both show genders[0].
        mTcSex.setText(user.getGender() == 1 ? genders[1] : genders[0]);
    }

    @OnClick(R.id.avatar)
    public void onClickAvatar() {
        // 查看大图
        if(Strings.notEmpty(mSession.getUserInfo().getAvatar1())) {
            // Reads the avatar from the session rather than mUser, so it works before the profile
            // request returns; nothing opens when that URL is empty.
            getNavigator().toCheckAvatar(mSession.getUserInfo().getAvatar1());
        }
    }

    @OnClick(R.id.btn_avatar)
    public void changeAvatar() {
        // 跟换头像
        if(mUser == null) return;

        // The picked image comes back through onActivityResult with Crop.REQUEST_PICK.
        Crop.pickImage(this);
    }

    @OnClick(R.id.btn_gender)
    public void changeGender() {
        // 跟换性别
        if(mUser == null) return;

        MaterialDialog.Builder genderDialogBuilder = new MaterialDialog.Builder(this);
        genderDialogBuilder
                .title(R.string.label_gender)
                .items(R.array.arrays_genders)
                .itemsCallbackSingleChoice(mUser.getGender(), new MaterialDialog.ListCallbackSingleChoice() {
                    @Override public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // Choosing the gender already stored returns false and sends no request.
                        if (mUser.getGender() == which) {
                            return false;
                        }

                        // 更新性别
                        onChangeGender(which);
                        return true;
                    }
                });
        genderDialogBuilder.build().show();
    }

    /**
     * Sends the new gender along with the unchanged codename, username and avatar, because
     * updatePersonInfo takes all four fields in one call.
     */
    private void onChangeGender(final int gender) {
        showWaitDialog(true);
        Subscription subscription = mApi.updatePersonInfo(
                mUser.getCodename(), mUser.getUsername(), mUser.getAvatar1(), gender)
                .compose(RxJava.<BaseResponse>applySchedulersIO())
                .subscribe(new BaseSubscriber<BaseResponse>() {
                    @Override public void onCompleted() {
                        super.onCompleted();
                        showWaitDialog(false);
                    }

                    @Override public void onError(Throwable e) {
                        super.onError(e);
                        showToast("更新性别失败，请重试");
                    }

                    @Override
                    public void onNext(final BaseResponse response) {
                        super.onNext(response);
                        // A result other than 1 is a refusal from the server; its message is shown
                        // and nothing local changes.
                        if(response.getResult() != 1) {
                            showToast(response.getMsg());
                            return;
                        }

                        String[] genders = getResources().getStringArray(R.array.arrays_genders);
                        mTcSex.setText(gender == 1 ? genders[1] : genders[0]);
                        showToast("更新性别成功");

                        // The local copy and the session change only after the server accepts, so
                        // a failure leaves both at the old gender.
                        mUser.setGender(gender);
                        mSession.updateUserInfo(mUser);
                    }
                });
        mSubscription.add(subscription);
    }

    @OnClick(R.id.btn_birthday)
    public void changeBirthday() {
        // 跟换生日
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        if (resultCode == RESULT_OK) {
            if(requestCode == Crop.REQUEST_PICK) {
                // The crop target is a new cache file named from the class name, "_cropped_" and
                // the current millisecond, so each crop gets its own file.
                Uri destination = Uri.fromFile(new File(getCacheDir(), getClass().getSimpleName() + "_cropped_" + System.currentTimeMillis()));
                // asSquare forces a 1:1 crop, and its result returns with Crop.REQUEST_CROP.
                Crop.of(result.getData(), destination).asSquare().start(this);
            } else if(requestCode == Crop.REQUEST_CROP) {
                Uri  uri = Crop.getOutput(result);
                // The cropped file is previewed at once; the upload callbacks put the old avatar
                // back if the change does not go through.
                Glide.with(this).load(uri).centerCrop().dontAnimate().into(mAvatar);
                mAvatarUrl = uri.getPath();

                // 更新头像
                updateAvatar(mAvatarUrl);
            }
            super.onActivityResult(requestCode, resultCode, result);
        }
    }

    /**
     * Uploads the cropped file and then sends the resulting avatar URL to the server, chained with
     * flatMap so the second call starts only after the upload delivers its URL.
     */
    private void updateAvatar(final String avatarUrl) {
        showWaitDialog(true);
        TypedFile typedFile = new TypedFile("image/*", new File(avatarUrl));
        // The pair is built for this uid, and its first and second values are passed to
        // uploadAvatar in that order.
        Pair<String, String> avatarPS = UpYunUtils.getAvatarPolicyAndSignature(mSession.getUid());
        mSubscription.add(
                mPhotoService.uploadAvatar("mi-user-avatar1", avatarPS.first, avatarPS.second, typedFile)
                        .flatMap(new Func1<UploadPhotoResponese, Observable<BaseResponse>>() {
                            @Override public Observable<BaseResponse> call(UploadPhotoResponese uploadPhotoResponese) {
                                // mAvatarUrl switches here from the local path to the full URL
                                // built from the uploaded path, and the success branch later saves
                                // it.
                                mAvatarUrl = Constants.getAvatarUrl(uploadPhotoResponese.getUrl());
                                return mApi.updateAvatar(mAvatarUrl);
                            }
                        })
                        .compose(RxJava.<BaseResponse>applySchedulersIO())
                        .subscribe(new BaseSubscriber<BaseResponse>(){
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                showWaitDialog(false);
                                // Reloads the last saved avatar because the cropped image was
                                // already shown as a preview.
                                Glide.with(MyPersonInfoActivity.this)
                                        .load(mUser.getAvatar1())
                                        .centerCrop()
                                        .dontAnimate()
                                        .into(mAvatar);
                                showToast("更改头像失败，请重试");
                            }

                            @Override
                            public void onNext(BaseResponse response) {
                                super.onNext(response);
                                showWaitDialog(false);
                                if (response.getResult() != 1) {
                                    showToast(response.getMsg());
                                    // A refused update also reloads the saved avatar over the
                                    // preview.
                                    Glide.with(MyPersonInfoActivity.this)
                                            .load(mUser.getAvatar1())
                                            .centerCrop()
                                            .dontAnimate()
                                            .into(mAvatar);
                                } else {
                                    // The stored value is the uploaded URL that was sent to the server.
                                    mUser.setAvatar1(mAvatarUrl);
                                    mSession.updateUserInfo(mUser);
                                    // 更新me界面的头像
                                    RxBus.getDefault().post(new BusProvider.MeUpdateEvent());
                                }
                            }
                        }));
    }

    @OnClick(R.id.btn_nick)
    public void changeNick() {
        // 更改昵称
        if(mUser == null) return;

        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder
                .title("更改昵称")
                .inputType(InputType.TYPE_CLASS_TEXT)
                .inputRange(0, 10)
                .input(getString(R.string.action_input_nick), mUser.getUsername(), false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        String newNick = input.toString();
                        onChangeNick(newNick);
                    }
                });
        builder.build().show();
    }

    private void onChangeNick(final String newNick) {
        // Only the username changes; codename, avatar and gender are resent from mUser. Unlike the
        // gender change, no wait dialog is shown.
        mSubscription.add(mApi.updatePersonInfo(
                mUser.getCodename(), newNick, mUser.getAvatar1(), mUser.getGender())
                .compose(RxJava.<BaseResponse>applySchedulersIO())
                .subscribe(new BaseSubscriber<BaseResponse>(){
                    @Override public void onError(Throwable e) {
                        super.onError(e);
                        // mUser still holds the old name here, so the label goes back to the saved
                        // value.
                        mTcNick.setText(mUser.getUsername());
                        showToast("更新昵称失败，请重试");
                    }

                    @Override
                    public void onNext(final BaseResponse response) {
                        super.onNext(response);
                        if(response.getResult() != 1) {
                            showToast(response.getMsg());
                        } else {
                            mTcNick.setText(newNick);
                            mUser.setUsername(newNick);
                            mSession.updateUserInfo(mUser);
                            showToast("更新昵称成功");
                            // 更新me界面的昵称
                            RxBus.getDefault().post(new BusProvider.MeUpdateEvent());
                        }
                    }
                }));
    }

    @OnClick(R.id.btn_command)
    public void changeCommand() {
        // 更改口令
        if(mUser == null) return;

        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder
                .title("更改口令")
                .inputType(InputType.TYPE_CLASS_TEXT)
                .inputRange(0, 15)
                .input(getString(R.string.action_input_command), mUser.getCodename(), false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        String newCodeName = input.toString();
                        onChangeCommand(newCodeName);
                    }
                });
        builder.build().show();
    }

    private void onChangeCommand(final String newCodeName) {
        // The other three fields are read from mUser before the request, so the codename is the
        // only value that differs from the stored profile.
        String userName = mUser.getUsername();
        String avatar1 = mUser.getAvatar1();
        int gender = mUser.getGender();
        Subscription subscription = mApi.updatePersonInfo(newCodeName, userName, avatar1, gender)
                .compose(RxJava.<BaseResponse>applySchedulersIO())
                .subscribe(new BaseSubscriber<BaseResponse>(){
                    @Override public void onError(Throwable e) {
                        super.onError(e);
                        // mUser is only changed on success, so this puts the label back to the
                        // saved codename.
                        mTcCommand.setText(mUser.getCodename());
                        showToast("更新口令失败，请重试");
                    }

                    @Override
                    public void onNext(final BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        if(baseResponse.getResult() != 1) {
                            showToast(baseResponse.getMsg());
                        } else {
                            // The codename is written to mUser and the session only on result 1,
                            // before the label and the bus event.
                            mUser.setCodename(newCodeName);
                            mSession.updateUserInfo(mUser);
                            mTcCommand.setText(newCodeName);
                            showToast("更新口令成功");
                            // 更新me界面的口令
                            RxBus.getDefault().post(new BusProvider.MeUpdateEvent());
                        }
                    }
                });
        mSubscription.add(subscription);
    }
}
