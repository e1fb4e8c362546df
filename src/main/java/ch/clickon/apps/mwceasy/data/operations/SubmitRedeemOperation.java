/*
 * Reports a redeemed product to the same endpoint used for store purchases, but under the
 * "clickon_store" post parameter. setData supplies the SKU and the redeem time in milliseconds.
 * getPostData packs these with the device's primary account and an empty developer payload into
 * one JSON object.
 */
package ch.clickon.apps.mwceasy.data.operations;

import android.app.Activity;

import ch.clickon.apps.mwceasy.utils.Utils;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Operation to submit a redeem of a purchase
 */
public class SubmitRedeemOperation extends AbstractSessionOperation {
    
    private static final String TAG = SubmitRedeemOperation.class.getSimpleName();

    private static final String CONTENT_URL = "/api/products/purchase/";

    private static final String POST_CLICKON_STORE = "clickon_store";

    private static final String ACCOUNT = "account";
    private static final String PRODUCT_ID = "productId";
    private static final String DEVELOPER_PAYLOAD = "developerPayload";
    private static final String PURCHASE_TIME = "purchaseTime";

    private String sku;
    /**
     * Stays 0 if setData is never called, and the record then carries purchaseTime 0. A null sku
     * leaves productId out, because JSONObject.put removes keys given null.
     */
    private long redeemMillis;

    public SubmitRedeemOperation(Activity activity) {
        super(activity);
    }

    public void setData(String sku, long redeemMillis) {

        this.sku = sku;
        this.redeemMillis = redeemMillis;
    }

    @Override
    protected void handleResponse(JsonElement data) {
        response = gson.fromJson(data, BaseOperationResponse.class);
    }

    @Override
    public String getTargetUrl() {
        return updateUrl(CONTENT_URL);
    }

    @Override
    public Object getPostData() {

        // Null rather than an empty list when generateJson failed.
        List<NameValuePair> nameValuePairs = null;
        JSONObject json = generateJson();

        if (json != null) {

            nameValuePairs = new ArrayList<>();
            nameValuePairs.add(new BasicNameValuePair(POST_CLICKON_STORE, json.toString()));
        }

        return nameValuePairs;
    }

    private JSONObject generateJson() {

        JSONObject obj = null;

        try {

            obj = new JSONObject();

            obj.put(ACCOUNT, Utils.getPrimaryAccount(activity));
            obj.put(PRODUCT_ID, sku);
            obj.put(PURCHASE_TIME, redeemMillis);
            // An empty string, unlike null, keeps the key in the record.
            obj.put(DEVELOPER_PAYLOAD, "");

        } catch (JSONException e) {
            e.printStackTrace();
            obj = null;
        }

        return obj;
    }

}
