/*
 * Base for models whose requests carry the stored session: caching is turned off, and every URL
 * passing through updateUrl gets token=<session id> before the inherited tracking parameters are
 * added.
 */
package ch.clickon.apps.mwceasy.data.models;

import android.app.Activity;

import ch.clickon.apps.mwceasy.AppUserSettings;
import ch.clickon.apps.mwceasy.data.networking.HttpJsonRequester;

public abstract class AbstractSessionDataModel extends AbstractDataModel {

    private static final String TAG = AbstractSessionDataModel.class.getSimpleName();

    public AbstractSessionDataModel(Activity activity) {
        super(activity, HttpJsonRequester.NO_CACHE);
    }

    @Override
    protected String updateUrl(String url) {
        // Picks the separator: "a/b" becomes "a/b?token=…", "a/b?x=1" becomes "a/b?x=1&token=…",
        // and a URL that already ends in "&" gets nothing extra.
        if(!url.contains("?")) {
            url += "?";
        } else if(!url.endsWith("&")) {
            url += "&";
        }

        final String sessionId = new AppUserSettings(context).getSessionId();
        final String updatedUrl = url + "token=" + sessionId;

        return super.updateUrl(updatedUrl);
    }

    protected boolean isSessionExpired() {
        // Compares the code with an inherited constant; when there is no reply, the code is 0.
        return getStatusCode() == STATUS_CODE_SESSION_EXPIRED;
    }
}
