// Stands in for the app's backend, which can't be had: accounts, SMS codes, logins (password, SMS, WeChat),
// profile changes, Alipay and withdraw-password set-up, feedback, avatar upload, the update check and Taobao auth.
package com.obdelia.grapebuy.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.obdelia.grapebuy.server.Store.map;
import static com.obdelia.grapebuy.server.Store.num;
import static com.obdelia.grapebuy.server.Store.str;

/**
 * Serves the app's account endpoints from the shared Store. register builds one instance over
 * server.store and maps each method and path to a handler. Each handler reads form fields or
 * headers from the Request, checks them, and on failure throws StubServer.ApiError with a status
 * and a message. On success it changes Store.User objects in place and returns a map built by one
 * of the bean helpers. The login-type handlers put the token from store.login(user) into that
 * bean. WeChat sign-up takes two calls: wechatAuth parks an unknown profile in
 * store.pendingWechat, and attach or newRegister later uses it and removes it, while changing a
 * withdraw password depends on validSms having set withdrawPwdUnlocked on the same User first.
 */
final class AccountRoutes {
    /**
     * The one message for every failed store.checkCode, so a wrong code and a code of the wrong
     * type cannot be told apart.
     */
    private static final String BAD_CODE = "验证码错误或已失效";

    private final Store store;

    private AccountRoutes(Store store) {
        this.store = store;
    }

    static void register(StubServer server) {
        AccountRoutes routes = new AccountRoutes(server.store);
        server.route("POST", "api/sms/send", routes::sendSms);
        server.route("POST", "api/sms/valid", routes::validSms);
        server.route("GET", "phone/exist", routes::phoneExist);
        server.route("GET", "phone/yzm/check", routes::checkCode);
        server.route("POST", "phone/login/yzm", routes::loginByCode);
        server.route("POST", "phone/bind", routes::bindPhone);
        server.route("POST", "wx/auth", routes::wechatAuth);
        server.route("POST", "user/weixin/bind", routes::bindWechat);
        server.route("GET", "inviter", routes::inviter);
        // This path reuses inviter, so it also needs a userCode and answers the public view of
        // that account, not the caller's own profile.
        server.route("POST", "api/user/getUserInfo", routes::inviter);
        server.route("POST", "api/user/login", routes::login);
        server.route("POST", "api/user/register", routes::registerAccount);
        server.route("POST", "api/user/resetPwd", routes::resetPassword);
        server.route("POST", "api/user/logout", routes::logout);
        server.route("POST", "api/user/bindDevice", routes::bindDevice);
        // userInfo takes a User rather than a Request, so this lambda first resolves the caller
        // with request.user().
        server.route("GET", "user/info/old", request -> routes.userInfo(request.user()));
        server.route("GET", "user/params", routes::userParams);
        server.route("POST", "api/user/changeNickName", routes::changeNickName);
        server.route("POST", "api/user/changePhone", routes::changePhone);
        server.route("POST", "api/user/setWechatId", routes::setWechatId);
        server.route("POST", "api/user/clearWechatId", routes::clearWechatId);
        server.route("POST", "api/user/uploadPortrait", routes::uploadPortrait);
        server.route("POST", "api/user/alipayInfoStr", routes::alipayInfo);
        server.route("POST", "api/user/bindAlipay", routes::bindAlipay);
        server.route("POST", "api/user/unbindAlipay", routes::unbindAlipay);
        // Answers store.publicKey() as is; unlike most handlers here it never calls
        // request.user().
        server.route("POST", "api/user/publicKey", request -> routes.store.publicKey());
        server.route("POST", "api/user/setWithdrawPwd", routes::setWithdrawPassword);
        server.route("GET", "taobao/auth", routes::taobaoAuthPage);
        server.route("POST", "api/user/findolduser", routes::findOldUser);
        server.route("POST", "api/user/customerService", routes::customerService);
        server.route("POST", "api/oauth/wechat/check", routes::wechatCheck);
        server.route("POST", "api/oauth/wechat/bind", routes::legacyWechatBind);
        server.route("POST", "api/oauth/wechat/inviter/bind", routes::legacyInviterBind);
        server.route("POST", "api/user/newRegister", routes::newRegister);
        server.route("POST", "api/client/feedback", routes::feedback);
        server.route("POST", "api/client/update", routes::update);
    }

