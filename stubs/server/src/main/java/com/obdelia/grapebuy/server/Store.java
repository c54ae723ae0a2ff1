// Stands in for the app's backend, which can't be had: the stub server's state (users, tokens, SMS codes, the RSA
// key, uploads) over the seed data in seed.json, with the lookups and sums the endpoints share.
package com.obdelia.grapebuy.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import javax.crypto.Cipher;

final class Store {
    static final long HOUR = 3_600_000L;
    static final long DAY = 24 * HOUR;
    /** Depth of a team: members down to the eighth level below a user count as that user's team. */
    static final int TEAM_DEPTH = 8;

    /** A user account; the seed fills the fields of the same names. */
    static final class User {
        int id, superiorId, medalType, taobaoAuthStatus, superRed;
        int isPlus, isShareholder, shareholderIdx, holderCount, holderBlankCount, agentLevel;
        String userCode, phone, loginPwd, nickName, portrait, unionId, openId, wechatId, alipayNickname, withdrawPwd, deviceToken;
        double regDaysAgo, onlineDaysAgo, plusDaysAgo, plusIntegral;
        long regDate, lastOnlineDate, plusDate, baseIntegral;
        Map<String, Long> taskProgress = new HashMap<>();
        Set<Long> readNotices = new HashSet<>();
        /** Set by a passed api/sms/valid for a withdraw-password code; a set password uses it up. */
        boolean withdrawPwdUnlocked;

        boolean hasPhone() {
            return phone != null && !phone.isEmpty();
        }
    }

    final String baseUrl;
    final long startTime = System.currentTimeMillis();
    final JsonObject config;
    final Map<Integer, User> users = new LinkedHashMap<>();
    final List<JsonObject> products;
    final List<JsonObject> categories;
    final List<JsonObject> tabs;
    final List<JsonObject> hotKeywords;
    final List<JsonObject> banners;
    final List<JsonObject> entries;
    final List<JsonObject> plusIndex;
    final List<JsonObject> notices;
    final List<JsonObject> news;
    final List<JsonObject> incomes;
    final List<JsonObject> withdrawals;
    final List<JsonObject> orders;
    final List<JsonObject> favourites;
    final List<JsonObject> coupons;
    final List<JsonObject> medals;
    final List<JsonObject> tasks;
    final List<JsonObject> superRounds;
    final List<JsonObject> superOrders;
    final List<JsonObject> plusProfits;
    final List<JsonObject> feedback = new ArrayList<>();
    /** Uploaded pictures by name under img/. */
    final Map<String, byte[]> uploads = new HashMap<>();
    /** WeChat profiles of wx/auth calls that found no account, by unionId, used when that account is made. */
    final Map<String, Map<String, String>> pendingWechat = new HashMap<>();
    final Map<String, String> lastCodes = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final KeyPair keyPair;
    private int nextId = 1_000_000;

