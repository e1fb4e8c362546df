package ch.clickon.apps.mwceasy.gcm.notification.intentfinder;

import android.content.Context;

public class TargetIntentFinderFactory {

    private static final String HTTP_PREFIX = "http://";
    private static final String APP_PREFIX = "app://";
    private static final String TAG = TargetIntentFinderFactory.class.getSimpleName();

    public static AbstractTargetIntentFinder getTargetIntentFinder(Context context, String targetUrl) {

        AbstractTargetIntentFinder finder = null;
        if (targetUrl != null) {
            //we have an alert with a target
            if (targetUrl.startsWith(HTTP_PREFIX)) {
                finder = getHttpTargetIntent(context, targetUrl);
            } else if (targetUrl.startsWith(APP_PREFIX)) {
                finder = getAppTargetIntent(context, targetUrl);
            }
        }
        return finder;
    }

    private static AbstractTargetIntentFinder getHttpTargetIntent(Context context, String targetUrl) {
        return null;
    }

    private static AbstractTargetIntentFinder getAppTargetIntent(Context context, String targetUrl) {

        AbstractTargetIntentFinder result = null;
        String[] splits = removePrefix(targetUrl, APP_PREFIX).split("/");
        String activity = splits[0];

        switch (activity) {
            case "profile":
                result = new ProfileIntentFinder(context);
                break;
            case "support":
                result = new SupportIntentFinder(context);
                break;
            case "store":
                result = new StoreIntentFinder(context);
                break;
            case "playstore":
                result = new PlayStoreIntentFinder(context);
                break;
            case "event":
                if (splits.length > 1) {
                    EventIntentFinder finder = new EventIntentFinder(context);
                    finder.setEventId(splits[1]);
                    // A third segment other than exactly refresh leaves the flag false, and any
                    // segments after the third are ignored.
                    if(splits.length > 2){
                        if(splits[2].equals("refresh")){
                            finder.setRefreshFlag(true);
                        }
                    }
                    result = finder;
                } else {
                    result = new EventListIntentFinder(context);
                }
                break;
            default:
                break;
        }

        return result;
    }

    private static String removePrefix(String string, String prefix) {
        return string.substring(prefix.length(), string.length());
    }
}
