/*
 * Renders one row per store SKU, merging Google Play details with app-side Product records and
 * with purchases set through the setters. Each row looks up the Product with the same SKU. That
 * product's title, description and tag override the store text, its type and status decide the
 * price label and the buy button, and a matching purchase can disable the button. Clicks on the
 * button are routed by product type to the registered listener, while the rows themselves report
 * as disabled.
 */
package ch.clickon.apps.mwceasy.ui.utils;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.billing.Purchase;
import ch.clickon.apps.mwceasy.billing.SkuDetails;
import ch.clickon.apps.mwceasy.data.entities.Product;

import java.util.ArrayList;
import java.util.List;

public class ProductsAdapter extends ArrayAdapter<SkuDetails> {

    private final static String TAG = ProductsAdapter.class.getSimpleName();

    private final Context context;
    private LayoutInflater inflater;
    private int layoutResId;

    /**
     * Set from outside; null means no purchases are known, so no button is disabled on that basis.
     */
    private List<Purchase> purchases;
    /**
     * Matched to SKUs by exact string equality; when null, titles and descriptions come from the
     * store and the tag, price and button are not set.
     */
    private ArrayList<Product> products;

    private OnProductButtonClickListener listener;

    public ProductsAdapter(Context context, int layoutResId, List<SkuDetails> objects) {
        super(context, layoutResId, objects);
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.layoutResId = layoutResId;
    }

    public void setPurchases(List<Purchase> purchases) {
        this.purchases = purchases;
    }

