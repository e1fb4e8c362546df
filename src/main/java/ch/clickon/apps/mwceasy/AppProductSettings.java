/*
 * Stores in-app purchase flags as boolean preferences, one per product, under keys made of the
 * "pref_" prefix followed by a product string, using the inherited preference helpers for reading
 * and writing.
 */
package ch.clickon.apps.mwceasy;

import android.content.Context;

public class AppProductSettings extends AbstractAppSettings {

    /*==============================================================================================
    property definitions for the preferences
    ==============================================================================================*/

    private static final String PREF_SUFFIX = "pref_";

    private static final String TAG = AppProductSettings.class.getSimpleName();

    // BILLING

    public enum ProductEnum {
        EVENTS_5("event_5_sku"),
        EVENTS_10("event_10_sku");

        private String sku;

        ProductEnum(String sku) {
            this.sku = sku;
        }
    }

    public AppProductSettings(Context context) {
        super(context);
    }

    /**
     * The key is the prefix plus the raw string passed in; for example "event_5_sku" is stored
     * under "pref_event_5_sku".
     */
    public void setProductPurchased(String sku, boolean purchased) {
        setBooleanPref(PREF_SUFFIX + sku, purchased);
    }

    public boolean isProductPurchased(ProductEnum product) {
        boolean isPurchased = false;

        // A null product throws NullPointerException at this switch, because switching on an enum
        // dereferences it.
        switch (product) {
            case EVENTS_5:
                isPurchased = getBooleanPref(PREF_SUFFIX + AppProductSettings.ProductEnum.EVENTS_5);
                break;
            case EVENTS_10:
                isPurchased = getBooleanPref(PREF_SUFFIX + AppProductSettings.ProductEnum.EVENTS_10);
                break;
        }

        return isPurchased;
    }
}
