/*
 * getItemOffsets reserves a gap of spacing pixels beside and below each cell. onDraw then paints
 * the drawable into strips dividerWidth thick along the right and bottom edges of every attached
 * child, each drawn with the same drawable by changing its bounds.
 */
package com.elmerio.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spaces the cells of a grid and draws a divider of the given width right of and below each cell.
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int spacing;
    private final int dividerWidth;
    private Drawable drawable = new ColorDrawable(0x20000000);

    public GridDividerItemDecoration(Context context, int spanCount, int spacing, int dividerWidth) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.dividerWidth = dividerWidth;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The column comes from the adapter position. For example, with 3 spans position 5 gives
        // column 2, the last, which gets no right gap; every cell keeps its bottom gap.
        int column = parent.getChildAdapterPosition(view) % spanCount;
        outRect.set(0, 0, column == spanCount - 1 ? 0 : spacing, spacing);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The right strip runs dividerWidth past the child's bottom, so it meets the bottom
            // strip and fills the corner.
            drawable.setBounds(child.getRight(), child.getTop(), child.getRight() + dividerWidth, child.getBottom() + dividerWidth);
            drawable.draw(c);
            // The bottom strip spans only the child's width; the corner square comes from the
            // right strip above.
            drawable.setBounds(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + dividerWidth);
            drawable.draw(c);
        }
    }
}