    // ---- beans as the app reads them

    Map<String, Object> userInfo(Store.User user) {
        // superior is null when the account has no inviter, and superiorCode is then left empty.
        Store.User superior = store.user(user.superiorId);
        // Computed once and sent as both balance and unwithdrawn, so the two fields always carry
        // the same number.
        long balance = store.balance(user);
        return map("id", user.id, "userCode", user.userCode, "nickName", user.nickName, "phone", user.hasPhone() ? user.phone : "",
                "portrait", store.portrait(user), "portraitThumb", store.portrait(user), "regDate", user.regDate,
                "lastOnlineDate", user.lastOnlineDate, "superiorCode", superior == null ? "" : superior.userCode,
                "alipayBound", user.alipayNickname == null ? 0 : 1, "alipayNickname", user.alipayNickname == null ? "" : user.alipayNickname,
                "hasWithdrawPwd", user.withdrawPwd == null ? 0 : 1, "balance", balance, "unwithdrawn", balance,
                "totalIncome", store.totalIncome(user), "taobaoAuthStatus", user.taobaoAuthStatus,
                "showTaobaoAuthPage", user.taobaoAuthStatus == 0 ? 1 : 0, "inviteUrl", store.url("web/invite?code=" + user.userCode),
                "inService", user.wechatId == null || user.wechatId.isEmpty() ? 0 : 1, "medalType", user.medalType,
                "wechatId", user.wechatId == null ? "" : user.wechatId);
    }

    /** AccountInviter / Inviter: an account as others see it. */
    private Map<String, Object> inviterOf(Store.User user) {
        // The phone goes through Store.maskPhone because this bean shows an account to other
        // users; portrait and portraitThumb are the same URL.
        return map("id", user.id, "userCode", user.userCode, "phone", Store.maskPhone(user.phone), "nickName", user.nickName,
                "portrait", store.portrait(user), "portraitThumb", store.portrait(user));
    }

    private Map<String, Object> accountInfo(Store.User user, String token) {
        // Unlike inviterOf, this bean carries the unmasked phone and the caller's token, which is
        // null after resetPassword; inviter is a nested inviterOf bean, or null with hasInviter 0.
        Store.User superior = store.user(user.superiorId);
        return map("id", user.id, "phone", user.phone, "portrait", store.portrait(user), "portraitThumb", store.portrait(user),
                "regDate", user.regDate, "token", token, "userCode", user.userCode, "taobaoAuthStatus", user.taobaoAuthStatus,
                "showTaobaoAuthPage", user.taobaoAuthStatus == 0 ? 1 : 0, "hasInviter", superior == null ? 0 : 1,
                "inviter", superior == null ? null : inviterOf(superior));
    }

    private Map<String, Object> bindInviterBean(Store.User user, String token) {
        // The only bean here that formats regDate as a "yyyy-MM-dd HH:mm:ss" string; the others
        // pass the raw value.
        return map("id", user.id, "inviteUrl", store.url("web/invite?code=" + user.userCode), "nickName", user.nickName,
                "phone", user.phone, "portrait", store.portrait(user), "portraitThumb", store.portrait(user),
                "regDate", Store.format("yyyy-MM-dd HH:mm:ss", user.regDate), "showTaobaoAuthPage", user.taobaoAuthStatus == 0 ? 1 : 0,
                "taobaoAuthStatus", user.taobaoAuthStatus, "token", token, "userCode", user.userCode);
    }

    private Map<String, Object> bindPhoneBean(Store.User user, String token) {
        return map("token", token, "userId", user.id, "userCode", user.userCode);
    }

    private Map<String, Object> wxLogin(Store.User user, String token) {
        // When wechatAuth finds an account with no phone, token arrives empty, so the app gets ids
        // but no session.
        Store.User superior = store.user(user.superiorId);
        return map("phone", user.hasPhone() ? user.phone : "", "userId", user.id, "userCode", user.userCode,
                "superiorId", user.superiorId, "superUserCode", superior == null ? "" : superior.userCode, "token", token);
    }

