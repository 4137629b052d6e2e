/*
 * Robolectric tests for another user's profile, bookshelf and the user search, run against the
 * shared stub ApiServer. Setup resets the server, logs alice in and creates bob. The profile and
 * shelf helpers open bob's screens by passing his id as the USER_ID string extra. Tests seed rows
 * such as follows, posts and tags, or put fields on bob's row, before launching. They then check
 * the text shown, the routed intents and the rows that taps add to the store.
 */
package com.pellebex.account;

import static com.pellebex.account.AccountTestSupport.*;
import static com.pellebex.moduleauth.AuthTests.navigated;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.pellebex.account.model.dto.AlbumDto;
import com.pellebex.account.ui.activity.AlbumDetailActivity;
import com.pellebex.account.ui.activity.SearchUserActivity;
import com.pellebex.account.ui.activity.ShuJiaRankActivity;
import com.pellebex.account.ui.activity.ShujiaActivity;
import com.pellebex.account.ui.activity.UserInfoMainActivity;
import com.pellebex.stubserver.ApiServer;
import com.pellebex.stubserver.Await;
import com.pellebex.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/**
 * Another user's profile, bookshelf and the user search.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * The viewer, alice, and bob, the user whose screens are opened.
     */
    private Map<String, Object> me;
    private Map<String, Object> bob;

    @Before
    public void setUp() {
        ApiServer.shared().reset();
        me = login("alice");
        bob = user("bob");
    }

    private UserInfoMainActivity profile() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfoMainActivity.class);
        intent.putExtra("USER_ID", String.valueOf(bob.get("id")));
        return launch(UserInfoMainActivity.class, intent);
    }

    @Test
    public void profileShowsTheUserAndFollows() {
        // Fields put on bob's row before launch appear in the profile.
        bob.put("honor", "读书人");
        bob.put("dig", "5");
        state().insert("follows", Store.row("uid", String.valueOf(bob.get("id")), "fuid", String.valueOf(user("carol").get("id"))));
        UserInfoMainActivity activity = profile();
        awaitText(activity, "bob");
        awaitText(activity, "读书人");
        awaitText(activity, "赞　5");
        awaitText(activity, "关注　1");
        awaitText(activity, "粉丝　0");
        // "加载中..." is gone once the user is there
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        tap(activity.findViewById(R.id.btn_attention));
        Await.until(() -> !state().where("follows", "fuid", bob.get("id")).isEmpty());
        // The new follow row has alice as the follower of bob.
        assertTrue(Store.same(me.get("id"), state().where("follows", "fuid", bob.get("id")).get(0).get("uid")));
    }

    // A user who follows nobody yet can be followed, once
    @Test
    public void aUserFollowingNobodyCanBeFollowedOnce() {
        UserInfoMainActivity activity = profile();
        awaitText(activity, "关注　0");
        tap(activity.findViewById(R.id.btn_attention));
        Await.until(() -> !state().where("follows", "fuid", bob.get("id")).isEmpty());
        UserInfoMainActivity again = profile();
        // On the second visit the follow button is disabled, so a second follow cannot be made.
        Await.until(() -> !again.findViewById(R.id.btn_attention).isEnabled());
    }

    @Test
    public void feedTabOpensAPostAndFollowsItsAuthor() {
        post(bob, "今天读完了").put("forumStr", "小说分享");
        post(bob, "看了一部电影").put("forumStr", "影视");
        UserInfoMainActivity activity = profile();
        ARouter.openDebug();
        tapRow(awaitText(activity, "今天读完了"));
        Intent next = navigated("/invitation/PostDetailActivity");
        // The tid is stored as a string, while the route passes it as an int extra.
        assertEquals(Integer.parseInt(String.valueOf(state().find("posts", "subject", "今天读完了").get("tid"))), next.getIntExtra("EXTRA_TID", 0));
        assertEquals("小说分享", next.getStringExtra("EXTRA_FROM"));
        // a later post gives its own forum
        tapRow(awaitText(activity, "看了一部电影"));
        assertEquals("影视", navigated("/invitation/PostDetailActivity").getStringExtra("EXTRA_FROM"));
        // The follow button on a feed row follows the post's author and turns into 已关注.
        tap(row(awaitText(activity, "今天读完了")).findViewById(R.id.follow_btn));
        Await.until(() -> !state().where("follows", "fuid", bob.get("id")).isEmpty());
        awaitText(activity, "已关注");
    }

    @Test
    public void albumsTabListsTheUsersAlbums() {
        album(bob, "bob 的书影");
        UserInfoMainActivity activity = profile();
        // The tap goes to the parent of the 专辑 label.
        tap((View) awaitText(activity, "专辑").getParent());
        tapRow(awaitText(activity, "bob 的书影"));
        Intent detail = nextStarted();
        assertEquals(AlbumDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The album is handed on as a Parcelable extra.
        assertEquals("bob 的书影", ((AlbumDto) detail.getParcelableExtra("ALBUM")).getName());
    }

    @Test
    public void tagChipOpensThatTagsPosts() {
        // A tag row for bob becomes a chip on his profile.
        state().insert("tags", Store.row("uid", bob.get("id"), "tagname", "言情"));
        UserInfoMainActivity activity = profile();
        ARouter.openDebug();
        tap(awaitText(activity, "言情"));
        Intent next = navigated("/label/TagPostActivity");
        assertEquals("言情", next.getStringExtra("EXTRA_TAG"));
    }

    @Test
    public void messageButtonAsksForTheChatWithTheUser() {
        UserInfoMainActivity activity = profile();
        awaitText(activity, "bob");
        ARouter.openDebug();
        tap(activity.findViewById(R.id.btn_send));
        Intent next = navigated("/message/ChatActivity");
        // The chat route gets both bob's id and his name.
        assertEquals(String.valueOf(bob.get("id")), next.getStringExtra("USER_ID"));
        assertEquals("bob", next.getStringExtra("USER_NAME"));
    }

    private ShujiaActivity shelf() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShujiaActivity.class);
        intent.putExtra("USER_ID", String.valueOf(bob.get("id")));
        return launch(ShujiaActivity.class, intent);
    }

    @Test
    public void bookshelfShowsCollectedAndLikedPostsAndTakesALike() {
        Map<String, Object> p = post(bob, "收藏的好书");
        // bob collected one post and liked another, by carol; the default tab shows the
        // collection, and the 我的点赞 tab shows the liked post.
        state().insert("collectposts", Store.row("uid", String.valueOf(bob.get("id")), "tid", String.valueOf(p.get("tid"))));
        Map<String, Object> liked = post(user("carol"), "点过赞的帖子");
        state().insert("post_digs", Store.row("uid", String.valueOf(bob.get("id")), "tid", String.valueOf(liked.get("tid"))));
        ShujiaActivity activity = shelf();
        awaitText(activity, "收藏的好书");
        tap(activity.findViewById(R.id.tv_like_shujia));
        // Liking the shelf adds one shelf_likes row with bob as fuid.
        Await.until(() -> state().where("shelf_likes", "fuid", bob.get("id")).size() == 1);
        tap(activity.findViewById(R.id.btn_share));
        assertNotNull(inDialog(activity, "ShareDialog", R.id.wechat));
        tap(activity.findViewById(R.id.tv_rank));
        assertEquals(ShuJiaRankActivity.class.getName(), nextStarted().getComponent().getClassName());
        tap((View) awaitText(activity, "我的点赞").getParent());
        awaitText(activity, "点过赞的帖子");
    }

    @Test
    public void friendsOnlyShelfStaysClosedToOthers() {
        // _shelf_apply set to 1 makes bob's shelf friends-only; alice does not follow him here, so
        // the notice shows and no tabs are made.
        bob.put("_shelf_apply", "1");
        ShujiaActivity activity = shelf();
        View notice = activity.findViewById(R.id.tv_yinsi);
        Await.until(() -> notice.getVisibility() == View.VISIBLE);
        assertEquals(0, ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabCount());
    }

    @Test
    public void friendsOnlyShelfOpensToAFan() {
        bob.put("_shelf_apply", "1");
        // alice following bob is enough to open his friends-only shelf.
        state().insert("follows", Store.row("uid", String.valueOf(me.get("id")), "fuid", String.valueOf(bob.get("id"))));
        Map<String, Object> p = post(bob, "只给朋友看");
        state().insert("collectposts", Store.row("uid", String.valueOf(bob.get("id")), "tid", String.valueOf(p.get("tid"))));
        ShujiaActivity activity = shelf();
        awaitText(activity, "只给朋友看");
        assertEquals(View.GONE, activity.findViewById(R.id.tv_yinsi).getVisibility());
    }

    @Test
    public void searchFindsUsersByName() {
        user("bobby");
        SearchUserActivity activity = launch(SearchUserActivity.class);
        ((EditText) activity.findViewById(R.id.etSearch)).setText("bob");
        tap(activity.findViewById(R.id.tvSearchUser));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The keyword bob matches both bob and bobby.
        Await.until(() -> list.getAdapter().getItemCount() == 2);
        awaitText(activity, "bob");
        // Scrolling binds the second row so its text can be found.
        list.scrollToPosition(1);
        awaitText(activity, "bobby");
    }
}
