// Stands in for the app's backend (the /interface/*.php calls and the customer-service page),
// in-process on 127.0.0.1 with the seed data of books.json; tests reach it through freebook.server.
package com.solberel.freeBook.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Serves every request from one in-memory JSON tree loaded from books.json and edited in place.
 * Changes last until the server stops and are never written back.
 */
public class BookServer {
    public static final String UID = "10001", UKEY = "a7f3c9e2b15d";
    private static final String SERVICE = "<html><head><meta charset=\"utf-8\"><title>客服中心</title></head><body>"
            + "<h3>客服中心</h3><p>充值、购买章节或阅读中遇到问题，请留言给我们。</p><p>服务时间：每天 9:00-21:00</p></body></html>";

    /**
     * The live database: tables are either arrays of rows or objects keyed by uid or bookID.
     * Endpoints and setOrderPaid mutate it directly.
     */
    private final JsonObject db;
    private final HttpServer http;
    /**
     * Per-request state. handle sets q and call sets user, then helpers such as s, n, me and mine
     * read them. This is only consistent because handle is synchronized.
     */
    private Map<String, String> q;
    private JsonObject user;

    /**
     * Raised when a request needs a logged-in user and has none; handle turns it into code -1.
     */
    private static class NoUser extends RuntimeException {
    }

    private BookServer() throws IOException {
        // A missing books.json resource fails construction, because the reader is given a null
        // stream.
        try (Reader r = new InputStreamReader(BookServer.class.getResourceAsStream("/books.json"), UTF_8)) {
            db = JsonParser.parseReader(r).getAsJsonObject();
        }
        // Port 0 lets the OS choose a free port; url() reads back the one actually bound.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // One root context, so every path, including unknown ones, reaches handle.
        http.createContext("/", this::handle);
    }

    public static BookServer start() {
        try {
            BookServer s = new BookServer();
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * Returns the live tree, not a copy, so edits made through it are seen by the next request.
     */
    public JsonObject data() {
        return db;
    }

    /** Pays an order once: VIP for the plan's vipDay days, or coins for a plan without vipDay, plus a recharge record. */
    public synchronized void setOrderPaid(String orderID) {
        // Orders are matched by their orderID string; an unknown id is a caller error, not a JSON
        // error response.
        JsonObject o = find(db.getAsJsonArray("orders"), "orderID", orderID);
        if (o == null) throw new IllegalArgumentException("no order " + orderID);
        // Paying is idempotent: an order already at status 1 grants nothing a second time.
        if (i(o, "status") == 1) return;
        o.addProperty("status", 1);
        JsonObject p = find(db.getAsJsonArray("plans"), "id", t(o, "planID")), u = find(db.getAsJsonArray("users"), "uid", t(o, "uid"));
        // Coins include the bonus, e.g. bookCoin 100 plus awardBookCoin 20 gives 120.
        int money = i(p, "moneyNum"), coins = i(p, "bookCoin") + i(p, "awardBookCoin");
        if (p.has("vipDay")) {
            u.addProperty("isVip", 1);
            // The long literal keeps the product in long arithmetic; as int, 25 days
            // (2,160,000,000 ms) would already overflow.
            u.addProperty("endDay", time(i(p, "vipDay") * 86400000L));
        } else {
            u.addProperty("userBookMoney", i(u, "userBookMoney") + coins);
        }
        // Recharge type is 2 when the plan carries bonus coins and 1 otherwise. Records go to the
        // front so the list stays newest first.
        front(keyed("recharges", t(u, "uid")), obj("type", i(p, "awardBookCoin") > 0 ? 2 : 1, "rechargeMoney", money, "bookCoin", coins, "rechargeTime", time(0)));
    }

    /**
     * Synchronized together with setOrderPaid, so q, user and db are never used by two threads at
     * once.
     */
    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), type = "application/json; charset=utf-8", body;
        // The service page is chosen by path suffix alone and ignores the query.
        if (path.endsWith("/service.php")) {
            type = "text/html; charset=utf-8";
            body = SERVICE;
        } else {
            JsonObject r;
            try {
                q = query(ex.getRequestURI().getRawQuery());
                // The endpoint file is the last path segment without ".php", e.g.
                // /interface/BookInterface.php gives BookInterface.
                r = call(path.substring(path.lastIndexOf('/') + 1).replace(".php", ""));
            } catch (NoUser e) {
                r = err(-1, "请先登录");
            } catch (RuntimeException e) {
                e.printStackTrace();
                // Any other runtime failure becomes code 1 carrying the exception text, so
                // failures show only in the JSON code.
                r = err(1, String.valueOf(e));
            }
            body = r.toString();
        }
        byte[] b = body.getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        // The status is always 200, and the length is the UTF-8 byte count rather than the char
        // count, which differs for Chinese text.
        ex.sendResponseHeaders(200, b.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(b);
        }
    }