    /** UserInitParams.putaoShop: the shop pages, served by this server. */
    static Map<String, Object> shopParams(Store store, Store.User user) {
        // The token is the first 32 characters of the store's signature over "shop:" plus the user
        // code, with '/' turned into '_' and '+' into '-' so it can sit in a query string. It
        // needs a signature of at least 32 characters.
        String shopToken = store.sign("shop:" + user.userCode).substring(0, 32).replace('/', '_').replace('+', '-');
        // proUrl keeps the literal {skusn} placeholder, and plusShareUrl carries the user code
        // instead of the shop token.
        return map("indexUrl", store.url("web/shop/index?token=" + shopToken), "proUrl", store.url("web/shop/pro/{skusn}?token=" + shopToken),
                "orderListUrl", store.url("web/shop/orders?token=" + shopToken), "plusListUrl", store.url("web/shop/plus?token=" + shopToken),
                "plusShareUrl", store.url("web/shop/plus?code=" + user.userCode), "shopToken", shopToken);
    }

    private String taobaoAuthUrl(Store.User user) {
        // Points at this server's own taobao/auth route, where taobaoAuthPage marks the user as
        // authorised.
        return store.url("taobao/auth?userId=" + user.id);
    }

    // ---- SMS

    private static String phone(StubServer.Request request) {
        // Required, and it must be exactly 11 digits starting with 1: 12345678901 passes, while
        // the 10-digit 1234567890 is rejected.
        String phone = request.need("phone", "请输入手机号");
        if (!phone.matches("1\\d{10}")) {
            throw new StubServer.ApiError(400, "手机号格式错误");
        }
        return phone;
    }

    private Object sendSms(StubServer.Request request) {
        String phone = phone(request);
        String type = request.need("type", "缺少验证码类型");
        // Only these two types check the account table: resetPwd needs a registered number, and
        // changePhone needs one no account holds. Any other type sends without a check.
        if (type.equals("resetPwd") && store.userByPhone(phone) == null) {
            throw new StubServer.ApiError(400, "该手机号未注册");
        }
        if (type.equals("changePhone") && store.userByPhone(phone) != null) {
            throw new StubServer.ApiError(400, "该手机号已被使用");
        }
        String code = store.sendCode(phone, type);
        // With logCodes set, the code is printed to stdout so it can be read without an SMS.
        if (StubServer.logCodes) {
            System.out.println("SMS " + phone + " (" + type + "): " + code);
        }
        return request.say("验证码已发送");
    }

    /** Checks a code sent to the logged-in user's phone; a withdraw-password code unlocks setting that password. */
    private Object validSms(StubServer.Request request) {
        Store.User user = request.user();
        String type = request.need("type", "缺少验证码类型");
        // The code is checked against the caller's own stored phone, not a phone parameter, and is
        // used up (true). An account without a phone always fails here.
        if (!user.hasPhone() || !store.checkCode(user.phone, request.str("smsCode"), true, type)) {
            throw new StubServer.ApiError(400, BAD_CODE);
        }
        // A case-insensitive substring match, so both "withdrawPwd" and "setWithdrawPwd" unlock.
        // The flag stays set until setWithdrawPassword clears it.
        if (type.toLowerCase().contains("withdrawpwd")) {
            user.withdrawPwdUnlocked = true;
        }
        return request.say("验证成功");
    }

    private Object phoneExist(StubServer.Request request) {
        Store.User user = store.userByPhone(phone(request));
        // isBindWx is 1 only when the account exists and already has a unionId.
        return map("isExist", user == null ? 0 : 1, "isBindWx", user != null && user.unionId != null ? 1 : 0);
    }

    /** Tells whether the code is right without using it up (phone/login/yzm or phone/bind follow with it). */
    private Object checkCode(StubServer.Request request) {
        String phone = phone(request);
        Store.User user = store.userByPhone(phone);
        // false leaves the code unspent for the login or bind call that follows; either a register
        // or an oauth code is accepted.
        boolean right = store.checkCode(phone, request.str("verifyCode"), false, "register", "oauth");
        return map("isRight", right ? 1 : 0, "isExist", user == null ? 0 : 1, "isBindWx", user != null && user.unionId != null ? 1 : 0);
    }

    // ---- logins

