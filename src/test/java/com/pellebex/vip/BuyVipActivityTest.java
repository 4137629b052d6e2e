/*
 * Checks the VIP purchase page against the stub server. The test waits for plans and perks to
 * load, lays out the perk list so its rows exist, then taps buy and waits for the toast before it
 * reads the orders table and the user's record. The result is checked both on the server and in
 * the local AccountInfoManager.
 */
package com.pellebex.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pellebex.common.TestAccounts;
import com.pellebex.common.model.auth.AccountInfoManager;
import com.pellebex.stubserver.ApiServer;
import com.pellebex.stubserver.Await;
import com.pellebex.stubserver.Store;
import com.pellebex.vip.ui.activity.BuyVipActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/**
 * VIP page: plans and perks come from the server, perks locked for a user who is not VIP; buying a
 * plan leaves an unpaid order and the user not VIP.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyVipActivityTest {

    @BeforeClass
    public static void server() {
        ApiServer.shared();
    }

    @Before
    public void setUp() {
        ApiServer.shared().reset();
        TestAccounts.restart();
    }

    @After
    public void tearDown() {
        TestAccounts.signOut();
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    @Test
    public void buyingLeavesTheOrderUnpaidAndTheUserNotVip() {
        Map<String, Object> me = TestAccounts.signIn("reader", false);
        BuyVipActivity activity = Robolectric.buildActivity(BuyVipActivity.class).setup().get();
        RecyclerView plans = activity.findViewById(R.id.rvPlans);
        RecyclerView perks = activity.findViewById(R.id.rvInterests);
        // Both lists load asynchronously; the wait ends only when there are 3 plans and 6 perks at
        // the same time.
        Await.until(() -> plans.getAdapter().getItemCount() == 3 && perks.getAdapter().getItemCount() == 6);
        // Laying out off-screen creates the rows, so the first perk's lock icon can be read.
        perks.measure(0, 0);
        perks.layout(0, 0, 800, 800);
        assertEquals(View.VISIBLE, perks.getChildAt(0).findViewById(R.id.ivLock).getVisibility());

        activity.findViewById(R.id.btnBuy).performClick();
        Store s = ApiServer.shared().state();
        // The toast marks that the order request has returned; the store is read only after it.
        Await.until(() -> "订单未支付，会员未开通".equals(ShadowToast.getTextOfLatestToast()));
        List<Map<String, Object>> orders = s.where("orders", "uid", me.get("id"));
        assertEquals(1, orders.size());
        // The single order is for plan "1" and is unpaid; the user stays non-VIP on the server and
        // locally, and the page stays open.
        assertEquals("1", orders.get(0).get("planid"));
        assertEquals("0", orders.get(0).get("paid"));
        assertEquals("0", s.user(me.get("id")).get("isvip"));
        assertFalse(AccountInfoManager.getInstance().isVip());
        assertFalse(activity.isFinishing());
    }
}
