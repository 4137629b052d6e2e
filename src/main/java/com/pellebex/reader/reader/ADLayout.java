/*
 * Lays out ad children after the normal RelativeLayout pass. NativeExpressADView children go to
 * the origin at their measured size, and every other child is moved near the top-right of child 0.
 */
package com.pellebex.reader.reader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.cybetix.modlulelog.log.QLog;
import com.qq.e.ads.nativ.NativeExpressADView;

public class ADLayout extends RelativeLayout {

    public ADLayout(Context context) {
        super(context);
    }

    public ADLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The super call runs first so these manual positions replace the ones RelativeLayout
        // chose.
        super.onLayout(changed, l, t, r, b);
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            //得到对应的子view
            View view = getChildAt(i);

            if(view instanceof NativeExpressADView){
                view.layout(0,0,view.getMeasuredWidth(),view.getMeasuredHeight());
            }else {
                QLog.e("ADLayout", view.getWidth() + "   " +  view.getHeight());
                // Other children sit near the top-right corner of the first child
                int L,T,R,B;
                // Child 0 is laid out first in the loop, so its size is settled when later
                // children read it. For example, if child 0 is 600 wide and this view is 40 wide,
                // L is 600 - 40 - 20 = 540, and R is child 0's right edge minus 20.
                L =  getChildAt(0).getWidth() - view.getWidth() - 20;
                R = getChildAt(0).getRight() - 20;
                T = 30;
                // The top is fixed at 30, and the bottom is the view's current bottom plus 30.
                B = view.getBottom() + 30;

                view.layout(L,T,R,B);
            }
        }
    }
}
