/*
 * Shows a start image picked from the market string that PackerNg reads, while SplashController
 * decides where to go next. Each ISplashView callback asks the navigator for the matching screen
 * and then finishes this activity.
 */
package com.pelteto.pelteto.ui.splash;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.Bind;

import com.mcxiaoke.packer.helper.PackerNg;
import com.pelteto.pelteto.R;
import com.pelteto.pelteto.data.Session;
import com.pelteto.pelteto.ui.base.BaseMVPActivity;

import javax.inject.Inject;

public class SplashActivity extends BaseMVPActivity<ISplashView, SplashController> implements ISplashView {

    @Inject
    Session mSession;

    @Bind(R.id.bg)
    ImageView imageView;

    @Override
    public Class<SplashController> getViewModelClass() {
        return SplashController.class;
    }

    @Override
    protected boolean enableToolbarTranslucent() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);

        // The view model is injected here too, so its Session, preferences and StartUp are set
        // before setModelView is called.
        getAppComponent().inject(this);
        getAppComponent().inject(getViewModel());

        setContentView(R.layout.activity_splash);
        setModelView(this);

        // Example: "qq" and "pp" each pick their own background; any other value, including the
        // default passed here, uses the plain one.
        String market = PackerNg.getMarket(this, "");

        if (market.equals("qq")) {
            imageView.setImageResource(R.drawable.bg_launching_qq);
        } else if (market.equals("pp")) {
            imageView.setImageResource(R.drawable.bg_launching_pp);
        } else {
            imageView.setImageResource(R.drawable.bg_launching);
        }

    }

    @Override
    public void showLoginView() {
        getNavigator().toLogin();
        // Finishing after navigating keeps the splash screen out of the back stack, so Back from
        // the next screen does not return here.
        finish();
    }

    @Override
    public void showMainView() {
        getNavigator().toMainSimply();
        finish();
    }

    @Override
    public void showFillInfoView() {
        getNavigator().toUpdateInfo();
        finish();
    }

    @Override
    public void showGuardView() {
        getNavigator().toGuardView();
        finish();
    }
}
