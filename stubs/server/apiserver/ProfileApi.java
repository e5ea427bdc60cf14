// Stand-in for the app's API server: profiles, the album, follows and interactive messages.
// State lives on the user objects of Store: "album" (items), "follows" (user ids), "messages"
// (newest first), "interests" (ids), "blocks" (user ids), "no_disturb", "impression" (the home
// page's tags).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

/**
 * Serves profile, album, follow, block and message requests by reading and changing the JSON user
 * objects of Store in place. target() picks the user a request names, or the caller when it names
 * none. list() creates each per-user array on first read, so even read paths such as info() and
 * homePage() add empty arrays to the users they look at. toggle() keeps follows, blocks and greets
 * free of duplicates and reports whether anything changed, which lets /follow/add send its 关注了你
 * message only on a new follow. text() and number() turn missing or null fields into "" and 0.
 * Messages and album items draw ids from one shared counter, nextId. Messages are appended, and
 * myMessages() walks them from the end to answer newest first, then marks the answered ones read.
 */
public class ProfileApi {
    private static int nextId = 1000;

    static void register(ApiServer server) {
        server.route("/user/info", ProfileApi::info);
        server.route("/user/updateinfo", ProfileApi::updateInfo);
        server.route("/user/resetpassword", ProfileApi::resetPassword);
        server.route("/user/addblock", r -> {
            toggle(r.user, "blocks", target(r, "black_user_id"), "1".equals(r.str("type")));
            return null;
        });
        server.route("/sys/interestlist", r -> r.store.seed.get("interests"));
        server.route("/main/personalhomepage", ProfileApi::homePage);
        server.route("/main/albumlist", r -> {
            JsonObject d = new JsonObject();
            d.add("list", list(target(r, "get_user_id"), "album"));
            return d;
        });
        server.route("/main/uploadalbum", ProfileApi::uploadAlbum);
        server.route("/main/deletealbum", r -> {
            Set<String> ids = ids(r.str("album_ids"));
            JsonArray album = list(r.user, "album");
            for (int i = album.size() - 1; i >= 0; i--) {
                if (ids.contains(album.get(i).getAsJsonObject().get("album_id").getAsString())) album.remove(i);
            }
            return null;
        });
        server.route("/main/settingcover", r -> {
            Set<String> ids = ids(r.str("album_ids"));
            for (JsonElement e : list(r.user, "album")) {
                JsonObject a = e.getAsJsonObject();
                a.addProperty("is_cover", ids.contains(a.get("album_id").getAsString()) ? 1 : 0);
            }
            return null;
        });
        server.route("/follow/add", r -> {
            JsonObject u = target(r, "follow_user_id");
            if (u == r.user) throw new ApiServer.Fail("不能关注自己");
            boolean follow = "1".equals(r.str("follow"));
            if (toggle(r.user, "follows", u, follow) && follow) addMessage(r.store, u, r.user, 9, 0, "关注了你", "");
            return null;
        });
        server.route("/message/push", r -> {
            JsonObject u = target(r, "to_user_id");
            if (u == r.user) throw new ApiServer.Fail("不能邀请自己");
            addMessage(r.store, u, r.user, r.integer("type", 0), 0, "邀请你视频聊天", "");
            return null;
        });
        server.route("/message/mylist", ProfileApi::myMessages);
        server.route("/message/unreadstat", r -> {
            int unread = 0;
            for (JsonElement e : list(r.user, "messages")) unread += e.getAsJsonObject().get("is_read").getAsInt() == 0 ? 1 : 0;
            JsonObject d = new JsonObject();
            d.addProperty("unread_count", unread);
            return d;
        });
    }

    /** The user named by the field, or the caller when it is absent; an unknown id fails. */
    static JsonObject target(ApiServer.Req r, String field) {
        if (r.str(field).isEmpty()) return r.user;
        JsonObject u = r.store.user(r.integer(field, -1));
        if (u == null) throw new ApiServer.Fail("用户不存在");
        return u;
    }

    /** The user's array under the key, created empty on first use. */
    static JsonArray list(JsonObject user, String key) {
        if (!user.has(key)) user.add(key, new JsonArray());
        return user.getAsJsonArray(key);
    }

    /** Adds or removes the other user's id; true when the list changed. */
    static boolean toggle(JsonObject user, String key, JsonObject other, boolean add) {
        JsonArray ids = list(user, key);
        JsonElement id = other.get("user_id");
        if (add == ids.contains(id)) return false;
        if (add) ids.add(id); else ids.remove(id);
        return true;
    }

    public static boolean follows(JsonObject user, int userId) {
        return user != null && list(user, "follows").contains(new com.google.gson.JsonPrimitive(userId));
    }

    /** Ids sent as a JSON array or as "1,2,3". */
    static Set<String> ids(String text) {
        Set<String> ids = new HashSet<>();
        if (text.startsWith("[")) {
            for (JsonElement e : new JsonParser().parse(text).getAsJsonArray()) ids.add(e.getAsString());
        } else {
            for (String s : text.split(",")) if (!s.trim().isEmpty()) ids.add(s.trim());
        }
        return ids;
    }

