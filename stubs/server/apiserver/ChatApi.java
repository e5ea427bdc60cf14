// Stand-in for the app's API server: the chat paths. Each user has an easemob account
// ("vchat" + user id, as the profile pages give it), handed out with /sys/getconfig; a message
// sent uses up one of the user's "msg_left_times".
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

public class ChatApi {
    static void register(ApiServer server) {
        server.route("/sys/getconfig", ChatApi::getConfig);
        server.route("/user/easemobinfo", ChatApi::easemobInfo);
        server.route("/message/report", r -> {
            int left = r.user.has("msg_left_times") ? r.user.get("msg_left_times").getAsInt() : 0;
            if (left > 0) r.user.addProperty("msg_left_times", left - 1);
            return null;
        });
    }

    /** The user's easemob account, made at its first use. */
    static JsonObject account(Store s, JsonObject u) {
        if (!u.has("easemob_pwd")) {
            u.addProperty("easemob_uuid", UUID.randomUUID().toString());
            u.addProperty("easemob_pwd", Long.toHexString(s.random.nextLong()));
        }
        JsonObject a = new JsonObject();
        a.addProperty("username", "vchat" + u.get("user_id").getAsString());
        a.add("uuid", u.get("easemob_uuid"));
        a.add("pwd", u.get("easemob_pwd"));
        return a;
    }

    /** SysApi's config; with a valid token, easemob carries the caller's account. */
    static JsonElement getConfig(ApiServer.Req r) {
        JsonObject config = SysApi.getConfig(r).getAsJsonObject();
        if (r.user != null) {
            JsonObject easemob = config.getAsJsonObject("easemob");
            for (java.util.Map.Entry<String, JsonElement> e : account(r.store, r.user).entrySet()) {
                easemob.add(e.getKey(), e.getValue());
            }
        }
        return config;
    }

    /** The users of the comma-joined easemob user names; unknown names are left out. */
    static JsonObject easemobInfo(ApiServer.Req r) {
        JsonArray list = new JsonArray();
        for (String name : r.str("easemob_usernames").split(",")) {
            JsonObject u = name.matches("vchat\\d+") ? r.store.user(Integer.parseInt(name.substring(5))) : null;
            if (u == null) continue;
            JsonObject e = new JsonObject();
            e.add("user_id", u.get("user_id"));
            e.addProperty("easemob_username", name);
            e.add("easemob_uuid", account(r.store, u).get("uuid"));
            e.add("avatar", u.get("avatar"));
            e.add("user_name", u.get("nick_name"));
            e.add("netease_accid", u.get("netease_accid"));
            e.add("netease_name", u.get("netease_name"));
            e.addProperty("is_block", ProfileApi.list(r.user, "blocks").contains(u.get("user_id")) ? 1 : 0);
            list.add(e);
        }
        JsonObject d = new JsonObject();
        d.addProperty("count", list.size());
        d.add("list", list);
        return d;
    }
}
