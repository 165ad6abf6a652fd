/*
 * Serves the app's API from in-memory row maps, all under one lock, since handle and every
 * operator method are synchronized. handle sends stored uploads and the privacy page as raw bytes.
 * Every other path goes through route, which reads the query and a JSON or multipart body, answers
 * the three login-free endpoints, then resolves the auth header to a user through me before the
 * rest. A thrown Err becomes its code in the envelope, and any other RuntimeException becomes
 * BAD_PARAM. add gives each table its own rising id, kept in lastIds, and puts the newest row
 * first, so page lists newest first.
 */
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.crypto.Cipher;

/**
 * Stand-in for the app's REST backend, which is not part of this project: a plain JDK HttpServer on
 * 127.0.0.1 that keeps users, pictures, orders, complaints, messages, entities (articles), products
 * (digitals, their items and rights) and rights-use records in memory and computes every answer from
 * that state. Every answer is the app's envelope {errorCode, result, data, description}.
 * The operator side that has no app endpoint (series and products, rights use, push messages, and the
 * payment provider) is driven by this object's Java methods; orders stay unpaid until markPaid.
 * Start alone: mvn -B -q compile exec:java -Dexec.mainClass=server.StandInServer [-Dbravenex.server=URL]
 */
public class StandInServer {
    /** The app's forced-logout codes: no token, unknown or expired token, token replaced by a newer login. */
    public static final int NO_TOKEN = 5008, BAD_TOKEN = 5009, OTHER_LOGIN = 5010;
    public static final int NO_COUNTS = 5338, BAD_LOGIN = 5001, BAD_PARAM = 4001, NOT_FOUND = 4004;

    private final Gson gson = new Gson();
    private final HttpServer http;
    private final KeyPair keys;
    private final Map<Object, Integer> lastIds = new java.util.IdentityHashMap<>();
    private final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<Map<String, Object>> pictures = new ArrayList<>(), params = new ArrayList<>(), orders = new ArrayList<>(),
            complaints = new ArrayList<>(), messages = new ArrayList<>(), entities = new ArrayList<>(), series = new ArrayList<>(),
            digitals = new ArrayList<>(), items = new ArrayList<>(), rights = new ArrayList<>(), records = new ArrayList<>();

    /** A server error: the envelope gets this code and description. */
    static final class Err extends RuntimeException {
        final int code;

        Err(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    record Part(String filename, byte[] data) {
    }

    public StandInServer(int port) throws Exception {
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(2048);
        keys = gen.generateKeyPair();
        // the price list of upload counts: type 1 = chain uploads
        int[][] p = {{100, 8000}, {50, 4500}, {10, 990}};
        for (int[] d : p) {
            add(params, row("type", 1, "degree", d[0], "price", d[1] / 100.0, "sort", d[0], "delete", false));
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::handle);
    }

    public StandInServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public static void main(String[] args) throws Exception {
        String url = System.getProperty("bravenex.server", "http://127.0.0.1:8090/");
        StandInServer server = new StandInServer(URI.create(url).getPort()).start();
        System.out.println("stand-in server on http://127.0.0.1:" + server.port() + "/");
    }

    // ---- operator side (Java only; the app cannot reach these) ----

    /** The payment provider's notice: marks an unpaid order paid and adds its upload counts. */
    public synchronized boolean markPaid(int orderId) {
        Map<String, Object> order = find(orders, o -> id(o) == orderId);
        if (order == null || (int) order.get("status") == 1) return false;
        order.put("status", 1);
        Map<String, Object> user = userById((int) order.get("userId"));
        user.put("counts", (int) user.get("counts") + (int) order.get("degree"));
        message(user, 2, "充值成功", "已到账上链次数" + order.get("degree") + "次");
        return true;
    }

    public synchronized void pushMessage(String account, int titleType, String title, String content) {
        message(users.get(account), titleType, title, content);
    }

    public synchronized int addSeries(String name) {
        return id(add(series, row("name", name, "describe", name, "status", 1, "issuer", "", "cover", "")));
    }

    /** A product (digital) issued by the user; verifyStatus 1 待审核, 2 审核未通过, 3 上架, 4 下架. */
    public synchronized int addDigital(String creator, String name, int seriesId, int verifyStatus) {
        Map<String, Object> user = users.get(creator);
        Map<String, Object> d = add(digitals, row("name", name, "digitalName", name, "seriesId", seriesId, "verifyStatus", verifyStatus,
                "accountId", id(user), "issuer", user.get("nickName"), "cover", "", "price", 100, "classificationNum", 0));
        d.put("digitalId", id(d));
        return id(d);
    }

    /** Gives the user one item of the product; returns its hash. */
    public synchronized String giveItem(String account, int digitalId) {
        Map<String, Object> d = find(digitals, x -> id(x) == digitalId);
        String hash = sha256(UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8));
        add(items, row("digitalId", digitalId, "digitalName", d.get("name"), "name", d.get("name"), "hash", hash,
                "holderId", id(users.get(account)), "cover", ""));
        return hash;
    }

