/*
 * Collects a nickname, a codename and a cropped avatar, then drives sign-up through the controller
 * as a chain of steps. The toolbar's next item calls fillPersonInfo. Once checkInfo passes, the
 * avatar is uploaded, and finishUploadAvatar registers with the phone and password from the
 * arguments. finishRegister then sends the codename and the uploaded avatar URL, and
 * finishUpdatePersonInfo opens the main screen. user, mTempAvatar and mOnlineAvatar carry state
 * between these callbacks, so a retry after a successful registration goes straight to the update.
 */
package com.pelteto.pelteto.ui.register;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.pelteto.pelteto.R;
import com.pelteto.pelteto.data.bean.User;
import com.pelteto.pelteto.ui.base.BaseMVPFragment;
import com.soundcloud.android.crop.Crop;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

import rx.functions.Action1;
import rx.functions.Func1;

public class FillPersonInfoFragment extends BaseMVPFragment<IFillPersonInfoFragmentView, FillPersonInfoFragmentController> implements IFillPersonInfoFragmentView {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.iv_Avatar)
    CircleImageView mIvAvatar;
    @Bind(R.id.tv_nick)
    EditText mTvNick;
    @Bind(R.id.tv_command)
    EditText mTvCommand;

    /**
     * Stays null until registration succeeds; fillPersonInfo uses it to choose between the full
     * chain and the update step alone.
     */
    private User user;
    /**
     * Local path of the cropped image, set in onActivityResult; checkInfo refuses to continue
     * while it is empty.
     */
    private String mTempAvatar = null;
    /**
     * URL returned by the avatar upload, reused by the update step on every later attempt.
     */
    private String mOnlineAvatar = null;

    /**
     * Puts the values from the earlier sign-up screens into the arguments; finishUploadAvatar
     * reads phone and password back, with an empty string as the default.
     */
    public static Fragment newInstance(String phone, String code, String password) {
        FillPersonInfoFragment fragment = new FillPersonInfoFragment();
        Bundle data = new Bundle();
        data.putString("phone", phone);
        data.putString("code", code);
        data.putString("password", password);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public Class<FillPersonInfoFragmentController> getViewModelClass() {
        return FillPersonInfoFragmentController.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injecting the controller here gives it its services before the user can start any
        // request.
        getAppComponent().inject(this);
        getAppComponent().inject(getViewModel());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_fill_person_info, container, false);
    }


    @Override
    protected void bindEvent() {
        // Reuses the register menu and retitles its next item, so that same action completes the
        // form.
        mToolbar.inflateMenu(R.menu.menu_register);
        mToolbar.getMenu().findItem(R.id.action_next).setTitle("完成");
        mToolbar.setTitle("填写基本资料");
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Only the next item is consumed; any other item is reported as unhandled.
                boolean handled = false;
                if (item.getItemId() == R.id.action_next) {
                    fillPersonInfo();
                    handled = true;
                }
                return handled;
            }

        });

        // Caps the nickname at 10 characters. Blank input is ignored, and any other input is
        // trimmed and measured. For example, a 12-letter entry shows the toast and is cut to its
        // first 10 letters with the cursor at the end. The setText emits again with length 10,
        // which passes untouched. Because the trimmed value is written back, surrounding spaces
        // are dropped when cutting.
        addSubscription(RxTextView.textChanges(mTvNick)
                .filter(new Func1<CharSequence, Boolean>() {
                    @Override
                    public Boolean call(CharSequence onTextChangeEvent) {
                        return onTextChangeEvent != null && !onTextChangeEvent.toString().trim().equals("");
                    }
                })
                .map(new Func1<CharSequence, String>() {
                    @Override
                    public String call(CharSequence onTextChangeEvent) {
                        return onTextChangeEvent.toString().trim();
                    }
                })
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String input) {
                        if (input.length() > 10) {
                            showToast(getString(R.string.msg_nick_max, 10));
                            mTvNick.setText(input.substring(0, 10));
                            mTvNick.setSelection(10);
                        }
                    }
                }));

        // Same cap for the codename at 15, except the value is measured untrimmed, so spaces count
        // toward the limit and are kept when cutting.
        addSubscription(RxTextView.textChanges(mTvCommand)
                .filter(new Func1<CharSequence, Boolean>() {
                    @Override
                    public Boolean call(CharSequence onTextChangeEvent) {
                        return onTextChangeEvent != null && !onTextChangeEvent.toString().trim().equals("");
                    }
                })
                .map(new Func1<CharSequence, String>() {
                    @Override
                    public String call(CharSequence onTextChangeEvent) {
                        return onTextChangeEvent.toString();
                    }
                })
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String input) {
                        if (input.length() > 15) {
                            showToast(getString(R.string.msg_command_max, 15));
                            mTvCommand.setText(input.substring(0, 15));
                            mTvCommand.setSelection(15);
                        }
                    }
                }));
        // Attaching the view to the controller lets its getView() callbacks reach this fragment.
        getViewModel().bindView(this);
    }


    @OnClick(R.id.btn_avatar)
    public void changeAvatar() {
        // Opens the image picker; its result returns to onActivityResult with Crop.REQUEST_PICK.
        Crop.pickImage(getContext(), this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == Crop.REQUEST_PICK) {
                // The crop target is a new file in the cache directory, named by class and current
                // time so that each crop gets its own path.
                File cacheDir = getContext().getCacheDir();
                Uri outputUri = Uri.fromFile(new File(cacheDir, this.getClass().getSimpleName() + "_cropped_" + System.currentTimeMillis()));
                // Forces a square crop; the result comes back with Crop.REQUEST_CROP.
                Crop.of(data.getData(), outputUri).asSquare().start(getActivity(), this);
            } else if (requestCode == Crop.REQUEST_CROP) {
                Uri output = Crop.getOutput(data);
                // Only the local path is kept here; the upload waits until the form is submitted.
                mTempAvatar = output.getPath();
                Glide.with(this)
                        .load(mTempAvatar)
                        .centerCrop()
                        .dontAnimate()
                        .into(mIvAvatar);
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    protected void fillPersonInfo() {
        String codeName = mTvCommand.getText().toString();
        String nick = mTvNick.getText().toString();

        if (getViewModel().checkInfo(codeName, nick, mTempAvatar)) {
            // Not registered yet: upload the avatar first, registration follows
            if (user == null) {
                getViewModel().uploadAvatar(mTempAvatar);
            } else {
                // Registration already succeeded on an earlier attempt, so only the profile update
                // is retried, with the URL uploaded then.
                getViewModel().updatePersonInfo(user, codeName, mOnlineAvatar);
            }
        }
    }

    @Override
    public void finishUploadAvatar(String avatarUrl) {
        mOnlineAvatar = avatarUrl;
        // Registration sends only phone, password and nickname; gender and codename go as empty
        // strings, and the codename is set afterwards by updatePersonInfo.
        String phone = getArguments().getString("phone", "");
        String password = getArguments().getString("password", "");
        String nick = mTvNick.getText().toString().trim();
        getViewModel().register(phone, password, nick, "", "");
    }

    @Override
    public void finishRegister(User user) {
        // Storing the user makes a later fillPersonInfo skip the upload and registration steps.
        this.user = user;
        String codeName = mTvCommand.getText().toString().trim();
        getViewModel().updatePersonInfo(user, codeName, mOnlineAvatar);
    }

    @Override
    public void finishUpdatePersonInfo() {
        // Leaves the registration flow by opening the main screen and closing this activity.
        getNavigator().toMain();
        getActivity().finish();
    }

}
