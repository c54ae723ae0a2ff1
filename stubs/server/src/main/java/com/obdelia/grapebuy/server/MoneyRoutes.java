// Stands in for the app's backend, which can't be had: wallet and income figures, withdrawals, the team and its
// levels, the task centre, PLUS membership and the notices with their unread counts.
package com.obdelia.grapebuy.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.obdelia.grapebuy.server.Store.DAY;
import static com.obdelia.grapebuy.server.Store.filter;
import static com.obdelia.grapebuy.server.Store.format;
import static com.obdelia.grapebuy.server.Store.map;
import static com.obdelia.grapebuy.server.Store.num;
import static com.obdelia.grapebuy.server.Store.startOfDay;
import static com.obdelia.grapebuy.server.Store.startOfMonth;
import static com.obdelia.grapebuy.server.Store.startOfWeek;
import static com.obdelia.grapebuy.server.Store.str;

/**
 * Turns the wallet, team, task-centre, PLUS and notice requests into plain maps and lists built
 * from the shared Store. register makes one instance over server.store and binds each method and
 * path to a handler. Most handlers start from request.user() and work out each figure on every
 * call from the Store's incomes, orders, withdrawals, team tree, tasks and config, so no running
 * totals are kept here. Bad input ends in a StubServer.ApiError with status 400 and a message.
 * State is changed only by withdraw, unlockMedal, completeTask, plusShare, and notices, which
 * marks the notices it lists as read.
 */
final class MoneyRoutes {
    /**
     * Shared with StubServer, so what one request changes here (a new withdrawal, a medal type,
     * task progress, read notices) is what later requests read.
     */
    private final Store store;

    private MoneyRoutes(Store store) {
        this.store = store;
    }

    /**
     * user/profits/recently, user/wallet and user/plus/profit go through lambdas because recent,
     * wallet and plusProfit take a user (and a month) rather than a request, which also lets other
     * handlers reuse them.
     */
    static void register(StubServer server) {
        MoneyRoutes routes = new MoneyRoutes(server.store);
        server.route("GET", "user/center", routes::userCenter);
        server.route("GET", "user/profits/recently", request -> routes.recent(request.user()));
        server.route("GET", "user/profits/statistics", routes::statistics);
        server.route("GET", "user/profits", routes::profits);
        server.route("GET", "user/profit", routes::profitTotal);
        server.route("GET", "user/wallet", request -> routes.wallet(request.user()));
        server.route("POST", "api/user/wallet", routes::oldWallet);
        server.route("POST", "api/user/incomes", routes::oldIncomes);
        server.route("POST", "api/user/withdraws", routes::withdrawals);
        server.route("POST", "api/user/newWithdraw", routes::withdraw);
        server.route("GET", "user/team", routes::team);
        server.route("GET", "user/team/users/levels", routes::teamLevels);
        server.route("GET", "user/team/users/level1", routes::level1);
        server.route("GET", "user/team/users/search", routes::searchMember);
        server.route("GET", "user/team/user", routes::memberInfo);
        server.route("GET", "user/team/medals/statistics", routes::medalStatistics);
        server.route("GET", "user/team/users/medal", routes::medalMembers);
        server.route("GET", "user/team/users/add", routes::addedMembers);
        server.route("GET", "user/team/users/invite", routes::inviteRanking);
        server.route("GET", "user/team/user/invites", routes::memberInvites);
        server.route("POST", "api/team/newmember", routes::oldMemberInfo);
        server.route("GET", "user/task", routes::task);
        server.route("POST", "user/task/medal/unlock", routes::unlockMedal);
        server.route("POST", "user/task/complete", routes::completeTask);
        server.route("GET", "task/news", routes::news);
        server.route("GET", "user/plus", routes::plusUser);
        server.route("GET", "user/plus/stockholder", routes::stockholder);
        server.route("POST", "user/plus/stockholder/share", routes::plusShare);
        server.route("GET", "user/plus/integral", routes::plusIntegral);
        server.route("GET", "user/plus/team", routes::plusTeam);
        server.route("GET", "user/plus/team/users", routes::plusTeamUsers);
        server.route("GET", "user/plus/profit", request -> routes.plusProfit(request.user(), request.str("month")));
        server.route("GET", "user/plus/profits", routes::plusProfits);
        server.route("GET", "user/notices", routes::notices);
        server.route("GET", "user/notice/statistics/unread", routes::unread);
    }

    // ---- wallet

    private Map<String, Object> recent(Store.User user) {
        // The current day, week and month run to Long.MAX_VALUE rather than to now. Yesterday is
        // the DAY before today's start, last week the 7 DAYs before this week's start, and last
        // month runs from startOfMonth(now, -1) up to this month's start.
        long today = startOfDay(store.now());
        long week = startOfWeek(store.now());
        long month = startOfMonth(store.now(), 0);
        return map("yestodayIncome", store.income(user, today - DAY, today, false),
                "nowdayIncome", store.income(user, today, Long.MAX_VALUE, false),
                "lastWeekIncome", store.income(user, week - 7 * DAY, week, false),
                "currWeekIncome", store.income(user, week, Long.MAX_VALUE, false),
                "lastMonthIncome", store.income(user, startOfMonth(store.now(), -1), month, false),
                "currMonthIncome", store.income(user, month, Long.MAX_VALUE, false));
    }

    private Object userCenter(StubServer.Request request) {
        Store.User user = request.user();
        // Today's and this month's income come from recent, so they match what
        // user/profits/recently reports.
        Map<String, Object> recent = recent(user);
        return map("userId", user.id, "userCode", user.userCode, "nickName", user.nickName, "portrait", store.portrait(user),
                "totalIncome", store.totalIncome(user), "nowdayIncome", recent.get("nowdayIncome"),
                "currMonthIncome", recent.get("currMonthIncome"), "balance", store.balance(user), "withdrawn", store.withdrawn(user));
    }

