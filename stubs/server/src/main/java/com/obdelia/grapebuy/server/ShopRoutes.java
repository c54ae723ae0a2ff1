// Stands in for the app's backend, which can't be had: the home screen, products, search and categories,
// favourites, Taobao passwords, orders, super-rebate rounds, coupons and the web pages its links open.
package com.obdelia.grapebuy.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.obdelia.grapebuy.server.Store.DAY;
import static com.obdelia.grapebuy.server.Store.bool;
import static com.obdelia.grapebuy.server.Store.dbl;
import static com.obdelia.grapebuy.server.Store.filter;
import static com.obdelia.grapebuy.server.Store.map;
import static com.obdelia.grapebuy.server.Store.num;
import static com.obdelia.grapebuy.server.Store.str;

/**
 * Maps each shop request path to a handler that builds its reply from the seeded records in the
 * shared Store, read through the static Store helpers. Product lists keep only what is on sale,
 * filter it by platform, category or text, and cut a page of store.pageSize() from a zero-based
 * pageNo; the super-rebate lists page by offset and limit instead. Favourites, order claims and
 * their notices change the Store's lists in place, so later calls see the change. Times come from
 * store.now(), and seeded day offsets are counted from store.startTime.
 */
final class ShopRoutes {
    private static final List<String> PRODUCT_PLATFORMS = List.of("taobao", "tmall", "jd", "pinduoduo", "vip");
    private static final Pattern TPWD = Pattern.compile("￥PT([0-9A-Z]+)￥");
    private static final Pattern ITEM_URL = Pattern.compile("web/item/(\\d+)");
    private static final Map<Integer, String> ORDER_STATUS = Map.of(0, "未结算", 1, "待结算", 2, "已结算", 3, "已退款", -1, "无效");

    private final Store store;

    private ShopRoutes(Store store) {
        this.store = store;
    }

    static void register(StubServer server) {
        ShopRoutes routes = new ShopRoutes(server.store);
        server.route("POST", "api/client/splash", routes::splash);
        server.route("POST", "api/banner/list", routes::banners);
        server.route("POST", "api/sale/entries", routes::entries);
        server.route("GET", "pro/subsidy/items", routes::subsidyItems);
        server.route("GET", "propos/index_plus", routes::plusIndex);
        server.route("GET", "taobao/superhb", routes::superRedPacket);
        server.route("POST", "api/sale/hotKeywords", request -> routes.store.hotKeywords);
        server.route("POST", "api/sale/tabs", routes::filterTabs);
        server.route("POST", "api/sale/search", request -> routes.saleList(request, request.str("keyword"), 0));
        server.route("POST", "api/sale/searchpro", request -> routes.saleList(request, request.str("keyword"),
                routes.categoryNamed(request.str("keyword"), request.str("platform"))));
        server.route("POST", "api/sale/list", request -> routes.saleList(request, request.str("q"), request.lng("categoryId", 0)));
        server.route("POST", "api/category/list", routes::categoryList);
        server.route("POST", "api/sale/detail", routes::detail);
        server.route("POST", "api/sale/newpromotionUrls", routes::promotionUrls);
        server.route("POST", "api/sale/tpwd", request -> tpwd(routes.product(request.lng("id", 0))));
        server.route("POST", "api/sale/checkTpwd", request -> routes.recognise(request, request.need("tpwd", "请输入淘口令")));
        server.route("POST", "api/sale/clipboard", request -> routes.recognise(request, request.need("clipboard", "剪贴板为空")));
        server.route("POST", "api/fav/add", routes::addFavourite);
        server.route("POST", "api/fav/list", routes::favourites);
        server.route("POST", "api/fav/delete", routes::deleteFavourites);
        server.route("POST", "api/order/list", routes::orderList);
        server.route("POST", "api/order/statistic", routes::orderStatistic);
        server.route("POST", "api/order/get", routes::findOrder);
        server.route("POST", "api/order/claim", routes::claimOrder);
        server.route("POST", "api/user/putaocoupon", routes::coupons);
        server.route("GET", "superbuys", routes::superRounds);
        server.route("GET", "user/superbuy", routes::superDetail);
        server.route("GET", "superbuy/rankingList", routes::superRanking);
        server.route("GET", "user/superbuy/ranking", routes::superUserRanking);
        server.route("GET", "user/superbuys/profit", routes::superIncomes);
        server.route("GET", "user/superbuy/profits/statistics", request -> routes.superTotals(routes.round(request), request.user()));
        server.route("GET", "user/superbuy/profits2", routes::superProfits);
        server.route("GET", "user/superbuy/share", routes::superShare);
        server.prefix("GET", "web/", routes::webPage);
    }

