/*
 * Per-activity Dagger component built on ApplicationComponent and ActivityModule. Its only exposed
 * binding is a Context, which components depending on it can use.
 */
package ch.clickon.apps.mwceasy.internal.di.components;

import android.content.Context;

import ch.clickon.apps.mwceasy.internal.di.PerActivity;
import ch.clickon.apps.mwceasy.internal.di.modules.ActivityModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {
    //Exposed to sub-graphs. (ChildComponent components)
    Context context();
}
