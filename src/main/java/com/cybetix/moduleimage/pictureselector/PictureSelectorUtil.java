/*
 * Starts the system gallery, a multi-select document picker or the camera, and turns the returned
 * Intent into local file paths. The open methods only launch activities. The caller's
 * onActivityResult must then pass its data to getPaths or getCutPaths. These convert each returned
 * URI through UriUtils.getPath, or save the camera's bitmap into the cache directory.
 */
package com.cybetix.moduleimage.pictureselector;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.cybetix.moduleutils.utils.AppUtils;
import com.cybetix.moduleutils.utils.ImageUtil;
import com.cybetix.moduleutils.utils.UriUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 用系统的相册、相机选图，结果在 onActivityResult 中用 getPaths / getCutPaths 取本地路径
 */
public class PictureSelectorUtil {

    /**
     * 从相册选一张图
     */
    public static void openAlbum(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 从相册选多张图，不裁剪
     */
    public static void openAlbumNoCrop(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Multiple picks come back in the result's ClipData, which getPaths reads first.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        activity.startActivityForResult(Intent.createChooser(intent, "选择图片"), requestCode);
    }

    /**
     * 拍一张照片，结果为相机返回的图片
     */
    public static void openCamera(Activity activity, int requestCode) {
        // No output file is given, so the camera returns its picture as a Bitmap extra named
        // "data", which the last branch of getPaths handles.
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), requestCode);
    }

    /**
     * 选中图片的本地路径，按选择顺序
     */
    public static List<String> getPaths(Intent data) {
        List<String> paths = new ArrayList<>();
        Context context = AppUtils.getContext();
        if (data == null || context == null) {
            return paths;
        }
        ClipData clipData = data.getClipData();
        // ClipData is checked before getData because a multi-select result lists every item there;
        // a single pick falls through to getData.
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                // Items whose path cannot be resolved are dropped by add, so the list can be
                // shorter than the selection.
                add(paths, UriUtils.getPath(context, clipData.getItemAt(i).getUri()));
            }
        } else if (data.getData() != null) {
            add(paths, UriUtils.getPath(context, data.getData()));
        } else if (data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
            // 未指定输出文件时，相机把照片放在 "data" 里返回
            String path = new File(new File(context.getCacheDir(), "camera"), System.currentTimeMillis() + ".png").getAbsolutePath();
            // saveBitmap creates cache/camera when it is missing, and each file is named by the
            // millisecond it was saved.
            ImageUtil.saveBitmap((Bitmap) data.getExtras().get("data"), path);
            paths.add(path);
        }
        return paths;
    }

    /**
     * 相机或相册单选的结果（系统选择器不提供裁剪，取原图）
     */
    public static List<String> getCutPaths(Intent data) {
        // Delegates to getPaths unchanged, so this result is read exactly like a plain pick.
        return getPaths(data);
    }

    private static void add(List<String> paths, String path) {
        if (path != null) {
            paths.add(path);
        }
    }
}
