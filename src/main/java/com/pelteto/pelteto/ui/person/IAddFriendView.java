/*
 * View contract for the add-friend screen: a success callback and a text toast.
 */
package com.pelteto.pelteto.ui.person;

import com.pelteto.pelteto.ui.base.BaseView;

public interface IAddFriendView extends BaseView {

  void showAddSuccessView();

  @Override void showToast(String msg);
}
