// Stand-in for the app's API server: the home lists (/main/userlist, /user/getzhubolist), the ads
// (/sys/getadv, from the seed's "ads") and greetings (/message/greet). Greetings live on the user
// objects of Store: "greets" (ids of the users greeted).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * Builds the home lists from the users held by Store. users() drops the caller and anyone the
 * caller blocks, userList() picks and orders a subset by its type code, and page() slices the
 * result and turns each user into a row through row(). row() derives call_ability from
 * CallApi.liveCall and the do-not-disturb flag, and distance from point() and km(). It gets
 * tease_count from teaseCount(), which scans every user's greets, so each row costs a full pass
 * over the users. /sys/getadv repackages the seed's ads, and /message/greet adds ids to the
 * caller's greets.
 */
public class HomeApi {
    static void register(ApiServer server) {
        server.route("/main/userlist", HomeApi::userList);
        server.route("/user/getzhubolist", r -> page(r, users(r, u -> isHost(u)), 50));
        server.route("/sys/getadv", HomeApi::ads);
        server.route("/message/greet", r -> {
            for (String id : ProfileApi.ids(r.str("to_user_ids"))) {
                JsonObject u = r.store.user(Integer.parseInt(id));
                if (u == null || u == r.user) throw new ApiServer.Fail("用户不存在");
                ProfileApi.toggle(r.user, "greets", u, true);
            }
            return null;
        });
    }

    /**
     * Visitors' lists show hosts, hosts' lists (5 vip, 6 newest) show visitors; 4 is whom the caller
     * follows, newest follow first. Near (3) sorts by the distance from "coordinate" when sent.
     */
    static JsonObject userList(ApiServer.Req r) {
        List<JsonObject> list;
        switch (r.integer("type", 0)) {
            case 1:
                list = users(r, u -> isHost(u));
                list.sort(Comparator.comparingInt(u -> -teaseCount(r.store, u)));
                break;
            case 3:
                list = users(r, u -> isHost(u) && !ProfileApi.text(u, "coordinate").isEmpty());
                double[] from = point(r.str("coordinate"));
                if (from != null) list.sort(Comparator.comparingDouble(u -> km(from, point(ProfileApi.text(u, "coordinate")))));
                break;
            case 4:
                list = new ArrayList<>();
                for (JsonElement id : ProfileApi.list(r.user, "follows")) list.add(0, r.store.user(id.getAsInt()));
                break;
            case 5:
                list = newestFirst(users(r, u -> !isHost(u) && "1".equals(ProfileApi.text(u, "is_vip"))));
                break;
            case 6:
                list = newestFirst(users(r, u -> !isHost(u)));
                break;
            case 13:
                list = newestFirst(users(r, u -> isHost(u)));
                break;
            case 14:
                list = users(r, u -> isHost(u) && "2".equals(ProfileApi.text(u, "sex")));
                list.sort(Comparator.comparingInt(u -> -ProfileApi.number(u, "video_price")));
                break;
            case 16:
                list = users(r, u -> isHost(u) && ProfileApi.number(u, "video_price") == 0);
                break;
            default:
                throw new ApiServer.Fail("参数错误");
        }
        return page(r, list, 16);
    }

    static boolean isHost(JsonObject u) {
        return "2".equals(ProfileApi.text(u, "user_type"));
    }

    /** The other users that pass the test, in id order; blocked ones left out. */
    static List<JsonObject> users(ApiServer.Req r, Predicate<JsonObject> test) {
        List<JsonObject> list = new ArrayList<>();
        JsonArray blocks = ProfileApi.list(r.user, "blocks");
        for (JsonObject u : r.store.users.values()) {
            if (u != r.user && !blocks.contains(u.get("user_id")) && test.test(u)) list.add(u);
        }
        return list;
    }

    static List<JsonObject> newestFirst(List<JsonObject> list) {
        Collections.reverse(list);
        return list;
    }

    /** How many users greeted this one. */
    static int teaseCount(Store s, JsonObject u) {
        int n = 0;
        for (JsonObject o : s.users.values()) n += o.has("greets") && o.getAsJsonArray("greets").contains(u.get("user_id")) ? 1 : 0;
        return n;
    }

    /** Page "p" of psize rows (default size when absent) as UserProfileEntity rows, with is_last. */
    static JsonObject page(ApiServer.Req r, List<JsonObject> list, int defaultSize) {
        int size = Math.max(1, r.integer("psize", defaultSize));
        int start = Math.min(list.size(), (r.page() - 1) * size);
        int end = Math.min(list.size(), start + size);
        double[] from = point(r.str("coordinate"));
        JsonArray rows = new JsonArray();
        for (JsonObject u : list.subList(start, end)) rows.add(row(r, u, from));
        JsonObject d = new JsonObject();
        d.addProperty("is_last", end >= list.size() ? 1 : 0);
        d.addProperty("total_count", String.valueOf(list.size()));
        d.add("list", rows);
        return d;
    }

    static JsonObject row(ApiServer.Req r, JsonObject u, double[] from) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"user_id", "uid", "nick_name", "age", "sex", "signature", "coordinate", "location",
                "audio_price", "video_price", "is_vip", "left_coins", "netease_accid", "netease_name"}) {
            o.addProperty(key, ProfileApi.text(u, key));
        }
        o.addProperty("cover", ProfileApi.text(u, "avatar"));
        int ability = CallApi.liveCall(u) != null ? 4 : "1".equals(ProfileApi.text(u, "no_disturb")) ? 3
                : ProfileApi.number(u, "call_ability");
        o.addProperty("call_ability", ability);
        double[] to = point(ProfileApi.text(u, "coordinate"));
        o.addProperty("distance", from == null || to == null ? "" : String.format("%.1fkm", km(from, to)));
        o.addProperty("is_follow", ProfileApi.follows(r.user, u.get("user_id").getAsInt()) ? "1" : "0");
        o.addProperty("is_greet", ProfileApi.list(r.user, "greets").contains(u.get("user_id")) ? "1" : "0");
        o.addProperty("tease_count", String.valueOf(teaseCount(r.store, u)));
        return o;
    }

    /** "lon,lat" as {lon, lat}; null when absent or unreadable. */
    static double[] point(String coordinate) {
        String[] p = coordinate.split(",");
        try {
            return p.length == 2 ? new double[]{Double.parseDouble(p[0]), Double.parseDouble(p[1])} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in km. */
    static double km(double[] a, double[] b) {
        double dLat = Math.toRadians(b[1] - a[1]), dLon = Math.toRadians(b[0] - a[0]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a[1])) * Math.cos(Math.toRadians(b[1])) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    /**
     * The seed's ads: clear_adv 1 when it holds none; last_time is the version of the ads, which the
     * app shows its pop-up once for.
     */
    static JsonObject ads(ApiServer.Req r) {
        JsonObject ads = r.store.seed.getAsJsonObject("ads");
        JsonObject d = new JsonObject();
        boolean none = ads.getAsJsonArray("banner").size() == 0 && ads.getAsJsonArray("pop").size() == 0;
        d.addProperty("clear_adv", none ? 1 : 0);
        d.add("last_time", ads.get("last_time"));
        for (String kind : new String[]{"banner", "pop"}) {
            JsonObject block = new JsonObject();
            block.add("cache_duration", ads.get("cache_duration"));
            block.add("list", ads.get(kind));
            d.add(kind + "_ad", block);
        }
        return d;
    }
}
