// Stand-in for the app's API server: its in-memory state (users, tokens, SMS codes, files), seeded
// from seed.json beside this file.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Server state. The seed is read from the file named by -Dapiserver.seed, by default
 * stubs/server/apiserver/seed.json relative to the working directory (/work/main under Maven);
 * "{base}" in it becomes the server's base URL. Callers hold the lock of this object.
 */
public class Store {
    public static final long TOKEN_LIFETIME_MS = 7L * 24 * 3600 * 1000;

    public final String baseUrl;
    /** The seed's lists (gifts, professions, interests, pay_items, config, reg_info, new_user). */
    public final JsonObject seed;
    public final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    public final Map<String, String> smsCodes = new HashMap<>();
    public final Random random = new SecureRandom();
    private final Map<String, Long> tokenExpiry = new HashMap<>();
    private final Map<String, Integer> tokenUser = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private int nextUserId = 1;

    Store(String baseUrl) throws Exception {
        this.baseUrl = baseUrl;
        String text = new String(Files.readAllBytes(Paths.get(
                System.getProperty("apiserver.seed", "stubs/server/apiserver/seed.json"))), StandardCharsets.UTF_8);
        seed = new JsonParser().parse(text.replace("{base}", baseUrl)).getAsJsonObject();
        for (JsonElement e : seed.remove("users").getAsJsonArray()) {
            JsonObject u = e.getAsJsonObject();
            int id = u.get("user_id").getAsInt();
            users.put(id, u);
            nextUserId = Math.max(nextUserId, id + 1);
        }
        if (seed.has("fund_records")) {
            for (JsonElement e : seed.remove("fund_records").getAsJsonArray()) fundRecords.add(e.getAsJsonObject());
        }
        if (seed.has("files")) {
            for (Map.Entry<String, JsonElement> e : seed.remove("files").getAsJsonObject().entrySet()) {
                files.put(e.getKey(), e.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    /** Money movements of all users, oldest first: WalletApi answers /funds/recordlist from them. */
    public final java.util.List<JsonObject> fundRecords = new java.util.ArrayList<>();
    /** Recharge orders by order number (WalletApi). */
    public final Map<String, JsonObject> orders = new LinkedHashMap<>();

    /**
     * Adds a record of the user's money: tradingType 101 income, 102 spend, 103 recharge, 3 withdraw;
     * amount as shown (e.g. "-10金币", "+5元"); status e.g. "已完成".
     */
    public JsonObject addFundRecord(int userId, int tradingType, String amount, String desc, String status) {
        JsonObject r = new JsonObject();
        r.addProperty("id", fundRecords.size() + 1);
        r.addProperty("user_id", userId);
        r.addProperty("trading_type", tradingType);
        r.addProperty("amount", amount);
        r.addProperty("trading_desc", desc);
        r.addProperty("trading_status", status);
        r.addProperty("trading_time", now());
        fundRecords.add(r);
        return r;
    }

    /** The time as records show it. */
    public static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date());
    }

    public JsonObject user(int id) {
        return users.get(id);
    }

    /** The first user whose field has the value, or null. */
    public JsonObject findUser(String field, String value) {
        for (JsonObject u : users.values()) {
            if (u.has(field) && !u.get(field).isJsonNull() && value.equals(u.get(field).getAsString())) return u;
        }
        return null;
    }

    /** A new user built on the seed's new_user template, with a fresh id. */
    public JsonObject newUser(String userType) {
        JsonObject u = seed.getAsJsonObject("new_user").deepCopy();
        int id = nextUserId++;
        u.addProperty("user_id", id);
        u.addProperty("uid", String.valueOf(100000 + id));
        u.addProperty("user_type", userType);
        u.addProperty("netease_accid", "vchat" + id);
        users.put(id, u);
        return u;
    }

    public String issueToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokenUser.put(token, user.get("user_id").getAsInt());
        tokenExpiry.put(token, System.currentTimeMillis() + TOKEN_LIFETIME_MS);
        return token;
    }

    /** The user of a valid token; null for a missing, unknown or expired one. */
    public JsonObject userForToken(String token) {
        Long expiry = token == null ? null : tokenExpiry.get(token);
        if (expiry == null || expiry < System.currentTimeMillis()) return null;
        return users.get(tokenUser.get(token));
    }

    public void expireTokens() {
        for (Map.Entry<String, Long> e : tokenExpiry.entrySet()) {
            e.setValue(System.currentTimeMillis() - 1);
        }
    }

    public static boolean isMobile(String mobile) {
        return mobile != null && mobile.matches("1\\d{10}");
    }

    /** Makes, keeps and logs a random 4-6 digit code for the mobile. */
    public String sendCode(String mobile) {
        int length = 4 + random.nextInt(3);
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < length; i++) code.append(random.nextInt(10));
        smsCodes.put(mobile, code.toString());
        System.out.println("[apiserver] SMS code for " + mobile + ": " + code);
        return code.toString();
    }

    public boolean checkCode(String mobile, String code) {
        return !code.isEmpty() && code.equals(smsCodes.get(mobile));
    }

    /** Keeps the bytes and answers their URL under /files/. */
    public String saveFile(String originalName, byte[] data) {
        int dot = originalName.lastIndexOf('.');
        String name = UUID.randomUUID().toString().replace("-", "") + (dot < 0 ? "" : originalName.substring(dot));
        files.put(name, data);
        return baseUrl + "/files/" + name;
    }

    /** Stored bytes; names starting with "seed_" that end in .png get a one-colour picture. */
    public byte[] file(String name) throws Exception {
        byte[] data = files.get(name);
        if (data == null && name.startsWith("seed_") && name.endsWith(".png")) {
            BufferedImage img = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
            Color c = Color.getHSBColor((name.hashCode() & 0xffff) / 65536f, 0.6f, 0.45f);
            for (int x = 0; x < 200; x++) {
                for (int y = 0; y < 200; y++) img.setRGB(x, y, c.getRGB());
            }
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ImageIO.write(img, "png", bos);
            data = bos.toByteArray();
            files.put(name, data);
        }
        return data;
    }

    /** A random element of the array, as text. */
    public String pick(JsonArray list) {
        return list.get(random.nextInt(list.size())).getAsString();
    }

    /** Looks an item up in a seed list by an id field. */
    public JsonObject seedItem(String list, String idField, String id) {
        for (JsonElement e : seed.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(idField).getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }
}
