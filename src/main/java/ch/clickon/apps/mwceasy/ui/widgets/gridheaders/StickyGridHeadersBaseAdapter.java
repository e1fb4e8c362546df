package ch.clickon.apps.mwceasy.ui.widgets.gridheaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * Adapter that states its sections up front. It reports how many headers exist and how many items
 * fall under each header index, and it supplies recyclable header views.
 */
public interface StickyGridHeadersBaseAdapter extends ListAdapter {

	/**
	 * Returns the number of headers in the adaptor.
	 * 
	 * @return The number of headers in the adaptor.
	 */
	int getNumHeaders();

	/**
	 * Returns the number of items associated with the specified header.
	 * 
	 * @param header
	 *            - the header for which the item count should be returned.
	 * @return The number of items associated with the specified header.
	 */
	int getCountForHeader(int header);

	/**
	 * Get a View that displays the data for the specified header. If view is
	 * not null, this should update the content of the view and return it. If is
	 * is null, a new view should be inflated.
	 * 
	 * @param header
	 *            - The header whose data should be represented by the returned
	 *            view.
	 * @param view
	 *            - The old view to update with new content or null for a new
	 *            view.
	 * @param parent
	 *            - The parent of the header view.
	 * @return A view corresponding to the data at the specified position.
	 */
	View getHeaderView(int header, View view, ViewGroup parent);
}
