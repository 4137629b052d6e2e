package com.pellebex.zz;

import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.pellebex.community.CommunityTests;
import com.pellebex.community.ui.activity.ImportBookActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DebugTest {
    static void dump(View v, String ind) {
        String t = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        System.out.println(ind + v.getClass().getSimpleName() + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight() + t);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }
    @Test
    public void run() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        System.out.println("ROOT " + root + " exists=" + root.exists());
        new File(root, "小说").mkdirs();
        ImportBookActivity a = Robolectric.buildActivity(ImportBookActivity.class).setup().get();
        for (int i = 0; i < 5; i++) { Thread.sleep(300); CommunityTests.layout(a); }
        dump(a.getWindow().getDecorView(), "");
    }
}
