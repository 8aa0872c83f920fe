/*
 * Stand-in replacement of the app's back end, for the tests and the start command: the state of the
 * mall (loaded from stubs/server/seed.json) and what every /app/... path does with it.
 * MallServer does the HTTP side; see its header for the seeded account and the rules.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/** The whole state of the mall. Field names are the keys of seed.json; tests may read them through MallServer.state(). */
public class Mall {
    public static class City { public String id, city; }
    public static class Region { public String id, name; public List<Region> children = new ArrayList<>(); }
    public static class Category { public String id, title, icon; public List<Category> children = new ArrayList<>(); }
    public static class Goods { public String id, shopname, icon, classify, city = ""; public double money; public int yx;
        public List<String> icons, attrs = new ArrayList<>(), sections = new ArrayList<>(); }
    public static class News { public String id, title, content, icon; public long time; }
    public static class Coupon { public String id, coupon_name; public double money, max_money; public int score, days; public boolean free; }
    public static class UserCoupon { public String id, coupon, status = "0"; public long end; }
    public static class Address { public String id, user_name, phone, province, city, area, street, address; public boolean def; public double longitude, latitude; }
    public static class CartRow { public String id, shop_id; public int num; }
    public static class Msg { public String id, title, content, status = "0"; public long time; }
    /** A balance change or a recharge; status "0" = recharge waiting for the outside payment service. */
    public static class Record { public String id, title, type, status = "1"; public double money; public long time; }
    public static class Points { public String id, title; public int score; public long time; }
    public static class User { public String id, mobile, password, pay_password, username, email, icon = "/uploads/mr.jpg";
        public double balance; public int score;
        public List<UserCoupon> coupons = new ArrayList<>(); public List<Address> addresses = new ArrayList<>();
        public List<CartRow> cart = new ArrayList<>(); public List<String> favourites = new ArrayList<>();
        public List<Msg> messages = new ArrayList<>(); public List<Record> records = new ArrayList<>();
        public List<Points> points = new ArrayList<>(); public Set<String> claimed = new HashSet<>();
        public Map<String, Integer> again = new HashMap<>(); }
    public static class Item { public String shop_id, shopname, icon; public double money; public int num; }
    /** Status: 1 to pay, 2 paid/to ship, 3 shipped/to receive, 9 received/to review, 4 done, 5 cancelled, 6 refund or return asked, 7 refunded. */
    public static class Order { public String id, uid, status = "1", address_id, address = "", order_user = "", phone = "", note = "", coupon = "",
        ps_user = "", ps_phone = "", cause = "", cause_content = "", pay_type = ""; public List<Item> items = new ArrayList<>();
        public List<String> cause_img = new ArrayList<>(); public double total, coupon_money, money; public long time, pay_time, ps_time, cause_time; }
    public static class Review { public String id, shop_id, uid, mobile, icon, content, order_id = ""; public int stars; public List<String> imgs = new ArrayList<>(); public long time; }
    public static class Upload { public String id, pic, type; public byte[] bytes; }
    public static class Feedback { public String id, uid, type, content, phone; public long time; }

    public String kf_phone, recharge_explain;
    public List<String> courier = new ArrayList<>(), hot_search = new ArrayList<>();
    public Map<String, JsonObject> agreements = new HashMap<>();
    public List<City> cities = new ArrayList<>();
    public List<Region> regions = new ArrayList<>();
    public List<Category> categories = new ArrayList<>();
    public List<Goods> goods = new ArrayList<>();
    public List<JsonObject> banners = new ArrayList<>(), ads = new ArrayList<>(), feedback_types = new ArrayList<>();
    public List<News> news = new ArrayList<>();
    public News about;
    public List<Coupon> coupons = new ArrayList<>();
    public List<Review> reviews = new ArrayList<>();
    public List<User> users = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();
    public List<Feedback> feedback = new ArrayList<>();
    public Map<String, Upload> uploads = new LinkedHashMap<>();
    public Map<String, String> sessions = new HashMap<>(), sms = new HashMap<>();
    public int seq = 1000;
    static final int PAGE = 10;
    final transient Random rnd = new Random();

    /** A refusal: code 501 (not logged in) or 400 with the msg the screen shows. */
    public static class Fail extends RuntimeException { final int code; Fail(int code, String msg) { super(msg); this.code = code; } }
    static Fail fail(String msg) { return new Fail(400, msg); }

    /** One request: the JSON body (or form fields) plus the token header. */
    public class Req {
        final JsonObject b; final String headerToken; String msg = "操作成功";
        Req(JsonObject b, String headerToken) { this.b = b; this.headerToken = headerToken == null ? "" : headerToken; }
        String s(String... keys) {
            for (String k : keys) { JsonElement e = b.get(k);
                if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString().trim() : e.toString(); }
            return "";
        }
        String need(String key, String msg) { String v = s(key); if (v.isEmpty()) throw fail(msg); return v; }
        int i(String key, int def) { try { return Integer.parseInt(s(key)); } catch (NumberFormatException e) { return def; } }
        double d(String key) { try { return Double.parseDouble(s(key)); } catch (NumberFormatException e) { return 0; } }
        /** The logged-in user named by uid + token, or null. */
        User opt() {
            String t = s("token"); if (t.isEmpty()) t = headerToken;
            String uid = sessions.get(t), u = s("uid");
            return uid == null || !u.isEmpty() && !u.equals(uid) ? null : userById(uid);
        }
        User user() { User u = opt(); if (u == null) throw new Fail(501, "登录已失效，请重新登录"); return u; }
    }