    public synchronized int addRights(int digitalId, String name) {
        return id(add(rights, row("digitalId", digitalId, "name", name)));
    }

    /** A merchant redeems a right of the item with this hash. */
    public synchronized void useRights(String hash, int rightsId, String merchantName, String articleName) {
        Map<String, Object> item = find(items, i -> hash.equals(i.get("hash")));
        Map<String, Object> r = find(rights, x -> id(x) == rightsId);
        add(records, row("userId", item.get("holderId"), "hash", hash, "nfrHash", hash, "rightsId", rightsId, "rightsName", r.get("name"),
                "name", item.get("name"), "merchantName", merchantName, "articleName", articleName, "num", 1));
    }

    // ---- HTTP ----

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        try {
            if (ex.getRequestMethod().equals("GET") && (path.startsWith("upload/") || path.equals("h5/privacy.html"))) {
                byte[] file = path.startsWith("upload/") ? files.get(path) : ("<html><head><meta charset=\"utf-8\"><title>服务及隐私保护协议</title></head>"
                        + "<body><h1>服务及隐私保护协议</h1><p>照片与视频仅用于上链与备用库保存，备用库内容保留7天。</p></body></html>").getBytes(StandardCharsets.UTF_8);
                send(ex, file == null ? 404 : 200, path.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream",
                        file == null ? new byte[0] : file);
                return;
            }
            Object data = route(path, ex, query(ex.getRequestURI().getRawQuery()), ex.getRequestBody().readAllBytes());
            reply(ex, 0, "SUCCESS", data, "成功");
        } catch (Err e) {
            reply(ex, e.code, "FAIL", null, e.getMessage());
        } catch (RuntimeException e) {
            reply(ex, BAD_PARAM, "FAIL", null, "参数错误：" + e);
        }
    }

