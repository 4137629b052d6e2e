/*
 * Checks FilterDialog and RecommendDialog shown on a bare FragmentActivity. A filter dialog made
 * with setYq(false) refuses to confirm until a box is ticked. One made with setYq(true) shows the
 * tips view and refuses until the box is unticked. Each reports two booleans through its listener.
 * The recommend dialog rejects a review under 70 characters and passes the book name and review
 * once it reaches 70.
 */
package com.pellebex.qmreader.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.pellebex.qmreader.R;
import com.pellebex.reader.ReaderTests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The book filter and the recommend-a-book dialogs. */
@RunWith(RobolectricTestRunner.class)
public class FilterRecommendDialogTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own host activity.
     */
    private final FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    private FilterDialog filter(boolean yq, List<Boolean> result) {
        FilterDialog dialog = new FilterDialog();
        // true sets the dialog up for removing a filter: the confirm button reads "取消过滤" and
        // tv_tips shows.
        dialog.setYq(yq);
        // The listener's two booleans are appended in order, so each confirmation adds exactly two
        // entries to result.
        dialog.setOnFilterListener((a, b) -> result.addAll(Arrays.asList(a, b)));
        dialog.show(host.getSupportFragmentManager());
        ReaderTests.idle();
        return dialog;
    }

    @Test
    public void filterAppliesAChoiceAndClearsOnlyWhenUnticked() {
        List<Boolean> result = new ArrayList<>();
        FilterDialog apply = filter(false, result);
        TextView confirm = apply.getDialog().findViewById(R.id.btn_confirm);
        assertEquals("立即过滤", confirm.getText().toString());
        confirm.performClick();
        // Confirming with nothing ticked only shows this toast; result stays empty, as the next
        // assertion of exactly two entries shows.
        assertEquals("请选择过滤的类型", ShadowToast.getTextOfLatestToast());
        ((CheckBox) apply.getDialog().findViewById(R.id.cb_filter1)).setChecked(true);
        confirm.performClick();
        // With cb_filter1 ticked the listener reports (true, false).
        assertEquals(Arrays.asList(true, false), result);

        // The list is cleared so the second dialog's report is checked on its own.
        result.clear();
        FilterDialog clear = filter(true, result);
        confirm = clear.getDialog().findViewById(R.id.btn_confirm);
        assertEquals("取消过滤", confirm.getText().toString());
        assertEquals(View.VISIBLE, clear.getDialog().findViewById(R.id.tv_tips).getVisibility());
        confirm.performClick();
        // In yq mode a still-ticked box blocks confirmation; unticking it gives (false, false).
        assertEquals("请取消勾选", ShadowToast.getTextOfLatestToast());
        ((CheckBox) clear.getDialog().findViewById(R.id.cb_filter1)).setChecked(false);
        confirm.performClick();
        assertEquals(Arrays.asList(false, false), result);
    }

    @Test
    public void aRecommendationNeedsSeventyCharactersOfReview() {
        List<String> result = new ArrayList<>();
        RecommendDialog dialog = new RecommendDialog();
        dialog.setOnRecommendListener((book, review) -> result.addAll(Arrays.asList(book, review)));
        dialog.show(host.getSupportFragmentManager());
        ReaderTests.idle();
        ((EditText) dialog.getDialog().findViewById(R.id.et_book)).setText("好书");
        EditText review = dialog.getDialog().findViewById(R.id.et_review);
        // 69 characters is one below the 70 minimum, so this confirmation is rejected and the
        // listener is not called.
        review.setText(String.join("", Collections.nCopies(69, "好")));
        // ReaderTests.click advances the clock 600 ms before clicking, so the second confirmation
        // is not dropped by the debounce.
        ReaderTests.click(dialog.getDialog().findViewById(R.id.btn_confirm));
        assertEquals("书评不能少于70字", ShadowToast.getTextOfLatestToast());
        assertTrue(result.isEmpty());
        // Exactly 70 characters passes, so the limit includes 70.
        review.setText(String.join("", Collections.nCopies(70, "好")));
        ReaderTests.click(dialog.getDialog().findViewById(R.id.btn_confirm));
        assertEquals("好书", result.get(0));
        assertEquals(70, result.get(1).length());
    }
}
