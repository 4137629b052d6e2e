package com.pellebex.stubserver;

import java.util.Map;

/**
 * Stand-in API server (test scope): the endpoints of the app's vip module. Plans and perks come from
 * the data file ("vip_plans": id, name, days, price, desc; "vip_interests": name, pic). Ordering a
 * plan records an "orders" row (uid, planid, paid); payment is a billing service that is not
 * rebuilt, so every order stays unpaid ("0") and nothing here makes a user VIP.
 */
public final class VipEndpoints implements ApiServer.Module {
    @Override
    public void register(ApiServer api) {
        api.on("m/api.php?action=vip&job=plans", req -> req.state().table("vip_plans"));
        api.on("m/api.php?action=vip&job=interests", req -> req.state().table("vip_interests"));
        // fields: planid → VipOrderDto {orderid, planid, paid}
        api.on("m/api.php?action=vip&job=order", req -> {
            Map<String, Object> user = req.requireUser();
            Map<String, Object> plan = req.state().get("vip_plans", req.require("planid"));
            if (plan == null) {
                throw Reply.fail(Reply.NOT_FOUND, "套餐不存在");
            }
            Map<String, Object> order = req.state().insert("orders",
                    Store.row("uid", user.get("id"), "planid", String.valueOf(plan.get("id")), "paid", "0"));
            return Store.row("orderid", String.valueOf(order.get("id")), "planid", order.get("planid"), "paid", order.get("paid"));
        });
    }
}
