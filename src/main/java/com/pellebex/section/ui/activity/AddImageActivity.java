/*
 * Has no layout of its own: it opens the system picker on creation and finishes in
 * onActivityResult with either a cancel or the merged path list. The paths from the starting
 * intent come first, followed by each newly picked picture whose path is non-empty and not yet
 * present.
 */
package com.pellebex.section.ui.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cybetix.moduleutils.utils.UriUtils;

import java.util.ArrayList;

/**
 * Picks pictures for a post with the system's picker. It is handed the pictures chosen so far
 * ("imageUrls") and answers them with the new ones added, as local paths.
 */
@Route(path = "/common/AddImageActivity")
public class AddImageActivity extends Activity {

    private static final String IMAGE_URLS = "imageUrls";
    private static final int PICK_IMAGES = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a fresh start opens the picker; after recreation the picker's result is still
        // delivered here, and opening again would stack a second picker.
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            startActivityForResult(Intent.createChooser(pick, "选择图片"), PICK_IMAGES);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other outcome answers RESULT_CANCELED with no data, so the caller keeps what it
        // already had.
        if (requestCode != PICK_IMAGES || resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<String> paths = getIntent().getStringArrayListExtra(IMAGE_URLS);
        // Copies so the intent's own list is not changed.
        paths = paths == null ? new ArrayList<>() : new ArrayList<>(paths);
        ClipData clip = data.getClipData();
        // With multiple selection the picks arrive as ClipData; a single pick may come only
        // through getData.
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                add(paths, UriUtils.getPath(this, clip.getItemAt(i).getUri()));
            }
        } else {
            add(paths, UriUtils.getPath(this, data.getData()));
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(IMAGE_URLS, paths));
        finish();
    }

    private static void add(ArrayList<String> paths, String path) {
        // Skips paths that could not be resolved (null or empty) and repeats; having [a] and
        // picking a and b gives [a, b].
        if (!TextUtils.isEmpty(path) && !paths.contains(path)) {
            paths.add(path);
        }
    }
}
