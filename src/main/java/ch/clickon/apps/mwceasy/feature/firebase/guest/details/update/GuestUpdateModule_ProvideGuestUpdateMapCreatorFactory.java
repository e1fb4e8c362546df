/*
 * Produces the map creator by fetching an entry appender from its provider and handing it to the
 * module, failing with a NullPointerException if the module returns null.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest.details.update;

import ch.clickon.apps.mwceasy.feature.firebase.guest.details.GuestMapEntryAppender;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GuestUpdateModule_ProvideGuestUpdateMapCreatorFactory implements Factory<GuestUpdateMapCreator> {
  private final GuestUpdateModule module;
  private final Provider<GuestMapEntryAppender> entryAppenderProvider;

  public GuestUpdateModule_ProvideGuestUpdateMapCreatorFactory(GuestUpdateModule module, Provider<GuestMapEntryAppender> entryAppenderProvider) {  
    // Checks run only with assertions enabled; otherwise a null argument is stored and only fails
    // once get dereferences it.
    assert module != null;
    this.module = module;
    assert entryAppenderProvider != null;
    this.entryAppenderProvider = entryAppenderProvider;
  }

  @Override 
  public GuestUpdateMapCreator get() {  
    // Both the appender and the creator are obtained anew on every call.
    return Preconditions.checkNotNull(
        module.provideGuestUpdateMapCreator(entryAppenderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GuestUpdateMapCreator> create(GuestUpdateModule module, Provider<GuestMapEntryAppender> entryAppenderProvider) {  
    return new GuestUpdateModule_ProvideGuestUpdateMapCreatorFactory(module, entryAppenderProvider);
  }
}