    private long at(JsonObject record, String daysField) {
        return store.startTime + (long) (dbl(record, daysField) * DAY);
    }

    // ---- home

    private Object splash(StubServer.Request request) {
        JsonObject splash = store.config.getAsJsonObject("splash");
        long start = at(splash, "startDays");
        long end = at(splash, "endDays");
        return map("img", store.img(str(splash, "img")), "show", store.now() >= start && store.now() < end,
                "action", str(splash, "action"), "startDate", start, "endDate", end);
    }

    private Object banners(StubServer.Request request) {
        List<Object> result = new ArrayList<>();
        for (JsonObject banner : store.banners) {
            long start = at(banner, "startDays");
            long end = at(banner, "endDays");
            if (store.now() < start || store.now() >= end) {
                continue;
            }
            JsonObject product = store.product(num(banner, "productId"));
            String url = product != null ? itemUrl(product) : store.url(str(banner, "url"));
            result.add(map("id", num(banner, "id"), "img", store.img(str(banner, "img")), "startDate", start, "endDate", end,
                    "duration", num(banner, "duration"), "action", str(banner, "action"),
                    "actionProps", map("platform", str(banner, "platform"), "id", num(banner, "productId"), "url", url,
                            "couponUrl", product == null ? url : couponUrl(product))));
        }
        return result;
    }

    private Object entries(StubServer.Request request) {
        Store.User user = request.userOrNull();
        List<Object> result = new ArrayList<>();
        for (JsonObject entry : store.entries) {
            Map<String, Object> bean = map("type", num(entry, "type"), "title", str(entry, "title"), "subTitle", str(entry, "subTitle"));
            if (entry.has("productIds")) {
                List<Object> sales = new ArrayList<>();
                for (JsonElement id : entry.getAsJsonArray("productIds")) {
                    JsonObject product = store.product(id.getAsLong());
                    if (product != null && store.onSale(product)) {
                        sales.add(sale(product, user));
                    }
                }
                bean.put("sales", sales);
            }
            result.add(bean);
        }
        return result;
    }

    private Object subsidyItems(StubServer.Request request) {
        Store.User user = request.userOrNull();
        List<Object> result = new ArrayList<>();
        for (JsonObject product : store.products) {
            if (bool(product, "subsidy") && store.onSale(product)) {
                result.add(sale(product, user));
            }
        }
        return result;
    }

    private Object plusIndex(StubServer.Request request) {
        List<Object> result = new ArrayList<>();
        for (JsonObject item : store.plusIndex) {
            result.add(map("showType", num(item, "showType"), "id", num(item, "id"), "title", str(item, "title"),
                    "img", store.img(str(item, "img")), "picurl", store.img(str(item, "img")), "action", str(item, "action"),
                    "platform", str(item, "platform"), "itemId", num(item, "itemId")));
        }
        return result;
    }

    /** The Taobao red-packet offer: shown to users the seed marks, authorised as the user is. */
    private Object superRedPacket(StubServer.Request request) {
        Store.User user = store.user(request.lng("userId", 0));
        return map("hbFlag", user != null && user.superRed == 1 ? 1 : 0, "authFlag", user == null ? 0 : user.taobaoAuthStatus,
                "hbUrl", store.url("web/redpacket?userId=" + (user == null ? 0 : user.id)),
                "hbShortUrl", store.url("web/s/hb" + (user == null ? 0 : user.id)));
    }

    // ---- products

    private String itemUrl(JsonObject product) {
        return store.url("web/item/" + num(product, "id"));
    }

    private String couponUrl(JsonObject product) {
        return num(product, "couponAmount") > 0 ? store.url("web/coupon/" + num(product, "id")) : itemUrl(product);
    }

