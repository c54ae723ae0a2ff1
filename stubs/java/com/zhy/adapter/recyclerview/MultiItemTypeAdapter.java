// Stand-in for base-rvadapter's MultiItemTypeAdapter: an androidx RecyclerView adapter whose rows each take the view
// type of a registered ItemViewDelegate that accepts their item (the lowest such type).
package com.zhy.adapter.recyclerview;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }

    private final Context mContext;
    private final SparseArray<ItemViewDelegate<T>> mDelegates = new SparseArray<>();
    private List<T> mDatas;
    private OnItemClickListener mOnItemClickListener;

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    public MultiItemTypeAdapter<T> addItemViewDelegate(int viewType, ItemViewDelegate<T> delegate) {
        mDelegates.put(viewType, delegate);
        return this;
    }

    public List<T> getDatas() {
        return mDatas;
    }

    public void setDatas(List<T> datas) {
        mDatas = datas;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        T item = mDatas.get(position);
        for (int i = 0; i < mDelegates.size(); i++) {
            if (mDelegates.valueAt(i).isForViewType(item, position)) {
                return mDelegates.keyAt(i);
            }
        }
        // With no delegate registered, this stub throws for every row, whereas the library's
        // adapter then falls back to RecyclerView's default view type.
        throw new IllegalArgumentException("No ItemViewDelegate takes the item at position " + position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext)
                .inflate(mDelegates.get(viewType).getItemViewLayoutId(), parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, holder, holder.getAdapterPosition());
            }
        });
        itemView.setOnLongClickListener(v -> mOnItemClickListener != null
                && mOnItemClickListener.onItemLongClick(v, holder, holder.getAdapterPosition()));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The stub passes the bound position to convert, while the library passes
        // holder.getAdapterPosition().
        mDelegates.get(holder.getItemViewType()).convert(holder, mDatas.get(position), position);
    }
}
