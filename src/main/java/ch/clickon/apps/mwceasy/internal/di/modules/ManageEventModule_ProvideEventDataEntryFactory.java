/*
 * Supplies EventDataEntry instances by taking a DateTimeFormatter from its provider and passing it
 * to ManageEventModule.provideEventDataEntry. Each get() builds a new EventDataEntry around
 * whatever formatter the provider returns for that call.
 */
package ch.clickon.apps.mwceasy.internal.di.modules;

import ch.clickon.apps.mwceasy.feature.manageevent.DateTimeFormatter;
import ch.clickon.apps.mwceasy.feature.manageevent.EventDataEntry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManageEventModule_ProvideEventDataEntryFactory implements Factory<EventDataEntry>
{
    private final ManageEventModule module;
    private final Provider<DateTimeFormatter> dateTimeFormatterProvider;

    public ManageEventModule_ProvideEventDataEntryFactory(
        ManageEventModule module,
        Provider<DateTimeFormatter> dateTimeFormatterProvider)
    {
        // These asserts run only when assertions are enabled; otherwise a null provider goes
        // unnoticed until get().
        assert module != null;
        this.module = module;
        assert dateTimeFormatterProvider != null;
        this.dateTimeFormatterProvider = dateTimeFormatterProvider;
    }

    @Override
    public EventDataEntry get()
    {
        // checkNotNull throws a NullPointerException with the message below if the module hands
        // back null, so callers never see a null EventDataEntry.
        return Preconditions.checkNotNull(
            module.provideEventDataEntry(dateTimeFormatterProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<EventDataEntry> create(
        ManageEventModule module,
        Provider<DateTimeFormatter> dateTimeFormatterProvider)
    {
        return new ManageEventModule_ProvideEventDataEntryFactory(module, dateTimeFormatterProvider);
    }
}
