/*
 * Supplies DateTimeFormatter by asking ApplicationModule for a formatter each time get() is
 * called.
 */
package ch.clickon.apps.mwceasy.internal.di.modules;

import ch.clickon.apps.mwceasy.feature.manageevent.DateTimeFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideDateTimeFormatterFactory implements Factory<DateTimeFormatter> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideDateTimeFormatterFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public DateTimeFormatter get() {
    // Each call reaches provideDateTimeFormatter, which creates a new formatter, because the
    // factory stores nothing; a null would raise NullPointerException with the message shown.
    return Preconditions.checkNotNull(
        module.provideDateTimeFormatter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DateTimeFormatter> create(ApplicationModule module) {
    return new ApplicationModule_ProvideDateTimeFormatterFactory(module);
  }
}
