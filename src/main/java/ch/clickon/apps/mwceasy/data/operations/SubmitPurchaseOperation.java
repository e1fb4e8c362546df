/*
 * Reports a completed Google Play purchase to the server. setData stores the Purchase, and
 * getPostData turns it, together with the device's primary account, into one JSON object. That
 * object is sent as the "google_play" post parameter to the purchase endpoint, whose URL has the
 * session parameters appended. getPurchase returns the stored purchase, and the reply is parsed as
 * the basic status response.
 */
package ch.clickon.apps.mwceasy.data.operations;

import android.app.Activity;

import ch.clickon.apps.mwceasy.billing.Purchase;
import ch.clickon.apps.mwceasy.utils.Utils;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Operation to submit a google play purchase to the server
 */
public class SubmitPurchaseOperation extends AbstractSessionOperation {

    private static final String TAG = SubmitPurchaseOperation.class.getSimpleName();

    private static final String CONTENT_URL = "/api/products/purchase/";

    private static final String POST_GOOGLE_PLAY = "google_play";

    /**
     * JSON keys of the purchase record. productId carries the purchase's SKU.
     */
    private static final String ACCOUNT = "account";
    private static final String ORDER_ID = "orderId";
    private static final String PACKAGE_NAME = "packageName";
    private static final String PRODUCT_ID = "productId";
    private static final String DEVELOPER_PAYLOAD = "developerPayload";
    private static final String PURCHASE_TIME = "purchaseTime";
    private static final String PURCHASE_STATE = "purchaseState";
    private static final String PURCHASE_TOKEN = "purchaseToken";

    private Purchase purchase;

    public SubmitPurchaseOperation(Activity activity) {
        super(activity);
    }

    public void setData(Purchase purchase) {

        this.purchase = purchase;
    }

    public Purchase getPurchase() {
        return purchase;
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

        // Stays null, rather than becoming an empty list, when the JSON could not be built.
        List<NameValuePair> nameValuePairs = null;
        JSONObject json = generateJson(purchase);

        if (json != null) {

            nameValuePairs = new ArrayList<>();
            nameValuePairs.add(new BasicNameValuePair(POST_GOOGLE_PLAY, json.toString()));
        }

        return nameValuePairs;
    }

    /**
     * Builds the record field by field; any JSONException discards the whole object and returns
     * null. A null purchase is not checked and throws NullPointerException at the first purchase
     * getter. A null field value removes its key instead of writing JSON null.
     */
    private JSONObject generateJson(Purchase purchase) {

        JSONObject obj = null;

        try {

            obj = new JSONObject();

            // The account is read from the device, not from the purchase itself.
            obj.put(ACCOUNT, Utils.getPrimaryAccount(activity));
            obj.put(ORDER_ID, purchase.getOrderId());
            obj.put(PACKAGE_NAME, purchase.getPackageName());
            obj.put(PRODUCT_ID, purchase.getSku());
            obj.put(PURCHASE_TIME, purchase.getPurchaseTime());
            obj.put(PURCHASE_STATE, purchase.getPurchaseState());
            obj.put(DEVELOPER_PAYLOAD, purchase.getDeveloperPayload());
            obj.put(PURCHASE_TOKEN, purchase.getToken());

        } catch (JSONException e) {
            e.printStackTrace();
            obj = null;
        }

        return obj;
    }
}
