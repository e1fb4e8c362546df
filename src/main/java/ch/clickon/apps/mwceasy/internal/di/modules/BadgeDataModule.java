/*
 * Wires the badge feature as a chain: an endpoint obtained from RestClient for the application, a
 * LoadBadgeService built on that endpoint and the user settings, a BadgeEntityMapper, and a
 * BadgeModel combining the service and the mapper. Each binding is @Singleton, so the component
 * builds the chain once and every BadgeModel consumer shares one service and one endpoint.
 * EventsApp and AppUserSettings are not bound here and must come from another module in the same
 * component, such as ApplicationModule.
 */
package ch.clickon.apps.mwceasy.internal.di.modules;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.AppUserSettings;
import ch.clickon.apps.mwceasy.EventsApp;
import ch.clickon.apps.mwceasy.data.networking.rest.RestClient;
import ch.clickon.apps.mwceasy.feature.badge.BadgeApiEndpoint;
import ch.clickon.apps.mwceasy.feature.badge.loadbadge.BadgeEntityMapper;
import ch.clickon.apps.mwceasy.feature.badge.loadbadge.BadgeModel;
import ch.clickon.apps.mwceasy.feature.badge.loadbadge.BadgeModelImpl;
import ch.clickon.apps.mwceasy.feature.badge.loadbadge.LoadBadgeService;
import ch.clickon.apps.mwceasy.feature.badge.loadbadge.LoadBadgeServiceImpl;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class BadgeDataModule {

    @Provides
    @Singleton
    BadgeApiEndpoint provideBadgeApiEndpoint(EventsApp application) {
        // RestClient builds the endpoint from the injected application; as a singleton it is built
        // once per component.
        return RestClient.getBadgeApiEndpoint(application);
    }

    @Provides
    @Singleton
    LoadBadgeService provideLoadBadgeService(@NonNull BadgeApiEndpoint badgeApiEndpoint,
                                             @NonNull AppUserSettings settings) {
        // The service gets the shared endpoint and the shared settings, so it works against the
        // same user settings as the rest of the application.
        return new LoadBadgeServiceImpl(badgeApiEndpoint, settings);
    }

    @Provides
    @Singleton
    BadgeEntityMapper provideBadgeModelMapper() {
        return new BadgeEntityMapper();
    }

    @Provides
    @Singleton
    BadgeModel provideBadgeModel(@NonNull LoadBadgeService service, @NonNull BadgeEntityMapper mapper) {
        // The service and mapper arrive as the component's single instances, so the model sees the
        // same objects as any other injection point.
        return new BadgeModelImpl(service, mapper);
    }
}
