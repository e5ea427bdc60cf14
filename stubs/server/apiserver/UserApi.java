// Stand-in for the app's API server: the /user/* paths of log-in and sign-up.
package apiserver;

import com.google.gson.JsonObject;

import java.util.Calendar;

public class UserApi {
    static void register(ApiServer server) {
        server.route("/user/login", UserApi::login);
        server.route("/user/reg", UserApi::reg);
        server.route("/user/getreginfo", UserApi::getRegInfo);
        server.route("/user/updmobile", UserApi::updateMobile);
    }

    /** Guest log-in when no mobile is sent and no code; else an SMS log-in ("0" as user_id for a new mobile). */
    static JsonObject login(ApiServer.Req r) {
        Store s = r.store;
        String mobile = r.str("mobile");
        String device = r.str("device_code");
        if (!r.params.has("mobile") && r.str("sms_code").isEmpty()) {
            JsonObject u = null;
            for (JsonObject o : s.users.values()) {
                if (!device.isEmpty() && device.equals(o.get("device_code").getAsString())
                        && o.get("mobile").getAsString().isEmpty()) u = o;
            }
            if (u == null) {
                String sex = String.valueOf(1 + s.random.nextInt(2));
                u = profile(s, s.newUser("1"), "游客" + (1000 + s.random.nextInt(9000)), sex,
                        s.pick(s.seed.getAsJsonObject("reg_info").getAsJsonArray("avatars_" + sex)), "", "");
                u.addProperty("device_code", device);
            }
            return answer(s, u);
        }
        if (!Store.isMobile(mobile)) throw new ApiServer.Fail("请输入正确的手机号");
        if (!s.checkCode(mobile, r.str("sms_code"))) throw new ApiServer.Fail("验证码错误");
        JsonObject u = s.findUser("mobile", mobile);
        if (u == null) {
            JsonObject d = new JsonObject();
            d.addProperty("mobile", mobile);
            d.addProperty("user_id", "0");
            d.addProperty("user_type", "1");
            return d;
        }
        u.addProperty("device_code", device);
        return answer(s, u);
    }

    /**
     * Sign-up of a new mobile with its SMS code (RegisterRequest); with a valid access_token and no
     * code (FillPersonalInfoActivity's plain variant with true_name, birth_day, profession_id,
     * password) the signed-in user completes its own profile, binding the mobile if one is given.
     * sex is "1" male or "2" female; the avatar is the file part "avatar", else avatar_url, else a
     * suggested one.
     */
    static JsonObject reg(ApiServer.Req r) {
        Store s = r.store;
        String mobile = r.str("mobile");
        boolean ownProfile = r.user != null && r.str("sms_code").isEmpty();
        if (!(ownProfile && mobile.isEmpty()) && !Store.isMobile(mobile)) throw new ApiServer.Fail("请输入正确的手机号");
        if (!ownProfile && !s.checkCode(mobile, r.str("sms_code"))) throw new ApiServer.Fail("验证码错误");
        JsonObject holder = mobile.isEmpty() ? null : s.findUser("mobile", mobile);
        if (holder != null && !(ownProfile && holder == r.user)) throw new ApiServer.Fail("该手机号已注册");
        String name = r.str("username").isEmpty() ? r.str("true_name") : r.str("username");
        if (name.trim().isEmpty()) throw new ApiServer.Fail("请输入昵称");
        String sex = r.str("sex");
        if (!sex.equals("1") && !sex.equals("2")) throw new ApiServer.Fail("请选择性别");
        String avatar = r.file("avatar") != null ? r.file("avatar") : r.str("avatar_url");
        if (avatar.isEmpty()) {
            avatar = s.pick(s.seed.getAsJsonObject("reg_info").getAsJsonArray("avatars_" + sex));
        }
        JsonObject u = profile(s, ownProfile ? r.user : s.newUser("1"), name, sex, avatar, r.str("birth_day"),
                r.str("profession_id"));
        u.addProperty("mobile", mobile);
        u.addProperty("device_code", r.str("device_code"));
        if (!r.str("password").isEmpty()) u.addProperty("password", r.str("password"));
        u.addProperty("from_channel", r.str("from_channel"));
        u.addProperty("extend_txt", r.str("extend_txt"));
        JsonObject d = answer(s, u);
        d.addProperty("avatar_url", avatar);
        return d;
    }

    /** Fills the profile fields of a new user; age from a "yyyy-MM-dd" birth_day, else random. */
    static JsonObject profile(Store s, JsonObject u, String name, String sex, String avatar, String birthDay,
                              String professionId) {
        u.addProperty("nick_name", name);
        u.addProperty("username", name);
        u.addProperty("true_name", name);
        u.addProperty("netease_name", name);
        u.addProperty("sex", sex);
        u.addProperty("avatar", avatar);
        int age = 18 + s.random.nextInt(13);
        if (birthDay.matches("\\d{4}-\\d{1,2}-\\d{1,2}")) {
            age = Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(birthDay.substring(0, 4));
        } else {
            birthDay = (Calendar.getInstance().get(Calendar.YEAR) - age) + "-01-01";
        }
        u.addProperty("age", String.valueOf(age));
        u.addProperty("birth_day", birthDay);
        JsonObject profession = s.seedItem("professions", "profession_id", professionId);
        if (profession != null) {
            u.addProperty("profession_id", professionId);
            u.addProperty("profession_name", profession.get("name").getAsString());
        }
        return u;
    }

    /** The log-in answer, with a fresh token. */
    static JsonObject answer(Store s, JsonObject u) {
        JsonObject d = new JsonObject();
        d.addProperty("mobile", u.get("mobile").getAsString());
        d.addProperty("user_id", u.get("user_id").getAsString());
        d.addProperty("access_token", s.issueToken(u));
        d.addProperty("user_type", u.get("user_type").getAsString());
        return d;
    }

    /** Suggested avatars and names: _1 male, _2 female. */
    static JsonObject getRegInfo(ApiServer.Req r) {
        JsonObject info = r.store.seed.getAsJsonObject("reg_info");
        JsonObject d = new JsonObject();
        for (String sex : new String[]{"1", "2"}) {
            d.addProperty("avatar_url_" + sex, r.store.pick(info.getAsJsonArray("avatars_" + sex)));
            d.addProperty("username_" + sex, r.store.pick(info.getAsJsonArray("names_" + sex)));
        }
        return d;
    }

    /** Binds the signed-in user to a new mobile checked by its code; a fresh token comes back. */
    static JsonObject updateMobile(ApiServer.Req r) {
        Store s = r.store;
        String mobile = r.str("mobile");
        if (!Store.isMobile(mobile)) throw new ApiServer.Fail("请输入正确的手机号");
        if (!s.checkCode(mobile, r.str("code"))) throw new ApiServer.Fail("验证码错误");
        JsonObject other = s.findUser("mobile", mobile);
        if (other != null && other != r.user) throw new ApiServer.Fail("该手机号已注册");
        r.user.addProperty("mobile", mobile);
        JsonObject d = new JsonObject();
        d.addProperty("access_token", s.issueToken(r.user));
        d.addProperty("access_token_lefttime", String.valueOf(Store.TOKEN_LIFETIME_MS / 1000));
        return d;
    }
}