    /** SearchResultBean / IndexSale / the common part of ProductDetailBean and the favourites' sale. */
    Map<String, Object> sale(JsonObject product, Store.User user) {
        long id = num(product, "id");
        List<String> images = new ArrayList<>();
        for (int i = 1; i <= Math.max(1, num(product, "images")); i++) {
            images.add(store.img("p" + id + (i == 1 ? "" : "_" + i)));
        }
        return map("id", id, "title", str(product, "title"), "pictUrl", store.img("p" + id), "smallImages", images,
                "reservePrice", num(product, "reservePrice"), "zkFinalPrice", num(product, "zkFinalPrice"),
                "provcity", str(product, "provcity"), "itemUrl", itemUrl(product), "nick", str(product, "nick"),
                "sellerId", num(product, "sellerId"), "volume", num(product, "volume"), "couponAmount", num(product, "couponAmount"),
                "couponUrl", couponUrl(product), "hasCoupon", num(product, "couponAmount") > 0 ? 1 : 0,
                "commission", num(product, "commission"), "platform", str(product, "platform"),
                "favStatus", store.favourite(user, id) == null ? 0 : 1, "onSale", store.onSale(product) ? 1 : 0);
    }

    JsonObject product(long id) {
        JsonObject product = store.product(id);
        if (product == null) {
            throw new StubServer.ApiError(400, "商品不存在");
        }
        return product;
    }

    /** taobao takes tmall too and tmallmarket is tmall; values that are no shop (flHandpick, shengqian…) take all. */
    static boolean platformMatches(String productPlatform, String platform) {
        if (platform.equals("taobao")) {
            return productPlatform.equals("taobao") || productPlatform.equals("tmall");
        }
        if (platform.equals("tmallmarket")) {
            return productPlatform.equals("tmall");
        }
        return !PRODUCT_PLATFORMS.contains(platform) || productPlatform.equals(platform);
    }

    private JsonObject category(long id) {
        for (JsonObject category : store.categories) {
            if (num(category, "id") == id) {
                return category;
            }
            for (JsonElement sub : category.getAsJsonArray("subs")) {
                if (sub.getAsJsonObject().get("id").getAsLong() == id) {
                    JsonObject found = sub.getAsJsonObject().deepCopy();
                    found.add("parent", category);
                    return found;
                }
            }
        }
        return null;
    }

    /** The id of the platform's top category of that name (the vip channel's tabs send it as the keyword), else 0. */
    private long categoryNamed(String name, String platform) {
        for (JsonObject category : store.categories) {
            if (str(category, "name").equals(name) && Store.strings(category, "platforms").contains(platform)) {
                return num(category, "id");
            }
        }
        return 0;
    }

    /** A top category holds its subs' products ("all" ones every product); a sub holds its own. */
    private boolean inCategory(JsonObject product, long categoryId) {
        JsonObject category = category(categoryId);
        if (category == null) {
            return false;
        }
        JsonObject top = category.has("parent") ? category.getAsJsonObject("parent") : category;
        if (bool(top, "all")) {
            return true;
        }
        if (category.has("parent")) {
            return num(product, "categoryId") == categoryId;
        }
        JsonObject own = category(num(product, "categoryId"));
        return own != null && own.has("parent") && num(own.getAsJsonObject("parent"), "id") == categoryId;
    }

    private boolean matchesText(JsonObject product, String text) {
        if (text.isEmpty()) {
            return true;
        }
        String needle = text.toLowerCase(Locale.ROOT);
        JsonObject category = category(num(product, "categoryId"));
        String words = str(product, "title") + " " + str(product, "nick");
        if (category != null && category.has("parent")) {
            words += " " + str(category, "name") + " " + str(category.getAsJsonObject("parent"), "name");
        }
        return words.toLowerCase(Locale.ROOT).contains(needle);
    }

