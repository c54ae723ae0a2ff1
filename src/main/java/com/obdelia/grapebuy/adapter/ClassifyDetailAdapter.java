/*
 * Shows a flat list of RightBean entries in two row types. getItemViewType maps a title entry to
 * type 0 and any other entry to type 1. getLayoutId and getHolder both receive that type to pick
 * the header or detail layout and build a ClassifyHolder. The holder finds only the views for its
 * type, and bindHolder fills them by checking the same type again.
 */
package com.obdelia.grapebuy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.bean.RightBean;
import com.obdelia.grapebuy.widget.adapter.RvAdapter;
import com.obdelia.grapebuy.widget.adapter.RvHolder;
import com.obdelia.grapebuy.widget.adapter.RvListener;

import java.util.List;

public class ClassifyDetailAdapter extends RvAdapter<RightBean> {
    public ClassifyDetailAdapter(Context context, List<RightBean> list, RvListener listener) {
        super(context, list, listener);
    }

    @Override
    protected int getLayoutId(int viewType) {
        // getItemViewType only yields 0 or 1, so the zero default is never returned for types from
        // this adapter.
        int res = 0;
        switch (viewType){
            case 0:
                res = R.layout.item_category_detail_head;
                break;
            case 1:
                res = R.layout.item_category_detail;
                break;
        }
        return res;
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position).isTitle() ? 0 : 1;
    }

    @Override
    protected RvHolder getHolder(View view, int viewType) {
        return new ClassifyHolder(view,viewType,listener);
    }

    public class ClassifyHolder extends RvHolder<RightBean>{

        TextView tvTitle,tvType;
        View view;

        public ClassifyHolder(View itemView, int type, RvListener listener) {
            super(itemView, type, listener);
            // Only this type's views are looked up, and the other type's fields stay null, so
            // bindHolder must branch on the same type.
            switch (type){
                case 0:
                    tvTitle = (TextView) itemView.findViewById(R.id.category_head_tv);
                    view = (View)itemView.findViewById(R.id.view);
                    break;
                case 1:
                    tvType = (TextView) itemView.findViewById(R.id.category_detail_tv);
                    break;
            }



        }

        @Override
        public void bindHolder(RightBean sortBean, int position) {
            // The type is worked out again from the position instead of being stored. It matches
            // the constructor's choice because both come from isTitle.
            switch (ClassifyDetailAdapter.this.getItemViewType(position)){
                case 0:
                    tvTitle.setText(sortBean.getName());
                    // Only a header at position 0 hides its extra view. For example, the first
                    // header hides it while a header at position 5 shows it.
                    view.setVisibility(position == 0?View.INVISIBLE:View.VISIBLE);
                    break;
                case 1:
                    tvType.setText(sortBean.getName());
                    break;
            }
        }
    }

}