    // ---------------------------------------------------------------- seed
    static Mall load(String json) {
        Mall m = new Gson().fromJson(json, Mall.class);
        long now = now();
        for (News n : m.news) n.time = now + n.time * 86400;
        if (m.about != null) m.about.time = now + m.about.time * 86400;
        for (Review r : m.reviews) r.time = now + r.time * 86400;
        for (User u : m.users) {
            for (UserCoupon c : u.coupons) c.end = now + c.end * 86400;
            for (Msg x : u.messages) x.time = now + x.time * 86400;
            for (Record x : u.records) x.time = now + x.time * 86400;
            for (Points x : u.points) x.time = now + x.time * 86400;
        }
        for (Order o : m.orders) {
            o.time = now + o.time * 86400;
            if (o.pay_time != 0) o.pay_time = now + o.pay_time * 86400;
            if (o.ps_time != 0) o.ps_time = now + o.ps_time * 86400;
            if (o.cause_time != 0) o.cause_time = now + o.cause_time * 86400;
            User u = m.userById(o.uid);
            for (Item it : o.items) { Goods g = m.goods(it.shop_id); it.shopname = g.shopname; it.icon = g.icon; it.money = g.money; }
            m.fillAddress(o, m.address(u, o.address_id));
            o.total = o.money = round(o.items.stream().mapToDouble(i -> i.money * i.num).sum());
        }
        for (Goods g : m.goods) {
            if (g.icon == null) g.icon = "/uploads/goods/" + g.id + ".png";
            if (g.icons == null) g.icons = Arrays.asList(g.icon, "/uploads/goods/" + g.id + "_2.png", "/uploads/goods/" + g.id + "_3.png");
        }
        m.orders.sort((a, b) -> Long.compare(b.time, a.time));
        return m;
    }

