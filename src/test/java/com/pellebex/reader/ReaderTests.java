package com.pellebex.reader;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pellebex.bookstore.BookstoreTests;
import com.pellebex.qmgirl.QmgirlTests;
import com.pellebex.stubserver.ApiServer;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * Test helper of the reader module: the server and device state a reader expects, books on disk,
 * taps on the page and time.
 */
public final class ReaderTests {
    private ReaderTests() {
    }

    /** Per test: a clean server and the battery state every device reports. */
    public static void setUp() {
        ApiServer.shared().reset();
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("level", 80).putExtra("scale", 100));
    }

    public static void tearDown() {
        BookstoreTests.tearDown();
    }

    public static File book(String name, String text, String charset) {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(Charset.forName(charset)));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }

    public static org.robolectric.android.controller.ActivityController<com.pellebex.reader.reader.offline.OfflineReaderActivity> openOffline(File file) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.pellebex.reader.reader.offline.OfflineReaderActivity.class)
                .putExtra("BOOK_PATH", file.getAbsolutePath());
        org.robolectric.android.controller.ActivityController<com.pellebex.reader.reader.offline.OfflineReaderActivity> controller =
                org.robolectric.Robolectric.buildActivity(com.pellebex.reader.reader.offline.OfflineReaderActivity.class, intent).setup();
        idle();
        return controller;
    }

    /** A book of chapters "第n章 开始", each with twelve short paragraphs. */
    public static String chapters(int count) {
        StringBuilder text = new StringBuilder();
        for (int c = 1; c <= count; c++) {
            text.append("第").append(c).append("章 开始\n");
            for (int p = 0; p < 12; p++) {
                text.append("这是第").append(c).append("章的第").append(p).append("段。\n");
            }
        }
        return text.toString();
    }

    /** A tap at a fraction of the view's width (0.9 = right side, 0.5 = middle). */
    public static void tap(View view, float xFraction) {
        float x = view.getWidth() * xFraction;
        float y = view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** A click after the debounce of the app's click listeners. */
    public static void click(View view) {
        later(600);
        view.performClick();
        idle();
    }

    /** Lays the list out and taps its row. */
    public static void clickRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** The texts of a list's rows (the first TextView of each). */
    public static java.util.List<String> rows(RecyclerView list, int textId) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        java.util.List<String> rows = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.add(((android.widget.TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(textId)).getText().toString());
        }
        return rows;
    }

    public static void idle() {
        BookstoreTests.idle();
    }

    public static void later(long ms) {
        QmgirlTests.later(ms);
    }

    /** The title of the VIP prompt on screen (closing it), or null when there is none. */
    public static String vipPrompt(FragmentActivity activity) {
        com.pellebex.common.dialog.VipHintDialog dialog = dialog(activity, com.pellebex.common.dialog.VipHintDialog.class);
        if (dialog == null || dialog.getDialog() == null || !dialog.getDialog().isShowing()) {
            return null;
        }
        String title = ((android.widget.TextView) dialog.getDialog().findViewById(com.pellebex.common.R.id.tvTitle)).getText().toString();
        dialog.dismiss();
        idle();
        return title;
    }

    public static <T extends DialogFragment> T dialog(FragmentActivity activity, Class<T> type) {
        return QmgirlTests.dialog(activity, type);
    }
}
