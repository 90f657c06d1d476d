/*
 * Declares ActivityScope as a javax.inject scope annotation that is retained at runtime.
 */
package net.lornefen.qingse.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityScope {
}
