/*
 * Builds the find-printers screen's object graph for one component instance. A Builder collects
 * the activity module, an optional print module and the application component. Then initialize
 * chains providers from the context through the messenger, the printer-models repository, the
 * Brother printer and the find-printers service into a single presenter. Every provider except the
 * navigator's is wrapped in a ScopedProvider, so it hands out one instance per component. The
 * inject methods put the navigator into the activity and the presenter into the fragment, and
 * findPrintersContractAction returns that same presenter.
 */
package ch.clickon.apps.mwceasy.internal.di.components;

import android.content.Context;

import ch.clickon.apps.mwceasy.feature.findprinters.FindPrintersActivity;
import ch.clickon.apps.mwceasy.feature.findprinters.FindPrintersActivity_MembersInjector;
import ch.clickon.apps.mwceasy.feature.findprinters.FindPrintersContract;
import ch.clickon.apps.mwceasy.feature.findprinters.FindPrintersFragment;
import ch.clickon.apps.mwceasy.feature.findprinters.FindPrintersFragment_MembersInjector;
import ch.clickon.apps.mwceasy.feature.findprinters.FindPrintersMessenger;
import ch.clickon.apps.mwceasy.feature.findprinters.FindPrintersService;
import ch.clickon.apps.mwceasy.feature.findprinters.PrinterModelsRepository;
import ch.clickon.apps.mwceasy.internal.di.modules.ActivityModule;
import ch.clickon.apps.mwceasy.internal.di.modules.ActivityModule_ProvideContextFactory;
import ch.clickon.apps.mwceasy.internal.di.modules.PrintModule;
import ch.clickon.apps.mwceasy.internal.di.modules.PrintModule_ProvideBrotherPrinterFactory;
import ch.clickon.apps.mwceasy.internal.di.modules.PrintModule_ProvideFindPrintersMessengerFactory;
import ch.clickon.apps.mwceasy.internal.di.modules.PrintModule_ProvideFindPrintersPresenterImplFactory;
import ch.clickon.apps.mwceasy.internal.di.modules.PrintModule_ProvideFindPrintersServiceFactory;
import ch.clickon.apps.mwceasy.internal.di.modules.PrintModule_ProvidePrinterModelsServiceFactory;
import ch.clickon.apps.mwceasy.navigation.Navigator;

import com.brother.ptouch.sdk.Printer;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerPrintComponent implements PrintComponent {
    private Provider<Printer> provideBrotherPrinterProvider;
    private Provider<Context> provideContextProvider;
    private Provider<FindPrintersContract.Presenter> provideFindPrintersPresenterImplProvider;
    private Provider<FindPrintersService> provideFindPrintersServiceProvider;
    private Provider<PrinterModelsRepository> providePrinterModelsServiceProvider;
    private Provider<FindPrintersMessenger> provideFindPrintersMessengerProvider;
    private Provider<Navigator> navigatorProvider;
    private MembersInjector<FindPrintersActivity> findPrintersActivityMembersInjector;
    private MembersInjector<FindPrintersFragment> findPrintersFragmentMembersInjector;

    /**
     * Only reachable through Builder.build, which has already rejected a missing activity module
     * or application component; the assert runs only when assertions are enabled.
     */
    private DaggerPrintComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {

        // Created first because the messenger and printer-models providers below receive this
        // provider object, and building them earlier would pass them a still-null field.
        this.provideContextProvider = ScopedProvider.create(ActivityModule_ProvideContextFactory.create(builder.activityModule));

        this.provideFindPrintersMessengerProvider = ScopedProvider.create(PrintModule_ProvideFindPrintersMessengerFactory.create(builder.printModule, provideContextProvider));

        this.providePrinterModelsServiceProvider = ScopedProvider.create(PrintModule_ProvidePrinterModelsServiceFactory.create(builder.printModule, provideContextProvider));
     
        // Set up before the service provider on the next step, which takes it as its only
        // dependency besides the module.
        this.provideBrotherPrinterProvider = ScopedProvider.create(PrintModule_ProvideBrotherPrinterFactory.create(builder.printModule));

        this.provideFindPrintersServiceProvider = ScopedProvider.create(PrintModule_ProvideFindPrintersServiceFactory.create(builder.printModule, provideBrotherPrinterProvider));

        // Built last because it needs the messenger, repository and service providers, so all
        // three must already be assigned.
        this.provideFindPrintersPresenterImplProvider = ScopedProvider.create(PrintModule_ProvideFindPrintersPresenterImplFactory.create(builder.printModule,
                                                                                                        provideFindPrintersMessengerProvider,
                                                                                                        providePrinterModelsServiceProvider,
                                                                                                        provideFindPrintersServiceProvider));
        // Left unscoped: each get asks the application component again. A null navigator throws a
        // NullPointerException with the given message instead of being injected.
        this.navigatorProvider = new Factory<Navigator>() {

            // Captured once when initialize runs, so changing the builder afterwards does not
            // affect this factory.
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public Navigator get() {
                return Preconditions.checkNotNull(
                applicationComponent.navigator(), "Cannot return null from a non-@Nullable component method");
            }
        };

        this.findPrintersActivityMembersInjector = FindPrintersActivity_MembersInjector.create(navigatorProvider);
        // The fragment receives the presenter from the scoped provider, so repeated injections
        // within one component share a single presenter.
        this.findPrintersFragmentMembersInjector = FindPrintersFragment_MembersInjector.create(provideFindPrintersPresenterImplProvider);
    }

    /**
     * Returns the same scoped presenter that inject hands to FindPrintersFragment, so callers and
     * the fragment work on one object.
     */
    @Override
    public  FindPrintersContract.Presenter findPrintersContractAction() {
        return provideFindPrintersPresenterImplProvider.get();
    }

    @Override
    public void inject(FindPrintersActivity findPrintersActivity) {
        findPrintersActivityMembersInjector.injectMembers(findPrintersActivity);
    }

    @Override
    public void inject(FindPrintersFragment findPrintersFragment) {
        findPrintersFragmentMembersInjector.injectMembers(findPrintersFragment);
    }

    public static final class Builder {
        private ActivityModule activityModule;
        private PrintModule printModule;
        private ApplicationComponent applicationComponent;

        private Builder() {
        }

        /**
         * The activity module and application component are mandatory and throw
         * IllegalStateException when unset. The print module is optional and defaults to a fresh
         * PrintModule.
         */
        public PrintComponent build() {
            if (activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            if (printModule == null) {
                this.printModule = new PrintModule();
            }
            if (applicationComponent == null) {
                throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerPrintComponent(this);
        }

        public Builder activityModule(ActivityModule activityModule) {
            // A null argument fails here with a NullPointerException, not later in build.
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder printModule(PrintModule printModule) {
            this.printModule = Preconditions.checkNotNull(printModule);
            return this;
        }

        /**
         * Supplies the navigator; the application component is queried only when the activity is
         * injected, not when the component is built.
         */
        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }
    }
}
