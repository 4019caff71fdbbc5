/*
 * Stand-in for the app's own server, which cannot be had: the data and the rules behind AppServer. Keeps users, tokens,
 * products and price tiers, categories, demands, quotes, orders, addresses, collections, notices, feedback and uploaded
 * files in memory, seeded from stubs/appserver/seed.json, and answers each path the app calls with the shapes the app
 * parses ({"status":"1"|"0","message":...,"data":...}).
 */
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

class Store {
    static final long DAY = 24L * 3600 * 1000;

    /** A refusal: the path answers status "0" with this message. */
    static class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    final JsonObject seed;
    final long started = System.currentTimeMillis();
    final List<JsonObject> products = new ArrayList<>(), users = new ArrayList<>(), demands = new ArrayList<>(),
            quotes = new ArrayList<>(), orders = new ArrayList<>(), addrs = new ArrayList<>(),
            collections = new ArrayList<>(), notices = new ArrayList<>(), feedback = new ArrayList<>();
    final Map<String, String> tokens = new HashMap<>(), codes = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Random random = new Random();
    String notifyUrl = "";
    long promotionEnd;
    long seq = 10000;

    Store(String seedJson) throws IOException {
        seed = JsonParser.parseString(seedJson).getAsJsonObject();
        promotionEnd = started + seed.get("promotionHours").getAsLong() * 3600000;
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("pictures").entrySet()) {
            BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
            int[] px = new int[120 * 120];
            Arrays.fill(px, Color.decode(e.getValue().getAsString()).getRGB());
            img.setRGB(0, 0, 120, 120, px, 0, 120);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(img, "png", png);
            files.put(e.getKey(), png.toByteArray());
        }
        for (JsonElement e : seed.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            for (JsonElement st : seed.getAsJsonArray("stores")) {
                if (s(st.getAsJsonObject(), "textilesstore_id").equals(s(p, "textilesstore_id"))) {
                    for (Map.Entry<String, JsonElement> f : st.getAsJsonObject().entrySet()) p.add(f.getKey(), f.getValue());
                }
            }
            p.addProperty("businessstoreid", s(p, "textilesstore_id"));
            p.addProperty("category1", s(p, "productscategory"));
            p.addProperty("collectionnum", 0);
            p.addProperty("browsenum", 0);
            for (JsonElement t : p.getAsJsonArray("price")) {
                t.getAsJsonObject().addProperty("price_id", id());
                t.getAsJsonObject().addProperty("product_id", s(p, "productsid"));
            }
            products.add(p);
        }
        for (JsonElement e : seed.getAsJsonArray("logistics")) e.getAsJsonObject().addProperty("create_time", started);
    }

    // ---------------------------------------------------------------- small helpers

    String id() {
        return String.valueOf(++seq);
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static double d(JsonObject o, String k) {
        String v = s(o, k);
        return v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static void put(JsonObject o, Object v, String... keys) {
        for (String k : keys) {
            if (v instanceof Number) o.addProperty(k, (Number) v);
            else o.addProperty(k, v == null ? null : v.toString());
        }
    }

    static String need(Map<String, String> p, String k) {
        String v = p.get(k);
        if (v == null || v.trim().isEmpty()) throw new Fail("缺少参数：" + k);
        return v.trim();
    }

    static String opt(Map<String, String> p, String k) {
        String v = p.get(k);
        return v == null ? "" : v.trim();
    }

    static int num(Map<String, String> p, String k, int def) {
        String v = opt(p, k);
        return v.isEmpty() ? def : (int) Double.parseDouble(v);
    }

    static JsonObject find(List<JsonObject> l, String key, String v, String what) {
        for (JsonObject o : l) if (s(o, key).equals(v)) return o;
        throw new Fail(what + "不存在");
    }

    static List<JsonObject> where(List<JsonObject> l, Predicate<JsonObject> f) {
        return l.stream().filter(f).collect(Collectors.toList());
    }

    static JsonArray page(List<JsonObject> l, Map<String, String> p) {
        int n = Math.max(1, num(p, "pageNum", 1)), size = Math.max(1, num(p, "pageSize", 10));
        JsonArray a = new JsonArray();
        for (int i = (n - 1) * size; i < Math.min(l.size(), n * size); i++) a.add(l.get(i));
        return a;
    }

    static JsonArray array(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a;
    }

    /** Empty filter value, or equal to it. */
    static boolean match(String filter, String v) {
        return filter.isEmpty() || filter.equals(v);
    }

    static JsonObject ok(String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "1");
        o.addProperty("message", message);
        if (data != null) o.add("data", data);
        return o;
    }

    JsonObject me(Map<String, String> p) {
        String uid = tokens.get(opt(p, "token"));
        if (uid == null) throw new Fail("登录已失效，请重新登录");
        return find(users, "textilesbutlerusersid", uid, "用户");
    }

    JsonObject userByPhone(String phone) {
        return find(users, "phone", phone, "该手机号未注册，用户");
    }

    void notice(String phone, String summary, String body, String extKey, String extId) {
        JsonObject n = new JsonObject(), ext = new JsonObject();
        ext.addProperty(extKey, extId);
        put(n, id(), "message_id");
        put(n, phone, "phone");
        put(n, body, "body");
        put(n, summary, "summary");
        put(n, ext.toString(), "ext_parameter");
        put(n, System.currentTimeMillis(), "send_time");
        put(n, "0", "message_status");
        notices.add(0, n);
    }

    static JsonObject view(JsonObject user) {
        JsonObject v = user.deepCopy();
        v.remove("loginpassword");
        return v;
    }

    /** A product as a list row: the lead tier (现货, else the first) gives the list price and unit. */
    static JsonObject row(JsonObject prod) {
        JsonObject r = prod.deepCopy();
        JsonArray tiers = (JsonArray) r.remove("price");
        JsonObject lead = tiers.get(0).getAsJsonObject();
        for (JsonElement t : tiers) {
            JsonObject o = t.getAsJsonObject();
            if (s(o, "price_name").equals("现货")) lead = o;
            r.addProperty(s(o, "price_name").equals("米样") ? "productssample"
                    : s(o, "price_name").equals("现货") ? "productsinstock" : "productsorder", s(o, "price"));
        }
        r.add("productsprice", lead.get("price"));
        r.add("productssupplyunit", lead.get("price_unit"));
        r.add("productssupply", lead.get("supply"));
        return r;
    }

    /** Demands past their limit time close ("9") unless already done. */
    void expire() {
        long now = System.currentTimeMillis();
        for (JsonObject dm : demands) {
            String st = s(dm, "buytextilesdemandstatus");
            if ((st.equals("0") || st.equals("1")) && dm.get("buytextileslimittime").getAsLong() < now) {
                put(dm, "9", "buytextilesdemandstatus");
            }
        }
    }

    // ---------------------------------------------------------------- routing

    /** Answers one request: a JsonObject, a String (plain text) or byte[] (a stored file); null when unknown. */
    Object handle(String path, Map<String, String> p, String fileName, byte[] fileBytes) {
        if (files.containsKey(path)) return files.get(path);
        expire();
        long now = System.currentTimeMillis();
        switch (path) {
            // ---- accounts
            case "/registerCode.do":
            case "/findPWDCode.do": {
                String phone = need(p, "mobile");
                boolean known = users.stream().anyMatch(u -> s(u, "phone").equals(phone));
                if (path.startsWith("/register") && known) throw new Fail("该手机号已注册");
                if (!path.startsWith("/register") && !known) throw new Fail("该手机号未注册");
                String code = String.valueOf(100000 + random.nextInt(900000));
                codes.put(phone, code);
                return ok("验证码已发送（" + code + "）", null);
            }
            case "/user/register.do": {
                String phone = need(p, "phone"), pw = need(p, "loginpassword"), code = need(p, "code");
                if (users.stream().anyMatch(u -> s(u, "phone").equals(phone))) throw new Fail("该手机号已注册");
                if (!code.equals(codes.get(phone))) throw new Fail("验证码错误");
                codes.remove(phone);
                JsonObject u = new JsonObject();
                String uid = id();
                put(u, uid, "textilesbutlerusersid");
                put(u, phone, "phone", "username");
                put(u, pw, "loginpassword");
                put(u, "", "headportrait", "city", "addr", "invitationedcode", "idcardphoto", "businesscardphoto");
                put(u, "2".equals(opt(p, "identityid")) ? 2 : 1, "identityid");
                put(u, "0", "autonym_status", "enterprise_status", "certificationstatus", "vip", "accountstatus");
                put(u, "FZ" + uid, "invitationcode");
                put(u, now, "registrationtime");
                users.add(u);
                return ok("注册成功", null);
            }
            case "/user/login.do": {
                String phone = need(p, "phone"), pw = need(p, "loginpassword");
                JsonObject u = where(users, x -> s(x, "phone").equals(phone)).stream().findFirst().orElse(null);
                if (u == null || !s(u, "loginpassword").equals(pw)) throw new Fail("手机号或密码错误");
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, s(u, "textilesbutlerusersid"));
                put(u, now, "logintime");
                JsonObject data = view(u);
                put(data, token, "token");
                return ok("登录成功", data);
            }
            case "/user/logout.do":
                me(p);
                tokens.remove(opt(p, "token"));
                return ok("已退出登录", null);
            case "/user/updatePassword.do": {
                String phone = need(p, "phone"), pw = need(p, "loginpassword"), code = need(p, "code");
                JsonObject u = userByPhone(phone);
                if (!code.equals(codes.get(phone))) throw new Fail("验证码错误");
                codes.remove(phone);
                put(u, pw, "loginpassword");
                return ok("密码修改成功，请重新登录", null);
            }
            case "/user/upInvitationcode.do": {
                JsonObject u = userByPhone(need(p, "phone"));
                String code = opt(p, "invitationcode");
                if (!code.isEmpty() && (code.equals(s(u, "invitationcode"))
                        || users.stream().noneMatch(x -> s(x, "invitationcode").equals(code)))) {
                    throw new Fail("邀请码无效");
                }
                put(u, code, "invitationedcode");
                return ok("提交成功", null);
            }
            case "/user/perIdentity.do":
            case "/user/enterprise.do": {
                JsonObject u = me(p);
                boolean person = path.equals("/user/perIdentity.do");
                for (String k : person ? new String[]{"username", "idcard", "addr", "id_card_img1", "id_card_img2"}
                        : new String[]{"companyname", "city", "addr", "phone", "businesslicencephoto", "id_card_img"}) {
                    need(p, k);
                }
                JsonObject rec = new JsonObject();
                p.forEach((k, v) -> { if (!k.equals("token")) rec.addProperty(k, v); });
                u.add(person ? "perIdentity" : "enterprise", rec);
                put(u, "1", person ? "autonym_status" : "enterprise_status", "certificationstatus");
                put(u, person ? "1" : "2", "certificationtype");
                put(u, person ? opt(p, "id_card_img1") + "," + opt(p, "id_card_img2") : opt(p, "id_card_img"), "idcardphoto");
                if (!person) put(u, opt(p, "business_card"), "businesscardphoto");
                return ok("提交成功，请等待审核", null);
            }
            case "/user/perCenter.do":
                return ok("查询成功", view(me(p)));
            case "/user/upPerCenter.do": {
                JsonObject u = me(p);
                for (String k : new String[]{"username", "headportrait", "city", "addr", "shop_name", "com_detail", "callphone",
                        "qqno", "wechatno"}) {
                    if (p.containsKey(k)) put(u, opt(p, k), k);
                }
                return ok("修改成功", view(u));
            }
            case "/user/findByUserid.do":
                return ok("查询成功", view(find(users, "textilesbutlerusersid", need(p, "textilesbutlerusersid"), "用户")));

            // ---- products and collections
            case "/products/findProductsList.do": {
                String name = opt(p, "productsname"), c1 = opt(p, "category1"), c2 = opt(p, "category2"),
                        store = opt(p, "textilesstore_id"), order = opt(p, "orderBy");
                boolean promo = opt(p, "promotion").equals("1");
                List<JsonObject> l = products.stream().filter(x -> s(x, "productsname").contains(name)
                        && match(c1, s(x, "category1")) && match(c2, s(x, "category2")) && match(store, s(x, "textilesstore_id"))
                        && (!promo || s(x, "promotion").equals("1"))).map(Store::row).collect(Collectors.toList());
                if (order.equals("3") || order.equals("4")) {
                    l.sort((a, b) -> Double.compare(d(a, "productsprice"), d(b, "productsprice")) * (order.equals("3") ? 1 : -1));
                }
                JsonObject o = ok("查询成功", page(l, p));
                o.addProperty("otherData", l.size());
                return o;
            }
            case "/products/productDetails.do": {
                JsonObject prod = find(products, "productsid", need(p, "productsid"), "商品");
                put(prod, prod.get("browsenum").getAsInt() + 1, "browsenum");
                return ok("查询成功", prod);
            }
            case "/user/isCollection.do":
            case "/user/saveCollection.do":
            case "/user/delCollection.do": {
                JsonObject u = me(p);
                String pid = need(p, "collectionproductsid"), uid = s(u, "textilesbutlerusersid");
                JsonObject prod = find(products, "productsid", pid, "商品");
                List<JsonObject> mine = where(collections, c -> s(c, "userid").equals(uid) && s(c, "collectionproductsid").equals(pid));
                if (path.equals("/user/isCollection.do")) return ok(mine.isEmpty() ? "未收藏" : "已收藏", null);
                if (path.equals("/user/saveCollection.do")) {
                    if (!mine.isEmpty()) throw new Fail("已收藏");
                    JsonObject c = new JsonObject();
                    put(c, id(), "collectionid");
                    put(c, uid, "userid");
                    put(c, pid, "collectionproductsid");
                    put(c, opt(p, "collectiontype"), "collectiontype");
                    put(c, opt(p, "collectionstoreid"), "collectionstoreid");
                    collections.add(0, c);
                } else {
                    if (mine.isEmpty()) throw new Fail("未收藏");
                    collections.removeAll(mine);
                }
                put(prod, prod.get("collectionnum").getAsInt() + (mine.isEmpty() ? 1 : -1), "collectionnum");
                return ok(mine.isEmpty() ? "成功收藏" : "取消收藏成功", null);
            }
            case "/user/myCollection.do": {
                String uid = s(me(p), "textilesbutlerusersid"), type = opt(p, "collectiontype");
                List<JsonObject> l = where(collections, c -> s(c, "userid").equals(uid) && match(type, s(c, "collectiontype")))
                        .stream().map(c -> row(find(products, "productsid", s(c, "collectionproductsid"), "商品")))
                        .collect(Collectors.toList());
                return ok("查询成功", page(l, p));
            }

            // ---- categories and home
            case "/other/findCategory1List.do":
                return ok("查询成功", seed.get("category1"));
            case "/other/findCategory2List.do": {
                String c1 = opt(p, "category1_id"), c2 = opt(p, "category2_id");
                List<JsonObject> l = new ArrayList<>();
                seed.getAsJsonArray("category2").forEach(e -> l.add(e.getAsJsonObject()));
                List<JsonObject> r = where(l, c -> match(c1, s(c, "category1_id")) && match(c2, s(c, "category2_id")));
                if (r.isEmpty()) throw new Fail("分类不存在");
                return ok("查询成功", array(r));
            }
            case "/other/carouselImage.do":
                return ok("查询成功", seed.get("carousel"));
            case "/other/image.do":
                return ok("查询成功", seed.get("hot"));
            case "/other/promotion.do":
                return ok("查询成功", new JsonPrimitive(promotionEnd));
            case "/other/version.do":
                return ok("查询成功", seed.get("version"));
            case "/thirdSer/conditions.do": {
                String type = opt(p, "service_type");
                List<JsonObject> l = new ArrayList<>();
                seed.getAsJsonArray("thirdSer").forEach(e -> l.add(e.getAsJsonObject()));
                return ok("查询成功", array(where(l, x -> match(type, s(x, "service_type")))));
            }
            case "/logistics/findByCity.do": {
                String city = opt(p, "city");
                List<JsonObject> l = new ArrayList<>();
                seed.getAsJsonArray("logistics").forEach(e -> l.add(e.getAsJsonObject()));
                return ok("查询成功", array(where(l, x -> match(city, s(x, "city")))));
            }
            case "/other/saveFeedback.do": {
                JsonObject u = me(p), f = new JsonObject();
                put(f, s(u, "textilesbutlerusersid"), "userid");
                put(f, opt(p, "username"), "username");
                put(f, opt(p, "phone"), "phone");
                put(f, need(p, "opinion"), "opinion");
                put(f, now, "time");
                feedback.add(f);
                return ok("提交成功", null);
            }

            // ---- uploads
            case "/upload/head.do":
            case "/upload/demand.do":
            case "/upload/demandPrice.do":
            case "/upload/identity.do": {
                if (fileBytes == null) throw new Fail("请选择图片");
                String base = fileName.substring(fileName.replace('\\', '/').lastIndexOf('/') + 1);
                String ext = base.contains(".") ? base.substring(base.lastIndexOf('.')).replaceAll("[^.A-Za-z0-9]", "") : "";
                String at = path.replace(".do", "/") + id() + ext;
                files.put(at, fileBytes);
                JsonArray a = new JsonArray();
                a.add(at);
                return ok("上传成功", a);
            }

            // ---- addresses
            case "/addr/saveReceiveaddr.do":
            case "/addr/updateReceiveaddr.do": {
                String uid = s(me(p), "textilesbutlerusersid");
                JsonObject a;
                if (path.contains("save")) {
                    a = new JsonObject();
                    put(a, id(), "receiveaddrid");
                    put(a, uid, "userid");
                    for (String k : new String[]{"receiver", "phone", "addr"}) need(p, k);
                    addrs.add(a);
                } else {
                    a = find(addrs, "receiveaddrid", need(p, "receiveaddrid"), "地址");
                    if (!s(a, "userid").equals(uid)) throw new Fail("地址不存在");
                }
                for (String k : new String[]{"province", "city", "area", "addr", "receiver", "phone"}) {
                    if (p.containsKey(k)) put(a, opt(p, k), k);
                }
                put(a, opt(p, "defaultaddr").equals("1") ? "1" : "0", "defaultaddr");
                if (s(a, "defaultaddr").equals("1")) {
                    for (JsonObject o : addrs) if (o != a && s(o, "userid").equals(uid)) put(o, "0", "defaultaddr");
                }
                return ok("保存成功", null);
            }
            case "/addr/findUserid.do": {
                String uid = s(me(p), "textilesbutlerusersid");
                List<JsonObject> l = where(addrs, a -> s(a, "userid").equals(uid));
                l.sort((a, b) -> s(b, "defaultaddr").compareTo(s(a, "defaultaddr")));
                return ok("查询成功", array(l));
            }
            case "/addr/delReceiveaddr.do":
                addrs.remove(find(addrs, "receiveaddrid", need(p, "receiveaddrid"), "地址"));
                return ok("删除成功", null);

            // ---- demands
            case "/demand/saveDemand.do": {
                JsonObject u = me(p), dm = new JsonObject();
                int days = num(p, "needday", 5);
                put(dm, id(), "buytextilesdemandid");
                put(dm, s(u, "textilesbutlerusersid"), "buytextilesbutlerusersid");
                for (String k : new String[]{"productsname", "demand_img", "category1", "buytextilesneed"}) need(p, k);
                for (String k : new String[]{"productsname", "demand_img", "buytextilesdetailinfo", "productstype", "weightunit",
                        "buytextilesneedunit", "constituent", "category1"}) {
                    put(dm, opt(p, k), k);
                }
                for (String k : new String[]{"buytextileswidth", "buytextilesweight", "buytextilesneed"}) put(dm, num(p, k, 0), k);
                put(dm, days, "needday");
                put(dm, s(u, "city"), "city");
                put(dm, s(seed, "servicephone"), "servicephone");
                put(dm, now, "buytextilespublishtime");
                put(dm, now + days * DAY, "buytextileslimittime");
                put(dm, "0", "buytextilesdemandstatus");
                demands.add(0, dm);
                return ok("发布成功", null);
            }
            case "/demand/findDemandList.do": {
                String name = opt(p, "productsname"), c1 = opt(p, "category1"), type = opt(p, "productstype");
                return ok("查询成功", page(where(demands, x -> s(x, "productsname").contains(name)
                        && match(c1, s(x, "category1")) && match(type, s(x, "productstype"))), p));
            }
            case "/demand/myDemandList.do": {
                String uid = s(me(p), "textilesbutlerusersid"), st = opt(p, "demandstatus");
                return ok("查询成功", page(where(demands, x -> s(x, "buytextilesbutlerusersid").equals(uid)
                        && match(st, s(x, "buytextilesdemandstatus"))), p));
            }
            case "/demand/demandDetails.do":
                return ok("查询成功", find(demands, "buytextilesdemandid", need(p, "buytextilesdemandid"), "采购需求"));
            case "/demand/delDemand.do": {
                String uid = s(me(p), "textilesbutlerusersid");
                JsonObject dm = find(demands, "buytextilesdemandid", need(p, "demandid"), "采购需求");
                if (!s(dm, "buytextilesbutlerusersid").equals(uid)) throw new Fail("采购需求不存在");
                demands.remove(dm);
                return ok("删除成功", null);
            }

            // ---- quotes
            case "/demandPrice/saveDemandPrice.do": {
                JsonObject u = me(p), q = new JsonObject();
                JsonObject dm = find(demands, "buytextilesdemandid", need(p, "buytextilesdemandid"), "采购需求");
                String st = s(dm, "buytextilesdemandstatus");
                if (st.equals("4") || st.equals("9")) throw new Fail("该需求已结束，不能报价");
                double price = Double.parseDouble(need(p, "productsprice")), postage = Double.parseDouble("0" + opt(p, "postage"));
                int supply = num(p, "productssupply", 0);
                String qid = id();
                put(q, qid, "buytextilesdemandpriceid");
                put(q, s(dm, "buytextilesdemandid"), "buytextilesdemandid");
                put(q, s(dm, "buytextilesbutlerusersid"), "buytextilesbutlerusersid");
                put(q, s(u, "textilesbutlerusersid"), "selltextilesbutlerusersid");
                put(q, s(dm, "productsname"), "productsname");
                put(q, s(dm, "category1"), "textilescategoryid");
                put(q, need(p, "productspic"), "productspic");
                put(q, opt(p, "productstype"), "productstype");
                put(q, opt(p, "productssupplyunit"), "productssupplyunit");
                put(q, opt(p, "note"), "note");
                put(q, "", "productsid", "service");
                put(q, price, "productsprice");
                put(q, supply, "productssupply");
                put(q, postage, "postage");
                put(q, money(price * supply + postage), "productstotalprice");
                put(q, s(seed, "servicephone"), "servicephone");
                put(q, now, "publishdemandpricetime");
                put(q, "0", "dpcheckstatus", "demandpricestatus");
                quotes.add(0, q);
                JsonObject buyer = find(users, "textilesbutlerusersid", s(dm, "buytextilesbutlerusersid"), "用户");
                notice(s(buyer, "phone"), "demandPrice", "您的采购需求「" + s(dm, "productsname") + "」收到新的报价", "demandpriceid", qid);
                return ok("报价成功", null);
            }
            case "/demandPrice/findDemandid.do": {
                String did = need(p, "buytextilesdemandid");
                return ok("查询成功", array(where(quotes, q -> s(q, "buytextilesdemandid").equals(did)
                        && !s(q, "dpcheckstatus").equals("2"))));
            }
            case "/demandPrice/findPriceid.do":
                return ok("查询成功", find(quotes, "buytextilesdemandpriceid", need(p, "buytextilesdemandpriceid"), "报价"));
            case "/demandPrice/myDemandPriceList.do": {
                String uid = s(me(p), "textilesbutlerusersid"), c = opt(p, "dpcheckstatus"), st = opt(p, "demandpricestatus");
                return ok("查询成功", page(where(quotes, q -> s(q, "selltextilesbutlerusersid").equals(uid)
                        && match(c, s(q, "dpcheckstatus")) && match(st, s(q, "demandpricestatus"))), p));
            }

            // ---- orders
            case "/order/savePO.do":
            case "/order/saveDO.do": {
                JsonObject u = me(p), o = new JsonObject();
                String uid = s(u, "textilesbutlerusersid");
                JsonObject a = find(addrs, "receiveaddrid", need(p, "receiveaddrid"), "收货地址");
                if (!s(a, "userid").equals(uid)) throw new Fail("收货地址不存在");
                int n = num(p, "productsnum", 0);
                if (n <= 0) throw new Fail("购买数量有误");
                String oid = id();
                double price, postage;
                if (path.equals("/order/savePO.do")) {
                    String tid = need(p, "price_id");
                    JsonObject prod = null, tier = null;
                    for (JsonObject x : products) {
                        for (JsonElement t : x.getAsJsonArray("price")) {
                            if (s(t.getAsJsonObject(), "price_id").equals(tid)) { prod = x; tier = t.getAsJsonObject(); }
                        }
                    }
                    if (tier == null) throw new Fail("商品价格不存在");
                    if (s(tier, "price_name").equals("现货")) {
                        if (n > tier.get("supply").getAsInt()) throw new Fail("库存不足");
                        put(tier, tier.get("supply").getAsInt() - n, "supply");
                    }
                    price = d(tier, "price");
                    postage = d(prod, "postage");
                    put(o, oid, "productsordersid", "textilesordersid");
                    put(o, "1", "kind");
                    put(o, tid, "price_id");
                    put(o, s(prod, "textilesbutlerusersid"), "selltextilesbutlerusersid");
                    put(o, s(prod, "textilesstore_id"), "textilesstore_id", "businessstoreid");
                    put(o, s(prod, "store_name"), "store_name", "businessstorename");
                    for (String k : new String[]{"store_logo", "productsid", "productsname", "productspic", "sellphone", "city"}) {
                        put(o, s(prod, k), k);
                    }
                    put(o, prod.get("productscategory").getAsInt(), "productscategory");
                    String tn = s(tier, "price_name");
                    put(o, tn.equals("现货") ? "0" : tn.equals("订单") ? "1" : "2", "productstype");
                    put(o, s(tier, "price_unit"), "productsnumunit");
                } else {
                    JsonObject q = find(quotes, "buytextilesdemandpriceid", need(p, "demandpriceid"), "报价");
                    if (!s(q, "buytextilesbutlerusersid").equals(uid)) throw new Fail("报价不存在");
                    if (s(q, "dpcheckstatus").equals("2")) throw new Fail("该报价未通过审核");
                    if (n > q.get("productssupply").getAsInt()) throw new Fail("超出供应量");
                    price = d(q, "productsprice");
                    postage = d(q, "postage");
                    JsonObject seller = find(users, "textilesbutlerusersid", s(q, "selltextilesbutlerusersid"), "卖家");
                    String shop = !seller.has("enterprise") ? s(seller, "username")
                            : s(seller.getAsJsonObject("enterprise"), "companyname");
                    put(o, oid, "demandorderid", "productsordersid");
                    put(o, "2", "kind");
                    for (String k : new String[]{"buytextilesdemandpriceid", "selltextilesbutlerusersid", "productsid",
                            "productsname", "productspic", "productstype"}) {
                        put(o, s(q, k), k);
                    }
                    put(o, s(q, "productssupplyunit"), "productsnumunit");
                    put(o, Integer.parseInt("0" + s(q, "textilescategoryid").replaceAll("\\D", "")), "productscategory");
                    put(o, s(q, "selltextilesbutlerusersid"), "businessstoreid", "textilesstore_id");
                    put(o, shop, "businessstorename", "store_name");
                    put(o, s(seller, "phone"), "sellphone");
                    put(o, s(seller, "city"), "city");
                }
                put(o, uid, "buytextilesbutlerusersid");
                put(o, price, "productsprice");
                put(o, n, "productsnum");
                put(o, postage, "postage");
                put(o, money(price * n), "productstotalprice");
                put(o, money(price * n + postage), "ordertotalprice");
                put(o, s(a, "receiver"), "receiver");
                put(o, s(a, "phone"), "receivephone", "recphone", "phone");
                put(o, s(a, "province") + s(a, "city") + s(a, "area") + s(a, "addr"), "receiveaddr");
                put(o, opt(p, "ordersmessage"), "ordersmessage");
                put(o, "", "logisticscompany", "logisticsnum", "logisticscompanyordernum");
                put(o, s(u, "invitationedcode"), "invitationcode");
                put(o, s(seed, "servicephone"), "servicephone");
                put(o, "0", "ordersstatus");
                put(o, now, "orderstime");
                orders.add(0, o);
                return ok("下单成功", o);
            }
            case "/order/myOrder.do":
            case "/order/sellOrder.do": {
                String uid = s(me(p), "textilesbutlerusersid"), type = opt(p, "type"), st = opt(p, "ordersstatus");
                boolean sell = path.contains("sell");
                List<JsonObject> mine = where(orders, o -> s(o, sell ? "selltextilesbutlerusersid" : "buytextilesbutlerusersid").equals(uid));
                JsonObject data = new JsonObject();
                if (sell && !p.containsKey("ordersstatus")) {
                    // the seller's orders split into shipped (deliver) and paid, not yet shipped (noDeliver)
                    for (String group : new String[]{"deliver", "noDeliver"}) {
                        JsonObject g = new JsonObject();
                        Predicate<JsonObject> in = o -> group.equals("deliver") ? "34".contains(s(o, "ordersstatus"))
                                : s(o, "ordersstatus").equals("1");
                        g.add("dorder", array(where(mine, o -> in.test(o) && s(o, "kind").equals("2"))));
                        g.add("porder", array(where(mine, o -> in.test(o) && s(o, "kind").equals("1"))));
                        data.add(group, g);
                    }
                    return ok("查询成功", data);
                }
                JsonArray pro = page(where(mine, o -> s(o, "kind").equals("1") && match(st, s(o, "ordersstatus"))), p);
                JsonArray dem = page(where(mine, o -> s(o, "kind").equals("2") && match(st, s(o, "ordersstatus"))), p);
                if (!type.equals("2")) data.add("proOrder", pro);
                if (!type.equals("1")) data.add("demOrder", dem);
                JsonObject r = ok("查询成功", data), info = new JsonObject();
                info.addProperty("pageNum", Math.max(1, num(p, "pageNum", 1)));
                info.addProperty("pageSize", num(p, "pageSize", 10));
                info.addProperty("size", (type.equals("2") ? 0 : pro.size()) + (type.equals("1") ? 0 : dem.size()));
                r.add("pageInfo", info);
                return r;
            }
            case "/order/getOrderInfo.do": {
                String uid = s(me(p), "textilesbutlerusersid");
                JsonObject o = order(need(p, "orderid"));
                if (!s(o, "buytextilesbutlerusersid").equals(uid) && !s(o, "selltextilesbutlerusersid").equals(uid)) {
                    throw new Fail("订单不存在");
                }
                return ok("查询成功", o);
            }
            case "/order/altPrice.do": {
                JsonObject o = sellers(p, "0", "只有待付款的订单可以改价");
                double total = Double.parseDouble(need(p, "altOrderTotalPrice")), postage = Double.parseDouble(need(p, "postage"));
                if (total <= 0 || postage < 0) throw new Fail("金额有误");
                put(o, money(total), "ordertotalprice");
                put(o, money(postage), "postage");
                return ok("改价成功", null);
            }
            case "/order/sellDeliver.do":
                sellers(p, "1", "只有待发货的订单可以发货");
                deliver(need(p, "orderid"), need(p, "logisticscompany"), need(p, "logisticsnum"));
                return ok("发货成功", null);
            case "/order/receiveGoods.do": {
                JsonObject o = buyers(p, "3", "只有待收货的订单可以确认收货");
                put(o, "4", "ordersstatus");
                put(o, now, "receivetime", "receiveTime", "tradetime");
                if (s(o, "kind").equals("2")) {
                    for (JsonObject q : quotes) {
                        if (!s(q, "buytextilesdemandpriceid").equals(s(o, "buytextilesdemandpriceid"))) continue;
                        put(q, "1", "demandpricestatus");
                        for (JsonObject dm : demands) {
                            if (s(dm, "buytextilesdemandid").equals(s(q, "buytextilesdemandid"))) put(dm, "4", "buytextilesdemandstatus");
                        }
                    }
                }
                return ok("收货成功", null);
            }
            case "/order/delOrderByID.do": {
                JsonObject o = buyers(p, null, null);
                if (!s(o, "ordersstatus").equals("0") && !s(o, "ordersstatus").equals("6")) throw new Fail("当前订单不可删除");
                orders.remove(o);
                return ok("已删除", null);
            }

            // ---- payment
            case "/alipay/alipayInfo.do": {
                JsonObject o = buyers(p, "0", "该订单不是待付款状态");
                JsonObject biz = new JsonObject();
                biz.addProperty("out_trade_no", s(o, "productsordersid"));
                biz.addProperty("total_amount", String.format("%.2f", d(o, "ordertotalprice")));
                biz.addProperty("subject", s(o, "productsname"));
                biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
                String[][] kv = {{"app_id", "2016000000000000"}, {"biz_content", biz.toString()}, {"charset", "utf-8"},
                        {"method", "alipay.trade.app.pay"}, {"notify_url", notifyUrl}, {"sign_type", "RSA2"},
                        {"timestamp", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(now))},
                        {"version", "1.0"}};
                StringBuilder sb = new StringBuilder();
                try {
                    for (String[] e : kv) sb.append(sb.length() == 0 ? "" : "&").append(e[0]).append('=').append(e[1]);
                    // Under Alipay's app-pay scheme, sign_type RSA2 means an RSA signature over
                    // SHA-256, made with the merchant's private key. This stub instead puts a
                    // plain Base64 SHA-256 digest of the unencoded, key-sorted parameter string in
                    // the sign field, made with no key, so it is not a signature Alipay could
                    // verify.
                    String sign = Base64.getEncoder().encodeToString(
                            MessageDigest.getInstance("SHA-256").digest(sb.toString().getBytes(StandardCharsets.UTF_8)));
                    sb.setLength(0);
                    for (String[] e : kv) sb.append(e[0]).append('=').append(URLEncoder.encode(e[1], "UTF-8")).append('&');
                    sb.append("sign=").append(URLEncoder.encode(sign, "UTF-8"));
                } catch (Exception e) {
                    throw new Fail("签名失败");
                }
                return ok("查询成功", new JsonPrimitive(sb.toString()));
            }
            case "/alipay/notify.do": {
                String st = opt(p, "trade_status");
                boolean paid = (st.equals("TRADE_SUCCESS") || st.equals("TRADE_FINISHED")) && paid(opt(p, "out_trade_no"));
                return paid ? "success" : "failure";
            }

            // ---- notices
            case "/myMsg/findNotice.do": {
                String phone = need(p, "phone");
                List<JsonObject> l = where(notices, n -> s(n, "phone").equals(phone));
                if (l.isEmpty()) return ok("暂无消息", null);
                JsonObject data = new JsonObject();
                data.add("notice", array(l));
                return ok("查询成功", data);
            }
            case "/myMsg/readMsg.do":
                put(find(notices, "message_id", need(p, "message_id"), "消息"), "1", "message_status");
                return ok("已读", null);
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- orders

    JsonObject order(String oid) {
        return find(orders, "productsordersid", oid, "订单");
    }

    /** The order named by orderid, when the token's user is its buyer and it has the given status. */
    JsonObject buyers(Map<String, String> p, String status, String refusal) {
        return mine(p, "buytextilesbutlerusersid", status, refusal);
    }

    JsonObject sellers(Map<String, String> p, String status, String refusal) {
        return mine(p, "selltextilesbutlerusersid", status, refusal);
    }

    JsonObject mine(Map<String, String> p, String role, String status, String refusal) {
        String uid = s(me(p), "textilesbutlerusersid");
        JsonObject o = order(need(p, "orderid"));
        if (!s(o, role).equals(uid)) throw new Fail("订单不存在");
        if (status != null && !s(o, "ordersstatus").equals(status)) throw new Fail(refusal);
        return o;
    }

    String phoneOf(String uid, JsonObject order) {
        for (JsonObject u : users) if (s(u, "textilesbutlerusersid").equals(uid)) return s(u, "phone");
        return s(order, "sellphone");
    }

    /** Alipay's notice that an order was paid: "0" → "1", and the seller hears of it. */
    boolean paid(String oid) {
        JsonObject o = orders.stream().filter(x -> s(x, "productsordersid").equals(oid)).findFirst().orElse(null);
        if (o == null || !s(o, "ordersstatus").equals("0")) return false;
        put(o, "1", "ordersstatus");
        notice(phoneOf(s(o, "selltextilesbutlerusersid"), o), "sellOrder_1",
                "订单" + oid + "（" + s(o, "productsname") + "）买家已付款，请尽快发货", "orderid", oid);
        return true;
    }

    /** The seller ships a paid order: "1" → "3" with the logistics company and number; the buyer hears of it. */
    boolean deliver(String oid, String company, String number) {
        JsonObject o = orders.stream().filter(x -> s(x, "productsordersid").equals(oid)).findFirst().orElse(null);
        if (o == null || !s(o, "ordersstatus").equals("1")) return false;
        put(o, "3", "ordersstatus");
        put(o, company, "logisticscompany");
        put(o, number, "logisticsnum", "logisticscompanyordernum");
        put(o, System.currentTimeMillis(), "deliverytime");
        notice(phoneOf(s(o, "buytextilesbutlerusersid"), o), "myOrder_3",
                "您的订单" + oid + "（" + s(o, "productsname") + "）已发货，" + company + " " + number, "orderid", oid);
        return true;
    }

    /** The operator's review of a pending quote: dpcheckstatus "0" → "1" (passed) or "2" (rejected). */
    boolean review(String qid, boolean pass) {
        JsonObject q = quotes.stream().filter(x -> s(x, "buytextilesdemandpriceid").equals(qid)).findFirst().orElse(null);
        if (q == null || !s(q, "dpcheckstatus").equals("0")) return false;
        put(q, pass ? "1" : "2", "dpcheckstatus");
        return true;
    }

    /** The operator's review of an identity application: "1" (applying) → "2" (passed) or "3" (rejected). */
    boolean verify(String phone, boolean pass) {
        JsonObject u = users.stream().filter(x -> s(x, "phone").equals(phone)).findFirst().orElse(null);
        boolean done = false;
        for (String k : new String[]{"autonym_status", "enterprise_status"}) {
            if (u != null && s(u, k).equals("1")) {
                put(u, pass ? "2" : "3", k, "certificationstatus");
                done = true;
            }
        }
        return done;
    }
}
