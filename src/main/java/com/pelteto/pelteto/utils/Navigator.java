/*
 * Starts the app's screens from one activity, building each Intent against the activity passed in.
 * Some routes clear the task: login and the main screen start fresh with NEW_TASK and CLEAR_TASK.
 * Others simply push a screen on top. toMainOrUpdateInfo picks between the main screen and profile
 * completion based on the user. Extras are passed under plain string keys, and the receiving
 * screen has to read the same literal. Picture picking uses startActivityForResult, so the result
 * returns to this activity under the caller's request code.
 */
package com.pelteto.pelteto.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.pelteto.pelteto.data.bean.User;
import com.pelteto.pelteto.ui.login.FillPersonInfoActivity;
import com.pelteto.pelteto.ui.login.LoginActivity;
import com.pelteto.pelteto.ui.main.MainActivity;
import com.pelteto.pelteto.ui.message.MessageListActivity;
import com.pelteto.pelteto.ui.mood.MoodDetailActivity;
import com.pelteto.pelteto.ui.mood.NewMoodActivity;
import com.pelteto.pelteto.ui.person.AddFriendActivity;
import com.pelteto.pelteto.ui.person.MyPersonInfoActivity;
import com.pelteto.pelteto.ui.person.OtherPersonInfoActivity;
import com.pelteto.pelteto.ui.register.RegisterActivity;
import com.pelteto.pelteto.ui.register.RegisterActivity2;
import com.pelteto.pelteto.ui.setting.FeedBackActivity;
import com.pelteto.pelteto.ui.setting.SettingsActivity;
import com.pelteto.pelteto.ui.splash.GuardActivity;

import java.util.ArrayList;

/**
 * Activity 路由器
 */
public class Navigator {

    private final Activity mActivity;

    public Navigator(Activity activity) {
        mActivity = activity;
    }

    private Intent intent(Class<?> target) {
        return new Intent(mActivity, target);
    }

    private void start(Intent intent) {
        mActivity.startActivity(intent);
    }

    public void toLogin() {
        // CLEAR_TASK with NEW_TASK removes every activity already in the task, so Back from login
        // leaves the app.
        start(intent(LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    public void toMain() {
        start(intent(MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    /**
     * Unlike toMain, this keeps the back stack, so Back returns to the caller.
     */
    public void toMainSimply() {
        start(intent(MainActivity.class));
    }

    public void toMainPage(int page) {
        // SINGLE_TOP lets an existing MainActivity at the top receive this intent with its page
        // extra instead of a new copy starting.
        start(intent(MainActivity.class).putExtra("page", page).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    public void toGuardView() {
        start(intent(GuardActivity.class));
    }

    public void toUpdateInfo() {
        start(intent(FillPersonInfoActivity.class));
    }

    /**
     * 登录或注册之后: 没有口令或昵称的用户先补全资料
     */
    public void toMainOrUpdateInfo(User user) {
        // The user must be non-null. Either an empty codename or an empty username, including
        // null, sends the user to profile completion; only both present goes to main.
        if (Strings.isEmpty(user.getCodename()) || Strings.isEmpty(user.getUsername())) {
            toUpdateInfo();
        } else {
            toMain();
        }
    }

    public void toRegister() {
        start(intent(RegisterActivity.class));
    }

    public void toRegisterByEmail() {
        start(intent(RegisterActivity2.class));
    }

    public void toResetPassword() {
        // The same RegisterActivity screen serves both sign-up and password reset; only this type
        // extra tells them apart.
        start(intent(RegisterActivity.class).putExtra("type", RegisterActivity.TYPE_RESET_PASSWORD));
    }

    public void toNewMood() {
        start(intent(NewMoodActivity.class));
    }

    public void toCheckMessage(int count) {
        start(intent(MessageListActivity.class).putExtra("count", count));
    }

    public void toMyDetailInfo() {
        start(intent(MyPersonInfoActivity.class));
    }

    public void toCheckPersionInfo(long uid) {
        start(intent(OtherPersonInfoActivity.class).putExtra("uid", uid));
    }

    public void toMoodDetail(long uid, long mid) {
        start(intent(MoodDetailActivity.class).putExtra("uid", uid).putExtra("mid", mid));
    }

    public void toAddFriend(User user) {
        // putExtra only accepts the user here because User is Serializable or Parcelable.
        start(intent(AddFriendActivity.class).putExtra("user", user));
    }

    public void toSetting() {
        start(intent(SettingsActivity.class));
    }

    public void toFeedBack() {
        start(intent(FeedBackActivity.class));
    }

    public void toSelectPicture(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        mActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * 用系统的图片查看器看大图
     */
    public void toCheckAvatar(String url) {
        // A null or empty url does nothing instead of starting an intent with no data.
        if (Strings.notEmpty(url)) {
            start(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), "image/*"));
        }
    }

    public void toImageGallery(ArrayList<String> urls, int position) {
        // Only the image at position is opened; position must be a valid index into urls, or get
        // throws IndexOutOfBoundsException.
        toCheckAvatar(urls.get(position));
    }
}