    private Object loginByCode(StubServer.Request request) {
        String phone = phone(request);
        Store.User user = store.userByPhone(phone);
        // The account is checked before the code, so an unknown number does not use up its code.
        if (user == null) {
            throw new StubServer.ApiError(400, "该手机号未注册");
        }
        if (!store.checkCode(phone, request.str("verifyCode"), true, "register", "oauth")) {
            throw new StubServer.ApiError(400, BAD_CODE);
        }
        request.say("登录成功");
        return bindPhoneBean(user, store.login(user));
    }

    private static String optional(StubServer.Request request, String name) {
        // The literal text "null" counts as absent, so a form field sent as the string null
        // behaves like a missing one.
        String value = request.str(name);
        return value.equals("null") ? "" : value;
    }

    /**
     * Gives the phone an account joined to the WeChat ids: the phone's own account, else the phone-less account
     * of that WeChat, else a new account under the superior (its nickname from the WeChat profile).
     */
    private Store.User attach(String phone, String unionId, String openId, int superiorId, String password) {
        Store.User user = store.userByPhone(phone);
        // A phone already joined to a different unionId is refused. An empty unionId, as in
        // registration, skips this check.
        if (user != null && !unionId.isEmpty() && user.unionId != null && !user.unionId.equals(unionId)) {
            throw new StubServer.ApiError(400, "该手机号已绑定其他微信");
        }
        // superiorId 0 means no inviter; any other id must name an existing account.
        if (superiorId != 0 && store.user(superiorId) == null) {
            throw new StubServer.ApiError(400, "邀请人不存在");
        }
        if (user == null) {
            Store.User holder = store.userByUnionId(unionId);
            if (holder != null && !holder.hasPhone()) {
                user = holder;
                user.phone = phone;
            } else {
                // The profile parked by wechatAuth may be missing, and the nickname then falls
                // back to "葡萄" plus the phone's last four digits, e.g. 12345678901 gives 葡萄8901.
                Map<String, String> profile = store.pendingWechat.getOrDefault(unionId, new HashMap<>());
                String nickName = profile.getOrDefault("nickName", "");
                user = store.newUser(phone, nickName.isEmpty() ? "葡萄" + phone.substring(7) : nickName, superiorId);
                // Only a newly created account notifies its superior; reusing an existing account
                // sends no notice.
                if (superiorId != 0) {
                    store.addNotice(superiorId, 3, "新成员加入", user.nickName + " 通过您的邀请码加入了团队。", "", "u" + user.id);
                }
            }
        }
        if (!unionId.isEmpty()) {
            Store.User holder = store.userByUnionId(unionId);
            // The unionId moves to the chosen account, and a different holder without a phone
            // loses it.
            if (holder != null && holder != user && !holder.hasPhone()) {
                holder.unionId = null;
            }
            user.unionId = unionId;
            String pendingOpenId = store.pendingWechat.getOrDefault(unionId, new HashMap<>()).get("openId");
            // An openId passed in wins; the parked one is used only when none was given.
            if (openId.isEmpty() && pendingOpenId != null) {
                openId = pendingOpenId;
            }
            // The parked profile is removed once used, so a later call falls back to defaults.
            store.pendingWechat.remove(unionId);
        }
        if (!openId.isEmpty()) {
            user.openId = openId;
        }
        // Sets a password only on an account that has none, so an existing password is never
        // replaced here.
        if (!password.isEmpty() && user.loginPwd == null) {
            user.loginPwd = password;
        }
        // An inviter is set only once, and never to the account itself.
        if (user.superiorId == 0 && superiorId != 0 && superiorId != user.id) {
            user.superiorId = superiorId;
        }
        return user;
    }

    private Object bindPhone(StubServer.Request request) {
        String phone = phone(request);
        String superior = optional(request, "superiorId");
        // An empty or "null" superiorId becomes 0, meaning no inviter.
        int superiorId = superior.isEmpty() ? 0 : (int) request.lng("superiorId", 0);
        // The code is used up before attach runs, so if attach then refuses (another WeChat,
        // unknown inviter), the code is already spent.
        if (!store.checkCode(phone, request.str("verifyCode"), true, "register", "oauth")) {
            throw new StubServer.ApiError(400, BAD_CODE);
        }
        // No openId is passed, so attach takes any openId parked for this unionId.
        Store.User user = attach(phone, optional(request, "unionId"), "", superiorId, request.str("pwd"));
        request.say("绑定成功");
        return bindPhoneBean(user, store.login(user));
    }