    /**
     * One page of products on sale by platform, category (else the text) and filter tab: 1 in seed order,
     * 2 by sales, 3 by price (order asc/desc), 4 by coupon; pageNo counts from 0 and a page past the end is empty.
     */
    private Object saleList(StubServer.Request request, String text, long categoryId) {
        String platform = request.str("platform");
        List<JsonObject> found = filter(store.products, product -> store.onSale(product)
                && platformMatches(str(product, "platform"), platform)
                && (categoryId > 0 ? inCategory(product, categoryId) : matchesText(product, text)));
        int tab = request.integer("tabId", 1);
        boolean descending = request.str("order").equalsIgnoreCase("desc");
        if (tab == 2) {
            found.sort(Comparator.comparingLong((JsonObject product) -> num(product, "volume")).reversed());
        } else if (tab == 3) {
            Comparator<JsonObject> byPrice = Comparator.comparingLong(product -> num(product, "zkFinalPrice"));
            found.sort(descending ? byPrice.reversed() : byPrice);
        } else if (tab == 4) {
            found.sort(Comparator.comparingLong((JsonObject product) -> num(product, "couponAmount")).reversed());
        }
        int size = store.pageSize();
        Store.User user = request.userOrNull();
        List<Object> result = new ArrayList<>();
        for (JsonObject product : Store.page(found, request.lng("pageNo", 0) * size, size)) {
            result.add(sale(product, user));
        }
        return result;
    }

    private Object filterTabs(StubServer.Request request) {
        String platform = request.str("platform");
        List<Object> result = new ArrayList<>();
        for (JsonObject tab : store.tabs) {
            if (!Store.strings(tab, "excludePlatforms").contains(platform)) {
                result.add(map("id", num(tab, "id"), "name", str(tab, "name"), "sortable", num(tab, "sortable")));
            }
        }
        return result;
    }

    private Object categoryList(StubServer.Request request) {
        String platform = request.str("platform");
        List<Object> result = new ArrayList<>();
        for (JsonObject category : store.categories) {
            if (platform.isEmpty() || Store.strings(category, "platforms").contains(platform)) {
                result.add(map("id", num(category, "id"), "name", str(category, "name"), "subs", category.get("subs")));
            }
        }
        return result;
    }

    private Object detail(StubServer.Request request) {
        JsonObject product = product(request.lng("goodId", 0));
        Map<String, Object> bean = sale(product, request.userOrNull());
        bean.put("note", str(product, "note"));
        return bean;
    }

    /** Links for buying and sharing; with a login the share link carries the user's invite code. */
    private Object promotionUrls(StubServer.Request request) {
        JsonObject product = product(request.lng("goodId", 0));
        Store.User user = request.userOrNull();
        long id = num(product, "id");
        String code = user == null ? "" : "?code=" + user.userCode;
        return map("url", couponUrl(product), "shortUrl", store.url("web/s/" + id), "mobileUrl", itemUrl(product) + "?m=1",
                "mobileShortUrl", store.url("web/s/m" + id), "weAppWebViewUrl", itemUrl(product) + "?weapp=1",
                "weAppWebViewShortUrl", store.url("web/s/w" + id), "putaoPromotionUrls", itemUrl(product) + code);
    }

    /** A Taobao password naming the product: ￥PT + id in base 36 + ￥. */
    static String tpwd(JsonObject product) {
        return "￥PT" + Long.toString(num(product, "id"), 36).toUpperCase(Locale.ROOT) + "￥";
    }

    /** Finds the product in copied text: a Taobao password, an item link, or (part of) a title. */
    private Object recognise(StubServer.Request request, String text) {
        JsonObject found = null;
        Matcher password = TPWD.matcher(text);
        Matcher link = ITEM_URL.matcher(text);
        if (password.find()) {
            found = store.product(Long.parseLong(password.group(1), 36));
        } else if (link.find()) {
            found = store.product(Long.parseLong(link.group(1)));
        } else {
            for (JsonObject product : store.products) {
                String title = str(product, "title");
                if (text.contains(title) || (text.trim().length() >= 4 && title.contains(text.trim()))) {
                    found = product;
                    break;
                }
            }
        }
        if (found == null || !store.onSale(found)) {
            throw new StubServer.ApiError(400, "未识别到商品");
        }
        Map<String, Object> bean = sale(found, request.userOrNull());
        bean.put("note", str(found, "note"));
        return bean;
    }

    // ---- favourites

