/*
 * View contract for a person detail screen that receives a User to display.
 */
package com.pelteto.pelteto.ui.person;

import com.pelteto.pelteto.data.bean.User;
import com.pelteto.pelteto.ui.base.BaseView;

public interface IPersonDetailView extends BaseView {

  void setPersonInfo(User user);
}
