package com.velvebex.koifreelivewallpaper.koipond;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.velvebex.koifreelivewallpaper.R;

import java.util.List;

/**
 * Grid tile that opens its item's store URL when tapped.
 */
public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
    public TextView nameText;
    public ImageView iconView;
    List<AppItem> items;
    /**
     * The context of this tile's view.
     */
    public Context appContext;
    public ItemViewHolder(View view, List<AppItem> items) {

        super(view);
        view.setOnClickListener(this);
        appContext=view.getContext();
        this.items=items;
        nameText = (TextView) view.findViewById(R.id.country_name);
        iconView = (ImageView) view.findViewById(R.id.imageView1);
    }

    @Override
    public void onClick(View v){

        // getAdapterPosition() gives the holder's current position; it is used to look up the URL at
        // tap time rather than caching it at bind.
        Uri uri=Uri.parse(items.get(this.getAdapterPosition()).getStoreUrl()) ;
        Intent intent=new Intent(Intent.ACTION_VIEW, uri);
        try {
            appContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(appContext, " unable to find market app", Toast.LENGTH_LONG)
                    .show();
        }

    }

}