    static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static int number(JsonObject o, String key) {
        try {
            return Integer.parseInt(text(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** An interactive message for the user, from another (from_type as the app reads it). */
    public static void addMessage(Store s, JsonObject to, JsonObject from, int fromType, int trackId, String title, String imageUrl) {
        JsonObject m = new JsonObject();
        m.addProperty("msg_id", String.valueOf(++nextId));
        m.addProperty("is_read", 0);
        m.addProperty("from_type", fromType);
        m.addProperty("track_id", trackId);
        m.add("user_id", from.get("user_id"));
        m.addProperty("user_name", text(from, "username"));
        m.addProperty("avatar", text(from, "avatar"));
        m.addProperty("title", title);
        m.addProperty("image_url", imageUrl);
        m.addProperty("time", System.currentTimeMillis() / 1000);
        list(to, "messages").add(m);
    }

    static JsonObject info(ApiServer.Req r) {
        JsonObject u = target(r, "get_user_id");
        JsonObject d = new JsonObject();
        for (String k : new String[]{"user_id", "username", "true_name", "avatar", "signature", "birth_day",
                "profession_name", "location"}) {
            d.addProperty(k, text(u, k));
        }
        for (String k : new String[]{"sex", "age", "profession_id", "is_vip", "video_price", "msg_left_times"}) {
            d.addProperty(k, number(u, k));
        }
        for (String k : new String[]{"left_coins", "left_mibill"}) {
            d.addProperty(k, text(u, k).isEmpty() ? 0 : (int) Double.parseDouble(text(u, k)));
        }
        d.addProperty("view_sex", number(u, "sex") == 1 ? 2 : 1);
        d.addProperty("user_code", text(u, "uid"));
        d.addProperty("is_nodisturb", number(u, "no_disturb"));
        d.addProperty("member_grade", number(u, "is_vip"));
        d.addProperty("member_grade_name", number(u, "is_vip") == 1 ? "VIP会员" : "");
        d.addProperty("member_expire", text(u, "member_expire"));
        d.addProperty("photo_count", list(u, "album").size());
        int videos = 0;
        for (JsonObject t : TrackApi.tracks(r.store)) {
            videos += t.has("video") && t.get("user_id").getAsInt() == u.get("user_id").getAsInt() ? 1 : 0;
        }
        d.addProperty("video_count", videos);
        d.add("interestlist", interests(r.store, u));
        d.add("comment_list", new JsonArray());
        JsonArray ads = r.store.seed.getAsJsonObject("ads").getAsJsonArray("banner");
        if (ads.size() > 0) d.add("ad", ads.get(0));
        return d;
    }

    static JsonArray interests(Store s, JsonObject u) {
        JsonArray out = new JsonArray();
        for (JsonElement id : list(u, "interests")) {
            for (JsonElement g : s.seed.getAsJsonArray("interests")) {
                for (JsonElement c : g.getAsJsonObject().getAsJsonArray("list")) {
                    if (c.getAsJsonObject().get("id").getAsString().equals(id.getAsString())) out.add(c);
                }
            }
        }
        return out;
    }

    /**
     * Changes the fields sent (Z style: one field group at a time; the avatar as a file part). An
     * empty nickname, an unknown profession or interest, or 0 or more than 5 interests fail.
     */
    static JsonElement updateInfo(ApiServer.Req r) {
        JsonObject u = r.user;
        if (r.params.has("username") || r.params.has("true_name")) {
            String name = r.str("username").isEmpty() ? r.str("true_name") : r.str("username");
            if (name.trim().isEmpty()) throw new ApiServer.Fail("昵称不能为空");
            for (String k : new String[]{"username", "true_name", "nick_name", "netease_name"}) u.addProperty(k, name);
        }
        if (r.params.has("sex")) {
            if (!r.str("sex").equals("1") && !r.str("sex").equals("2")) throw new ApiServer.Fail("请选择性别");
            u.addProperty("sex", r.str("sex"));
        }
        if (r.params.has("signature")) u.addProperty("signature", r.str("signature"));
        if (r.params.has("birth_day")) {
            String day = r.str("birth_day");
            if (!day.matches("\\d{4}-\\d{2}-\\d{2}")) throw new ApiServer.Fail("生日格式错误");
            u.addProperty("birth_day", day);
            u.addProperty("age", String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(day.substring(0, 4))));
        }
        if (r.params.has("profession_id")) {
            JsonObject p = r.store.seedItem("professions", "profession_id", r.str("profession_id"));
            if (p == null) throw new ApiServer.Fail("职业不存在");
            u.addProperty("profession_id", r.str("profession_id"));
            u.addProperty("profession_name", p.get("name").getAsString());
        }
        if (r.params.has("interestlist")) {
            JsonObject probe = new JsonObject();
            JsonArray ids = list(probe, "interests");
            for (String id : r.str("interestlist").split(",")) ids.add(Integer.parseInt(id.trim()));
            if (ids.size() < 1 || ids.size() > 5) throw new ApiServer.Fail("请选择1到5个兴趣");
            if (interests(r.store, probe).size() != ids.size()) throw new ApiServer.Fail("兴趣不存在");
            u.add("interests", ids);
        }
        if (r.file("avatar") != null) u.addProperty("avatar", r.file("avatar"));
        JsonObject d = new JsonObject();
        d.addProperty("result", 1);
        return d;
    }

    static JsonElement resetPassword(ApiServer.Req r) {
        if (!r.str("old_password").equals(text(r.user, "password"))) throw new ApiServer.Fail("原密码错误");
        if (r.str("password").length() < 6) throw new ApiServer.Fail("新密码至少6位");
        r.user.addProperty("password", r.str("password"));
        return null;
    }

    static JsonElement homePage(ApiServer.Req r) {
        JsonObject u = target(r, "get_user_id");
        JsonObject d = new JsonObject();
        for (String k : new String[]{"user_id", "uid", "username", "nick_name", "avatar", "signature", "user_type",
                "sex", "age", "birth_day", "profession_id", "profession_name", "netease_accid", "netease_name"}) {
            d.addProperty(k, text(u, k));
        }
        d.addProperty("area_name", text(u, "location"));
        d.addProperty("video_price", number(u, "video_price"));
        d.addProperty("audio_price", number(u, "audio_price"));
        d.addProperty("call_ability", number(u, "call_ability"));
        d.addProperty("priceUnit", "币/分钟");
        d.addProperty("easemob_username", "vchat" + text(u, "user_id"));
        d.addProperty("is_follow", follows(r.user, number(u, "user_id")) ? 1 : 0);
        int fans = 0;
        for (JsonObject o : r.store.users.values()) fans += follows(o, number(u, "user_id")) ? 1 : 0;
        d.addProperty("fans_count", String.valueOf(fans));
        d.addProperty("follow_count", String.valueOf(list(u, "follows").size()));
        JsonArray album = list(u, "album");
        JsonArray covers = new JsonArray();
        for (JsonElement e : album) {
            if (e.getAsJsonObject().get("is_cover").getAsInt() == 1) covers.add(cover(e.getAsJsonObject()));
        }
        if (covers.size() == 0) {
            JsonObject a = new JsonObject();
            a.addProperty("type", "1");
            a.addProperty("url", text(u, "avatar"));
            covers.add(a);
        }
        d.add("coverlist", covers);
        JsonArray albumList = new JsonArray();
        for (JsonElement e : album) albumList.add(cover(e.getAsJsonObject()));
        d.add("albumlist", albumList);
        d.addProperty("albumlist_count", album.size());
        d.add("interestlist", interests(r.store, u));
        d.add("impression", list(u, "impression"));
        d.add("rewarduserlist", list(u, "reward_users"));
        return d;
    }

    static JsonObject cover(JsonObject a) {
        JsonObject c = new JsonObject();
        c.addProperty("album_id", text(a, "album_id"));
        c.addProperty("type", text(a, "type"));
        c.addProperty("url", text(a, "url"));
        c.addProperty("cover_url", text(a, "cover_url"));
        c.addProperty("is_private", "0");
        return c;
    }

    /** The photo of the part "images[0]" joins the caller's album; the answer lists the new item. */
    static JsonElement uploadAlbum(ApiServer.Req r) {
        String url = r.file("images[0]");
        if (url == null) throw new ApiServer.Fail("请选择照片");
        JsonObject a = new JsonObject();
        a.addProperty("album_id", String.valueOf(++nextId));
        a.addProperty("url", url);
        a.addProperty("cover_url", url);
        a.addProperty("type", 1);
        a.addProperty("is_cover", 0);
        list(r.user, "album").add(a);
        JsonArray d = new JsonArray();
        JsonObject item = new JsonObject();
        item.add("album_id", a.get("album_id"));
        d.add(item);
        return d;
    }

    /**
     * Newest first; max_msg_id > 0 continues below that id. The page answered is marked read
     * afterwards.
     */
    static JsonElement myMessages(ApiServer.Req r) {
        int psize = Math.max(1, r.integer("psize", 30));
        int max = r.integer("max_msg_id", 0);
        JsonArray all = list(r.user, "messages");
        JsonArray page = new JsonArray();
        int left = 0;
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject m = all.get(i).getAsJsonObject();
            if (max > 0 && m.get("msg_id").getAsInt() >= max) continue;
            if (page.size() < psize) page.add(m.deepCopy()); else left++;
        }
        for (JsonElement e : page) {
            for (JsonElement m : all) {
                if (m.getAsJsonObject().get("msg_id").equals(e.getAsJsonObject().get("msg_id"))) m.getAsJsonObject().addProperty("is_read", 1);
            }
        }
        JsonObject d = new JsonObject();
        d.add("list", page);
        d.addProperty("is_last", left == 0 ? 1 : 0);
        return d;
    }
}
