/*
 * Stand-in for the Android support library's android.support.v7.widget.GridLayoutManager: it only
 * tells RecyclerView how many columns to lay the tiles out in.
 */
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager {
    final int columns;

    public GridLayoutManager(Context context, int columns) {
        this.columns = columns;
    }
}