    private Object addFavourite(StubServer.Request request) {
        Store.User user = request.user();
        JsonObject product = product(request.lng("saleId", 0));
        JsonObject favourite = store.favourite(user, num(product, "id"));
        if (request.integer("cancel", 0) == 1) {
            store.favourites.remove(favourite);
            return request.say("已取消收藏");
        }
        if (favourite == null) {
            JsonObject record = new JsonObject();
            record.addProperty("id", store.nextId());
            record.addProperty("userId", user.id);
            record.addProperty("saleId", num(product, "id"));
            record.addProperty("time", store.now());
            store.favourites.add(record);
        }
        return request.say("收藏成功");
    }

    /** The user's favourites, newest first, a page (pageNo from 0) at a time. */
    private Object favourites(StubServer.Request request) {
        Store.User user = request.user();
        List<JsonObject> found = filter(Store.newestFirst(filter(store.favourites, record -> num(record, "userId") == user.id)),
                favourite -> store.product(num(favourite, "saleId")) != null);
        int size = store.pageSize();
        long pageNo = request.lng("pageNo", 0);
        List<Object> results = new ArrayList<>();
        for (JsonObject favourite : Store.page(found, pageNo * size, size)) {
            results.add(map("id", num(favourite, "id"), "createDate", num(favourite, "time"),
                    "sale", sale(store.product(num(favourite, "saleId")), user)));
        }
        long pages = (found.size() + size - 1) / size;
        return map("hasMore", pageNo + 1 < pages, "pageNo", pageNo, "pages", pages, "records", found.size(), "results", results);
    }

    private Object deleteFavourites(StubServer.Request request) {
        Store.User user = request.user();
        List<String> ids = List.of(request.need("ids", "请选择要删除的收藏").split("[,，\\s]+"));
        boolean removed = store.favourites.removeIf(record -> num(record, "userId") == user.id && ids.contains(str(record, "id")));
        if (!removed) {
            throw new StubServer.ApiError(400, "收藏不存在");
        }
        return request.say("删除成功");
    }

    // ---- orders

    private Map<String, Object> orderBean(JsonObject order) {
        JsonObject product = store.product(num(order, "productId"));
        int status = (int) num(order, "status");
        return map("type", str(order, "type"), "parentOrderId", str(order, "parentOrderId"),
                "sellerShopTitle", product == null ? "" : str(product, "nick"), "sellerNick", product == null ? "" : str(product, "nick"),
                "itemTitle", product == null ? "" : str(product, "title"), "pictUrl", store.img("p" + num(order, "productId")),
                "status", status, "statusName", ORDER_STATUS.getOrDefault(status, ""), "createTime", num(order, "time"),
                "earningTime", num(order, "earningTime"), "payPrice", num(order, "payPrice"), "itemNum", num(order, "itemNum"));
    }

    private List<JsonObject> userOrders(Store.User user, String platform) {
        return Store.newestFirst(filter(store.ordersOf(user), order -> platformMatches(str(order, "type"), platform)));
    }

    /** tabId -2 all, else the status (1 waiting, 2 settled, -1 invalid); pageNo from 0. */
    private Object orderList(StubServer.Request request) {
        int tab = request.integer("tabId", -2);
        List<JsonObject> found = filter(userOrders(request.user(), request.str("platform")), order -> tab == -2 || num(order, "status") == tab);
        List<Object> result = new ArrayList<>();
        int size = store.pageSize();
        for (JsonObject order : Store.page(found, request.lng("pageNo", 0) * size, size)) {
            result.add(orderBean(order));
        }
        return result;
    }

    private Object orderStatistic(StubServer.Request request) {
        List<JsonObject> orders = userOrders(request.user(), request.str("platform"));
        List<Object> list = new ArrayList<>();
        for (int status : new int[]{-2, 1, 2, -1}) {
            list.add(map("status", status, "count", filter(orders, order -> status == -2 || num(order, "status") == status).size()));
        }
        return map("list", list);
    }

    private List<JsonObject> ordersByNumber(StubServer.Request request) {
        String orderId = request.need("orderId", "请输入订单号");
        String platform = request.str("platform");
        return filter(store.orders, order -> str(order, "parentOrderId").equals(orderId) && platformMatches(str(order, "type"), platform));
    }

