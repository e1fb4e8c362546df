/*
 * Fetches the product list for the current session and parses it into a ProductsResponse whose
 * items the accessors expose. loadNetworkData stores the parsed reply in the inherited response
 * field, and getProducts and getProductSkus read it afterwards. Before a load has parsed a reply
 * they yield null and an empty list respectively.
 */
package ch.clickon.apps.mwceasy.data.models;

import android.app.Activity;
import android.util.Log;

import ch.clickon.apps.mwceasy.data.entities.Product;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ProductsDataModel extends AbstractSessionDataModel {

	private static final String TAG = ProductsDataModel.class.getSimpleName();
	private static final String CONTENT_URL = "/api/products/find/";

	public class ProductsResponse extends BaseResponse {
		/**
		 * Maps the JSON "items" array onto this list.
		 */
		@SerializedName("items")
		private ArrayList<Product> products;

		public ProductsResponse() {
			super();
		}

		public ArrayList<Product> getProducts() {
			return products;
		}
	}

	public ProductsDataModel(Activity activity) {
		super(activity);
	}

	@Override
	protected int loadNetworkData() {
		int resultCode;
		try {
			JsonElement jsonElement = httpRequester.doHttpRequest(updateUrl(CONTENT_URL));
			JsonObject root = jsonElement.getAsJsonObject();
			parseResponse(root);
			resultCode = ERROR_NONE;
			// Checked after parsing, so an expired session overrides the ERROR_NONE just set.
			if (isSessionExpired())
				resultCode = ERROR_SESSION_EXPIRED;
		} catch (RuntimeException e) {
			e.printStackTrace();
			resultCode = ERROR_JSON_SYNTAX;
		} catch (IOException e) {
			e.printStackTrace();
			resultCode = ERROR_NO_CONNECTION;
		}
		return resultCode;
	}

	protected JsonElement getPredefinedJsonElement() {
		MockedDataModel mdm = new MockedDataModel(context);
		return mdm.getJsonElement("products.json");
	}

	private void parseResponse(JsonObject root) {
		response = gson.fromJson(root, ProductsResponse.class);
	}

	public ProductsResponse getProductsResponse() {
		return (ProductsResponse) response;
	}

	/**
	 * With no parsed response the call chain throws NullPointerException, which is caught and
	 * logged so the caller gets null.
	 */
	public ArrayList<Product> getProducts() {
		ArrayList<Product> products = null;
		try {
			products = getProductsResponse().getProducts();
		} catch (NullPointerException e) {
			Log.e(TAG, "Getting products null pointer");
		}
		return products;
	}

	/**
	 * Never returns null: with no response or no products the list is empty, otherwise it holds
	 * one SKU per product in list order.
	 */
	public ArrayList<String> getProductSkus() {
		ArrayList<String> skus = new ArrayList<String>();
		List<Product> products = getProducts();
		if (products != null && products.size() > 0) {
			for (Product product : products) {
				skus.add(product.getSku());
			}
		}
		return skus;
	}
}
