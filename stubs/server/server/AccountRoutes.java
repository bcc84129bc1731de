package server;

import com.google.gson.JsonObject;

import static server.Store.num;
import static server.Store.str;

/**
 * Stand-in for the app's server, account and system area: tourist tokens, device login, SMS codes,
 * code/password/third-party login, registration, password and account changes, platform bindings,
 * service config and the app update check/download.
 */
final class AccountRoutes implements Router.Area {

    @Override
    public void register(Router r) {
        r.get("system/guesstoken", q -> {
            Store.Session session = store(q).newSession(Store.TOURIST);
            JsonObject data = new JsonObject();
            data.addProperty("userId", String.valueOf(Store.TOURIST));
            data.addProperty("token", session.token);
            data.addProperty("authCode", session.token);
            data.addProperty("publicKey", session.publicKey);
            return Reply.ok(data);
        });

        // The user last signed in on this device gets a fresh token; other devices a tourist one.
        r.post("user/app/defaultLogin", q -> {
            Store s = store(q);
            JsonObject u = s.find("users", "userId", s.deviceUser(q.str("deviceId")));
            if (u != null) {
                return Reply.ok(Views.login(s, u, s.newSession(num(u, "userId"))));
            }
            Store.Session session = s.newSession(Store.TOURIST);
            JsonObject data = new JsonObject();
            data.addProperty("userId", Store.TOURIST);
            data.addProperty("nickName", "游客");
            data.addProperty("authCode", session.token);
            data.addProperty("token", session.token);
            data.addProperty("publicKey", session.publicKey);
            return Reply.ok(data);
        });

        r.get("system/sendcode", q -> {
            String phone = phone(q, "mobileNo");
            store(q).sendCode(phone, (int) q.num("type", 1));
            return Reply.ok("验证码已发送", null);
        });

        r.post("user/app/noteLogin", q -> {
            Store s = store(q);
            String phone = phone(q, "mobileNo");
            code(s, phone, q.str("verifyCode"));
            JsonObject u = s.find("users", "mobileNo", phone);
            if (u == null) {
                u = newUser(s, phone, null);
            }
            return signIn(s, u, q.str("deviceId"));
        });

        r.post("user/app/login", q -> {
            Store s = store(q);
            String account = q.need("account", "请输入账号");
            String password = q.need("password", "请输入密码");
            JsonObject u = s.find("users", "mobileNo", account);
            if (u == null) {
                u = s.find("users", "userName", account);
            }
            if (u == null || str(u, "password") == null || !password.equalsIgnoreCase(str(u, "password"))) {
                return Reply.error(Reply.PASSWORD, "账号或密码错误");
            }
            return signIn(s, u, q.str("deviceId"));
        });

        r.post("user/app/verifyforother", q -> {
            Store s = store(q);
            String openId = q.need("openId", "缺少openId");
            String platform = platform(q.str("plateForm", q.str("platform")));
            JsonObject u = s.find("users", platform + "OpenId", openId);
            if (u == null) {
                return Reply.error(Reply.UNBOUND, "该账号尚未绑定手机号，请先绑定");
            }
            return signIn(s, u, q.str("deviceId"));
        });

        // Bind a phone to a third-party account: the phone's user (or a new one) gets the openId.
        r.post("user/app/register_v2", q -> {
            Store s = store(q);
            String phone = phone(q, "mobileNo");
            code(s, phone, q.str("verifyCode"));
            String platform = platform(q.str("platform"));
            String openId = q.need("openId", "缺少openId");
            JsonObject owner = s.find("users", platform + "OpenId", openId);
            JsonObject u = s.find("users", "mobileNo", phone);
            if (owner != null && owner != u) {
                return Reply.error(Reply.USER, "该第三方账号已绑定其他手机号");
            }
            if (u == null) {
                u = newUser(s, phone, q.str("nickname"));
                if (q.str("userIcon") != null && !q.str("userIcon").isEmpty()) {
                    u.addProperty("userIcon", q.str("userIcon"));
                }
            }
            u.addProperty(platform + "OpenId", openId);
            u.addProperty(platform + "Nickname", q.str("nickname", ""));
            return signIn(s, u, q.str("deviceId"));
        });

        r.post("user/app/register", q -> {
            Store s = store(q);
            String phone = phone(q, "mobileNo");
            String password = q.need("userPwd", "请输入密码");
            code(s, phone, q.str("verifyCode"));
            if (s.find("users", "mobileNo", phone) != null) {
                return Reply.error(Reply.USER, "该手机号已注册");
            }
            JsonObject u = newUser(s, phone, q.str("nickname"));
            u.addProperty("password", password.toLowerCase());
            String platform = q.str("platform");
            if (platform != null && !platform.isEmpty() && q.str("openId") != null) {
                u.addProperty(platform(platform) + "OpenId", q.str("openId"));
            }
            return Reply.ok("注册成功", null);
        });

        // Reset a forgotten password with a code sent to the phone.
        r.post("user/app/modifypassword", q -> {
            Store s = store(q);
            String phone = phone(q, "mobileNo");
            String password = q.need("newUserPwd", "请输入新密码");
            code(s, phone, q.str("verifyCode"));
            JsonObject u = Reply.found(s.find("users", "mobileNo", phone), "该手机号未注册");
            u.addProperty("password", password.toLowerCase());
            s.dropSessions(num(u, "userId"));
            return Reply.ok("密码修改成功", null);
        });

        r.memberPost("restful/usercenter/app/modifypassword", q -> {
            Store s = store(q);
            String old = q.need("userPwd", "请输入原密码");
            String password = q.need("newUserPwd", "请输入新密码");
            if (str(q.user, "password") != null && !old.equalsIgnoreCase(str(q.user, "password"))) {
                return Reply.error(Reply.PASSWORD, "原密码错误");
            }
            code(s, str(q.user, "mobileNo"), q.str("verifyCode"));
            q.user.addProperty("password", password.toLowerCase());
            s.dropSessions(q.userId());
            return Reply.ok("密码修改成功", null);
        });

        // Phone, e-mail or account name change; the code goes to the current phone.
        r.memberPost("restful/usercenter/modifypassword", q -> {
            Store s = store(q);
            String code = q.need("verifyCode", "请输入验证码");
            if (q.str("mobileNo") != null) {
                String phone = phone(q, "mobileNo");
                String pwd = q.str("userPwd");
                if (str(q.user, "password") != null && (pwd == null || !pwd.equalsIgnoreCase(str(q.user, "password")))) {
                    return Reply.error(Reply.PASSWORD, "原密码错误");
                }
                JsonObject other = s.find("users", "mobileNo", phone);
                Reply.check(other == null || other == q.user, "该手机号已被使用");
                code(s, str(q.user, "mobileNo"), code);
                q.user.addProperty("mobileNo", phone);
            } else if (q.str("email") != null) {
                String email = q.need("email", "请输入邮箱");
                Reply.check(email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"), "输入的邮箱格式不正确");
                code(s, str(q.user, "mobileNo"), code);
                q.user.addProperty("email", email);
            } else {
                String name = q.need("userName", "请输入新账号");
                JsonObject other = s.find("users", "userName", name);
                Reply.check(other == null || other == q.user, "该账号已被使用");
                code(s, str(q.user, "mobileNo"), code);
                q.user.addProperty("userName", name);
            }
            return Reply.ok("修改成功", null);
        });

        r.memberPost("restful/usercenter/app/bindPlatform", q -> {
            Store s = store(q);
            String platform = platform(q.need("platform", "缺少platform"));
            String openId = q.need("openId", "缺少openId");
            JsonObject owner = s.find("users", platform + "OpenId", openId);
            Reply.check(owner == null || owner == q.user, "该第三方账号已绑定其他用户");
            q.user.addProperty(platform + "OpenId", openId);
            q.user.addProperty(platform + "Nickname", q.str("nickname", ""));
            return Reply.ok("绑定成功", null);
        });

        r.memberPost("restful/usercenter/app/cancelPlatform", q -> {
            String platform = platform(q.need("platform", "缺少platform"));
            Reply.check(str(q.user, platform + "OpenId") != null && !str(q.user, platform + "OpenId").isEmpty(), "尚未绑定");
            q.user.addProperty(platform + "OpenId", "");
            q.user.addProperty(platform + "Nickname", "");
            return Reply.ok("解除绑定成功", null);
        });

        // Older binding form: wxOpenId or wbOpenId.
        r.memberPost("restful/usercenter/bindings", q -> {
            Store s = store(q);
            String platform = q.str("wxOpenId") != null ? "wx" : "wb";
            String openId = q.need(platform + "OpenId", "缺少openId");
            JsonObject owner = s.find("users", platform + "OpenId", openId);
            Reply.check(owner == null || owner == q.user, "该第三方账号已绑定其他用户");
            q.user.addProperty(platform + "OpenId", openId);
            return Reply.ok("绑定成功", null);
        });

        r.get("system/serviceConfig", q -> Reply.ok(store(q).settings().getAsJsonObject("serviceConfig")));

        r.get("system/checkupgrade", q -> {
            JsonObject latest = latest(store(q));
            long mine = q.num("versionNo", 0);
            return Reply.ok(num(latest, "versionNo") > mine ? "发现新版本" : "已是最新版本", latest);
        });

        r.get("system/versionupgrade", q -> {
            JsonObject latest = latest(store(q));
            byte[] apk = new byte[(int) Math.max(num(latest, "fileSize"), 1)];
            byte[] head = ("PK stand-in package " + str(latest, "appVersion")).getBytes("UTF-8");
            System.arraycopy(head, 0, apk, 0, Math.min(head.length, apk.length));
            return Reply.bytes(apk, "application/vnd.android.package-archive");
        });
    }

    // ---------------------------------------------------------------- helpers

    static Store store(Req q) {
        return q.store;
    }

    static String phone(Req q, String field) {
        String phone = q.need(field, "请输入手机号");
        if (!phone.matches("1\\d{10}")) {
            throw Reply.fail(Reply.USER, "手机号不正确");
        }
        return phone;
    }

    static void code(Store s, String phone, String code) {
        if (code == null || code.trim().isEmpty()) {
            throw Reply.fail(Reply.USER, "请输入验证码");
        }
        if (!s.useCode(phone, code)) {
            throw Reply.fail(Reply.USER, "验证码错误或已过期");
        }
    }

    /** "wx", "wb" or "qq" (also accepts the SDK names). */
    static String platform(String p) {
        if (p == null) {
            throw Reply.fail("缺少platform");
        }
        String x = p.toLowerCase();
        if (x.startsWith("wx") || x.startsWith("wei")) {
            return "wx";
        }
        if (x.startsWith("wb") || x.startsWith("sina")) {
            return "wb";
        }
        if (x.startsWith("qq")) {
            return "qq";
        }
        throw Reply.fail("未知的平台：" + p);
    }

    static JsonObject newUser(Store s, String phone, String nickname) {
        JsonObject u = new JsonObject();
        u.addProperty("mobileNo", phone);
        u.addProperty("userName", phone);
        u.addProperty("nickName", nickname == null || nickname.isEmpty() ? "用户" + phone.substring(phone.length() - 4) : nickname);
        u.addProperty("userIcon", "");
        u.addProperty("inviteCode", s.randomDigits(6));
        u.addProperty("categoryCode", "");
        u.addProperty("curPoint", 0);
        u.addProperty("curJe", 0);
        u.addProperty("createDate", Store.now());
        return s.insert("users", "userId", 10001, u);
    }

    static Reply signIn(Store s, JsonObject u, String deviceId) {
        long id = num(u, "userId");
        s.rememberDevice(deviceId, id);
        return Reply.ok("登录成功", Views.login(s, u, s.newSession(id)));
    }

    static JsonObject latest(Store s) {
        JsonObject best = null;
        for (JsonObject v : s.table("versions")) {
            if (best == null || num(v, "versionNo") > num(best, "versionNo")) {
                best = v;
            }
        }
        return Reply.found(best, "没有版本信息");
    }
}