    /**
     * WeChat login: a known unionId logs in (with no token while the account has no phone); an account bound
     * earlier by openId alone is joined to the unionId and answered with code 0; an unknown WeChat gets 7777.
     */
    private Object wechatAuth(StubServer.Request request) {
        String unionId = request.need("unionId", "缺少微信unionId");
        String openId = request.str("openId");
        Store.User user = store.userByUnionId(unionId);
        if (user == null) {
            // The openId fallback matches only accounts that have never had a unionId.
            Store.User legacy = store.userByOpenId(openId);
            if (legacy != null && legacy.unionId == null) {
                // The unionId is stored before the phone check, so the join remains whichever
                // branch follows.
                legacy.unionId = unionId;
                if (legacy.hasPhone()) {
                    // The bean leaves through an ApiError with code 0 instead of the normal
                    // return.
                    throw new StubServer.ApiError(0, "微信账号已关联，登录成功", wxLogin(legacy, store.login(legacy)));
                }
                user = legacy;
            }
        }
        if (user == null) {
            Map<String, String> profile = new LinkedHashMap<>();
            // Every profile field is kept under the unionId; a repeat call for the same unknown
            // WeChat replaces the earlier profile.
            for (String name : List.of("openId", "nickName", "sex", "country", "province", "city", "headImgUrl")) {
                profile.put(name, request.str(name));
            }
            store.pendingWechat.put(unionId, profile);
            throw new StubServer.ApiError(7777, "新用户，请先填写邀请人");
        }
        // A known WeChat without a phone gets its ids but an empty token until a phone is bound.
        if (!user.hasPhone()) {
            request.say("请绑定手机号");
            return wxLogin(user, "");
        }
        request.say("登录成功");
        return wxLogin(user, store.login(user));
    }

    private Object bindWechat(StubServer.Request request) {
        Store.User user = request.user();
        String unionId = optional(request, "unionId");
        if (unionId.isEmpty()) {
            throw new StubServer.ApiError(400, "缺少微信unionId");
        }
        Store.User holder = store.userByUnionId(unionId);
        // Binding the same unionId to the same account again passes. A phone-less holder gives it
        // up, while a holder with a phone blocks the bind.
        if (holder != null && holder != user) {
            if (holder.hasPhone()) {
                throw new StubServer.ApiError(400, "该微信已绑定其他账号");
            }
            holder.unionId = null;
        }
        user.unionId = unionId;
        request.say("绑定成功");
        return map("userId", user.id, "unionId", unionId);
    }

    private Object inviter(StubServer.Request request) {
        // The lookup is by userCode, not by the caller's token, so no login is needed.
        Store.User user = store.userByCode(request.need("userCode", "请输入邀请码"));
        if (user == null) {
            throw new StubServer.ApiError(400, "邀请码不存在");
        }
        return inviterOf(user);
    }

    private Object login(StubServer.Request request) {
        Store.User user = store.userByPhone(phone(request));
        // The same message covers an unknown phone, an account with no password and a wrong
        // password. The comparison is on the plain stored string.
        if (user == null || user.loginPwd == null || !user.loginPwd.equals(request.str("loginPwd"))) {
            throw new StubServer.ApiError(400, "手机号或密码错误");
        }
        request.say("登录成功");
        return accountInfo(user, store.login(user));
    }

    private static String password(StubServer.Request request, String name) {
        String password = request.str(name);
        // The length must be 6 to 20 inclusive: 5 characters are refused and 20 pass.
        if (password.length() < 6 || password.length() > 20) {
            throw new StubServer.ApiError(400, "密码长度为6-20位");
        }
        return password;
    }

    private Object registerAccount(StubServer.Request request) {
        String phone = phone(request);
        if (store.userByPhone(phone) != null) {
            throw new StubServer.ApiError(400, "该手机号已注册");
        }
        // The order of checks is phone format, unused number, inviter code, password length, then
        // the code, so an earlier failure leaves the code unspent.
        Store.User superior = store.userByCode(request.need("superiorCode", "请输入邀请码"));
        if (superior == null) {
            throw new StubServer.ApiError(400, "邀请码不存在");
        }
        String password = password(request, "loginPwd");
        if (!store.checkCode(phone, request.str("verifyCode"), true, "register")) {
            throw new StubServer.ApiError(400, BAD_CODE);
        }
        // Empty unionId and openId make attach skip all WeChat joining.
        Store.User user = attach(phone, "", "", superior.id, password);
        request.say("注册成功");
        return accountInfo(user, store.login(user));
    }

