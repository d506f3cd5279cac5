/*
 * A horizontally scrolling strip of tabs kept in step with a ViewPager. setCustomTabView,
 * setDistributeEvenly and setContentDescription must be called before setViewPager, which inflates
 * one tab per adapter page into the inner TabStrip. An internal page listener then updates the
 * strip's selection index and offset, scrolls this view so the current tab follows the drag, and
 * marks the selected tab. It forwards every callback to the optional outside listener. Tapping a
 * tab sets the pager's current item.
 */
package apps.arcapps.cleaner.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import apps.arcapps.cleaner.utils.DisplayUtils;

/**
 * Tab strip for a {@link ViewPager}: one tab per page, built from a custom layout
 * ({@link #setCustomTabView(int, int)}) with the page title in its text view, and a line under the
 * selected tab that follows the pager while it scrolls. Tapping a tab selects its page.
 */
public class SlidingTabLayout extends HorizontalScrollView {
    /**
     * Thickness of the selection line in dp, converted to pixels once in the TabStrip constructor.
     */
    private static final int INDICATOR_HEIGHT_DP = 3;

    private final TabStrip tabStrip;
    /**
     * Keyed by tab index and read only while tabs are built, so entries added after setViewPager
     * take effect on the next setViewPager call.
     */
    private final SparseArray<String> contentDescriptions = new SparseArray<>();
    private int tabViewLayoutId;
    private int tabViewTextViewId;
    private boolean distributeEvenly;
    private ViewPager viewPager;
    /**
     * May be null; every forwarding checks it. Because it is read on each callback, it can be set
     * before or after setViewPager.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        // Fill viewport stretches the strip to at least this view's width, which even distribution
        // needs to share the whole width.
        setFillViewport(true);
        tabStrip = new TabStrip(context);
        // The strip is the only child, as a HorizontalScrollView allows just one.
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * Layout inflated for each tab, and the id of the TextView in it that shows the page title.
     * Must be called before {@link #setViewPager(ViewPager)}.
     */
    public void setCustomTabView(int layoutResId, int textViewId) {
        tabViewLayoutId = layoutResId;
        tabViewTextViewId = textViewId;
    }

    /**
     * When true every tab gets the same width and together they fill the strip.
     */
    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    /**
     * Colors of the selected tab's indicator; tab i uses colors[i % colors.length].
     */
    public void setSelectedIndicatorColors(int... colors) {
        // Must not be empty, since onDraw picks a colour by an index taken modulo the array
        // length.
        tabStrip.indicatorColors = colors;
        tabStrip.invalidate();
    }

    /**
     * Content description of tab i, applied when the tabs are built.
     */
    public void setContentDescription(int i, String desc) {
        contentDescriptions.put(i, desc);
    }

    /**
     * Listener told of the pager's page changes; this layout keeps the pager's own listener slot.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    /**
     * Builds the tabs from the pager's adapter and follows its page changes.
     */
    public void setViewPager(ViewPager viewPager) {
        // Old tabs are dropped first, so a repeated call rebuilds the tabs instead of appending to
        // them.
        tabStrip.removeAllViews();
        this.viewPager = viewPager;
        // A null pager leaves the strip empty, so no tab exists that could be tapped.
        if (viewPager != null) {
            // Added beside any listeners the pager already has, not in place of them.
            viewPager.addOnPageChangeListener(new InternalPageListener());
            populateTabStrip();
        }
    }

    private void populateTabStrip() {
        final PagerAdapter adapter = viewPager.getAdapter();
        // An adapter with zero pages builds no tabs; onDraw then finds no child and draws nothing.
        for (int i = 0; i < adapter.getCount(); i++) {
            // Every caller sets its tab layout through setCustomTabView.
            View tabView = LayoutInflater.from(getContext()).inflate(tabViewLayoutId, tabStrip, false);
            // Used without a null check, so the id must exist in the tab layout.
            TextView titleView = tabView.findViewById(tabViewTextViewId);
            if (distributeEvenly) {
                // The cast relies on the inflate with tabStrip as parent supplying LinearLayout
                // params. Width 0 with weight 1 shares the width equally, so three tabs in a 900
                // px strip get 300 px each.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                lp.width = 0;
                lp.weight = 1;
                tabView.setLayoutParams(lp);
            }
            titleView.setText(adapter.getPageTitle(i));
            // Each listener captures its own index, so a tap selects that tab's page.
            tabView.setOnClickListener(new TabClickListener(i));
            String desc = contentDescriptions.get(i);
            if (desc != null) {
                tabView.setContentDescription(desc);
            }
            tabStrip.addView(tabView);
            // Only the current page's tab starts selected; later changes come from onPageSelected.
            tabView.setSelected(i == viewPager.getCurrentItem());
        }
        // Places the indicator under the current page with no offset, since no scroll callback has
        // arrived yet.
        tabStrip.onViewPagerPageChanged(viewPager.getCurrentItem(), 0f);
    }

