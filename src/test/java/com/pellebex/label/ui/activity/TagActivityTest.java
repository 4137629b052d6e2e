/*
 * Checks the screen of the user's own tags: post tags are on the first page of a ViewPager and
 * picture tags on the second, shown ten to a page. The test seeds one post tag and eleven picture
 * tags in the stub store. It adds a tag through BiaoQianDialog, deletes one after a long press
 * through DeleetBiaoQianDialog, and then pages through the picture tags.
 */
package com.pellebex.label.ui.activity;

import static com.pellebex.community.CommunityTests.await;
import static com.pellebex.community.CommunityTests.dialog;
import static com.pellebex.community.CommunityTests.idle;
import static com.pellebex.community.CommunityTests.layout;
import static com.pellebex.community.CommunityTests.tap;
import static com.pellebex.community.CommunityTests.text;
import static com.pellebex.community.CommunityTests.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pellebex.common.TestAccounts;
import com.pellebex.label.R;
import com.pellebex.stubserver.ApiServer;
import com.pellebex.stubserver.Await;
import com.pellebex.stubserver.Store;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * The user's post tags (a tag is added, another deleted by a long press) and picture tags, a
 * page of 10 at a time.
 */
@RunWith(RobolectricTestRunner.class)
public class TagActivityTest {

    @After
    public void tearDown() {
        TestAccounts.signOut();
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    /**
     * Inserts a tag row for uid and copies its generated id, as a string, into tagid.
     */
    private static void tag(Store s, String table, Object uid, String name) {
        Map<String, Object> t = s.insert(table, Store.row("uid", uid, "tagname", name));
        t.put("tagid", String.valueOf(t.get("id")));
    }

    @Test
    public void tagsAddedDeletedAndPaged() {
        ApiServer.shared().reset();
        TestAccounts.restart();
        Store s = ApiServer.shared().state();
        Map<String, Object> me = TestAccounts.signIn("reader", false);
        tag(s, "tags", me.get("id"), "言情");
        // Eleven picture tags make two pages at ten each: 图1 to 图10, then 图11.
        for (int i = 1; i <= 11; i++) {
            tag(s, "pictags", me.get("id"), "图" + i);
        }
        TagActivity activity = Robolectric.buildActivity(TagActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        await(activity, "言情");

        tap(activity.findViewById(R.id.iv_add));
        Dialog add = dialog(activity.getSupportFragmentManager(), "BiaoQianDialog");
        ((EditText) add.findViewById(R.id.et_content)).setText("古风");
        tap(text(add.getWindow().getDecorView(), "确定"));
        Await.until(() -> s.find("tags", "tagname", "古风") != null);

        text(root, "言情").performLongClick();
        // idle lets the long press show the delete dialog before the test looks it up.
        idle();
        tap(text(dialog(activity.getSupportFragmentManager(), "DeleetBiaoQianDialog").getWindow().getDecorView(), "删除"));
        Await.until(() -> s.find("tags", "tagname", "言情") == null);

        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        layout(activity);
        await(activity, "图10");
        assertTrue(texts(root, "图11").isEmpty());
        // More than one 下一页 can be found in the view tree, and the last one found is tapped.
        tap(texts(root, "下一页").get(texts(root, "下一页").size() - 1));
        await(activity, "图11");
        // The second page holds only 图11, so 图1 is no longer shown.
        assertEquals(0, texts(root, "图1").size());
    }
}