    /** Every row of the order number, claimed or not. */
    private Object findOrder(StubServer.Request request) {
        request.user();
        List<Object> result = new ArrayList<>();
        for (JsonObject order : ordersByNumber(request)) {
            result.add(orderBean(order));
        }
        return result;
    }

    private Object claimOrder(StubServer.Request request) {
        Store.User user = request.user();
        List<JsonObject> rows = ordersByNumber(request);
        if (rows.isEmpty()) {
            throw new StubServer.ApiError(400, "未找到该订单");
        }
        for (JsonObject row : rows) {
            if (num(row, "userId") != 0 && num(row, "userId") != user.id) {
                throw new StubServer.ApiError(400, "该订单已被其他用户认领");
            }
        }
        if (filter(rows, row -> num(row, "userId") == 0).isEmpty()) {
            throw new StubServer.ApiError(400, "该订单已在您的订单中");
        }
        rows.forEach(row -> row.addProperty("userId", user.id));
        store.addNotice(user.id, 2, "订单认领成功", "订单 " + str(rows.get(0), "parentOrderId") + " 已加入您的订单。", "订单", "");
        return request.say("认领成功");
    }

    private Object coupons(StubServer.Request request) {
        Store.User user = request.user();
        List<Object> result = new ArrayList<>();
        for (JsonObject coupon : filter(store.coupons, record -> num(record, "userId") == user.id)) {
            Store.User from = store.user(num(coupon, "fromUserId"));
            result.add(map("id", num(coupon, "id"), "status", num(coupon, "status"),
                    "getUserNickName", from == null ? user.nickName : from.nickName, "getWay", num(coupon, "getWay"),
                    "getDate", dated(coupon, "getDaysAgo"), "activateDate", dated(coupon, "activateDaysAgo"), "usedDate", dated(coupon, "usedDaysAgo")));
        }
        return result;
    }

    private long dated(JsonObject record, String daysAgoField) {
        return record.has(daysAgoField) ? store.ago(dbl(record, daysAgoField)) : 0;
    }

    // ---- super-rebate rounds

    private JsonObject round(StubServer.Request request) {
        long id = request.lng("id", 0);
        for (JsonObject round : store.superRounds) {
            if (num(round, "id") == id) {
                return round;
            }
        }
        throw new StubServer.ApiError(400, "活动不存在");
    }

    /** 1 not started, 2 running, 3 sold out, 4 ended. */
    private int showStatus(JsonObject round) {
        long now = store.now();
        if (now >= num(round, "endTime")) {
            return 4;
        }
        if (now < num(round, "startTime")) {
            return 1;
        }
        return bool(round, "soldOut") ? 3 : 2;
    }

    static int platformCode(String platform) {
        switch (platform) {
            case "jd": return 2;
            case "pinduoduo": return 3;
            case "vip": return 4;
            default: return 1;
        }
    }

    private Map<String, Object> roundBean(JsonObject round) {
        JsonObject product = store.product(num(round, "productId"));
        int status = showStatus(round);
        long now = store.now();
        return map("showType", num(round, "showType"), "id", num(round, "id"), "title", str(round, "title"),
                "picurl", store.img(str(round, "picurl")), "slogan", str(round, "slogan"), "description", str(round, "description"),
                "itemPlatfrom", platformCode(str(product, "platform")), "itemId", num(product, "id"), "itemTitle", str(product, "title"),
                "itemPicurl", store.img("p" + num(product, "id")), "itemPrice", num(product, "zkFinalPrice"),
                "itemPriceSpike", num(product, "zkFinalPrice") - num(product, "couponAmount"),
                "startTime", Store.format("yyyy-MM-dd HH:mm:ss", num(round, "startTime")),
                "endTime", Store.format("yyyy-MM-dd HH:mm:ss", num(round, "endTime")),
                "startSec", Math.max(0, (num(round, "startTime") - now) / 1000), "endSec", Math.max(0, (num(round, "endTime") - now) / 1000),
                "showStatus", status, "showStatusStr", List.of("", "即将开抢", "进行中", "已售罄", "已结束").get(status));
    }

