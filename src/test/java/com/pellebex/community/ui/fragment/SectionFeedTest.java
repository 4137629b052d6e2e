/*
 * Checks two post feeds, each hosted in a SearchRecordActivity. setUp seeds two posts by the same
 * author, both stamped with the current time. One keeps the fid that post() gives it and the other
 * is moved to 576. A reader is then signed in. The section feed, given EXTRA_FID 618, must show
 * only the first post and let its author be followed. The popular inquiries feed must show the
 * first post and also the other section's.
 */
package com.pellebex.community.ui.fragment;

import static com.pellebex.community.CommunityTests.await;
import static com.pellebex.community.CommunityTests.post;
import static com.pellebex.community.CommunityTests.rowOf;
import static com.pellebex.community.CommunityTests.tap;
import static com.pellebex.community.CommunityTests.text;
import static com.pellebex.community.CommunityTests.texts;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pellebex.common.TestAccounts;
import com.pellebex.community.R;
import com.pellebex.community.ui.activity.SearchRecordActivity;
import com.pellebex.stubserver.ApiServer;
import com.pellebex.stubserver.Await;
import com.pellebex.stubserver.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * A section's feed lists that section's posts and follows their authors; the popular
 * inquiries feed lists the newest posts.
 */
@RunWith(RobolectricTestRunner.class)
public class SectionFeedTest {
    private Map<String, Object> mMe;

    @Before
    public void setUp() {
        ApiServer.shared().reset();
        TestAccounts.restart();
        Map<String, Object> author = TestAccounts.user("author");
        // newer than the operator's posts, which the newest posts' first page holds too
        post(author, 11, "版块里的帖子", 0, "").put("postdate", Store.now());
        // post returns the stored row itself, so changing fid and postdate here changes what the
        // server serves.
        Map<String, Object> other = post(author, 12, "别的版块", 0, "");
        other.put("fid", 576);
        other.put("postdate", Store.now());
        mMe = TestAccounts.signIn("reader", false);
    }

    @After
    public void tearDown() {
        TestAccounts.signOut();
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    /** The feed as its host shows it (the host tabs come with the app shell). */
    private static SearchRecordActivity host(Fragment feed) {
        SearchRecordActivity activity = Robolectric.buildActivity(SearchRecordActivity.class).setup().get();
        // commitNow adds the fragment synchronously over the activity's content, so its view
        // exists before anything waits on it.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        return activity;
    }

    @Test
    public void sectionFeedShowsItsPostsAndFollowsTheAuthor() {
        SingleTopicFragment feed = new SingleTopicFragment();
        Bundle args = new Bundle();
        args.putInt("EXTRA_FID", 618);
        feed.setArguments(args);
        SearchRecordActivity activity = host(feed);
        View row = rowOf(await(activity, "版块里的帖子"));
        // The post moved to another fid must not appear in this section's feed.
        assertTrue(texts(feed.getView(), "别的版块").isEmpty());
        tap(row.findViewById(R.id.follow_btn));
        // The follow is checked in the store, then the button's new label is awaited.
        Await.until(() -> ApiServer.shared().state().where("follows", "uid", mMe.get("id")).size() == 1);
        await(activity, "已关注");
    }

    @Test
    public void popularInquiriesListTheNewestPosts() {
        SearchRecordActivity activity = host(new PopularInquiriesFragment());
        await(activity, "版块里的帖子");
        // Unlike the section feed, this feed also shows the post from the other section.
        text(activity.getWindow().getDecorView(), "别的版块");
    }
}