    // ---------------------------------------------------------------- helpers
    static long now() { return System.currentTimeMillis() / 1000; }
    static double round(double v) { return Math.round(v * 100) / 100.0; }
    static String money(double v) { return String.format(Locale.US, "%.2f", v); }
    String next() { return String.valueOf(++seq); }
    static Map<String, Object> o(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
    /** Page n (from 1) of a list, or null (JSON null, read by the screens as "null") when empty. */
    static <T> List<T> page(List<T> l, int page) {
        int from = Math.max(0, (page - 1) * PAGE);
        return from >= l.size() ? null : new ArrayList<>(l.subList(from, Math.min(l.size(), from + PAGE)));
    }
    static <T> List<T> orNull(List<T> l) { return l.isEmpty() ? null : l; }
    static <T> T find(Collection<T> c, Predicate<T> p) { for (T t : c) if (p.test(t)) return t; return null; }
    static List<String> ids(String csv) {
        return Arrays.stream(csv.split(",")).map(String::trim).filter(x -> !x.isEmpty()).collect(Collectors.toList());
    }
    /** Seconds, whether the app sent seconds or milliseconds. */
    static long secs(long t) { return t > 100000000000L ? t / 1000 : t; }

    public User userById(String id) { return id == null ? null : find(users, u -> u.id.equals(id)); }
    public User userByMobile(String mobile) { return find(users, u -> u.mobile.equals(mobile)); }
    public Order order(String id) { return find(orders, o -> o.id.equals(id)); }
    Goods goods(String id) { return find(goods, g -> g.id.equals(id)); }
    Goods needGoods(String id) { Goods g = goods(id); if (g == null) throw fail("商品不存在或已下架"); return g; }
    Coupon coupon(String id) { return find(coupons, c -> c.id.equals(id)); }
    Address address(User u, String id) { return u == null ? null : find(u.addresses, a -> a.id.equals(id)); }
    Order myOrder(User u, String id) { Order o = order(id); if (o == null || !o.uid.equals(u.id)) throw fail("订单不存在"); return o; }
    Region region(String id) { return findRegion(regions, id); }
    static Region findRegion(List<Region> l, String id) {
        for (Region r : l) { if (r.id.equals(id)) return r; Region c = findRegion(r.children, id); if (c != null) return c; }
        return null;
    }
    String regionName(String id) { Region r = region(id); return r == null ? "" : r.name; }
    Category category(String id) {
        for (Category c : categories) { if (c.id.equals(id)) return c; Category z = find(c.children, x -> x.id.equals(id)); if (z != null) return z; }
        return null;
    }
    /** Goods on sale in the chosen city (goods without a city are sold everywhere). */
    List<Goods> inCity(String cityId) {
        return goods.stream().filter(g -> g.city == null || g.city.isEmpty() || cityId.isEmpty() || g.city.equals(cityId)).collect(Collectors.toList());
    }
    List<Review> reviewsOf(String shopId) { return reviews.stream().filter(r -> r.shop_id.equals(shopId)).sorted((a, b) -> Long.compare(b.time, a.time)).collect(Collectors.toList()); }
    void fillAddress(Order o, Address a) {
        if (a == null) return;
        o.address_id = a.id; o.order_user = a.user_name; o.phone = a.phone;
        o.address = regionName(a.province) + regionName(a.city) + regionName(a.area) + regionName(a.street) + a.address;
    }
    String couponStatus(UserCoupon c) { return "0".equals(c.status) && c.end < now() ? "3" : c.status; }
    long usable(User u) { return u.coupons.stream().filter(c -> couponStatus(c).equals("0")).count(); }
    int cartNum(User u) { return u == null ? 0 : u.cart.stream().mapToInt(c -> c.num).sum(); }
    long unread(User u) { return u == null ? 0 : u.messages.stream().filter(x -> "0".equals(x.status)).count(); }
    void checkMobile(String m) { if (!m.matches("1\\d{10}")) throw fail("手机号格式不正确"); }
    void checkSms(String mobile, String code) {
        if (code.isEmpty()) throw fail("请输入验证码");
        if (!code.equals(sms.get(mobile))) throw fail("验证码错误");
    }
    void message(User u, String title, String content) {
        Msg x = new Msg(); x.id = next(); x.title = title; x.content = content; x.time = now(); u.messages.add(0, x);
    }
    void record(User u, String title, String type, double money, String status) {
        Record r = new Record(); r.id = next(); r.title = title; r.type = type; r.money = round(money); r.status = status; r.time = now(); u.records.add(r);
    }
    void points(User u, String title, int score) {
        Points p = new Points(); p.id = next(); p.title = title; p.score = score; p.time = now(); u.points.add(p); u.score += score;
    }
    UserCoupon giveCoupon(User u, Coupon c) {
        UserCoupon x = new UserCoupon(); x.id = next(); x.coupon = c.id; x.end = now() + c.days * 86400L; u.coupons.add(0, x); return x;
    }
    String logIn(User u) { String t = UUID.randomUUID().toString().replace("-", ""); sessions.put(t, u.id); return t; }
    void logOutAll(User u) { sessions.values().removeIf(id -> id.equals(u.id)); }

    /** Marks an order paid (from the balance or by the outside payment service). */
    void paid(User u, Order o, String type) {
        o.status = "2"; o.pay_type = type; o.pay_time = now(); o.ps_time = o.pay_time + 2 * 3600;
        for (Item it : o.items) { Goods g = goods(it.shop_id); if (g != null) g.yx += it.num; }
        points(u, "购物赠送积分", (int) o.money);
    }

    // ---------------------------------------------------------------- JSON shapes the screens read
    Map<String, Object> goodsJson(Goods g) {
        return o("id", g.id, "shop_id", g.id, "shopname", g.shopname, "money", money(g.money), "icon", g.icon, "yx", g.yx,
                "pl", reviewsOf(g.id).size(), "classify_id", g.classify);
    }
    List<Object> goodsList(List<Goods> l) { return l.stream().map(this::goodsJson).collect(Collectors.toList()); }
    Map<String, Object> reviewJson(Review r) {
        return o("id", r.id, "shop_id", r.shop_id, "mobile", r.mobile, "icon", r.icon, "content", r.content, "stars", r.stars,
                "create_time", r.time, "imgarr", r.imgs);
    }
    Map<String, Object> addressJson(Address a) {
        return o("id", a.id, "user_name", a.user_name, "phone", a.phone, "province", a.province, "city", a.city, "area", a.area,
                "street", a.street, "province_name", regionName(a.province), "city_name", regionName(a.city), "area_name", regionName(a.area),
                "street_name", regionName(a.street), "address", a.address, "default", a.def ? "1" : "0", "longitude", a.longitude, "latitude", a.latitude);
    }
    Map<String, Object> couponJson(String id, Coupon c, String status, long end, int ydh) {
        return o("id", id, "coupon_id", c.id, "coupon_name", c.coupon_name, "money", money(c.money), "max_money", money(c.max_money),
                "score", c.score, "end_time", end, "status", status, "ydh", ydh);
    }
    Map<String, Object> orderJson(Order x) {
        List<Object> shop = x.items.stream().map(i -> o("shop_id", i.shop_id, "icon", i.icon, "shopname", i.shopname,
                "shop_money", money(i.money), "shop_num", String.valueOf(i.num))).collect(Collectors.toList());
        return o("id", x.id, "order_id", x.id, "order_status", x.status, "order_money", money(x.money), "total_money", money(x.total),
                "coupon_money", money(x.coupon_money), "order_time", x.time, "pay_time", x.pay_time == 0 ? "" : String.valueOf(x.pay_time),
                "ps_time", x.ps_time == 0 ? "" : String.valueOf(x.ps_time), "order_user", x.order_user, "phone", x.phone, "address", x.address,
                "ps_user", x.ps_user, "ps_phone", x.ps_phone, "note", x.note, "pay_type", x.pay_type, "cause", x.cause,
                "cause_content", x.cause_content, "cause_time", x.cause_time, "order_shop", shop);
    }
    Map<String, Object> newsJson(News n) {
        return o("id", n.id, "title", n.title, "content", n.content, "icon", n.icon, "url", "shop.example/news/" + n.id + ".html", "create_time", n.time);
    }
    Map<String, Object> userJson(User u) {
        return o("uid", u.id, "id", u.id, "username", u.username, "mobile", u.mobile, "email", u.email, "icon", u.icon,
                "zfpwd", u.pay_password == null ? "0" : "1", "balance", money(u.balance), "score", String.valueOf(u.score),
                "coupan", String.valueOf(usable(u)), "kf_phone", kf_phone, "message", unread(u),
                "dfk", count(u, "1"), "dps", count(u, "2"), "dsh", count(u, "3"), "dpl", count(u, "9"), "tk", count(u, "6", "8"));
    }
    String count(User u, String... st) {
        List<String> l = Arrays.asList(st);
        return String.valueOf(orders.stream().filter(o -> o.uid.equals(u.id) && l.contains(o.status)).count());
    }
    String uploadPath(String id) { Upload up = uploads.get(id); return up != null ? up.pic : id.startsWith("/") ? id : null; }

    // ---------------------------------------------------------------- the paths
    /** Answers one /app/... path; returns the reply's data (r.msg is the reply's msg). */
    Object call(String path, Req r) {
        switch (path) {
            // ---- account
            case "/app/public/yzm": {
                String p = r.need("phone", "请输入手机号"); checkMobile(p);
                String c = String.format("%06d", rnd.nextInt(1000000)); sms.put(p, c);
                System.out.println("[stub sms] verification code for " + p + ": " + c);
                r.msg = "验证码已发送"; return null;
            }
            case "/app/public/resgin": {
                String m = r.need("mobile", "请输入手机号"), pw = r.need("password", "请输入密码");
                checkMobile(m);
                if (userByMobile(m) != null) throw fail("该手机号已注册");
                checkSms(m, r.s("yzm"));
                if (pw.length() < 6) throw fail("密码不能少于6位");
                sms.remove(m); User u = new User(); u.id = next(); u.mobile = m; u.password = pw; users.add(u);
                message(u, "欢迎加入贵商城", "感谢注册，祝您购物愉快！");
                r.msg = "注册成功"; return o("uid", u.id);
            }
            case "/app/public/login": {
                String m = r.s("mobile", "phone", "username"), pw = r.s("password", "pwd");
                if (m.isEmpty()) throw fail("请输入手机号");
                if (pw.isEmpty()) throw fail("请输入密码");
                User u = userByMobile(m);
                if (u == null) throw fail("该手机号未注册");
                if (!u.password.equals(pw)) throw fail("密码错误");
                Map<String, Object> d = userJson(u); d.put("token", logIn(u));
                r.msg = "登录成功"; return d;
            }
            case "/app/public/forget": {
                String m = r.need("mobile", "请输入手机号"), pw = r.need("password", "请输入新密码");
                User u = userByMobile(m); if (u == null) throw fail("该手机号未注册");
                checkSms(m, r.s("yzm"));
                if (!pw.equals(r.s("t_password"))) throw fail("两次密码输入不一致");
                u.password = pw; logOutAll(u); sms.remove(m); r.msg = "密码已重置，请重新登录"; return null;
            }
            case "/app/user/edit_pwd": {
                User u = r.user(); checkSms(u.mobile, r.s("yzm"));
                if (!u.password.equals(r.s("old_pwd"))) throw fail("原密码错误");
                String pw = r.need("new_pwd", "请输入新密码"); if (pw.length() < 6) throw fail("密码不能少于6位");
                u.password = pw; logOutAll(u); sms.remove(u.mobile); r.msg = "密码修改成功，请重新登录"; return null;
            }
            case "/app/user/set_zfpwd": {
                User u = r.user(); checkSms(u.mobile, r.s("yzm"));
                String pw = r.s("pwd");
                if (!pw.matches("\\d{6}")) throw fail("支付密码须为6位数字");
                if (!pw.equals(r.s("qr_pwd"))) throw fail("两次密码输入不一致");
                u.pay_password = pw; sms.remove(u.mobile); r.msg = "支付密码设置成功"; return null;
            }
            case "/app/user/edit_pay": {
                User u = r.user(); checkSms(u.mobile, r.s("yzm"));
                if (u.pay_password == null) throw fail("请先设置支付密码");
                if (!u.pay_password.equals(r.s("old_pwd"))) throw fail("原支付密码错误");
                String pw = r.s("new_pwd"); if (!pw.matches("\\d{6}")) throw fail("支付密码须为6位数字");
                u.pay_password = pw; sms.remove(u.mobile); r.msg = "支付密码修改成功"; return null;
            }
            case "/app/user/user": return userJson(r.user());
            case "/app/user/edit_user": {
                User u = r.user();
                if (!r.s("username").isEmpty()) u.username = r.s("username");
                if (!r.s("email").isEmpty()) u.email = r.s("email");
                if (!r.s("icon").isEmpty()) { String p = uploadPath(r.s("icon")); if (p == null) throw fail("头像不存在，请重新上传"); u.icon = p; }
                r.msg = "修改成功"; return userJson(u);
            }
            case "/app/user/user_money": { User u = r.user(); return o("balance", money(u.balance), "score", String.valueOf(u.score), "coupan", String.valueOf(usable(u))); }

            // ---- home, cities, goods
            case "/app/public/city_id": {
                String n = r.s("city_name").replaceAll("市$", "");
                City c = find(cities, x -> !n.isEmpty() && x.city.replaceAll("市$", "").equals(n));
                if (c == null) c = cities.get(0);
                return o("id", c.id, "city", c.city);
            }
            case "/app/public/city": return cities.stream().map(c -> o("id", c.id, "city", c.city)).collect(Collectors.toList());
            case "/app/index/index": {
                User u = r.opt(); List<Goods> l = inCity(r.s("city_id"));
                Map<String, Object> shop = new LinkedHashMap<>();
                for (String s : new String[]{"jx", "hot", "hot_gd", "bk", "bk_gd", "div", "div_gd"})
                    shop.put(s, orNull(goodsList(l.stream().filter(g -> g.sections.contains(s)).collect(Collectors.toList()))));
                List<Object> hot = new ArrayList<>();
                for (int i = 0; i < hot_search.size(); i++) hot.add(o("id", String.valueOf(i + 1), "hot_name", hot_search.get(i)));
                return o("banner", o("banner", orNull(banners), "ad", orNull(ads)), "message", unread(u), "cart_num", String.valueOf(cartNum(u)),
                        "shop", shop, "news", orNull(news.stream().map(this::newsJson).collect(Collectors.toList())), "hot_search", orNull(hot));
            }
            case "/app/shop/index": {
                List<Object> cls = categories.stream().map(c -> o("id", c.id, "title", c.title, "name", c.title, "icon", c.icon)).collect(Collectors.toList());
                Category f = r.s("fid").isEmpty() ? (categories.isEmpty() ? null : categories.get(0)) : find(categories, c -> c.id.equals(r.s("fid")));
                if (f == null) throw fail("分类不存在");
                String zid = r.s("zid");
                Set<String> in = new HashSet<>(Collections.singleton(zid.isEmpty() ? f.id : zid));
                if (zid.isEmpty()) for (Category z : f.children) in.add(z.id);
                List<Goods> l = inCity(r.s("city_id")).stream().filter(g -> in.contains(g.classify)).collect(Collectors.toList());
                return o("classify", cls, "z_classify", orNull(f.children.stream().map(c -> o("id", c.id, "title", c.title, "icon", c.icon)).collect(Collectors.toList())),
                        "shop", page(goodsList(l), r.i("page", 1)));
            }
            case "/app/shop/sell": {
                User u = r.opt(); String kw = r.s("shopname").toLowerCase(Locale.ROOT), cid = r.s("classify_id"), t = r.s("type");
                Category c = cid.isEmpty() ? null : category(cid);
                Set<String> in = new HashSet<>();
                if (c != null) { in.add(c.id); for (Category z : c.children) in.add(z.id); }
                List<Goods> l = inCity(r.s("city_id")).stream().filter(g -> g.shopname.toLowerCase(Locale.ROOT).contains(kw) && (cid.isEmpty() || in.contains(g.classify)))
                        .collect(Collectors.toList());
                Comparator<Goods> by = t.startsWith("jg") ? Comparator.comparingDouble(g -> g.money)
                        : t.startsWith("pl") ? Comparator.comparingInt(g -> reviewsOf(g.id).size()) : t.startsWith("xl") ? Comparator.comparingInt(g -> g.yx) : null;
                if (by != null) l.sort(t.endsWith("_2") ? by.reversed() : by);
                Map<String, Object> d = o("shop", page(goodsList(l), r.i("page", 1)));
                if (u != null) d.put("cart_num", cartNum(u));
                return d;
            }
            case "/app/shop/shop": {
                User u = r.opt(); Goods g = needGoods(r.s("shop_id", "id"));
                List<Goods> tj = inCity(r.s("city_id")).stream().filter(x -> !x.id.equals(g.id) && sameTop(x, g)).limit(6).collect(Collectors.toList());
                Map<String, Object> d = goodsJson(g);
                d.put("icons", g.icons); d.put("attrs", g.attrs); d.put("tj", orNull(goodsList(tj)));
                d.put("comment", orNull(reviewsOf(g.id).stream().map(this::reviewJson).collect(Collectors.toList())));
                d.put("collection", u != null && u.favourites.contains(g.id) ? "1" : "0");
                return d;
            }
            case "/app/shop/pl": {
                needGoods(r.s("shop_id"));
                return page(reviewsOf(r.s("shop_id")).stream().map(this::reviewJson).collect(Collectors.toList()), r.i("page", 1));
            }

            // ---- favourites and cart
            case "/app/user/collection": {
                User u = r.user(); List<Object> l = new ArrayList<>();
                for (String id : u.favourites) { Goods g = goods(id); if (g == null) continue;
                    Map<String, Object> x = goodsJson(g); x.put("id", id); x.put("type", "0"); l.add(x); }
                return page(l, r.i("page", 1));
            }
            case "/app/user/add_collection": {
                User u = r.user(); List<String> l = ids(r.s("shop_id"));
                if (l.isEmpty()) throw fail("请选择要收藏的商品");
                for (String id : l) needGoods(id);
                for (String id : l) if (!u.favourites.contains(id)) u.favourites.add(0, id);
                r.msg = "收藏成功"; return null;
            }
            case "/app/user/del_collection": {
                User u = r.user(); List<String> l = ids(r.s("id", "shop_id"));
                if (l.isEmpty()) throw fail("请选择要删除的商品");
                u.favourites.removeAll(l); r.msg = "已取消收藏"; return null;
            }
            case "/app/cart/add_cart": {
                User u = r.user(); Goods g = needGoods(r.s("shop_id"));
                CartRow c = find(u.cart, x -> x.shop_id.equals(g.id));
                if (c == null) { c = new CartRow(); c.id = next(); c.shop_id = g.id; u.cart.add(0, c); }
                c.num += Math.max(1, r.i("shop_num", 1));
                r.msg = "加入购物车成功"; return o("cart_num", cartNum(u));
            }
            case "/app/cart/cart": {
                User u = r.user(); List<Object> l = new ArrayList<>();
                for (CartRow c : u.cart) { Goods g = goods(c.shop_id); if (g == null) continue;
                    l.add(o("id", c.id, "shop_id", g.id, "shopname", g.shopname, "icon", g.icon, "money", money(g.money), "shop_num", c.num, "yx", g.yx)); }
                return page(l, r.i("page", 1));
            }
            case "/app/cart/del_cart": {
                User u = r.user(); List<String> l = ids(r.s("cart_id", "id"));
                if (!u.cart.removeIf(c -> l.contains(c.id))) throw fail("请选择要删除的商品");
                r.msg = "删除成功"; return null;
            }

            // ---- addresses
            case "/app/address/province": {
                String t = r.s("type"); List<Region> l = regions;
                if (!t.isEmpty()) { Region p = region(r.s("id")); l = p == null ? Collections.<Region>emptyList() : p.children; }
                return l.stream().map(x -> o("id", x.id, "name", x.name)).collect(Collectors.toList());
            }
            case "/app/address/address": { User u = r.user(); return orNull(u.addresses.stream().map(this::addressJson).collect(Collectors.toList())); }
            case "/app/address/add": case "/app/address/edit": {
                User u = r.user(); boolean add = path.endsWith("add");
                Address a = add ? new Address() : address(u, r.s("id", "address_id"));
                if (a == null) throw fail("地址不存在");
                String[] f = {r.s("user_name"), r.s("phone"), r.s("province"), r.s("city"), r.s("area"), r.s("street"), r.s("address")};
                for (String x : f) if (x.isEmpty()) throw fail("请将资料填写完整");
                for (int i = 2; i < 6; i++) if (region(f[i]) == null) throw fail("所选地区不存在");
                a.user_name = f[0]; a.phone = f[1]; a.province = f[2]; a.city = f[3]; a.area = f[4]; a.street = f[5]; a.address = f[6];
                a.longitude = r.d("longitude"); a.latitude = r.d("latitude");
                if (add) { a.id = next(); a.def = u.addresses.isEmpty(); u.addresses.add(a); }
                r.msg = add ? "添加成功" : "修改成功"; return addressJson(a);
            }
            case "/app/address/del": {
                User u = r.user(); Address a = address(u, r.s("address_id", "id"));
                if (a == null) throw fail("地址不存在");
                u.addresses.remove(a);
                if (a.def && !u.addresses.isEmpty()) u.addresses.get(0).def = true;
                r.msg = "删除成功"; return null;
            }
            case "/app/address/def": {
                User u = r.user(); Address a = address(u, r.s("address_id", "id"));
                if (a == null) throw fail("地址不存在");
                for (Address x : u.addresses) x.def = x == a;
                r.msg = "设置成功"; return null;
            }

            // ---- orders
            case "/app/order/add_order": {
                User u = r.user();
                Address a = address(u, r.s("address_id"));
                if (a == null) throw fail("请选择收货地址");
                Order o = new Order(); o.uid = u.id;
                List<CartRow> rows = new ArrayList<>();
                if (!r.s("cart_id").isEmpty()) {
                    for (String id : ids(r.s("cart_id"))) { CartRow c = find(u.cart, x -> x.id.equals(id)); if (c == null) throw fail("购物车中没有该商品"); rows.add(c); }
                    List<String> nums = ids(r.s("shop_num")); // the checkout's quantities in cart_id's order, else the cart's
                    for (int i = 0; i < rows.size(); i++) o.items.add(item(needGoods(rows.get(i).shop_id), i < nums.size() ? Integer.parseInt(nums.get(i)) : rows.get(i).num));
                } else {
                    List<String> l = ids(r.s("shop_id"));
                    for (String id : l) o.items.add(item(needGoods(id), u.again.getOrDefault(id, 1)));
                }
                if (o.items.isEmpty()) throw fail("请选择要购买的商品");
                o.total = o.money = round(o.items.stream().mapToDouble(i -> i.money * i.num).sum());
                if (!r.s("coupon_id").isEmpty() && !r.s("coupon_id").equals("0")) { // the checkout sends "0" for none
                    UserCoupon uc = find(u.coupons, x -> x.id.equals(r.s("coupon_id")));
                    Coupon c = uc == null ? null : coupon(uc.coupon);
                    if (c == null || !couponStatus(uc).equals("0")) throw fail("优惠券不可用");
                    if (o.total < c.max_money) throw fail("订单金额未满" + money(c.max_money) + "元，不能使用该优惠券");
                    uc.status = "1"; o.coupon = uc.id; o.coupon_money = Math.min(c.money, o.total); o.money = round(o.total - o.coupon_money);
                }
                u.cart.removeAll(rows); u.again.clear();
                o.id = new SimpleDateFormat("yyyyMMdd").format(new Date()) + next();
                o.note = r.s("note"); o.time = now(); fillAddress(o, a); orders.add(0, o);
                r.msg = "下单成功"; return o("order_id", o.id, "order_money", money(o.money));
            }
            case "/app/order/order": {
                User u = r.user(); List<String> st = statuses(r.s("type"));
                return page(orders.stream().filter(o -> o.uid.equals(u.id) && (st == null || st.contains(o.status))).map(this::orderJson)
                        .collect(Collectors.toList()), r.i("page", 1));
            }
            case "/app/order/pay": {
                User u = r.user(); Order o = myOrder(u, r.s("order_id"));
                if (!o.status.equals("1")) throw fail("该订单不是待支付订单");
                String t = r.s("type");
                if (t.equals("1") || t.equals("2")) {
                    o.pay_type = t.equals("1") ? "ali" : "wx"; r.msg = "已提交第三方支付，订单等待支付结果"; return o("order_id", o.id, "paid", 0);
                }
                if (u.pay_password == null) throw fail("请先设置支付密码");
                if (!u.pay_password.equals(r.s("pay_pwd"))) throw fail("支付密码错误");
                if (u.balance < o.money) throw fail("余额不足，请先充值");
                u.balance = round(u.balance - o.money);
                record(u, "订单支付 " + o.id, "pay", -o.money, "1");
                paid(u, o, "balance");
                r.msg = "支付成功"; return o("order_id", o.id, "paid", 1);
            }
            case "/app/order/cancel": {
                User u = r.user(); Order o = myOrder(u, r.s("order_id"));
                if (o.status.equals("1")) {
                    o.status = "5";
                    UserCoupon uc = find(u.coupons, x -> x.id.equals(o.coupon)); if (uc != null) uc.status = "0";
                    r.msg = "订单已取消"; return null;
                }
                if (Arrays.asList("4", "5", "7").contains(o.status)) { orders.remove(o); r.msg = "订单已删除"; return null; }
                throw fail("该订单已付款，不能取消，请申请退款");
            }
            case "/app/order/again": {
                User u = r.user(); Order o = myOrder(u, r.s("order_id"));
                List<Object> l = new ArrayList<>(); u.again.clear();
                for (Item it : o.items) { Goods g = goods(it.shop_id); if (g == null) continue; u.again.put(g.id, it.num);
                    l.add(o("id", g.id, "shop_id", g.id, "shopname", g.shopname, "icon", g.icon, "money", money(g.money), "shop_num", it.num)); }
                if (l.isEmpty()) throw fail("商品已下架");
                return l;
            }
            case "/app/order/confim": {
                User u = r.user(); Order o = myOrder(u, r.s("order_id"));
                if (!o.status.equals("3")) throw fail("订单尚未发货，不能确认收货");
                o.status = "9"; r.msg = "已确认收货"; return null;
            }
            case "/app/order/cause": {
                User u = r.user(); Order o = myOrder(u, r.s("order_id"));
                if (!o.status.equals("2") && !o.status.equals("3")) throw fail("该订单不能申请退款/退货");
                o.cause = r.need("cause", "请选择退款原因"); o.cause_content = r.s("cause_content");
                o.cause_img = ids(r.s("cause_img")).stream().map(this::uploadPath).filter(Objects::nonNull).collect(Collectors.toList());
                o.status = "6"; o.cause_time = now();
                r.msg = "申请已提交，等待商家处理"; return null;
            }
            case "/app/order/comment": {
                User u = r.user(); Order o = myOrder(u, r.s("order_id"));
                if (!o.status.equals("9")) throw fail("该订单不能评价");
                JsonArray shop;
                try { JsonElement e = r.b.get("shop"); shop = e != null && e.isJsonArray() ? e.getAsJsonArray() : JsonParser.parseString(r.s("shop")).getAsJsonArray(); }
                catch (RuntimeException e) { throw fail("请填写评价内容"); }
                List<Review> l = new ArrayList<>();
                for (JsonElement e : shop) {
                    Req x = new Req(e.getAsJsonObject(), "");
                    Review v = new Review(); v.id = next(); v.shop_id = x.s("shop_id"); v.uid = u.id; v.mobile = u.mobile; v.icon = u.icon; v.order_id = o.id;
                    v.content = x.need("content", "请填写评价内容"); v.stars = Math.max(1, Math.min(5, x.i("stars", 5))); v.time = now();
                    v.imgs = ids(x.s("imgs")).stream().map(this::uploadPath).filter(Objects::nonNull).collect(Collectors.toList());
                    if (find(o.items, it -> it.shop_id.equals(v.shop_id)) == null) throw fail("订单中没有该商品");
                    l.add(v);
                }
                if (l.isEmpty()) throw fail("请填写评价内容");
                reviews.addAll(l); o.status = "4"; r.msg = "评价成功"; return null;
            }
            case "/app/order/user_comment": {
                User u = r.user(); List<Object> l = new ArrayList<>();
                for (Review v : reviews) { if (!u.id.equals(v.uid)) continue; Goods g = goods(v.shop_id);
                    // "id" is the goods id: the screen opens the product with it; the review's own id is comment_id.
                    l.add(o("id", v.shop_id, "comment_id", v.id, "shop_id", v.shop_id, "shopname", g == null ? "" : g.shopname, "shop_img", g == null ? "" : g.icon,
                            "content", v.content, "create_time", v.time, "stars", v.stars, "imgarr", v.imgs)); }
                Collections.reverse(l); return page(l, r.i("page", 1));
            }

            // ---- coupons and points
            case "/app/user/score": {
                User u = r.user(); List<Object> l = new ArrayList<>();
                for (Points p : sorted(u.points, x -> x.time))
                    l.add(o("id", p.id, "title", p.title, "coupon_name", p.title, "score", p.score, "create_time", p.time, "end_time", p.time));
                return o("result", page(l, r.i("page", 1)), "score", o("score", u.score));
            }
            case "/app/coupon/coupon": {
                User u = r.user();
                return o("result", orNull(coupons.stream().filter(c -> c.score > 0).map(c -> couponJson(c.id, c, "0", now() + c.days * 86400L, 0)).collect(Collectors.toList())),
                        "score", o("score", u.score));
            }
            case "/app/coupon/coupon_dh": {
                User u = r.user();
                Coupon c = coupon(r.need("coupon_id", "请选择要兑换的优惠券"));
                if (c == null || c.score <= 0) throw fail("该优惠券不能用积分兑换");
                if (u.score < c.score) throw fail("积分不足");
                points(u, "兑换优惠券 " + c.coupon_name, -c.score); giveCoupon(u, c);
                r.msg = "兑换成功"; return o("score", u.score);
            }
            case "/app/coupon/coupon_mf": {
                User u = r.user();
                return orNull(coupons.stream().filter(c -> c.free).map(c -> couponJson(c.id, c, "0", now() + c.days * 86400L, u.claimed.contains(c.id) ? 1 : 0))
                        .collect(Collectors.toList()));
            }
            case "/app/coupon/coupon_lq": {
                User u = r.user(); String id = r.s("coupon_id");
                Coupon c = coupon(id);
                if (c == null || !c.free) throw fail("该优惠券不能领取");
                if (!u.claimed.add(c.id)) throw fail("您已领取过该优惠券");
                giveCoupon(u, c); r.msg = "领取成功"; return null;
            }
            case "/app/coupon/user_coupon": {
                User u = r.user(); String t = r.s("type");
                String want = t.equals("wsy") ? "0" : t.equals("ysy") ? "1" : t.equals("ygq") ? "3" : null;
                List<Object> l = new ArrayList<>();
                for (UserCoupon uc : u.coupons) { Coupon c = coupon(uc.coupon); String st = couponStatus(uc);
                    if (c != null && (want == null || want.equals(st))) l.add(couponJson(uc.id, c, st, uc.end, 1)); }
                return orNull(l);
            }

            // ---- balance and recharge
            case "/app/user/pay_explanin": return o("title", "充值说明", "content", recharge_explain);
            case "/app/public/agreement": {
                JsonObject a = agreements.get(r.s("type").isEmpty() ? "1" : r.s("type"));
                if (a == null) throw fail("协议不存在");
                return a;
            }
            case "/app/user/pay": {
                User u = r.user(); double m = r.d("money");
                if (m <= 0 || Double.isNaN(m)) throw fail("请输入正确的充值金额");
                String t = r.s("type");
                if (!t.equals("ali") && !t.equals("wx")) throw fail("请选择支付方式");
                record(u, "余额充值（" + (t.equals("ali") ? "支付宝" : "微信") + "）", "recharge", m, "0");
                Record rec = u.records.get(u.records.size() - 1);
                r.msg = "已提交第三方支付，支付完成后到账"; return o("pay_id", rec.id, "money", money(rec.money), "type", t, "status", "0");
            }
            case "/app/user/pay_log": {
                User u = r.user(); long from = secs(parseLong(r.s("start_time"))), to = secs(parseLong(r.s("end_time")));
                List<Object> l = new ArrayList<>();
                for (Record x : sorted(u.records, x -> x.time)) {
                    if (!x.status.equals("1") || from != 0 && x.time < from || to != 0 && x.time > to + 59) continue; // completed only
                    l.add(o("id", x.id, "title", x.title, "type", x.type, "status", x.status, "money", (x.money > 0 ? "+" : "") + money(x.money),
                            "create_time", x.time)); }
                return page(l, r.i("page", 1));
            }

            // ---- messages, feedback, news
            case "/app/user/message": {
                User u = r.user();
                return page(sorted(u.messages, x -> x.time).stream().map(x -> o("id", x.id, "title", x.title, "content", x.content, "status", x.status, "create_time", x.time))
                        .collect(Collectors.toList()), r.i("page", 1));
            }
            case "/app/user/edit_mes": {
                User u = r.user(); Msg x = find(u.messages, m -> m.id.equals(r.s("id")));
                if (x == null) throw fail("消息不存在");
                x.status = "1"; r.msg = "已读"; return null;
            }
            case "/app/user/opinion_type": {
                List<Object> l = new ArrayList<>();
                for (JsonObject t : feedback_types) l.add(o("id", t.get("type").getAsString(), "type", t.get("type").getAsString(), "title", t.get("title").getAsString(), "name", t.get("title").getAsString()));
                return l;
            }
            case "/app/user/opinion": {
                User u = r.user(); String t = r.need("type", "请选择反馈类型");
                if (find(feedback_types, x -> x.get("type").getAsString().equals(t)) == null) throw fail("请选择反馈类型");
                Feedback f = new Feedback(); f.id = next(); f.uid = u.id; f.type = t; f.content = r.need("content", "请输入反馈内容");
                f.phone = r.s("phone"); f.time = now(); feedback.add(f);
                r.msg = "提交成功，感谢您的反馈"; return null;
            }
            case "/app/news/news_list": {
                if (r.s("type").equals("39")) return newsJson(about);
                return page(news.stream().map(this::newsJson).collect(Collectors.toList()), r.i("page", 1));
            }
            case "/app/news/news_detile": {
                News n = r.s("id").equals(about.id) ? about : find(news, x -> x.id.equals(r.s("id")));
                if (n == null) throw fail("资讯不存在");
                return newsJson(n);
            }
            default:
                throw new Fail(404, "接口不存在");
        }
    }

    /** Newest first. */
    static <T> List<T> sorted(List<T> l, java.util.function.ToLongFunction<T> time) {
        List<T> c = new ArrayList<>(l); Collections.reverse(c); c.sort((a, b) -> Long.compare(time.applyAsLong(b), time.applyAsLong(a))); return c;
    }
    static long parseLong(String s) { try { return (long) Double.parseDouble(s); } catch (NumberFormatException e) { return 0; } }
    boolean sameTop(Goods a, Goods b) {
        Category ca = top(a.classify), cb = top(b.classify); return ca != null && ca == cb;
    }
    Category top(String id) { for (Category c : categories) if (c.id.equals(id) || find(c.children, x -> x.id.equals(id)) != null) return c; return null; }
    Item item(Goods g, int num) { Item i = new Item(); i.shop_id = g.id; i.shopname = g.shopname; i.icon = g.icon; i.money = g.money; i.num = Math.max(1, num); return i; }
    /** The order list's "type": ""/"0" all, 1 to pay, 2 to ship, 3 to receive, 4 to review, 5 refund/return (also dfk, dps, dsh, dpl, tk). */
    static List<String> statuses(String t) {
        switch (t) {
            case "1": case "dfk": return Collections.singletonList("1");
            case "2": case "dps": return Collections.singletonList("2");
            case "3": case "dsh": return Collections.singletonList("3");
            case "4": case "dpl": return Collections.singletonList("9");
            case "5": case "tk": return Arrays.asList("6", "7", "8");
            default: return null;
        }
    }
}
