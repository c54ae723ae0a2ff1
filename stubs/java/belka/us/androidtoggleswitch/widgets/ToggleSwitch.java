// Stand-in for belka's androidtoggleswitch ToggleSwitch: one toggle per label (from setLabels, or from the
// android:entries string array in XML), of which exactly one is checked, the first to begin with; a tap on another
// checks it and reports it to the listener.
package belka.us.androidtoggleswitch.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import java.util.ArrayList;

public class ToggleSwitch extends BaseToggleSwitch {

    /**
     * These fixed colours stand in for the library's activeBgColor, inactiveBgColor,
     * activeTextColor and inactiveTextColor XML attributes. The real ToggleSwitch reads those
     * attributes, and this stub ignores them.
     */
    private static final int CHECKED_BACKGROUND = 0xFF1E88E5;
    private static final int UNCHECKED_BACKGROUND = 0xFFE0E0E0;
    private static final int UNCHECKED_TEXT = 0xFF424242;

    private int mCheckedPosition;

    public ToggleSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries});
        CharSequence[] entries = array.getTextArray(0);
        array.recycle();
        if (entries != null) {
            ArrayList<String> labels = new ArrayList<>();
            for (CharSequence entry : entries) {
                labels.add(entry.toString());
            }
            setLabels(labels);
        }
    }

    public void setLabels(ArrayList<String> labels) {
        removeAllViews();
        mCheckedPosition = 0;
        for (int i = 0; i < labels.size(); i++) {
            TextView toggle = new TextView(getContext());
            toggle.setText(labels.get(i));
            toggle.setGravity(Gravity.CENTER);
            int padding = (int) (6 * getResources().getDisplayMetrics().density);
            toggle.setPadding(padding, padding, padding, padding);
            int position = i;
            toggle.setOnClickListener(v -> check(position));
            addView(toggle, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            showChecked(i, i == mCheckedPosition);
        }
    }

    private void check(int position) {
        if (position == mCheckedPosition) {
            return;
        }
        showChecked(mCheckedPosition, false);
        showChecked(position, true);
        mCheckedPosition = position;
        if (mListener != null) {
            mListener.onToggleSwitchChangeListener(position, true);
        }
    }

    private void showChecked(int position, boolean checked) {
        TextView toggle = (TextView) getChildAt(position);
        toggle.setSelected(checked);
        toggle.setBackgroundColor(checked ? CHECKED_BACKGROUND : UNCHECKED_BACKGROUND);
        toggle.setTextColor(checked ? Color.WHITE : UNCHECKED_TEXT);
    }
}
