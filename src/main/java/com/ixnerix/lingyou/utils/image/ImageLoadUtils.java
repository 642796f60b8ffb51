/*
 * Loads URLs into ImageViews with Glide, optionally centre-cropping and reshaping the bitmap.
 * CornerTransform and CircleTransform are Glide BitmapTransformations that both hand off to draw.
 * draw paints the source through a BitmapShader into a rounded rectangle on a pooled ARGB_8888
 * bitmap. A circle is a square whose corner radius is half its side.
 */
package com.ixnerix.lingyou.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * 图片加载 (Glide 3). Radii are in dp.
 */
public class ImageLoadUtils {

    public static void loadNormalImg(ImageView imageView, Context context, String url) {
        Glide.with(context).load(url).into(imageView);
    }

    /** With placeholder and error images; no cross-fade (the avatar views are circular). */
    public static void loadNormalImg(Context context, String url, int placeholder, int error, ImageView imageView) {
        Glide.with(context).load(url).placeholder(placeholder).error(error).dontAnimate().into(imageView);
    }

    /** Centre-cropped with rounded corners. */
    public static void loadCornerImage(ImageView imageView, Context context, String url, int radius) {
        // Order matters here: CenterCrop fills the target size first, then the corners are rounded
        // on the cropped bitmap so that they sit on its visible edges.
        Glide.with(context).load(url)
                .transform(new CenterCrop(context), new CornerTransform(context, radius))
                .into(imageView);
    }

    /** Rounded corners; centerCrop crops first; fadeMillis is the cross-fade duration. */
    public static void loadRoundGameDetailsImg(ImageView imageView, Context context, String url, int radius,
                                               boolean centerCrop, int fadeMillis) {
        DrawableRequestBuilder<String> request = Glide.with(context).load(url).crossFade(fadeMillis);
        if (centerCrop) {
            request = request.transform(new CenterCrop(context), new CornerTransform(context, radius));
        } else {
            // Without CenterCrop, the rounding is applied to the bitmap as Glide decoded it.
            request = request.transform(new CornerTransform(context, radius));
        }
        request.into(imageView);
    }

    public static void loadCircleImg(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).transform(new CircleTransform(context)).into(imageView);
    }

    private static Bitmap draw(BitmapPool pool, Bitmap source, int w, int h, float left,
                               float top, float radius) {
        // A bitmap of that size and config is reused from Glide's pool when one is free; otherwise
        // a new one is allocated.
        Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLAMP repeats edge pixels, but the shape never reaches past the source because w and h
        // never exceed its size.
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        if (left != 0 || top != 0) {
            Matrix m = new Matrix();
            // Shifts the source so that the drawn square starts at (left, top). For example, a
            // 200x100 image for a circle gives size 100, left 50 and top 0.
            m.setTranslate(-left, -top);
            shader.setLocalMatrix(m);
        }
        paint.setShader(shader);
        new Canvas(result).drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
        return result;
    }

    private static class CornerTransform extends BitmapTransformation {
        private final float radiusPx;

        CornerTransform(Context context, int radiusDp) {
            super(context);
            // Converts dp to pixels: radius 8 at density 3 becomes 24px.
            radiusPx = radiusDp * context.getResources().getDisplayMetrics().density;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // outWidth and outHeight are ignored, so the output keeps the source's size.
            return draw(pool, toTransform, toTransform.getWidth(), toTransform.getHeight(), 0, 0, radiusPx);
        }

        @Override
        public String getId() {
            // The id includes the radius so that Glide caches each radius separately.
            return "CornerTransform" + radiusPx;
        }
    }

    private static class CircleTransform extends BitmapTransformation {
        CircleTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // The largest centred square is the circle's box, and half its side is the radius.
            int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
            float left = (toTransform.getWidth() - size) / 2f;
            float top = (toTransform.getHeight() - size) / 2f;
            return draw(pool, toTransform, size, size, left, top, size / 2f);
        }

        @Override
        public String getId() {
            // A single fixed id is used because the result depends only on the source.
            return "CircleTransform";
        }
    }
}
