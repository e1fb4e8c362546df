/*
 * Fills the presenter, name formatter and status parser fields of a GuestListFragment from three
 * Dagger providers. create only wraps the constructor. injectMembers pulls a fresh value from each
 * provider on every call, in the order presenter, formatter, parser, and writes it straight into
 * the fragment's fields, so those fields must be reachable from this package. The static inject
 * methods each set one field, for callers that hold a single provider.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest.list;

import ch.clickon.apps.mwceasy.feature.firebase.guest.GuestNameFormatter;
import ch.clickon.apps.mwceasy.feature.firebase.guest.GuestStatusParser;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class GuestListFragment_MembersInjector
    implements MembersInjector<GuestListFragment> {
  private final Provider<GuestListPresenter> presenterProvider;

  private final Provider<GuestNameFormatter> nameFormatterProvider;

  private final Provider<GuestStatusParser> statusParserProvider;

  public GuestListFragment_MembersInjector(
      Provider<GuestListPresenter> presenterProvider,
      Provider<GuestNameFormatter> nameFormatterProvider,
      Provider<GuestStatusParser> statusParserProvider) {
    // These asserts only run when assertions are enabled at runtime; otherwise a null provider
    // passes here and fails later at get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert nameFormatterProvider != null;
    this.nameFormatterProvider = nameFormatterProvider;
    assert statusParserProvider != null;
    this.statusParserProvider = statusParserProvider;
  }

  public static MembersInjector<GuestListFragment> create(
      Provider<GuestListPresenter> presenterProvider,
      Provider<GuestNameFormatter> nameFormatterProvider,
      Provider<GuestStatusParser> statusParserProvider) {
    return new GuestListFragment_MembersInjector(
        presenterProvider, nameFormatterProvider, statusParserProvider);
  }

  @Override
  public void injectMembers(GuestListFragment instance) {
    // A null fragment fails at once with a clear message instead of a bare field-access exception.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.nameFormatter = nameFormatterProvider.get();
    instance.statusParser = statusParserProvider.get();
  }

  public static void injectPresenter(
      GuestListFragment instance, Provider<GuestListPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectNameFormatter(
      GuestListFragment instance, Provider<GuestNameFormatter> nameFormatterProvider) {
    instance.nameFormatter = nameFormatterProvider.get();
  }

  public static void injectStatusParser(
      GuestListFragment instance, Provider<GuestStatusParser> statusParserProvider) {
    instance.statusParser = statusParserProvider.get();
  }
}
