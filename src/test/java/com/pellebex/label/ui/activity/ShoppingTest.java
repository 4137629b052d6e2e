/*
 * Covers shopping items: a label screen lists the items that carry one tag, and the item detail
 * lets the reader save its picture, like it, add it to an album, collect its post, comment, and
 * follow the poster. setUp resets the stub server and seeds one post with two items under it. Each
 * step then taps the screen and waits until the matching table of the server's store gains a row,
 * or it checks the Intent started. The album step also opens the album's own detail, to check that
 * the item leads back to the same item id.
 */
package com.pellebex.label.ui.activity;

import static com.pellebex.community.CommunityTests.await;
import static com.pellebex.community.CommunityTests.awaitDialog;
import static com.pellebex.community.CommunityTests.post;
import static com.pellebex.community.CommunityTests.started;
import static com.pellebex.community.CommunityTests.tap;
import static com.pellebex.community.CommunityTests.tapRow;
import static com.pellebex.community.CommunityTests.text;
import static com.pellebex.community.CommunityTests.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.pellebex.account.model.dto.AlbumDto;
import com.pellebex.account.ui.activity.AlbumDetailActivity;
import com.pellebex.common.TestAccounts;
import com.pellebex.common.ui.activity.BigPhotoActivity;
import com.pellebex.common.widget.recycleview.RefreshRecyclerView;
import com.pellebex.label.R;
import com.pellebex.stubserver.ApiServer;
import com.pellebex.stubserver.Await;
import com.pellebex.stubserver.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

/**
 * A shopping label lists the items with that tag and opens one; the item's detail (picture,
 * tags, poster, post), saving its picture, liking it, putting it in an album, collecting its post,
 * commenting and following the poster.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoppingTest {
    /**
     * Store of the shared server, fetched again after each reset.
     */
    private Store mState;
    /**
     * The 碎花连衣裙 row; its generated id is what the screens pass as EXTRA_TID.
     */
    private Map<String, Object> mItem;

    @Before
    public void setUp() {
        ApiServer.shared().reset();
        TestAccounts.restart();
        mState = ApiServer.shared().state();
        Map<String, Object> author = TestAccounts.user("author");
        // The post that both items point at through tid 7; the detail names its poster as
        // 来自author的帖子.
        post(author, 7, "穿搭分享", 0, "");
        mItem = mState.insert("shoppings", Store.row("uid", author.get("id"), "tid", 7, "url", "http://127.0.0.1/p1.png",
                "name", "碎花连衣裙", "shopname", "某店", "shopurl", "http://127.0.0.1/shop", "tags", Arrays.asList("连衣裙", "夏季")));
        // A second item tagged only 收纳, so the 连衣裙 label must not list 沙发.
        mState.insert("shoppings", Store.row("uid", author.get("id"), "tid", 7, "url", "http://127.0.0.1/p2.png",
                "name", "沙发", "shopname", "某店", "shopurl", "", "tags", Arrays.asList("收纳")));
    }

    @After
    public void tearDown() {
        TestAccounts.signOut();
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    @Test
    public void labelListsItsItemsAndOpensOne() {
        TestAccounts.signIn("reader", false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShoppingLabelActivity.class).putExtra("EXTRA_TAG", "连衣裙");
        ShoppingLabelActivity activity = Robolectric.buildActivity(ShoppingLabelActivity.class, intent).setup().get();
        tapRow(await(activity, "碎花连衣裙"));
        assertTrue(texts(activity.getWindow().getDecorView(), "沙发").isEmpty());
        Intent detail = started();
        assertEquals(ShoppingDetailActivity.class.getName(), detail.getComponent().getClassName());
        // EXTRA_TID carries the item's id as a string, not the tid of its post.
        assertEquals(String.valueOf(mItem.get("id")), detail.getStringExtra("EXTRA_TID"));
    }

    @Test
    public void detailLikedAlbumedCollectedCommentedAndFollowed() {
        Map<String, Object> me = TestAccounts.signIn("reader", false);
        // An empty album of the reader's; adding the item must put one row, holding the item's
        // picture URL, under its zid.
        Map<String, Object> album = mState.insert("albums", Store.row("uid", me.get("id"), "name", "我的衣橱"));
        // Opens the detail by its route, then builds the screen from the Intent that navigation
        // started.
        ARouter.getInstance().build("/label/ShoppingDetailActivity").withString("EXTRA_TID", String.valueOf(mItem.get("id"))).navigation();
        ShoppingDetailActivity activity = Robolectric.buildActivity(ShoppingDetailActivity.class, started()).setup().get();
        View root = activity.getWindow().getDecorView();
        // The title, poster line, tag 夏季 and empty comment hint are checked before any action.
        await(activity, "碎花连衣裙");
        text(root, "来自author的帖子");
        text(root, "夏季");
        await(activity, "暂无评论，快来抢沙发吧");

        // 存图 opens the big photo viewer with the item's single picture URL.
        tap(text(root, "存图"));
        Intent photos = started();
        assertEquals(BigPhotoActivity.class.getName(), photos.getComponent().getClassName());
        assertEquals(Arrays.asList("http://127.0.0.1/p1.png"), photos.getStringArrayListExtra("imageUrls"));

        tap(text(root, "喜欢"));
        Await.until(() -> mState.where("shopping_likes", "uid", me.get("id")).size() == 1);

        tap(text(root, "加入专辑"));
        // The tip dialog leads to the album list, where tapping 我的衣橱 stores the item.
        tap(text(awaitDialog(activity.getSupportFragmentManager(), "AddBookTipDialog"), "选择您要加入的专辑"));
        tapRow(text(awaitDialog(activity.getSupportFragmentManager(), "AlbumListDialog"), "我的衣橱"));
        Await.until(() -> mState.where("album_items", "zid", album.get("id")).size() == 1);
        assertEquals("http://127.0.0.1/p1.png", mState.where("album_items", "zid", album.get("id")).get(0).get("url"));
        // in the album, the item opens its detail again
        AlbumDto albumed = new Gson().fromJson("{\"zid\":\"" + album.get("id") + "\",\"uid\":\"" + me.get("id") + "\"}", AlbumDto.class);
        AlbumDetailActivity detail = Robolectric.buildActivity(AlbumDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AlbumDetailActivity.class).putExtra("ALBUM", albumed)).setup().get();
        RecyclerView items = ((RefreshRecyclerView) detail.findViewById(com.pellebex.account.R.id.recyclerView)).getRecyclerView();
        Await.until(() -> items.getAdapter().getItemCount() == 1);
        // Tapping the one album row starts a screen with the same item id.
        tap(items.getChildAt(0));
        assertEquals(String.valueOf(mItem.get("id")), started().getStringExtra("EXTRA_TID"));

        // The collect button is looked up inside replyLayout.
        tap(activity.findViewById(R.id.replyLayout).findViewById(R.id.shouchang));
        Await.until(() -> mState.where("collectposts", "uid", me.get("id")).size() == 1);

        tap(text(root, "写评论..."));
        EditText input = activity.findViewById(R.id.comment_input);
        input.setText("好看");
        // Sending through the editor action submits the comment; the toast, the stored content and
        // the count in 全部评论（1） confirm it.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        Await.until(() -> ShadowToast.showedToast("回复成功"));
        assertEquals("好看", mState.where("shopping_comments", "uid", me.get("id")).get(0).get("content"));
        await(activity, "全部评论（1）");
        text(root, "好看");

        // 关注 follows the poster, which is stored as one follows row for the reader.
        tap(text(root, "关注"));
        Await.until(() -> mState.where("follows", "uid", me.get("id")).size() == 1);
    }
}
