/*
 * Supplies a fixed list of three demo items. Each item is built from a drawable, a title string
 * and a description string resource, and a new list is created on each call.
 */
package ch.clickon.apps.mwceasy.data.models;

import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.data.entities.DemoItem;

import java.util.ArrayList;
import java.util.List;

public class DemoDataModel {

    public List<DemoItem> getDemoItems() {
        final List<DemoItem> demoItems = new ArrayList<DemoItem>();

        demoItems.add(new DemoItem(R.drawable.demo2, R.string.demo1_tite, R.string.demo1_desc));
        demoItems.add(new DemoItem(R.drawable.demo2, R.string.demo2_tite, R.string.demo2_desc));
        demoItems.add(new DemoItem(R.drawable.demo2, R.string.demo1_tite, R.string.demo2_desc));

        return demoItems;
    }

}