    /** Income per day (type 1), week (2) or month (3), newest first, count values keyed by the period's first day. */
    private Object statistics(StubServer.Request request) {
        Store.User user = request.user();
        int type = request.integer("type", 1);
        // Default count is 15 days, 4 weeks or 12 months; any type other than 2 or 3 is handled as
        // days, both here and in the loop.
        int count = request.integer("count", type == 1 ? 15 : type == 2 ? 4 : 12);
        // A LinkedHashMap keeps the insertion order, so the keys come out newest period first.
        Map<String, Long> result = new LinkedHashMap<>();
        long now = store.now();
        // Period i steps back i periods from the current one. For example, with type 2 and i = 1
        // it runs from this week's start minus 7 DAY up to this week's start.
        for (int i = 0; i < count; i++) {
            long from;
            long to;
            if (type == 2) {
                from = startOfWeek(now) - i * 7 * DAY;
                to = from + 7 * DAY;
            } else if (type == 3) {
                // As in recent, startOfMonth(now, k) is used as the start of the month k months
                // away, so month -i ends where month -i + 1 begins.
                from = startOfMonth(now, -i);
                to = startOfMonth(now, -i + 1);
            } else {
                from = startOfDay(now) - i * DAY;
                to = from + DAY;
            }
            // Months are keyed yyyy-MM and days and weeks yyyy-MM-dd, each by the period's first
            // day.
            result.put(format(type == 3 ? "yyyy-MM" : "yyyy-MM-dd", from), store.income(user, from, to, false));
        }
        return result;
    }

    private List<JsonObject> incomesIn(Store.User user, String month) {
        // An empty month keeps every income. Otherwise the income's time, formatted yyyy-MM, must
        // equal the month exactly, so a month written without its leading zero matches nothing.
        return filter(store.incomesOf(user), income -> month.isEmpty() || format("yyyy-MM", num(income, "time")).equals(month));
    }

    private Map<String, Object> incomeBean(JsonObject income, Store.User user) {
        // store.user gives null when fromUserId names no user, and the from fields then fall back
        // to 0 and empty strings.
        Store.User from = store.user(num(income, "fromUserId"));
        long status = num(income, "status");
        // statusName is looked up in config statusNames by the status as a string, and skuId is
        // always empty. fromLevel is 0 when the source is unknown or is the user; otherwise it is
        // the source's depth below the user.
        return map("id", num(income, "id"), "businessType", num(income, "businessType"),
                "businessTypeName", store.businessTypeName(num(income, "businessType")), "platform", num(income, "platform"),
                "platformName", store.platformName(num(income, "platform")), "amount", num(income, "amount"), "status", status,
                "statusName", str(store.config.getAsJsonObject("statusNames"), String.valueOf(status)), "createDate", num(income, "time"),
                "orderId", str(income, "orderId"), "skuId", "", "fromUserId", from == null ? 0 : from.id,
                "fromNickname", from == null ? "" : from.nickName, "fromPortrait", from == null ? "" : store.portrait(from),
                "fromLevel", from == null || from == user ? 0 : store.depth(from, user));
    }

    /** The income records of a month ("" = all), newest first, offset paging; type 1 (the app's only value) = all kinds. */
    private Object profits(StubServer.Request request) {
        Store.User user = request.user();
        int type = request.integer("type", 1);
        // A type of 1 or less keeps every businessType, and a larger type keeps only incomes of
        // that businessType. Note that this filters on businessType, while oldIncomes filters on
        // platform.
        List<JsonObject> found = filter(incomesIn(user, request.str("month")), income -> type <= 1 || num(income, "businessType") == type);
        List<Object> result = new ArrayList<>();
        // offset and limit count records, not pages; the default is the first 10.
        for (JsonObject income : Store.page(found, request.lng("offset", 0), request.lng("limit", 10))) {
            result.add(incomeBean(income, user));
        }
        return result;
    }

    private Object profitTotal(StubServer.Request request) {
        Store.User user = request.user();
        long self = 0;
        long manage = 0;
        long other = 0;
        // Sums by businessType: 1 is self-purchase, 2 is management, and anything else (3
        // included) is other. totalIncome is the sum of the three, so it covers every income of
        // the month.
        for (JsonObject income : incomesIn(user, request.str("month"))) {
            long amount = num(income, "amount");
            switch ((int) num(income, "businessType")) {
                case 1: self += amount; break;
                case 2: manage += amount; break;
                default: other += amount;
            }
        }
        return map("selfPurchaseIncome", self, "manageIncome", manage, "otherIncome", other, "totalIncome", self + manage + other);
    }

    /**
     * Group-buy return summed over all super orders. A purchase pays selfbuyReturn per item when
     * the user bought it, shareReturn when a direct invitee did, and manageReturn when someone
     * deeper in the team did. For example, itemNum 3 bought by a direct invitee with shareReturn
     * 50 adds 150. Orders from outside the team, or with no matching round, add nothing.
     */
    private long superIncome(Store.User user) {
        long sum = 0;
        for (JsonObject order : store.superOrders) {
            Store.User buyer = store.user(num(order, "buyerId"));
            JsonObject round = null;
            for (JsonObject candidate : store.superRounds) {
                // There is no break, so the last round whose id matches the order's roundId is the
                // one used.
                round = num(candidate, "id") == num(order, "roundId") ? candidate : round;
            }
            // Level 0 stands for the user's own purchase; any other buyer needs a positive depth
            // to count.
            int level = buyer == user ? 0 : store.depth(buyer, user);
            if (round != null && (buyer == user || level > 0)) {
                sum += num(order, "itemNum") * num(round, level == 0 ? "selfbuyReturn" : level == 1 ? "shareReturn" : "manageReturn");
            }
        }
        return sum;
    }

    /**
     * Built on recent, so the wallet also carries the six period incomes. otherIncome is the part
     * of the all-time total that is not type 1, 2 or 3. groupBuyIncome is worked out separately by
     * superIncome. balance, totalBalance and unwithdrawn all report the same store.balance.
     */
    private Map<String, Object> wallet(Store.User user) {
        Map<String, Object> wallet = recent(user);
        // Used as the upper bound together with 0 as the lower bound, meaning all time.
        long all = Long.MAX_VALUE;
        long self = store.incomeOfType(user, 0, all, 1);
        long brokerage = store.incomeOfType(user, 0, all, 2);
        long activity = store.incomeOfType(user, 0, all, 3);
        wallet.putAll(map("selfPurchaseIncome", self, "brokerageIncome", brokerage, "activityIncome", activity,
                "groupBuyIncome", superIncome(user), "otherIncome", store.totalIncome(user) - self - brokerage - activity,
                "withdrawn", store.withdrawn(user), "totalIncome", store.totalIncome(user), "totalBalance", store.balance(user),
                "minWithdrawAmount", num(store.config, "minWithdrawAmount"), "balance", store.balance(user),
                "unwithdrawn", store.balance(user)));
        return wallet;
    }