    private Object route(String path, HttpExchange ex, Map<String, String> q, byte[] raw) {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Map<String, Part> parts = type.startsWith("multipart/") ? multipart(raw, type) : Map.of();
        Map<?, ?> body = !type.startsWith("application/json") || raw.length == 0 ? Map.of()
                : gson.fromJson(new String(raw, StandardCharsets.UTF_8), Map.class);
        switch (path) {
            case "user/getPublicKey": return Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
            case "user/register": {
                String account = str(body, "account");
                if (account.isEmpty()) throw new Err(BAD_PARAM, "账号不能为空");
                if (users.containsKey(account)) throw new Err(5002, "账号已存在");
                Map<String, Object> user = row("account", account, "password", decrypt(str(body, "password")), "nickName", account,
                        "avatars", "", "company", false, "counts", 0);
                user.put("id", nextId(users));
                users.put(account, user);
                message(user, 0, "欢迎", "注册成功");
                return null;
            }
            case "user/login": {
                Map<String, Object> user = users.get(str(body, "account"));
                if (user == null || !user.get("password").equals(decrypt(str(body, "password")))) throw new Err(BAD_LOGIN, "账号或密码错误");
                String token = UUID.randomUUID().toString();
                tokens.put(token, str(body, "account"));
                user.put("token", token);
                return Map.of("token", token);
            }
            case "user/forget/password": {
                Map<String, Object> user = users.get(str(body, "account"));
                if (user == null) throw new Err(NOT_FOUND, "账号不存在");
                user.put("password", decrypt(str(body, "password")));
                return null;
            }
            default:
        }
        Map<String, Object> me = me(ex);
        int myId = id(me);
        switch (path) {
            case "user/change/password":
                if (!me.get("password").equals(str(body, "oldPassword"))) throw new Err(5005, "原密码错误");
                if (str(body, "newPassword").isEmpty()) throw new Err(BAD_PARAM, "新密码不能为空");
                me.put("password", str(body, "newPassword"));
                me.remove("token");
                return null;
            case "user/info": return row("id", myId, "nickName", me.get("nickName"), "avatars", me.get("avatars"), "company", me.get("company"));
            // a full address: PicEditAct loads the avatar as it is, without picHost
            case "user/upload/header": me.put("avatars", "http://" + ex.getRequestHeaders().getFirst("Host") + "/" + store(need(parts, "file"))); return null;
            case "user/update/nickname": {
                String name = str(body, "nickName").trim();
                if (name.isEmpty() || name.length() > 8) throw new Err(BAD_PARAM, "昵称为1-8个字");
                me.put("nickName", name);
                return null;
            }
            case "user/cancel":
                users.remove(me.get("account"));
                tokens.values().removeIf(a -> a.equals(me.get("account")));
                return null;
            case "picture/upChain": {
                Part file = need(parts, "file");
                String path1 = store(file);
                Map<String, Object> pic = add(pictures, row("userId", myId, "type", Integer.parseInt(new String(need(parts, "type").data()).trim()),
                        "digital", file.filename(), "digitalPath", path1, "digitalThumbnailPath", path1, "hash", sha256(file.data()),
                        "date", now().substring(0, 10), "delete", false, "reserve", true));
                chain(me, List.of(pic));
                return null;
            }
            case "picture/page": return page(pictures, q, p -> mine(p, myId) && (boolean) p.get("reserve") == "1".equals(q.get("source"))
                    && String.valueOf(p.get("type")).equals(q.get("type")));
            case "picture/reserve/number": return Map.of("pictureCount", reserve(myId, 0).size(), "videoCount", reserve(myId, 1).size());
            case "picture/remove": {
                Collection<?> ids = (Collection<?>) body.get("ids");
                pictures.removeIf(p -> mine(p, myId) && (boolean) p.get("reserve") && ids.contains((double) id(p)));
                return null;
            }
            case "picture/remove/all": pictures.removeIf(p -> mine(p, myId) && (boolean) p.get("reserve")); return null;
            case "picture/one/chain": {
                List<Map<String, Object>> backup = reserve(myId, null);
                if ((int) me.get("counts") == 0) throw new Err(NO_COUNTS, "您没有上链次数");
                if (backup.isEmpty()) throw new Err(NOT_FOUND, "备用库没有内容");
                int done = chain(me, backup);
                return Map.of("chainSize", done, "contentSize", done);
            }
            case "purchase/param/page": {
                String t = q.getOrDefault("type", "");
                List<Map<String, Object>> list = params.stream().filter(p -> t.isEmpty() || t.equals(String.valueOf(p.get("type")))).collect(Collectors.toList());
                return Map.of("unitPrice", 1, "purchaseParams", list);
            }
            case "recharge/record/add/order": {
                Map<String, Object> param = find(params, p -> id(p) == num(body, "id"));
                int payType = num(body, "payType");
                if (param == null) throw new Err(NOT_FOUND, "价格参数不存在");
                if (payType != 1 && payType != 2) throw new Err(BAD_PARAM, "不支持的支付方式");
                String no = "NO" + System.nanoTime();
                Map<String, Object> order = add(orders, row("on", no, "userId", myId, "degree", param.get("degree"), "price", param.get("price"),
                        "payType", payType, "status", 0));
                if (payType == 2) {
                    return Map.of("orderId", id(order), "body", "out_trade_no=" + no + "&total_amount=" + param.get("price") + "&subject=上链次数" + param.get("degree") + "次");
                }
                String nonce = UUID.randomUUID().toString().replace("-", ""), time = String.valueOf(System.currentTimeMillis() / 1000);
                return Map.of("noncestr", nonce, "partnerid", "stand-in", "prepayid", no, "package", "Sign=WXPay", "timestamp", time,
                        "sign", sha256((nonce + no + time).getBytes(StandardCharsets.UTF_8)));
            }
            case "complaint/page": return page(complaints, q, c -> mine(c, myId));
            case "complaint/add":
                if (str(body, "title").isEmpty() || str(body, "description").isEmpty()) throw new Err(BAD_PARAM, "请填写标题和内容");
                add(complaints, row("userId", myId, "title", str(body, "title"), "description", str(body, "description"), "contacts", str(body, "contacts"),
                        "contactNumber", str(body, "contactNumber"), "handleType", "待处理", "processResult", "", "delete", false));
                return null;
            case "push/findRecordPage": return page(messages, q, m -> mine(m, myId) && String.valueOf(m.get("titleType")).equals(q.get("titleType")));
            case "article/add": {
                Map<String, Object> e = row("userId", myId);
                fillEntity(e, parts);
                if (!e.containsKey("img") || !e.containsKey("infoImg")) throw new Err(BAD_PARAM, "请上传实物图片和详情图片");
                add(entities, e);
                return null;
            }
            case "article/casual/page": return page(entities, q, e -> mine(e, myId) && (boolean) e.get("save"));
            case "article/page": {
                int state = Integer.parseInt(q.get("state")), id = Integer.parseInt(q.get("id"));
                if (state != 0 && state != 1) throw new Err(BAD_PARAM, "未知的列表类型");
                return page(entities, q, e -> !(boolean) e.get("save") && (state == 1 ? mine(e, myId) : configured(e, c -> num(c, "digitalId") == id)));
            }
            case "article/nfr/rights": return digitals.stream().filter(d -> (int) d.get("accountId") == myId).map(d -> {
                List<Map<String, Object>> own = rights.stream().filter(r -> r.get("digitalId").equals(d.get("digitalId")))
                        .map(r -> row("id", id(r), "name", r.get("name"))).collect(Collectors.toList());
                return row("digitalId", d.get("digitalId"), "digitalName", d.get("name"), "hashC", "", "num", own.size(),
                        "rightsId", own.isEmpty() ? 0 : own.get(0).get("id"), "rightsName", own.isEmpty() ? "" : own.get(0).get("name"), "rightsNameList", own);
            }).collect(Collectors.toList());
            case "article/rights/list": {
                int rightsId = Integer.parseInt(q.get("rightsId"));
                String digitalId = q.get("digitalId");
                Map<String, String> all = Map.of("page", "1", "limit", String.valueOf(Integer.MAX_VALUE));
                return page(entities, all, e -> !(boolean) e.get("save") && configured(e, c -> num(c, "rightsId") == rightsId
                        && (digitalId == null || num(c, "digitalId") == Integer.parseInt(digitalId))));
            }
            case "publisher/page": {
                List<Map<String, Object>> publishers = new ArrayList<>();
                for (Map<String, Object> u : users.values()) {
                    List<Map<String, Object>> own = entities.stream().filter(e -> mine(e, id(u)) && !(boolean) e.get("save")).collect(Collectors.toList());
                    if (!own.isEmpty()) publishers.add(row("id", id(u), "name", u.get("nickName"), "header", u.get("avatars"),
                            "icon", u.get("avatars"), "describe", "", "articleList", own));
                }
                return page(publishers, q, x -> true);
            }
            case "store/article/page": {
                int storeId = Integer.parseInt(q.get("storeId"));
                if (userById(storeId) == null) throw new Err(NOT_FOUND, "店铺不存在");
                return page(entities, q, e -> mine(e, storeId) && !(boolean) e.get("save"));
            }
            case "article/sys/page": return page(entities, q, e -> !(boolean) e.get("save"));
            case "digital/page": return page(digitals, q, d -> (int) d.get("verifyStatus") == 3);
            case "digital/need/page": return page(digitals, q, d -> (int) d.get("accountId") == myId
                    && (int) d.get("verifyStatus") == (Boolean.parseBoolean(q.get("flag")) ? 1 : 2));
            case "series/page": return page(series, q, s -> true);
            case "series/digital/page": {
                int seriesId = Integer.parseInt(q.get("seriesId"));
                if (find(series, s -> id(s) == seriesId) == null) throw new Err(NOT_FOUND, "系列不存在");
                return page(digitals, q, d -> (int) d.get("seriesId") == seriesId && (int) d.get("verifyStatus") == 3);
            }
            case "digital/user/add/page": return page(digitals, q, d -> (int) d.get("accountId") == myId);
            case "digital/user/page": return page(items, q, i -> (int) i.get("holderId") == myId);
            case "digital/classification/page": {
                // the user's items grouped by product: a product held more than once is a classification
                // (classificationNum 1) whose items come from the detail endpoint
                String keyword = q.getOrDefault("keyword", "");
                Map<Object, List<Map<String, Object>>> groups = items.stream().filter(i -> (int) i.get("holderId") == myId
                        && ((String) i.get("name")).contains(keyword)).collect(Collectors.groupingBy(i -> i.get("digitalId"), LinkedHashMap::new, Collectors.toList()));
                List<Map<String, Object>> list = new ArrayList<>();
                groups.forEach((digitalId, own) -> {
                    Map<String, Object> p = new LinkedHashMap<>(own.get(0));
                    p.put("sum", own.size());
                    p.put("classificationNum", own.size() > 1 ? 1 : 0);
                    list.add(p);
                });
                return page(list, q, x -> true);
            }
            case "digital/classification/detail": {
                int digitalId = Integer.parseInt(q.get("digitalId"));
                Map<String, String> all = Map.of("page", "1", "limit", String.valueOf(Integer.MAX_VALUE));
                return page(items, all, i -> (int) i.get("holderId") == myId && (int) i.get("digitalId") == digitalId);
            }
            case "rights/record/page": {
                String name = q.getOrDefault("name", ""), date = q.getOrDefault("date", "");
                return page(records, q, r -> mine(r, myId) && ((String) r.get("createTime")).startsWith(date)
                        && (((String) r.get("rightsName")).contains(name) || ((String) r.get("name")).contains(name) || ((String) r.get("articleName")).contains(name)));
            }
            case "rights/record/hash/page": return page(records, q, r -> mine(r, myId) && Objects.equals(r.get("hash"), q.get("hash"))
                    && String.valueOf(r.get("rightsId")).equals(q.get("rightsId")));
            default:
        }
        if (path.startsWith("article/info/")) {
            int id = Integer.parseInt(path.substring(13));
            Map<String, Object> e = find(entities, x -> id(x) == id);
            if (e == null) throw new Err(NOT_FOUND, "实物不存在");
            return e;
        }
        if (path.startsWith("article/update/")) {
            int id = Integer.parseInt(path.substring(15));
            Map<String, Object> e = find(entities, x -> id(x) == id && mine(x, myId));
            if (e == null) throw new Err(NOT_FOUND, "实物不存在");
            fillEntity(e, parts);
            return null;
        }
        throw new Err(404, "接口不存在：" + path);
    }

