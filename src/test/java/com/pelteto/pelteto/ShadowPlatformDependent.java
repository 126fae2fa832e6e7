package com.pelteto.pelteto;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * RxJava 1.1.1 reads android.os.Build through the system class loader, where Robolectric's
 * android-all is not instrumented and fails to initialise; under Robolectric it runs as on a JVM.
 */
@Implements(className = "rx.internal.util.PlatformDependent")
public class ShadowPlatformDependent {

    /**
     * The empty body replaces the class's static initializer, so the Build lookup never runs.
     */
    @Implementation
    protected static void __staticInitializer__() {
    }
}
