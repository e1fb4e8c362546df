package ch.clickon.apps.mwceasy.ui.widgets.gridheaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * Adapter whose headers come from the items. Each item position maps to a header id, and header
 * views are built from a position in the data set.
 */
public interface StickyGridHeadersSimpleAdapter extends ListAdapter {

	/**
	 * Returns the header id associated with the specified position.
	 * 
	 * @param position
	 *            - The position of the item for which the header id should be
	 *            returned.
	 * @return The id of the header for the specified item.
	 */
	long getHeaderId(int position);

	/**
	 * Get a View that displays the header data at the specified position in the
	 * data set. If view is not null, this method may update the content of the
	 * view and return it. If is it null, this method should inflate a new view.
	 * 
	 * @param position
	 *            - The position of the header within the adaptor's data set of
	 *            whose view we want.
	 * @param view
	 *            - The old view or null for a new view.
	 * @param parent
	 *            - The parent of the view.
	 * @return A view corresponding to the data at the specified position.
	 */
	View getHeaderView(int position, View view, ViewGroup parent);
}