    /** WalletBean: the wallet plus day (15), week (8) and month (12) income lines. */
    private Object oldWallet(StubServer.Request request) {
        Store.User user = request.user();
        Map<String, Object> wallet = wallet(user);
        long now = store.now();
        Map<String, Object> days = new LinkedHashMap<>();
        for (int i = 0; i < 15; i++) {
            long from = startOfDay(now) - i * DAY;
            // Day 0 is keyed currdayIncome, and later days lastNdayIncome, for example
            // last3dayIncome.
            days.put(i == 0 ? "currdayIncome" : "last" + i + "dayIncome", store.income(user, from, from + DAY, false));
        }
        Map<String, Object> weeks = new LinkedHashMap<>();
        for (int i = 0; i < 8; i++) {
            long from = startOfWeek(now) - i * 7 * DAY;
            // Week 0 is nowWeekIncome and week 1 is lastWeek0Income. Later weeks are
            // lastweek(i-1)Income, so i = 3 gives lastweek2Income.
            weeks.put(i == 0 ? "nowWeekIncome" : i == 1 ? "lastWeek0Income" : "lastweek" + (i - 1) + "Income",
                    store.income(user, from, from + 7 * DAY, false));
        }
        Map<String, Object> months = new LinkedHashMap<>();
        for (int i = 0; i < 12; i++) {
            // Month 0 is nowMonthIncome, and month i is lastMonthiIncome, for example
            // lastMonth2Income for two months back.
            months.put(i == 0 ? "nowMonthIncome" : "lastMonth" + i + "Income",
                    store.income(user, startOfMonth(now, -i), startOfMonth(now, -i + 1), false));
        }
        wallet.putAll(map("dayIncomeLine", days, "weekIncomeLine", weeks, "monthIncomeLine", months));
        return wallet;
    }

    /** IncomeItemBean: one page (pageNo from 0) of incomes, type 0 all or that platform (1 Taobao, 2 JD, 3 Pinduoduo). */
    private Object oldIncomes(StubServer.Request request) {
        Store.User user = request.user();
        int type = request.integer("type", 0);
        List<JsonObject> found = filter(store.incomesOf(user), income -> type == 0 || num(income, "platform") == type);
        // The page size comes from the store. pageNo starts at 0, so page n begins at record n ×
        // size; the long cast keeps the offset from overflowing int.
        int size = store.pageSize();
        int pageNo = request.integer("pageNo", 0);
        List<Object> results = new ArrayList<>();
        for (JsonObject income : Store.page(found, (long) pageNo * size, size)) {
            Map<String, Object> bean = incomeBean(income, user);
            // Every row carries the same current balance and total income of the user.
            bean.put("balance", store.balance(user));
            bean.put("totalIncome", store.totalIncome(user));
            results.add(bean);
        }
        long all = Long.MAX_VALUE;
        long self = store.incomeOfType(user, 0, all, 1);
        // hasMore is true when records remain past this page, and pages rounds up. For example, 25
        // records with size 10 give 3 pages, and pageNo 2 has hasMore false because 30 is not
        // below 25. The income totals ignore the type filter and paging and cover all time:
        // incomeByPlatform is type 1 only, and the AndBroken variant adds type 2.
        return map("hasMore", (pageNo + 1L) * size < found.size(), "pageNo", pageNo, "pages", (found.size() + size - 1) / size,
                "records", found.size(), "incomeByPlatform", self, "incomeByPlatformAndBroken", self + store.incomeOfType(user, 0, all, 2),
                "incomeByAllPlatform", store.totalIncome(user), "incomeByAllPlatformAndBroken", store.totalIncome(user),
                "incomeByAllPlatformPurchase", self, "incomeByAllActivity", store.incomeOfType(user, 0, all, 3),
                "totalWithDraw", (double) store.withdrawn(user), "results", results);
    }

    /** WithdrawBean: one page (pageNo from 0) of withdrawals, newest first. */
    private Object withdrawals(StubServer.Request request) {
        Store.User user = request.user();
        List<JsonObject> found = store.withdrawalsOf(user);
        int size = store.pageSize();
        int pageNo = request.integer("pageNo", 0);
        List<Object> results = new ArrayList<>();
        for (JsonObject withdrawal : Store.page(found, (long) pageNo * size, size)) {
            // A record with no status counts as paid. Status 1 is paid, and any other value, such
            // as the 0 that withdraw writes, shows as processing.
            boolean paid = !withdrawal.has("status") || num(withdrawal, "status") == 1;
            // businessTypeName is looked up in config withdrawTypes by the record's businessType
            // as a string. platform is fixed at 0 and platformName at Alipay.
            results.add(map("id", num(withdrawal, "id"), "amount", num(withdrawal, "amount"), "balance", store.balance(user),
                    "businessType", num(withdrawal, "businessType"),
                    "businessTypeName", str(store.config.getAsJsonObject("withdrawTypes"), str(withdrawal, "businessType")),
                    "createDate", num(withdrawal, "time"), "platform", 0, "platformName", "支付宝", "status", paid ? 1 : 0,
                    "statusName", paid ? "已到账" : "处理中", "totalIncome", store.totalIncome(user)));
        }
        // Same paging rules as oldIncomes: pageNo from 0, hasMore when records remain, pages
        // rounded up.
        return map("hasMore", (pageNo + 1L) * size < found.size(), "pageNo", pageNo, "pages", (found.size() + size - 1) / size,
                "records", found.size(), "results", results);
    }

