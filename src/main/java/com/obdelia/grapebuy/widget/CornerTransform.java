/*
 * A Glide bitmap transformation that paints the source through a clamped shader into a pooled
 * bitmap of the source's size. It first draws a rounded rectangle, then plain rectangles over each
 * corner marked as excepted, which fills those corners back in square. equals, hashCode and the
 * disk cache key all depend on the radius and the four flags, so Glide caches results of
 * differently set instances apart. setExceptCorner returns this, so it chains after the
 * constructor.
 */
package com.obdelia.grapebuy.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Rounds an image's corners by radius pixels, except the corners set square with setExceptCorner.
 */
public class CornerTransform extends BitmapTransformation {

    /**
     * Prefix of the cache key and hash string, keeping this transformation's keys apart from other
     * transformations'.
     */
    private static final String ID = "com.obdelia.grapebuy.widget.CornerTransform";

    private final float radius;
    private boolean exceptLeftTop, exceptRightTop, exceptLeftBottom, exceptRightBottom;

    public CornerTransform(Context context, int radius) {
        this.radius = radius;
    }

    /**
     * True keeps that corner square.
     */
    public CornerTransform setExceptCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        exceptLeftTop = leftTop;
        exceptRightTop = rightTop;
        exceptLeftBottom = leftBottom;
        exceptRightBottom = rightBottom;
        return this;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap source, int outWidth, int outHeight) {
        int width = source.getWidth();
        int height = source.getHeight();
        // Pixels outside the drawn shapes stay as pool.get delivers them; the rounded corners rely
        // on these being transparent.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // With a shader, every shape drawn below samples the source at the same coordinates. The
        // square patches therefore show the image's own corner pixels, not a flat colour.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // Patches are capped at half the side, so two patches on one edge never overlap. E.g. a
        // 100x40 image with radius 30 gets 30x20 patches.
        float halfWidth = width / 2f;
        float halfHeight = height / 2f;
        if (exceptLeftTop) {
            canvas.drawRect(0, 0, Math.min(radius, halfWidth), Math.min(radius, halfHeight), paint);
        }
        if (exceptRightTop) {
            canvas.drawRect(width - Math.min(radius, halfWidth), 0, width, Math.min(radius, halfHeight), paint);
        }
        if (exceptLeftBottom) {
            canvas.drawRect(0, height - Math.min(radius, halfHeight), Math.min(radius, halfWidth), height, paint);
        }
        if (exceptRightBottom) {
            canvas.drawRect(width - Math.min(radius, halfWidth), height - Math.min(radius, halfHeight), width, height, paint);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CornerTransform)) {
            return false;
        }
        CornerTransform other = (CornerTransform) o;
        // Must stay in step with hashCode and updateDiskCacheKey: equal instances have to produce
        // the same string there.
        return radius == other.radius && exceptLeftTop == other.exceptLeftTop && exceptRightTop == other.exceptRightTop
                && exceptLeftBottom == other.exceptLeftBottom && exceptRightBottom == other.exceptRightBottom;
    }

    @Override
    public int hashCode() {
        // Hashes the same string that feeds the disk cache key, so equal instances hash alike.
        return (ID + radius + exceptLeftTop + exceptRightTop + exceptLeftBottom + exceptRightBottom).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // A fixed charset keeps the key bytes the same on every device.
        messageDigest.update((ID + radius + exceptLeftTop + exceptRightTop + exceptLeftBottom + exceptRightBottom)
                .getBytes(StandardCharsets.UTF_8));
    }
}
