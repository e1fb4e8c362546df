/*
 * Dagger factory for RemoteEventCategoriesService that holds one provider per constructor
 * dependency. Each get() pulls the endpoint, the user settings and the HTML decoder at call time
 * and builds a new service. The service reads the session ID during its construction, so the token
 * it uses is whatever the settings hold when get() runs.
 */
package ch.clickon.apps.mwceasy.feature.manageevent.data.options.categories;

import ch.clickon.apps.mwceasy.AppUserSettings;
import ch.clickon.apps.mwceasy.feature.manageevent.data.EventApiEndpoint;
import ch.clickon.apps.mwceasy.utils.HtmlDecoder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteEventCategoriesService_Factory implements Factory<RemoteEventCategoriesService> {
  private final Provider<EventApiEndpoint> endpointProvider;
  private final Provider<AppUserSettings> userSettingsProvider;
  private final Provider<HtmlDecoder> htmlDecoderProvider;

  public RemoteEventCategoriesService_Factory(Provider<EventApiEndpoint> endpointProvider, Provider<AppUserSettings> userSettingsProvider, Provider<HtmlDecoder> htmlDecoderProvider) {  
    // These asserts only check for null providers when assertions are enabled; otherwise a null
    // shows up at the first get().
    assert endpointProvider != null;
    this.endpointProvider = endpointProvider;
    assert userSettingsProvider != null;
    this.userSettingsProvider = userSettingsProvider;
    assert htmlDecoderProvider != null;
    this.htmlDecoderProvider = htmlDecoderProvider;
  }

  @Override
  public RemoteEventCategoriesService get() {  
    // Argument order must match the service constructor: the endpoint, then the settings, then the
    // decoder.
    return new RemoteEventCategoriesService(endpointProvider.get(), userSettingsProvider.get(), htmlDecoderProvider.get());
  }

  /**
   * Static entry point that the component uses to wrap the three providers into a factory without
   * calling the constructor directly.
   */
  public static Factory<RemoteEventCategoriesService> create(Provider<EventApiEndpoint> endpointProvider, Provider<AppUserSettings> userSettingsProvider, Provider<HtmlDecoder> htmlDecoderProvider) {  
    return new RemoteEventCategoriesService_Factory(endpointProvider, userSettingsProvider, htmlDecoderProvider);
  }
}
