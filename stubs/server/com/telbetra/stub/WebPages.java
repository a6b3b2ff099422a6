/*
 * Stands in for the shop backend's web pages: small plain HTML pages for the URLs the app opens
 * under WEB_DOMAIN (index.php?c=..&a=..). Buttons call back into the app through its JS bridge
 * Yco.doAction(action, paramJson, callback). The WebViews send the user's id in the UserId header.
 */
package com.telbetra.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public class WebPages {

    /** The page for a query, or null if there is no such page. */
    static String render(Shop shop, Map<String, String> q, String base, String userid) {
        String c = nz(q.get("c")), a = nz(q.get("a"));
        if (c.equals("") && a.equals("")) return page("社区生鲜商城", "<p>社区生鲜商城</p>" + button("进入首页", "toHome", "{}"));
        if (c.equals("pay") && a.equals("result")) return payResult(shop, userid);
        if (c.equals("recharge") && a.equals("index")) return recharge(shop, userid);
        if (c.equals("recharge") && a.equals("result")) return rechargeResult(shop, userid);
        if (c.equals("location") && a.equals("map")) return storeMap(shop);
        if (c.equals("village") && a.equals("index")) return villages(shop);
        if (c.equals("activity") && a.equals("index")) return activity(shop, nz(q.get("id")));
        return null;
    }

    private static String payResult(Shop shop, String userid) {
        Shop.Order last = shop.lastOrder(nz(userid));
        String body;
        if (last == null) body = "<p>没有找到订单</p>";
        else if (last.status == 1) body = "<h2>等待支付</h2><p>订单号：" + last.order_no + "</p><p>支付结果确认中，请稍后在我的订单中查看</p>";
        else if (last.status == 0) body = "<h2>订单已取消</h2><p>订单号：" + last.order_no + "</p>";
        else body = "<h2>支付成功</h2><p>订单号：" + last.order_no + "</p><p>实付金额：￥" + Shop.money(last.orderprice()) + "</p>";
        return page("支付结果", body + button("查看订单", "toMyOrder", "{}") + button("返回首页", "toHome", "{}"));
    }

    private static String recharge(Shop shop, String userid) {
        StringBuilder sb = new StringBuilder("<h2>账户充值</h2>");
        String money = shop.balance(nz(userid));
        sb.append(money == null ? "<p>请先登录</p>" : "<p>当前余额：￥" + money + "</p>");
        for (String amount : new String[]{"50", "100", "200", "500"})
            sb.append(button("充值 " + amount + " 元", "recharge", "{\"payPrice\":\"" + amount + "\",\"actId\":\"\"}"));
        return page("账户充值", sb.toString());
    }

    private static String rechargeResult(Shop shop, String userid) {
        String money = shop.balance(nz(userid));
        String state = shop.lastDepositPaid(nz(userid)) ? "<h2>充值成功</h2>" : "<h2>充值处理中</h2><p>到账后余额将自动更新</p>";
        return page("充值结果", state + (money == null ? "" : "<p>当前余额：￥" + money + "</p>") + button("返回首页", "toHome", "{}"));
    }

    private static String storeMap(Shop shop) {
        StringBuilder sb = new StringBuilder("<h2>附近渔港</h2><ul>");
        for (JsonElement e : shop.stores()) {
            JsonObject s = e.getAsJsonObject();
            sb.append("<li data-lng=\"").append(Shop.str(s, "lng")).append("\" data-lat=\"").append(Shop.str(s, "lat")).append("\">")
                    .append(esc(Shop.str(s, "businessname"))).append("：").append(esc(Shop.str(s, "businessaddress")))
                    .append("（").append(Shop.str(s, "lng")).append(", ").append(Shop.str(s, "lat")).append("）</li>");
        }
        return page("渔港地图", sb.append("</ul>").toString());
    }

    /** The villages of the seed; a choice goes back to the app through finishUI. */
    private static String villages(Shop shop) {
        StringBuilder sb = new StringBuilder("<h2>选择小区</h2>");
        for (JsonElement e : shop.villageList()) {
            JsonObject v = e.getAsJsonObject();
            if (Shop.str(v, "deleted").equals("1")) continue;
            sb.append(button(Shop.str(v, "villagename"), "finishUI", "{\"villageid\":\"" + Shop.str(v, "id") + "\"}"));
        }
        return page("选择小区", sb.toString());
    }

    private static String activity(Shop shop, String id) {
        JsonObject act = shop.activity(id);
        if (act == null) return null;
        StringBuilder sb = new StringBuilder("<h2>").append(esc(Shop.str(act, "title"))).append("</h2><p>")
                .append(esc(Shop.str(act, "text"))).append("</p>");
        String no = Shop.str(act, "product_no");
        if (no.length() > 0) {
            sb.append(button("查看商品", "toGoodsDetail", "{\"productNo\":\"" + no + "\"}"));
            sb.append(button("加入购物车", "addCart", "{\"product_no\":\"" + no + "\",\"quantity\":\"1\",\"explosion\":\"0\",\"activeid\":\"\"}"));
        }
        String action = Shop.str(act, "action");
        if (action.length() > 0) sb.append(button(Shop.str(act, "label"), action, "{}"));
        return page(Shop.str(act, "title"), sb.toString());
    }

    private static String button(String text, String action, String json) {
        String js = "Yco.doAction('" + action + "','" + json.replace("\"", "&quot;") + "','')";
        return "<p><button onclick=\"" + js + "\">" + esc(text) + "</button></p>";
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body>" + body + "</body></html>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }
}
