/*
 * Per-activity Dagger component that installs EventDetailsModule but exposes no provision or
 * injection methods.
 */
package ch.clickon.apps.mwceasy.feature.firebase.event.details;

import ch.clickon.apps.mwceasy.internal.di.PerActivity;

import dagger.Component;

@PerActivity
@Component(modules = EventDetailsModule.class)
interface EventDetailsComponent {}
