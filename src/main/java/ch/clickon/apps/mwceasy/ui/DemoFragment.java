/*
 * Walk-through screen that pages through demo items in a ViewPager with previous and next buttons.
 * Each page is a DemoPageFragment that receives its item when the adapter instantiates it. Button
 * clicks move the pager, and page-change callbacks keep the previous button disabled on the first
 * page and relabel next as finish on the last. Next on the last page closes the host activity, and
 * onBackPressed lets a host step back one page.
 */
package ch.clickon.apps.mwceasy.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.data.entities.DemoItem;
import ch.clickon.apps.mwceasy.data.models.DemoDataModel;

import java.util.List;

public class DemoFragment extends AbstractFragment implements View.OnClickListener,
        ViewPager.OnPageChangeListener {

    private static final String TAG = DemoFragment.class.getSimpleName();

    private ViewPager pager;
    private DemoPagerAdapter adapter;
    private Button bPrev;
    private Button bNext;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View contentView = activity.getLayoutInflater().inflate(R.layout.fragment_demo, null,
                false);
        pager = (ViewPager) contentView.findViewById(R.id.demo_pager);

        List<DemoItem> items = new DemoDataModel().getDemoItems();
        adapter = new DemoPagerAdapter(getChildFragmentManager(), items);
        pager.setAdapter(adapter);
        // Keeps every page alive, so all demo pages stay in memory and none is rebuilt while
        // swiping.
        pager.setOffscreenPageLimit(adapter.getCount());
        pager.setOnPageChangeListener(this);

        bPrev = (Button) contentView.findViewById(R.id.button_prev);
        bPrev.setOnClickListener(this);

        bNext = (Button) contentView.findViewById(R.id.button_next);
        bNext.setOnClickListener(this);

        return contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Sets the buttons for the first shown page, since onPageSelected does not fire for it.
        int current = pager.getCurrentItem();
        updateButtonStates(current);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_next:
                onNextClicked();
                break;
            case R.id.button_prev:
                onPrevClicked();
                break;
            default:
                break;
        }
    }

    private void onPrevClicked() {
        int current = pager.getCurrentItem();

        if (current > 0) {
            pager.setCurrentItem(current - 1);
        }
    }

    private void onNextClicked() {
        int current = pager.getCurrentItem();

        // Example with 3 items: on pages 0 and 1 next advances; on page 2 it closes the activity.
        if (current < adapter.getCount() - 1) {
            pager.setCurrentItem(current + 1);
        } else {
            activity.finish();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        updateButtonStates(position);
    }

    private void updateButtonStates(int current) {
        // Example with 3 items: page 0 disables previous and shows next; page 2 enables previous
        // and shows finish.
        if (current == 0) {
            bPrev.setEnabled(false);
        } else {
            bPrev.setEnabled(true);
        }

        int total = adapter.getCount();

        if (current == total - 1) {
            bNext.setText(R.string.finish);
        } else {
            bNext.setText(R.string.next);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Returns false on the first page so the host handles back itself; otherwise it moves back one
     * page and reports the event as consumed.
     */
    public boolean onBackPressed() {
        boolean handled;

        if (pager.getCurrentItem() == 0) {
            handled = false;
        } else {
            onPrevClicked();
            handled = true;
        }

        return handled;
    }

    private class DemoPagerAdapter extends FragmentStatePagerAdapter {

        private List<DemoItem> items;

        public DemoPagerAdapter(FragmentManager fm, List<DemoItem> items) {
            super(fm);
            this.items = items;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns an empty page; its item is set in instantiateItem.
            return new DemoPageFragment();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            DemoPageFragment fragment =
                    (DemoPageFragment) super.instantiateItem(container, position);
            // Runs on every instantiation, including when the fragment manager returns an existing
            // or restored fragment, so each page always gets its item.
            fragment.setData(items.get(position));

            return fragment;
        }

        @Override
        public int getCount() {
            return items.size();
        }
    }
}
