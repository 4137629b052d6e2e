package com.pellebex.common.widget.flowview;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup.MarginLayoutParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * How the chip rows are measured (spacings 20 px when no attribute sets them).
 */
@RunWith(RobolectricTestRunner.class)
public class FlowViewTest {

    private static View box(int width, int height) {
        return new View(RuntimeEnvironment.getApplication()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                setMeasuredDimension(width, height);
            }
        };
    }

    private static int heightAt300(FlowView flow) {
        flow.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return flow.getMeasuredHeight();
    }

    // Rows wrap at the width inside the padding and each row is as tall as its tallest item
    @Test
    public void rowsFitTheInnerWidthAndTakeTheirOwnHeight() {
        FlowView flow = new FlowView(RuntimeEnvironment.getApplication());
        flow.setPadding(10, 0, 10, 0);
        // 280 px inside: 20 + 110 + 20 + 110 + 20 fits
        flow.addView(box(110, 80), new MarginLayoutParams(110, 80));
        flow.addView(box(110, 30), new MarginLayoutParams(110, 30));
        for (int i = 0; i < 2; i++) {
            MarginLayoutParams lp = new MarginLayoutParams(110, 30);
            lp.topMargin = 5;
            lp.bottomMargin = 5;
            flow.addView(box(110, 30), lp);
        }
        // (20 + 80) + (20 + 40) + 20
        assertEquals(180, heightAt300(flow));
    }

    // An item added without layout params, wider than the row, stays on the first row
    @Test
    public void aWideItemWithoutParamsTakesTheFirstRow() {
        FlowView flow = new FlowView(RuntimeEnvironment.getApplication());
        flow.addView(box(400, 30));
        flow.addView(box(50, 30));
        // (20 + 30) + (20 + 30) + 20
        assertEquals(120, heightAt300(flow));
    }
}
