package am.armboldmind.idealpartner.shared.helpers;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing for a grid: the same gap between columns and between rows, none on the outer edges.
 * The column count must match the grid's span count.
 */
public class ItemDecorationAlbumColumns extends RecyclerView.ItemDecoration {
    private final int mSpacingPx;
    private final int mColumns;

    public ItemDecorationAlbumColumns(int spacingPx, int columns) {
        this.mSpacingPx = spacingPx;
        this.mColumns = columns;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int column = position % mColumns;

        // Each item gives up the same total width, so the columns stay equal.
        outRect.left = column * mSpacingPx / mColumns;
        outRect.right = mSpacingPx - (column + 1) * mSpacingPx / mColumns;
        if (position >= mColumns) {
            outRect.top = mSpacingPx;
        }
    }
}