    /** Withdraws to Alipay: needs the RSA-encrypted withdraw password, min ≤ amount ≤ balance. */
    private Object withdraw(StubServer.Request request) {
        // The checks run in this order, and the first failure answers 400: Alipay bound, withdraw
        // password set, password correct, amount at least the minimum, amount within balance.
        // Amounts are in hundredths of a yuan, so a minimum of 1000 is reported as 10.0 yuan.
        Store.User user = request.user();
        // A missing amount becomes 0, which fails the minimum check whenever the configured
        // minimum is above 0.
        long amount = request.lng("amount", 0);
        if (user.alipayNickname == null) {
            throw new StubServer.ApiError(400, "请先绑定支付宝");
        }
        if (user.withdrawPwd == null) {
            throw new StubServer.ApiError(400, "请先设置提现密码");
        }
        // The password arrives encrypted and is compared after store.decrypt. The need call
        // carries the message used when pwd is missing.
        if (!user.withdrawPwd.equals(store.decrypt(request.need("pwd", "请输入提现密码")))) {
            throw new StubServer.ApiError(400, "提现密码错误");
        }
        long minimum = num(store.config, "minWithdrawAmount");
        if (amount < minimum) {
            throw new StubServer.ApiError(400, "最低提现金额为" + minimum / 100.0 + "元");
        }
        if (amount > store.balance(user)) {
            throw new StubServer.ApiError(400, "可提现余额不足");
        }
        // The new record gets status 0, which withdrawals shows as processing, and businessType 3.
        JsonObject record = new JsonObject();
        record.addProperty("id", store.nextId());
        record.addProperty("userId", user.id);
        record.addProperty("businessType", 3);
        record.addProperty("status", 0);
        record.addProperty("amount", amount);
        record.addProperty("time", store.now());
        store.withdrawals.add(record);
        // Also adds a type 2 (income) notice for this user, which unread then counts under
        // profitNoticeCount until it is listed.
        store.addNotice(user.id, 2, "提现申请已提交", "提现 " + amount / 100.0 + " 元至支付宝 " + user.alipayNickname + "。", "提现", "");
        return request.say("提现申请已提交，预计1-3个工作日到账");
    }

    // ---- team

    private static String day(long time) {
        return format("yyyy-MM-dd", time);
    }

    private static String minute(long time) {
        return format("yyyy-MM-dd HH:mm", time);
    }

    /** The target (0 = the user) when it is the user or in the user's team. */
    private Store.User teamTarget(Store.User user, long targetUserId) {
        // Id 0 picks the user. Any other id must name an existing user with a non-zero depth below
        // the user, so an unknown id and a stranger both give the same 400.
        Store.User target = targetUserId == 0 ? user : store.user(targetUserId);
        if (target == null || (target != user && store.depth(target, user) == 0)) {
            throw new StubServer.ApiError(400, "该用户不在您的团队中");
        }
        return target;
    }

    private Map<String, Object> member(Store.User member, Store.User root) {
        // level is the member's depth below root, not below its own superior. userCount counts the
        // member's direct invitees, and buyCount all of its orders.
        return map("userId", member.id, "userCode", member.userCode, "phone", Store.maskPhone(member.phone), "nickName", member.nickName,
                "portrait", store.portrait(member), "medalType", member.medalType, "level", store.depth(member, root),
                "regDate", member.regDate, "regDateStr", day(member.regDate), "lastOnlineDate", member.lastOnlineDate,
                "lastOnlineDateStr", minute(member.lastOnlineDate), "userCount", (long) store.directs(member).size(),
                "buyCount", (long) store.ordersOf(member).size());
    }

    private long joinedSince(List<Store.User> members, long since) {
        return filter(members, member -> member.regDate >= since).size();
    }

    private long ordersSince(List<Store.User> members, long since) {
        long count = 0;
        for (Store.User member : members) {
            count += filter(store.ordersOf(member), order -> num(order, "time") >= since).size();
        }
        return count;
    }

    private Object team(StubServer.Request request) {
        Store.User user = request.user();
        List<Store.User> team = store.team(user);
        long now = store.now();
        Map<String, Object> levels = new LinkedHashMap<>();
        // Counts the members at each depth from 1 to TEAM_DEPTH. The counts are stored as long so
        // that level_1 can be read back with a (Long) cast below.
        for (int level = 1; level <= Store.TEAM_DEPTH; level++) {
            int depth = level;
            levels.put("level_" + level, (long) filter(team, member -> store.depth(member, user) == depth).size());
        }
        // userCountDay15Add starts 14 DAY before today's start, covering today plus the 14 days
        // before it. The order counts use rolling windows back from now (1, 7 and 30 days), not
        // calendar starts, and orderCountRealBuy counts every team order. userCountLevel2_8 is
        // everyone who is not a direct invitee.
        return map("userCount", team.size(), "userCountDayAdd", joinedSince(team, startOfDay(now)),
                "userCountWeekAdd", joinedSince(team, startOfWeek(now)), "userCountDay15Add", joinedSince(team, startOfDay(now) - 14 * DAY),
                "userCountLevel1", levels.get("level_1"), "userCountLevel2_8", team.size() - (Long) levels.get("level_1"),
                "userCountRealBuy", filter(team, member -> !store.ordersOf(member).isEmpty()).size(),
                "orderCountRealBuy", ordersSince(team, Long.MIN_VALUE), "orderCountDay1", ordersSince(team, now - DAY),
                "orderCountDay7", ordersSince(team, now - 7 * DAY), "orderCountDay30", ordersSince(team, now - 30 * DAY),
                "subUserStatistics", levels);
    }

    /** type 0 the whole team, 1 invited directly, 2 recommended by members. */
    private Object teamLevels(StubServer.Request request) {
        Store.User user = request.user();
        int type = request.integer("type", 0);
        List<Object> result = new ArrayList<>();
        for (Store.User member : store.team(user)) {
            int level = store.depth(member, user);
            // Type 1 keeps depth 1 and type 2 keeps depths above 1. Any type other than 0, 1 or 2
            // matches nobody and gives an empty list.
            if (type == 0 || (type == 1 && level == 1) || (type == 2 && level > 1)) {
                Map<String, Object> bean = member(member, user);
                bean.putAll(map("refCount", store.directs(member).size(), "superLevel", level, "isShowRecommend", false));
                result.add(bean);
            }
        }
        return result;
    }

    private Object level1(StubServer.Request request) {
        Store.User user = request.user();
        Store.User target = teamTarget(user, request.lng("targetUserId", 0));
        // Lists the target's direct invitees, but levels are worked out against the requesting
        // user. For example, the invitees of a target at depth 1 show level 2.
        List<Store.User> directs = store.directs(target);
        List<Object> list = new ArrayList<>();
        for (Store.User member : Store.page(directs, request.lng("offset", 0), request.lng("limit", 100))) {
            list.add(member(member, user));
        }
        // count is the total before paging. The default limit here is 100, not 10.
        return map("count", directs.size(), "userList", list);
    }

