/*
 * Drives the follow list as a share target, opened with a title and link in its extras. The test
 * picks two followed users, then removes one of them from the users table before sending. It then
 * checks that the remaining friend's message row holds the title and link, that the failure toast
 * shows, and that the screen stays open.
 */
package com.pellebex.account;

import static com.pellebex.account.AccountTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.pellebex.account.ui.activity.MyFollowActivity;
import com.pellebex.stubserver.ApiServer;
import com.pellebex.stubserver.Await;
import com.pellebex.stubserver.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * Sharing to followed friends: the chosen friends each get the title and link as a message; a
 * message that fails keeps the picker open with its error, whichever reply comes last.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareToFriendsTest {

    @Test
    public void sendsToEachChosenFriendAndReportsAFailedMessage() {
        ApiServer.shared().reset();
        Map<String, Object> me = login("alice");
        Map<String, Object> gone = user("ann");
        Map<String, Object> bob = user("bob");
        // Both follow rows point from the signed-in user to a followed user, with ids written as
        // strings, so the list can offer both names to pick.
        state().insert("follows", Store.row("uid", String.valueOf(me.get("id")), "fuid", String.valueOf(gone.get("id"))));
        state().insert("follows", Store.row("uid", String.valueOf(me.get("id")), "fuid", String.valueOf(bob.get("id"))));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyFollowActivity.class)
                .putExtra("EXTRA_TITLE", "小说.txt").putExtra("EXTRA_URL", "https://www.forum.example/upload/1.txt");
        MyFollowActivity activity = launch(MyFollowActivity.class, intent);
        tapRow(awaitText(activity, "ann"));
        tapRow(awaitText(activity, "bob"));
        // The deletion comes only after both rows are chosen, so the picker still lists ann and
        // the failure can only come from sending to her.
        state().delete("users", gone.get("id"));

        // The send is triggered through the view with id tvSearchUser.
        tap(activity.findViewById(R.id.tvSearchUser));
        // Polls until the latest toast carries the error for the deleted user.
        Await.until(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        // Bob's message still goes through, with the title and the URL joined by one space.
        assertEquals("小说.txt https://www.forum.example/upload/1.txt",
                state().where("messages", "touid", String.valueOf(bob.get("id"))).get(0).get("content"));
        // The screen stays open after a failed message instead of finishing.
        assertFalse(activity.isFinishing());
    }
}
