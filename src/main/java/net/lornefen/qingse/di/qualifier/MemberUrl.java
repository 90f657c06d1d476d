/*
 * Runtime-retained qualifier annotation that keeps the member-area bindings apart from other
 * bindings of the same type.
 */
package net.lornefen.qingse.di.qualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface MemberUrl {
}
