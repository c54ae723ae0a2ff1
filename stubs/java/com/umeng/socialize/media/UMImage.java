// Stand-in for Umeng share's image (from a URL or path, a bitmap or a resource), accepted for a share that goes
// nowhere.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage extends BaseMediaObject {

    public enum CompressStyle {
        SCALE
    }

    public CompressStyle compressStyle;

    public UMImage(Context context, String image) {
    }

    public UMImage(Context context, Bitmap image) {
    }

    public UMImage(Context context, int imageResource) {
    }
}
