// Stand-in for WheelView (com.wx.wheelview): a ListView showing a few equal rows with the selected one in the middle;
// a scroll comes to rest on a whole row, which becomes the current position. The style colours rows that are
// TextViews.
package com.wx.wheelview.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.wx.wheelview.adapter.BaseWheelAdapter;

import java.util.List;

public class WheelView<T> extends ListView {

    public enum Skin {
        /**
         * Nothing drawn around the middle row.
         */
        None
    }

    /**
     * Only these two colours are kept, and they reach only rows that are TextViews, while the
     * library's style also sets text sizes, alpha and background.
     */
    public static class WheelViewStyle {
        public int textColor = Color.GRAY;
        public int selectedTextColor = Color.BLACK;
    }

    private final int mItemHeight;
    private final WheelRows mRows = new WheelRows();
    private BaseWheelAdapter<T> mWheelAdapter;
    private WheelViewStyle mStyle = new WheelViewStyle();
    private int mWheelSize = 3;
    private int mCurrentPosition;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mItemHeight = (int) (40 * getResources().getDisplayMetrics().density);
        setDivider(null);
        setDividerHeight(0);
        setVerticalScrollBarEnabled(false);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && getChildCount() > 0) {
                    int top = getFirstVisiblePosition();
                    if (-getChildAt(0).getTop() > mItemHeight / 2) {
                        top++;
                    }
                    select(Math.min(top, mWheelAdapter.getCount() - 1));
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    public void setWheelAdapter(BaseWheelAdapter<T> adapter) {
        mWheelAdapter = adapter;
        setAdapter(mRows);
    }

    /**
     * Only Skin.None exists, which draws nothing.
     */
    public void setSkin(Skin skin) {
    }

    public void setWheelData(List<T> data) {
        mWheelAdapter.setData(data);
        select(0);
    }

    /**
     * The number of rows shown at once; the middle one is the selection.
     */
    public void setWheelSize(int wheelSize) {
        mWheelSize = wheelSize;
        mRows.notifyDataSetChanged();
        select(mCurrentPosition);
        requestLayout();
    }

    public void setStyle(WheelViewStyle style) {
        mStyle = style;
        mRows.notifyDataSetChanged();
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    private void select(int position) {
        mCurrentPosition = Math.max(position, 0);
        setSelectionFromTop(mCurrentPosition, 0);
        mRows.notifyDataSetChanged();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mItemHeight * mWheelSize, MeasureSpec.EXACTLY));
    }

    /**
     * The data rows with blank rows above and below, so that the first and last items can reach the middle.
     */
    private class WheelRows extends BaseAdapter {

        private int padding() {
            return mWheelSize / 2;
        }

        @Override
        public int getCount() {
            return mWheelAdapter == null ? 0 : mWheelAdapter.getCount() + 2 * padding();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            int index = position - padding();
            return index >= 0 && index < mWheelAdapter.getCount() ? 0 : AdapterView.ITEM_VIEW_TYPE_IGNORE;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int index = position - padding();
            View row = getItemViewType(position) == 0
                    ? mWheelAdapter.getView(index, convertView, parent)
                    : new View(parent.getContext());
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mItemHeight));
            if (row instanceof TextView) {
                ((TextView) row).setTextColor(index == mCurrentPosition ? mStyle.selectedTextColor : mStyle.textColor);
            }
            return row;
        }
    }
}
