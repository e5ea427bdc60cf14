// Stand-in for the app's API server: the /funds/* paths of the wallet (balances, pay items, recharge orders,
// withdrawals, records). No payment is ever confirmed here; markPaid is for the tests alone.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.elmerio.utils.DisplayUtils;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class WalletApi {
    /** Pay method names by id: 1 Alipay, 2 WeChat. */
    static final String[] PAY_NAMES = {null, "支付宝支付", "微信支付"};

    static void register(ApiServer server) {
        server.route("/funds/account", WalletApi::account);
        server.route("/funds/paylist", WalletApi::payList);
        server.route("/funds/recharge", WalletApi::recharge);
        server.route("/funds/withdraw", WalletApi::withdraw);
        server.route("/funds/recordlist", WalletApi::recordList);
    }

    /** A money field of the user (left_coins, left_mibill); 0 when absent. */
    static BigDecimal money(JsonObject u, String field) {
        return u.has(field) ? new BigDecimal(u.get(field).getAsString()) : BigDecimal.ZERO;
    }

    static String text(BigDecimal value) {
        return value.stripTrailingZeros().toPlainString();
    }

    static int payMethod(ApiServer.Req r) {
        int method = r.integer("pay_method", 0);
        if (method != 1 && method != 2) throw new ApiServer.Fail("不支持的支付方式");
        return method;
    }

    static JsonObject account(ApiServer.Req r) {
        JsonObject u = r.user;
        String available = text(money(u, "left_mibill"));
        JsonObject d = new JsonObject();
        d.addProperty("balance_title", "金币余额");
        d.addProperty("available_title", "可提现(元)");
        d.addProperty("left_coins", text(money(u, "left_coins")));
        d.addProperty("available_mibill", available);
        JsonArray methods = new JsonArray();
        for (int id = 2; id >= 1; id--) {
            JsonObject m = new JsonObject();
            m.addProperty("name", PAY_NAMES[id]);
            m.addProperty("pay_method_id", id);
            methods.add(m);
        }
        d.add("pay_method", methods);
        JsonObject w = new JsonObject();
        w.addProperty("title", "可提现金额：" + available + "元");
        w.addProperty("available_today", available);
        w.addProperty("account", u.has("cash_account")
                ? "支付宝：" + u.get("cash_account").getAsString() + "（" + u.get("cash_truename").getAsString() + "）"
                : "支付宝账号未填写，点此填写");
        w.addProperty("remark", u.has("last_withdraw") ? "上次提现：" + u.get("last_withdraw").getAsString() : "暂无提现记录");
        w.addProperty("tip", "提现申请提交后1-3个工作日内到账");
        w.addProperty("h5_url", "");
        d.add("withdraw", w);
        return d;
    }

    /** The pay items of a type (1 VIP, 2 coins); both pay methods sell the same items. */
    static JsonArray payList(ApiServer.Req r) {
        payMethod(r);
        JsonArray items = new JsonArray();
        for (JsonElement e : r.store.seed.getAsJsonArray("pay_items")) {
            if (e.getAsJsonObject().get("type").getAsInt() == r.integer("type", 0)) items.add(e);
        }
        return items;
    }

    /** Creates an unpaid order and answers what the pay SDK needs: Alipay's order string or WeChat's pay fields. */
    static JsonObject recharge(ApiServer.Req r) {
        int method = payMethod(r);
        JsonObject item = r.store.seedItem("pay_items", "pay_id", r.str("pay_id"));
        if (item == null) throw new ApiServer.Fail("商品不存在");
        String no = String.valueOf(System.currentTimeMillis()) + (1000 + r.store.orders.size());
        JsonObject order = new JsonObject();
        order.addProperty("order_no", no);
        order.add("user_id", r.user.get("user_id"));
        order.add("pay_id", item.get("pay_id"));
        order.addProperty("pay_method", method);
        order.addProperty("paid", false);
        r.store.orders.put(no, order);
        JsonObject config = r.store.seed.getAsJsonObject("config");
        String amount = item.get("amount").getAsString();
        JsonObject d = new JsonObject();
        if (method == 1) {
            JsonObject alipay = config.getAsJsonObject("alipay");
            String content = "app_id=" + alipay.get("appId").getAsString() + "&biz_content="
                    + encode("{\"out_trade_no\":\"" + no + "\",\"total_amount\":\"" + amount + "\",\"subject\":\"" + subject(item) + "\"}")
                    + "&charset=utf-8&method=alipay.trade.app.pay&notify_url=" + encode(alipay.get("notify_url").getAsString())
                    + "&timestamp=" + encode(Store.now()) + "&version=1.0";
            // The order string here is signed with MD5 over the content plus the key, whereas
            // Alipay's alipay.trade.app.pay accepts only RSA or RSA2 signatures.
            d.addProperty("alipay", content + "&sign_type=MD5&sign=" + DisplayUtils.md5(content + alipay.get("rsaPrivateKey").getAsString()));
        } else {
            JsonObject wechat = config.getAsJsonObject("wechat");
            JsonObject w = new JsonObject();
            w.add("appid", wechat.get("appid"));
            w.add("partnerid", wechat.get("mch_id"));
            // The prepay id is made here from the local order number, whereas a real WeChat app
            // payment uses the prepay_id that WeChat returns from its unified order call.
            w.addProperty("prepayid", "wx" + no);
            w.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            w.addProperty("package", "Sign=WXPay");
            w.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            StringBuilder signed = new StringBuilder();
            for (String key : new String[]{"appid", "noncestr", "package", "partnerid", "prepayid", "timestamp"}) {
                signed.append(key).append('=').append(w.get(key).getAsString()).append('&');
            }
            w.addProperty("sign", DisplayUtils.md5(signed + "key=" + wechat.get("api_key").getAsString()).toUpperCase());
            d.add("wechat", w);
        }
        return d;
    }

    static String subject(JsonObject item) {
        return item.get("type").getAsInt() == 1 ? "VIP会员" + item.get("term_desc").getAsString() : item.get("coins").getAsString() + "金币";
    }

    /**
     * Marks an order paid, as the pay provider's notify would: coins or VIP for the user and a recharge
     * record. Tests only: billing answers unpaid here. Call it holding the store's lock.
     */
    public static void markPaid(Store s, String orderNo) {
        JsonObject o = s.orders.get(orderNo);
        if (o.get("paid").getAsBoolean()) return;
        o.addProperty("paid", true);
        JsonObject u = s.user(o.get("user_id").getAsInt());
        JsonObject item = s.seedItem("pay_items", "pay_id", o.get("pay_id").getAsString());
        if (item.get("type").getAsInt() == 1) {
            u.addProperty("is_vip", "1");
        } else {
            u.addProperty("left_coins", text(money(u, "left_coins").add(new BigDecimal(item.get("coins").getAsString()))));
        }
        s.addFundRecord(u.get("user_id").getAsInt(), 103, item.get("amount").getAsString() + "元",
                subject(item) + "（" + PAY_NAMES[o.get("pay_method").getAsInt()] + "）", "已支付");
    }

    /** The newest order number of the user, or null. */
    public static String lastOrder(Store s, int userId) {
        String last = null;
        for (JsonObject o : s.orders.values()) {
            if (o.get("user_id").getAsInt() == userId) last = o.get("order_no").getAsString();
        }
        return last;
    }

    /** Takes the amount off the withdrawable balance; the account fields (WithdrawActivity) are kept for next time. */
    static JsonElement withdraw(ApiServer.Req r) {
        BigDecimal amount;
        try {
            amount = new BigDecimal(r.str("amount").trim());
        } catch (NumberFormatException e) {
            throw new ApiServer.Fail("请输入正确的提现金额");
        }
        if (amount.signum() <= 0) throw new ApiServer.Fail("提现金额必须大于零");
        BigDecimal left = money(r.user, "left_mibill");
        if (amount.compareTo(left) > 0) throw new ApiServer.Fail("提现金额超过可提现余额");
        if (!r.str("cash_account_username").isEmpty()) {
            r.user.addProperty("cash_account", r.str("cash_account_username"));
            r.user.addProperty("cash_truename", r.str("cash_account_truename"));
            r.user.addProperty("cash_mobile", r.str("mobile"));
        }
        r.user.addProperty("left_mibill", text(left.subtract(amount)));
        r.user.addProperty("last_withdraw", Store.now());
        r.store.addFundRecord(r.user.get("user_id").getAsInt(), 3, "-" + text(amount) + "元",
                r.user.has("cash_account") ? "提现到支付宝 " + r.user.get("cash_account").getAsString() : "提现", "审核中");
        return null;
    }

    /** The user's records of one trading_type, newest first, paged by page/psize. */
    static JsonObject recordList(ApiServer.Req r) {
        int uid = r.user.get("user_id").getAsInt();
        int type = r.integer("trading_type", 0);
        int page = Math.max(1, r.integer("page", 1));
        int size = Math.max(1, r.integer("psize", 10));
        List<JsonObject> mine = new ArrayList<>();
        for (int i = r.store.fundRecords.size() - 1; i >= 0; i--) {
            JsonObject o = r.store.fundRecords.get(i);
            if (o.get("user_id").getAsInt() == uid && o.get("trading_type").getAsInt() == type) mine.add(o);
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) list.add(mine.get(i));
        JsonObject d = new JsonObject();
        d.addProperty("is_last", page * size >= mine.size() ? 1 : 0);
        d.addProperty("total_count", mine.size());
        d.add("list", list);
        return d;
    }

    static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
