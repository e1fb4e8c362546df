/*
 * Implemented by components that run a refresh, given the SwipeRefreshLayout involved.
 */
package ch.clickon.apps.mwceasy.utils;

import android.support.v4.widget.SwipeRefreshLayout;

public interface SwipeRefreshable {

    void swipeRefresh(SwipeRefreshLayout refreshLayout);

}
