/*
 * Defines the Dagger component that builds the object graph from AppModule and fills the @Inject
 * members of objects it does not create itself. A caller holds one component instance and passes
 * an existing object to the matching inject overload. The generated implementation then assigns
 * that object's injected fields and methods from the module's bindings. Every object injected
 * through the same component instance shares that instance's scoped bindings, which is how
 * AppModule state reaches multiple screens, controllers, adapters and the service.
 */
package com.pelteto.pelteto.di;

import com.pelteto.pelteto.App;
import com.pelteto.pelteto.service.TaskService;
import com.pelteto.pelteto.ui.login.FillPersonInfoActivity;
import com.pelteto.pelteto.ui.login.FillPersonInfoController;
import com.pelteto.pelteto.ui.login.LoginActivity;
import com.pelteto.pelteto.ui.login.LoginController;
import com.pelteto.pelteto.ui.main.MainActivity;
import com.pelteto.pelteto.ui.main.friends.FriendListController;
import com.pelteto.pelteto.ui.main.friends.FriendListFragment;
import com.pelteto.pelteto.ui.main.timeline.TimeLineAdapter;
import com.pelteto.pelteto.ui.main.timeline.TimeLineController;
import com.pelteto.pelteto.ui.main.timeline.TimelineFragment;
import com.pelteto.pelteto.ui.message.MessageController;
import com.pelteto.pelteto.ui.message.MessageListAdapter;
import com.pelteto.pelteto.ui.mood.MoodDetailActivity;
import com.pelteto.pelteto.ui.mood.MoodDetailController;
import com.pelteto.pelteto.ui.mood.MoodDetailFragment;
import com.pelteto.pelteto.ui.mood.NewMoodActivity;
import com.pelteto.pelteto.ui.mood.NewMoodController;
import com.pelteto.pelteto.ui.person.AddFriendActivity;
import com.pelteto.pelteto.ui.person.AddFriendController;
import com.pelteto.pelteto.ui.person.MoodLineController;
import com.pelteto.pelteto.ui.person.MoodLineFragment;
import com.pelteto.pelteto.ui.person.MyPersonInfoActivity;
import com.pelteto.pelteto.ui.person.OtherPersonInfoActivity;
import com.pelteto.pelteto.ui.person.PersonController;
import com.pelteto.pelteto.ui.register.FillPasswordFragment;
import com.pelteto.pelteto.ui.register.FillPersonInfoFragment;
import com.pelteto.pelteto.ui.register.FillPersonInfoFragmentController;
import com.pelteto.pelteto.ui.register.GetCodeFragment;
import com.pelteto.pelteto.ui.register.RegisterActivity;
import com.pelteto.pelteto.ui.register.RegisterActivity2;
import com.pelteto.pelteto.ui.register.RegisterController;
import com.pelteto.pelteto.ui.setting.FeedBackActivity;
import com.pelteto.pelteto.ui.setting.SettingsActivity;
import com.pelteto.pelteto.ui.splash.GuardActivity;
import com.pelteto.pelteto.ui.splash.SplashActivity;
import com.pelteto.pelteto.ui.splash.SplashController;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class})
public interface AppComponent {
    // Each overload is a members-injection method chosen by the argument's static type, and it
    // injects only the @Inject members visible from that type; a subclass passed through a
    // supertype's overload keeps its own @Inject members unset.
    void inject(FeedBackActivity activity);
    void inject(SettingsActivity activity);
    void inject(App app);
    void inject(MainActivity mainActivity);
    void inject(MoodLineFragment fragment);
    void inject(AddFriendActivity activity);
    // Controllers and adapters are injected the same way as screens, so their @Inject fields stay
    // null until the matching overload is called on the constructed instance.
    void inject(AddFriendController controller);
    void inject(NewMoodActivity activity);
    void inject(NewMoodController controller);
    void inject(MoodLineController controller);
    void inject(TimeLineController controller);
    void inject(FriendListController controller);
    void inject(TimelineFragment fragment);
    void inject(FriendListFragment friendListFragment);
    void inject(LoginActivity activity);
    void inject(MessageListAdapter adapter);
    void inject(TimeLineAdapter adapter);
    void inject(LoginController controller);
    void inject(MoodDetailFragment fragment);
    void inject(MoodDetailActivity activity);
    void inject(MoodDetailController controller);
    void inject(SplashActivity activity);
    void inject(RegisterActivity2 activity);
    void inject(RegisterActivity activity);
    void inject(TaskService service);
    void inject(MessageController controller);
    void inject(FillPersonInfoActivity activity);
    void inject(MyPersonInfoActivity activity);
    void inject(FillPersonInfoFragmentController fragmentController);
    void inject(OtherPersonInfoActivity activity);
    void inject(RegisterController controller);
    void inject(SplashController controller);
    void inject(PersonController controller);
    void inject(GuardActivity activity);
    void inject(FillPasswordFragment fragment);
    void inject(FillPersonInfoController controller);
    void inject(FillPersonInfoFragment fragment);
    void inject(GetCodeFragment fragment);
}
