package com.pellebex.invitation.tmp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;

import com.pellebex.common.TestAccounts;
import com.pellebex.common.widget.recycleview.RefreshRecyclerView;
import com.pellebex.invitation.PostFixtures;
import com.pellebex.invitation.R;
import com.pellebex.invitation.ui.activity.PostDetailActivity;
import com.pellebex.stubserver.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import android.content.Intent;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class DebugTmpTest {
    @Test
    public void debug() throws Exception {
        ApiServer.shared().reset();
        TestAccounts.restart();
        Map<String, Object> post = PostFixtures.post(TestAccounts.user("author"), "好书推荐《星河》", 618);
        TestAccounts.signIn("reader", false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostDetailActivity.class).putExtra("EXTRA_TID", Integer.parseInt(String.valueOf(post.get("tid"))));
        PostDetailActivity a = Robolectric.buildActivity(PostDetailActivity.class, intent).setup().get();
        for (int i = 0; i < 50; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50); }
        RefreshRecyclerView l = a.findViewById(R.id.list_layout);
        RecyclerView rv = l.getRecyclerView();
        System.out.println("DBG items=" + rv.getAdapter().getItemCount() + " children=" + rv.getChildCount() + " h=" + rv.getHeight() + " toast=" + ShadowToast.getTextOfLatestToast() + " reply=" + a.findViewById(R.id.reply_layout).getHeight() + " list=" + l.getHeight() + " root=" + a.getWindow().getDecorView().getHeight());
    }
}
