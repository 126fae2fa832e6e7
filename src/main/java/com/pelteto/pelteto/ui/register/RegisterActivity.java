/*
 * Hosts the register or reset-password flow as a stack of fragments in one container and switches
 * steps when a RegisterEvent arrives on the RxBus. onCreate shows the get-code step on a fresh
 * start, then subscribes to the bus, so that fragments can post events of type 2 or 3 to move
 * forward. The subscription is released in onDestroy.
 */
package com.pelteto.pelteto.ui.register;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.pelteto.pelteto.R;
import com.pelteto.pelteto.bus.BusProvider;
import com.pelteto.pelteto.bus.RxBus;
import com.pelteto.pelteto.ui.base.BaseActivity;
import com.pelteto.pelteto.utils.RxJava;

import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

public class RegisterActivity extends BaseActivity {

    /**
     * Mode values passed in the intent extra "type"; GetCodeFragment reads the extra to pick its
     * request and to decide whether to check the code locally.
     */
    public static final int TYPE_REGISTER = 0;
    public static final int TYPE_RESET_PASSWORD = 1;

    @Bind(R.id.container)
    protected FrameLayout mContainer;

    private Subscription mSubscribe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().inject(this);
        setContentView(R.layout.activity_register);
        BusProvider.RegisterEvent defaultEvent = new BusProvider.RegisterEvent(1);
        // A restored activity gets its fragments back from the saved state.
        if (savedInstanceState == null) {
            switchUI(defaultEvent);
        }
        mSubscribe = RxBus.getDefault().toObservable().ofType(BusProvider.RegisterEvent.class)
                .filter(new Func1<BusProvider.RegisterEvent, Boolean>() {
                    @Override
                    public Boolean call(BusProvider.RegisterEvent registerEvent) {
                        // Type 0 events are dropped here; types 1 to 3 go to switchUI, and any
                        // other value matches no case there and does nothing.
                        return registerEvent.getType() != 0;
                    }
                })
                .subscribe(new Action1<BusProvider.RegisterEvent>() {
                    @Override
                    public void call(BusProvider.RegisterEvent registerEvent) {
                        switchUI(registerEvent);
                    }
                });
    }

    // Event types: 1 = get code, 2 = fill password, 3 = fill person info
    private void switchUI(BusProvider.RegisterEvent registerEvent) {
        switch (registerEvent.getType()) {
            case 1:
                // The first step is not put on the back stack, so pressing back from it leaves the
                // activity rather than showing an empty container.
                Fragment fragment = new GetCodeFragment();
                getSupportFragmentManager()
                        .beginTransaction()
                        .add(R.id.container, fragment)
                        .commit();
                break;

            case 2:
                // Later steps are added on top instead of replacing, so popping the back stack
                // returns to the previous step, which is still in the container.
                Fragment fillPasswordFragment = FillPasswordFragment.newInstance(registerEvent.phone, registerEvent.code);
                getSupportFragmentManager()
                        .beginTransaction()
                        .add(R.id.container, fillPasswordFragment)
                        .addToBackStack("sms")
                        .commit();
                break;

            case 3:
                // Carries forward the phone and code, plus the password held by the event.
                Fragment infoFragment = FillPersonInfoFragment.newInstance(registerEvent.phone, registerEvent.code, registerEvent.password);
                getSupportFragmentManager()
                        .beginTransaction()
                        .add(R.id.container, infoFragment)
                        .addToBackStack("password")
                        .commit();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes the bus subscription to RxJava.unsubscribe so this destroyed activity stops
        // handling register events.
        RxJava.unsubscribe(mSubscribe);
    }
}
