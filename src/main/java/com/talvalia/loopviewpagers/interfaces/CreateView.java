/*
 * Callback used to create, fill and remove page views by adapter position.
 */
package com.talvalia.loopviewpagers.interfaces;

import android.view.View;

/**
 * 创建view
 */
public interface CreateView<T> {

    View createView(int adapterPosition);

    void updateView(View view, int adapterPosition, T item);

    void deleteView(int position);
}