    private Object searchMember(StubServer.Request request) {
        Store.User user = request.user();
        Store.User found = store.userByCode(request.need("userCode", "请输入邀请码"));
        List<Object> list = new ArrayList<>();
        // The code is looked up among all users, but a match is returned only when it has a
        // positive depth in the user's team.
        if (found != null && store.depth(found, user) > 0) {
            list.add(member(found, user));
        }
        return map("count", list.size(), "userList", list);
    }

    private Map<String, Object> memberCounts(Store.User target, String prefix, long... windows) {
        Map<String, Object> counts = new LinkedHashMap<>();
        long now = store.now();
        // Keys are built as name + prefix + days, so prefix Day with window 7 gives
        // selfBuyCountDay7. Each window counts back days × DAY from now.
        for (long days : windows) {
            List<Store.User> team = store.team(target);
            counts.put("selfBuyCount" + prefix + days, (long) filter(store.ordersOf(target), order -> num(order, "time") >= now - days * DAY).size());
            counts.put("userCountLevel1" + prefix + days, joinedSince(store.directs(target), now - days * DAY));
            // The level2_8 figure counts members of the target's team whose superior is not the
            // target, by join time.
            counts.put("userCountLevel2_8" + prefix + days, joinedSince(filter(team, member -> member.superiorId != target.id), now - days * DAY));
        }
        return counts;
    }

    private Object memberInfo(StubServer.Request request) {
        Store.User user = request.user();
        Store.User target = teamTarget(user, request.lng("targetUserId", 0));
        Store.User superior = store.user(target.superiorId);
        long lastMonth = startOfMonth(store.now(), -1);
        // level is 0 for the user's own profile, and superiorCode is empty when there is no
        // superior. lastMonthIncome covers the whole previous calendar month, and
        // userCountLevel2_8 is team size minus direct invitees.
        Map<String, Object> bean = map("userId", target.id, "userCode", target.userCode, "nickName", target.nickName,
                "phone", Store.maskPhone(target.phone), "superiorId", target.superiorId, "superiorCode", superior == null ? "" : superior.userCode,
                "portrait", store.portrait(target), "medalType", target.medalType, "wechatId", target.wechatId == null ? "" : target.wechatId,
                "level", target == user ? 0 : store.depth(target, user), "totalIncome", store.totalIncome(target),
                "lastMonthIncome", store.income(target, lastMonth, startOfMonth(store.now(), 0), false),
                "regDate", target.regDate, "regDateStr", day(target.regDate), "lastOnlineDate", target.lastOnlineDate,
                "lastOnlineDateStr", minute(target.lastOnlineDate), "userCountLevel1", store.directs(target).size(),
                "userCountLevel2_8", store.team(target).size() - store.directs(target).size());
        bean.putAll(memberCounts(target, "Day", 1, 7, 30));
        return bean;
    }

    private Object medalStatistics(StubServer.Request request) {
        List<Store.User> team = store.team(request.user());
        Map<String, Object> counts = new LinkedHashMap<>();
        // Medal types 1 to 7 each get a key, for example type3Count, even when the count is 0.
        for (int type = 1; type <= 7; type++) {
            int medal = type;
            counts.put("type" + type + "Count", filter(team, member -> member.medalType == medal).size());
        }
        return counts;
    }

    private Object medalMembers(StubServer.Request request) {
        Store.User user = request.user();
        int type = request.integer("type", 1);
        // type defaults to 1. Each listed member also carries its all-time totalIncome.
        List<Store.User> found = filter(store.team(user), member -> member.medalType == type);
        List<Object> list = new ArrayList<>();
        for (Store.User member : Store.page(found, request.lng("offset", 0), request.lng("limit", 10))) {
            Map<String, Object> bean = member(member, user);
            bean.put("totalIncome", store.totalIncome(member));
            list.add(bean);
        }
        return map("count", found.size(), "userList", list);
    }

    /** Members who joined: type 1 today, 2 this week, 3 in the last 15 days, else all. */
    private Object addedMembers(StubServer.Request request) {
        Store.User user = request.user();
        int type = request.integer("type", 1);
        long now = store.now();
        // since is an inclusive lower bound on regDate. Long.MIN_VALUE, used for any type other
        // than 1, 2 or 3, keeps every member.
        long since = type == 1 ? startOfDay(now) : type == 2 ? startOfWeek(now) : type == 3 ? startOfDay(now) - 14 * DAY : Long.MIN_VALUE;
        List<Store.User> found = filter(store.team(user), member -> member.regDate >= since);
        List<Object> list = new ArrayList<>();
        for (Store.User member : Store.page(found, request.lng("offset", 0), request.lng("limit", 10))) {
            Store.User superior = store.user(member.superiorId);
            Map<String, Object> bean = member(member, user);
            // The super fields describe the member's own inviter, not the requesting user.
            bean.putAll(map("superiorId", member.superiorId, "superiorCode", superior.userCode, "superNickName", superior.nickName,
                    "superPortrait", store.portrait(superior), "superMedalType", superior.medalType));
            list.add(bean);
        }
        return map("count", found.size(), "userList", list);
    }

    private long[] window(StubServer.Request request) {
        long now = store.now();
        // With the fallbacks given to parseDay, the window is the last 15 days: from 14 DAY before
        // today's start through today.
        long start = Store.parseDay(request.str("startDate"), startOfDay(now) - 14 * DAY);
        // Adding one DAY makes endDate's own day count, so a startDate equal to endDate covers
        // that whole day.
        long end = Store.parseDay(request.str("endDate"), startOfDay(now)) + DAY;
        return new long[]{start, end};
    }

    /** Team members by how many people they invited in the window (startDate..endDate, yyyy-MM-dd), most first. */
    private Object inviteRanking(StubServer.Request request) {
        Store.User user = request.user();
        long[] window = window(request);
        List<Object[]> ranked = new ArrayList<>();
        for (Store.User member : store.team(user)) {
            // Only invitees whose regDate falls in [start, end) count, and members with no such
            // invitee are left out.
            int invited = filter(store.directs(member), invitee -> invitee.regDate >= window[0] && invitee.regDate < window[1]).size();
            if (invited > 0) {
                ranked.add(new Object[]{member, invited});
            }
        }
        // Entries pair a member with its count, and they are sorted on the negated count so the
        // largest count comes first.
        ranked.sort(Comparator.comparingInt((Object[] entry) -> -(Integer) entry[1]));
        List<Object> result = new ArrayList<>();
        for (Object[] entry : Store.page(ranked, request.lng("offset", 0), request.lng("limit", 10))) {
            Store.User member = (Store.User) entry[0];
            result.add(map("userId", member.id, "userCode", member.userCode, "level", store.depth(member, user), "nickName", member.nickName,
                    "portrait", store.portrait(member), "medalType", member.medalType, "inviteCount", entry[1]));
        }
        return result;
    }

