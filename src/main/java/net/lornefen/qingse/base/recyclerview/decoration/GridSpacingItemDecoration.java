/*
 * Spaces grid cells by giving each item left, right, top and bottom insets computed from its
 * column. The Builder collects the three settings, and build() fixes them in a decoration that has
 * no setters.
 */
package net.lornefen.qingse.base.recyclerview.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格间距: horizontalSpacing between columns and verticalSpacing between rows, in pixels. The
 * span count is read from the GridLayoutManager. With includeEdge the outer edges get the same
 * spacing.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int horizontalSpacing;
    private int verticalSpacing;
    private boolean includeEdge;

    private GridSpacingItemDecoration(Builder builder) {
        this.horizontalSpacing = builder.horizontalSpacing;
        this.verticalSpacing = builder.verticalSpacing;
        this.includeEdge = builder.includeEdge;
    }

    /**
     * This is the only way to get a Builder, since its constructor is private; values not set stay
     * at 0 spacing and no edges.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Without a GridLayoutManager, the list is treated as a single column.
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        // The column is the position modulo the span count; for example, position 5 with 3 spans
        // is column 2.
        int column = position % spanCount;
        // Every column ends up the same width: the spacing is split between the two sides.
        if (includeEdge) {
            // Example with spacing 30 and 3 spans: the columns get left/right 30/10, 20/20 and
            // 10/30. Each inner gap is then 10 + 20 = 30, both outer edges are 30, and every item
            // loses 40px.
            outRect.left = horizontalSpacing - column * horizontalSpacing / spanCount;
            outRect.right = (column + 1) * horizontalSpacing / spanCount;
            // Only the first row gets a top inset, but every row gets a bottom inset, so rows are
            // verticalSpacing apart and framed above and below.
            if (position < spanCount) {
                outRect.top = verticalSpacing;
            }
            outRect.bottom = verticalSpacing;
        } else {
            // Without edges, the same 30 and 3 spans give 0/20, 10/10 and 20/0: inner gaps of 30
            // and outer edges of 0.
            outRect.left = column * horizontalSpacing / spanCount;
            outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount;
            // Rows after the first get a top inset, so spacing appears only between rows.
            if (position >= spanCount) {
                outRect.top = verticalSpacing;
            }
        }
    }

    public static final class Builder {
        private int horizontalSpacing;
        private int verticalSpacing;
        private boolean includeEdge;

        private Builder() {
        }

        public Builder horizontalSpacing(int horizontalSpacing) {
            this.horizontalSpacing = horizontalSpacing;
            return this;
        }

        public Builder verticalSpacing(int verticalSpacing) {
            this.verticalSpacing = verticalSpacing;
            return this;
        }

        public Builder includeEdge(boolean includeEdge) {
            this.includeEdge = includeEdge;
            return this;
        }

        public GridSpacingItemDecoration build() {
            return new GridSpacingItemDecoration(this);
        }
    }
}
