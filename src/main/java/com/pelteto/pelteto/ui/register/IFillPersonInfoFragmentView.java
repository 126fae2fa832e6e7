/*
 * Callbacks a person-info screen receives when an avatar upload, a profile update or a
 * registration finishes.
 */
package com.pelteto.pelteto.ui.register;

import com.pelteto.pelteto.data.bean.User;
import com.pelteto.pelteto.ui.base.BaseView;

public interface IFillPersonInfoFragmentView extends BaseView {

    void finishUploadAvatar(String avatarUrl);

    void finishUpdatePersonInfo();

    void finishRegister(User user);
}
