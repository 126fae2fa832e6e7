/*
 * Injects a FillPersonInfoController by handing the whole job to
 * FillPersonInfoFragmentController's injector. That injector is built once in the constructor from
 * the four providers. The controller class adds no injected fields of its own, so injectMembers
 * only checks for null and delegates. If the subclass ever gains its own @Inject field, it would
 * also have to be set in injectMembers, after the delegate call.
 */
package com.pelteto.pelteto.ui.login;

import com.pelteto.pelteto.data.LocalStore;
import com.pelteto.pelteto.data.Session;
import com.pelteto.pelteto.data.net.api.Api;
import com.pelteto.pelteto.data.net.api.PhotoService;
import com.pelteto.pelteto.ui.register.FillPersonInfoFragmentController;
import com.pelteto.pelteto.ui.register.FillPersonInfoFragmentController_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The four fields are declared in FillPersonInfoFragmentController, so its injector fills them.
 */
public final class FillPersonInfoController_MembersInjector implements MembersInjector<FillPersonInfoController> {
    private final MembersInjector<FillPersonInfoFragmentController> supertypeInjector;

    public FillPersonInfoController_MembersInjector(Provider<PhotoService> mPhotoServiceProvider,
                                                    Provider<Api> mApiProvider,
                                                    Provider<LocalStore> mLocalStoreProvider,
                                                    Provider<Session> mSessionProvider) {
        // The providers are passed in the order the superclass injector's create takes them. Each
        // has a different type, so a wrong order would not compile.
        this.supertypeInjector = FillPersonInfoFragmentController_MembersInjector.create(
                mPhotoServiceProvider, mApiProvider, mLocalStoreProvider, mSessionProvider);
    }

    public static MembersInjector<FillPersonInfoController> create(Provider<PhotoService> mPhotoServiceProvider,
                                                                   Provider<Api> mApiProvider,
                                                                   Provider<LocalStore> mLocalStoreProvider,
                                                                   Provider<Session> mSessionProvider) {
        return new FillPersonInfoController_MembersInjector(mPhotoServiceProvider, mApiProvider,
                mLocalStoreProvider, mSessionProvider);
    }

    @Override
    public void injectMembers(FillPersonInfoController instance) {
        // The null check happens here, so a null controller fails with this message before the
        // superclass injector is reached.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        supertypeInjector.injectMembers(instance);
    }
}
