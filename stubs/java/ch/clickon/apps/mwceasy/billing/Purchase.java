// Stand-in for the Play billing helper's Purchase: an owned product.
package ch.clickon.apps.mwceasy.billing;

public class Purchase {
    private final String itemType;
    private final String sku;
    private final String developerPayload;
    private final long purchaseTime = System.currentTimeMillis();

    Purchase(String itemType, String sku, String developerPayload) {
        this.itemType = itemType;
        this.sku = sku;
        this.developerPayload = developerPayload;
    }

    public String getItemType() {
        return itemType;
    }

    public String getSku() {
        return sku;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public String getOrderId() {
        return "stub." + sku + "." + purchaseTime;
    }

    public String getPackageName() {
        return "ch.clickon.apps.mwceasy";
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    /**
     * Fixed at 0; the sample Purchase reads this from the purchase JSON.
     */
    public int getPurchaseState() {
        return 0;
    }

    public String getToken() {
        return "token." + getOrderId();
    }
}
