/*
 * Builds the model by drawing the repository, name formatter, entry mapper and map creator from
 * four providers, in that order, and passing them to the module's provider method. A null from the
 * module makes checkNotNull throw a NullPointerException with the given message instead of
 * returning null. The static create method only wraps the constructor and adds nothing else.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest.details.update;

import ch.clickon.apps.mwceasy.feature.firebase.guest.GuestNameFormatter;
import ch.clickon.apps.mwceasy.feature.firebase.guest.details.GuestEntryMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GuestUpdateModule_ProvideGuestUpdateModelFactory implements Factory<GuestUpdateModel> {
  private final GuestUpdateModule module;
  private final Provider<GuestUpdateRepository> repositoryProvider;
  private final Provider<GuestNameFormatter> nameFormatterProvider;
  private final Provider<GuestEntryMapper> mapperProvider;
  private final Provider<GuestUpdateMapCreator> mapCreatorProvider;

  public GuestUpdateModule_ProvideGuestUpdateModelFactory(GuestUpdateModule module, Provider<GuestUpdateRepository> repositoryProvider, Provider<GuestNameFormatter> nameFormatterProvider, Provider<GuestEntryMapper> mapperProvider, Provider<GuestUpdateMapCreator> mapCreatorProvider) {  
    // Each assert guards one constructor argument, but only when the JVM runs with assertions
    // enabled.
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert nameFormatterProvider != null;
    this.nameFormatterProvider = nameFormatterProvider;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
    assert mapCreatorProvider != null;
    this.mapCreatorProvider = mapCreatorProvider;
  }

  @Override 
  public GuestUpdateModel get() {  
    // All four providers are consulted on every invocation, so any sharing of instances comes from
    // how the provider objects behave, not from this class.
    return Preconditions.checkNotNull(
        module.provideGuestUpdateModel(repositoryProvider.get(), nameFormatterProvider.get(), mapperProvider.get(), mapCreatorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GuestUpdateModel> create(GuestUpdateModule module, Provider<GuestUpdateRepository> repositoryProvider, Provider<GuestNameFormatter> nameFormatterProvider, Provider<GuestEntryMapper> mapperProvider, Provider<GuestUpdateMapCreator> mapCreatorProvider) {  
    return new GuestUpdateModule_ProvideGuestUpdateModelFactory(module, repositoryProvider, nameFormatterProvider, mapperProvider, mapCreatorProvider);
  }
}
