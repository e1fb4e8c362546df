/*
 * Injects a ManageEventFragment with the host activity, an EventDataEntry and OsVersionUtils. The
 * Builder requires an ActivityModule and an ApplicationComponent and defaults ManageEventModule.
 * initialize wires the providers once, in dependency order, and inject hands the fragment to the
 * members injector built from them.
 */
package ch.clickon.apps.mwceasy.internal.di.components;

import android.support.v7.app.AppCompatActivity;

import ch.clickon.apps.mwceasy.feature.manageevent.DateTimeFormatter;
import ch.clickon.apps.mwceasy.feature.manageevent.EventDataEntry;
import ch.clickon.apps.mwceasy.feature.manageevent.view.ManageEventFragment;
import ch.clickon.apps.mwceasy.feature.manageevent.view.ManageEventFragment_MembersInjector;
import ch.clickon.apps.mwceasy.internal.di.modules.ActivityModule;
import ch.clickon.apps.mwceasy.internal.di.modules.ActivityModule_ProvideAppCompatActivityFactory;
import ch.clickon.apps.mwceasy.internal.di.modules.EventModule;
import ch.clickon.apps.mwceasy.internal.di.modules.ManageEventModule;
import ch.clickon.apps.mwceasy.internal.di.modules.ManageEventModule_ProvideEventDataEntryFactory;
import ch.clickon.apps.mwceasy.utils.OsVersionUtils;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerManageEventComponent implements ManageEventComponent {
  private Provider<AppCompatActivity> provideAppCompatActivityProvider;

  private Provider<DateTimeFormatter> dateTimeFormatterProvider;

  private Provider<EventDataEntry> provideEventDataEntryProvider;

  private Provider<OsVersionUtils> osVersionUtilsProvider;

  private MembersInjector<ManageEventFragment> manageEventFragmentMembersInjector;

  private DaggerManageEventComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {  
    // Scoped, so every fragment injected through this component gets the same activity instance.
    this.provideAppCompatActivityProvider = ScopedProvider.create(ActivityModule_ProvideAppCompatActivityFactory.create(builder.activityModule));
    // Reads the formatter from the parent on each get, without caching; a null from the parent
    // throws NullPointerException with this message.
    this.dateTimeFormatterProvider = new Factory<DateTimeFormatter>(){
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
  
      @Override
      public DateTimeFormatter get() {    
        return Preconditions.checkNotNull(applicationComponent.dateTimeFormatter(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Has to follow the formatter provider it takes. Being scoped, two fragments injected through
    // one component share one EventDataEntry, while a new component yields a new one.
    this.provideEventDataEntryProvider = ScopedProvider.create(ManageEventModule_ProvideEventDataEntryFactory.create(builder.manageEventModule, dateTimeFormatterProvider));
    this.osVersionUtilsProvider = new Factory<OsVersionUtils>(){
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
  
      @Override
      public OsVersionUtils get() {    
        return Preconditions.checkNotNull(applicationComponent.osVersionUtils(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // The argument order here is activity, event data entry, OS version helper, matching the
    // injector's factory method.
    this.manageEventFragmentMembersInjector = ManageEventFragment_MembersInjector.create(provideAppCompatActivityProvider, provideEventDataEntryProvider, osVersionUtilsProvider);
  }

  @Override
  public void inject(ManageEventFragment fragment) {  
    // On the first call, the scoped activity and entry are created; later calls reuse them.
    manageEventFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private ActivityModule activityModule;
  
    private ManageEventModule manageEventModule;
  
    private ApplicationComponent applicationComponent;
  
    private Builder() {  
    }
  
    /**
     * A builder with only ActivityModule fails naming ApplicationComponent, after
     * ManageEventModule has been defaulted.
     */
    public ManageEventComponent build() {  
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (manageEventModule == null) {
        this.manageEventModule = new ManageEventModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerManageEventComponent(this);
    }
  
    public Builder activityModule(ActivityModule activityModule) {  
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }
  
    /**
     * The module is null-checked but not stored, and build needs no event module.
     */
    @Deprecated
    public Builder eventModule(EventModule eventModule) {  
      Preconditions.checkNotNull(eventModule);
      return this;
    }
  
    public Builder manageEventModule(ManageEventModule manageEventModule) {  
      this.manageEventModule = Preconditions.checkNotNull(manageEventModule);
      return this;
    }
  
    public Builder applicationComponent(ApplicationComponent applicationComponent) {  
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
