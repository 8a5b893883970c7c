/*
 * Grid layout manager that picks its span count by dividing the free width, or the height when
 * scrolling horizontally, by a fixed column width. It recomputes at the next layout after the
 * width changes. The static strings and the two getters take no part in the layout and return
 * fixed text.
 */
package com.talrodex.tvlive.asimtv3;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class AutoFitGridLayoutManager extends GridLayoutManager {
    public static String ip = "ip";
    public static final String json = "/json/";
    public static final String stack = "ipstack";
    private int columnWidth;
    private boolean columnWidthChanged = true;

    /**
     * Starts with one span; the real count is set in onLayoutChildren, once the view has a
     * measured size.
     */
    public AutoFitGridLayoutManager(Context context, int columnWidth) {
        super(context, 1);
        setColumnWidth(columnWidth);
    }

    /**
     * Zero, negative and unchanged widths are ignored, so the span count is only recomputed after
     * a real change.
     */
    public void setColumnWidth(int newColumnWidth) {
        if (newColumnWidth > 0 && newColumnWidth != this.columnWidth) {
            this.columnWidth = newColumnWidth;
            this.columnWidthChanged = true;
        }
    }

    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (this.columnWidthChanged && this.columnWidth > 0) {
            int totalSpace;
            int padding;
            if (getOrientation() == VERTICAL) {
                // Example: width 1080 with no padding and a column width of 400 gives 1080 / 400 =
                // 2 spans; a width of 1700 gives 4.
                totalSpace = getWidth() - getPaddingRight();
                padding = getPaddingLeft();
            } else {
                totalSpace = getHeight() - getPaddingTop();
                padding = getPaddingBottom();
            }
            // At least two columns, more if the available space allows
            setSpanCount(Math.max(2, (totalSpace - padding) / this.columnWidth));
            this.columnWidthChanged = false;
        }
        super.onLayoutChildren(recycler, state);
    }

    public static String getScheme() {
        return "http://";
    }

    public static String getCom() {
        return ".app";
    }
}