    /** Running and coming rounds first (the featured one leading), then ended ones; offset paging. */
    private Object superRounds(StubServer.Request request) {
        List<JsonObject> rounds = new ArrayList<>(store.superRounds);
        rounds.sort(Comparator.comparingInt((JsonObject round) -> showStatus(round) == 4 ? 1 : 0)
                .thenComparingLong(round -> -num(round, "showType")).thenComparingLong(round -> num(round, "startTime")));
        List<Object> result = new ArrayList<>();
        for (JsonObject round : Store.page(rounds, request.lng("offset", 0), request.lng("limit", 10))) {
            result.add(roundBean(round));
        }
        return result;
    }

    /** Buyers of the round by items bought, most first (earlier buyer first on a tie). */
    private List<long[]> buyers(JsonObject round) {
        Map<Long, long[]> counts = new LinkedHashMap<>();
        for (JsonObject order : Store.newestFirst(filter(store.superOrders, order -> num(order, "roundId") == num(round, "id")))) {
            long[] count = counts.computeIfAbsent(num(order, "buyerId"), id -> new long[]{id, 0, 0});
            count[1] += num(order, "itemNum");
            count[2] = num(order, "time");
        }
        List<long[]> result = new ArrayList<>(counts.values());
        result.sort(Comparator.comparingLong((long[] count) -> -count[1]).thenComparingLong(count -> count[2]));
        return result;
    }

    private int rank(JsonObject round, Store.User user) {
        List<long[]> buyers = buyers(round);
        for (int i = 0; i < buyers.size(); i++) {
            if (buyers.get(i)[0] == user.id) {
                return i + 1;
            }
        }
        return 0;
    }

    private static double rate(JsonObject round, String field) {
        String text = str(round, field).replace("%", "").trim();
        return text.isEmpty() ? 0 : Double.parseDouble(text) / 100;
    }

    /** Rank 1 takes its share of the pool, ranks 2-5 split theirs. */
    private long rankingProfit(JsonObject round, Store.User user) {
        int rank = rank(round, user);
        double pool = num(round, "bonusPool");
        if (rank == 1) {
            return Math.round(pool * rate(round, "bonusRanking1Rate"));
        }
        return rank >= 2 && rank <= 5 ? Math.round(pool * rate(round, "bonusRanking2_5Rate") / 4) : 0;
    }

    /** The user's profit per order of the round: own purchase, a direct member's (extra), a deeper member's (manage). */
    private List<Map<String, Object>> profits(JsonObject round, Store.User user) {
        JsonObject product = store.product(num(round, "productId"));
        List<Map<String, Object>> result = new ArrayList<>();
        for (JsonObject order : Store.newestFirst(filter(store.superOrders, order -> num(order, "roundId") == num(round, "id")))) {
            Store.User buyer = store.user(num(order, "buyerId"));
            int level = buyer == user ? 0 : store.depth(buyer, user);
            if (buyer != user && level == 0) {
                continue;
            }
            long items = num(order, "itemNum");
            result.add(map("orderId", str(order, "orderId"), "skuId", String.valueOf(num(product, "id")), "itemTitle", str(product, "title"),
                    "itemPicurl", store.img("p" + num(product, "id")), "itemNum", items, "payPrice", num(order, "payPrice"),
                    "fromUserId", buyer.id, "fromNickname", buyer.nickName, "fromPortrait", store.portrait(buyer), "fromLevel", level,
                    "createDate", num(order, "time"), "selfBuyProfit", level == 0 ? items * num(round, "selfbuyReturn") : 0,
                    "extraProfit", level == 1 ? items * num(round, "shareReturn") : 0,
                    "manageProfit", level > 1 ? items * num(round, "manageReturn") : 0));
        }
        return result;
    }

    private Map<String, Object> superTotals(JsonObject round, Store.User user) {
        long level = 0;
        long manage = 0;
        for (Map<String, Object> profit : profits(round, user)) {
            level += (Long) profit.get("selfBuyProfit") + (Long) profit.get("extraProfit");
            manage += (Long) profit.get("manageProfit");
        }
        long ranking = rankingProfit(round, user);
        return map("totalProfit", level + manage + ranking, "levelProfit", level, "manageProfit", manage, "rankingProfit", ranking);
    }

