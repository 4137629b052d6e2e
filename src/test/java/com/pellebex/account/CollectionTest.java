package com.pellebex.account;

import static com.pellebex.account.AccountTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.cybetix.mvp.event.Event;
import com.cybetix.mvp.event.EventManager;
import com.pellebex.account.model.dto.CollectionImageDto;
import com.pellebex.account.ui.activity.MyAlbumActivity;
import com.pellebex.account.ui.activity.MyCollectionActivity;
import com.pellebex.account.ui.fragment.ImageFragment;
import com.pellebex.account.ui.fragment.NewPostFragment;
import com.pellebex.stubserver.ApiServer;
import com.pellebex.stubserver.Await;
import com.pellebex.stubserver.Store;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/**
 * The collection centre's images (AC8) and posts (AC10), and the albums screen (AC15).
 */
@RunWith(RobolectricTestRunner.class)
public class CollectionTest {
    private Map<String, Object> me;

    @BeforeClass
    public static void server() {
        ApiServer.shared();
    }

    @Before
    public void setUp() {
        ApiServer.shared().reset();
        me = login("alice");
    }

    private MyCollectionActivity centre(int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyCollectionActivity.class);
        intent.putExtra("POSITION", position);
        return launch(MyCollectionActivity.class, intent);
    }

    private void image(String url) {
        Map<String, Object> row = state().insert("collect_images", Store.row("uid", String.valueOf(me.get("id")), "imgurl", url));
        row.put("aid", String.valueOf(row.get("id")));
    }

    @Test
    public void bulkDeleteRemovesOnlyTheSelectedImages() {
        image("http://127.0.0.1/a.png");
        image("http://127.0.0.1/b.png");
        MyCollectionActivity activity = centre(0);
        ImageFragment images = fragment(activity, ImageFragment.class);
        Await.until(() -> images.getView() != null && state().table("collect_images").size() == 2
                && ((androidx.recyclerview.widget.RecyclerView) ((com.pellebex.common.widget.recycleview.RefreshRecyclerView)
                images.getView().findViewById(R.id.recyclerView)).getRecyclerView()).getAdapter().getItemCount() == 2);
        CollectionImageDto first = ((com.pellebex.account.ui.adapter.CollectionImageAdapter)
                ((com.pellebex.common.widget.recycleview.RefreshRecyclerView) images.getView().findViewById(R.id.recyclerView))
                        .getRecyclerView().getAdapter()).getItems().get(0);
        first.setSelect(true);
        images.delete();
        Await.until(() -> state().table("collect_images").size() == 1);
        assertEquals("http://127.0.0.1/a.png", state().table("collect_images").get(0).get("imgurl"));
    }

    @Test
    public void collectedPostsSearchAndDelete() {
        Map<String, Object> bob = user("bob");
        for (String subject : new String[]{"红楼梦读后感", "三国演义", "红楼人物"}) {
            Map<String, Object> p = post(bob, subject);
            state().insert("collectposts", Store.row("uid", String.valueOf(me.get("id")), "tid", String.valueOf(p.get("tid"))));
        }
        MyCollectionActivity activity = centre(1);
        awaitText(activity, "三国演义");
        NewPostFragment posts = fragment(activity, NewPostFragment.class);

        EditText search = posts.getView().findViewById(R.id.etSearch);
        search.setText("红楼");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Await.until(() -> findText(activity.getWindow().getDecorView(), "三国演义") == null);
        awaitText(activity, "红楼人物");

        EventManager.post(new Event("MY_COLLECTION_EDIT_STATE_NOTIFY_EVENT", true));
        idle();
        tap(awaitText(activity, "红楼人物"));
        EventManager.post(new Event("MY_COLLECTION_DELETE_EVENT"));
        Await.until(() -> state().table("collectposts").size() == 2);
        Object deleted = state().find("posts", "subject", "红楼人物").get("tid");
        for (Map<String, Object> c : state().table("collectposts")) {
            assertNotEquals(String.valueOf(deleted), String.valueOf(c.get("tid")));
        }
    }

    @Test
    public void albumsScreenListsMyAlbums() {
        Map<String, Object> a = state().insert("albums", Store.row("uid", String.valueOf(me.get("id")), "name", "我的书影"));
        a.put("zid", String.valueOf(a.get("id")));
        MyAlbumActivity activity = launch(MyAlbumActivity.class);
        awaitText(activity, "我的书影");
    }
}
