/*
 * Dagger component in per-activity scope, built from FirebaseModule's bindings.
 */
package ch.clickon.apps.mwceasy.feature.firebase.commons;

import ch.clickon.apps.mwceasy.internal.di.PerActivity;

import dagger.Component;

@PerActivity
@Component(modules = FirebaseModule.class)
public interface FirebaseComponent {
}
