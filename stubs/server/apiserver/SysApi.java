// Stand-in for the app's API server: the /sys/* paths.
package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class SysApi {
    static void register(ApiServer server) {
        server.route("/sys/sendcode", SysApi::sendCode);
        server.route("/sys/pushdevicetoken", SysApi::pushDeviceToken);
        server.route("/sys/getconfig", SysApi::getConfig);
        server.route("/sys/upgrade", SysApi::upgrade);
        server.route("/sys/professionlist", r -> r.store.seed.get("professions"));
    }

    static JsonElement sendCode(ApiServer.Req r) {
        String mobile = r.str("mobile");
        if (!Store.isMobile(mobile)) throw new ApiServer.Fail("请输入正确的手机号");
        r.store.sendCode(mobile);
        return null;
    }

    static JsonElement pushDeviceToken(ApiServer.Req r) {
        r.user.addProperty("device_token", r.str("device_token"));
        r.user.addProperty("push_close", r.str("close"));
        return null;
    }

    /** The seed's config; with a valid token, netease carries the caller's accid and name. */
    static JsonElement getConfig(ApiServer.Req r) {
        JsonObject config = r.store.seed.getAsJsonObject("config").deepCopy();
        if (r.user != null) {
            JsonObject netease = config.getAsJsonObject("netease");
            netease.add("accid", r.user.get("netease_accid"));
            netease.add("name", r.user.get("nick_name"));
        }
        return config;
    }

    /** v_status 0: app_version is the newest; 2: older than the oldest one still allowed; else 1. */
    static JsonElement upgrade(ApiServer.Req r) {
        JsonObject latest = r.store.seed.getAsJsonObject("upgrade");
        String version = r.str("app_version");
        JsonObject d = latest.deepCopy();
        int status = compare(version, latest.get("v_version").getAsString()) >= 0 ? 0
                : compare(version, latest.get("min_version").getAsString()) < 0 ? 2 : 1;
        d.addProperty("v_status", status);
        return d;
    }

    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }
}
