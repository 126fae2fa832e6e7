/*
 * An email registration form keeps its register button enabled only while email, password and
 * repeat are all filled and the two passwords match. On submit it checks the fields again before
 * passing them to the RegisterController view model. The controller reports back through
 * IRegisterView: a failure shows the server message, and success navigates on with the session's
 * user info and closes this screen. onCreate injects both the activity and its view model and then
 * links them with setModelView; bindEvent wires the button state and the clicks.
 */
package com.pelteto.pelteto.ui.register;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.Bind;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.pelteto.pelteto.Constants;
import com.pelteto.pelteto.R;
import com.pelteto.pelteto.data.Session;
import com.pelteto.pelteto.data.net.response.BaseResponse;
import com.pelteto.pelteto.ui.base.BaseMVPActivity;
import com.pelteto.pelteto.utils.Strings;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func3;

public class RegisterActivity2 extends BaseMVPActivity<IRegisterView, RegisterController> implements
        IRegisterView {

    @Inject
    Session mSession;

    @Bind(R.id.edit_regiser_email)
    EditText mEmailEdit;

    @Bind(R.id.edit_regiser_password)
    EditText mPasswordEdit;

    @Bind(R.id.edit_regiser_repeat_pw)
    EditText mPasswordRepeatEdit;

    @Bind(R.id.edit_regiser_nick)
    EditText mNickEdit;

    @Bind(R.id.edit_gender)
    ToggleButton mGenderEdit;

    @Bind(R.id.edit_regiser_command)
    EditText mCommandEdit;

    @Bind(R.id.button_regiser)
    Button mRegisterBtn;

    /**
     * Accepts a local part of letters, digits, underscore, hyphen and dot. After the @ comes
     * either a bracketed three-number prefix or one or more dotted labels, and the address ends in
     * 2 to 4 letters or 1 to 3 digits with an optional closing bracket.
     */
    private Pattern pattern = Pattern.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register2);
        getAppComponent().inject(this);
        // The view model returned by getViewModel is injected separately from the activity.
        getAppComponent().inject(getViewModel());
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        setModelView(this);
    }

    @Override
    public Class<RegisterController> getViewModelClass() {
        return RegisterController.class;
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // combineLatest emits only after all three fields have emitted, and textChanges emits each
        // field's current text on subscribe, so the button state is set at once: empty fields give
        // false.
        addSubscription(
                Observable.combineLatest(RxTextView.textChanges(mEmailEdit),
                        RxTextView.textChanges(mPasswordEdit),
                        RxTextView.textChanges(mPasswordRepeatEdit),
                        new Func3<CharSequence, CharSequence, CharSequence, Boolean>() {
                            @Override
                            public Boolean call(CharSequence onEmailChangeEvent, CharSequence onPasswordChangeEvent, CharSequence onPwRepeatChangeEvent) {
                                String email = onEmailChangeEvent.toString().trim();
                                String password = onPasswordChangeEvent.toString().trim();
                                String passwordRepeat = onPwRepeatChangeEvent.toString().trim();

                                // Example: email "x", password "pw1" and repeat " pw1 " trim to
                                // three non-empty, equal passwords and enable the button; an empty
                                // repeat or "pw2" disables it. The email format is not checked
                                // here.
                                boolean fillIn = !((!Strings.notEmpty(email))
                                        || !Strings.notEmpty(password)
                                        || !Strings.notEmpty(passwordRepeat));

                                boolean samePassword = password.equals(passwordRepeat);

                                return fillIn && samePassword;
                            }
                        })
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean enable) {
                                mRegisterBtn.setEnabled(enable);
                            }
                        }));

        // Clicks go through register, which repeats the checks because the menu's next item
        // reaches it whatever the button's enabled state.
        addSubscription(RxView.clicks(mRegisterBtn)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void onClickEvent) {
                        register();
                    }
                }));
    }

    private void register() {
        String email = mEmailEdit.getText().toString().trim();
        if (Strings.isEmpty(email)) {
            Toast.makeText(this, "请填写邮箱地址", Toast.LENGTH_SHORT).show();
            return;
        } else {
            // matches requires the whole trimmed string to fit the pattern, not just part of it.
            Matcher emailMatcher = pattern.matcher(email);
            boolean isEmail = emailMatcher.matches();
            if (!isEmail) {
                Toast.makeText(this, "邮箱地址有误", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        String password = mPasswordEdit.getText().toString().trim();
        if (Strings.isEmpty(password)) {
            Toast.makeText(this, "请填写密码", Toast.LENGTH_SHORT).show();
            return;
        }

        String repassword = mPasswordRepeatEdit.getText().toString().trim();
        if (Strings.isEmpty(repassword)) {
            Toast.makeText(this, "请再一次填写密码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!repassword.equals(password)) {
            Toast.makeText(this, "两次填写的密码不一致", Toast.LENGTH_SHORT).show();
            return;
        }

        // Nickname and command are optional and are passed on as possibly empty strings.
        String nick = mNickEdit.getText().toString().trim();
        String command = mCommandEdit.getText().toString().trim();
        // A checked toggle means MAN and an unchecked one means WOMAN, each sent in the enum's
        // string form.
        String gender = mGenderEdit.isChecked() ? Constants.GENDER.MAN.toString() : Constants.GENDER.WOMAN.toString();
        getViewModel().register(email, password, nick, gender, command);
    }

    @Override
    public void showRegisterFailView(BaseResponse result) {
        Toast.makeText(this, result.getMsg(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMainView() {
        // Navigation uses the user info the session already holds; finish then closes this screen.
        getNavigator().toMainOrUpdateInfo(mSession.getUserInfo());
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_register, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The next item submits the form just like the button; super still runs for every item.
        if (item.getItemId() == R.id.action_next) {
            register();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // After the default back handling it calls toLogin on the navigator and finishes this
        // screen.
        super.onBackPressed();
        getNavigator().toLogin();
        finish();
    }
}
