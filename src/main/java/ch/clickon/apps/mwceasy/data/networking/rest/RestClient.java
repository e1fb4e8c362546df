/*
 * Builds Retrofit service interfaces for the event and badge APIs. Each getter calls
 * buildRetrofit, which creates a new OkHttp client and Retrofit instance per call, so nothing is
 * cached between calls. The base URL comes from the application object, and response bodies are
 * converted with Gson.
 */
package ch.clickon.apps.mwceasy.data.networking.rest;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.EventsApp;
import ch.clickon.apps.mwceasy.feature.badge.BadgeApiEndpoint;
import ch.clickon.apps.mwceasy.feature.manageevent.data.EventApiEndpoint;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.apache.http.HttpHost;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RestClient {

    private RestClient() {
    }

    @NonNull
    public static EventApiEndpoint getEventApiEndpoint(@NonNull final Context context) {
        return buildRetrofit(context).create(EventApiEndpoint.class);
    }

    @NonNull
    public static BadgeApiEndpoint getBadgeApiEndpoint(@NonNull final Context context) {
        return buildRetrofit(context).create(BadgeApiEndpoint.class);
    }


    @NonNull
    private static Retrofit buildRetrofit(@NonNull final Context context) {
        final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // Full body logging is on only when the installed app carries the debuggable flag.
        // Otherwise the interceptor stays in the chain but is set to log nothing.
        final boolean debuggable =
                (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        loggingInterceptor.setLevel(debuggable
                ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .build();

        // The cast throws ClassCastException unless the application context is an EventsApp.
        final HttpHost httpHost = ((EventsApp) context.getApplicationContext()).getHttpHost();

        // The HttpHost gives only scheme, host and port, so every endpoint path declared in the
        // service interfaces is resolved against that root.
        return new Retrofit.Builder()
                .baseUrl(httpHost.toURI())
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