    private Object resetPassword(StubServer.Request request) {
        String phone = phone(request);
        Store.User user = store.userByPhone(phone);
        if (user == null) {
            throw new StubServer.ApiError(400, "该手机号未注册");
        }
        String password = password(request, "loginPwd");
        if (!store.checkCode(phone, request.str("verifyCode"), true, "resetPwd")) {
            throw new StubServer.ApiError(400, BAD_CODE);
        }
        user.loginPwd = password;
        request.say("密码修改成功");
        // The token is null, so a password reset does not log the user in.
        return accountInfo(user, null);
    }

    private Object logout(StubServer.Request request) {
        // Ends the session named by the token header; the account itself is not looked up here.
        store.logout(request.header("token"));
        return request.say("已退出登录");
    }

    private Object bindDevice(StubServer.Request request) {
        // Overwrites any earlier device token, and an absent field stores an empty string.
        request.user().deviceToken = request.str("deviceToken");
        return request.say("设备已绑定");
    }

    private Object userParams(StubServer.Request request) {
        Store.User user = request.user();
        return map("taobaoAuthUrl", taobaoAuthUrl(user), "alitripUrl", store.url("web/alitrip"), "putaoShop", shopParams(store, user));
    }

    // ---- profile

    private Object changeNickName(StubServer.Request request) {
        Store.User user = request.user();
        user.nickName = request.need("nickName", "昵称不能为空");
        request.say("昵称修改成功");
        return map("id", user.id, "nickName", user.nickName);
    }

    /**
     * The caller may confirm the number it already holds, since only another account blocks it.
     * The code must be a changePhone code sent to the new number.
     */
    private Object changePhone(StubServer.Request request) {
        Store.User user = request.user();
        String phone = phone(request);
        Store.User owner = store.userByPhone(phone);
        if (owner != null && owner != user) {
            throw new StubServer.ApiError(400, "该手机号已被使用");
        }
        if (!store.checkCode(phone, request.str("verifyCode"), true, "changePhone")) {
            throw new StubServer.ApiError(400, BAD_CODE);
        }
        // The old number is simply replaced, which frees it for other accounts.
        user.phone = phone;
        request.say("手机号修改成功");
        return userInfo(user);
    }

    private Object setWechatId(StubServer.Request request) {
        request.user().wechatId = request.need("wechatId", "请输入微信号");
        return request.say("微信号设置成功");
    }

    private Object clearWechatId(StubServer.Request request) {
        request.user().wechatId = null;
        return request.say("微信号已清除");
    }

    /** Keeps the uploaded picture and makes it the user's avatar (served under img/upload/). */
    private Object uploadPortrait(StubServer.Request request) {
        Store.User user = request.user();
        StubServer.Part file = request.part("file");
        // A missing part and an empty upload both get the same message.
        if (file == null || file.bytes.length == 0) {
            throw new StubServer.ApiError(400, "请选择图片");
        }
        // The store's next id makes each upload name unique, e.g. u5-42, so an earlier file is
        // never overwritten. The name always ends in .jpg, whatever was sent.
        String name = "upload/u" + user.id + "-" + store.nextId() + ".jpg";
        store.uploads.put(name, file.bytes);
        user.portrait = "img/" + name;
        request.say("头像上传成功");
        // Answers the avatar URL from store.portrait, now built from the img/upload/ path.
        return store.portrait(user);
    }

    // ---- Alipay and withdraw password

    /** The signed string the Alipay SDK's auth step takes. */
    private Object alipayInfo(StubServer.Request request) {
        Store.User user = request.user();
        // target_id is the user code with store.now() appended directly, with no separator.
        String info = "apiname=com.alipay.account.auth&method=alipay.open.auth.sdk.code.get&biz_type=openservice"
                + "&product_id=APP_FAST_LOGIN&scope=kuaijie&auth_type=AUTHACCOUNT&target_id=" + user.userCode + store.now();
        // The signature covers only the string before sign_type, and it is URL-encoded in UTF-8
        // before it is appended.
        return info + "&sign_type=RSA2&sign=" + java.net.URLEncoder.encode(store.sign(info), StandardCharsets.UTF_8);
    }

