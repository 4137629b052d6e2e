/*
 * Robolectric tests for the collection screens, run against the shared stub ApiServer. Each test
 * starts from a reset server with alice logged in and seeds rows straight into the server's store
 * tables. It then drives fragments, dialogs and activities by taps, and waits with Await.until for
 * adapter counts or store rows to change. The checks look at both sides: what the screen lists or
 * starts as an Intent, and which rows the server holds afterwards.
 */
package com.pellebex.account;

import static com.pellebex.account.AccountTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.pellebex.account.model.dto.AlbumDto;
import com.pellebex.account.model.dto.CollectionImageDto;
import com.pellebex.account.model.dto.MyPostDto;
import com.pellebex.account.ui.activity.AlbumDetailActivity;
import com.pellebex.account.ui.activity.MyAlbumActivity;
import com.pellebex.account.ui.adapter.CollectionImageAdapter;
import com.pellebex.account.ui.adapter.PostCollectionAdapter;
import com.pellebex.account.ui.dialog.AddAlbumDialog;
import com.pellebex.account.ui.dialog.AddImageDialog;
import com.pellebex.account.ui.fragment.ImageFragment;
import com.pellebex.account.ui.fragment.NewPostFragment;
import com.pellebex.common.utils.cache.CacheManager;
import com.pellebex.common.widget.recycleview.RefreshRecyclerView;
import com.pellebex.stubserver.ApiServer;
import com.pellebex.stubserver.Await;
import com.pellebex.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The collection centre's images and posts, adding images to an album, albums,
 * the add-image dialog, and the selection and sort rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectionTest {
    /**
     * Alice's user row from login; its id, as a string, is the uid of every row seeded for her.
     */
    private Map<String, Object> me;

    @Before
    public void setUp() {
        // The server is shared across tests, so resetting it first keeps rows from earlier tests
        // out of the exact counts asserted below.
        ApiServer.shared().reset();
        me = login("alice");
    }

    private void image(String url) {
        // Seeds one collected image for alice, then copies the generated id into aid as a string,
        // so the row carries that id under both keys.
        Map<String, Object> row = state().insert("collect_images", Store.row("uid", String.valueOf(me.get("id")), "imgurl", url));
        row.put("aid", String.valueOf(row.get("id")));
    }

    private static RecyclerView list(View root) {
        // The refresh wrapper holds the real RecyclerView inside it; adapters and child views are
        // read from that inner list.
        return ((RefreshRecyclerView) root.findViewById(R.id.recyclerView)).getRecyclerView();
    }

    @Test
    public void imagesOpenTheViewerAndLongPressDeletesOne() {
        image("http://127.0.0.1/a.png");
        image("http://127.0.0.1/b.png");
        ImageFragment images = centreTab(ImageFragment.class);
        RecyclerView grid = list(images.requireView());
        Await.until(() -> grid.getAdapter().getItemCount() == 2);
        // Laying out the activity creates the grid's child views, without which getChildAt below
        // has nothing to tap.
        layout(images.requireActivity());

        tap(grid.getChildAt(1));
        Intent viewer = nextStarted();
        // The grid lists newest first: b.png was seeded after a.png, so the list reads b, a, child
        // 1 is a.png at position 1, and the viewer gets the whole list in that order.
        assertEquals(1, viewer.getIntExtra("POSITION", -1));
        assertEquals(Arrays.asList("http://127.0.0.1/b.png", "http://127.0.0.1/a.png"), viewer.getStringArrayListExtra("imageUrls"));

        // Child 0 is b.png, so after confirming only a.png is left in the store.
        grid.getChildAt(0).performLongClick();
        tap(inDialog(images.requireActivity(), "ConfirmDialog", R.id.tvPositive));
        Await.until(() -> state().table("collect_images").size() == 1);
        assertEquals("http://127.0.0.1/a.png", state().table("collect_images").get(0).get("imgurl"));
    }

    @Test
    public void bulkDeleteTakesOnlyTheSelected() {
        image("http://127.0.0.1/a.png");
        image("http://127.0.0.1/b.png");
        ImageFragment images = centreTab(ImageFragment.class);
        RecyclerView grid = list(images.requireView());
        Await.until(() -> grid.getAdapter().getItemCount() == 2);
        // These are the adapter's own item objects, so setting isSelect on them changes what
        // delete works on.
        List<CollectionImageDto> loaded = ((CollectionImageAdapter) grid.getAdapter()).getItems();

        // selectAll toggles: the first call selects both images and the second clears them again,
        // which the next assertion checks.
        images.selectAll();
        images.selectAll();
        assertFalse(loaded.get(0).isSelect() || loaded.get(1).isSelect());
        // Item 0 is b.png, the newest, so deleting the selection leaves a.png.
        loaded.get(0).setSelect(true);
        images.delete();
        Await.until(() -> state().table("collect_images").size() == 1);
        assertEquals("http://127.0.0.1/a.png", state().table("collect_images").get(0).get("imgurl"));
    }

    private void collect(Map<String, Object> author, String subject, long lastReply) {
        Map<String, Object> p = post(author, subject);
        // lastpost is a fixed base plus lastReply, stored as a string, so the three posts differ
        // only by 300, 200 and 100.
        p.put("lastpost", String.valueOf(1800000000 + lastReply));
        state().insert("collectposts", Store.row("uid", String.valueOf(me.get("id")), "tid", String.valueOf(p.get("tid"))));
    }

    private static List<String> subjects(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        // The adapter can hold items other than MyPostDto; only posts add a subject.
        for (Object o : ((PostCollectionAdapter) rv.getAdapter()).getItems()) {
            if (o instanceof MyPostDto) {
                out.add(((MyPostDto) o).getSubject());
            }
        }
        return out;
    }

    @Test
    public void collectedPostsSearchGridSortAndDelete() {
        Map<String, Object> bob = user("bob");
        collect(bob, "红楼梦读后感", 300);
        collect(bob, "三国演义", 200);
        collect(bob, "红楼人物", 100);
        NewPostFragment posts = centreTab(NewPostFragment.class);
        AppCompatActivity activity = (AppCompatActivity) posts.requireActivity();
        RecyclerView rv = list(posts.requireView());
        awaitText(activity, "三国演义");
        // The default order is the reverse of the order in which the posts were collected above.
        assertEquals(Arrays.asList("红楼人物", "三国演义", "红楼梦读后感"), subjects(rv));
        // the author is not followed
        assertEquals(R.id.follow_btn, findText(row(awaitText(activity, "三国演义")), "未关注").getId());

        EditText search = posts.requireView().findViewById(R.id.etSearch);
        search.setText("红楼");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The keyword 红楼 drops 三国演义 and keeps the two titles that contain it.
        Await.until(() -> !subjects(rv).contains("三国演义"));

        tap(posts.requireView().findViewById(R.id.ivShowType));
        tap(inDialog(activity, "dialog", R.id.llGrid));
        // Choosing the grid stores 2 in the cache under COLLECT_POST_GRID and switches the list to
        // a three-span GridLayoutManager.
        assertEquals(2, CacheManager.getInt("COLLECT_POST_GRID"));
        assertEquals(3, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        tap(posts.requireView().findViewById(R.id.ivShowType));
        tap(inDialog(activity, "dialog", R.id.llReadDuration));
        // The keyword still applies, and the llReadDuration sort puts 红楼梦读后感 (lastReply 300) ahead
        // of 红楼人物 (100).
        Await.until(() -> subjects(rv).equals(Arrays.asList("红楼梦读后感", "红楼人物")));

        awaitText(activity, "红楼人物");
        row(awaitText(activity, "红楼人物")).performLongClick();
        // A long press enters selection; operate reports 0 for this fragment at that point.
        assertEquals(0, operate(posts));
        // while selecting, a tap takes a post out of the selection instead of opening it
        posts.selectAll();
        // After selectAll, this tap takes 红楼梦读后感 out of the selection and starts nothing, so
        // delete below takes only 红楼人物.
        tap(row(awaitText(activity, "红楼梦读后感")));
        assertNull(nextStarted());
        posts.delete();
        // Three collected rows minus one deleted leaves two: 三国演义 was only hidden by the search,
        // not deleted.
        Await.until(() -> state().table("collectposts").size() == 2);
        assertNull(state().find("collectposts", "tid", state().find("posts", "subject", "红楼人物").get("tid")));
        // the post not deleted stays listed
        Await.until(() -> subjects(rv).equals(Arrays.asList("红楼梦读后感")));
    }

    @Test
    public void imagesGoIntoTheChosenAlbum() {
        String zid = album(me, "插画");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AddAlbumDialog dialog = new AddAlbumDialog();
        dialog.setUrls(Arrays.asList("http://127.0.0.1/upload/1.png", "http://127.0.0.1/upload/2.png"));
        dialog.setTitle("添加图片");
        dialog.show(activity.getSupportFragmentManager());
        // Confirming before an album is picked only shows a toast and adds nothing.
        tap(inDialog(activity, "AddAlbumDialog", R.id.tvConfirm));
        assertEquals("请选择专辑", ShadowToast.getTextOfLatestToast());

        tap(inDialog(activity, "AddAlbumDialog", R.id.tvSelect));
        // The album picker is a child fragment of the add dialog, not of the activity, so it is
        // looked up there.
        Await.until(() -> dialog.getChildFragmentManager().findFragmentByTag("SelectAlbumDialog") != null);
        RecyclerView albums = inDialog(activity, "SelectAlbumDialog", R.id.recyclerView);
        Await.until(() -> albums.getAdapter().getItemCount() == 1);
        layout(albums.getRootView());
        tapRow(findText(albums, "插画"));
        tap(inDialog(activity, "AddAlbumDialog", R.id.tvConfirm));
        // One album_items row is made per URL given to setUrls, so the chosen album gets two.
        Await.until(() -> state().where("album_items", "zid", zid).size() == 2);
    }

    @Test
    public void albumsListDeleteAndDetailWithLike() {
        Map<String, Object> bob = user("bob");
        String mine = album(me, "我的书影");
        String his = album(bob, "别人的专辑");
        state().insert("album_items", Store.row("zid", his, "url", "http://127.0.0.1/p.png", "name", "封面"));

        MyAlbumActivity albums = launch(MyAlbumActivity.class);
        // Alice's own album; a long press and confirm delete it from the albums table.
        row(awaitText(albums, "我的书影")).performLongClick();
        tap(inDialog(albums, "ConfirmDialog", R.id.tvPositive));
        Await.until(() -> state().find("albums", "zid", mine) == null);

        // The detail screen takes the album as an AlbumDto extra; building it from JSON sets only
        // the fields named here, for bob's album.
        AlbumDto other = new Gson().fromJson("{\"zid\":\"" + his + "\",\"uid\":\"" + bob.get("id") + "\",\"name\":\"别人的专辑\",\"username\":\"bob\"}", AlbumDto.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumDetailActivity.class).putExtra("ALBUM", other);
        AlbumDetailActivity detail = launch(AlbumDetailActivity.class, intent);
        RecyclerView items = list(detail.getWindow().getDecorView());
        Await.until(() -> items.getAdapter().getItemCount() == 1);
        tap(detail.findViewById(R.id.likeBtn));
        // Liking adds one album_likes row for bob's album.
        Await.until(() -> state().where("album_likes", "zid", his).size() == 1);
        awaitText(detail, "别人的专辑");
        tap(items.getChildAt(0));
        assertEquals(Arrays.asList("http://127.0.0.1/p.png"), nextStarted().getStringArrayListExtra("imageUrls"));
    }

    @Test
    public void addImageDialogWantsATitle() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AddImageDialog dialog = new AddImageDialog();
        // The listener is a lambda, which can only capture effectively final locals, so it writes
        // what it receives into this array.
        String[] entered = new String[2];
        dialog.setOnAddImageListener((title, content) -> {
            entered[0] = title;
            entered[1] = content;
        });
        dialog.show(activity.getSupportFragmentManager());
        tap(inDialog(activity, "AddImageDialog", R.id.btnConfirm));
        // Confirming with an empty title only shows a toast and does not call the listener.
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((EditText) inDialog(activity, "AddImageDialog", R.id.etTitle)).setText("夕阳");
        ((EditText) inDialog(activity, "AddImageDialog", R.id.etContent)).setText("海边");
        tap(inDialog(activity, "AddImageDialog", R.id.btnConfirm));
        assertEquals("夕阳", entered[0]);
        assertEquals("海边", entered[1]);
    }
}