    /** The people the target (0 = the user) invited in the window, newest first. */
    private Object memberInvites(StubServer.Request request) {
        Store.User user = request.user();
        Store.User target = teamTarget(user, request.lng("targetUserId", 0));
        long[] window = window(request);
        // Uses the same window as inviteRanking. level is against the requesting user, and
        // orderCount counts all of the invitee's orders.
        List<Store.User> found = filter(store.directs(target), invitee -> invitee.regDate >= window[0] && invitee.regDate < window[1]);
        List<Object> result = new ArrayList<>();
        for (Store.User member : Store.page(found, request.lng("offset", 0), request.lng("limit", 10))) {
            result.add(map("userId", member.id, "userCode", member.userCode, "level", store.depth(member, user), "nickName", member.nickName,
                    "portrait", store.portrait(member), "medalType", member.medalType, "orderCount", store.ordersOf(member).size(),
                    "regDateStr", day(member.regDate)));
        }
        return result;
    }

    /** MerberBean: a member's profile with today's, this week's and this month's figures. */
    private Object oldMemberInfo(StubServer.Request request) {
        Store.User user = request.user();
        Store.User member = teamTarget(user, request.lng("id", 0));
        Store.User superior = store.user(member.superiorId);
        long now = store.now();
        List<Object> periods = new ArrayList<>();
        // Three periods, today, this week and this month, each running from its start with no
        // upper bound. The month label is yyyy-MM, and the day and week labels yyyy-MM-dd.
        long[] starts = {startOfDay(now), startOfWeek(now), startOfMonth(now, 0)};
        String[] labels = {"nowday", "currWeek", "currMonth"};
        for (int i = 0; i < 3; i++) {
            long since = starts[i];
            List<Store.User> team = store.team(member);
            // orderTimes is the team's orders plus the member's own. teamorderTimes and
            // teamaddcount repeat the team orders and subordinates counts.
            Map<String, Object> period = map(labels[i], format(i == 2 ? "yyyy-MM" : "yyyy-MM-dd", since), "month", format("yyyy-MM", since),
                    "income", store.income(member, since, Long.MAX_VALUE, false), "orderTimes", ordersSince(team, since) + ordersSince(List.of(member), since),
                    "subordinates", joinedSince(team, since), "selforderTimes", ordersSince(List.of(member), since),
                    "directsuborderTimes", ordersSince(store.directs(member), since), "teamorderTimes", ordersSince(team, since),
                    "teamaddcount", joinedSince(team, since));
            periods.add(period);
        }
        // level is sent as a string here, unlike in the other beans. inService is 1 when a
        // wechatId is set.
        return map("level", String.valueOf(store.depth(member, user)), "nickName", member.nickName, "userCode", member.userCode,
                "superiorCode", superior == null ? "" : superior.userCode, "regDate", member.regDate, "lastOnlineDate", member.lastOnlineDate,
                "inService", member.wechatId == null ? 0 : 1, "wechatId", member.wechatId == null ? "" : member.wechatId,
                "portraitThumb", store.portrait(member), "list", periods);
    }

    // ---- task centre

    /** Progress of a task: invitations and orders count themselves, the rest are credited one by one. */
    private long progress(Store.User user, JsonObject task) {
        // Progress is capped at need, so doing more still reads as exactly done; for example, need
        // 3 with 5 direct invitees gives 3.
        long done;
        switch (str(task, "action")) {
            case "invite": done = store.directs(user).size(); break;
            case "shop": done = store.ordersOf(user).size(); break;
            // Other actions read the count credited under the task's tid as a string, 0 when
            // nothing has been credited.
            default: done = user.taskProgress.getOrDefault(str(task, "tid"), 0L);
        }
        return Math.min(done, num(task, "need"));
    }

    private boolean completed(Store.User user, JsonObject task) {
        return progress(user, task) >= num(task, "need");
    }

    private long integral(Store.User user) {
        // Recomputed on each call as baseIntegral plus the integral of every completed task.
        // Unlocking a medal does not spend any of it.
        long integral = user.baseIntegral;
        for (JsonObject task : store.tasks) {
            integral += completed(user, task) ? num(task, "integral") : 0;
        }
        return integral;
    }

    private JsonObject medal(int type) {
        for (JsonObject medal : store.medals) {
            if (num(medal, "type") == type) {
                return medal;
            }
        }
        // Null when no configured medal has this type.
        return null;
    }

    private Map<String, Object> taskItem(Store.User user, JsonObject task) {
        return map("tid", num(task, "tid"), "name", str(task, "name"), "slogan", str(task, "slogan"), "desc", str(task, "desc"),
                "completedNeedCount", num(task, "need"), "completedCount", progress(user, task), "integral", num(task, "integral"),
                "action", str(task, "action"), "lockFlag", 0);
    }

    private Object task(StubServer.Request request) {
        Store.User user = request.user();
        long integral = integral(user);
        // The next medal stops at 7, so a user who already holds medal 7 is shown medal 7 again
        // and canUnlock stays 0.
        int next = Math.min(7, user.medalType + 1);
        long needed = num(medal(next), "integral");
        List<JsonObject> main = filter(store.tasks, task -> Store.bool(task, "main"));
        List<Object> open = new ArrayList<>();
        List<Object> side = new ArrayList<>();
        for (JsonObject task : main) {
            // At most the first three unfinished main tasks are listed, in store order. Side tasks
            // are all listed, finished or not.
            if (!completed(user, task) && open.size() < 3) {
                open.add(taskItem(user, task));
            }
        }
        for (JsonObject task : filter(store.tasks, task -> !Store.bool(task, "main"))) {
            side.add(taskItem(user, task));
        }
        // taskMedalCompletedIntegral is capped at the integral the next medal needs.
        return map("userId", user.id, "userCode", user.userCode, "nickName", user.nickName, "portrait", store.portrait(user),
                "guideBannerUrl", store.url("web/task/guide"), "chargeBannerUrl", store.url("web/task/medal" + next),
                "integral", integral, "medalType", user.medalType, "mainTaskCount", main.size(),
                "mainTaskCompletedCount", filter(main, task -> completed(user, task)).size(), "taskMedalType", next,
                "taskMedalIntegral", needed, "taskMedalCompletedIntegral", Math.min(integral, needed),
                "canUnlock", user.medalType < 7 && integral >= needed ? 1 : 0, "mainTaskList", open, "sideTaskList", side);
    }

