/*
 * Runtime-retained injection qualifier that tells endpoint bindings apart by Type, PICTURE or
 * SERVICE, and uses SERVICE when no value is given.
 */
package com.pelteto.pelteto.di.qualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface EndPoint {

    enum Type {
        PICTURE,
        SERVICE
    }

    Type value() default Type.SERVICE;
}
