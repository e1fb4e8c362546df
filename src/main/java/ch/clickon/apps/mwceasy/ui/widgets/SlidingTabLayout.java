/*
 * Draws a row of equal-width tabs for a ViewPager and keeps an indicator and dividers in step with
 * the pager. setViewPager builds one TextView per adapter title inside the inner TabStrip and
 * registers a page listener that passes the current position and swipe offset to
 * TabStrip.onPageScrolled, which stores them and redraws. The listener given to
 * setOnPageChangeListener receives the same pager events after the strip is updated. Nothing is
 * painted until a TabColorizer is set, and the tabs reflect only the adapter's count at the moment
 * setViewPager runs.
 */
package ch.clickon.apps.mwceasy.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab strip for a ViewPager: one tab per page title, an indicator under the selected tab and
 * dividers between the tabs, coloured by a TabColorizer.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Colours are asked for by position on every draw, so each tab may use its own.
     */
    public interface TabColorizer {
        int getIndicatorColor(int position);

        int getDividerColor(int position);
    }

    private final TabStrip tabStrip;
    private ViewPager viewPager;
    /**
     * Client listener, called from inside the layout's own pager listener; may stay null.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Fill viewport stretches the strip to the full width when the tabs fit, so the weighted
        // tabs share that space.
        setFillViewport(true);
        tabStrip = new TabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setCustomTabColorizer(TabColorizer colorizer) {
        // The strip redraws at once so the new colours show without waiting for a page event.
        tabStrip.colorizer = colorizer;
        tabStrip.invalidate();
    }

    /**
     * The listener gets the pager's page events through this layout.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        tabStrip.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // 12 dp converted to pixels, e.g. 24 px at density 2.0.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTypeface(Typeface.DEFAULT_BOLD);
            tab.setAllCaps(true);
            tab.setTextColor(Color.WHITE);
            tab.setPadding(padding, padding, padding, padding);
            // Copied into a final local so each click listener keeps its own index.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 gives every tab the same share of the strip.
            tabStrip.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // Places the indicator under the current page before any scroll event has arrived.
        tabStrip.onPageScrolled(pager.getCurrentItem(), 0f);
        // Pager events update the strip first and are then passed on to the client listener.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                tabStrip.onPageScrolled(position, positionOffset);
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Selection resets the offset to 0, so the indicator snaps fully under the chosen
                // tab.
                tabStrip.onPageScrolled(position, 0f);
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    /**
     * The LinearLayout that holds the tab views and paints the indicator and dividers over them.
     */
    private static class TabStrip extends LinearLayout {

        private final Paint paint = new Paint();
        private final float density;
        private TabColorizer colorizer;
        /**
         * Page whose tab the indicator starts from; selectionOffset is the 0 to 1 fraction of the
         * way to the next tab.
         */
        private int selectedPosition;
        private float selectionOffset;

        TabStrip(Context context) {
            super(context);
            // LinearLayout skips onDraw by default; this turns drawing on.
            setWillNotDraw(false);
            density = getResources().getDisplayMetrics().density;
        }

        void onPageScrolled(int position, float offset) {
            selectedPosition = position;
            selectionOffset = offset;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int count = getChildCount();
            // With no colorizer, or a position beyond the built tabs such as before any tabs
            // exist, nothing is drawn.
            if (colorizer != null && selectedPosition < count) {
                int height = getHeight();
                View tab = getChildAt(selectedPosition);
                float left = tab.getLeft();
                float right = tab.getRight();
                // While swiping, the indicator slides towards the next tab.
                if (selectionOffset > 0f && selectedPosition < count - 1) {
                    View next = getChildAt(selectedPosition + 1);
                    // Linear interpolation: at offset 0.25 with the current tab spanning 0 to 100
                    // and the next 100 to 200, the indicator spans 25 to 125.
                    left += selectionOffset * (next.getLeft() - left);
                    right += selectionOffset * (next.getRight() - right);
                }
                paint.setColor(colorizer.getIndicatorColor(selectedPosition));
                // The indicator is a 3 dp bar along the bottom edge.
                canvas.drawRect(left, height - 3 * density, right, height, paint);

                // One divider after every tab but the last, 1 dp wide and covering the middle half
                // of the height.
                for (int i = 0; i < count - 1; i++) {
                    float x = getChildAt(i).getRight();
                    paint.setColor(colorizer.getDividerColor(i));
                    canvas.drawRect(x, height / 4f, x + density, height * 3 / 4f, paint);
                }
            }
        }
    }
}
