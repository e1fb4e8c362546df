/*
 * Assembles the objects the event create and edit flow needs. Validators and the date calculator
 * are built with no arguments, and EventDataEntry wraps the injected DateTimeFormatter. There are
 * five PickOptionsService bindings told apart by @Named qualifiers: four read from
 * ResourcesHelper, and the categories one uses EventApiEndpoint, AppUserSettings and HtmlDecoder.
 * All five are gathered into a LoadEventOptionsRepositoryImpl, so each qualifier string on a
 * provider method must match the one on the corresponding repository parameter.
 */
package ch.clickon.apps.mwceasy.internal.di.modules;

import ch.clickon.apps.mwceasy.AppUserSettings;
import ch.clickon.apps.mwceasy.feature.manageevent.DateTimeFormatter;
import ch.clickon.apps.mwceasy.feature.manageevent.EventDataEntry;
import ch.clickon.apps.mwceasy.feature.manageevent.ManageEventMessenger;
import ch.clickon.apps.mwceasy.feature.manageevent.ManageEventMessengerImpl;
import ch.clickon.apps.mwceasy.feature.manageevent.MinMaxDateCalculator;
import ch.clickon.apps.mwceasy.feature.manageevent.SceneOneEntryValidator;
import ch.clickon.apps.mwceasy.feature.manageevent.SceneTwoEntryValidator;
import ch.clickon.apps.mwceasy.feature.manageevent.data.EventApiEndpoint;
import ch.clickon.apps.mwceasy.feature.manageevent.data.ResourcesHelper;
import ch.clickon.apps.mwceasy.feature.manageevent.data.options.LoadEventOptionsRepository;
import ch.clickon.apps.mwceasy.feature.manageevent.data.options.LoadEventOptionsRepositoryImpl;
import ch.clickon.apps.mwceasy.feature.manageevent.data.options.LocalBadgeFormatsServiceImpl;
import ch.clickon.apps.mwceasy.feature.manageevent.data.options.LocalDurationServiceImpl;
import ch.clickon.apps.mwceasy.feature.manageevent.data.options.LocalGuestNumbersServiceImpl;
import ch.clickon.apps.mwceasy.feature.manageevent.data.options.LocalNameFormatsServiceImpl;
import ch.clickon.apps.mwceasy.feature.manageevent.data.options.PickOptionsService;
import ch.clickon.apps.mwceasy.feature.manageevent.data.options.SceneOneOptionsLoadValidator;
import ch.clickon.apps.mwceasy.feature.manageevent.data.options.SceneTwoOptionsLoadValidator;
import ch.clickon.apps.mwceasy.feature.manageevent.data.options.categories.RemoteEventCategoriesService;
import ch.clickon.apps.mwceasy.internal.di.PerActivity;
import ch.clickon.apps.mwceasy.utils.HtmlDecoder;

import dagger.Provides;

import javax.inject.Named;

@dagger.Module
public class ManageEventModule
{
    /**
     * The concrete ManageEventMessengerImpl arrives as a parameter rather than being created here,
     * so the injector must already know how to build it. This method only exposes that instance
     * under its interface type.
     */
    @PerActivity
    @Provides ManageEventMessenger provideManageEventMessenger(ManageEventMessengerImpl messengerImpl)
    {
        return messengerImpl;
    }

    @PerActivity
    @Provides MinMaxDateCalculator provideMinMaxDateCalculator()
    {
        return new MinMaxDateCalculator();
    }

    @PerActivity
    @Provides SceneOneEntryValidator provideSceneOneEntryValidator()
    {
        return new SceneOneEntryValidator();
    }

    @PerActivity
    @Provides SceneTwoEntryValidator provideSceneTwoEntryValidator()
    {
        return new SceneTwoEntryValidator();
    }

    /**
     * No method in this module provides DateTimeFormatter, so its binding has to come from another
     * module or an injectable constructor.
     */
    @PerActivity
    @Provides EventDataEntry provideEventDataEntry(DateTimeFormatter dateTimeFormatter)
    {
        return new EventDataEntry(dateTimeFormatter);
    }


    @PerActivity
    @Provides
    @Named("nameFormatsService")
    PickOptionsService provideLocalNameFormatsServiceImpl(ResourcesHelper resHelper)
    {
        return new LocalNameFormatsServiceImpl(resHelper);
    }

    @PerActivity
    @Provides
    @Named("guestNumbersService")
    PickOptionsService provideLocalGuestNumbersServiceImpl(ResourcesHelper resHelper)
    {
        return new LocalGuestNumbersServiceImpl(resHelper);
    }

    @PerActivity
    @Provides
    @Named("durationsService")
    PickOptionsService provideLocalDurationServiceImpl(ResourcesHelper resHelper)
    {
        return new LocalDurationServiceImpl(resHelper);
    }

    @PerActivity
    @Provides
    @Named("badgeFormatsService")
    PickOptionsService provideBadgeFormatsServiceImpl(ResourcesHelper resHelper)
    {
        return new LocalBadgeFormatsServiceImpl(resHelper);
    }

    /**
     * Unlike the four services above, which take only ResourcesHelper, the categories service is
     * built from the event API endpoint, the user settings and an HtmlDecoder.
     */
    @PerActivity
    @Provides
    @Named("categoriesService")
    PickOptionsService provideCategoriesServiceImpl(EventApiEndpoint eventApiEndpoint, AppUserSettings appUserSettings, HtmlDecoder htmlDecoder)
    {
        return new RemoteEventCategoriesService(eventApiEndpoint, appUserSettings, htmlDecoder);
    }

    @PerActivity
    @Provides LoadEventOptionsRepository provideLoadEventOptionsRepository
        (
            @Named("nameFormatsService") PickOptionsService nameFormatsService,
            @Named("durationsService") PickOptionsService durationsService,
            @Named("categoriesService") PickOptionsService categoriesService,
            @Named("guestNumbersService") PickOptionsService guestNumbersService,
            @Named("badgeFormatsService") PickOptionsService badgeFormatsService
        )
    {
        // All five arguments have the same type, so the compiler would not catch a swap.
        // LoadEventOptionsRepositoryImpl's constructor has to expect exactly this sequence: name
        // formats, durations, categories, guest numbers, badge formats.
        return new LoadEventOptionsRepositoryImpl(nameFormatsService, durationsService, categoriesService, guestNumbersService, badgeFormatsService);
    }
    /**
     * Like the entry validators and the date calculator, the two options-load validators take no
     * dependencies, and each call creates a new one.
     */
    @PerActivity
    @Provides SceneOneOptionsLoadValidator provideSceneOneOptionsLoadValidator()
    {
        return new SceneOneOptionsLoadValidator();
    }
    @PerActivity
    @Provides SceneTwoOptionsLoadValidator provideSceneTwoOptionsLoadValidator()
    {
        return new SceneTwoOptionsLoadValidator();
    }

}