    private void scrollToTab(int tabIndex, int positionOffset) {
        View selectedChild = tabStrip.getChildAt(tabIndex);
        if (selectedChild != null) {
            // Moves the tab's left edge, plus the drag offset, to this view's left edge;
            // HorizontalScrollView clamps the scroll at the content's ends.
            scrollTo(selectedChild.getLeft() + positionOffset, 0);
        }
    }

    private final class InternalPageListener implements ViewPager.OnPageChangeListener {
        /**
         * Last state reported by the pager, which onPageSelected uses to tell a drag from a jump.
         */
        private int scrollState;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Positions outside the built tabs leave the strip alone but are still forwarded.
            if (position >= 0 && position < tabStrip.getChildCount()) {
                tabStrip.onViewPagerPageChanged(position, positionOffset);
                View selectedTitle = tabStrip.getChildAt(position);
                // Position 1 at offset 0.5 with a 200 px tab gives 100 px of extra scroll, halfway
                // across tab 1 toward tab 2.
                int extraOffset = selectedTitle != null ? (int) (positionOffset * selectedTitle.getWidth()) : 0;
                scrollToTab(position, extraOffset);
            }
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            scrollState = state;
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // A page selected without a drag (tab tap, setCurrentItem) gets no onPageScrolled.
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                tabStrip.onViewPagerPageChanged(position, 0f);
                scrollToTab(position, 0);
            }
            // Every tab's flag is rewritten, so at most one tab stays selected.
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                tabStrip.getChildAt(i).setSelected(position == i);
            }
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }
    }

    private final class TabClickListener implements OnClickListener {
        private final int position;

        TabClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The page change that follows comes back through InternalPageListener, which moves
            // the indicator and the selection.
            viewPager.setCurrentItem(position);
        }
    }

    /**
     * The row of tabs; draws the indicator under the selected tab, sliding toward the next tab by
     * the pager's scroll offset.
     */
    private static final class TabStrip extends LinearLayout {
        private final Paint indicatorPaint = new Paint();
        private final int indicatorHeight;
        /**
         * Starts as a single opaque white until setSelectedIndicatorColors replaces it.
         */
        int[] indicatorColors = {0xFFFFFFFF};
        private int selectedPosition;
        /**
         * Fraction from 0 to 1 of the way from the selected tab to the next one, as given by the
         * pager.
         */
        private float selectionOffset;

        TabStrip(Context context) {
            super(context);
            // A LinearLayout skips onDraw by default; this enables drawing so the indicator
            // appears.
            setWillNotDraw(false);
            indicatorHeight = DisplayUtils.dpToPx(INDICATOR_HEIGHT_DP, context.getResources().getDisplayMetrics());
        }

        void onViewPagerPageChanged(int position, float positionOffset) {
            selectedPosition = position;
            selectionOffset = positionOffset;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // No tab at the index, for example before any tabs are built, means nothing is drawn.
            View selected = getChildAt(selectedPosition);
            if (selected == null) {
                return;
            }
            int left = selected.getLeft();
            int right = selected.getRight();
            View next = getChildAt(selectedPosition + 1);
            if (selectionOffset > 0f && next != null) {
                // Linear blend of the edges: offset 0.25 between lefts 0 and 200 gives 50, so the
                // line slides and resizes smoothly between tabs of different widths.
                left = (int) (selectionOffset * next.getLeft() + (1f - selectionOffset) * left);
                right = (int) (selectionOffset * next.getRight() + (1f - selectionOffset) * right);
            }
            // The colour index wraps, so with two colours tab 3 uses colors[1].
            indicatorPaint.setColor(indicatorColors[selectedPosition % indicatorColors.length]);
            // The bar covers the bottom indicatorHeight pixels of the strip.
            canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
        }
    }
}