    private Object unlockMedal(StubServer.Request request) {
        Store.User user = request.user();
        int type = request.integer("medalType", 0);
        // Only the medal directly after the current one can be unlocked, and a type with no
        // configured medal is refused with the same message.
        if (type != user.medalType + 1 || medal(type) == null) {
            throw new StubServer.ApiError(400, "请先解锁上一级勋章");
        }
        // The integral is only compared against the medal's requirement, not deducted, so it still
        // counts towards the next medal.
        if (integral(user) < num(medal(type), "integral")) {
            throw new StubServer.ApiError(400, "积分不足，暂不能解锁");
        }
        user.medalType = type;
        return request.say("恭喜解锁" + str(medal(type), "name") + "勋章");
    }

    private Object completeTask(StubServer.Request request) {
        Store.User user = request.user();
        long tid = request.lng("tid", 0);
        JsonObject task = null;
        for (JsonObject candidate : store.tasks) {
            // There is no break, so if several tasks share the tid the last one is used.
            task = num(candidate, "tid") == tid ? candidate : task;
        }
        if (task == null) {
            throw new StubServer.ApiError(400, "任务不存在");
        }
        if (completed(user, task)) {
            throw new StubServer.ApiError(400, "任务已完成");
        }
        String action = str(task, "action");
        // invite and shop progress is derived from invitations and orders, so it can't be credited
        // by hand.
        if (action.equals("invite") || action.equals("shop")) {
            throw new StubServer.ApiError(400, "完成任务后自动计入");
        }
        // Adds one step under the tid's decimal string.
        user.taskProgress.merge(String.valueOf(tid), 1L, Long::sum);
        request.say("领取成功");
        // Reports the task's integral only on the step that completes it, otherwise 0. For
        // example, with need 2 the first call returns 0, the second returns the integral, and a
        // third is refused as already done.
        return map("integral", completed(user, task) ? num(task, "integral") : 0);
    }

    private Object news(StubServer.Request request) {
        List<Object> result = new ArrayList<>();
        // Sorts a copy of store.news newest first, then pages it; each url is passed through
        // store.url.
        for (JsonObject news : Store.page(Store.newestFirst(new ArrayList<>(store.news)), request.lng("offset", 0), request.lng("limit", 10))) {
            result.add(map("id", num(news, "id"), "title", str(news, "title"), "description", str(news, "description"),
                    "publisher", str(news, "publisher"), "publishDate", format("yyyy-MM-dd HH:mm:ss", num(news, "time")),
                    "publishDateStr", day(num(news, "time")), "url", store.url(str(news, "url"))));
        }
        return result;
    }

    // ---- PLUS

    private Map<String, Object> plusBase(Store.User user) {
        return map("userId", user.id, "userCode", user.userCode, "nickName", user.nickName, "portrait", store.portrait(user),
                "isPlus", user.isPlus, "isShareholder", user.isShareholder, "shareholderIdx", user.shareholderIdx,
                "agentLevel", user.agentLevel, "holderCount", user.holderCount, "holderBlankCount", user.holderBlankCount);
    }

    /** totalProfit and its parts for a month ("" = all): type 1 share, 2-3 bonus, others other. */
    private Map<String, Object> plusProfit(Store.User user, String month) {
        long share = 0;
        long bonus = 0;
        long other = 0;
        for (JsonObject profit : plusProfitsOf(user, month)) {
            long type = num(profit, "businessType");
            long amount = num(profit, "amount");
            if (type == 1) {
                share += amount;
            } else if (type == 2 || type == 3) {
                bonus += amount;
            } else {
                other += amount;
            }
        }
        // For example, profits of types 1, 3 and 5 with amounts 100, 40 and 7 give share 100,
        // bonus 40, other 7 and total 147.
        return map("totalProfit", share + bonus + other, "shareProfit", share, "bonusProfit", bonus, "otherProfit", other);
    }

    private List<JsonObject> plusProfitsOf(Store.User user, String month) {
        // Keeps the user's own profits, and applies the same exact yyyy-MM match as incomesIn,
        // with an empty month keeping all.
        return Store.newestFirst(filter(store.plusProfits, profit -> num(profit, "userId") == user.id
                && (month.isEmpty() || format("yyyy-MM", num(profit, "time")).equals(month))));
    }

    private Object plusUser(StubServer.Request request) {
        Store.User user = request.user();
        Map<String, Object> bean = plusBase(user);
        bean.putAll(plusProfit(user, ""));
        return bean;
    }

    private List<Store.User> plusMembers(Store.User user) {
        // The PLUS members of the user's team, most recent plusDate first.
        List<Store.User> members = filter(store.team(user), member -> member.isPlus == 1);
        members.sort(Comparator.comparingLong((Store.User member) -> member.plusDate).reversed());
        return members;
    }

    private Object stockholder(StubServer.Request request) {
        Store.User user = request.user();
        long week = startOfWeek(store.now());
        List<Store.User> team = store.team(user);
        long weekValue = 0;
        for (Store.User member : team) {
            // weekValue sums the payPrice of team orders since this week's start; the user's own
            // orders are not included.
            for (JsonObject order : filter(store.ordersOf(member), order -> num(order, "time") >= week)) {
                weekValue += num(order, "payPrice");
            }
        }
        List<Object> tasks = new ArrayList<>();
        for (com.google.gson.JsonElement element : store.config.getAsJsonArray("stockholderTasks")) {
            JsonObject task = element.getAsJsonObject();
            // A task of kind plusDirects counts the user's direct invitees who are PLUS. Every
            // other kind counts team orders this week.
            long done = str(task, "kind").equals("plusDirects")
                    ? filter(store.directs(user), member -> member.isPlus == 1).size() : ordersSince(team, week);
            tasks.add(map("name", str(task, "name"), "completedNeedCount", num(task, "need"), "completedCount", done));
        }
        Map<String, Object> bean = plusBase(user);
        bean.putAll(map("weekTaskVal", weekValue, "taskList", tasks));
        return bean;
    }

