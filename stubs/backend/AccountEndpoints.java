/*
 * Backend replacement (see Backend): the account endpoints (login, SMS codes, registering,
 * password reset, profile changes, the live-room password) and the app's version check. The SMS
 * gateway is not rebuilt: a code is kept in the "sms_codes" table and written to the log, nothing
 * is sent.
 */
package backend;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.UUID;

class AccountEndpoints {
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(Backend backend) {
        Store store = backend.store;

        // UserApi.login: the user by name and password; each login issues a new app token.
        backend.on("api/v2/user/login", request -> {
            JsonObject user = store.find("users", "username", request.get("u_username"));
            if (user == null || !Store.text(user, "password").equals(request.get("u_password"))) {
                throw new Backend.Refusal("用户名或密码错误");
            }
            user.addProperty("apptoken", UUID.randomUUID().toString());
            return account(user);
        });

        // SystemApi.generateCode: a new code for the phone; type 1 registers a new phone, type 2
        // resets the password of a known one.
        backend.on("api/v2/system/generateCode", request -> {
            String phone = request.get("u_phone");
            boolean known = store.find("users", "mobile", phone) != null;
            if (request.getInt("u_type", 1) == 1 && known) {
                throw new Backend.Refusal("该手机号已注册");
            } else if (request.getInt("u_type", 1) == 2 && !known) {
                throw new Backend.Refusal("该手机号未注册");
            }
            store.table("sms_codes").removeAll(store.where("sms_codes", "phone", phone));
            JsonObject sms = new JsonObject();
            sms.addProperty("phone", phone);
            sms.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
            sms.addProperty("verified", false);
            store.table("sms_codes").add(sms);
            Backend.LOG.info("SMS code for " + phone + ": " + Store.text(sms, "code"));
            return new Backend.Reply(null, "验证码已发送");
        });

        // SystemApi.verifySMS: the phone's last code.
        backend.on("api/v2/system/verifySMS", request -> {
            sms(store, request).addProperty("verified", true);
            return new Backend.Reply(null, "验证成功");
        });

        // UserApi.register: a new user for a new phone, with the code it was sent (u_code).
        backend.on("api/v2/user/register", request -> {
            JsonObject sms = sms(store, request);
            String phone = request.get("u_phone");
            if (store.find("users", "mobile", phone) != null) {
                throw new Backend.Refusal("该手机号已注册");
            }
            JsonObject user = new JsonObject();
            user.addProperty("userid", store.nextId("users", "userid"));
            user.addProperty("username", phone);
            user.addProperty("mobile", phone);
            user.addProperty("password", request.get("u_password"));
            user.addProperty("passport", phone);
            user.addProperty("avatarpath", "");
            user.addProperty("note", "");
            user.addProperty("oid", 0);
            user.addProperty("oname", "");
            user.addProperty("apptoken", "");
            store.table("users").add(user);
            store.table("sms_codes").remove(sms);
            return new Backend.Reply(null, "注册成功");
        });

        // UserApi.resetPwd: a new password for a phone that passed verifySMS.
        backend.on("api/v2/user/resetPwd", request -> {
            JsonObject sms = store.find("sms_codes", "phone", request.get("u_phone"));
            JsonObject user = store.find("users", "mobile", request.get("u_phone"));
            if (sms == null || !sms.get("verified").getAsBoolean() || user == null) {
                throw new Backend.Refusal("请先验证手机号");
            }
            user.addProperty("password", request.get("u_password"));
            store.table("sms_codes").remove(sms);
            return new Backend.Reply(null, "密码已重置，请用新密码登录");
        });

        // UserApi.updateUserIcon: the uploaded image is served under upload/; the message is its address.
        backend.on("api/v2/user/updateusericon", request -> {
            JsonObject user = byToken(store, request);
            byte[] image = request.files.get("file");
            if (image == null || image.length == 0) {
                throw new Backend.Refusal("请选择头像");
            }
            String path = "upload/avatar-" + Store.text(user, "userid") + "-" + UUID.randomUUID() + ".jpg";
            backend.files.put(path, image);
            user.addProperty("avatarpath", backend.url() + path);
            return new Backend.Reply(account(user), backend.url() + path);
        });

        // UserApi.updatenick and updateNote.
        backend.on("api/v2/user/updatenick", request -> {
            JsonObject user = byToken(store, request);
            user.addProperty("passport", request.get("u_nick"));
            return new Backend.Reply(account(user), "昵称修改成功");
        });
        backend.on("api/v2/user/updatenote", request -> {
            JsonObject user = byToken(store, request);
            user.addProperty("note", request.get("note"));
            return new Backend.Reply(account(user), "签名修改成功");
        });

        // UserApi.setupLivePwd and cancelLivePwd: the user's live-room password; empty removes it.
        backend.on("api/v2/user/setLockPwd", request -> {
            JsonObject user = store.find("users", "userid", request.get("uid"));
            if (user == null) {
                throw new Backend.Refusal("用户不存在");
            }
            user.addProperty("lockpwd", request.get("lockpwd"));
            return new Backend.Reply(null, request.get("lockpwd").isEmpty() ? "直播间密码已取消" : "直播间密码已设置");
        });

        // SystemApi.checkAppVersion: the newest release for the app type.
        backend.on("api/system/checkAppVersion", request -> {
            JsonObject latest = null;
            for (JsonObject version : store.where("versions", "app_type", request.get("app_type"))) {
                if (latest == null || version.get("versionCode").getAsInt() > latest.get("versionCode").getAsInt()) {
                    latest = version;
                }
            }
            return latest;
        });
    }

    /** The phone's SMS record, when the request's code (u_code) is the one it was sent. */
    private static JsonObject sms(Store store, Backend.Request request) throws Backend.Refusal {
        JsonObject sms = store.find("sms_codes", "phone", request.get("u_phone"));
        if (sms == null || !Store.text(sms, "code").equals(request.get("u_code"))) {
            throw new Backend.Refusal("验证码错误");
        }
        return sms;
    }

    /** The user whose app token the request carries; an unknown token is refused with "APP_TOKEN:999". */
    static JsonObject byToken(Store store, Backend.Request request) throws Backend.Refusal {
        String token = request.get("apptoken");
        JsonObject user = token == null || token.isEmpty() ? null : store.find("users", "apptoken", token);
        if (user == null) {
            throw new Backend.Refusal("APP_TOKEN:999");
        }
        return user;
    }

    /** The user as the app receives it: without the passwords. */
    private static JsonObject account(JsonObject user) {
        JsonObject account = user.deepCopy();
        account.remove("password");
        account.remove("lockpwd");
        return account;
    }
}
