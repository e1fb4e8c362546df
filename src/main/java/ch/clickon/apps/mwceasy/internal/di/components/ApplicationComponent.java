/*
 * Declares the application-wide singleton graph built from ApplicationModule and BadgeDataModule.
 * Its provision methods are the only bindings that components listing it as a dependency, such as
 * the per-activity ones, can draw from; a type not listed here cannot be injected there. The
 * inject method fills an activity's injected members instead of returning a value.
 */
package ch.clickon.apps.mwceasy.internal.di.components;

import ch.clickon.apps.mwceasy.AppUserSettings;
import ch.clickon.apps.mwceasy.EventsApp;
import ch.clickon.apps.mwceasy.data.DataBase;
import ch.clickon.apps.mwceasy.feature.badge.BadgeApiEndpoint;
import ch.clickon.apps.mwceasy.feature.badge.loadbadge.BadgeModel;
import ch.clickon.apps.mwceasy.feature.manageevent.DateTimeFormatter;
import ch.clickon.apps.mwceasy.feature.manageevent.data.ResourcesHelper;
import ch.clickon.apps.mwceasy.internal.di.modules.ApplicationModule;
import ch.clickon.apps.mwceasy.internal.di.modules.BadgeDataModule;
import ch.clickon.apps.mwceasy.navigation.Navigator;
import ch.clickon.apps.mwceasy.ui.AbstractCompatActivity;
import ch.clickon.apps.mwceasy.utils.FileManager;
import ch.clickon.apps.mwceasy.utils.HtmlDecoder;
import ch.clickon.apps.mwceasy.utils.OsVersionUtils;
import ch.clickon.apps.mwceasy.utils.SizeUnitsConverter;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {ApplicationModule.class, BadgeDataModule.class})
public interface ApplicationComponent {
    void inject(AbstractCompatActivity compatActivity);

    EventsApp eventsApp();

    DataBase dataBase();

    DateTimeFormatter dateTimeFormatter();

    ResourcesHelper resourceHelper();

    AppUserSettings appUserSettings();

    Navigator navigator();

    SizeUnitsConverter sizeUnitsConverter();

    HtmlDecoder htmlDecoder();

    OsVersionUtils osVersionUtils();

    FileManager fileManager();


    // Badge bindings come from BadgeDataModule; the service and mapper built on the way to
    // BadgeModel are not exposed.
    BadgeApiEndpoint badgeApiEndpoint();

    BadgeModel badgeModel();
}
