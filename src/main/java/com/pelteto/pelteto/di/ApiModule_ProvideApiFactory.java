/*
 * Dagger factory that builds the Api object by calling ApiModule.provideApi with one value from
 * each of six providers. The constructor stores the module and the providers; create is a static
 * shortcut for the same constructor. Each call to get asks every provider again and calls the
 * module again, so this factory does no caching of its own.
 */
package com.pelteto.pelteto.di;

import com.pelteto.pelteto.data.Session;
import com.pelteto.pelteto.data.net.api.Api;
import com.pelteto.pelteto.data.net.api.CommentService;
import com.pelteto.pelteto.data.net.api.FriendService;
import com.pelteto.pelteto.data.net.api.MessageService;
import com.pelteto.pelteto.data.net.api.MoodService;
import com.pelteto.pelteto.data.net.api.UserService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideApiFactory implements Factory<Api> {
  private final ApiModule module;
  private final Provider<Session> sessionProvider;
  private final Provider<CommentService> commentServiceProvider;
  private final Provider<FriendService> friendServiceProvider;
  private final Provider<MessageService> messageServiceProvider;
  private final Provider<MoodService> moodServiceProvider;
  private final Provider<UserService> userServiceProvider;

  public ApiModule_ProvideApiFactory(
      ApiModule module,
      Provider<Session> sessionProvider,
      Provider<CommentService> commentServiceProvider,
      Provider<FriendService> friendServiceProvider,
      Provider<MessageService> messageServiceProvider,
      Provider<MoodService> moodServiceProvider,
      Provider<UserService> userServiceProvider) {  
    // These asserts reject null arguments only when the JVM runs with assertions enabled;
    // otherwise a null shows up later, as an exception inside get.
    assert module != null;
    this.module = module;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert commentServiceProvider != null;
    this.commentServiceProvider = commentServiceProvider;
    assert friendServiceProvider != null;
    this.friendServiceProvider = friendServiceProvider;
    assert messageServiceProvider != null;
    this.messageServiceProvider = messageServiceProvider;
    assert moodServiceProvider != null;
    this.moodServiceProvider = moodServiceProvider;
    assert userServiceProvider != null;
    this.userServiceProvider = userServiceProvider;
  }

  /**
   * Java evaluates the arguments left to right, so the session is requested first and the user
   * service last. If provideApi returns null, checkNotNull throws with the message shown instead
   * of passing a null to the caller.
   */
  @Override public Api get() {  
    return Preconditions.checkNotNull(
        module.provideApi(sessionProvider.get(), commentServiceProvider.get(), friendServiceProvider.get(), messageServiceProvider.get(), moodServiceProvider.get(), userServiceProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds the same factory as the constructor, with the same arguments in the same order.
   */
  public static Factory<Api> create(
      ApiModule module,
      Provider<Session> sessionProvider,
      Provider<CommentService> commentServiceProvider,
      Provider<FriendService> friendServiceProvider,
      Provider<MessageService> messageServiceProvider,
      Provider<MoodService> moodServiceProvider,
      Provider<UserService> userServiceProvider) {  
    return new ApiModule_ProvideApiFactory(
        module, sessionProvider, commentServiceProvider, friendServiceProvider, messageServiceProvider, moodServiceProvider, userServiceProvider);
  }
}
