/*
 * Chooses a style builder from the type string in the payload's style block. A missing style
 * block, a missing type or an unrecognised name yields null, so callers must handle having no
 * style.
 */
package ch.clickon.apps.mwceasy.gcm.notification.stylebuilder;

import ch.clickon.apps.mwceasy.gcm.payload.PushPayload;
import ch.clickon.apps.mwceasy.gcm.payload.PushStyle;

public class StyleBuilderFactory {

    /**
     * Type names are compared exactly, including case, against the payload's type string.
     */
    public static final String NOTIFICATION_STYLE_BIG_TEXT = "BigTextStyle";
    public static  final String NOTIFICATION_STYLE_BIG_PICTURE = "BigPictureStyle";
    public static final String NOTIFICATION_STYLE_INBOX = "InboxStyle";

    public static StyleBuilder getStyleBuilder(PushPayload payload) {
        StyleBuilder result = null;
        String styleType = getStyleType(payload);
        // Example: type InboxStyle returns an InboxStyleBuilder, while inboxstyle matches none of
        // the three names and returns null.
        if(styleType != null){
            if(styleType.equals(NOTIFICATION_STYLE_BIG_TEXT)){
                result = new BigTextStyleBuilder();
            }
            else if(styleType.equals(NOTIFICATION_STYLE_BIG_PICTURE)){
                result = new BigPictureStyleBuilder();
            }
            else if(styleType.equals(NOTIFICATION_STYLE_INBOX)){
                result = new InboxStyleBuilder();
            }
        }

        return result;

    }

    private static String getStyleType(PushPayload payload) {
        String styleType = null;
        PushStyle style = payload.getStyle();
        if(style != null){
            styleType = style.getType();
        }
        return styleType;
    }
}
