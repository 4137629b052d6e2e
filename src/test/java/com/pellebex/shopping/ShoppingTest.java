/*
 * Tests the credits shop through the bookstore test harness, whose helpers reset the server, read
 * its state and tap, read and pick rows in views. setUp gives the buyer a balance of 200 and signs
 * them in locally by saving a login result and user info built from the server's own session and
 * user records. Screens are reached by routing through ARouter, taking the started intent from
 * BookstoreTests.started() and building the activity from it; open first checks that the intent
 * names the expected class. Server-side effects are read from the store once the app shows its
 * completion toast.
 */
package com.pellebex.shopping;

import static com.pellebex.bookstore.BookstoreTests.row;
import static com.pellebex.bookstore.BookstoreTests.state;
import static com.pellebex.bookstore.BookstoreTests.tap;
import static com.pellebex.bookstore.BookstoreTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pellebex.bookstore.BookstoreTests;
import com.pellebex.common.TestAccounts;
import com.google.gson.Gson;
import com.pellebex.common.model.auth.AccountInfoManager;
import com.pellebex.common.model.auth.LoginResult;
import com.pellebex.common.model.auth.UserInfo;
import com.pellebex.common.widget.recycleview.RefreshRecyclerView;
import com.pellebex.label.ui.activity.ShoppingLabelActivity;
import com.pellebex.shopping.ui.activity.CreditsShoppingActivity;
import com.pellebex.shopping.ui.activity.MyJiFenRecordActivity;
import com.pellebex.shopping.ui.activity.ShoppingActivity;
import com.pellebex.shopping.ui.activity.ShoppingSubmitActivity;
import com.pellebex.stubserver.Await;
import com.pellebex.stubserver.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * The credits shop (balance, goods), redeeming goods (the form's checks, the quantity up
 * to the stock, the server's answer, the 达人币 spent), the credit records and the shopping home.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoppingTest {
    /**
     * The four form rows a redeem needs; each row holds its own tvInput EditText, so a field is
     * reached by row id and then tvInput.
     */
    private static final int[] FIELDS = {R.id.rev_name_item, R.id.phone_item, R.id.area_item, R.id.location_item};
    private Map<String, Object> mMe;

    @Before
    public void setUp() {
        BookstoreTests.setUp();
        mMe = TestAccounts.user("buyer");
        // The balance is stored as the string "200", and later checks compare strings such as
        // "80".
        mMe.put("darenbi", "200");
        Gson gson = new Gson();
        // Gson turns the store row into JSON and back into a LoginResult, so the map's keys fill
        // its fields by name; the session id comes from a new server session for this user.
        AccountInfoManager.getInstance().saveLoginResult(gson.fromJson(gson.toJson(Store.row("sessionid",
                state().newSession(mMe.get("id")), "winduid", String.valueOf(mMe.get("id")))), LoginResult.class));
        AccountInfoManager.getInstance().saveAccountInfo(gson.fromJson(gson.toJson(state().userInfo(mMe, mMe.get("id"))), UserInfo.class));
    }

    @After
    public void tearDown() {
        BookstoreTests.tearDown();
    }

    private static <A extends Activity> A open(Class<A> type, Intent intent) {
        // Fails at once if the captured intent targets a different activity than the one about to
        // be built.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static RecyclerView list(Activity activity, int id) {
        // The id names a RefreshRecyclerView wrapper; the inner RecyclerView holds the adapter.
        return ((RefreshRecyclerView) activity.findViewById(id)).getRecyclerView();
    }

    /** The shop's product at that row, opened for redeeming. */
    private static ShoppingSubmitActivity redeem(int position) {
        ARouter.getInstance().build("/shopping/CreditsShoppingActivity").navigation();
        CreditsShoppingActivity shop = open(CreditsShoppingActivity.class, BookstoreTests.started());
        RecyclerView goods = list(shop, R.id.list_layout);
        // The goods load asynchronously; all three products must be in the adapter before a row
        // can be tapped.
        Await.until(() -> goods.getAdapter().getItemCount() == 3);
        tap(row(goods, position).findViewById(R.id.go_shopping));
        return open(ShoppingSubmitActivity.class, BookstoreTests.started());
    }

    /**
     * Every listed field gets the same text "内容".
     */
    private static void fill(Activity form, int... fields) {
        for (int field : fields) {
            ((EditText) form.findViewById(field).findViewById(R.id.tvInput)).setText("内容");
        }
    }

    @Test
    public void shopShowsBalanceAndGoods() {
        ARouter.getInstance().build("/shopping/CreditsShoppingActivity").navigation();
        CreditsShoppingActivity shop = open(CreditsShoppingActivity.class, BookstoreTests.started());
        assertEquals("达人币：200", text(shop.getWindow().getDecorView(), R.id.desc));
        assertEquals("buyer", text(shop.getWindow().getDecorView(), R.id.name));
        RecyclerView goods = list(shop, R.id.list_layout);
        Await.until(() -> goods.getAdapter().getItemCount() == 3);
        assertEquals("青蔓帆布袋", text(row(goods, 1), R.id.name));
        assertEquals("达人币：120", text(row(goods, 1), R.id.jifen));
        assertEquals("库存 : 5", text(row(goods, 1), R.id.count));
    }

    @Test
    public void redeemSpendsTheBalanceAndShowsInTheRecords() {
        // Row 1 is the product priced at 120 with a stock of 5, as the shop test shows.
        ShoppingSubmitActivity form = redeem(1);
        assertEquals("库存5", text(form.getWindow().getDecorView(), R.id.total));
        fill(form, FIELDS);
        tap(form.findViewById(R.id.sure_btn));
        Await.until(() -> "兑换成功，扣除120达人币".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Worked effect: 200 − 120 leaves 80, product id 2's stock drops from 5 to 4, and the
        // order's address joins two of the form's entries with a space.
        assertEquals("80", state().user(mMe.get("id")).get("darenbi"));
        assertEquals("4", state().find("creditgoods", "id", "2").get("count"));
        assertEquals("内容 内容", state().table("shoporders").get(0).get("address"));

        ARouter.getInstance().build("/shopping/CreditsShoppingActivity").navigation();
        CreditsShoppingActivity shop = open(CreditsShoppingActivity.class, BookstoreTests.started());
        // The records are reached from the shop's own button, not by route.
        tap(shop.findViewById(R.id.my_jifen_record));
        MyJiFenRecordActivity records = open(MyJiFenRecordActivity.class, BookstoreTests.started());
        RecyclerView list = list(records, R.id.list);
        Await.until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("兑换 青蔓帆布袋 ×1", text(row(list, 0), R.id.content));
        assertEquals("16+-120", text(row(list, 0), R.id.record));
    }

    @Test
    public void anEmptyFieldStopsTheRedeem() {
        ShoppingSubmitActivity form = redeem(0);
        // Four rounds: each blanks exactly one field, fills the other three and taps submit; no
        // round may create an order.
        for (int empty = 0; empty < FIELDS.length; empty++) {
            for (int field : FIELDS) {
                ((EditText) form.findViewById(field).findViewById(R.id.tvInput)).setText(field == FIELDS[empty] ? "" : "内容");
            }
            tap(form.findViewById(R.id.sure_btn));
        }
        // Lets pending work run before the store is read, so a late request would still show up.
        BookstoreTests.idle();
        assertTrue(state().table("shoporders").isEmpty());
        assertEquals("200", state().user(mMe.get("id")).get("darenbi"));
    }

    @Test
    public void quantityStaysFromOneToTheStockAndTheServerRefusesWhatTheBalanceCannotPay() {
        ShoppingSubmitActivity form = redeem(2);
        // Three taps on reduce leave 1: the count never goes below one.
        for (int i = 0; i < 3; i++) {
            tap(form.findViewById(R.id.reduce));
        }
        assertEquals("1", text(form.getWindow().getDecorView(), R.id.count));
        // Three taps on add stop at 2, the same figure the store still shows as this product's
        // stock afterwards.
        for (int i = 0; i < 3; i++) {
            tap(form.findViewById(R.id.add));
        }
        assertEquals("2", text(form.getWindow().getDecorView(), R.id.count));
        fill(form, FIELDS);
        tap(form.findViewById(R.id.sure_btn));
        // The form's own checks pass here, so the refusal comes from the server; balance and stock
        // stay at 200 and 2.
        Await.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("达人币不足"));
        assertEquals("200", state().user(mMe.get("id")).get("darenbi"));
        assertEquals("2", String.valueOf(state().find("creditgoods", "id", "3").get("count")));
    }

    @Test
    public void categoryGridOpensTheShoppingLabel() {
        ShoppingActivity home = Robolectric.buildActivity(ShoppingActivity.class).setup().get();
        RecyclerView grid = home.findViewById(R.id.recycler_view);
        // The home grid holds eight categories; row 1 opens the label screen with the tag "裙子".
        assertEquals(8, grid.getAdapter().getItemCount());
        tap(row(grid, 1));
        Intent label = BookstoreTests.started();
        assertEquals(ShoppingLabelActivity.class.getName(), label.getComponent().getClassName());
        assertEquals("裙子", label.getStringExtra("EXTRA_TAG"));
    }
}
