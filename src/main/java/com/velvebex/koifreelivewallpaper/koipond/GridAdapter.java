/*
 * Adapts the shared AppItem list to RecyclerView tiles: onCreateViewHolder inflates off_my_grid
 * into an ItemViewHolder, and onBindViewHolder fills its name and icon from the item at that
 * position.
 */
package com.velvebex.koifreelivewallpaper.koipond;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvebex.koifreelivewallpaper.R;

import java.util.List;

public class GridAdapter extends RecyclerView.Adapter {
    private List<AppItem> items;
    private Context context;

    public GridAdapter(Context context, List<AppItem> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createViewHolder only ever returns ItemViewHolder.
        bindItem((ItemViewHolder) holder, position);
    }

    public void bindItem(ItemViewHolder holder, int position) {
        holder.nameText.setText(this.items.get(position).getName());
        // Reads the typeface that ExitActivity.onCreate stored, and sets it on every bind because
        // holders are reused across positions.
        holder.nameText.setTypeface(AppConstants.font);
        holder.iconView.setImageResource(this.items.get(position).getIconResId());
    }


    public ItemViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view to the parent itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.off_my_grid, parent, false);
        return new ItemViewHolder(itemView, this.items);
    }
}
