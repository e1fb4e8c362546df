/*
 * Declares an activity-scoped component for printer search. It injects both FindPrintersActivity
 * and FindPrintersFragment and also exposes their presenter, using the activity and print modules
 * plus ApplicationComponent.
 */
package ch.clickon.apps.mwceasy.internal.di.components;

import ch.clickon.apps.mwceasy.feature.findprinters.FindPrintersActivity;
import ch.clickon.apps.mwceasy.feature.findprinters.FindPrintersContract;
import ch.clickon.apps.mwceasy.feature.findprinters.FindPrintersFragment;
import ch.clickon.apps.mwceasy.internal.di.PerActivity;
import ch.clickon.apps.mwceasy.internal.di.modules.ActivityModule;
import ch.clickon.apps.mwceasy.internal.di.modules.PrintModule;

import dagger.Component;

/**
 * A scope {@link Component} to inject the printer search screens and provide their Presenter.
 */
@PerActivity
@Component(
        dependencies = ApplicationComponent.class,
        modules = {
                ActivityModule.class,
                PrintModule.class,
        }
)
public interface PrintComponent {
    // One component instance can serve both the activity (358) and the fragment (360), so both
    // draw on the same activity-scoped graph.
    void inject(FindPrintersActivity activity);

    void inject(FindPrintersFragment fragment);

    // Lets code outside the two injected classes get the FindPrintersContract.Presenter from this
    // same component instance.
    FindPrintersContract.Presenter findPrintersContractAction();
}
