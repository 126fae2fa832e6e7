/*
 * Builds and holds the app's object graph. A Builder collects four modules, the private
 * constructor wires every provider and member injector once in initialize, and each inject
 * overload then fills the fields of a screen, controller, adapter or service from that shared
 * graph. Every provider except the RxSharedPreferences one is wrapped in ScopedProvider, so the
 * first get() creates the object and later calls return that same instance for the life of this
 * component. Session, Api, the REST adapter and the preferences are therefore one instance shared
 * by every object injected with them. An instance has to be obtained through
 * builder().appModule(...).build() before any inject call, because nothing is wired until then.
 */
package com.pelteto.pelteto.di;

import android.app.Application;
import android.content.SharedPreferences;
import android.view.LayoutInflater;

import com.f2prateek.rx.preferences.RxSharedPreferences;
import com.pelteto.pelteto.App;
import com.pelteto.pelteto.App_MembersInjector;
import com.pelteto.pelteto.data.LocalStore;
import com.pelteto.pelteto.data.Session;
import com.pelteto.pelteto.data.StartUp;
import com.pelteto.pelteto.data.TimeLineCache;
import com.pelteto.pelteto.data.net.api.Api;
import com.pelteto.pelteto.data.net.api.CommentService;
import com.pelteto.pelteto.data.net.api.FriendService;
import com.pelteto.pelteto.data.net.api.MessageService;
import com.pelteto.pelteto.data.net.api.MoodService;
import com.pelteto.pelteto.data.net.api.PhotoService;
import com.pelteto.pelteto.data.net.api.TimeLineCacheProvider;
import com.pelteto.pelteto.data.net.api.UserService;
import com.pelteto.pelteto.service.TaskService;
import com.pelteto.pelteto.service.TaskService_MembersInjector;
import com.pelteto.pelteto.ui.login.FillPersonInfoActivity;
import com.pelteto.pelteto.ui.login.FillPersonInfoActivity_MembersInjector;
import com.pelteto.pelteto.ui.login.FillPersonInfoController;
import com.pelteto.pelteto.ui.login.FillPersonInfoController_MembersInjector;
import com.pelteto.pelteto.ui.login.LoginActivity;
import com.pelteto.pelteto.ui.login.LoginActivity_MembersInjector;
import com.pelteto.pelteto.ui.login.LoginController;
import com.pelteto.pelteto.ui.login.LoginController_MembersInjector;
import com.pelteto.pelteto.ui.main.MainActivity;
import com.pelteto.pelteto.ui.main.MainActivity_MembersInjector;
import com.pelteto.pelteto.ui.main.friends.FriendListController;
import com.pelteto.pelteto.ui.main.friends.FriendListController_MembersInjector;
import com.pelteto.pelteto.ui.main.friends.FriendListFragment;
import com.pelteto.pelteto.ui.main.friends.FriendListFragment_MembersInjector;
import com.pelteto.pelteto.ui.main.timeline.TimeLineAdapter;
import com.pelteto.pelteto.ui.main.timeline.TimeLineAdapter_MembersInjector;
import com.pelteto.pelteto.ui.main.timeline.TimeLineController;
import com.pelteto.pelteto.ui.main.timeline.TimeLineController_MembersInjector;
import com.pelteto.pelteto.ui.main.timeline.TimelineFragment;
import com.pelteto.pelteto.ui.main.timeline.TimelineFragment_MembersInjector;
import com.pelteto.pelteto.ui.message.MessageController;
import com.pelteto.pelteto.ui.message.MessageController_MembersInjector;
import com.pelteto.pelteto.ui.message.MessageListAdapter;
import com.pelteto.pelteto.ui.mood.MoodDetailActivity;
import com.pelteto.pelteto.ui.mood.MoodDetailActivity_MembersInjector;
import com.pelteto.pelteto.ui.mood.MoodDetailController;
import com.pelteto.pelteto.ui.mood.MoodDetailController_MembersInjector;
import com.pelteto.pelteto.ui.mood.MoodDetailFragment;
import com.pelteto.pelteto.ui.mood.MoodDetailFragment_MembersInjector;
import com.pelteto.pelteto.ui.mood.NewMoodActivity;
import com.pelteto.pelteto.ui.mood.NewMoodActivity_MembersInjector;
import com.pelteto.pelteto.ui.mood.NewMoodController;
import com.pelteto.pelteto.ui.mood.NewMoodController_MembersInjector;
import com.pelteto.pelteto.ui.person.AddFriendActivity;
import com.pelteto.pelteto.ui.person.AddFriendController;
import com.pelteto.pelteto.ui.person.AddFriendController_MembersInjector;
import com.pelteto.pelteto.ui.person.MoodLineController;
import com.pelteto.pelteto.ui.person.MoodLineController_MembersInjector;
import com.pelteto.pelteto.ui.person.MoodLineFragment;
import com.pelteto.pelteto.ui.person.MoodLineFragment_MembersInjector;
import com.pelteto.pelteto.ui.person.MyPersonInfoActivity;
import com.pelteto.pelteto.ui.person.MyPersonInfoActivity_MembersInjector;
import com.pelteto.pelteto.ui.person.OtherPersonInfoActivity;
import com.pelteto.pelteto.ui.person.OtherPersonInfoActivity_MembersInjector;
import com.pelteto.pelteto.ui.person.PersonController;
import com.pelteto.pelteto.ui.person.PersonController_MembersInjector;
import com.pelteto.pelteto.ui.register.FillPasswordFragment;
import com.pelteto.pelteto.ui.register.FillPasswordFragment_MembersInjector;
import com.pelteto.pelteto.ui.register.FillPersonInfoFragment;
import com.pelteto.pelteto.ui.register.FillPersonInfoFragmentController;
import com.pelteto.pelteto.ui.register.FillPersonInfoFragmentController_MembersInjector;
import com.pelteto.pelteto.ui.register.GetCodeFragment;
import com.pelteto.pelteto.ui.register.GetCodeFragment_MembersInjector;
import com.pelteto.pelteto.ui.register.RegisterActivity;
import com.pelteto.pelteto.ui.register.RegisterActivity2;
import com.pelteto.pelteto.ui.register.RegisterActivity2_MembersInjector;
import com.pelteto.pelteto.ui.register.RegisterController;
import com.pelteto.pelteto.ui.register.RegisterController_MembersInjector;
import com.pelteto.pelteto.ui.setting.FeedBackActivity;
import com.pelteto.pelteto.ui.setting.FeedBackActivity_MembersInjector;
import com.pelteto.pelteto.ui.setting.SettingsActivity;
import com.pelteto.pelteto.ui.setting.SettingsActivity_MembersInjector;
import com.pelteto.pelteto.ui.splash.GuardActivity;
import com.pelteto.pelteto.ui.splash.GuardActivity_MembersInjector;
import com.pelteto.pelteto.ui.splash.SplashActivity;
import com.pelteto.pelteto.ui.splash.SplashActivity_MembersInjector;
import com.pelteto.pelteto.ui.splash.SplashController;
import com.pelteto.pelteto.ui.splash.SplashController_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import io.rx_cache.internal.RxCache;

