/*
 * Shows another user's avatar, nickname and code name, taken from the User in the launching
 * intent, and lets the current user send a friend request with a typed message. onCreate reads the
 * User and closes at once if it is absent; otherwise it injects the controller, inflates the
 * layout, binds the views and passes itself to setModelView. The button opens an input dialog
 * whose text goes to the controller. The controller calls showAddSuccessView when the server
 * accepts the request.
 */
package com.pelteto.pelteto.ui.person;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.pelteto.pelteto.R;
import com.pelteto.pelteto.data.bean.User;
import com.pelteto.pelteto.ui.base.BaseMVPActivity;

public class AddFriendActivity extends BaseMVPActivity<IAddFriendView, AddFriendController>
    implements IAddFriendView {

  @Bind(R.id.iv_Avatar) ImageView mIvAvatar;
  @Bind(R.id.tv_Nick) TextView mTvNick;
  @Bind(R.id.tv_command) TextView mTvCommand;
  @Bind(R.id.btn_add) Button mBtnAdd;

  private User mUser;

  @Override
  public Class<AddFriendController> getViewModelClass() {
    return AddFriendController.class;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without a "user" extra the activity finishes without inflating a layout or binding views.
    mUser = (User) getIntent().getSerializableExtra("user");
    if (mUser == null) {
      finish();
    } else {
      // Injection runs before setModelView, so the controller's Api is set before any request can
      // be made.
      getAppComponent().inject(getViewModel());
      setContentView(R.layout.activity_add_friend);
      ButterKnife.bind(this);
      setModelView(this);
    }
  }

  @Override
  protected void bindEvent() {
    super.bindEvent();

    // bindEvent reads mUser and the bound fields, so it only works after onCreate's else branch
    // has run. If the avatar fails to load, the launcher icon is shown instead.
    Glide.with(this)
        .load(mUser.getAvatar1())
        .centerCrop()
        .dontAnimate()
        .error(R.drawable.ic_launcher)
        .into(mIvAvatar);

    mTvNick.setText(mUser.getUsername());
    mTvCommand.setText(mUser.getCodename());

    mBtnAdd.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        new MaterialDialog.Builder(AddFriendActivity.this)
            .title(R.string.tip_input_something)
            .inputType(InputType.TYPE_CLASS_TEXT)
            .input("", "", new MaterialDialog.InputCallback() {
              @Override public void onInput(MaterialDialog dialog, CharSequence input) {
                // The text is sent as typed with the target user's id; an empty input is sent as
                // an empty string.
                getViewModel().addFriend(mUser.getId(), input.toString());
              }
            }).build().show();
      }
    });
  }

  /**
   * Shows the success toast, then closes the screen.
   */
  @Override public void showAddSuccessView() {
    showToast(R.string.tip_apply_success);
    finish();
  }
}
