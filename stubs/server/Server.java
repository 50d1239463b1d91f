// Stand-in for the app's backend, which can't be had here: one HTTPS server on this machine answers every host name the
// app calls (jdk.net.hosts.file maps them to 127.0.0.1; certs.sh makes the certificate). It keeps accounts, tokens,
// balance, orders, VIP, usage counters, the business list, the SDK keys, an OSS bucket store and the IM message queue
// the IM stand-in reads; the /biz API speaks the app's envelope ({"body": AES(json)} in, ResultVO with AES result out).
// Start: java -cp <classes> -Dkeystore=<ks.p12> -Ddata=stubs/server/data Server   (-Dport=N, -Dtest.paid=true for tests)
import com.sun.net.httpserver.*;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.*;
import java.io.*;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.*;

public class Server {
    static final String VERSION = "1.4.7";
    static final String AES_KEY = "Mc0wO8mN3oTc4fFy", AES_IV = "Rb0dC5qI6cW2gV6z"; // same as the app's utils.AESUtil
    static Path data;
    static final Map<String, User> users = new ConcurrentHashMap<>();
    static final Map<String, String> openIdToUser = new ConcurrentHashMap<>(), tokenToUser = new ConcurrentHashMap<>();
    static final Set<String> usedCodes = ConcurrentHashMap.newKeySet();
    static final Map<String, String> qrAuthorized = new ConcurrentHashMap<>(), refreshTokens = new ConcurrentHashMap<>();
    static final Map<String, String> keys = new LinkedHashMap<>();
    static final Map<String, Integer> tokenType = new ConcurrentHashMap<>(); // userToken -> userType of the device it was issued to
    static final Map<String, Map<String, Object>> stsCreds = new ConcurrentHashMap<>();
    static final Map<String, String> sharePages = new ConcurrentHashMap<>();
    static List<Object> businessList;

    static class User {
        String uId, openId, mobile = "", nickname, headimgurl = "", accessToken, refreshToken;
        BigDecimal balance = BigDecimal.ZERO;
        long vipEnd;
        final List<Map<String, Object>> orders = new ArrayList<>(), log = new ArrayList<>();
        final Map<String, Object> usage = new LinkedHashMap<>();
        final Map<String, Object> imInfo = new LinkedHashMap<>();
    }

    /** A failed /biz call: ResultVO with success false. */
    static class Fail extends RuntimeException {
        final String code;
        Fail(String code, String msg) { super(msg); this.code = code; }
    }

    /** A request as handlers see it. */
    static class Req {
        HttpExchange ex;
        String host, path, method;
        Map<String, String> query = new LinkedHashMap<>();
        byte[] raw;
        Map<String, Object> body; // decrypted envelope body, or the plain JSON body
        User user;
        String s(String k) { Object v = body.get(k); return v == null ? null : String.valueOf(v); }
    }

    interface Biz { Object handle(Req r) throws Exception; }

    static final Map<String, Biz> biz = new LinkedHashMap<>();

