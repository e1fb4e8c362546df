/*
 * Dagger scope kept at runtime; components carrying it cache scoped bindings per instance.
 */
package ch.clickon.apps.mwceasy.internal.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerActivity {
}
