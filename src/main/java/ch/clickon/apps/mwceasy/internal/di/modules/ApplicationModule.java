/*
 * Declares the application-wide bindings: the EventsApp the module was built with, plus
 * navigation, settings, formatting, file, HTML and resource helpers. Every binding except the
 * database is marked @Singleton, so the component creates each once and shares it. The database
 * binding is read from EventsApp on each request instead. Several providers pass the stored
 * application, or its Resources, into what they build, so the module needs a live EventsApp when
 * it is constructed.
 */
package ch.clickon.apps.mwceasy.internal.di.modules;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.AppUserSettings;
import ch.clickon.apps.mwceasy.EventsApp;
import ch.clickon.apps.mwceasy.data.DataBase;
import ch.clickon.apps.mwceasy.feature.manageevent.DateTimeFormatter;
import ch.clickon.apps.mwceasy.feature.manageevent.data.ResourcesHelper;
import ch.clickon.apps.mwceasy.navigation.Navigator;
import ch.clickon.apps.mwceasy.utils.FileManager;
import ch.clickon.apps.mwceasy.utils.FileManagerImpl;
import ch.clickon.apps.mwceasy.utils.HtmlDecoder;
import ch.clickon.apps.mwceasy.utils.HtmlDecoderImpl;
import ch.clickon.apps.mwceasy.utils.OsVersionUtils;
import ch.clickon.apps.mwceasy.utils.SizeUnitsConverter;
import ch.clickon.apps.mwceasy.utils.SizeUnitsConverterImpl;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class ApplicationModule {

    @NonNull
    private final EventsApp application;

    public ApplicationModule(@NonNull EventsApp application) {
        this.application = application;
    }

    @Provides
    @Singleton
    EventsApp provideEventsApp() {
        // Returns the object handed to the constructor, so every injected EventsApp is that same
        // instance.
        return application;
    }

    @Provides
    @Singleton
    Navigator provideNavigator() {
        return new Navigator();
    }

    @Provides
    @Singleton
    AppUserSettings provideAppUserSettings() {
        // The settings object is built on the application, and as a singleton it is created only
        // once per component.
        return new AppUserSettings(application);
    }

    @Provides
    @Singleton
    OsVersionUtils provideOsVersionUtils() {
        return new OsVersionUtils();
    }

    @Provides
    @Singleton
    SizeUnitsConverter provideSizeUnitsConverter() {
        // The converter also receives the application, so it is tied to the same process-wide
        // object as the settings.
        return new SizeUnitsConverterImpl(application);
    }

    @Provides
    @Singleton
    HtmlDecoder provideHtmlDecoder() {
        return new HtmlDecoderImpl();
    }

    @Provides
    @Singleton
    FileManager provideFileManager() {
        return new FileManagerImpl();
    }

    /**
     * Unscoped: always the current user's database, the one EventsApp opened.
     */
    @Provides
    DataBase provideDataBase(AppUserSettings appUserSettings) {
        // The result is whatever EventsApp holds at call time; a null from getDataBase() is
        // rejected by the factory with NullPointerException.
        return application.getDataBase();
    }

    @Provides
    @Singleton
    DateTimeFormatter provideDateTimeFormatter() {
        return new DateTimeFormatter();
    }

    @Provides
    @Singleton
    ResourcesHelper provideResourceHelper() {
        // Resources are read from the application only when the single helper is first created.
        return new ResourcesHelper(application.getResources());
    }
}