import javax.inject.Provider;

import retrofit.Endpoint;
import retrofit.RestAdapter;

/**
 * Implements AppComponent by keeping one Provider per bindable type and one MembersInjector per
 * injectable class. Every field is assigned only in initialize and is not reassigned afterwards.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<Application> provideApplicationProvider;
  private Provider<Api> provideApiProvider;
  private MembersInjector<TaskService> taskServiceMembersInjector;
  private MembersInjector<MessageController> messageControllerMembersInjector;
  private MembersInjector<GuardActivity> guardActivityMembersInjector;
  private Provider<SharedPreferences> providePreferenceProvider;
  private Provider<Session> provideSessionProvider;
  private MembersInjector<LoginActivity> loginActivityMembersInjector;
  private MembersInjector<LoginController> loginControllerMembersInjector;
  private MembersInjector<MainActivity> mainActivityMembersInjector;
  private MembersInjector<TimelineFragment> timelineFragmentMembersInjector;
  private MembersInjector<TimeLineController> timeLineControllerMembersInjector;
  private Provider<LayoutInflater> provideLayoutInflaterProvider;
  private MembersInjector<TimeLineAdapter> timeLineAdapterMembersInjector;
  private MembersInjector<FriendListController> friendListControllerMembersInjector;
  /**
   * This is the only provider not wrapped in ScopedProvider, so every get() asks ApiModule for an
   * RxSharedPreferences built from the scoped Application and Session rather than returning a
   * cached one.
   */
  private Provider<RxSharedPreferences> providerRxPrefsProvider;
  private MembersInjector<FriendListFragment> friendListFragmentMembersInjector;
  private MembersInjector<NewMoodActivity> newMoodActivityMembersInjector;
  private MembersInjector<NewMoodController> newMoodControllerMembersInjector;
  /**
   * PhotoService is built from its own picture endpoint, not from the shared RestAdapter that
   * backs the other services.
   */
  private Provider<PhotoService> providePhotoServiceProvider;
  private MembersInjector<MoodDetailActivity> moodDetailActivityMembersInjector;
  private MembersInjector<MoodDetailController> moodDetailControllerMembersInjector;
  private MembersInjector<MoodDetailFragment> moodDetailFragmentMembersInjector;
  private MembersInjector<AddFriendController> addFriendControllerMembersInjector;
  private MembersInjector<MoodLineFragment> moodLineFragmentMembersInjector;
  private MembersInjector<MoodLineController> moodLineControllerMembersInjector;
  private MembersInjector<MyPersonInfoActivity> myPersonInfoActivityMembersInjector;
  private MembersInjector<OtherPersonInfoActivity> otherPersonInfoActivityMembersInjector;
  private MembersInjector<PersonController> personControllerMembersInjector;
  private MembersInjector<SplashActivity> splashActivityMembersInjector;
  /**
   * StartUp comes straight from AppModule with no other inputs and is read only by
   * SplashController.
   */
  private Provider<StartUp> provideStartUpProvider;
  private MembersInjector<SplashController> splashControllerMembersInjector;
  private MembersInjector<SettingsActivity> settingsActivityMembersInjector;
  private MembersInjector<FeedBackActivity> feedBackActivityMembersInjector;
  private MembersInjector<App> appMembersInjector;
  private MembersInjector<FillPersonInfoActivity> fillPersonInfoActivityMembersInjector;
  private MembersInjector<FillPersonInfoController> fillPersonInfoControllerMembersInjector;
  private MembersInjector<RegisterActivity2> registerActivity2MembersInjector;
  private MembersInjector<RegisterController> registerControllerMembersInjector;
  private MembersInjector<GetCodeFragment> getCodeFragmentMembersInjector;
  private MembersInjector<FillPasswordFragment> fillPasswordFragmentMembersInjector;
  private MembersInjector<FillPersonInfoFragmentController>
      fillPersonInfoFragmentControllerMembersInjector;
  /**
   * LocalStore sits under Session and is also handed directly to LoginController,
   * RegisterController, FillPasswordFragment and both fill-person-info controllers.
   */
  private Provider<LocalStore> provideLocalStoreProvider;
  private Provider<RestAdapter> provideRestAdapterProvider;
  private Provider<RxCache> provideRxCacheProvider;
  /**
   * This is DataModule's TimeLineCache and is used only by App. It is a separate binding from the
   * RxCache-backed TimeLineCacheProvider held in the next field.
   */
  private Provider<TimeLineCache> provideTimeLineCacheProvider;
  /**
   * ApiModule's TimeLineCacheProvider is layered on RxCache and is read only by
   * TimeLineController.
   */
  private Provider<TimeLineCacheProvider> provideTimeLineCacheProvider2;
  /**
   * This base endpoint feeds the RestAdapter. The picture endpoint below is a second Endpoint
   * binding that feeds only PhotoService.
   */
  private Provider<Endpoint> provideEndPointProvider;
  private Provider<CommentService> provideCommentServiceProvider;
  private Provider<FriendService> provideFriendServiceProvider;
  private Provider<MessageService> provideMessageServiceProvider;
  private Provider<MoodService> provideMoodServiceProvider;
  private Provider<UserService> provideUserServiceProvider;
  private Provider<Endpoint> providePicEndPointProvider;

  /**
   * Private, so instances come only from Builder.build(), which has already filled every module
   * field the factories read. The assert runs only when Java assertions are enabled.
   */
  private DaggerAppComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  /**
   * Entry point for creating the component. The returned Builder needs an AppModule before build()
   * succeeds.
   */
  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Wires the graph in dependency order. Each factory captures the Provider objects it is given at
   * create time, so a provider field must be assigned before any line that passes it on, or the
   * factory would keep a null. For example, the Application provider comes before LocalStore,
   * LocalStore before Session, Session and the endpoint before the RestAdapter, the adapter before
   * the five services, and those before Api. Nothing from the app is constructed here, because
   * ScopedProvider defers creation to the first get().
   */
  private void initialize(final Builder builder) {  
    // App's own cache needs no other binding, so it can be wired first.
    this.provideTimeLineCacheProvider =
        ScopedProvider.create(DataModule_ProvideTimeLineCacheFactory.create(builder.dataModule));

    this.appMembersInjector = App_MembersInjector.create(provideTimeLineCacheProvider);

    // Application comes from the mandatory AppModule. LocalStore, preferences, RxCache, the layout
    // inflater and the RxSharedPreferences provider all read it, so it is wired before any of
    // them.
    this.provideApplicationProvider =
        ScopedProvider.create(AppModule_ProvideApplicationFactory.create(builder.appModule));

    this.provideLocalStoreProvider =
        ScopedProvider.create(
            DataModule_ProvideLocalStoreFactory.create(
                builder.dataModule, provideApplicationProvider));

    // Session is built from LocalStore, which is why LocalStore is wired just above. Being scoped,
    // the one Session built here is what every injected class sees.
    this.provideSessionProvider =
        ScopedProvider.create(
            ApiModule_ProvideSessionFactory.create(builder.apiModule, provideLocalStoreProvider));

    this.provideEndPointProvider =
        ScopedProvider.create(ApiModule_ProvideEndPointFactory.create(builder.apiModule));

    // The REST adapter combines the base endpoint with the Session. Every service provider below
    // shares this one scoped adapter.
    this.provideRestAdapterProvider =
        ScopedProvider.create(
            ApiModule_ProvideRestAdapterFactory.create(
                builder.apiModule, provideEndPointProvider, provideSessionProvider));

    // Comment, friend, message, mood and user services are each created from the shared
    // RestAdapter and cached by their own ScopedProvider.
    this.provideCommentServiceProvider =
        ScopedProvider.create(
            ApiModule_ProvideCommentServiceFactory.create(
                builder.apiModule, provideRestAdapterProvider));

    this.provideFriendServiceProvider =
        ScopedProvider.create(
            ApiModule_ProvideFriendServiceFactory.create(
                builder.apiModule, provideRestAdapterProvider));

    this.provideMessageServiceProvider =
        ScopedProvider.create(
            ApiModule_ProvideMessageServiceFactory.create(
                builder.apiModule, provideRestAdapterProvider));

    this.provideMoodServiceProvider =
        ScopedProvider.create(
            ApiModule_ProvideMoodServiceFactory.create(
                builder.apiModule, provideRestAdapterProvider));

    this.provideUserServiceProvider =
        ScopedProvider.create(
            ApiModule_ProvideUserServiceFactory.create(
                builder.apiModule, provideRestAdapterProvider));

    // Api bundles the Session and the five services. It must follow all of them, since its factory
    // captures their providers.
    this.provideApiProvider =
        ScopedProvider.create(
            ApiModule_ProvideApiFactory.create(
                builder.apiModule,
                provideSessionProvider,
                provideCommentServiceProvider,
                provideFriendServiceProvider,
                provideMessageServiceProvider,
                provideMoodServiceProvider,
                provideUserServiceProvider));

    // From here on, member injectors are created as soon as the last provider they need exists,
    // with the remaining providers interleaved where first needed.
    this.taskServiceMembersInjector = TaskService_MembersInjector.create(provideApiProvider);

    this.messageControllerMembersInjector =
        MessageController_MembersInjector.create(provideApiProvider, provideSessionProvider);

    // Preferences come from DataModule using the Application and are shared only by GuardActivity
    // and SplashController.
    this.providePreferenceProvider =
        ScopedProvider.create(
            DataModule_ProvidePreferenceFactory.create(
                builder.dataModule, provideApplicationProvider));

    this.guardActivityMembersInjector =
        GuardActivity_MembersInjector.create(providePreferenceProvider, provideSessionProvider);

    this.splashActivityMembersInjector =
        SplashActivity_MembersInjector.create(provideSessionProvider);

    this.provideStartUpProvider =
        ScopedProvider.create(AppModule_ProvideStartUpFactory.create(builder.appModule));

    this.splashControllerMembersInjector =
        SplashController_MembersInjector.create(
            provideSessionProvider, providePreferenceProvider, provideStartUpProvider);

    this.settingsActivityMembersInjector =
        SettingsActivity_MembersInjector.create(provideApiProvider);

    this.feedBackActivityMembersInjector =
        FeedBackActivity_MembersInjector.create(provideApiProvider);

    this.fillPersonInfoActivityMembersInjector =
        FillPersonInfoActivity_MembersInjector.create(provideSessionProvider);

    // The picture endpoint is separate from the REST endpoint, so photo traffic can target a
    // different base than the other services.
    this.providePicEndPointProvider =
        ScopedProvider.create(ApiModule_ProvidePicEndPointFactory.create(builder.apiModule));

    this.providePhotoServiceProvider =
        ScopedProvider.create(
            ApiModule_ProvidePhotoServiceFactory.create(
                builder.apiModule, providePicEndPointProvider));

    // FillPersonInfoController and FillPersonInfoFragmentController receive the same four bindings
    // in the same order: PhotoService, Api, LocalStore and Session.
    this.fillPersonInfoControllerMembersInjector =
        FillPersonInfoController_MembersInjector.create(
            providePhotoServiceProvider,
            provideApiProvider,
            provideLocalStoreProvider,
            provideSessionProvider);

    this.loginActivityMembersInjector =
        LoginActivity_MembersInjector.create(provideSessionProvider);

    this.loginControllerMembersInjector =
        LoginController_MembersInjector.create(provideApiProvider, provideLocalStoreProvider);

    this.mainActivityMembersInjector =
        MainActivity_MembersInjector.create(provideSessionProvider, provideApiProvider);

    this.timelineFragmentMembersInjector =
        TimelineFragment_MembersInjector.create(provideSessionProvider);

    // RxCache is built from the Application, and the TimeLineCacheProvider wired next sits on top
    // of it.
    this.provideRxCacheProvider =
        ScopedProvider.create(
            ApiModule_ProvideRxCacheFactory.create(builder.apiModule, provideApplicationProvider));

    this.provideTimeLineCacheProvider2 =
        ScopedProvider.create(
            ApiModule_ProvideTimeLineCacheFactory.create(builder.apiModule, provideRxCacheProvider));

    this.timeLineControllerMembersInjector =
        TimeLineController_MembersInjector.create(
            provideTimeLineCacheProvider2, provideApiProvider, provideSessionProvider);

    // LayoutInflater is derived from the Application through UIModule and is used only by
    // TimeLineAdapter.
    this.provideLayoutInflaterProvider =
        ScopedProvider.create(
            UIModule_ProvideLayoutInflaterFactory.create(
                builder.uIModule, provideApplicationProvider));

    this.timeLineAdapterMembersInjector =
        TimeLineAdapter_MembersInjector.create(provideLayoutInflaterProvider, provideSessionProvider);

    // Because this provider is not scoped, FriendListController and FriendListFragment each get
    // whatever RxSharedPreferences ApiModule returns on that particular call. The two are
    // therefore not guaranteed to share one instance.
    this.providerRxPrefsProvider =
        ApiModule_ProviderRxPrefsFactory.create(
            builder.apiModule, provideApplicationProvider, provideSessionProvider);

    this.friendListControllerMembersInjector =
        FriendListController_MembersInjector.create(
            provideApiProvider, provideSessionProvider, providerRxPrefsProvider);

    // The fragment receives the same three bindings as its controller: RxSharedPreferences,
    // Session and Api.
    this.friendListFragmentMembersInjector =
        FriendListFragment_MembersInjector.create(
            providerRxPrefsProvider, provideSessionProvider, provideApiProvider);

    this.newMoodActivityMembersInjector =
        NewMoodActivity_MembersInjector.create(provideSessionProvider);

    this.newMoodControllerMembersInjector =
        NewMoodController_MembersInjector.create(
            provideApiProvider, providePhotoServiceProvider, provideSessionProvider);

    this.moodDetailActivityMembersInjector =
        MoodDetailActivity_MembersInjector.create(provideSessionProvider);

    this.moodDetailControllerMembersInjector =
        MoodDetailController_MembersInjector.create(provideApiProvider);

    this.moodDetailFragmentMembersInjector =
        MoodDetailFragment_MembersInjector.create(provideSessionProvider);

    this.addFriendControllerMembersInjector =
        AddFriendController_MembersInjector.create(provideApiProvider);

    this.moodLineFragmentMembersInjector =
        MoodLineFragment_MembersInjector.create(provideApiProvider, provideSessionProvider);

    this.moodLineControllerMembersInjector =
        MoodLineController_MembersInjector.create(provideApiProvider);

    this.myPersonInfoActivityMembersInjector =
        MyPersonInfoActivity_MembersInjector.create(
            provideSessionProvider, provideApiProvider, providePhotoServiceProvider);

    this.otherPersonInfoActivityMembersInjector =
        OtherPersonInfoActivity_MembersInjector.create(provideApiProvider);

    this.personControllerMembersInjector =
        PersonController_MembersInjector.create(provideApiProvider);

    this.registerActivity2MembersInjector =
        RegisterActivity2_MembersInjector.create(provideSessionProvider);

    this.registerControllerMembersInjector =
        RegisterController_MembersInjector.create(provideLocalStoreProvider, provideApiProvider);

    // The registration fragments use UserService directly instead of the Api wrapper, and
    // FillPasswordFragment also gets LocalStore.
    this.getCodeFragmentMembersInjector =
        GetCodeFragment_MembersInjector.create(provideUserServiceProvider);

    this.fillPasswordFragmentMembersInjector =
        FillPasswordFragment_MembersInjector.create(provideUserServiceProvider, provideLocalStoreProvider);

    this.fillPersonInfoFragmentControllerMembersInjector =
        FillPersonInfoFragmentController_MembersInjector.create(
            providePhotoServiceProvider,
            provideApiProvider,
            provideLocalStoreProvider,
            provideSessionProvider);
  }

  /**
   * Each inject overload forwards to the injector built for that exact type. The overload is
   * picked at compile time from the argument's static type, so a subclass passed as its parent
   * type gets only the parent's fields filled.
   */
  @Override public void inject(App app) {  
    appMembersInjector.injectMembers(app);
  }

  @Override public void inject(TaskService taskService) {  
    taskServiceMembersInjector.injectMembers(taskService);
  }

  @Override  
  public void inject(MessageController messageController) {  
    messageControllerMembersInjector.injectMembers(messageController);
  }

  /**
   * MessageListAdapter has nothing this component supplies, so the no-op injector leaves the
   * instance unchanged. The override still has to exist because AppComponent declares it.
   */
  @Override  
  public void inject(MessageListAdapter messageListAdapter) {  
    MembersInjectors.noOp().injectMembers(messageListAdapter);
  }

  @Override  
  public void inject(GuardActivity guardActivity) {  
    guardActivityMembersInjector.injectMembers(guardActivity);
  }

  @Override public void inject(SplashActivity splashActivity) {  
    splashActivityMembersInjector.injectMembers(splashActivity);
  }

  @Override public void inject(SplashController splashController) {  
    splashControllerMembersInjector.injectMembers(splashController);
  }

  @Override public void inject(SettingsActivity settingsActivity) {  
    settingsActivityMembersInjector.injectMembers(settingsActivity);
  }

  @Override public void inject(FeedBackActivity feedBackActivity) {  
    feedBackActivityMembersInjector.injectMembers(feedBackActivity);
  }

  @Override public void inject(FillPersonInfoActivity fillPersonInfoActivity) {  
    fillPersonInfoActivityMembersInjector.injectMembers(fillPersonInfoActivity);
  }

  @Override public void inject(FillPersonInfoController fillPersonInfoController) {  
    fillPersonInfoControllerMembersInjector.injectMembers(fillPersonInfoController);
  }

  @Override public void inject(LoginActivity loginActivity) {  
    loginActivityMembersInjector.injectMembers(loginActivity);
  }

  @Override public void inject(LoginController loginController) {  
    loginControllerMembersInjector.injectMembers(loginController);
  }

  @Override public void inject(MainActivity mainActivity) {  
    mainActivityMembersInjector.injectMembers(mainActivity);
  }

  @Override public void inject(TimelineFragment timelineFragment) {  
    timelineFragmentMembersInjector.injectMembers(timelineFragment);
  }

  @Override public void inject(TimeLineController timeLineController) {  
    timeLineControllerMembersInjector.injectMembers(timeLineController);
  }

  /**
   * The LayoutInflater is scoped, so every TimeLineAdapter instance receives the same inflater.
   */
  @Override public void inject(TimeLineAdapter timeLineAdapter) {  
    timeLineAdapterMembersInjector.injectMembers(timeLineAdapter);
  }

  @Override public void inject(FriendListController friendListController) {  
    friendListControllerMembersInjector.injectMembers(friendListController);
  }

  @Override public void inject(FriendListFragment friendListFragment) {  
    friendListFragmentMembersInjector.injectMembers(friendListFragment);
  }

  @Override public void inject(NewMoodActivity newMoodActivity) {  
    newMoodActivityMembersInjector.injectMembers(newMoodActivity);
  }

  @Override public void inject(NewMoodController newMoodController) {  
    newMoodControllerMembersInjector.injectMembers(newMoodController);
  }

  @Override public void inject(MoodDetailActivity moodDetailActivity) {  
    moodDetailActivityMembersInjector.injectMembers(moodDetailActivity);
  }

  @Override public void inject(MoodDetailController moodDetailController) {  
    moodDetailControllerMembersInjector.injectMembers(moodDetailController);
  }

  @Override public void inject(MoodDetailFragment moodDetailFragment) {  
    moodDetailFragmentMembersInjector.injectMembers(moodDetailFragment);
  }

  /**
   * AddFriendActivity receives nothing, while its AddFriendController is given Api below.
   */
  @Override public void inject(AddFriendActivity addFriendActivity) {  
    MembersInjectors.noOp().injectMembers(addFriendActivity);
  }

  @Override public void inject(AddFriendController addFriendController) {  
    addFriendControllerMembersInjector.injectMembers(addFriendController);
  }

  @Override public void inject(MoodLineFragment moodLineFragment) {  
    moodLineFragmentMembersInjector.injectMembers(moodLineFragment);
  }

  @Override public void inject(MoodLineController moodLineController) {  
    moodLineControllerMembersInjector.injectMembers(moodLineController);
  }

  @Override public void inject(MyPersonInfoActivity myPersonInfoActivity) {  
    myPersonInfoActivityMembersInjector.injectMembers(myPersonInfoActivity);
  }

  @Override public void inject(OtherPersonInfoActivity otherPersonInfoActivity) {  
    otherPersonInfoActivityMembersInjector.injectMembers(otherPersonInfoActivity);
  }

  @Override public void inject(PersonController personController) {  
    personControllerMembersInjector.injectMembers(personController);
  }

  /**
   * RegisterActivity is left untouched, unlike RegisterActivity2, which receives the Session.
   */
  @Override public void inject(RegisterActivity registerActivity) {  
    MembersInjectors.noOp().injectMembers(registerActivity);
  }

  @Override public void inject(RegisterActivity2 registerActivity2) {  
    registerActivity2MembersInjector.injectMembers(registerActivity2);
  }

  @Override public void inject(RegisterController registerController) {  
    registerControllerMembersInjector.injectMembers(registerController);
  }

  @Override public void inject(GetCodeFragment getCodeFragment) {  
    getCodeFragmentMembersInjector.injectMembers(getCodeFragment);
  }

  @Override public void inject(FillPasswordFragment fillPasswordFragment) {  
    fillPasswordFragmentMembersInjector.injectMembers(fillPasswordFragment);
  }

  /**
   * FillPersonInfoFragment gets no fields, whereas its controller receives PhotoService, Api,
   * LocalStore and Session.
   */
  @Override public void inject(FillPersonInfoFragment fillPersonInfoFragment) {  
    MembersInjectors.noOp().injectMembers(fillPersonInfoFragment);
  }

  @Override 
  public void inject(FillPersonInfoFragmentController fillPersonInfoFragmentController) {  
    fillPersonInfoFragmentControllerMembersInjector.injectMembers(fillPersonInfoFragmentController);
  }

  /**
   * Collects the four modules. Setters can be called in any order and more than once, and the last
   * value passed wins.
   */
  public static final class Builder {
    private DataModule dataModule;
    private AppModule appModule;
    private ApiModule apiModule;
    private UIModule uIModule;
  
    private Builder() {  
    }
  
    /**
     * Only AppModule has no default, so Application and StartUp always have an explicit source.
     * The other three modules are created with their no-argument constructors when left unset.
     * Calling build twice yields two components with separate scoped instances, but both reuse the
     * same module objects kept in this Builder.
     */
    public AppComponent build() {  
      if (dataModule == null) {
        this.dataModule = new DataModule();
      }
      if (appModule == null) {
        // The message names the module, giving "com.pelteto.pelteto.di.AppModule must be set",
        // because AppModule sits in this package.
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (uIModule == null) {
        this.uIModule = new UIModule();
      }
      return new DaggerAppComponent(this);
    }
  
    /**
     * Passing null fails at once with a NullPointerException from checkNotNull. Never calling this
     * setter fails later in build with an IllegalStateException.
     */
    public Builder appModule(AppModule appModule) {  
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  
    /**
     * Optional. It replaces the DataModule that build would otherwise create with new
     * DataModule().
     */
    public Builder dataModule(DataModule dataModule) {  
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }
  
    /**
     * Optional. When it is left unset, build falls back to new ApiModule(), which supplies the
     * endpoints, RestAdapter, services, RxCache and Session.
     */
    public Builder apiModule(ApiModule apiModule) {  
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }
  
    /**
     * Optional. When it is left unset, build uses new UIModule(), whose only binding here is the
     * LayoutInflater.
     */
    public Builder uIModule(UIModule uIModule) {  
      this.uIModule = Preconditions.checkNotNull(uIModule);
      return this;
    }
  }
}
