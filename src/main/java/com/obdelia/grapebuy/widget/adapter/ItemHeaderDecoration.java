package com.obdelia.grapebuy.widget.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.bean.RightBean;

import java.util.List;

/**
 * Keeps the title of the top-level category being read pinned over the right list, and tells the listener when
 * scrolling reaches another category. setCurrentTag marks a category as the current one (a tap on the left list);
 * the scroll that follows reports once all the same, the report CategoryFragment2 takes as that tap's.
 */
public class ItemHeaderDecoration extends RecyclerView.ItemDecoration {

    private static String currentTag = "0";
    private static boolean reportNext;

    private final List<RightBean> mDatas;
    private final View mHeader;
    private final TextView mHeaderTitle;
    private CheckListener mCheckListener;

    public ItemHeaderDecoration(Context context, List<RightBean> datas) {
        mDatas = datas;
        mHeader = LayoutInflater.from(context).inflate(R.layout.item_category_detail_head, null, false);
        mHeaderTitle = mHeader.findViewById(R.id.category_head_tv);
        mHeader.findViewById(R.id.view).setVisibility(View.GONE);
        mHeader.setBackgroundColor(Color.WHITE);
    }

    public static void setCurrentTag(String tag) {
        currentTag = tag;
        reportNext = true;
    }

    public void setCheckListener(CheckListener checkListener) {
        mCheckListener = checkListener;
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        if (position == RecyclerView.NO_POSITION || position >= mDatas.size()) {
            return;
        }
        String tag = mDatas.get(position).getTag();
        if (!tag.equals(currentTag) || reportNext) {
            currentTag = tag;
            if (mCheckListener != null) {
                mCheckListener.check(Integer.parseInt(tag), false);
            }
            reportNext = false;
        }
        for (RightBean bean : mDatas) {
            if (bean.isTitle() && bean.getTag().equals(tag)) {
                mHeaderTitle.setText(bean.getName());
                break;
            }
        }
        mHeader.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        mHeader.layout(0, 0, mHeader.getMeasuredWidth(), mHeader.getMeasuredHeight());
        mHeader.draw(c);
    }
}