    private Object superDetail(StubServer.Request request) {
        JsonObject round = round(request);
        Store.User user = request.user();
        JsonObject product = store.product(num(round, "productId"));
        Map<String, Object> bean = roundBean(round);
        for (String field : List.of("shareInfo", "bonusRate", "bonusRanking1Rate", "bonusRanking2_5Rate", "commissionLevelRate",
                "commissionExtraRate", "commissionMedal2Rate", "commissionMedal3Rate")) {
            bean.put(field, str(round, field));
        }
        long bought = 0;
        for (long[] buyer : buyers(round)) {
            bought += buyer[0] == user.id ? buyer[1] : 0;
        }
        bean.putAll(map("itemCouponAmount", num(product, "couponAmount"), "itemCommissionExtra", num(round, "shareReturn"),
                "itemCommissionLevel1", num(product, "commission"), "shareReturn", num(round, "shareReturn"),
                "selfbuyReturn", num(round, "selfbuyReturn"), "bonusPool", num(round, "bonusPool"), "orderCount", bought,
                "totalIncome", superTotals(round, user).get("totalProfit")));
        return bean;
    }

    private Object superRanking(StubServer.Request request) {
        JsonObject round = round(request);
        List<Object> result = new ArrayList<>();
        for (long[] buyer : buyers(round)) {
            Store.User user = store.user(buyer[0]);
            result.add(map("showType", 0, "userId", user.id, "userCode", user.userCode, "nickName", user.nickName,
                    "portrait", store.portrait(user), "introduce", "", "medalType", user.medalType, "buyCount", buyer[1]));
        }
        result.add(map("showType", 1, "userId", 0, "introduce", str(round, "rankIntro"), "medalType", 0, "buyCount", 0));
        return result;
    }

    private Object superUserRanking(StubServer.Request request) {
        JsonObject round = round(request);
        Store.User user = request.user();
        return map("rank", rank(round, user), "amount", rankingProfit(round, user));
    }

    /** The rounds the user earned in, newest first. */
    private Object superIncomes(StubServer.Request request) {
        Store.User user = request.user();
        List<JsonObject> rounds = new ArrayList<>(store.superRounds);
        rounds.sort(Comparator.comparingLong((JsonObject round) -> num(round, "startTime")).reversed());
        List<Map<String, Object>> earned = new ArrayList<>();
        for (JsonObject round : rounds) {
            Map<String, Object> totals = superTotals(round, user);
            if ((Long) totals.get("totalProfit") > 0) {
                Map<String, Object> bean = roundBean(round);
                bean.putAll(totals);
                earned.add(bean);
            }
        }
        return Store.page(earned, request.lng("offset", 0), request.lng("limit", 10));
    }

    private Object superProfits(StubServer.Request request) {
        return Store.page(profits(round(request), request.user()), request.lng("offset", 0), request.lng("limit", 10));
    }

    private Object superShare(StubServer.Request request) {
        JsonObject round = round(request);
        Store.User user = request.user();
        JsonObject product = store.product(num(round, "productId"));
        Map<String, Object> bean = sale(product, user);
        bean.putAll(map("id", num(round, "id"), "title", str(product, "title"), "shareInfo", str(round, "shareInfo"),
                "shareUrl", store.url("web/super/" + num(round, "id") + "?code=" + user.userCode), "tbcode", tpwd(product)));
        return bean;
    }

    // ---- web pages the app's links open

    private Object webPage(StubServer.Request request) {
        String page = request.path.substring("web/".length());
        Matcher item = Pattern.compile("(?:item|coupon|s/[mw]?)/?(\\d+)").matcher(page);
        if (item.lookingAt() && store.product(Long.parseLong(item.group(1))) != null) {
            JsonObject product = store.product(Long.parseLong(item.group(1)));
            return StubServer.Raw.html(200, str(product, "title"), str(product, "nick") + " · ￥" + num(product, "zkFinalPrice") / 100.0);
        }
        if (page.startsWith("news/")) {
            for (JsonObject news : store.news) {
                if (page.equals("news/" + num(news, "id"))) {
                    return StubServer.Raw.html(200, str(news, "title"), str(news, "description"));
                }
            }
        }
        if (page.startsWith("invite")) {
            return StubServer.Raw.html(200, "邀请您加入葡萄购", "邀请码 " + request.str("code"));
        }
        return StubServer.Raw.html(200, "葡萄购", page);
    }
}