    public void setProducts(ArrayList<Product> products) {
        this.products = products;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SkuDetails item = getItem(position);

        ViewHolder holder;
        // A recycled row carries its ViewHolder in the tag, so the findViewById lookups run only
        // when a row is first inflated.
        if (convertView == null) {
            convertView = inflater.inflate(layoutResId, parent, false);

            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.product_title);
            holder.price = (TextView) convertView.findViewById(R.id.product_price);
            holder.tag = (TextView) convertView.findViewById(R.id.product_tag);
            holder.description = (TextView) convertView.findViewById(R.id.product_description);
            holder.button = (Button) convertView.findViewById(R.id.button_buy);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        if (holder.title != null) {
            setTitle(holder.title, item);
        }
        if (holder.description != null) {
            setDescription(holder.description, item);
        }
        if (holder.tag != null) {
            setTag(holder.tag, item);
        }
        if (holder.price != null) {
            updatePriceView(holder.price, item);
        }
        if (holder.button != null) {
            updateButton(holder.button, item);
            // A new listener is set on every bind because a recycled button may have served
            // another position; the captured position picks the SKU at click time.
            holder.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onButtonClicked(position);
                }
            });
        }
        return convertView;
    }

    /**
     * The store title is set first so a recycled row never keeps an old title; a product's title
     * replaces it only when non-empty, and the first product with the SKU ends the search.
     */
    private void setTitle(TextView textView, SkuDetails item) {
        textView.setText(item.getTitle());

        if (products == null) {
            return;
        }

        // Override title from the matching product
        for (Product product : products) {
            if (product.getSku().equals(item.getSku())) {
                String title = product.getTitle();
                if (title != null && !title.isEmpty()) {
                    textView.setText(title);
                }
                return;
            }
        }
    }

    private void setDescription(TextView textView, SkuDetails item) {
        textView.setText(item.getDescription());

        if (products == null) {
            return;
        }

        // Override description from the matching product
        for (Product product : products) {
            if (product.getSku().equals(item.getSku())) {
                String description = product.getDescription();
                if (description != null && !description.isEmpty()) {
                    textView.setText(description);
                }
                return;
            }
        }
    }

    /**
     * The tag is written and made visible only when a product matches; otherwise the view is not
     * touched.
     */
    private void setTag(TextView textView, SkuDetails item) {
        // Product tag(s)
        if (products == null) {
            return;
        }

        for (Product product : products) {
            if (product.getSku().equals(item.getSku())) {
                textView.setText(product.getTag());
                textView.setVisibility(View.VISIBLE);
                return;
            }
        }
    }

    /**
     * Without a matching product the price is not set; a redeemable product (type 2) shows the
     * free label, and any other type shows the store price.
     */
    private void updatePriceView(TextView textView, SkuDetails item) {
        Product product = getProductBySku(item.getSku());
        if (product == null) {
            return;
        }

        if (updatePriceByType(textView, product.getType())) {
            return;
        }

        // Update price by Google Play
        updatePriceBySkuDetails(textView, item);
    }

    private void updatePriceBySkuDetails(TextView textView, SkuDetails item) {
        textView.setText(item.getPrice());
    }

    private boolean updatePriceByType(TextView textView, int productType) {
        boolean processed = false;

        switch (productType) {
            case 2: { // redeemable
                textView.setText(R.string.free);
                processed = true;
                break;
            }
        }

        return processed;
    }

    /**
     * The type may change only the label, and then the status decides enablement; the purchase
     * list has the final say only when the status leaves the button unsettled. For example, type 2
     * with status 1 reads redeem and is enabled, and is then disabled if a purchase with the same
     * SKU exists.
     */
    private void updateButton(Button button, SkuDetails item) {
        Product product = getProductBySku(item.getSku());
        if (product == null) {
            return;
        }


        // Update by type
        updateButtonByProductType(button, product.getType());

        // Update by status
        if (!updateButtonByStatus(button, product.getStatus())) {
            // Update by Google Play
            updateButtonBySkuDetails(button, item);
        }
    }

    private void updateButtonByProductType(Button button, int productType) {

        switch (productType) {
            case 2: { // redeemable
                button.setText(R.string.redeem);
                break;
            }
        }
    }

    private boolean updateButtonBySkuDetails(Button button, SkuDetails item) {
        boolean processed = false;

        if (purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.getSku().equals(item.getSku())) {
                    button.setEnabled(false);
                    Log.d(TAG, "Purchased, based on Google Play");
                    processed = true;
                    break;
                }
            }
        }
        return processed;
    }

    /**
     * Returns true when the status fully settles the button: 2 enables it, 5 disables it, and 3
     * disables it and shows the locked label. Status 1 and unknown values enable it but return
     * false, so purchases are still checked.
     */
    private boolean updateButtonByStatus(Button button, int productStatus) {
        boolean processed = false;

        switch (productStatus) {
            case 1: {
                button.setEnabled(true);
                break;
            }
            case 2: {
                button.setEnabled(true);
                processed = true;
                break;
            }
            case 5: {
                button.setEnabled(false);
                processed = true;
                break;
            }
            case 3: { // locked
                button.setEnabled(false);
                button.setText(R.string.locked);
                processed = true;
                break;
            }
            default: {
                button.setEnabled(true);
                break;
            }
        }
        return processed;
    }

    /**
     * Types 1, 2 and 3 call purchase, redeem and subscribe respectively; other types and SKUs
     * without a product do nothing. A listener must have been registered before a click on a known
     * type.
     */
    private void onButtonClicked(int position) {
        String sku = getItem(position).getSku();
        Product product = getProductBySku(sku);
        if (product == null) {
            return;
        }

        switch (product.getType()) {
            case 1: {
                listener.onPurchaseClicked(sku);
                break;
            }
            case 2: {
                listener.onRedeemClicked(sku);
                break;
            }
            case 3: {
                listener.onSubscribeClicked(sku);
                break;
            }
        }
    }

    private Product getProductBySku(String sku) {
        if (products == null) {
            return null;
        }

        for (Product product : products) {
            if (product.getSku().equals(sku)) {
                return product;
            }
        }
        return null;
    }

    /**
     * Rows report as disabled so the list does not treat them as clickable; the buy button handles
     * input.
     */
    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    protected static class ViewHolder {
        public TextView title;
        public TextView tag;
        public TextView description;
        public TextView price;
        public Button button;
    }

    public interface OnProductButtonClickListener {
        void onPurchaseClicked(String sku);
        void onRedeemClicked(String sku);
        void onSubscribeClicked(String sku);
    }

    /**
     * Holds a single listener, so a later call replaces the earlier one.
     */
    public void addOnBuyClickListener(OnProductButtonClickListener listener) {
        this.listener = listener;
    }
}
