/*
 * Uses the same inset scheme as GridSpacingItemDecoration, with three differences: one spacing
 * serves both axes, the span count is set on the Builder rather than read from the layout manager,
 * and the spacing is converted from dp to pixels when the decoration is built.
 */
package net.lornefen.qingse.base.recyclerview.decoration;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 等间距: the same spacing (given in dp) between the spanCount columns and between rows. With
 * includeEdge the outer edges get it too.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    private SpaceItemDecoration(Builder builder) {
        // A span count of 0 or less is raised to 1, which keeps the modulo and the divisions below
        // from dividing by zero.
        this.spanCount = Math.max(1, builder.spanCount);
        // Resources.getSystem() gives the device density without a Context; for example, 8dp at
        // density 2.75 becomes 22px.
        this.spacing = Math.round(builder.spacing * Resources.getSystem().getDisplayMetrics().density);
        this.includeEdge = builder.includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Example with 22px, 2 spans and includeEdge: column 0 gets left/right 22/11 and column 1
        // gets 11/22, so the middle gap is 22.
        int column = position % spanCount;
        if (includeEdge) {
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }

    /**
     * Unlike the grid decoration's Builder, this one has a public constructor. Span count defaults
     * to 1 and spacing to 0dp.
     */
    public static class Builder {
        private int spanCount = 1;
        private float spacing;
        private boolean includeEdge;

        public Builder setSpanCount(int spanCount) {
            this.spanCount = spanCount;
            return this;
        }

        public Builder setSpacing(float spacing) {
            this.spacing = spacing;
            return this;
        }

        public Builder setIncludeEdge(boolean includeEdge) {
            this.includeEdge = includeEdge;
            return this;
        }

        public SpaceItemDecoration build() {
            return new SpaceItemDecoration(this);
        }
    }
}
