package com.pellebex.stubserver;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;

/**
 * Stand-in API server (test scope): the endpoints of the app's shopping module (the credits shop).
 * <p>
 * Goods come from the data file's "creditgoods" rows (Product keys: id, name, url, jifen = the price in
 * 达人币, count = the stock). A redeem spends the user's "darenbi" (the balance the shop shows) and
 * takes the quantity off the stock; the order goes to "shoporders" (uid, gid, num, addressee, tel,
 * address, remark, time) and the credit record to "creditlogs" (JiFenRecord keys: id, uid, ctype
 * "16" = 达人币 or "credit" = 积分, affect, descrip, adddate), where sign-in, tasks and the quiz
 * write theirs too ({@link #earn}).
 */
public final class ShoppingEndpoints implements ApiServer.Module {
    static final int PAGE_SIZE = 10;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    @Override
    public void register(ApiServer api) {
        // Product list, a page at a time
        api.on("/m/hack.php?from=app&oauth=get_credit_goods", req -> Reply.page(req.state().table("creditgoods"), req, PAGE_SIZE).get("data"));

        // JiFenRecord list of the session user, newest first
        api.on("/m/userpay.php?from=app&oauth=get_credit_log", req -> {
            List<Map<String, Object>> rows = Store.newestFirst(req.state().where("creditlogs", "uid", req.requireUser().get("id")));
            return Reply.page(rows, req, PAGE_SIZE).get("data");
        });

        // Volley (DataProvider.submitShopping): gid, num, addressee, tel, address, remark
        api.on("m/api.php?action=shop&job=exchange", req -> {
            Map<String, Object> user = req.requireUser();
            Store s = req.state();
            Map<String, Object> goods = s.find("creditgoods", "id", req.require("gid"));
            if (goods == null) {
                throw Reply.fail(Reply.NOT_FOUND, "商品不存在");
            }
            int num = req.intParam("num", 0);
            if (num < 1) {
                throw Reply.fail(Reply.BAD_REQUEST, "请选择兑换数量");
            }
            for (String field : new String[]{"addressee", "tel", "address"}) {
                if (req.param(field, "").trim().isEmpty()) {
                    throw Reply.fail(Reply.BAD_REQUEST, "请填写完整的收货信息");
                }
            }
            if (num > Store.toLong(goods.get("count"))) {
                throw Reply.fail(Reply.BAD_REQUEST, "库存不足");
            }
            long cost = Store.toLong(goods.get("jifen")) * num;
            if (Store.toLong(user.get("darenbi")) < cost) {
                throw Reply.fail(Reply.BAD_REQUEST, "达人币不足，兑换需要" + cost + "达人币");
            }
            s.add(user, "darenbi", -cost);
            s.add(goods, "count", -num);
            s.insert("shoporders", Store.row("uid", user.get("id"), "gid", goods.get("id"), "num", String.valueOf(num),
                    "addressee", req.param("addressee"), "tel", req.param("tel"), "address", req.param("address"),
                    "remark", req.param("remark", ""), "time", LocalDateTime.now().format(TIME)));
            creditLog(s, user, "16", -cost, "兑换 " + goods.get("name") + " ×" + num);
            return Reply.ok(null, "兑换成功，扣除" + cost + "达人币");
        });
    }

    /** The user earns credits (积分: jifen and totalcredit), with a credit record. */
    static void earn(Store s, Map<String, Object> user, long credit, String descrip) {
        s.add(user, "jifen", credit);
        s.add(user, "totalcredit", credit);
        creditLog(s, user, "credit", credit, descrip);
    }

    /** Writes a credit record of the user, now (ctype "16" = 达人币, "credit" = 积分). */
    static void creditLog(Store s, Map<String, Object> user, String ctype, long affect, String descrip) {
        Map<String, Object> log = s.insert("creditlogs", Store.row("uid", user.get("id"), "ctype", ctype,
                "affect", affect, "descrip", descrip, "adddate", LocalDateTime.now().format(TIME)));
        log.put("id", String.valueOf(log.get("id")));
    }
}
