/*
 * A TabLayout that picks its tab mode from measured sizes. It starts scrollable, and after each
 * measure pass onMeasure calls updateTabMode, which asks computeTabsWidth for the width all tabs
 * would need at the widest tab's size. If that fits the view's measured width, the tabs become
 * fixed and stretched to fill; otherwise scrolling stays on.
 */
package com.dorlevan.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

public class StretchedTabLayout extends TabLayout {

    public StretchedTabLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    /**
     * Assumes child 0 is the strip holding one view per tab. For example, widths of 80, 120 and
     * 100 px give 120 × 3 = 360, and any zero width gives 0.
     */
    public final int computeTabsWidth(int tabCount) {
        int maxWidth = 0;
        LinearLayout mainLayout = (LinearLayout) this.getChildAt(0);
        for (int i = 0; i < tabCount; i++) {
            int currentWidth = mainLayout.getChildAt(i).getMeasuredWidth();
            if (currentWidth == 0)
                return 0;
            else if (currentWidth > maxWidth)
                maxWidth = currentWidth;
        }
        return maxWidth * tabCount;
    }

    public final void updateTabMode() {
        int tabCount = this.getTabCount();
        int layoutWidth = this.getMeasuredWidth();
        int tabsWidth = computeTabsWidth(tabCount);
        if (tabsWidth == 0) // tabs not measured yet
            return;

        if (tabsWidth <= layoutWidth) {
            this.setTabMode(MODE_FIXED);
            this.setTabGravity(GRAVITY_FILL);
        } else {
            this.setTabMode(MODE_SCROLLABLE);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        updateTabMode();
    }
}
