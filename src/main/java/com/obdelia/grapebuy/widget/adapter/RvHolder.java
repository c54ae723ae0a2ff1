package com.obdelia.grapebuy.widget.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of an RvAdapter: a tap reports the row's position and view type to the listener.
 */
public abstract class RvHolder<T> extends RecyclerView.ViewHolder {

    public RvHolder(View itemView, int type, RvListener listener) {
        super(itemView);
        itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(getAdapterPosition(), type);
            }
        });
    }

    public abstract void bindHolder(T t, int position);
}