    // ---- state helpers ----

    private Map<String, Object> me(HttpExchange ex) {
        String token = ex.getRequestHeaders().getFirst("auth");
        if (token == null || token.isEmpty()) throw new Err(NO_TOKEN, "请先登录");
        Map<String, Object> user = tokens.containsKey(token) ? users.get(tokens.get(token)) : null;
        if (user == null || !user.containsKey("token")) throw new Err(BAD_TOKEN, "登录已失效，请重新登录");
        if (!token.equals(user.get("token"))) throw new Err(OTHER_LOGIN, "账号已在其他设备登录");
        return user;
    }

    private Map<String, Object> userById(int id) {
        return find(users.values(), u -> id(u) == id);
    }

    /** Puts backup pictures on chain while the user has counts; returns how many went. */
    private int chain(Map<String, Object> user, List<Map<String, Object>> backup) {
        int done = 0;
        for (Map<String, Object> p : backup) {
            if ((int) user.get("counts") == 0) break;
            user.put("counts", (int) user.get("counts") - 1);
            p.put("reserve", false);
            p.put("chainTime", now());
            done++;
        }
        if (done > 0) message(user, 1, "上链成功", done + "项内容已上链");
        return done;
    }

    private List<Map<String, Object>> reserve(int userId, Integer type) {
        return pictures.stream().filter(p -> mine(p, userId) && (boolean) p.get("reserve") && (type == null || type.equals(p.get("type"))))
                .collect(Collectors.toList());
    }

