/*
 * Sets up process-wide objects when the app starts: it initialises FabricTracker, builds the
 * dependency-injection component, and creates an image downloader, a network operations manager
 * and a per-user database. Other code reaches these objects through the getters, usually by
 * casting the application context, as Injection does. The database exists only after a stored user
 * id has been found. Until then, getDataBase returns null.
 */
package ch.clickon.apps.mwceasy;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import ch.clickon.apps.mwceasy.data.DataBase;
import ch.clickon.apps.mwceasy.data.entities.User;
import ch.clickon.apps.mwceasy.data.networking.NetworkOperationsManager;
import ch.clickon.apps.mwceasy.internal.di.components.ApplicationComponent;
import ch.clickon.apps.mwceasy.internal.di.components.DaggerApplicationComponent;
import ch.clickon.apps.mwceasy.internal.di.modules.ApplicationModule;
import ch.clickon.apps.mwceasy.utils.AsyncImageDownloader;
import ch.clickon.apps.mwceasy.utils.FabricTracker;

import org.apache.http.HttpHost;

public class EventsApp extends Application {

    private static final String TAG = EventsApp.class.getSimpleName();

    private AsyncImageDownloader imageDownloader;
    private ApplicationComponent applicationComponent;
    private NetworkOperationsManager operationManager;
    private DataBase dataBase;

    @Override
    public void onCreate() {
        super.onCreate();

        FabricTracker.init(this);
        initializeInjector();

        this.imageDownloader = new AsyncImageDownloader(this, "images");
        this.operationManager = new NetworkOperationsManager();
        // Opens the database for whichever user was stored in an earlier session. On a first start
        // with no stored user, dataBase stays null.
        this.initUserDB();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install has to run here, before any class from a secondary dex file is loaded.
        MultiDex.install(this);
    }

    private void initializeInjector() {
        this.applicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
    }

    public ApplicationComponent getApplicationComponent() {
        return this.applicationComponent;
    }

    /**
     * Public so the per-user database can be reopened after the stored user changes; dataBase
     * keeps its old value when the id is null or empty.
     */
    public void initUserDB() {
        String userId = this.getStoredUserId();

        if (userId != null && !userId.isEmpty()) {
            // For example, user id "42" gives the name "clickon_events_42_db", so each user gets a
            // separate database file.
            this.dataBase = new DataBase(this.getApplicationContext(), "clickon_events_" + userId + "_db");
        }
    }

    private String getStoredUserId() {
        String userId = null;
        User user = new AppUserSettings(this).getUser();

        if (user != null) {
            userId = user.getId();
        }

        return userId;
    }

    public DataBase getDataBase() {
        return this.dataBase;
    }

    public AsyncImageDownloader getImageDownloader() {
        return this.imageDownloader;
    }

    public HttpHost getHttpHost() {
        // A port of -1 makes HttpHost use the default port for the scheme; both host and scheme
        // come from build-time constants.
        return new HttpHost(BuildConfig.BASE_URL, -1, BuildConfig.URL_PROTOCOL);
    }

    public NetworkOperationsManager getNetworkOperationsManager() {
        return this.operationManager;
    }
}
