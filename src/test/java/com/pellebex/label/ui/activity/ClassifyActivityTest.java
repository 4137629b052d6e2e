/*
 * Exercises the tag class screen: a reader follows and unfollows a text tag, opens its posts,
 * switches class, follows a picture tag and opens 我的标签. Each follow or unfollow is checked both in
 * the stub server's store and in the adapter's attention flag, and each open is checked by the
 * Intent it starts.
 */
package com.pellebex.label.ui.activity;

import static com.pellebex.community.CommunityTests.await;
import static com.pellebex.community.CommunityTests.layout;
import static com.pellebex.community.CommunityTests.rowOf;
import static com.pellebex.community.CommunityTests.started;
import static com.pellebex.community.CommunityTests.tap;
import static com.pellebex.community.CommunityTests.tapRow;
import static com.pellebex.community.CommunityTests.text;
import static com.pellebex.community.CommunityTests.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pellebex.common.TestAccounts;
import com.pellebex.label.R;
import com.pellebex.label.ui.adapter.ClassifyContentAdapter;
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
 * The text and picture tag classes; a tag is followed (added to the user's tags) and unfollowed
 * (deleted); a text tag opens its posts, a picture tag its shopping label, 我的标签 the user's tags.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassifyActivityTest {

    /**
     * ARouter's destroy only takes effect in debug mode, so openDebug comes first; this clears the
     * router between tests.
     */
    @After
    public void tearDown() {
        TestAccounts.signOut();
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    @Test
    public void tagsFollowedUnfollowedAndOpened() {
        ApiServer.shared().reset();
        TestAccounts.restart();
        Store s = ApiServer.shared().state();
        Map<String, Object> me = TestAccounts.signIn("reader", false);
        ClassifyActivity activity = Robolectric.buildActivity(ClassifyActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // await returns the text view once 言情 shows, and rowOf gives its row, whose iv_operate
        // toggles the follow.
        View romance = rowOf(await(activity, "言情"));
        // 美食 is not shown until the 生活 class is chosen further down.
        assertTrue(texts(root, "美食").isEmpty());

        tap(romance.findViewById(R.id.iv_operate));
        Await.until(() -> s.where("tags", "uid", me.get("id")).size() == 1);
        ClassifyContentAdapter tags = (ClassifyContentAdapter) ((RecyclerView) activity.findViewById(R.id.recycler_view_content)).getAdapter();
        // The first content item's attention flag turns "1" once the follow is stored, and back to
        // "0" after the unfollow.
        Await.until(() -> "1".equals(tags.getItem(0).getAttention()));
        layout(activity);
        // The row is looked up again after the layout pass rather than reusing romance.
        tap(rowOf(text(root, "言情")).findViewById(R.id.iv_operate));
        Await.until(() -> s.where("tags", "uid", me.get("id")).isEmpty());
        Await.until(() -> "0".equals(tags.getItem(0).getAttention()));

        tapRow(text(root, "言情"));
        Intent tagPosts = started();
        assertEquals(TagPostActivity.class.getName(), tagPosts.getComponent().getClassName());
        assertEquals("言情", tagPosts.getStringExtra("EXTRA_TAG"));

        tapRow(text(root, "生活"));
        await(activity, "美食");

        // Switching to 图片标签 lists picture tags, and a follow there is stored in pictags, not tags.
        tap(text(root, "图片标签"));
        tap(rowOf(await(activity, "连衣裙")).findViewById(R.id.iv_operate));
        Await.until(() -> s.where("pictags", "uid", me.get("id")).size() == 1);
        tapRow(text(root, "连衣裙"));
        assertEquals("连衣裙", started().getStringExtra("EXTRA_TAG"));

        tap(text(root, "我的标签"));
        assertEquals(TagActivity.class.getName(), started().getComponent().getClassName());
    }
}