    /** A PLUS share counts towards the share tasks. */
    private Object plusShare(StubServer.Request request) {
        Store.User user = request.user();
        for (JsonObject task : store.tasks) {
            // Each unfinished task with action share gains one step, and finished ones keep their
            // count.
            if (str(task, "action").equals("share") && !completed(user, task)) {
                user.taskProgress.merge(str(task, "tid"), 1L, Long::sum);
            }
        }
        return request.say("分享成功");
    }

    private Object plusIntegral(StubServer.Request request) {
        Store.User user = request.user();
        long targetId = request.lng("targetUserId", 0);
        // Any existing user can be the target; unlike teamTarget, there is no team check.
        Store.User target = targetId == 0 ? user : store.user(targetId);
        if (target == null) {
            throw new StubServer.ApiError(400, "用户不存在");
        }
        // The ranking covers every PLUS user in the store, not only the team, highest plusIntegral
        // first.
        List<Store.User> ranked = filter(new ArrayList<>(store.users.values()), member -> member.isPlus == 1);
        ranked.sort(Comparator.comparingDouble((Store.User member) -> -member.plusIntegral));
        List<Object> ranking = new ArrayList<>();
        for (Store.User member : ranked) {
            ranking.add(map("userId", member.id, "userCode", member.userCode, "nickName", member.nickName,
                    "portrait", store.portrait(member), "integral", member.plusIntegral));
        }
        long week = startOfWeek(store.now());
        Map<String, Object> bean = plusBase(target);
        // The period shown runs from this week's start to six days later.
        bean.putAll(map("periodIntegral", target.plusIntegral, "startDate", day(week), "endDate", day(week + 6 * DAY), "rankingList", ranking));
        return bean;
    }

    private Object plusTeam(StubServer.Request request) {
        Store.User user = request.user();
        List<Store.User> members = plusMembers(user);
        long now = store.now();
        Map<String, Object> bean = plusBase(user);
        // direct counts PLUS members whose superior is the user, and userCountLevel2 counts the
        // rest at any deeper level.
        long direct = filter(members, member -> member.superiorId == user.id).size();
        bean.putAll(map("userCount", members.size(), "userCountDayAdd", filter(members, member -> member.plusDate >= startOfDay(now)).size(),
                "userCountMouthAdd", filter(members, member -> member.plusDate >= startOfMonth(now, 0)).size(),
                "userCountLevel1", direct, "userCountLevel2", members.size() - direct));
        return bean;
    }

    private Object plusTeamUsers(StubServer.Request request) {
        Store.User user = request.user();
        List<Object> result = new ArrayList<>();
        for (Store.User member : Store.page(plusMembers(user), request.lng("offset", 0), request.lng("limit", 10))) {
            Store.User superior = store.user(member.superiorId);
            // Newest PLUS first. level is the depth below the user, and the superior fields
            // describe each member's own inviter.
            result.add(map("userId", member.id, "userCode", member.userCode, "nickName", member.nickName, "portrait", store.portrait(member),
                    "level", store.depth(member, user), "plusDate", member.plusDate, "plusDateStr", day(member.plusDate),
                    "superiorId", member.superiorId, "superiorCode", superior.userCode, "superNickName", superior.nickName,
                    "orderCount", store.ordersOf(member).size()));
        }
        return result;
    }

    private Object plusProfits(StubServer.Request request) {
        Store.User user = request.user();
        List<Object> result = new ArrayList<>();
        for (JsonObject profit : Store.page(plusProfitsOf(user, request.str("month")), request.lng("offset", 0), request.lng("limit", 10))) {
            Store.User from = store.user(num(profit, "fromUserId"));
            // Unlike incomeBean, businessTypeName is read from the record itself and createDate is
            // a formatted string.
            result.add(map("id", num(profit, "id"), "businessType", num(profit, "businessType"), "businessTypeName", str(profit, "businessTypeName"),
                    "fromUserId", from == null ? 0 : from.id, "fromNickname", from == null ? "" : from.nickName,
                    "fromPortrait", from == null ? "" : store.portrait(from), "amount", num(profit, "amount"), "status", num(profit, "status"),
                    "createDate", format("yyyy-MM-dd HH:mm:ss", num(profit, "time"))));
        }
        return result;
    }

    // ---- notices

    private List<JsonObject> noticesOf(Store.User user, int type) {
        // A notice with userId 0 goes to everyone; any other userId limits it to that user.
        return Store.newestFirst(filter(store.notices, notice -> (num(notice, "userId") == 0 || num(notice, "userId") == user.id)
                && num(notice, "type") == type));
    }

    /** One page of a kind (1 system, 2 income, 3 team), newest first; listing a notice marks it read. */
    private Object notices(StubServer.Request request) {
        Store.User user = request.user();
        List<Object> result = new ArrayList<>();
        // Only notices on the returned page are marked read, so notices on pages never fetched
        // stay unread.
        for (JsonObject notice : Store.page(noticesOf(user, request.integer("type", 1)), request.lng("offset", 0), request.lng("limit", 10))) {
            user.readNotices.add(num(notice, "id"));
            String portrait = str(notice, "portrait");
            // An empty portrait stays empty; otherwise it goes through store.img.
            result.add(map("id", num(notice, "id"), "type", num(notice, "type"), "title", str(notice, "title"), "contents", str(notice, "contents"),
                    "tags", str(notice, "tags"), "portrait", portrait.isEmpty() ? "" : store.img(portrait),
                    "publishDateStr", minute(num(notice, "time"))));
        }
        return result;
    }

    private Object unread(StubServer.Request request) {
        Store.User user = request.user();
        // Indexed by notice type 1 to 3, leaving index 0 unused. A notice counts as unread until
        // notices lists it and adds its id to readNotices.
        long[] counts = new long[4];
        for (int type = 1; type <= 3; type++) {
            counts[type] = filter(noticesOf(user, type), notice -> !user.readNotices.contains(num(notice, "id"))).size();
        }
        return map("sysNoticeCount", counts[1], "profitNoticeCount", counts[2], "teamNoticeCount", counts[3]);
    }
}
