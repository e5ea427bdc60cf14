// Stand-in for the app's API server: the /track/* paths (posts with images or a video, likes, comments,
// gifts) and /sys/giftlist. The posts live in the store's seed object under "tracks" (seeded from seed.json).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.awt.image.BufferedImage;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * A post: track_id, user_id, content, poi, location, coordinate, time (seconds), view_count,
 * images [{url, width, height, is_private}] or video {url, cover_url, resolution, is_private},
 * likes [user ids], comments [{comment_id, user_id, content, time, parent_id}], rewards [the giver's user id per gift].
 * A private image or video is unlocked for its author and for whoever gave a gift on the post.
 */
public class TrackApi {
    static void register(ApiServer server) {
        for (JsonElement e : server.store().seed.getAsJsonArray("tracks")) {
            for (String key : new String[]{"likes", "comments", "rewards"}) {
                if (!e.getAsJsonObject().has(key)) e.getAsJsonObject().add(key, new JsonArray());
            }
        }
        server.route("/track/list", TrackApi::list);
        server.route("/track/detail", TrackApi::detail);
        server.route("/track/like", TrackApi::like);
        server.route("/track/reply", TrackApi::reply);
        server.route("/track/delete", TrackApi::delete);
        server.route("/track/addnew", TrackApi::addNew);
        server.route("/track/reward", TrackApi::reward);
        server.route("/sys/giftlist", r -> {
            JsonObject d = new JsonObject();
            d.addProperty("left_coins", WalletApi.money(r.user, "left_coins").intValue());
            d.add("list", r.store.seed.get("gifts"));
            return d;
        });
    }

    /** The posts, oldest first. */
    public static List<JsonObject> tracks(Store s) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.seed.getAsJsonArray("tracks")) list.add(e.getAsJsonObject());
        return list;
    }

    /** The next id above every post's (field "track_id") or comment's ("comment_id"). */
    private static int nextId(Store s, String field) {
        int max = 0;
        for (JsonObject t : tracks(s)) {
            if (field.equals("track_id")) max = Math.max(max, t.get("track_id").getAsInt());
            for (JsonElement c : t.getAsJsonArray("comments")) max = Math.max(max, c.getAsJsonObject().get(field) == null ? 0 : c.getAsJsonObject().get(field).getAsInt());
        }
        return max + 1;
    }

    private static JsonObject track(ApiServer.Req r) {
        int id = r.integer("track_id", -1);
        for (JsonObject t : tracks(r.store)) {
            if (t.get("track_id").getAsInt() == id) return t;
        }
        throw new ApiServer.Fail("动态不存在");
    }

    private static int uid(JsonObject user) {
        return user.get("user_id").getAsInt();
    }

    /**
     * track_type "2" lists videos, any other the posts without one; get_user_id keeps one user's.
     * type "2" (recommend) puts the most liked, commented and rewarded first, else the newest come
     * first. A page of psize starts after the post refer_id (the last of the page before), or at
     * page p when there is none; the answer's refer_id is the last post of this page.
     */
    static JsonObject list(ApiServer.Req r) {
        boolean videos = "2".equals(r.str("track_type"));
        int userId = r.integer("get_user_id", 0);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject t : tracks(r.store)) {
            if (t.has("video") == videos && (userId <= 0 || t.get("user_id").getAsInt() == userId)) found.add(t);
        }
        Comparator<JsonObject> newest = Comparator.comparingInt(t -> -t.get("track_id").getAsInt());
        if ("2".equals(r.str("type"))) {
            found.sort(Comparator.<JsonObject>comparingInt(t -> -(t.getAsJsonArray("likes").size()
                    + t.getAsJsonArray("comments").size() + t.getAsJsonArray("rewards").size())).thenComparing(newest));
        } else {
            found.sort(newest);
        }
        int size = Math.max(1, r.integer("psize", 12));
        int referId = r.integer("refer_id", 0);
        int start = (r.page() - 1) * size;
        if (referId > 0) {
            start = found.size();
            for (int i = 0; i < found.size(); i++) {
                if (found.get(i).get("track_id").getAsInt() == referId) start = i + 1;
            }
        }
        JsonArray list = new JsonArray();
        int end = Math.min(found.size(), start + size);
        for (int i = start; i < end; i++) list.add(item(r.store, found.get(i), r.user));
        JsonObject d = new JsonObject();
        d.addProperty("refer_id", end > start ? found.get(end - 1).get("track_id").getAsInt() : referId);
        d.addProperty("is_last", end >= found.size() ? 1 : 0);
        d.addProperty("total_count", found.size());
        d.addProperty("server_time", System.currentTimeMillis() / 1000);
        d.add("list", list);
        return d;
    }

    /** A post as the viewer sees it: author, counts, own like, media unlocked or not. */
    private static JsonObject item(Store s, JsonObject t, JsonObject viewer) {
        JsonObject d = new JsonObject();
        for (String key : new String[]{"track_id", "user_id", "content", "poi", "location", "coordinate", "time", "view_count"}) {
            if (t.has(key)) d.add(key, t.get(key));
        }
        JsonObject author = s.user(t.get("user_id").getAsInt());
        for (String key : new String[]{"avatar", "age", "sex"}) {
            d.add(key, author.get(key));
        }
        d.add("user_name", author.get("nick_name"));
        d.addProperty("like_num", t.getAsJsonArray("likes").size());
        d.addProperty("comment_num", t.getAsJsonArray("comments").size());
        d.addProperty("reward_num", t.getAsJsonArray("rewards").size());
        d.addProperty("is_like", t.getAsJsonArray("likes").contains(viewer.get("user_id")) ? 1 : 0);
        int unlock = uid(viewer) == uid(author) || t.getAsJsonArray("rewards").contains(viewer.get("user_id")) ? 1 : 0;
        if (t.has("images")) {
            JsonArray images = t.getAsJsonArray("images").deepCopy();
            for (JsonElement e : images) e.getAsJsonObject().addProperty("unlock", unlock);
            d.add("images", images);
        }
        if (t.has("video")) {
            JsonObject video = t.getAsJsonObject("video").deepCopy();
            video.addProperty("unlock", unlock);
            d.add("video", video);
        }
        return d;
    }

    /** The users as the like and reward rows show them, each once. */
    private static JsonArray users(Store s, JsonArray ids) {
        JsonArray list = new JsonArray();
        JsonArray seen = new JsonArray();
        for (JsonElement id : ids) {
            if (seen.contains(id)) continue;
            seen.add(id);
            JsonObject u = new JsonObject();
            u.add("user_id", id);
            u.add("avatar", s.user(id.getAsInt()).get("avatar"));
            list.add(u);
        }
        return list;
    }

    static JsonObject detail(ApiServer.Req r) {
        JsonObject t = track(r);
        t.addProperty("view_count", t.has("view_count") ? t.get("view_count").getAsInt() + 1 : 1);
        JsonObject d = item(r.store, t, r.user);
        JsonArray comments = new JsonArray();
        for (JsonElement e : t.getAsJsonArray("comments")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            JsonObject u = r.store.user(c.get("user_id").getAsInt());
            c.add("user_name", u.get("nick_name"));
            for (String key : new String[]{"avatar", "sex", "age"}) c.add(key, u.get(key));
            comments.add(c);
        }
        d.add("comment_list", comments);
        d.add("like_list", users(r.store, t.getAsJsonArray("likes")));
        d.add("reward_list", users(r.store, t.getAsJsonArray("rewards")));
        int commented = 0;
        for (JsonElement e : comments) commented |= e.getAsJsonObject().get("user_id").getAsInt() == uid(r.user) ? 1 : 0;
        d.addProperty("is_comment", commented);
        d.addProperty("is_reward", t.getAsJsonArray("rewards").contains(r.user.get("user_id")) ? 1 : 0);
        d.addProperty("is_follow", ProfileApi.follows(r.user, t.get("user_id").getAsInt()) ? 1 : 0);
        JsonObject author = r.store.user(t.get("user_id").getAsInt());
        d.add("netease_accid", author.get("netease_accid"));
        d.add("netease_name", author.get("netease_name"));
        return d;
    }

    /** status above 0 likes, 0 or -1 takes the like back. */
    static JsonElement like(ApiServer.Req r) {
        JsonObject t = track(r);
        JsonArray likes = t.getAsJsonArray("likes");
        boolean liked = likes.remove(r.user.get("user_id"));
        if (r.integer("status", 0) > 0) {
            likes.add(r.user.get("user_id"));
            if (!liked) tellAuthor(r, t, 1, "赞了你的动态");
        }
        return null;
    }

    /** An interactive message to the post's author of another user's like (1), comment (2) or gift (3). */
    private static void tellAuthor(ApiServer.Req r, JsonObject t, int fromType, String title) {
        JsonObject author = r.store.user(t.get("user_id").getAsInt());
        if (author == null || author == r.user) return;
        JsonArray images = t.has("images") ? t.getAsJsonArray("images") : new JsonArray();
        String image = t.has("video") ? t.getAsJsonObject("video").get("cover_url").getAsString()
                : images.size() > 0 ? images.get(0).getAsJsonObject().get("url").getAsString() : "";
        ProfileApi.addMessage(r.store, author, r.user, fromType, t.get("track_id").getAsInt(), title, image);
    }

    /** A comment, or with parent_id a reply to one; answers its comment_id. */
    static JsonObject reply(ApiServer.Req r) {
        JsonObject t = track(r);
        String content = r.str("content").trim();
        if (content.isEmpty()) throw new ApiServer.Fail("请输入评论内容");
        JsonObject c = new JsonObject();
        c.addProperty("comment_id", nextId(r.store, "comment_id"));
        c.add("user_id", r.user.get("user_id"));
        c.addProperty("content", content);
        c.addProperty("time", System.currentTimeMillis() / 1000);
        c.addProperty("parent_id", r.integer("parent_id", 0));
        for (JsonElement e : t.getAsJsonArray("comments")) {
            JsonObject parent = e.getAsJsonObject();
            if (parent.get("comment_id").getAsInt() == r.integer("parent_id", 0)) {
                c.add("parent_user_id", parent.get("user_id"));
                c.add("parent_user_name", r.store.user(parent.get("user_id").getAsInt()).get("nick_name"));
            }
        }
        if (c.get("parent_id").getAsInt() != 0 && !c.has("parent_user_id")) throw new ApiServer.Fail("评论不存在");
        t.getAsJsonArray("comments").add(c);
        tellAuthor(r, t, 2, "评论了你的动态：" + content);
        JsonObject d = new JsonObject();
        d.add("comment_id", c.get("comment_id"));
        return d;
    }

    static JsonElement delete(ApiServer.Req r) {
        JsonObject t = track(r);
        if (t.get("user_id").getAsInt() != uid(r.user)) throw new ApiServer.Fail("只能删除自己的动态");
        r.store.seed.getAsJsonArray("tracks").remove(t);
        return null;
    }

    /** Plain fields poi, location, coordinate, content; files images[0..] or video_cover, video (+video_attr). */
    static JsonObject addNew(ApiServer.Req r) throws Exception {
        JsonObject t = new JsonObject();
        t.addProperty("track_id", nextId(r.store, "track_id"));
        t.add("user_id", r.user.get("user_id"));
        for (String key : new String[]{"content", "poi", "location", "coordinate"}) {
            t.addProperty(key, r.str(key));
        }
        t.addProperty("time", System.currentTimeMillis() / 1000);
        t.addProperty("view_count", 0);
        if (r.file("video") != null) {
            if (r.file("video_cover") == null) throw new ApiServer.Fail("请上传视频封面");
            JsonObject video = new JsonObject();
            video.addProperty("url", r.file("video"));
            video.addProperty("cover_url", r.file("video_cover"));
            String attr = r.str("video_attr");
            video.addProperty("resolution", attr.isEmpty() ? "" : new JsonParser().parse(attr).getAsJsonObject().get("resolution").getAsString());
            video.addProperty("is_private", 0);
            t.add("video", video);
        } else {
            JsonArray images = new JsonArray();
            for (int i = 0; r.file("images[" + i + "]") != null; i++) {
                String url = r.file("images[" + i + "]");
                BufferedImage img = ImageIO.read(new ByteArrayInputStream(r.store.file(url.substring(url.lastIndexOf('/') + 1))));
                if (img == null) throw new ApiServer.Fail("图片格式不支持");
                JsonObject image = new JsonObject();
                image.addProperty("url", url);
                image.addProperty("width", img.getWidth());
                image.addProperty("height", img.getHeight());
                image.addProperty("is_private", 0);
                images.add(image);
            }
            if (images.size() == 0 && t.get("content").getAsString().trim().isEmpty()) throw new ApiServer.Fail("请输入内容或选择图片");
            t.add("images", images);
        }
        for (String key : new String[]{"likes", "comments", "rewards"}) t.add(key, new JsonArray());
        r.store.seed.getAsJsonArray("tracks").add(t);
        JsonObject d = new JsonObject();
        d.addProperty("track_id", String.valueOf(t.get("track_id").getAsInt()));
        return d;
    }

    /**
     * A gift from the caller to to_user_id, on track_id when given: the gift's coins leave the
     * sender (too few: refused), its mibill reaches the receiver, the post counts the reward.
     */
    static JsonObject reward(ApiServer.Req r) {
        JsonObject to = r.store.user(r.integer("to_user_id", -1));
        if (to == null) throw new ApiServer.Fail("用户不存在");
        JsonObject gift = r.store.seedItem("gifts", "gift_id", r.str("gift_id"));
        if (gift == null) throw new ApiServer.Fail("礼物不存在");
        JsonObject t = r.str("track_id").isEmpty() ? null : track(r);
        BigDecimal coins = new BigDecimal(gift.get("coins").getAsString());
        BigDecimal left = WalletApi.money(r.user, "left_coins");
        if (left.compareTo(coins) < 0) throw new ApiServer.Fail("余额不足，请先充值");
        r.user.addProperty("left_coins", WalletApi.text(left.subtract(coins)));
        to.addProperty("left_mibill", WalletApi.text(WalletApi.money(to, "left_mibill").add(new BigDecimal(gift.get("mibill").getAsString()))));
        String name = gift.get("gift_name").getAsString();
        r.store.addFundRecord(uid(r.user), 102, "-" + WalletApi.text(coins) + "金币", "送出礼物 " + name, "已完成");
        r.store.addFundRecord(uid(to), 101, "+" + gift.get("mibill").getAsString() + "元", "收到礼物 " + name, "已完成");
        if (t != null) {
            t.getAsJsonArray("rewards").add(r.user.get("user_id"));
            tellAuthor(r, t, 3, "给你的动态送了" + name);
        }
        JsonObject d = new JsonObject();
        d.addProperty("left_coins", WalletApi.money(r.user, "left_coins").intValue());
        return d;
    }
}