    private void message(Map<String, Object> user, int titleType, String title, String content) {
        add(messages, row("userId", id(user), "titleType", titleType, "type", titleType, "title", title, "content", content,
                "isRead", 0, "isDeleted", 0, "phoneType", 0, "createDate", now()));
    }

    private void fillEntity(Map<String, Object> e, Map<String, Part> parts) {
        for (String key : new String[] {"name", "start", "end", "count"}) {
            if (parts.containsKey(key)) e.put(key, new String(parts.get(key).data(), StandardCharsets.UTF_8));
        }
        if (String.valueOf(e.get("name")).isBlank()) throw new Err(BAD_PARAM, "名称不能为空");
        e.put("save", parts.containsKey("save") ? Boolean.parseBoolean(new String(parts.get("save").data())) : e.get("save"));
        for (String key : new String[] {"specification", "articleConfigVOList"}) {
            if (parts.containsKey(key)) e.put(key, gson.fromJson(new String(parts.get(key).data(), StandardCharsets.UTF_8), List.class));
        }
        for (String key : new String[] {"img", "infoImg"}) {
            if (parts.containsKey(key)) e.put(key, store(parts.get(key)));
        }
    }

    private static boolean configured(Map<String, Object> entity, Predicate<Map<?, ?>> config) {
        Object list = entity.get("articleConfigVOList");
        return list != null && ((List<?>) list).stream().anyMatch(c -> config.test((Map<?, ?>) c));
    }

