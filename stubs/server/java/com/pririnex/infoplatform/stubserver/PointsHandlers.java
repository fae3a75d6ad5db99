package com.pririnex.infoplatform.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static com.pririnex.infoplatform.stubserver.Call.require;

/**
 * Points: the ledger (every change of a balance; the balance itself is GetUser's jiFen), recharge
 * preparation for WeChat Pay (1) and Alipay (2), and the prices and spending of the risk services
 * (11 risk warning, 12 risk assessment).
 * No payment provider stands behind this server: a prepared order is never paid, so a recharge
 * adds no points.
 */
class PointsHandlers {

    static final int PAY_WECHAT = 1;
    static final int PAY_ALIPAY = 2;
    static final int RISK_WARNING = 11;
    static final int RISK_ASSESSMENT = 12;

    static void register(StubServer.Routes routes) {
        routes.add("GET", "api/Users/GetJifenLog", PointsHandlers::ledger);
        routes.add("POST", "api/Users/Charge", PointsHandlers::charge);
        routes.add("POST", "api/Users/QueryScore", call -> call.state.config.getAsJsonObject("riskPrices"));
        routes.add("POST", "api/Users/ConsumeScore", PointsHandlers::consumeScore);
    }

    private static Object ledger(Call call) {
        int userId = call.userId();
        JsonArray out = new JsonArray();
        for (JsonObject entry : State.page(State.newestFirst(State.filter(call.state.ledger, e ->
                e.get("userId").getAsInt() == userId)), call.index(), call.size())) {
            JsonObject item = entry.deepCopy();
            item.remove("userId");
            out.add(item);
        }
        return out;
    }

    private static Object charge(Call call) {
        State state = call.state;
        int userId = call.userId();
        double price = call.bodyNumber(0, "payPrice", "price", "money");
        int payType = call.bodyInt(0, "payType");
        require(price > 0, "Please enter the amount");
        require(payType == PAY_WECHAT || payType == PAY_ALIPAY, "Unknown payment type");
        String orderNo = "P" + state.newId() + Long.toHexString(State.RANDOM.nextLong() & 0xffffffffL);
        String nonce = Long.toHexString(State.RANDOM.nextLong());
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", orderNo);
        order.addProperty("userId", userId);
        order.addProperty("price", price);
        order.addProperty("payType", payType);
        order.addProperty("paid", false);
        state.orders.add(order);
        JsonObject pay = state.config.getAsJsonObject("pay");
        JsonObject out = new JsonObject();
        if (payType == PAY_WECHAT) {
            out.add("appid", pay.get("wxAppId"));
            out.add("mch_id", pay.get("wxMchId"));
            // The prepay id here is made up from the order number, unlike WeChat Pay, where it
            // comes back from WeChat's own unified-order call, and the sign is just a hash of the
            // order number, not the signature WeChat computes from these fields with the merchant
            // key.
            out.addProperty("prepayid", "wx" + orderNo);
            out.addProperty("nonce_str", nonce);
            out.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            out.addProperty("package", "Sign=WXPay");
            out.addProperty("sign", Long.toHexString(orderNo.hashCode() & 0xffffffffL).toUpperCase());
        } else {
            // This order string carries no sign, unlike a real Alipay app-pay order string, which
            // is signed with the merchant's private key.
            out.addProperty("result", "app_id=" + pay.get("aliAppId").getAsString()
                    + "&method=alipay.trade.app.pay&charset=utf-8&out_trade_no=" + orderNo
                    + "&total_amount=" + String.format("%.2f", price) + "&subject=Points&nonce=" + nonce);
        }
        return out;
    }

    private static Object consumeScore(Call call) {
        JsonObject user = call.user();
        int key = call.queryInt("scoreKey", 0);
        JsonObject prices = call.state.config.getAsJsonObject("riskPrices");
        if (key == RISK_WARNING) {
            call.state.spend(user, prices.get("fxts").getAsInt(), "Risk warning", "");
        } else if (key == RISK_ASSESSMENT) {
            call.state.spend(user, prices.get("sdfxpgsq").getAsInt(), "Risk assessment", "");
        } else {
            throw new Call.Fail(Call.CODE_BAD_REQUEST, "Unknown service");
        }
        return null;
    }
}