    Store(String baseUrl) {
        this.baseUrl = baseUrl;
        JsonObject seed;
        try (Reader reader = new InputStreamReader(Store.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("seed.json unreadable", e);
        }
        config = seed.getAsJsonObject("config");
        for (JsonElement element : seed.getAsJsonArray("users")) {
            User user = StubServer.GSON.fromJson(element, User.class);
            user.regDate = ago(user.regDaysAgo);
            user.lastOnlineDate = ago(user.onlineDaysAgo);
            user.plusDate = user.isPlus == 1 ? ago(user.plusDaysAgo) : 0;
            users.put(user.id, user);
        }
        products = list(seed, "products");
        categories = list(seed, "categories");
        tabs = list(seed, "tabs");
        hotKeywords = list(seed, "hotKeywords");
        banners = list(seed, "banners");
        entries = list(seed, "entries");
        plusIndex = list(seed, "plusIndex");
        notices = list(seed, "notices");
        news = list(seed, "news");
        incomes = list(seed, "incomes");
        withdrawals = list(seed, "withdrawals");
        orders = list(seed, "orders");
        favourites = list(seed, "favourites");
        coupons = list(seed, "coupons");
        medals = list(seed, "medals");
        tasks = list(seed, "tasks");
        superRounds = list(seed, "superRounds");
        superOrders = list(seed, "superOrders");
        plusProfits = list(seed, "plusProfits");
        for (List<JsonObject> records : List.of(notices, news, incomes, withdrawals, orders, favourites, plusProfits)) {
            for (JsonObject record : records) {
                record.addProperty("time", ago(dbl(record, "daysAgo")));
            }
        }
        for (JsonObject order : orders) {
            order.addProperty("earningTime", order.has("earningDaysAgo") ? ago(dbl(order, "earningDaysAgo")) : 0);
        }
        for (JsonObject round : superRounds) {
            round.addProperty("startTime", startTime + (long) (dbl(round, "startHours") * HOUR));
            round.addProperty("endTime", startTime + (long) (dbl(round, "endHours") * HOUR));
        }
        for (JsonObject order : superOrders) {
            order.addProperty("time", startTime - (long) (dbl(order, "hoursAgo") * HOUR));
        }
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024, random);
            keyPair = generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<JsonObject> list(JsonObject seed, String name) {
        List<JsonObject> result = new ArrayList<>();
        JsonArray array = seed.getAsJsonArray(name);
        for (JsonElement element : array) {
            result.add(element.getAsJsonObject());
        }
        return result;
    }

    // ---- JSON and general helpers

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static long num(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? 0 : value.getAsLong();
    }

    static double dbl(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? 0 : value.getAsDouble();
    }

    static boolean bool(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value != null && !value.isJsonNull() && value.getAsBoolean();
    }

    static List<String> strings(JsonObject object, String key) {
        List<String> result = new ArrayList<>();
        if (object.has(key)) {
            for (JsonElement element : object.getAsJsonArray(key)) {
                result.add(element.getAsString());
            }
        }
        return result;
    }

    static <T> List<T> page(List<T> all, long offset, long limit) {
        if (offset < 0 || limit <= 0 || offset >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList((int) offset, (int) Math.min(all.size(), offset + limit)));
    }

    static <T> List<T> filter(List<T> all, Predicate<T> test) {
        List<T> result = new ArrayList<>();
        for (T item : all) {
            if (test.test(item)) {
                result.add(item);
            }
        }
        return result;
    }

    /** Newest first by the "time" field. */
    static List<JsonObject> newestFirst(List<JsonObject> records) {
        records.sort(Comparator.comparingLong((JsonObject record) -> num(record, "time")).reversed());
        return records;
    }

    int pageSize() {
        return (int) num(config, "pageSize");
    }

    long nextId() {
        return ++nextId;
    }

    String url(String relative) {
        return baseUrl + relative;
    }

    String img(String name) {
        return baseUrl + "img/" + name + ".png";
    }

    // ---- time

    long now() {
        return System.currentTimeMillis();
    }

    /**
     * A time the given days before the start, counted in calendar days: the whole part steps back whole days, the
     * fraction takes that share of the start day's elapsed time, so 0.2 stays today and 1.5 yesterday.
     */
    long ago(double days) {
        long whole = (long) Math.floor(days);
        return startTime - whole * DAY - (long) ((days - whole) * (startTime - startOfDay(startTime)));
    }

    static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    static long parseDay(String text, long fallback) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(text).getTime();
        } catch (Exception e) {
            return fallback;
        }
    }

    static long startOfDay(long time) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** Monday 00:00 of the week holding the time. */
    static long startOfWeek(long time) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setTimeInMillis(startOfDay(time));
        int fromMonday = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        calendar.add(Calendar.DAY_OF_MONTH, -fromMonday);
        return calendar.getTimeInMillis();
    }

    /** The first day 00:00 of the month holding the time, moved by the given number of months. */
    static long startOfMonth(long time, int addMonths) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setTimeInMillis(startOfDay(time));
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, addMonths);
        return calendar.getTimeInMillis();
    }

    // ---- users and tokens

    User user(long id) {
        return users.get((int) id);
    }

    private User find(Predicate<User> test) {
        for (User user : users.values()) {
            if (test.test(user)) {
                return user;
            }
        }
        return null;
    }

    User userByPhone(String phone) {
        return find(user -> user.hasPhone() && user.phone.equals(phone));
    }

    User userByCode(String userCode) {
        return find(user -> user.userCode.equalsIgnoreCase(userCode));
    }

    User userByUnionId(String unionId) {
        return unionId == null || unionId.isEmpty() ? null : find(user -> unionId.equals(user.unionId));
    }

    User userByOpenId(String openId) {
        return openId == null || openId.isEmpty() ? null : find(user -> openId.equals(user.openId));
    }

    /** A new account with the next id and a fresh invite code. */
    User newUser(String phone, String nickName, int superiorId) {
        User user = new User();
        user.id = Collections.max(users.keySet()) + 1;
        user.userCode = "GB" + (user.id - 9000);
        user.phone = phone;
        user.nickName = nickName;
        user.superiorId = superiorId;
        user.regDate = now();
        user.lastOnlineDate = now();
        users.put(user.id, user);
        return user;
    }

    String login(User user) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(token, user.id);
        user.lastOnlineDate = now();
        return token;
    }

    void logout(String token) {
        tokens.remove(token);
    }

    User userByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        User user = id == null ? null : users.get(id);
        if (user != null) {
            user.lastOnlineDate = now();
        }
        return user;
    }

    String portrait(User user) {
        if (user == null) {
            return "";
        }
        return user.portrait != null ? url(user.portrait) : img("u" + user.id);
    }

    static String maskPhone(String phone) {
        return phone == null || phone.length() < 11 ? phone : phone.substring(0, 3) + "****" + phone.substring(7);
    }

    // ---- SMS codes (random six digits, one per phone and type)

    String sendCode(String phone, String type) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone + "/" + type, code);
        lastCodes.put(phone, code);
        return code;
    }

    /** True when the code is the one last sent to the phone for one of the types; a consumed code is used up. */
    boolean checkCode(String phone, String code, boolean consume, String... types) {
        for (String type : types) {
            String key = phone + "/" + type;
            if (code != null && !code.isEmpty() && code.equals(codes.get(key))) {
                if (consume) {
                    codes.remove(key);
                }
                return true;
            }
        }
        return false;
    }

    // ---- RSA (withdraw passwords come encrypted with the served public key)

    String publicKey() {
        return Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded());
    }

    /** Decrypts Base64 "RSA/ECB/PKCS1Padding" text; null when it is not such text. */
    String decrypt(String base64) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
            byte[] plain = cipher.doFinal(Base64.getDecoder().decode(base64.trim().replace(' ', '+')));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    String sign(String text) {
        try {
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(keyPair.getPrivate());
            signature.update(text.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(signature.sign());
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- team

    /** The level of the member below the root (1 = invited by the root), or 0 when not in the root's team. */
    int depth(User member, User root) {
        int level = 0;
        User current = member;
        while (current != null && current.superiorId != 0 && level < TEAM_DEPTH) {
            level++;
            if (current.superiorId == root.id) {
                return level;
            }
            current = users.get(current.superiorId);
        }
        return 0;
    }

    /** The root's team, newest member first. */
    List<User> team(User root) {
        List<User> members = filter(new ArrayList<>(users.values()), user -> depth(user, root) > 0);
        members.sort(Comparator.comparingLong((User user) -> user.regDate).reversed());
        return members;
    }

    List<User> directs(User root) {
        return filter(team(root), user -> user.superiorId == root.id);
    }

    List<JsonObject> ordersOf(User user) {
        return filter(orders, order -> num(order, "userId") == user.id);
    }

    // ---- money

    List<JsonObject> incomesOf(User user) {
        return newestFirst(filter(incomes, income -> num(income, "userId") == user.id));
    }

    List<JsonObject> withdrawalsOf(User user) {
        return newestFirst(filter(withdrawals, withdrawal -> num(withdrawal, "userId") == user.id));
    }

    /** Income in [from, to); settled only when asked. */
    long income(User user, long from, long to, boolean settledOnly) {
        long sum = 0;
        for (JsonObject income : incomesOf(user)) {
            long time = num(income, "time");
            if (time >= from && time < to && (!settledOnly || num(income, "status") == 1)) {
                sum += num(income, "amount");
            }
        }
        return sum;
    }

    long totalIncome(User user) {
        return income(user, Long.MIN_VALUE, Long.MAX_VALUE, false);
    }

    long incomeOfType(User user, long from, long to, int businessType) {
        long sum = 0;
        for (JsonObject income : incomesOf(user)) {
            long time = num(income, "time");
            if (time >= from && time < to && num(income, "businessType") == businessType) {
                sum += num(income, "amount");
            }
        }
        return sum;
    }

    long withdrawn(User user) {
        long sum = 0;
        for (JsonObject withdrawal : withdrawalsOf(user)) {
            sum += num(withdrawal, "amount");
        }
        return sum;
    }

    /** Settled income less what was withdrawn. */
    long balance(User user) {
        return income(user, Long.MIN_VALUE, Long.MAX_VALUE, true) - withdrawn(user);
    }

    String businessTypeName(long businessType) {
        return str(config.getAsJsonObject("businessTypes"), String.valueOf(businessType));
    }

    String platformName(long platform) {
        return str(config.getAsJsonObject("platformNames"), String.valueOf(platform));
    }

    /** A notice for one user (0 = everyone): type 1 system, 2 income, 3 team; unread until listed. */
    void addNotice(int userId, int type, String title, String contents, String tags, String portrait) {
        JsonObject notice = new JsonObject();
        notice.addProperty("id", nextId());
        notice.addProperty("type", type);
        notice.addProperty("userId", userId);
        notice.addProperty("title", title);
        notice.addProperty("contents", contents);
        notice.addProperty("tags", tags);
        notice.addProperty("portrait", portrait);
        notice.addProperty("time", now());
        notices.add(notice);
    }

    // ---- products

    JsonObject product(long id) {
        for (JsonObject product : products) {
            if (num(product, "id") == id) {
                return product;
            }
        }
        return null;
    }

    boolean onSale(JsonObject product) {
        return !product.has("onSale") || num(product, "onSale") == 1;
    }

    /** The favourite record of the user for the product, or null. */
    JsonObject favourite(User user, long productId) {
        if (user == null) {
            return null;
        }
        for (JsonObject favourite : favourites) {
            if (num(favourite, "userId") == user.id && num(favourite, "saleId") == productId) {
                return favourite;
            }
        }
        return null;
    }
}
