/*
 * Covers the daily sign-in through the bookstore test harness. Each test routes to the sign-in
 * screen, waits for it to finish and reads the screen it started next. A signed-in user gets a
 * result screen whose rows, hint and book list are checked, and the server's user record and
 * credit records are read back. A second sign-in on the same day and a guest attempt are checked
 * for what they leave behind.
 */
package com.pellebex.signin;

import static com.pellebex.bookstore.BookstoreTests.post;
import static com.pellebex.bookstore.BookstoreTests.row;
import static com.pellebex.bookstore.BookstoreTests.state;
import static com.pellebex.bookstore.BookstoreTests.tap;
import static com.pellebex.bookstore.BookstoreTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pellebex.bookstore.BookstoreTests;
import com.pellebex.common.widget.recycleview.RefreshRecyclerView;
import com.pellebex.shopping.ui.activity.MyJiFenRecordActivity;
import com.pellebex.signin.ui.activity.SignInActivity;
import com.pellebex.signin.ui.activity.SignInResultActivity;
import com.pellebex.stubserver.Await;
import com.pellebex.vip.ui.activity.BuyVipActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * The Mine tab's sign-in route signs in for the day on the server and shows the result: the
 * message, the refreshed credits, level and sign-in count, the VIP hint and the day's recommended
 * books; the sign-in is a credit record.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Before
    public void setUp() {
        BookstoreTests.setUp();
    }

    @After
    public void tearDown() {
        BookstoreTests.tearDown();
    }

    /** Opens the sign-in route and returns the screen it led to once the answer is in. */
    private static Intent signIn() {
        ARouter.getInstance().build("/sign/SignActivity").navigation();
        Intent intent = BookstoreTests.started();
        assertEquals(SignInActivity.class.getName(), intent.getComponent().getClassName());
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class, intent).setup().get();
        Await.until(activity::isFinishing);
        return BookstoreTests.started();
    }

    @Test
    public void signsInForTheDayAndShowsTheResult() {
        Map<String, Object> u = BookstoreTests.signIn("reader", false);
        // A new post dated now in Unix seconds, so it counts for today; its first argument, 3, is
        // the tid the tapped book later carries.
        post(3, 618, u, "今日好书", 0, System.currentTimeMillis() / 1000);
        Intent result = signIn();
        assertEquals(SignInResultActivity.class.getName(), result.getComponent().getClassName());
        // The first sign-in earns 10, already stored on the server before the result screen is
        // built.
        assertEquals("10", state().user(u.get("id")).get("totalcredit"));

        SignInResultActivity activity = Robolectric.buildActivity(SignInResultActivity.class, result).setup().get();
        assertEquals("签到成功，获得10积分", text(activity.getWindow().getDecorView(), R.id.tvMessage));
        // Info rows are checked by position: row 2 holds the credits and row 6 the sign-in count.
        RecyclerView info = activity.findViewById(R.id.recyclerViewInfo);
        assertEquals("积分", text(row(info, 2), R.id.tvName));
        assertEquals("10", text(row(info, 2), R.id.tvValue));
        assertEquals("签到", text(row(info, 6), R.id.tvName));
        assertEquals("1", text(row(info, 6), R.id.tvValue));
        assertEquals("开通vip看更多每日推荐", ((TextView) activity.findViewById(R.id.tvVipHint)).getText().toString());
        // For a reader who is not VIP, the hint opens the VIP purchase screen.
        tap(activity.findViewById(R.id.tvVipHint));
        assertEquals(BuyVipActivity.class.getName(), BookstoreTests.started().getComponent().getClassName());

        // a batch of six: the newest first, then the operator's
        RecyclerView books = activity.findViewById(R.id.recyclerView);
        Await.until(() -> books.getAdapter().getItemCount() == 6);
        assertEquals("今日好书", text(row(books, 0), R.id.tvTitle));
        tap(row(books, 0));
        assertEquals(3, BookstoreTests.started().getIntExtra("EXTRA_TID", 0));

        // and 我的积分记录 lists the sign-in
        MyJiFenRecordActivity records = Robolectric.buildActivity(MyJiFenRecordActivity.class).setup().get();
        RecyclerView list = ((RefreshRecyclerView) records.findViewById(com.pellebex.shopping.R.id.list)).getRecyclerView();
        Await.until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("签到", text(row(list, 0), com.pellebex.shopping.R.id.content));
        assertEquals("credit+10", text(row(list, 0), com.pellebex.shopping.R.id.record));
    }

    @Test
    public void aSecondSignInTheSameDayEarnsNothing() {
        Map<String, Object> u = BookstoreTests.signIn("reader", false);
        signIn();
        Intent again = signIn();
        assertEquals("今天已经打过卡了", again.getStringExtra("message"));
        // The second attempt still leads to a result screen with a message; jifen staying at "10"
        // shows that no second award was made.
        assertEquals("10", state().user(u.get("id")).get("jifen"));
    }

    @Test
    public void aGuestIsToldAndNothingIsStored() {
        // With nobody signed in, the sign-in screen starts nothing and stores no punch; it only
        // shows a toast.
        Intent next = signIn();
        assertNull(next);
        assertTrue(state().table("punches").isEmpty());
        assertTrue(ShadowToast.getTextOfLatestToast() != null);
    }
}