    public static void main(String[] args) throws Exception {
        data = Paths.get(System.getProperty("data", "stubs/server/data")).toAbsolutePath();
        int port = Integer.getInteger("port", 443);
        String ks = System.getProperty("keystore"), pw = System.getProperty("keystore.password", "changeit");
        for (String n : new String[]{"alterv9beta_key", "internal_event_report_key", "azure_voice_key", "stkouyu", "http_proxy"})
            keys.put(n, rnd(32));
        businessList = loadBusiness();
        routes();
        Ai.routes();
        Oss.init();
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Paths.get(ks))) { store.load(in, pw.toCharArray()); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, pw.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        Front.start(ssl, System.getProperty("bind", "127.0.0.1"), port);
        System.out.println("stand-in backend on https://127.0.0.1:" + port + " data " + data);
    }

    // ---------------------------------------------------------------- dispatch
    static void serve(HttpExchange ex) {
        try {
            Req r = new Req();
            r.ex = ex;
            r.host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "").toLowerCase();
            r.path = ex.getRequestURI().getRawPath();
            r.method = ex.getRequestMethod();
            r.query = query(ex.getRequestURI().getRawQuery());
            r.raw = ex.getRequestBody().readAllBytes();
            if (Boolean.getBoolean("log")) System.out.println(r.method + " " + r.host + r.path);
            if (r.host.endsWith("aliyuncs.com")) { Oss.handle(r); return; }
            if (r.host.equals("cdn.example")) { Oss.publicGet(r, "aice-share"); return; }
            if (r.host.equals("wordbank.example")) { wordbank(r); return; }
            if (r.host.equals("openapi.youdao.com")) { Ai.youdao(r); return; }
            if (r.host.equals("cloud.engine.example") && r.method.equals("PUT")) { Oss.uploads.put("engine-records/" + r.path.substring(r.path.lastIndexOf('/') + 1), r.raw); send(ex, 200, null, new byte[0]); return; }
            if (r.host.equals("cloud.engine.example") && r.path.equals("/hear")) { Media.hear(r); return; }
            if (r.path.startsWith("/biz/")) { bizCall(r); return; }
            if (r.path.startsWith("/im/")) { Im.handle(r); return; }
            if (r.path.startsWith("/test/")) { testCall(r); return; }
            side(r);
        } catch (Fail f) {
            try { send(ex, f.code.equals("401") ? 401 : 400, "application/json", Json.str(Json.obj("code", f.code, "message", f.getMessage())).getBytes(StandardCharsets.UTF_8)); } catch (Exception ignored) { }
        } catch (Throwable t) {
            t.printStackTrace();
            try { send(ex, 500, "text/plain", String.valueOf(t).getBytes(StandardCharsets.UTF_8)); } catch (Exception ignored) { }
        }
    }

    static void bizCall(Req r) throws IOException {
        String name = r.path.substring(5);
        Biz h = biz.get(name);
        Map<String, Object> out;
        try {
            if (h == null) throw new Fail("404", "no such service: " + name);
            Map<String, Object> env = Json.map(Json.tryParse(utf8(r.raw)));
            r.body = env.get("body") == null ? new LinkedHashMap<>() : Json.map(Json.parse(aesDecrypt(String.valueOf(env.get("body")))));
            r.user = userOf(r.body);
            Object res = h.handle(r);
            out = Json.obj("success", true, "resultCode", "0000", "resultMessage", "");
            if (res instanceof Reply) { out.putAll(((Reply) res).extra); res = ((Reply) res).result; }
            out.put("result", aesEncrypt(res instanceof String ? (String) res : Json.str(res)));
        } catch (Fail f) {
            out = Json.obj("success", false, "resultCode", f.code, "resultMessage", f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            out = Json.obj("success", false, "resultCode", "500", "resultMessage", "服务异常");
        }
        sendJson(r.ex, out);
    }

    /** A /biz result with extra top-level envelope fields. */
    static class Reply {
        final Object result;
        final Map<String, Object> extra;
        Reply(Object result, Object... kv) { this.result = result; this.extra = Json.obj(kv); }
    }

    static User userOf(Map<String, Object> body) {
        Object t = body.get("imToken"), u = body.get("uId");
        if (t == null || u == null) return null;
        String owner = tokenToUser.get(String.valueOf(t));
        return owner != null && owner.equals(String.valueOf(u)) ? users.get(owner) : null;
    }

    static User need(Req r) {
        if (r.user == null) throw new Fail("2041", "登录已失效，请重新登录");
        return r.user;
    }

    // ---------------------------------------------------------------- /biz routes
    static void routes() {
        biz.put("user/login", r -> {
            String code = r.s("wxCode");
            if (code == null || !code.contains(".") || !usedCodes.add(code)) throw new Fail("40163", "授权码无效，请重新登录");
            String openId = code.substring(0, code.indexOf('.'));
            User u = users.get(openIdToUser.getOrDefault(openId, ""));
            if (u == null) {
                u = new User();
                u.uId = "u" + rnd(15).toLowerCase();
                u.openId = openId;
                u.nickname = "微信用户" + openId.substring(Math.max(0, openId.length() - 4));
                users.put(u.uId, u);
                openIdToUser.put(openId, u.uId);
            }
            u.accessToken = rnd(32);
            if (u.refreshToken != null) refreshTokens.remove(u.refreshToken);
            u.refreshToken = rnd(32);
            refreshTokens.put(u.refreshToken, u.uId);
            return loginVO(u, 1);
        });
        biz.put("user/bindMobile", r -> {
            User u = need(r);
            String m = r.s("mobile");
            if (m == null || !m.matches("1\\d{10}")) throw new Fail("2010", "手机号格式不正确");
            u.mobile = m;
            return loginVO(u, tokenType.getOrDefault(r.s("imToken"), 1), r.s("imToken"));
        });
        biz.put("user/getQRUserInfo", r -> {
            String uId = qrAuthorized.remove(String.valueOf(r.s("uuid")));
            if (uId == null || !users.containsKey(uId)) throw new Fail("2050", "等待授权");
            return loginVO(users.get(uId), 2);
        });
        biz.put("user/authorizeQRLogin", r -> {
            User u = need(r);
            if (tokenType.getOrDefault(r.s("imToken"), 1) != 1) throw new Fail("2051", "当前账号无授权权限");
            String uuid = r.s("uuid");
            if (uuid == null || uuid.isBlank()) throw new Fail("2052", "二维码无效");
            qrAuthorized.put(uuid, u.uId);
            return "ok";
        });
        biz.put("user/del", r -> {
            User u = need(r);
            if (tokenType.getOrDefault(r.s("imToken"), 1) != 1) throw new Fail("2051", "当前账号无权限");
            users.remove(u.uId);
            openIdToUser.remove(u.openId);
            tokenToUser.values().removeIf(u.uId::equals);
            return "ok";
        });
        biz.put("user/checkVIP", r -> vipInfo(need(r)));
        biz.put("user/checkUserIsMember", r -> Json.obj("checkMember", isVip(need(r)) ? "y" : "n"));
        biz.put("user/getBalance", r -> Json.obj("balance", money(need(r).balance)));
        biz.put("user/getBalanceChangeLog", r -> {
            User u = need(r);
            String st = r.s("state");
            List<Map<String, Object>> l = new ArrayList<>();
            synchronized (u) { for (Map<String, Object> e : u.log) if (st == null || st.equals(String.valueOf(e.get("state")))) l.add(e); }
            Collections.reverse(l);
            return page(l, r.s("pageNo"));
        });
        biz.put("user/getUserOrderList", r -> {
            User u = need(r);
            String st = r.s("tradeStatus");
            List<Map<String, Object>> l = new ArrayList<>();
            synchronized (u) { for (Map<String, Object> o : u.orders) if (st == null || st.equals(o.get("tradeStatus"))) l.add(o); }
            Collections.reverse(l);
            return page(l, r.s("pageNo"));
        });
        biz.put("couponCode/recharge", r -> {
            need(r);
            throw new Fail("3001", "兑换码无效或已被使用");
        });
        biz.put("vipProject/list", r -> Json.parse(read("vip_projects.json")));
        biz.put("pay/alipaySubmitAction", r -> {
            Map<String, Object> o = order(need(r), r.s("totalAmount"), r.s("productName"), 1);
            String content = Json.str(Json.obj("out_trade_no", o.get("orderNo"), "total_amount", o.get("totalAmount"), "subject", o.get("projectName"), "product_code", "QUICK_MSECURITY_PAY"));
            // The order string carries no sign, sign_type or timestamp, unlike a real Alipay
            // app-pay order string, which must be signed.
            return Json.obj("success", true, "code", "10000", "msg", "Success", "outTradeNo", o.get("orderNo"), "totalAmount", o.get("totalAmount"),
                    "body", "app_id=standin&method=alipay.trade.app.pay&charset=utf-8&biz_content=" + java.net.URLEncoder.encode(content, StandardCharsets.UTF_8));
        });
        biz.put("pay/QMFSubmitAction", r -> {
            Map<String, Object> o = order(need(r), r.s("totalAmount"), r.s("productName"), 0);
            return Json.str(Json.obj("merOrderId", o.get("orderNo"), "totalAmount", o.get("totalAmount"), "payStyle", r.s("payStyle"), "miniProgram", "standin"));
        });
        biz.put("version/getCode", r -> new Reply(Json.obj("version", VERSION), "version", VERSION));
        biz.put("share/genHtml", r -> {
            String id = rnd(12).toLowerCase();
            sharePages.put(id, sharePage(r.body));
            return Json.obj("shareUrl", "https://share.service.example/share/" + id + ".html");
        });
        biz.put("sdkSecretKey/list", r -> {
            need(r); // the http_proxy entry's secret is its port (TextToSpeakUtils reads it as a number)
            List<Object> l = new ArrayList<>();
            int id = 1;
            for (Map.Entry<String, String> k : keys.entrySet())
                l.add(Json.obj("id", id++, "name", k.getKey(), "clientId", "", "clientKey", k.getValue(),
                        "clientSecret", k.getKey().equals("azure_voice_key") ? "chinaeast2" : k.getKey().equals("http_proxy") ? "3128" : rnd(16), "clientPwd", "", "secretParam", "", "type", 1));
            return l;
        });
        biz.put("sdkSecretKey/getSDKTempSecret", r -> {
            need(r);
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            f.setTimeZone(TimeZone.getTimeZone("UTC"));
            Map<String, Object> c = Json.obj("accessKeyId", "STS." + rnd(20), "accessKeySecret", rnd(30), "securityToken", rnd(64),
                    "expiration", f.format(new Date(System.currentTimeMillis() + 3600_000)));
            stsCreds.put((String) c.get("accessKeyId"), c);
            return c;
        });
        biz.put("businessModule/list", r -> businessList);
    }

    static Map<String, Object> loginVO(User u, int userType) {
        String token = rnd(32);
        tokenToUser.put(token, u.uId);
        return loginVO(u, userType, token);
    }

    static Map<String, Object> loginVO(User u, int userType, String token) {
        tokenType.put(token, userType);
        return Json.obj("uId", u.uId, "userToken", token, "mobile", u.mobile, "nickname", u.nickname, "headimgurl", u.headimgurl,
                "accessToken", u.accessToken, "refreshToken", u.refreshToken, "expiresIn", "7200", "userType", userType, "version", VERSION);
    }

    static boolean isVip(User u) { return u.vipEnd > System.currentTimeMillis(); }

    static Map<String, Object> vipInfo(User u) {
        boolean vip = isVip(u);
        long days = vip ? (u.vipEnd - System.currentTimeMillis() + 86_399_999L) / 86_400_000L : 0;
        return Json.obj("vip", vip, "endTime", u.vipEnd == 0 ? "" : time(u.vipEnd), "day", (int) days);
    }

    static Map<String, Object> page(List<Map<String, Object>> all, String pageNo) {
        int p = Math.max(1, pageNo == null ? 1 : Integer.parseInt(pageNo)), size = 10;
        int pages = Math.max(1, (all.size() + size - 1) / size);
        List<Map<String, Object>> l = all.subList(Math.min(all.size(), (p - 1) * size), Math.min(all.size(), p * size));
        return Json.obj("pageNo", p, "pages", pages, "total", all.size(), "list", new ArrayList<>(l));
    }

    /** A new unpaid order; payChannel 0 WeChat (ChinaUMS), 1 Alipay. */
    static Map<String, Object> order(User u, String amount, String product, int channel) {
        BigDecimal a;
        try { a = new BigDecimal(String.valueOf(amount)); } catch (Exception e) { throw new Fail("3010", "金额不正确"); }
        if (a.signum() <= 0 || product == null || product.isBlank()) throw new Fail("3010", "金额不正确");
        // WeChat (ChinaUMS) order numbers carry the "WT" mark the app tells them by
        Map<String, Object> o = Json.obj("orderNo", (channel == 0 ? "WT" : "") + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + rnd(6).toLowerCase(), "inTime", time(System.currentTimeMillis()),
                "payChannel", channel, "projectName", product, "totalAmount", money(a), "tradeStatus", "WAIT_BUYER_PAY", "uId", u.uId);
        synchronized (u) { u.orders.add(o); }
        return o;
    }

    /** Marks an order paid and applies it: "vip<days>" extends VIP, anything else tops up the balance. The log's amounts carry
     *  no sign; its state tells them apart (1 a charge, 2 a top-up, 8 and 9 VIP bought by WeChat and by Alipay). */
    static void pay(User u, Map<String, Object> o) {
        synchronized (u) {
            if ("TRADE_SUCCESS".equals(o.get("tradeStatus"))) return;
            o.put("tradeStatus", "TRADE_SUCCESS");
            String p = String.valueOf(o.get("projectName"));
            BigDecimal amount = new BigDecimal(String.valueOf(o.get("totalAmount")));
            if (p.toLowerCase().startsWith("vip")) {
                int days = Integer.parseInt(p.replaceAll("\\D", ""));
                u.vipEnd = Math.max(u.vipEnd, System.currentTimeMillis()) + days * 86_400_000L;
                u.log.add(Json.obj("amount", amount.doubleValue(), "inTime", time(System.currentTimeMillis()), "message", "购买VIP" + days + "天",
                        "state", o.get("payChannel").equals(1) ? 9 : 8, "orderNo", o.get("orderNo"), "consumeLog", Json.obj("day", days)));
            } else {
                u.balance = u.balance.add(amount);
                u.log.add(Json.obj("amount", amount.doubleValue(), "inTime", time(System.currentTimeMillis()), "message", "充值",
                        "state", 2, "orderNo", o.get("orderNo"), "consumeLog", null));
            }
        }
        // the payment notice that the app's result screen waits for (TopUpImResultVO over IM, type aliTopUp)
        Im.push(u.uId, "admin", Json.str(Json.obj("businessNo", "", "orderNo", o.get("orderNo"), "tradeStatus", "TRADE_SUCCESS",
                "balanceStatus", "SUCCESS")), Json.obj("type", "aliTopUp"));
    }

    /** Takes a charge from the balance and logs it; false when the balance is short. */
    static boolean charge(User u, BigDecimal amount, String what) {
        synchronized (u) {
            if (amount.signum() <= 0) return true;
            if (u.balance.compareTo(amount) < 0) return false;
            u.balance = u.balance.subtract(amount);
            u.log.add(Json.obj("amount", amount.doubleValue(), "inTime", time(System.currentTimeMillis()), "message", what, "state", 1, "orderNo", "", "consumeLog", null));
            return true;
        }
    }

    static String sharePage(Map<String, Object> body) {
        String html = body.get("htmlCode") == null ? "" : String.valueOf(body.get("htmlCode"));
        if (!html.isBlank()) return html;
        Map<String, Object> p = Json.map(body.get("params"));
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(esc(String.valueOf(p.getOrDefault("model", "share")))).append("</title></head><body>");
        for (Map.Entry<String, Object> e : p.entrySet())
            b.append("<p><b>").append(esc(e.getKey())).append("</b>: ").append(esc(Json.str(e.getValue()))).append("</p>");
        return b.append("</body></html>").toString();
    }

    // ---------------------------------------------------------------- side services (plain JSON / pages)
    static void side(Req r) throws Exception {
        String p = r.path;
        if (p.startsWith("/usagesta/")) { usage(r); return; }
        if (p.startsWith("/share/") && p.endsWith(".html")) {
            String page = sharePages.get(p.substring(7, p.length() - 5));
            if (page == null) send(r.ex, 404, "text/plain", "not found".getBytes());
            else send(r.ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (p.equals("/sns/oauth2/refresh_token")) {
            // The appid and grant_type query parameters are not checked, unlike the WeChat
            // endpoint, which rejects a request whose appid does not match.
            String uId = refreshTokens.get(String.valueOf(r.query.get("refresh_token")));
            User u = uId == null ? null : users.get(uId);
            sendJson(r.ex, u == null ? Json.obj("errcode", 40030, "errmsg", "invalid refresh_token")
                    : Json.obj("access_token", u.accessToken = rnd(32), "expires_in", 7200, "refresh_token", u.refreshToken, "openid", u.openId, "scope", "snsapi_userinfo"));
            return;
        }
        if (p.endsWith("evreport")) { bearer(r, "internal_event_report_key"); sendJson(r.ex, Json.obj("code", 0, "msg", "ok")); return; }
        if (Ai.side(r)) return;
        Path f = data.resolve("www").resolve(p.substring(1)).normalize();
        if (p.length() > 1 && f.startsWith(data.resolve("www")) && Files.isRegularFile(f)) {
            send(r.ex, 200, contentType(f.toString()), Files.readAllBytes(f));
            return;
        }
        send(r.ex, 404, "text/plain", ("not found: " + p).getBytes());
    }

    /** Side services take the key from sdkSecretKey/list as a Bearer token. */
    static void bearer(Req r, String keyName) {
        String a = r.ex.getRequestHeaders().getFirst("Authorization");
        if (a == null || !a.equals("Bearer " + keys.get(keyName))) throw new Fail("401", "unauthorized");
    }

    static void usage(Req r) throws IOException {
        try { bearer(r, "alterv9beta_key"); } catch (Fail f) { send(r.ex, 401, "application/json", "{\"code\":\"401\"}".getBytes()); return; }
        User u = users.get(String.valueOf(r.query.get("uId")));
        if (u == null) { sendJson(r.ex, Json.obj("code", "404", "result", null)); return; }
        synchronized (u) {
            Map<String, Object> m = u.usage;
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            if (!today.equals(m.get("day"))) { m.put("day", today); m.put("today_token_usage", 0L); }
            m.putIfAbsent("vip_free_counts_remain", 0L);
            m.putIfAbsent("other", "");
            m.putIfAbsent("updated_time", 0L);
            if (r.path.endsWith("setusage")) {
                Map<String, Object> in = Json.map(Json.tryParse(utf8(r.raw)));
                for (String k : new String[]{"today_token_usage", "vip_free_counts_remain", "other", "updated_time"})
                    if (in.containsKey(k)) m.put(k, in.get(k));
            }
            Map<String, Object> res = new LinkedHashMap<>(m);
            res.remove("day");
            res.put("user_name", u.uId);
            sendJson(r.ex, Json.obj("code", "200", "result", res));
        }
    }

    /** wordbank.example/NAME.json: the word lists, AES-CBC as the app's aesCbcDecrypt reads them. */
    static void wordbank(Req r) throws IOException {
        Path f = data.resolve("wordbank").resolve(r.path.substring(1)).normalize();
        if (!f.startsWith(data.resolve("wordbank")) || !Files.isRegularFile(f)) { send(r.ex, 404, "text/plain", "not found".getBytes()); return; }
        send(r.ex, 200, "application/json", aes(Cipher.ENCRYPT_MODE, "AES/CBC/PKCS5Padding", Files.readAllBytes(f)).getBytes(StandardCharsets.UTF_8));
    }

    /** Test-only: pays an order (or a new top-up of "amount" / VIP of "vipDays") for uId. Enabled by -Dtest.paid=true. */
    static void testCall(Req r) throws IOException {
        if (!Boolean.getBoolean("test.paid") || !r.path.equals("/test/setPaid")) { send(r.ex, 404, "text/plain", "not found".getBytes()); return; }
        Map<String, Object> in = Json.map(Json.tryParse(utf8(r.raw)));
        User u = users.get(String.valueOf(in.get("uId")));
        if (u == null) { send(r.ex, 404, "text/plain", "no user".getBytes()); return; }
        Map<String, Object> o = null;
        synchronized (u) { for (Map<String, Object> x : u.orders) if (x.get("orderNo").equals(in.get("orderNo"))) o = x; }
        if (o == null && in.get("vipDays") != null) o = order(u, String.valueOf(in.getOrDefault("amount", "1")), "vip" + in.get("vipDays"), 0);
        if (o == null && in.get("amount") != null) o = order(u, String.valueOf(in.get("amount")), "recharge" + in.get("amount"), 0);
        if (o == null) { send(r.ex, 400, "text/plain", "nothing to pay".getBytes()); return; }
        pay(u, o);
        sendJson(r.ex, Json.obj("order", o, "balance", money(u.balance), "vip", vipInfo(u)));
    }

    // ---------------------------------------------------------------- business list
    /** data/business.tsv: one business per line; the columns the code reads, the rest filled alike for all. */
    static List<Object> loadBusiness() throws IOException {
        List<Object> l = new ArrayList<>();
        int id = 1;
        for (String line : Files.readAllLines(data.resolve("business.tsv"))) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] c = line.split("\t", -1);
            Map<String, Object> des = Json.obj("service_name", c[0], "app_method", c[2], "app_review", c[3], "app_tools", "n",
                    "check_balance", c[4], "check_balance_min", Integer.parseInt(c[5]), "rate", c[6], "cus_rate", c[7],
                    "consume_rewardedad", "n", "content_review", c[3], "describe", c[10], "discovery_position", Integer.parseInt(c[9]),
                    "geo", "cn", "max_rec_time", 60, "prompt_var", List.of("whichGrade", "age"), "refresh_after", 10,
                    "show_in_app", "y", "show_in_discovery", c[8], "token_discount", 1.0, "upload_acc", "n");
            l.add(Json.obj("businessId", c[1], "id", id++, "des", des));
        }
        return l;
    }

    static Map<String, Object> business(String businessId) {
        for (Object o : businessList) if (Json.map(o).get("businessId").equals(businessId)) return Json.map(o);
        return null;
    }

    // ---------------------------------------------------------------- helpers
    static String aesEncrypt(String s) { return aes(Cipher.ENCRYPT_MODE, "AES/ECB/PKCS5Padding", s.getBytes(StandardCharsets.UTF_8)); }

    static String aesDecrypt(String s) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(c.doFinal(Base64.getMimeDecoder().decode(s)), StandardCharsets.UTF_8);
        } catch (Exception e) { throw new Fail("4000", "请求无法解密"); }
    }

    static String aes(int mode, String t, byte[] in) {
        try {
            Cipher c = Cipher.getInstance(t);
            SecretKeySpec k = new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES");
            if (t.contains("CBC")) c.init(mode, k, new IvParameterSpec(AES_IV.getBytes(StandardCharsets.UTF_8)));
            else c.init(mode, k);
            return Base64.getEncoder().encodeToString(c.doFinal(in));
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    static Map<String, String> query(String q) {
        Map<String, String> m = new LinkedHashMap<>();
        if (q == null) return m;
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            if (i < 0) m.put(URLDecoder.decode(kv, StandardCharsets.UTF_8), "");
            else m.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    static void sendJson(HttpExchange ex, Object o) throws IOException { send(ex, 200, "application/json; charset=utf-8", Json.str(o).getBytes(StandardCharsets.UTF_8)); }

    static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(code, head || b.length == 0 ? -1 : b.length);
        if (!head && b.length > 0) try (OutputStream o = ex.getResponseBody()) { o.write(b); }
        ex.close();
    }

    static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".json")) return "application/json";
        if (n.endsWith(".html")) return "text/html; charset=utf-8";
        if (n.endsWith(".txt") || n.endsWith(".srt")) return "text/plain; charset=utf-8";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".mp3")) return "audio/mpeg";
        if (n.endsWith(".wav")) return "audio/wav";
        if (n.endsWith(".zip")) return "application/zip";
        return "application/octet-stream";
    }

    static String read(String name) throws IOException { return Files.readString(data.resolve(name)); }

    static String utf8(byte[] b) { return new String(b, StandardCharsets.UTF_8); }

    static String time(long t) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t)); }

    static String money(BigDecimal b) { return b.setScale(2, RoundingMode.HALF_UP).toPlainString(); }

    static String esc(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }

    static final Random RANDOM = new java.security.SecureRandom();

    static String rnd(int n) {
        String a = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(a.charAt(RANDOM.nextInt(a.length())));
        return b.toString();
    }
}
