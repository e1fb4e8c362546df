/*
 * Provides a guest service and a title constructor, both built over the DataBase supplied by the
 * parent ApplicationComponent. The Builder requires a GuestModule and the ApplicationComponent and
 * defaults EventModule. The constructor then wires four providers once, and the two accessors
 * return the same scoped instance on every call for this component.
 */
package ch.clickon.apps.mwceasy.internal.di.components;

import ch.clickon.apps.mwceasy.data.DataBase;
import ch.clickon.apps.mwceasy.data.TitleConstructor;
import ch.clickon.apps.mwceasy.data.services.EventService;
import ch.clickon.apps.mwceasy.data.services.GuestService;
import ch.clickon.apps.mwceasy.internal.di.modules.ActivityModule;
import ch.clickon.apps.mwceasy.internal.di.modules.EventModule;
import ch.clickon.apps.mwceasy.internal.di.modules.EventModule_ProvideEventServiceFactory;
import ch.clickon.apps.mwceasy.internal.di.modules.GuestModule;
import ch.clickon.apps.mwceasy.internal.di.modules.GuestModule_ProvideGuestServiceFactory;
import ch.clickon.apps.mwceasy.internal.di.modules.GuestModule_ProvideTitleConstructorFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerGuestComponent implements GuestComponent {
  private Provider<DataBase> dataBaseProvider;

  private Provider<GuestService> provideGuestServiceProvider;

  private Provider<EventService> provideEventServiceProvider;

  private Provider<TitleConstructor> provideTitleConstructorProvider;

  private DaggerGuestComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {  
    // Asks the parent for the DataBase on every get and caches nothing here; a null from the
    // parent raises NullPointerException. The guest and event service providers both read this
    // provider.
    this.dataBaseProvider = new Factory<DataBase>(){
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
  
      @Override
      public DataBase get() {    
        return Preconditions.checkNotNull(applicationComponent.dataBase(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.provideGuestServiceProvider = ScopedProvider.create(GuestModule_ProvideGuestServiceFactory.create(builder.guestModule, dataBaseProvider));
    // The event service must be created before the title constructor provider, which takes it as
    // an argument.
    this.provideEventServiceProvider = ScopedProvider.create(EventModule_ProvideEventServiceFactory.create(builder.eventModule, dataBaseProvider));
    this.provideTitleConstructorProvider = ScopedProvider.create(GuestModule_ProvideTitleConstructorFactory.create(builder.guestModule, provideEventServiceProvider));
  }

  @Override
  public GuestService guestService() {  
    return provideGuestServiceProvider.get();
  }

  @Override
  public TitleConstructor titleConstructor() {  
    return provideTitleConstructorProvider.get();
  }

  public static final class Builder {
    private GuestModule guestModule;
  
    private EventModule eventModule;
  
    private ApplicationComponent applicationComponent;
  
    private Builder() {  
    }
  
    /**
     * For example, a builder holding only GuestModule fails naming ApplicationComponent, after
     * EventModule has already been defaulted.
     */
    public GuestComponent build() {  
      if (guestModule == null) {
        throw new IllegalStateException(GuestModule.class.getCanonicalName() + " must be set");
      }
      if (eventModule == null) {
        this.eventModule = new EventModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerGuestComponent(this);
    }
  
    /**
     * Only null-checks its argument and stores nothing, so the graph is the same whether or not it
     * is called.
     */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {  
      Preconditions.checkNotNull(activityModule);
      return this;
    }
  
    public Builder guestModule(GuestModule guestModule) {  
      this.guestModule = Preconditions.checkNotNull(guestModule);
      return this;
    }
  
    public Builder eventModule(EventModule eventModule) {  
      this.eventModule = Preconditions.checkNotNull(eventModule);
      return this;
    }
  
    public Builder applicationComponent(ApplicationComponent applicationComponent) {  
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
