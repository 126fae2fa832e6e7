/*
 * Picks the next screen once a view is bound. It pairs the current user with whether the stored
 * "guard" value is below 10002, waits briefly, then calls one ISplashView method. The guard check
 * wins over login state. After it, missing auth info or a zero id means login, a missing codename
 * means the info form, and anything else means the main screen. Clearing the view cancels a
 * pending choice.
 */
package com.pelteto.pelteto.ui.splash;

import android.content.SharedPreferences;
import android.util.Pair;

import com.pelteto.pelteto.data.Once;
import com.pelteto.pelteto.data.Session;
import com.pelteto.pelteto.data.StartUp;
import com.pelteto.pelteto.data.bean.User;
import com.pelteto.pelteto.utils.BaseSubscriber;
import com.pelteto.pelteto.utils.RxJava;
import com.pelteto.pelteto.utils.Strings;

import eu.inloop.viewmodel.AbstractViewModel;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func2;

public class SplashController extends AbstractViewModel<ISplashView> {

    @Inject
    Session mSession;
    @Inject
    SharedPreferences mPreferences;
    @Inject
    StartUp mStartUp;

    private Subscription mSubscription;

    @Override
    public void bindView(ISplashView view) {
        super.bindView(view);
        // A rebind replaces the pending choice, so only one navigation runs.
        RxJava.unsubscribe(mSubscription);

        // The user and Once are read at bind time, so later changes do not affect this decision.
        final Observable<User> userInfo = Observable.just(mSession.getUserInfo());
        final Observable<Once> once = Observable.just(new Once(mPreferences));

        // combineLatest over two single-value sources emits exactly one pair. It is delayed 2
        // seconds on the first run and 2 milliseconds once mStartUp.hasInit is set, which onNext
        // does.
        mSubscription = Observable.combineLatest(userInfo, once, new Func2<User, Once, Pair<User, Boolean>>() {
                    @Override
                    public Pair<User, Boolean> call(User user, Once once) {
                        long guard = once.get("guard");

                        // Example: a stored 10001 gives true and opens the guard screen; 10002
                        // gives false and moves on to the user checks.
                        return new Pair<>(user, guard < 10002);
                    }
                }).delay(2, mStartUp.hasInit ? TimeUnit.MILLISECONDS : TimeUnit.SECONDS)
                  .compose(RxJava.<Pair<User, Boolean>>applySchedulersIO())
                  .subscribe(new BaseSubscriber<Pair<User, Boolean>>() {
                      @Override
                      public void onNext(Pair<User, Boolean> result) {
                          // Set before navigating, so later binds against the same StartUp wait
                          // only 2 milliseconds.
                          mStartUp.hasInit = true;
                          if (result.second) {
                              getView().showGuardView();
                          } else {
                              User user = result.first;

                              // Either an empty auth string or id 0 counts as signed out.
                              if (Strings.isEmpty(user.getAuthInfo()) || user.getId() == 0) {
                                  getView().showLoginView();
                              } else {
                                  if (Strings.isEmpty(user.getCodename())) {
                                      getView().showFillInfoView();
                                  } else {
                                      getView().showMainView();
                                  }
                              }
                          }
                      }
                  });
    }

    @Override
    public void clearView() {
        super.clearView();
        // Cancels a pending choice, so no screen is opened for a view that has gone.
        RxJava.unsubscribe(mSubscription);
    }
}
