// Stand-in for the Play billing helper's SkuDetails: a store product, described by its SKU.
package ch.clickon.apps.mwceasy.billing;

public class SkuDetails {
    private final String sku;

    SkuDetails(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }

    public String getTitle() {
        return sku;
    }

    public String getDescription() {
        return "";
    }

    public String getPrice() {
        return "-";
    }
}
