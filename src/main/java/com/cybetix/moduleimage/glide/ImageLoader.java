/*
 * Starts Glide loads into ImageView targets and prepares image files for upload. Each load first
 * asks with for a RequestManager, which is null for a destroyed Activity so the load is skipped;
 * the rounded variants go through round, which applies the scale transform and then rounded
 * corners. compressUploadBitmap works on its own: it decodes a file in two passes and re-encodes
 * it as JPEG bytes.
 */
package com.cybetix.moduleimage.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * 图片加载（Glide）。model 为网址或本地路径（String）或资源 id（int）。
 */
public class ImageLoader {

    /** 上传前压缩：长边不超过这个像素 */
    private static final int UPLOAD_MAX_SIDE = 1280;

    private static RequestManager with(Context context, ImageView view) {
        // Glide refuses to start a load for a destroyed Activity, so null here makes every caller
        // skip the load.
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return null;
        }
        // With no context, the request is bound to the ImageView and its lifecycle.
        return context != null ? Glide.with(context) : Glide.with(view);
    }

    public static void loadImage(Context context, Object model, ImageView imageView) {
        RequestManager manager = with(context, imageView);
        if (manager != null) {
            manager.load(model).into(imageView);
        }
    }

    public static void loadImage(Context context, String url, ImageView imageView, int placeholder) {
        RequestManager manager = with(context, imageView);
        if (manager != null) {
            // The same resource shows while loading and after a failure.
            manager.load(url).placeholder(placeholder).error(placeholder).into(imageView);
        }
    }

    /**
     * 圆角图，radius 为圆角像素（足够大时即圆形），默认居中裁剪
     */
    public static void loadRoundImage(Context context, Object model, ImageView imageView, int radius) {
        loadRoundImage(context, model, imageView, radius, new CenterCrop());
    }

    /**
     * Takes the context from the ImageView itself.
     */
    public static void loadRoundImage(String url, ImageView imageView, int radius, BitmapTransformation scale) {
        loadRoundImage(imageView.getContext(), url, imageView, radius, scale);
    }

    public static void loadRoundImage(Context context, Object model, ImageView imageView, int radius, BitmapTransformation scale) {
        RequestManager manager = with(context, imageView);
        if (manager != null) {
            round(manager.load(model), radius, scale).into(imageView);
        }
    }

    /**
     * error 为加载失败时显示的资源
     */
    public static void loadRoundImage(Context context, Object model, ImageView imageView, int radius, BitmapTransformation scale, int error) {
        RequestManager manager = with(context, imageView);
        if (manager != null) {
            // The error resource goes through the same transforms, so a failed load still appears
            // rounded.
            round(manager.load(model), radius, scale).error(round(manager.load(error), radius, scale)).into(imageView);
        }
    }

    private static RequestBuilder<Drawable> round(RequestBuilder<Drawable> builder, int radius, BitmapTransformation scale) {
        // RoundedCorners rejects a radius of 0 or less, so it is raised to at least 1; the scale
        // transform runs first, so the corners are cut from the cropped image.
        return builder.transform(scale, new RoundedCorners(Math.max(radius, 1)));
    }

    /**
     * 把图片缩到长边不超过 1280 像素并以 JPEG(80) 编码；读不出图片时返回 null
     */
    public static byte[] compressUploadBitmap(File file) {
        if (file == null || !file.exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions and allocates no pixels; when the file cannot
        // be decoded, outWidth and outHeight are -1, so side is not positive.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int side = Math.max(options.outWidth, options.outHeight);
        if (side <= 0) {
            return null;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // Power-of-two subsampling stops once the decoded long side is at most 2560, twice the
        // limit; 5000x3000 gives inSampleSize 2, since 5000 / 2 = 2500 <= 2560.
        while (side / options.inSampleSize > UPLOAD_MAX_SIDE * 2) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            return null;
        }
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // Exact scaling for the rest: 2500x1500 times 1280 / 2500 = 0.512 gives 1280x768, while
        // images at or under 1280 keep their size.
        if (longSide > UPLOAD_MAX_SIDE) {
            float scale = UPLOAD_MAX_SIDE / (float) longSide;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 80 of 100.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return out.toByteArray();
    }
}