    private Object bindAlipay(StubServer.Request request) {
        Store.User user = request.user();
        // authCode only has to be present and is never checked. The Alipay nickname is made from
        // the app nickname's first character plus "**", e.g. 葡萄8901 becomes 葡**.
        request.need("authCode", "支付宝授权失败");
        user.alipayNickname = user.nickName.substring(0, 1) + "**";
        request.say("支付宝绑定成功");
        return userInfo(user);
    }

    private Object unbindAlipay(StubServer.Request request) {
        Store.User user = request.user();
        user.alipayNickname = null;
        request.say("支付宝已解绑");
        return userInfo(user);
    }

    /** The password comes RSA-encrypted; a first password may be set at once, a change needs api/sms/valid first. */
    private Object setWithdrawPassword(StubServer.Request request) {
        Store.User user = request.user();
        // A null from decrypt and a value that is not exactly six digits get the same message.
        String password = store.decrypt(request.need("pwd", "请输入提现密码"));
        if (password == null || !password.matches("\\d{6}")) {
            throw new StubServer.ApiError(400, "提现密码须为6位数字");
        }
        // A first password needs no code. A change needs the flag set by validSms, and the flag is
        // cleared after each successful set, so every change needs a fresh code.
        if (user.withdrawPwd != null && !user.withdrawPwdUnlocked) {
            throw new StubServer.ApiError(400, "请先验证手机验证码");
        }
        user.withdrawPwd = password;
        user.withdrawPwdUnlocked = false;
        return request.say("提现密码设置成功");
    }

    /** The Taobao authorisation page (AppConfig.BASE_URL_AUTH + userId): landing here authorises the account. */
    private Object taobaoAuthPage(StubServer.Request request) {
        // No login is needed; the user comes only from the userId query value.
        Store.User user = store.user(request.lng("userId", 0));
        if (user == null) {
            return StubServer.Raw.html(404, "授权失败", "未找到该用户");
        }
        // Status 1 makes every bean report showTaobaoAuthPage 0 from then on.
        user.taobaoAuthStatus = 1;
        return StubServer.Raw.html(200, "淘宝授权成功", user.nickName + " 已完成淘宝授权，可返回应用。");
    }

    private Object findOldUser(StubServer.Request request) {
        // The phone comes from a header rather than the form. It is only trimmed, not checked by
        // the phone() format rule.
        String phone = request.header("phone");
        Store.User user = phone == null ? null : store.userByPhone(phone.trim());
        if (user == null) {
            throw new StubServer.ApiError(400, "未找到该手机号的账号");
        }
        return map("id", user.id, "userCode", user.userCode, "nickName", user.nickName, "phone", Store.maskPhone(user.phone),
                "portrait", store.portrait(user), "regDate", user.regDate, "hasPassword", user.loginPwd == null ? 0 : 1);
    }

    private Object customerService(StubServer.Request request) {
        // The answer comes from the "service" object of store.config, with the portrait resolved
        // through store.img.
        JsonObject service = store.config.getAsJsonObject("service");
        return map("portrait", store.img(str(service, "portrait")), "nickName", str(service, "nickName"), "wechatId", str(service, "wechatId"));
    }

    // ---- the earlier WeChat binding (openId and superior code)

    private int superiorByCode(StubServer.Request request, boolean needed) {
        String code = request.str("superiorCode");
        // An empty code is allowed only when needed is false. A non-empty unknown code fails even
        // then.
        if (code.isEmpty() && !needed) {
            return 0;
        }
        Store.User superior = store.userByCode(code);
        if (superior == null) {
            throw new StubServer.ApiError(400, "邀请码不存在");
        }
        return superior.id;
    }

    private Object wechatCheck(StubServer.Request request) {
        Store.User user = store.userByPhone(phone(request));
        Store.User superior = user == null ? null : store.user(user.superiorId);
        return map("exists", user == null ? 0 : 1, "superiorCode", superior == null ? "" : superior.userCode);
    }

