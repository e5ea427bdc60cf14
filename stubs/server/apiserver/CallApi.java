// Stand-in for the app's API server: the call paths. /media/callfor says whether a call may start
// (the callee's call_ability and do-not-disturb, a call in progress, the caller's coins against
// the callee's price per minute); /media/callreport starts a call on its accept report, answers
// pings with the minutes the caller's coins still pay for after the time talked since then (the
// call is over once they are spent) and, on the end report, charges the caller the callee's price
// for each begun minute talked and credits the callee's income with its share. Call settings: price (hosts pick from the seed's call_prices) and
// do-not-disturb. /user/neteaseinfo gives the users behind NIM accounts, and /sys/getconfig's
// netease block gets the caller's NIM token.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CallApi {
    /** A call without a ping for this long is over. */
    static final long PING_TIMEOUT_MS = 75_000;
    private static final Map<Integer, JsonObject> CALLS = new HashMap<>();
    private static int nextCallId = 1;

    static void register(ApiServer server) {
        server.route("/media/callfor", CallApi::callFor);
        server.route("/media/callreport", CallApi::callReport);
        server.route("/media/getcallsetting", CallApi::getSetting);
        server.route("/media/setcallsetting", CallApi::setSetting);
        server.route("/user/neteaseinfo", CallApi::neteaseInfo);
        server.route("/sys/getconfig", r -> {
            JsonObject config = ChatApi.getConfig(r).getAsJsonObject();
            if (r.user != null) {
                if (!r.user.has("netease_token")) r.user.addProperty("netease_token", UUID.randomUUID().toString());
                config.getAsJsonObject("netease").add("token", r.user.get("netease_token"));
            }
            return config;
        });
    }

    static int price(JsonObject u, int callType) {
        return ProfileApi.number(u, callType == 1 ? "audio_price" : "video_price");
    }

    /** The host's income per coin of a call fee, in 元: the seed's gifts give the host half their coins. */
    static final BigDecimal HOST_SHARE = new BigDecimal("0.5");

    /** The seconds the caller's coins pay for after the seconds already talked. */
    static long secondsLeft(JsonObject caller, int price, long talked) {
        return price == 0 ? 9999 * 60 : WalletApi.money(caller, "left_coins").intValue() * 60L / price - talked;
    }

    static int minutesLeft(JsonObject caller, int price, long talked) {
        return (int) Math.max(0, secondsLeft(caller, price, talked) / 60);
    }

    /** The call in progress of the user, or null. */
    static JsonObject liveCall(JsonObject u) {
        for (JsonObject c : CALLS.values()) {
            boolean live = !c.has("fee") && System.currentTimeMillis() - c.get("ping").getAsLong() < PING_TIMEOUT_MS;
            if (live && (c.get("caller").equals(u.get("user_id")) || c.get("callee").equals(u.get("user_id")))) return c;
        }
        return null;
    }

    /** May the signed-in user call the callee (or, being the callee, answer)? */
    static JsonObject callFor(ApiServer.Req r) {
        JsonObject callee = r.store.user(r.integer("callee", -1));
        if (callee == null) throw new ApiServer.Fail("用户不存在");
        int price = price(callee, r.integer("call_type", 2));
        int ability = 1;
        String desc = "";
        if (callee != r.user) {
            if (liveCall(callee) != null) {
                ability = 4;
                desc = "对方正在通话中，请稍后再拨";
            } else if ("1".equals(ProfileApi.text(callee, "no_disturb"))) {
                ability = 3;
                desc = "对方开启了勿扰模式，暂时无法接听";
            } else if (ProfileApi.number(callee, "call_ability") != 1) {
                ability = ProfileApi.number(callee, "call_ability");
                desc = "对方暂时无法接听";
            } else if (minutesLeft(r.user, price, 0) < 1) {
                ability = 5;
                desc = "您的余额不足，请充值后再拨打";
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("call_ability", ability);
        d.addProperty("call_desc", desc);
        d.addProperty("price", String.valueOf(price));
        d.addProperty("left_time", minutesLeft(r.user, price, 0));
        d.addProperty("is_vip", ProfileApi.number(r.user, "is_vip"));
        return d;
    }

    /** call_status 1 accepted, 2 ping, 3 end (call_duration in seconds); caller and callee are user ids. */
    static JsonObject callReport(ApiServer.Req r) {
        JsonObject d = new JsonObject();
        int status = r.integer("call_status", 0);
        if (status == 1) {
            JsonObject caller = r.store.user(r.integer("caller", -1));
            JsonObject callee = r.store.user(r.integer("callee", -1));
            if (caller == null || callee == null || (caller != r.user && callee != r.user)) throw new ApiServer.Fail("通话不存在");
            int type = r.integer("call_type", 2);
            int price = price(callee, type);
            boolean ok = minutesLeft(caller, price, 0) >= 1;
            if (ok) {
                JsonObject c = new JsonObject();
                c.addProperty("call_id", nextCallId++);
                c.add("caller", caller.get("user_id"));
                c.add("callee", callee.get("user_id"));
                c.addProperty("call_type", type);
                c.addProperty("price", price);
                c.addProperty("ping", System.currentTimeMillis());
                c.addProperty("start", System.currentTimeMillis());
                c.addProperty("easemob_call_id", r.str("easemob_call_id"));
                CALLS.put(c.get("call_id").getAsInt(), c);
                d.add("call_id", c.get("call_id"));
            }
            d.addProperty("call_ability", ok ? 1 : 0);
            d.addProperty("left_time", minutesLeft(caller, price, 0));
            return d;
        }
        JsonObject c = CALLS.get(r.integer("call_id", -1));
        if (c == null || (!c.get("caller").equals(r.user.get("user_id")) && !c.get("callee").equals(r.user.get("user_id")))) {
            throw new ApiServer.Fail("通话不存在");
        }
        JsonObject caller = r.store.user(c.get("caller").getAsInt());
        int price = c.get("price").getAsInt();
        d.add("call_id", c.get("call_id"));
        if (status == 3 && !c.has("fee")) {
            int minutes = (r.integer("call_duration", 0) + 59) / 60;
            BigDecimal left = WalletApi.money(caller, "left_coins");
            BigDecimal fee = new BigDecimal(minutes * price).min(left);
            caller.addProperty("left_coins", WalletApi.text(left.subtract(fee)));
            c.addProperty("fee", fee.intValue());
            if (fee.signum() > 0) {
                r.store.addFundRecord(caller.get("user_id").getAsInt(), 102, "-" + WalletApi.text(fee) + "金币",
                        "通话 " + minutes + " 分钟", "已完成");
                JsonObject callee = r.store.user(c.get("callee").getAsInt());
                BigDecimal income = fee.multiply(HOST_SHARE);
                callee.addProperty("left_mibill", WalletApi.text(WalletApi.money(callee, "left_mibill").add(income)));
                r.store.addFundRecord(callee.get("user_id").getAsInt(), 101, "+" + WalletApi.text(income) + "元",
                        "通话收入 " + minutes + " 分钟", "已完成");
            }
        }
        if (status == 2) c.addProperty("ping", System.currentTimeMillis());
        long talked = c.has("fee") ? 0 : (System.currentTimeMillis() - c.get("start").getAsLong()) / 1000;
        boolean spent = secondsLeft(caller, price, talked) <= 0;
        d.addProperty("is_end_call", c.has("fee") || liveCall(caller) != c || spent ? 1 : 0);
        d.addProperty("call_fee", c.has("fee") ? c.get("fee").getAsInt() : 0);
        d.addProperty("left_time", minutesLeft(caller, price, talked));
        return d;
    }

    static JsonObject getSetting(ApiServer.Req r) {
        int type = r.integer("call_type", 1);
        JsonObject d = new JsonObject();
        d.addProperty("no_disturbed", "1".equals(ProfileApi.text(r.user, "no_disturb")) ? "1" : "0");
        d.addProperty("price", String.valueOf(price(r.user, type)));
        d.addProperty("price_enable", "2".equals(r.user.get("user_type").getAsString()) ? 1 : 0);
        d.add("price_list", r.store.seed.getAsJsonObject("call_prices").get(String.valueOf(type)));
        return d;
    }

    /** Sets the do-not-disturb flag ("0"/"1") and/or the price of call_type, as sent. */
    static JsonElement setSetting(ApiServer.Req r) {
        String noDisturbed = r.str("no_disturbed");
        String price = r.str("price");
        if (!noDisturbed.isEmpty()) {
            if (!noDisturbed.equals("0") && !noDisturbed.equals("1")) throw new ApiServer.Fail("参数错误");
            r.user.addProperty("no_disturb", noDisturbed);
        }
        if (!price.isEmpty()) {
            int type = r.integer("call_type", 1);
            if (!"2".equals(r.user.get("user_type").getAsString())) throw new ApiServer.Fail("您暂时无资格自由设置价格！");
            JsonArray list = r.store.seed.getAsJsonObject("call_prices").getAsJsonArray(String.valueOf(type));
            if (!list.contains(new com.google.gson.JsonPrimitive(price))) throw new ApiServer.Fail("价格不在可选范围内");
            r.user.addProperty(type == 1 ? "audio_price" : "video_price", price);
        }
        return null;
    }

    /** The users of a NIM account (one or none). */
    static JsonObject neteaseInfo(ApiServer.Req r) {
        JsonArray list = new JsonArray();
        JsonObject u = r.store.findUser("netease_accid", r.str("netease_accid"));
        if (u != null) {
            JsonObject e = new JsonObject();
            e.add("user_id", u.get("user_id"));
            e.add("user_name", u.get("nick_name"));
            e.add("avatar", u.get("avatar"));
            e.add("video_url", u.get("video_url"));
            e.add("netease_accid", u.get("netease_accid"));
            e.addProperty("is_block", ProfileApi.list(r.user, "blocks").contains(u.get("user_id")) ? 1 : 0);
            list.add(e);
        }
        JsonObject d = new JsonObject();
        d.add("list", list);
        return d;
    }
}
