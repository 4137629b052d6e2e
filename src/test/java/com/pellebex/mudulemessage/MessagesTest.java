/*
 * Runs the messages screens against the shared stub server, with a signed-in reader who has two
 * unread messages from one friend: a category-1 chat message and a category-10 notice. The first
 * test hosts the messages tab fragment in a bare activity, opens the chat from its single
 * conversation row, sends a reply, and checks the reply both on screen and in the store. The
 * second test asks the unread-count presenter three times: before anything is read, after the chat
 * is opened, and after the notifications list is opened. Every network answer is asynchronous, so
 * each step polls with Await.until before it asserts.
 */
package com.pellebex.mudulemessage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pellebex.common.TestAccounts;
import com.pellebex.mudulemessage.model.dto.UnreadDto;
import com.pellebex.mudulemessage.mvp.contract.UnreadMessageContract;
import com.pellebex.mudulemessage.mvp.presenter.UnreadMessagePresenter;
import com.pellebex.mudulemessage.ui.activity.ChatActivity;
import com.pellebex.mudulemessage.ui.activity.MessageNotificationActivity;
import com.pellebex.mudulemessage.ui.fragment.MessageFragment;
import com.pellebex.stubserver.ApiServer;
import com.pellebex.stubserver.Await;
import com.pellebex.stubserver.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Messages tab, chat and notifications; the unread count falls as they are read.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    /**
     * The stub server's data store; setUp seeds it, and the tests query it to check what the app
     * wrote.
     */
    private Store s;
    private Map<String, Object> me;
    private Map<String, Object> friend;

    @BeforeClass
    public static void server() {
        ApiServer.shared();
    }

    @Before
    public void setUp() {
        // Emptied before the accounts and messages below are created, so each test starts from
        // exactly the two unread rows inserted here.
        ApiServer.shared().reset();
        TestAccounts.restart();
        s = ApiServer.shared().state();
        me = TestAccounts.signIn("reader", false);
        friend = TestAccounts.user("friend");
        // Category 1 is the chat message; it is the only one the conversation row counts, so the
        // row shows "1" and not "2".
        s.insert("messages", Store.row("fromuid", friend.get("id"), "touid", String.valueOf(me.get("id")), "title", "",
                "content", "在吗", "categoryid", "1", "isread", "0", "time", "1700000000"));
        // Category 10 is the notice; it stays out of the chat and is listed only by
        // MessageNotificationActivity.
        s.insert("messages", Store.row("fromuid", friend.get("id"), "touid", String.valueOf(me.get("id")), "title", "friend",
                "content", "friend点赞了你的帖子", "categoryid", "10", "isread", "0", "time", "1700000100"));
    }

    @After
    public void tearDown() {
        TestAccounts.signOut();
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    /**
     * RecyclerView attaches and binds its rows only during a layout pass, so getChildAt returns
     * nothing until this runs; 800×2000 leaves room for the few rows used here.
     */
    private static void layout(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 800, 2000);
    }

    /**
     * Throws ClassCastException if the view with that id is not a TextView.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void conversationOpensAChatThatReadsAndSends() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow builds the fragment's views at once, so the list can be found on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MessageFragment()).commitNow();
        RecyclerView conversations = host.findViewById(R.id.recyclerView);
        Await.until(() -> conversations.getAdapter().getItemCount() == 1);
        layout(conversations);
        View row = conversations.getChildAt(0);
        assertEquals("friend", text(row, R.id.tvName));
        assertEquals("1", text(row, R.id.tvCount));
        // Under Robolectric the click only records the chat intent, so the test builds
        // ChatActivity from that intent itself.
        row.performClick();

        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(String.valueOf(friend.get("id")), intent.getStringExtra("USER_ID"));
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        RecyclerView messages = chat.findViewById(R.id.recyclerView);
        // One item, because the chat shows only the category-1 message and not the notice.
        Await.until(() -> messages.getAdapter().getItemCount() == 1);
        ((EditText) chat.findViewById(R.id.etContent)).setText("你好");
        chat.findViewById(R.id.btnSend).performClick();
        Await.until(() -> messages.getAdapter().getItemCount() == 2);
        layout(messages);
        assertEquals("你好", text(messages.getChildAt(1), R.id.tvContent));
        // Exactly one stored row is addressed to the friend: the reply just sent.
        List<Map<String, Object>> sent = s.where("messages", "touid", friend.get("id"));
        assertEquals(1, sent.size());
        assertEquals("你好", sent.get(0).get("content"));

        // reading the chat reloads the tab: nothing unread there any more
        Await.until(() -> {
            // Laid out again on each poll, because the reloaded list rebinds its rows.
            layout(conversations);
            return text(conversations.getChildAt(0), R.id.tvCount).equals("0")
                    && text(conversations.getChildAt(0), R.id.tvContent).equals("你好");
        });
    }

    @Test
    public void unreadCountFallsAsMessagesAreRead() {
        // Success counts and error messages go into the same list, so an error shows up in the
        // final assertion as its message.
        List<String> counts = new ArrayList<>();
        UnreadMessagePresenter presenter = new UnreadMessagePresenter(new UnreadMessageContract.UnreadMessageView() {
            public void getUnreadMessageCountSuccess(UnreadDto.DataBean data) {
                counts.add(data.getCount());
            }

            public void getUnreadMessageCountError(String msg) {
                counts.add(msg);
            }
        });
        presenter.getUnreadMessageCount();
        Await.until(() -> counts.size() == 1);

        // Opening the chat is what marks its message read; the store is polled until that write
        // lands.
        Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("USER_ID", String.valueOf(friend.get("id")))).setup();
        Await.until(() -> "1".equals(s.where("messages", "categoryid", "1").get(0).get("isread")));
        presenter.getUnreadMessageCount();
        Await.until(() -> counts.size() == 2);

        MessageNotificationActivity notices = Robolectric.buildActivity(MessageNotificationActivity.class).setup().get();
        RecyclerView list = notices.findViewById(R.id.recyclerView);
        Await.until(() -> list.getAdapter().getItemCount() == 1);
        layout(list);
        assertEquals("friend点赞了你的帖子", text(list.getChildAt(0), R.id.tvContent));
        presenter.getUnreadMessageCount();
        Await.until(() -> counts.size() == 3);
        // Both messages start unread ("2"). Reading the chat leaves only the notice ("1"). Opening
        // the notifications leaves none ("0").
        assertEquals(List.of("2", "1", "0"), counts);
    }
}