    private Object legacyWechatBind(StubServer.Request request) {
        String phone = phone(request);
        // An inviter code is required only when the phone has no account yet.
        int superiorId = superiorByCode(request, store.userByPhone(phone) == null);
        if (!store.checkCode(phone, request.str("verifyCode"), true, "oauth", "register")) {
            throw new StubServer.ApiError(400, BAD_CODE);
        }
        // This older binding carries an openId but no unionId, so attach joins by openId only.
        Store.User user = attach(phone, "", optional(request, "openId"), superiorId, request.str("loginPwd"));
        request.say("绑定成功");
        return accountInfo(user, store.login(user));
    }

    private Object legacyInviterBind(StubServer.Request request) {
        String phone = phone(request);
        int superiorId = superiorByCode(request, store.userByPhone(phone) == null);
        if (!store.checkCode(phone, request.str("verifyCode"), true, "oauth", "register")) {
            throw new StubServer.ApiError(400, BAD_CODE);
        }
        Store.User user = attach(phone, optional(request, "unionId"), optional(request, "openId"), superiorId, "");
        request.say("绑定成功");
        return bindInviterBean(user, store.login(user));
    }

    /** A WeChat account without a phone, under the inviter of the code. */
    private Object newRegister(StubServer.Request request) {
        String unionId = optional(request, "unionId");
        String openId = optional(request, "openId");
        // The lookup is by unionId when given, else by openId. An existing account simply gets a
        // new token.
        Store.User user = unionId.isEmpty() ? store.userByOpenId(openId) : store.userByUnionId(unionId);
        if (user == null) {
            // needed is true, so a new account always has a superior and the notice below always
            // has someone to reach.
            int superiorId = superiorByCode(request, true);
            Map<String, String> profile = store.pendingWechat.getOrDefault(unionId, new HashMap<>());
            user = store.newUser("", profile.getOrDefault("nickName", "葡萄用户"), superiorId);
            user.unionId = unionId.isEmpty() ? null : unionId;
            // A missing openId falls back to the parked profile's, which may be null.
            user.openId = openId.isEmpty() ? profile.get("openId") : openId;
            store.pendingWechat.remove(unionId);
            store.addNotice(superiorId, 3, "新成员加入", user.nickName + " 通过您的邀请码加入了团队。", "", "u" + user.id);
        }
        request.say("注册成功");
        return bindInviterBean(user, store.login(user));
    }

    // ---- client

    private Object feedback(StubServer.Request request) {
        // Login is optional here; anonymous feedback is stored with userId 0.
        Store.User user = request.userOrNull();
        String content = request.str("content");
        if (content.isEmpty()) {
            throw new StubServer.ApiError(400, "反馈内容不能为空");
        }
        int images = 0;
        // Parts that carry a fileName are counted as images, and only the count is kept, not the
        // bytes.
        for (StubServer.Part part : request.parts) {
            if (part.fileName != null) {
                images++;
            }
        }
        JsonObject record = new JsonObject();
        record.addProperty("userId", user == null ? 0 : user.id);
        record.addProperty("content", content);
        record.addProperty("images", images);
        record.addProperty("time", store.now());
        store.feedback.add(record);
        return request.say("感谢您的反馈，我们会尽快处理");
    }

    /** The update check (form platform, verCode): updatable when the app is older than the latest release. */
    private Object update(StubServer.Request request) {
        JsonObject latest = store.config.getAsJsonObject("latestVersion");
        long verCode = request.lng("verCode", 0);
        // updatable compares the client's verCode with the latest one, e.g. 12 against 13 gives
        // true. A missing verCode reads as 0, so any positive latest verCode then counts as newer.
        return map("updatable", verCode < num(latest, "verCode"), "forceUpdate", Store.bool(latest, "forceUpdate"),
                "platform", request.str("platform"), "verCode", num(latest, "verCode"), "verName", str(latest, "verName"),
                "updateDesc", str(latest, "updateDesc"), "fileSize", num(latest, "fileSize"), "fileMd5", str(latest, "fileMd5"),
                "downloadUrl", store.url("web/download/grapebuy-" + str(latest, "verName") + ".apk"),
                "releaseDate", store.ago(Store.dbl(latest, "releaseDaysAgo")));
    }
}
