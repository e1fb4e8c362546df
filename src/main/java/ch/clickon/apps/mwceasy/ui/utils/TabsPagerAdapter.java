/*
 * Supplies three fixed tabs for a pager hosted by an event-list fragment: top events, timeline and
 * archive, in the order given by the page constants. Each tab is wired to the host fragment as its
 * swipe-refresh source and reported to a listener whenever the pager instantiates it.
 */
package ch.clickon.apps.mwceasy.ui.utils;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.ui.AbstractEventsTabFragment;
import ch.clickon.apps.mwceasy.ui.ArchivedEventsFragment;
import ch.clickon.apps.mwceasy.ui.EventListFragment;
import ch.clickon.apps.mwceasy.ui.TimeLineEventsFragment;
import ch.clickon.apps.mwceasy.ui.TopEventsFragment;

public class TabsPagerAdapter extends FragmentPagerAdapter {

    private final static String TAG = TabsPagerAdapter.class.getSimpleName();
    /**
     * Must match the three page constants below, which are also the switch cases in getItem and
     * getPageTitle.
     */
    private static final int NUM_TABS = 3;

    private final Context context;
    private final EventListFragment hostFragment;
    private OnTabInstantiateListener listener;

    public static final int PAGE_TOP_EVENTS = 0;
    public static final int PAGE_TIMELINE_EVENTS = 1;
    public static final int PAGE_ARCHIVED_EVENTS = 2;

    public TabsPagerAdapter(EventListFragment hostFragment, FragmentManager fm, OnTabInstantiateListener listener) {
        super(fm);
        // The host fragment must already be attached, since its context is captured here and later
        // used for page titles.
        this.context = hostFragment.getContext();
        this.hostFragment = hostFragment;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return NUM_TABS;
    }

    @Override
    public Fragment getItem(int index) {
        // Indices outside 0 to 2 return null; the pager only asks for positions below getCount.
        Fragment fragment = null;

        switch (index) {
            case PAGE_TOP_EVENTS: {
                fragment = new TopEventsFragment();
                break;
            }
            case PAGE_TIMELINE_EVENTS: {
                fragment = new TimeLineEventsFragment();
                break;
            }
            case PAGE_ARCHIVED_EVENTS: {
                fragment = new ArchivedEventsFragment();
                break;
            }
        }
        return fragment;
    }

    /**
     * instantiateItem runs for a fragment restored by the fragment manager as well as for one
     * freshly made in getItem, so the wiring below applies to both. Every tab fragment must extend
     * AbstractEventsTabFragment for the cast to hold.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Attach the host fragment as swipe-refresh provider of the tab
        AbstractEventsTabFragment fragment = (AbstractEventsTabFragment) super.instantiateItem(container, position);
        fragment.setSwipeRefreshable(hostFragment);
        listener.onTabInstantiated(fragment, position);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // An out-of-range position yields an empty title.
        String title = "";
        switch (position) {
            case PAGE_TOP_EVENTS: {
                title = context.getString(R.string.top_events);
                break;
            }
            case PAGE_TIMELINE_EVENTS: {
                title = context.getString(R.string.time_line);
                break;
            }
            case PAGE_ARCHIVED_EVENTS: {
                title = context.getString(R.string.archive);
                break;
            }
        }
        return title;
    }

    public interface OnTabInstantiateListener {
        void onTabInstantiated(AbstractEventsTabFragment fragment, int index);
    }
}