    private String store(Part part) {
        String name = part.filename() == null ? "" : part.filename();
        String path = "upload/" + UUID.randomUUID() + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg");
        files.put(path, part.data());
        return path;
    }

    /** Stores the row with the table's next id; newest rows go first. */
    private Map<String, Object> add(List<Map<String, Object>> table, Map<String, Object> row) {
        row.put("id", nextId(table));
        table.add(0, row);
        return row;
    }

    private int nextId(Object table) {
        return lastIds.merge(table, 1, Integer::sum);
    }

    private static Map<String, Object> row(Object... kv) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("createTime", now());
        for (int i = 0; i < kv.length; i += 2) row.put((String) kv[i], kv[i + 1]);
        return row;
    }

    private static Map<String, Object> page(List<Map<String, Object>> table, Map<String, String> q, Predicate<Map<String, Object>> filter) {
        List<Map<String, Object>> all = table.stream().filter(filter).collect(Collectors.toList());
        int pageNo = Math.max(1, Integer.parseInt(q.getOrDefault("page", "1"))), limit = Math.max(1, Integer.parseInt(q.getOrDefault("limit", "10")));
        long from = Math.min(all.size(), (long) (pageNo - 1) * limit);
        List<Map<String, Object>> list = new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + limit)));
        return Map.of("total", all.size(), "size", list.size(), "list", list);
    }

    private static <T extends Map<String, Object>> T find(Collection<T> table, Predicate<T> filter) {
        return table.stream().filter(filter).findFirst().orElse(null);
    }

    private static boolean mine(Map<String, Object> row, int userId) {
        return Objects.equals(row.get("userId"), userId);
    }

    private static int id(Map<String, Object> row) {
        return (int) row.get("id");
    }

    private static String str(Map<?, ?> body, String key) {
        Object v = body.get(key);
        return v == null ? "" : v.toString();
    }

    private static int num(Map<?, ?> body, String key) {
        Object v = body.get(key);
        return v instanceof Number ? ((Number) v).intValue() : -1;
    }

    private String decrypt(String encrypted) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(encrypted)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new Err(5003, "密码须用公钥加密");
        }
    }

    private static String sha256(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(data)) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    private static Part need(Map<String, Part> parts, String name) {
        if (!parts.containsKey(name)) throw new Err(BAD_PARAM, "缺少" + name);
        return parts.get(name);
    }

    private static Map<String, Part> multipart(byte[] body, String contentType) {
        byte[] boundary = ("--" + contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1")).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, Part> parts = new HashMap<>();
        int at = indexOf(body, boundary, 0);
        while (at >= 0 && at + boundary.length + 2 <= body.length && body[at + boundary.length] != '-') {
            int head = at + boundary.length + 2, data = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), head) + 4;
            int next = indexOf(body, boundary, data);
            String headers = new String(body, head, data - head, StandardCharsets.UTF_8);
            parts.put(match(headers, " name=\"([^\"]*)\""), new Part(match(headers, "filename=\"([^\"]*)\""), Arrays.copyOfRange(body, data, next - 2)));
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static String match(String text, String regex) {
        Matcher m = Pattern.compile(regex).matcher(text);
        return m.find() ? m.group(1) : null;
    }

    private void reply(HttpExchange ex, int code, String result, Object data, String description) throws IOException {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("errorCode", code);
        envelope.put("result", result);
        envelope.put("data", data);
        envelope.put("description", description);
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
