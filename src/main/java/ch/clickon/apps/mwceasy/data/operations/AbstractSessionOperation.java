/*
 * Adds the session parameters to each URL built through updateUrl, before the parent's own URL
 * processing runs. It also reports whether the server answered with the session-expired status
 * code, which only works after a reply has been parsed into response.
 */
package ch.clickon.apps.mwceasy.data.operations;

import android.app.Activity;

import ch.clickon.apps.mwceasy.data.UrlQueryUtils;
import ch.clickon.apps.mwceasy.data.networking.AbstractNetworkDataLoader;

public abstract class AbstractSessionOperation extends AbstractJsonOperation {

    public AbstractSessionOperation(Activity activity) {
        super(activity);
    }

    @Override
    protected String updateUrl(String contentUrl) {
        contentUrl = UrlQueryUtils.appendSessionParams(activity, contentUrl);

        return super.updateUrl(contentUrl);
    }

    public boolean isSessionExpired() {
        return getStatusCode() == AbstractNetworkDataLoader.STATUS_CODE_SESSION_EXPIRED;
    }

}
