/*
 * Callback that loads an item's image into an ImageView at an adapter position.
 */
package com.talvalia.loopviewpagers.interfaces;

import android.widget.ImageView;

/**
 * viewpager加载图片
 */
public interface UpdateImage<T> {
    void loadImage(ImageView imageView, int adapterPosition, T item);
}
