/*
 * Stand-in for the Android support library's android.support.v7.widget.RecyclerView. A scrolling view
 * holding a GridLayout: once it has both a layout manager and an adapter, it makes, binds and adds a
 * tile for every item, in the layout manager's number of columns. All tiles are made up front; none is recycled.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ScrollView;

public class RecyclerView extends ScrollView {
    private final GridLayout grid;
    private GridLayoutManager layoutManager;
    private Adapter adapter;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        grid = new GridLayout(context);
        addView(grid);
    }

    /** Every tile is laid out up front, so there is nothing to skip. */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setLayoutManager(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        fill();
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        fill();
    }

    private void fill() {
        if (layoutManager == null || adapter == null) {
            return;
        }
        grid.removeAllViews();
        grid.setColumnCount(layoutManager.columns);
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // The view type is always 0; the real one passes getItemViewType.
            ViewHolder holder = adapter.onCreateViewHolder(grid, 0);
            holder.position = i;
            adapter.onBindViewHolder(holder, i);
            // Columns share the width equally.
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                    GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f));
            params.width = 0;
            grid.addView(holder.itemView, params);
        }
    }

    public abstract static class Adapter {
        public abstract int getItemCount();

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(ViewHolder holder, int position);
    }

    public abstract static class ViewHolder {
        final View itemView;
        int position;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public int getAdapterPosition() {
            return position;
        }
    }
}