    /**
     * Pairs with no '=' or an empty name are skipped. A repeated name keeps its last value, and a
     * null query yields an empty map.
     */
    private static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null) return m;
        // unescaped non-ASCII arrives as one char per byte
        raw = new String(raw.getBytes(ISO_8859_1), UTF_8);
        try {
            for (String p : raw.split("&")) {
                int k = p.indexOf('=');
                // Name and value are decoded separately, so an encoded '=' inside a value survives
                // and '+' becomes a space.
                if (k > 0) m.put(URLDecoder.decode(p.substring(0, k), "UTF-8"), URLDecoder.decode(p.substring(k + 1), "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return m;
    }

    /**
     * A uid whose ukey does not match is treated as no user at all. An empty uid means anonymous
     * access.
     */
    private JsonObject call(String file) {
        String m = s("method"), uid = s("uid");
        user = find(db.getAsJsonArray("users"), "uid", uid);
        if (user != null && !t(user, "ukey").equals(s("ukey"))) user = null;
        // A bad login fails everywhere except getSectionContent, which continues anonymously so
        // free chapters stay readable.
        if (user == null && !uid.isEmpty() && !m.equals("getSectionContent")) throw new NoUser();
        // Dispatches on "file.method", e.g. "BookInterface.getBookInfo"; any unmatched pair falls
        // through to code 1.
        switch (file + "." + m) {
            case "BookInterface.getSectionContent": return content();
            case "BookInterface.appGetBookSectionList": return sections();
            case "BookInterface.getUserBookShelf": {
                JsonArray out = new JsonArray();
                // Each shelf entry is joined with the full book fields (minus chapters), plus its
                // own bookmark and section name.
                for (JsonObject e : list(mine("shelves"))) {
                    JsonObject b = brief(book(i(e, "bookID")));
                    b.add("sectionName", e.get("sectionName"));
                    b.add("bookMark", e.get("bookMark"));
                    out.add(b);
                }
                return ok("bookList", out);
            }
            case "BookInterface.deleteBookToShelf": {
                // Accepts a comma list with spaces stripped, e.g. "3, 5" gives {"3","5"}. The ids
                // are compared as strings.
                Set<String> ids = new HashSet<>(Arrays.asList(s("bookID").replace(" ", "").split(",")));
                removeIf(mine("shelves"), e -> ids.contains(t(e, "bookID")));
                return ok();
            }
            case "BookInterface.addBookToShelf": return addToShelf();
            case "BookInterface.getUserSignIn": return signIn();
            case "BookInterface.getBookInfo": return bookInfo();
            case "BookInterface.getBookList": return bookList();
            case "BookInterface.getHotSearch": return ok("hotList", ids("hotSearch", "bookID", "bookName"));
            case "BookInterface.searchBook": {
                // Matching is a plain substring test on name or author, over books in stored
                // order. A blank keyword returns code 1.
                String kw = s("keyword").trim();
                if (kw.isEmpty()) return err(1, "请输入关键字");
                JsonArray out = new JsonArray();
                for (JsonObject b : list(db.getAsJsonArray("books")))
                    if (t(b, "bookName").contains(kw) || t(b, "author").contains(kw)) out.add(brief(b));
                return ok("bookList", out);
            }
            // Needs no login. keyed creates an empty list for a book with no gifts yet.
            case "BookInterface.getBookPertentList": return ok("pertentList", keyed("pertents", s("bookID")));
            case "BookInterface.getGiftList": return ok("giftList", db.get("gifts"));
            case "BookInterface.sendGift": return sendGift();
            case "UserInterface.getUser5ReadLog": {
                JsonArray out = new JsonArray();
                // Read logs are kept newest first, so the first five are the most recent.
                for (JsonObject e : list(mine("readLogs"))) if (out.size() < 5) out.add(e);
                return ok("readList", out);
            }
            case "UserInterface.getUserBaseInfo": {
                JsonObject u = me();
                // Reached only with a valid user, since me() throws otherwise. userID is uid
                // parsed as a number.
                return ok("userHeadImg", u.get("userHeadImg"), "userNickName", u.get("userNickName"), "userBookMoney", u.get("userBookMoney"),
                        "userID", Long.parseLong(uid), "isVip", u.get("isVip"), "endDay", u.get("endDay"));
            }
            case "UserInterface.getUserSinglePayBook": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject e : list(mine("singlePays"))) {
                    JsonObject b = book(i(e, "bookID"));
                    rows.add(obj("bookID", e.get("bookID"), "bookName", b.get("bookName"), "cover", b.get("cover"), "costBKmoney", e.get("costBKmoney"), "createTime", e.get("createTime")));
                }
                return paged("singlePayList", rows, 10);
            }
            case "UserInterface.getUserConsumeRecord": {
                JsonArray out = new JsonArray();
                for (JsonObject e : list(mine("purchases"))) {
                    // The bookID filter applies only when the parameter is positive; 0 or absent
                    // lists all purchases.
                    if (n("bookID") > 0 && i(e, "bookID") != n("bookID")) continue;
                    JsonObject b = book(i(e, "bookID"));
                    out.add(obj("bookID", e.get("bookID"), "bookName", b.get("bookName"), "sectionOrder", e.get("sectionOrder"),
                            "sectionName", chapter(b, i(e, "sectionOrder")).get("sectionName"), "sectionSpendNum", e.get("sectionSpendNum"), "readTime", e.get("time")));
                }
                return ok("consumeList", out);
            }
            case "UserInterface.getUserBuyBookList": {
                // Purchases are stored newest first. Keeping first-seen order therefore sorts
                // books by latest purchase and takes buyLastTime from the newest one. E.g. [b5,
                // b2, b5] gives b5 with count 2, then b2 with count 1.
                Map<String, JsonObject> byBook = new LinkedHashMap<>();
                for (JsonObject e : list(mine("purchases"))) {
                    JsonObject b = book(i(e, "bookID")), row = byBook.computeIfAbsent(t(e, "bookID"), k -> obj("bookID", b.get("bookID"),
                            "bookName", b.get("bookName"), "cover", b.get("cover"), "buyScetionNum", 0, "buyLastTime", e.get("time")));
                    row.addProperty("buyScetionNum", i(row, "buyScetionNum") + 1);
                }
                JsonArray out = new JsonArray();
                byBook.values().forEach(out::add);
                return ok("buyList", out);
            }
            case "UserInterface.getUserRechargeRecord": return ok("rechargeList", mine("recharges"));
            case "UserInterface.getUserInvitation": return ok("invitationList", mine("invitations"));
            case "RechargeInterface.getRechargePlan": return ok("planList", db.get("plans"));
            case "RechargeInterface.createOrder": {
                // Called only for its check: anonymous callers get code -1.
                me();
                // The payType parameter carries the plan id.
                JsonObject p = find(db.getAsJsonArray("plans"), "id", s("payType"));
                if (p == null) return err(1, "充值套餐不存在");
                JsonArray orders = db.getAsJsonArray("orders");
                // The order-count suffix keeps two ids made in the same millisecond distinct. New
                // orders stay at status 0 until setOrderPaid.
                String id = "FB" + System.currentTimeMillis() + orders.size();
                orders.add(obj("orderID", id, "uid", uid, "planID", p.get("id"), "payMoney", p.get("moneyNum"), "status", 0, "createTime", time(0)));
                return ok("orderID", id, "payMoney", p.get("moneyNum"));
            }
            case "RechargeInterface.getOrderStatus": {
                me();
                JsonObject o = find(db.getAsJsonArray("orders"), "orderID", s("orderID"));
                // Another user's order is reported exactly like a missing one.
                if (o == null || !t(o, "uid").equals(uid)) return err(1, "订单不存在");
                return ok("orderID", o.get("orderID"), "status", o.get("status"));
            }
            case "IndexInterface.appGetIndexData":
                // manHotList holds sex 1 and womanHotList sex 0, each sorted by readNum.
                return ok("manHotList", ranking(1), "womanHotList", ranking(0), "bannerList", db.get("banners"),
                        "todayList", ids("todayList", "bookID", "bookName", "author"), "hotList", ids("hotList", "bookID", "bookName", "author", "cover"));
            case "IndexInterface.getTodayRecommend": {
                JsonArray out = new JsonArray();
                for (JsonObject r : list(db.getAsJsonArray("recommend"))) {
                    JsonObject b = book(i(r, "bookID"));
                    JsonArray cover = new JsonArray();
                    cover.add(b.get("cover"));
                    // The client expects cover as an array, so the single cover is wrapped.
                    out.add(obj("bookID", b.get("bookID"), "describe", r.get("describe"), "cover", cover, "readNum", b.get("readNum"), "intro", b.get("intro")));
                }
                return ok("recommendList", out);
            }
            case "IndexInterface.getCategoryList": return ok("categoryList", db.get("categories"));
            case "ShareInterface.appCreateShareLog":
                // share_type parses to 0 when absent or non-numeric.
                front(mine("shares"), obj("shareType", n("share_type"), "shareTime", time(0)));
                return ok("url", "/share/invite.php?uid=" + uid, "title", "邀请好友一起读书", "description", "好书免费读，注册即送书币",
                        "img", "http://books.example/share/invite.png");
        }
        return err(1, "未知接口 " + file + "." + m);
    }

    private JsonObject content() {
        JsonObject b = book(n("bookID"));
        if (b == null) return err(1, "书籍不存在");
        // A missing or out-of-range sectionOrder falls back to chapter 1; e.g. 9 with 5 chapters
        // gives 1.
        int count = b.getAsJsonArray("chapters").size(), o = n("sectionOrder");
        if (o < 1 || o > count) o = 1;
        // A final copy so the lambdas below can capture it.
        final int order = o;
        JsonObject c = chapter(b, o);
        if (i(c, "sectionIsFree") == 0) {
            if (user == null) return err(-1, "请先登录");
            // VIP counts if endDay is empty or later than now. Comparing the yyyy-MM-dd HH:mm:ss
            // strings orders them by time.
            boolean vip = i(user, "isVip") == 1 && (t(user, "endDay").isEmpty() || t(user, "endDay").compareTo(time(0)) > 0);
            // Chapters already bought are free to reread.
            if (!vip && first(mine("purchases"), e -> i(e, "bookID") == i(b, "bookID") && i(e, "sectionOrder") == order) == null) {
                int money = i(user, "userBookMoney"), price = i(c, "sectionSpendNum");
                // Without unlock=1 nothing is charged; code 2 returns the price so the client can
                // ask first.
                if (n("unlock") != 1)
                    return err(2, "本章需要购买", "sectionName", c.get("sectionName"), "sectionOrder", o, "sectionCount", count, "sectionSpendNum", price, "userBookMoney", money);
                // E.g. 30 coins and a price of 12 leaves 18; with only 10 coins the result is code
                // 3 and nothing changes.
                if (money < price) return err(3, "书币不足，请充值", "sectionSpendNum", price, "userBookMoney", money);
                user.addProperty("userBookMoney", money - price);
                front(mine("purchases"), obj("bookID", b.get("bookID"), "sectionOrder", o, "sectionSpendNum", price, "time", time(0)));
            }
        }
        // Runs for free chapters too. The read log keeps one entry per book moved to the front,
        // and the shelf bookmark follows the chapter just read.
        if (user != null) {
            JsonArray logs = mine("readLogs");
            removeIf(logs, e -> i(e, "bookID") == i(b, "bookID"));
            front(logs, obj("bookID", b.get("bookID"), "bookName", b.get("bookName"), "sectionOrder", o, "sectionName", c.get("sectionName"), "readTime", time(0)));
            JsonObject shelf = first(mine("shelves"), e -> i(e, "bookID") == i(b, "bookID"));
            if (shelf != null) {
                shelf.addProperty("bookMark", o);
                shelf.add("sectionName", c.get("sectionName"));
            }
        }
        return ok("content", c.get("content"), "sectionName", c.get("sectionName"), "sectionOrder", o, "sectionCount", count, "bookName", b.get("bookName"));
    }

    private JsonObject sections() {
        JsonObject b = book(n("bookID"));
        if (b == null) return err(1, "书籍不存在");
        List<JsonObject> cs = list(b.getAsJsonArray("chapters"));
        // sort 0, which is also the value when absent, lists the newest chapter first.
        if (n("sort") == 0) Collections.reverse(cs);
        // Pages hold 50 chapters, e.g. page 2 covers indexes 50 to 99. A page past the end returns
        // an empty list with code 0, unlike paged.
        int page = Math.max(1, n("page"));
        JsonArray out = new JsonArray();
        for (int k = (page - 1) * 50; k < Math.min(cs.size(), page * 50); k++)
            out.add(pick(cs.get(k), "sectionOrder", "sectionName", "sectionUpTime", "sectionIsFree"));
        return ok("sectionCount", cs.size(), "serial", b.get("serial"), "bookName", b.get("bookName"), "nowPage", page, "sectionList", out);
    }

    private JsonObject addToShelf() {
        // mine runs first, so anonymous callers get -1 before the book is checked.
        JsonArray shelf = mine("shelves");
        JsonObject b = book(n("bookID"));
        if (b == null) return err(1, "书籍不存在");
        Predicate<JsonObject> same = e -> i(e, "bookID") == i(b, "bookID");
        if (first(shelf, same) != null) return err(1, "已在书架");
        JsonObject log = first(mine("readLogs"), same);
        // The bookmark starts at the last chapter read, or chapter 1 if the book has no read log.
        front(shelf, log != null ? obj("bookID", b.get("bookID"), "bookMark", log.get("sectionOrder"), "sectionName", log.get("sectionName"))
                : obj("bookID", b.get("bookID"), "bookMark", 1, "sectionName", chapter(b, 1).get("sectionName")));
        return ok();
    }

    private JsonObject signIn() {
        JsonObject all = db.getAsJsonObject("signIns"), u = me();
        // An empty string when the user has never signed in.
        String last = all.has(t(u, "uid")) ? t(all.getAsJsonObject(t(u, "uid")), "signTime") : "";
        // Only the yyyy-MM-dd prefix is compared, so a second sign-in on the same day is refused.
        if (last.startsWith(time(0).substring(0, 10))) return err(1, "今日已签到");
        // A sign-in on the previous day extends the streak; any gap resets sumDay to 1.
        int sum = last.startsWith(time(-86400000L).substring(0, 10)) ? i(all.getAsJsonObject(t(u, "uid")), "sumDay") + 1 : 1;
        all.add(t(u, "uid"), obj("signTime", time(0), "sumDay", sum));
        u.addProperty("userBookMoney", i(u, "userBookMoney") + 10);
        return ok("sumDay", sum, "book_coin", 10);
    }

    private JsonObject bookInfo() {
        JsonObject b = book(n("bookID"));
        if (b == null) return err(1, "书籍不存在");
        Predicate<JsonObject> same = e -> i(e, "bookID") == i(b, "bookID");
        // Anonymous readers get no shelf or log lookup, so bookMark is 0 and isOnShelf is 0.
        JsonObject shelf = user == null ? null : first(mine("shelves"), same), log = user == null ? null : first(mine("readLogs"), same);
        JsonObject r = ok();
        brief(b).entrySet().forEach(e -> r.add(e.getKey(), e.getValue()));
        // bookMark prefers the shelf bookmark, then the last chapter read, then 0.
        return put(r, "sectionCount", b.getAsJsonArray("chapters").size(),
                "bookMark", shelf != null ? shelf.get("bookMark") : log != null ? log.get("sectionOrder") : new JsonPrimitive(0), "isOnShelf", shelf != null ? 1 : 0);
    }

    private JsonObject bookList() {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : books()) {
            // The sex filter applies only for bookType 16. containsKey lets sex=0 filter too.
            if (n("bookType") == 16 && q.containsKey("sex") && i(b, "sex") != n("sex")) continue;
            // A positive categoryID keeps only books whose categoryList contains it.
            if (n("categoryID") > 0 && first(b.getAsJsonArray("categoryList"), c -> i(c, "categoryID") == n("categoryID")) == null) continue;
            rows.add(brief(b));
        }
        return paged("bookList", rows, 10);
    }

    private JsonObject sendGift() {
        JsonObject u = me(), b = book(n("bookID")), g = find(db.getAsJsonArray("gifts"), "id", s("giftID"));
        if (b == null || g == null) return err(1, "礼物不存在");
        // num is at least 1, and cost is val times num, e.g. 5 × 3 = 15.
        int num = Math.max(1, n("num")), money = i(u, "userBookMoney"), cost = i(g, "val") * num;
        if (money < cost) return err(3, "书币不足，请充值", "userBookMoney", money);
        u.addProperty("userBookMoney", money - cost);
        // Each gift goes to the front of the book's pertents list, newest first.
        front(keyed("pertents", t(b, "bookID")), obj("username", u.get("userNickName"), "face", u.get("userHeadImg"), "gift_time", time(0), "num", num, "gift_name", g.get("name")));
        return ok("userBookMoney", money - cost);
    }

    // books by readNum, most read first
    private List<JsonObject> books() {
        List<JsonObject> bs = list(db.getAsJsonArray("books"));
        bs.sort((x, y) -> i(y, "readNum") - i(x, "readNum"));
        return bs;
    }

    /**
     * Books of one sex only, already in readNum order.
     */
    private JsonArray ranking(int sex) {
        JsonArray out = new JsonArray();
        for (JsonObject b : books()) if (i(b, "sex") == sex) out.add(brief(b));
        return out;
    }

    /**
     * table is an array of plain book ids; each is resolved and reduced to the given keys.
     */
    private JsonArray ids(String table, String... keys) {
        JsonArray out = new JsonArray();
        for (JsonElement id : db.getAsJsonArray(table)) out.add(pick(book(id.getAsInt()), keys));
        return out;
    }

    /**
     * page below 1 is clamped to 1. E.g. 23 rows in pages of 10: page 3 gives rows 20 to 22, and
     * page 4 gives code 1. An empty list gives code 1 even on page 1.
     */
    private JsonObject paged(String key, List<JsonObject> rows, int size) {
        int page = Math.max(1, n("page"));
        JsonArray out = new JsonArray();
        for (int k = (page - 1) * size; k < Math.min(rows.size(), page * size); k++) out.add(rows.get(k));
        return out.size() == 0 ? err(1, "没有更多了") : ok(key, out, "nowPage", page);
    }

    private JsonObject me() {
        if (user == null) throw new NoUser();
        return user;
    }

    /**
     * The caller's own list in a uid-keyed table; it throws NoUser when nobody is logged in.
     */
    private JsonArray mine(String table) {
        return keyed(table, t(me(), "uid"));
    }

    /**
     * A missing key gets a new empty array stored in db, so even reads can grow the tree and
     * callers can add to the result.
     */
    private JsonArray keyed(String table, String key) {
        JsonObject t = db.getAsJsonObject(table);
        if (!t.has(key)) t.add(key, new JsonArray());
        return t.getAsJsonArray(key);
    }

    /**
     * Matches on the bookID text and gives null when no book has that id.
     */
    private JsonObject book(int id) {
        return find(db.getAsJsonArray("books"), "bookID", String.valueOf(id));
    }

    /**
     * order is 1-based, so callers keep it between 1 and the chapter count.
     */
    private static JsonObject chapter(JsonObject b, int order) {
        return b.getAsJsonArray("chapters").get(order - 1).getAsJsonObject();
    }

    /**
     * A deep copy, so removing chapters never touches the stored book.
     */
    private static JsonObject brief(JsonObject b) {
        JsonObject c = b.deepCopy();
        c.remove("chapters");
        return c;
    }

    private String s(String k) {
        String v = q.get(k);
        return v == null ? "" : v;
    }

    /**
     * A missing or non-numeric parameter gives 0, e.g. page=abc becomes 0 and paged clamps it to
     * 1.
     */
    private int n(String k) {
        try {
            return Integer.parseInt(s(k).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Unlike t, this needs the key to be present.
     */
    private static int i(JsonObject o, String k) {
        return o.get(k).getAsInt();
    }

    /**
     * Numbers come back as their text, so ids compare as strings (7 matches "7"). A missing key
     * gives "".
     */
    private static String t(JsonObject o, String k) {
        return o.has(k) ? o.get(k).getAsString() : "";
    }

    /**
     * Local time, shifted by offsetMillis; a new formatter is made on each call.
     */
    private static String time(long offsetMillis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + offsetMillis));
    }

    /**
     * The new list holds the same row objects, so sorting it leaves db in order, but editing a row
     * changes db.
     */
    private static List<JsonObject> list(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l;
    }

    private static JsonObject first(JsonArray a, Predicate<JsonObject> p) {
        for (JsonElement e : a) if (p.test(e.getAsJsonObject())) return e.getAsJsonObject();
        return null;
    }

    private static JsonObject find(JsonArray a, String key, String value) {
        return first(a, e -> t(e, key).equals(value));
    }

    /**
     * Walks backward so a removal never shifts a row that has not been tested yet.
     */
    private static void removeIf(JsonArray a, Predicate<JsonObject> p) {
        for (int k = a.size() - 1; k >= 0; k--) if (p.test(a.get(k).getAsJsonObject())) a.remove(k);
    }

    /**
     * Shifts every element right by one and then sets the head; e.g. [a,b] plus c becomes [a,b,c],
     * then [a,a,b], then [c,a,b].
     */
    private static void front(JsonArray a, JsonElement e) {
        a.add(e);
        for (int k = a.size() - 1; k > 0; k--) a.set(k, a.get(k - 1));
        a.set(0, e);
    }

    /**
     * Keys the source lacks come out as JSON null.
     */
    private static JsonObject pick(JsonObject o, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) r.add(k, o.get(k));
        return r;
    }

    /**
     * Takes key/value pairs: JsonElement values are kept as they are, Numbers are wrapped, and
     * anything else is stored as its string.
     */
    private static JsonObject put(JsonObject o, Object... kv) {
        for (int k = 0; k < kv.length; k += 2) {
            Object v = kv[k + 1];
            o.add((String) kv[k], v instanceof JsonElement ? (JsonElement) v : v instanceof Number ? new JsonPrimitive((Number) v) : new JsonPrimitive(String.valueOf(v)));
        }
        return o;
    }

    private static JsonObject obj(Object... kv) {
        return put(new JsonObject(), kv);
    }

    /**
     * code 0 comes first, then the given pairs.
     */
    private static JsonObject ok(Object... kv) {
        return put(obj("code", 0), kv);
    }

    /**
     * code and msg come first, then any extra pairs, such as the prices added on codes 2 and 3.
     */
    private static JsonObject err(int code, String msg, Object... kv) {
        return put(obj("code", code, "msg", msg), kv);
    }
}
