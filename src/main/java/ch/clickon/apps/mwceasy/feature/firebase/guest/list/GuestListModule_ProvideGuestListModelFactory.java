/*
 * Dagger factory that yields a GuestListModel. On each get() it asks the repository provider for
 * its value and hands it to GuestListModule.provideGuestListModel.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest.list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class GuestListModule_ProvideGuestListModelFactory
    implements Factory<GuestListModel> {
  private final GuestListModule module;

  private final Provider<GuestListRepository> repositoryProvider;

  public GuestListModule_ProvideGuestListModelFactory(
      GuestListModule module, Provider<GuestListRepository> repositoryProvider) {
    // Checked only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GuestListModel get() {
    // Rejects a null return from the module at once rather than letting it reach injected fields.
    return Preconditions.checkNotNull(
        module.provideGuestListModel(repositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GuestListModel> create(
      GuestListModule module, Provider<GuestListRepository> repositoryProvider) {
    return new GuestListModule_ProvideGuestListModelFactory(module, repositoryProvider);
  }
}
