/* Stand-in for the app's backend (the real one can't be had): a plain JDK HTTP server on loopback with
 * in-memory state seeded from seed.json. The app's fixed http://www.*.example:80 URLs reach it through the
 * JVM proxy setting (useAsProxy); it routes by Host and path. Business parameters come in the "json"
 * parameter (query or form body) or as plain parameters; deviceId comes as a header or a parameter.
 * Billing: orders stay unpaid until the app reports a stand-in payment (/paySuccess) or a test calls markPaid. */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class BackendServer {

    static final int PAGE = 10;
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    static final Pattern SCALE_PAGE = Pattern.compile("/scale/(\\d+)/(questions|intro\\.html|instr\\.html)");
    static final Pattern REPORT_PAGE = Pattern.compile("/report/(\\d+)\\.html");

    private final HttpServer http;
    private final JsonObject seed;
    private final String fileBase, fileHost;
    private final List<JsonObject> users, doctors, evaluations, coupons, scales, infos;
    private final List<JsonObject> questions = new ArrayList<>(), orders = new ArrayList<>(),
            results = new ArrayList<>(), feedback = new ArrayList<>();
    private final Map<String, String> codes = new HashMap<>(), lastCodes = new HashMap<>();
    private final Set<String> follows = new LinkedHashSet<>();
    private final Random random = new Random();
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("MMM dd, yyyy h:mm:ss aa", Locale.ENGLISH);
    private long lastId = 1000;

    private BackendServer(JsonObject seed) throws Exception {
        this.seed = seed;
        fileBase = seed.get("fileBase").getAsString();
        fileHost = URI.create(fileBase).getHost();
        users = list(seed, "users");
        doctors = list(seed, "doctors");
        evaluations = list(seed, "evaluations");
        coupons = list(seed, "coupons");
        scales = list(seed, "scales");
        infos = list(seed, "infos");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on a free loopback port, seeded from server/seed.json (class path, else stubs/server/seed.json). */
    public static BackendServer start() {
        try (InputStream in = BackendServer.class.getResourceAsStream("seed.json")) {
            String text = in != null ? new String(in.readAllBytes(), StandardCharsets.UTF_8)
                    : Files.readString(Paths.get("stubs/server/seed.json"));
            return new BackendServer(JsonParser.parseString(text).getAsJsonObject());
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in failed to start", e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Points the JVM's HTTP proxy at this server, so the app's http://www.*.example:80 URLs reach it. */
    public BackendServer useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        return this;
    }

    /** The last verification code issued to this mobile (sign-up or password reset), or null. */
    public synchronized String lastCode(String mobile) {
        return lastCodes.get(mobile);
    }

    /** Marks an order paid, as the payment provider would. */
    public synchronized void markPaid(long orderId) {
        JsonObject o = find(orders, "orderId", orderId);
        if (o != null && i(o, "status") == 1) {
            pay(o);
        }
    }

    /** Marks an order paid at payTime (epoch ms), as the payment provider would have then. */
    public synchronized void markPaid(long orderId, long payTime) {
        markPaid(orderId);
        JsonObject o = find(orders, "orderId", orderId);
        if (o != null) o.addProperty("payTime", payTime);
    }

    /** Feedback received so far: {userId, content, time}. */
    public synchronized List<JsonObject> feedback() {
        return new ArrayList<>(feedback);
    }

    /** Sets the app versions the update check compares with: the latest, and the lowest still allowed. */
    public synchronized void setAppVersions(String version, String minVersion) {
        seed.getAsJsonObject("app").addProperty("version", version);
        seed.getAsJsonObject("app").addProperty("minVersion", minVersion);
    }

    public static void main(String[] args) {
        BackendServer server = start();
        System.out.println("BackendServer listening on 127.0.0.1:" + server.port());
    }

    // ---------------------------------------------------------------- transport

    private void handle(HttpExchange ex) {
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost() != null ? uri.getHost() : ex.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
            Map<String, String> p = params(ex);
            String device = ex.getRequestHeaders().getFirst("deviceId");
            Object out;
            synchronized (this) {
                out = route(host, uri.getPath(), p, device != null ? device : p.get("deviceId"));
            }
            byte[] body;
            String type;
            if (out == null) {
                body = "not found".getBytes(StandardCharsets.UTF_8);
                type = "text/plain; charset=utf-8";
            } else if (out instanceof byte[] bytes) {
                body = bytes;
                type = uri.getPath().endsWith(".png") ? "image/png" : "application/vnd.android.package-archive";
            } else if (out instanceof JsonElement json) {
                body = GSON.toJson(json).getBytes(StandardCharsets.UTF_8);
                type = "application/json; charset=utf-8";
            } else {
                body = out.toString().getBytes(StandardCharsets.UTF_8);
                type = out.toString().startsWith("<") ? "text/html; charset=utf-8" : "text/plain; charset=utf-8";
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(out == null ? 404 : 200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        } catch (Exception e) {
            e.printStackTrace();
            try {
                ex.sendResponseHeaders(500, -1);
                ex.close();
            } catch (Exception ignored) {
            }
        }
    }

    private static Map<String, String> params(HttpExchange ex) throws Exception {
        Map<String, String> p = new HashMap<>();
        form(Objects.requireNonNullElse(ex.getRequestURI().getRawQuery(), ""), p);
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            p.put("json", body);
        } else {
            form(body, p);
        }
        String json = p.get("json");
        if (json != null && json.trim().startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(json).getAsJsonObject().entrySet()) {
                JsonElement v = e.getValue();
                p.put(e.getKey(), v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        }
        return p;
    }

    private static void form(String text, Map<String, String> p) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    // ---------------------------------------------------------------- routing

    private Object route(String host, String path, Map<String, String> p, String device) {
        return switch (host + path) {
            case "www.service.example/returnVerifyCode" -> sendCode(p, "reg");
            case "www.service.example/returnBackPwdCode" -> sendCode(p, "pwd");
            case "www.service.example/register" -> register(p, device);
            case "www.service.example/login" -> login(p, device);
            case "www.service.example/logout" -> logout(p);
            case "www.service.example/alterPwd" -> alterPwd(p);
            case "www.service.example/alterPwdByCode" -> alterPwdByCode(p);
            case "www.service.example/feedback" -> saveFeedback(p);
            case "www.service.example/checkForUpdate" -> checkForUpdate(p);
            case "www.service.example/getConsultMulti" -> consultMulti(p);
            case "www.service.example/searchConsult" -> ok(searchPage(new HashMap<>(), p.get("content"), 0, 1));
            case "www.service.example/getQuestionAndAnswer" -> svcQuestions(p);
            case "www.service.example/saveTestResultNew" -> saveTestResultNew(p);
            case "www.service.example/question" -> obj("max", seed.get("maxFreeQuestions"), "ageList",
                    seed.get("ages"), "typeList", seed.get("illnesses"));
            case "www.consult.example/question" -> obj("typeList", seed.get("illnesses"), "symptomlist", seed.get("symptoms"));
            case "www.app.example/getAvailableService" -> availableServices(p);
            case "www.app.example/isSameEquip" -> isSameEquip(p, device);
            case "www.app.example/releaseFreeQuestion" -> ask(p, 0);
            case "www.app.example/feeQuestion" -> ask(p, 4);
            case "www.app.example/testReportConsult" -> ask(p, 1);
            case "www.app.example/turnFreeQuestion" -> turnFreeQuestion(p);
            case "www.app.example/evaluateByQustionId" -> evaluateQuestion(p);
            case "www.app.example/evaluateByOrderId" -> evaluateOrder(p);
            case "www.app.example/getMyOrder" -> myOrders(p);
            case "www.app.example/getServerTime" -> String.valueOf(System.currentTimeMillis());
            case "www.app.example/getProTestInfo" -> ok(page(scalesOfType(pi(p, "typeId", 1)).stream()
                    .map(this::testInfo).collect(Collectors.toList()), pi(p, "pageNumber", 1), "list"));
            case "www.app.example/saveProTestResult" -> saveProTestResult(p);
            case "www.app.example/getHistoryInfoList" -> ok(page(infos.stream().map(o -> pick(o, "infoId", "name",
                    "brief", "logo")).collect(Collectors.toList()), pi(p, "pageNumber", 1), "list"));
            case "www.app.example/getInformationDetail" -> infoDetail(p);
            case "www.app.example/purchase" -> purchase(p);
            case "www.app.example/paySuccess" -> paySuccess(p);
            case "www.app.example/getOrderStatus" -> orderStatus(p);
            case "www.app.example/productTryout" -> productTryout(p);
            case "www.app.example/saveUserBook" -> saveUserBook(p);
            case "www.app.example/getMyCoupons" -> ok(el(coupons.stream().filter(c -> !b(c, "used")
                    && String.valueOf(p.get("mobile")).equals(s(c, "mobile"))).map(c -> pick(c, "detailId",
                    "activityId", "name", "amount", "brief", "productIds")).collect(Collectors.toList())));
            case "www.app.example/findConsultNew" -> findConsultNew(p);
            case "www.app.example/getRecommendType" -> ok(seed.get("categories"));
            case "www.consult-service.example/getConsultMultiNew" -> ok(searchPage(p, p.get("name"),
                    pi(p, "order", 0), pi(p, "pageNumber", 1)));
            case "www.consult-service.example/getHomepage" -> homepage(p);
            case "www.consult-service.example/getEvaluate" -> ok(page(evaluationsOf(pi(p, "consultId", 0)),
                    pi(p, "pageNumber", 1), "result"));
            case "www.consult-service.example/addFellow" -> fellow(p, true);
            case "www.consult-service.example/cancelFellow" -> fellow(p, false);
            case "www.consult-service.example/getMyFellows" -> ok(el(follows.stream()
                    .filter(f -> f.startsWith(p.get("userId") + ":"))
                    .map(f -> consultOut(find(doctors, "id", Long.parseLong(f.substring(f.indexOf(':') + 1)))))
                    .collect(Collectors.toList())));
            case "www.consult-service.example/getConsultInfoById" -> {
                JsonObject d = find(doctors, "id", pl(p, "consultId"));
                yield d == null ? new JsonObject() : consultOut(d);
            }
            case "www.consult-service.example/getQuestionAndEvaluate" -> questionState(p);
            case "www.psych-service.example/getScaleTypes" -> ok(obj("typeId", seed.getAsJsonObject("scaleTypes")
                    .get("typeId"), "pictures", seed.getAsJsonObject("scaleTypes").get("pictures"), "scales",
                    scaleItems(seed.getAsJsonObject("scaleTypes").get("typeId").getAsInt(), 1)));
            case "www.psych-service.example/getTestTypes" -> ok(seed.get("testTypes"));
            case "www.psych-service.example/getTestInfoByType" -> ok(scaleItems(pi(p, "typeId", 0), pi(p, "pageNumber", 1)));
            case "www.psych-service.example/getTestScaleById" -> {
                JsonObject sc = find(scales, "scaleId", pl(p, "scaleId"));
                yield sc == null ? fail("量表不存在") : ok(scaleItem(sc));
            }
            case "www.psych-service.example/getQuestionAndAnswer" -> psyQuestions(p);
            case "www.psych-service.example/saveTestResult" -> saveFunResult(p);
            case "www.psych-service.example/getUserHealthFiles" -> healthFiles(p);
            case "www.psych-service.example/saveUserHealthFiles" -> saveHealthFile(p);
            case "www.psych-service.example/setFileSecrecy" -> setSecrecy(p);
            case "www.psych-service.example/getTestHistory" -> testHistory(p);
            default -> files(host, path);
        };
    }

    private Object files(String host, String path) {
        if (path.equals("/certifiedInformation")) {
            return html("资质认证", "<p>" + host + " 已通过资质认证。</p>");
        }
        if (!host.equals(fileHost)) {
            return null;
        }
        if (path.startsWith("/img/")) {
            return PNG;
        }
        if (path.equals(seed.getAsJsonObject("app").get("apk").getAsString())) {
            return ("ylxl-" + seed.getAsJsonObject("app").get("version").getAsString()).getBytes(StandardCharsets.UTF_8);
        }
        if (path.equals("/introduce.html")) {
            return html("心理知识", "<p>心理健康是健康的重要组成部分。</p>");
        }
        Matcher m = SCALE_PAGE.matcher(path);
        if (m.matches()) {
            JsonObject sc = find(scales, "scaleId", Long.parseLong(m.group(1)));
            if (sc == null) return null;
            if (m.group(2).equals("questions")) {
                JsonArray qs = new JsonArray();
                int n = 0;
                for (JsonObject q : questionsOf(sc)) {
                    qs.add(obj("id", q.get("id"), "question", q.get("question"), "scaleId", sc.get("scaleId"),
                            "answerId", ++n, "options", el(optionsOf(sc, q).stream()
                                    .map(o -> pick(o, "id", "key", "value")).collect(Collectors.toList()))));
                }
                return obj("msg", "success", "questions", qs);
            }
            return html(s(sc, "scaleName"), "<p>" + s(sc, "scaleIntro") + "</p><p>共" + questionsOf(sc).size()
                    + "题，请根据最近的实际情况作答。</p>");
        }
        m = REPORT_PAGE.matcher(path);
        if (m.matches()) {
            JsonObject r = find(results, "resultId", Long.parseLong(m.group(1)));
            if (r == null) return null;
            JsonObject sc = find(scales, "scaleId", lg(r, "scaleId"));
            StringBuilder body = new StringBuilder("<p>得分：" + i(r, "score") + "</p>");
            for (JsonElement e : arr(sc, "reports")) {
                JsonObject rep = e.getAsJsonObject();
                if (i(rep, "min") <= i(r, "score") && i(r, "score") <= i(rep, "max")) {
                    body.append("<h2>").append(s(rep, "title")).append("</h2><p>").append(s(rep, "text")).append("</p>");
                }
            }
            return html(s(sc, "scaleName") + " 测评报告", body.toString());
        }
        return null;
    }

    // ---------------------------------------------------------------- accounts

    private Object sendCode(Map<String, String> p, String kind) {
        String mobile = p.get("mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) return fail("手机号格式不正确");
        JsonObject u = find(users, "mobile", mobile);
        if (kind.equals("reg") && u != null) return fail("该手机号已注册");
        if (kind.equals("pwd") && u == null) return fail("该手机号未注册");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(kind + ":" + mobile, code);
        lastCodes.put(mobile, code);
        System.out.println("[BackendServer] 验证码 " + mobile + " -> " + code);
        return ok();
    }

    private boolean useCode(String kind, String mobile, String code) {
        boolean good = code != null && code.equals(codes.get(kind + ":" + mobile));
        if (good) codes.remove(kind + ":" + mobile);
        return good;
    }

    private Object register(Map<String, String> p, String device) {
        String mobile = p.get("mobile"), password = p.get("password");
        if (find(users, "mobile", mobile) != null) return fail("该手机号已注册");
        if (password == null || password.isEmpty()) return fail("请输入密码");
        if (!useCode("reg", mobile, p.get("verifyCode"))) return fail("验证码错误");
        JsonObject u = obj("userId", newId(), "mobile", mobile, "password", password, "status", 1, "device", device);
        users.add(u);
        return account(u);
    }

    private Object login(Map<String, String> p, String device) {
        JsonObject u = find(users, "mobile", p.get("mobile"));
        if (u == null) return fail("用户不存在");
        if (!s(u, "password").equalsIgnoreCase(String.valueOf(p.get("password")))) return fail("密码错误");
        u.add("device", el(device));
        return account(u);
    }

    private JsonObject account(JsonObject u) {
        return ok(obj("userId", u.get("userId"), "status", u.get("status"), "huanxin", "u" + i(u, "userId"),
                "files", u.has("file") ? u.get("file") : JsonNull.INSTANCE));
    }

    private Object logout(Map<String, String> p) {
        JsonObject u = find(users, "mobile", p.get("mobile"));
        if (u == null) return fail("用户不存在");
        u.remove("device");
        return ok();
    }

    private Object alterPwd(Map<String, String> p) {
        JsonObject u = find(users, "mobile", p.get("mobile"));
        if (u == null) return fail("用户不存在");
        if (!s(u, "password").equalsIgnoreCase(String.valueOf(p.get("oldPwd")))) return fail("原密码错误");
        u.addProperty("password", p.get("newPwd"));
        return ok();
    }

    private Object alterPwdByCode(Map<String, String> p) {
        JsonObject u = find(users, "mobile", p.get("mobile"));
        if (u == null) return fail("用户不存在");
        if (!useCode("pwd", p.get("mobile"), p.get("code"))) return fail("验证码错误");
        u.addProperty("password", p.get("password"));
        return ok();
    }

    private Object saveFeedback(Map<String, String> p) {
        String content = p.get("content");
        if (content == null || content.trim().isEmpty()) return fail("反馈内容不能为空");
        feedback.add(obj("userId", pi(p, "userId", -1), "content", content, "time", System.currentTimeMillis()));
        return ok();
    }

    private Object checkForUpdate(Map<String, String> p) {
        JsonObject app = seed.getAsJsonObject("app");
        String v = p.get("version");
        int isUse = compareVersions(v, s(app, "minVersion")) < 0 ? 1 : compareVersions(v, s(app, "version")) < 0 ? 2 : 0;
        return ok(obj("url", fileBase + s(app, "apk"), "isUse", isUse));
    }

    static int compareVersions(String a, String b) {
        String[] x = String.valueOf(a).split("\\."), y = b.split("\\.");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            int c = Integer.compare(k < x.length ? num(x[k]) : 0, k < y.length ? num(y[k]) : 0);
            if (c != 0) return c;
        }
        return 0;
    }

    private static int num(String s) {
        String digits = s.replaceAll("\\D.*", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    private Object isSameEquip(Map<String, String> p, String device) {
        JsonObject u = find(users, "userId", pl(p, "userId"));
        if (u == null) return fail("用户不存在");
        return ok(new JsonPrimitive(device != null && device.equals(s(u, "device"))));
    }

    // ---------------------------------------------------------------- doctors

    private JsonObject consultOut(JsonObject d) {
        JsonObject c = d.deepCopy();
        c.remove("products");
        c.remove("illnesses");
        c.remove("rewards");
        c.add("consultId", d.get("id"));
        return c;
    }

    private boolean hasProductType(JsonObject d, int type) {
        for (JsonElement e : arr(d, "products")) if (i(e.getAsJsonObject(), "productType") == type) return true;
        return false;
    }

    private int minPrice(JsonObject d) {
        int min = Integer.MAX_VALUE;
        for (JsonElement e : arr(d, "products")) min = Math.min(min, i(e.getAsJsonObject(), "amount"));
        return min;
    }

    /** Filters by the keys the app sends (sex, star, workStatus, type, serviceType, consultType), name and order. */
    private JsonObject searchPage(Map<String, String> f, String name, int order, int pageNumber) {
        List<Predicate<JsonObject>> tests = new ArrayList<>();
        int sex = pi(f, "sex", -1), star = pi(f, "star", -1), work = pi(f, "workStatus", -1), type = pi(f, "type", -1);
        int service = pi(f, "serviceType", -1), illness = pi(f, "consultType", -1);
        if (sex >= 0) tests.add(d -> i(d, "sex") == sex);
        if (star >= 0) tests.add(d -> i(d, "starLevel") == star);
        if (work >= 0) tests.add(d -> i(d, "workStatus") == work);
        if (type >= 0) tests.add(d -> i(d, "type") == type);
        // ServiceTypeSelector's values: 2 phone (product type 6), 5 text (type 2), 4 face to face (type 4).
        int productType = service == 2 ? 6 : service == 5 ? 2 : service;
        if (service >= 0) tests.add(d -> hasProductType(d, productType));
        if (illness >= 0) tests.add(d -> arr(d, "illnesses").contains(new JsonPrimitive(illness)));
        if (name != null && !name.trim().isEmpty() && !name.equals("null")) {
            tests.add(d -> s(d, "realName").contains(name.trim()) || s(d, "types").contains(name.trim()));
        }
        Comparator<JsonObject> sort = switch (order) {
            case 1 -> Comparator.comparingInt((JsonObject d) -> -i(d, "starLevel"));
            case 2 -> Comparator.comparingInt((JsonObject d) -> -evaluationsOf(i(d, "id")).size());
            case 3 -> Comparator.comparingInt(this::minPrice);
            case 4 -> Comparator.comparingInt((JsonObject d) -> -minPrice(d));
            default -> Comparator.comparingInt((JsonObject d) -> i(d, "id"));
        };
        return page(doctors.stream().filter(d -> tests.stream().allMatch(t -> t.test(d))).sorted(sort)
                .map(this::consultOut).collect(Collectors.toList()), pageNumber, "result");
    }

    /** The old list: callers fill the keys loosely, so only a real sex (0/1), category and word filter. */
    private Object consultMulti(Map<String, String> p) {
        Map<String, String> f = new HashMap<>();
        if (pi(p, "sex", -1) == 0 || pi(p, "sex", -1) == 1) f.put("sex", p.get("sex"));
        if (pi(p, "consultType", -1) > 0) f.put("consultType", p.get("consultType"));
        return ok(searchPage(f, p.get("content"), pi(p, "order", 0), pi(p, "pageNumber", 1)));
    }

    private Object findConsultNew(Map<String, String> p) {
        int type = pi(p, "type", -1);
        if (type < 0 || type > 2) return obj("status", false, "msg", "类型错误", "data", obj("msg", "类型错误"));
        Map<String, String> f = new HashMap<>();
        f.put("type", String.valueOf(type));
        return ok(searchPage(f, null, 0, pi(p, "pageNumber", 1)));
    }

    private List<JsonObject> evaluationsOf(int consultId) {
        return evaluations.stream().filter(e -> i(e, "consultId") == consultId)
                .sorted(Comparator.comparingLong((JsonObject e) -> -lg(e, "id"))).collect(Collectors.toList());
    }

    private Object homepage(Map<String, String> p) {
        JsonObject d = find(doctors, "id", pl(p, "consultId"));
        if (d == null) return fail("咨询师不存在");
        int id = i(d, "id");
        long userId = pl(p, "userId");
        List<JsonObject> evs = evaluationsOf(id);
        JsonArray kinds = new JsonArray(), products = new JsonArray();
        for (JsonElement e : arr(d, "illnesses")) kinds.add(s(find(list(seed, "illnesses"), "id", e.getAsLong()), "name"));
        for (JsonElement e : arr(d, "products")) {
            JsonObject prod = e.getAsJsonObject().deepCopy();
            JsonObject order = usableOrder(userId, i(prod, "consultProductId"), false);
            prod.addProperty("consultId", id);
            prod.addProperty("available", order != null);
            prod.addProperty("orderId", order == null ? -1 : lg(order, "orderId"));
            products.add(prod);
        }
        return ok(obj("id", id, "consult", consultOut(d), "consultType", kinds,
                "evaluate", evs.isEmpty() ? JsonNull.INSTANCE : evs.get(0),
                "fans", follows.stream().filter(f -> f.endsWith(":" + id)).count(),
                "fellow", follows.contains(userId + ":" + id),
                "adviceCount", favourable(evs, "consultAdvice"), "attitudeCount", favourable(evs, "consultAttitude"),
                "overallCount", average(evs, "overall"), "rewards", i(d, "rewards"), "productList", products));
    }

    /** Attitude and advice are tag positions (EvaluateActivity's); the last one of each is the unfavourable tag. */
    private static long favourable(List<JsonObject> evs, String key) {
        return evs.stream().filter(e -> i(e, key) < 2).count();
    }

    private static int average(List<JsonObject> evs, String key) {
        return (int) Math.round(evs.stream().mapToInt(e -> i(e, key)).average().orElse(0));
    }

    private Object fellow(Map<String, String> p, boolean add) {
        JsonObject u = find(users, "userId", pl(p, "userId")), d = find(doctors, "id", pl(p, "consultId"));
        if (u == null) return fail("请先登录");
        if (d == null) return fail("咨询师不存在");
        String key = i(u, "userId") + ":" + i(d, "id");
        if (add) follows.add(key); else follows.remove(key);
        return ok();
    }

    // ---------------------------------------------------------------- questions

    /** kind 0 free, 4 paid (feeQuestion: order or tryout), 1 report reading. */
    private Object ask(Map<String, String> p, int kind) {
        JsonObject u = find(users, "userId", pl(p, "userId"));
        if (u == null) return fail("请先登录");
        if (i(u, "status") == 0) return fail("账号已被停用");
        JsonObject q = obj("id", newId(), "userId", u.get("userId"), "type", kind, "consultId", 0,
                "createTime", System.currentTimeMillis(), "isEvaluate", false, "isTurn", false);
        JsonObject file = null;
        if (kind == 1) {
            JsonObject r = find(results, "resultId", pl(p, "resultId"));
            if (r == null || lg(r, "userId") != lg(u, "userId")) return fail("测评结果不存在");
            q.addProperty("brief", s(find(scales, "scaleId", lg(r, "scaleId")), "scaleName") + " 报告解读");
            q.addProperty("resultId", lg(r, "resultId"));
            if (u.has("file")) {
                q.add("sex", u.getAsJsonObject("file").get("sex"));
                q.addProperty("age", age(lg(u.getAsJsonObject("file"), "birthDate")));
            }
        } else {
            JsonObject symptom = find(list(seed, "symptoms"), "symptomId", pl(p, "symptomId"));
            long birth;
            try {
                birth = new SimpleDateFormat("yyyy-MM-dd").parse(p.get("birth")).getTime();
            } catch (Exception e) {
                return fail("请选择出生日期");
            }
            if (symptom == null) return fail("请选择症状");
            if (kind == 0) {
                long since = System.currentTimeMillis() - 24 * 3600 * 1000L;
                long today = questions.stream().filter(x -> lg(x, "userId") == lg(u, "userId") && i(x, "type") == 0
                        && lg(x, "createTime") > since).count();
                if (today >= seed.get("maxFreeQuestions").getAsInt()) return fail("今天的免费提问次数已用完");
            } else {
                JsonObject d = find(doctors, "id", pl(p, "consultId"));
                if (d == null) return fail("咨询师不存在");
                long orderId = p.containsKey("tryoutId") ? pl(p, "tryoutId") : pl(p, "orderId");
                JsonObject o = find(orders, "orderId", orderId);
                if (o == null || lg(o, "userId") != lg(u, "userId") || i(o, "consultId") != i(d, "id")
                        || i(o, "status") != 3 || i(o, "remaining") <= 0) return fail("没有可用的服务");
                o.addProperty("remaining", i(o, "remaining") - 1);
                if (i(o, "remaining") == 0) o.addProperty("status", 4);
                q.addProperty("type", i(o, "productType") == 3 ? 4 : 5);
                q.addProperty("consultId", i(d, "id"));
                q.addProperty("orderId", orderId);
            }
            q.addProperty("symptomId", lg(symptom, "symptomId"));
            q.addProperty("brief", s(symptom, "symptomName"));
            q.addProperty("sex", pi(p, "sex", 0));
            q.addProperty("age", age(birth));
            if (!u.has("file")) {
                file = obj("fileId", newId(), "sex", pi(p, "sex", 0), "birthDate", birth, "property", 0, "secrecy", 0);
                u.add("file", file);
            }
        }
        questions.add(q);
        JsonObject res = ok(questionData(q));
        if (file != null) res.add("files", file);
        return res;
    }

    private JsonObject questionData(JsonObject q) {
        JsonObject d = pick(q, "id", "age", "brief", "sex");
        d.addProperty("createTime", timeFormat.format(lg(q, "createTime")));
        return d;
    }

    private static int age(long birth) {
        return (int) ((System.currentTimeMillis() - birth) / (365.25 * 24 * 3600 * 1000L));
    }

    private JsonObject ownQuestion(Map<String, String> p) {
        JsonObject q = find(questions, "id", pl(p, "questionId"));
        return q != null && (!p.containsKey("userId") || lg(q, "userId") == pl(p, "userId")) ? q : null;
    }

    private Object turnFreeQuestion(Map<String, String> p) {
        JsonObject q = ownQuestion(p);
        if (q == null) return fail("问题不存在");
        if (i(q, "type") != 0 && i(q, "type") != 1) return fail("该问题不能转为全站提问");
        if (b(q, "isTurn")) return fail("该问题已转过");
        q.addProperty("isTurn", true);
        JsonObject turned = q.deepCopy();
        turned.addProperty("id", newId());
        turned.addProperty("type", i(q, "type") == 0 ? 6 : 7);
        turned.addProperty("isTurn", false);
        turned.addProperty("createTime", System.currentTimeMillis());
        questions.add(turned);
        return ok(questionData(turned));
    }

    private Object questionState(Map<String, String> p) {
        JsonObject q = ownQuestion(p);
        if (q == null) return fail("问题不存在");
        boolean evaluated = b(q, "isEvaluate"), turned = b(q, "isTurn");
        int close = evaluated ? 3 : turned ? 4
                : System.currentTimeMillis() - lg(q, "createTime") > 24 * 3600 * 1000L ? 1 : 0;
        return ok(obj("isEvaluate", evaluated, "isTurn", turned, "closeType", close));
    }

    private JsonObject evaluation(Map<String, String> p, int consultId) {
        JsonObject e = obj("id", newId(), "consultId", consultId, "consultAdvice", pi(p, "consultAdvice", 0),
                "consultAttitude", pi(p, "consultAttitude", 0), "overall", pi(p, "overall", 0),
                "content", p.get("content"), "createTime", timeFormat.format(System.currentTimeMillis()),
                "userMobile", p.get("mobile"));
        evaluations.add(e);
        return e;
    }

    private Object evaluateQuestion(Map<String, String> p) {
        JsonObject q = ownQuestion(p);
        if (q == null) return fail("问题不存在");
        if (b(q, "isEvaluate")) return fail("已经评价过了");
        evaluation(p, i(q, "consultId"));
        q.addProperty("isEvaluate", true);
        return ok();
    }

    private Object evaluateOrder(Map<String, String> p) {
        JsonObject o = find(orders, "orderId", pl(p, "orderId"));
        if (o == null) return fail("订单不存在");
        if (i(o, "status") < 3) return fail("订单未支付");
        if (i(o, "evaluate") == 1) return fail("已经评价过了");
        evaluation(p, i(o, "consultId"));
        o.addProperty("evaluate", 1);
        return ok();
    }

    // ---------------------------------------------------------------- products, orders, coupons

    private JsonObject product(long consultProductId) {
        for (JsonObject d : doctors) {
            for (JsonElement e : arr(d, "products")) {
                JsonObject prod = e.getAsJsonObject();
                if (lg(prod, "consultProductId") == consultProductId) {
                    JsonObject out = prod.deepCopy();
                    out.add("consultId", d.get("id"));
                    return out;
                }
            }
        }
        return null;
    }

    private JsonObject newOrder(JsonObject u, JsonObject prod, boolean tryout) {
        JsonObject o = obj("orderId", newId(), "userId", u.get("userId"), "consultId", prod.get("consultId"),
                "consultProductId", prod.get("consultProductId"), "productType", prod.get("productType"),
                "amount", tryout ? 0 : i(prod, "amount"), "remaining", tryout ? 1 : Math.max(1, i(prod, "count")),
                "status", tryout ? 3 : 1, "tryout", tryout, "evaluate", 0, "createTime", System.currentTimeMillis());
        if (tryout) o.addProperty("payTime", System.currentTimeMillis());
        orders.add(o);
        return o;
    }

    private JsonObject usableOrder(long userId, long consultProductId, boolean tryout) {
        return orders.stream().filter(o -> lg(o, "userId") == userId && lg(o, "consultProductId") == consultProductId
                && b(o, "tryout") == tryout && i(o, "status") == 3 && i(o, "remaining") > 0).findFirst().orElse(null);
    }

    private void pay(JsonObject o) {
        o.addProperty("status", 3);
        o.addProperty("payTime", System.currentTimeMillis());
        JsonObject c = find(coupons, "detailId", lg(o, "detailId"));
        if (c != null) c.addProperty("used", true);
    }

    private Object productTryout(Map<String, String> p) {
        JsonObject u = find(users, "userId", pl(p, "userId")), prod = product(pl(p, "consultProductId"));
        if (u == null) return fail("请先登录");
        if (prod == null || i(prod, "isTryout") != 1) return fail("该服务不能试用");
        JsonObject open = usableOrder(lg(u, "userId"), lg(prod, "consultProductId"), true);
        if (open != null) return ok(open.get("orderId"));
        boolean used = orders.stream().anyMatch(o -> lg(o, "userId") == lg(u, "userId") && b(o, "tryout")
                && lg(o, "consultProductId") == lg(prod, "consultProductId"));
        return used ? fail("已经试用过了") : ok(newOrder(u, prod, true).get("orderId"));
    }

    private Object saveUserBook(Map<String, String> p) {
        JsonObject u = find(users, "userId", pl(p, "userId")), prod = product(pl(p, "consultProductId"));
        if (u == null) return fail("请先登录");
        if (prod == null || i(prod, "status") != 1) return fail("该服务暂不可预约");
        if (p.get("consultDate") == null || p.get("consultDate").isEmpty()) return fail("请选择预约时间");
        JsonObject o = newOrder(u, prod, false);
        o.addProperty("brief", p.get("brief"));
        o.addProperty("mobile", p.get("mobile"));
        o.addProperty("consultDate", p.get("consultDate"));
        return obj("status", true, "orderId", o.get("orderId"), "msg", "预约成功");
    }

    private Object purchase(Map<String, String> p) {
        JsonObject u = find(users, "userId", pl(p, "userId")), prod = product(pl(p, "consultProductId"));
        if (u == null) return fail("请先登录");
        if (prod == null || i(prod, "status") != 1) return fail("该服务暂不可购买");
        JsonObject o;
        if (p.containsKey("orderId")) {
            o = find(orders, "orderId", pl(p, "orderId"));
            if (o == null || lg(o, "userId") != lg(u, "userId")
                    || lg(o, "consultProductId") != lg(prod, "consultProductId")) return fail("订单不存在");
            if (i(o, "status") != 1) return fail("订单已支付");
        } else {
            o = newOrder(u, prod, false);
        }
        int amount = i(prod, "amount");
        if (pi(p, "isCoupon", 0) == 1) {
            JsonObject c = find(coupons, "detailId", pl(p, "detailId"));
            if (c == null || b(c, "used") || !s(u, "mobile").equals(s(c, "mobile"))) return fail("优惠券不可用");
            String ids = s(c, "productIds");
            if (!List.of(ids.split(",")).contains(String.valueOf(lg(prod, "productId")))) {
                return fail("优惠券不适用于该服务");
            }
            amount = Math.max(0, amount - i(c, "amount"));
            o.add("detailId", c.get("detailId"));
        }
        o.addProperty("amount", amount);
        o.addProperty("payPass", pi(p, "payPass", 1));
        long orderId = lg(o, "orderId");
        String nonce = Long.toHexString(random.nextLong());
        String data = pi(p, "payPass", 1) == 1
                ? GSON.toJson(obj("appid", "wx0000000000000000", "noncestr", nonce, "package", "Sign=WXPay",
                        "partnerid", "1000000001", "prepayid", "wx" + orderId, "sign", Integer.toHexString((orderId
                                + nonce).hashCode()), "timestamp", String.valueOf(System.currentTimeMillis() / 1000)))
                : "partner=\"2088000000000000\"&out_trade_no=\"" + orderId + "\"&subject=\"" + s(prod, "productName")
                        + "\"&total_fee=\"" + String.format(Locale.ROOT, "%.2f", amount / 100.0) + "\"&sign=\"" + nonce + "\"";
        return obj("status", true, "orderId", orderId, "isPay", 1, "data", data, "msg", "待支付");
    }

    /** The app's report after a payment stand-in said paid; only orders that went through /purchase. */
    private Object paySuccess(Map<String, String> p) {
        JsonObject o = find(orders, "orderId", pl(p, "orderId"));
        if (o == null) return fail("订单不存在");
        if (!o.has("payPass")) return fail("订单未发起支付");
        if (i(o, "status") == 1) pay(o);
        return ok();
    }

    private Object orderStatus(Map<String, String> p) {
        JsonObject o = find(orders, "orderId", pl(p, "orderId"));
        return o == null ? obj("status", false, "msg", "订单不存在", "data", 0) : ok(o.get("status"));
    }

    private Object availableServices(Map<String, String> p) {
        JsonArray list = new JsonArray();
        for (JsonObject o : orders) {
            if (lg(o, "userId") != pl(p, "userId") || i(o, "status") != 3 || i(o, "remaining") <= 0
                    || (i(o, "productType") != 2 && i(o, "productType") != 3)) continue;
            JsonObject d = find(doctors, "id", lg(o, "consultId"));
            JsonObject n = pick(d, "realName", "logo", "degree", "mobile", "huanxin", "starLevel");
            n.add("orderId", o.get("orderId"));
            n.add("consultId", d.get("id"));
            n.add("type", d.get("type"));
            n.addProperty("brief", s(product(lg(o, "consultProductId")), "brief"));
            n.add("createTime", o.get("payTime"));
            n.add("productType", o.get("productType"));
            list.add(n);
        }
        return ok(list);
    }

    private Object myOrders(Map<String, String> p) {
        List<JsonObject> mine = orders.stream().filter(o -> lg(o, "userId") == pl(p, "userId") && i(o, "status") >= 3
                && i(o, "productType") == pi(p, "type", -1)).sorted(Comparator.comparingLong((JsonObject o) ->
                -lg(o, "orderId"))).map(o -> {
                    JsonObject d = find(doctors, "id", lg(o, "consultId"));
                    JsonObject r = pick(d, "logo", "degree", "mobile", "huanxin");
                    r.add("orderId", o.get("orderId"));
                    r.add("consultId", d.get("id"));
                    r.add("consultName", d.get("realName"));
                    r.addProperty("brief", o.has("brief") ? s(o, "brief") : s(product(lg(o, "consultProductId")), "productName"));
                    r.add("createTime", o.get("payTime"));
                    r.add("status", o.get("status"));
                    r.add("evaluate", o.get("evaluate"));
                    r.add("type", o.get("productType"));
                    return r;
                }).collect(Collectors.toList());
        JsonObject res = page(mine, pi(p, "pageNumber", 1), "list");
        res.addProperty("status", true);
        res.addProperty("msg", "success");
        return res;
    }

    private Object infoDetail(Map<String, String> p) {
        JsonObject info = p.containsKey("infoId") ? find(infos, "infoId", pl(p, "infoId")) : infos.get(infos.size() - 1);
        if (info == null) return fail("资讯不存在");
        JsonObject out = pick(info, "name", "brief", "content", "image");
        out.addProperty("infoId", s(info, "infoId"));
        return ok(out);
    }

    // ---------------------------------------------------------------- scales

    private List<JsonObject> scalesOfType(int typeId) {
        return scales.stream().filter(sc -> i(sc, "typeId") == typeId).collect(Collectors.toList());
    }

    private JsonObject testInfo(JsonObject sc) {
        JsonObject t = pick(sc, "scaleId", "scaleName", "scaleIntro");
        t.add("image", sc.get("logo"));
        t.addProperty("url", fileBase + "/scale/" + i(sc, "scaleId") + "/questions");
        return t;
    }

    private JsonObject scaleItem(JsonObject sc) {
        return obj("id", sc.get("scaleId"), "name", sc.get("scaleName"), "logo", sc.get("logo"), "scaleIntro", sc.get("scaleIntro"));
    }

    private JsonObject scaleItems(int typeId, int pageNumber) {
        return page(scalesOfType(typeId).stream().map(this::scaleItem).collect(Collectors.toList()), pageNumber, "list");
    }

    private static List<JsonObject> questionsOf(JsonObject sc) {
        return list(sc, "questions");
    }

    private static List<JsonObject> optionsOf(JsonObject sc, JsonObject q) {
        return list(q.has("options") ? q : sc, "options");
    }

    /** Sums the scores of the chosen options; answers maps question id to option id. Null when one is missing. */
    private static Integer score(JsonObject sc, Map<Long, Long> answers) {
        int total = 0;
        for (JsonObject q : questionsOf(sc)) {
            JsonObject opt = find(optionsOf(sc, q), "id", answers.getOrDefault(lg(q, "id"), -1L));
            if (opt == null) return null;
            total += i(opt, "score");
        }
        return total;
    }

    private static Map<Long, Long> answers(String json, String questionKey, String answerKey) {
        Map<Long, Long> m = new HashMap<>();
        try {
            for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
                m.put(lg(e.getAsJsonObject(), questionKey), lg(e.getAsJsonObject(), answerKey));
            }
        } catch (RuntimeException e) {
            m.clear();
        }
        return m;
    }

    private JsonObject saveResult(JsonObject sc, long userId, int score) {
        long id = newId();
        JsonObject r = obj("resultId", id, "scaleId", sc.get("scaleId"), "userId", userId, "score", score,
                "createTime", System.currentTimeMillis(), "reportUrl", fileBase + "/report/" + id + ".html");
        results.add(r);
        return r;
    }

    private Object saveProTestResult(Map<String, String> p) {
        JsonObject sc = find(scales, "scaleId", pl(p, "scaleId")), u = find(users, "userId", pl(p, "userId"));
        if (sc == null) return fail("量表不存在");
        if (u == null) return fail("请先登录");
        Integer score = score(sc, answers(String.valueOf(p.get("answers")), "id", "answer"));
        if (score == null) return fail("请完成所有题目");
        return ok(pick(saveResult(sc, lg(u, "userId"), score), "resultId", "reportUrl"));
    }

    private Object svcQuestions(Map<String, String> p) {
        JsonObject sc = find(scales, "scaleId", pl(p, "scaleId"));
        if (sc == null) return fail("量表不存在");
        return ok(((JsonObject) files(fileHost, "/scale/" + i(sc, "scaleId") + "/questions")).get("questions"));
    }

    private Object saveTestResultNew(Map<String, String> p) {
        JsonObject sc = find(scales, "scaleId", pl(p, "scaleId")), u = find(users, "userId", pl(p, "userId"));
        if (sc == null) return fail("量表不存在");
        if (u == null) return fail("请先登录");
        Integer score = score(sc, answers(String.valueOf(p.get("resultJson")), "questionID", "answerID"));
        if (score == null) return fail("请完成所有题目");
        JsonObject r = saveResult(sc, lg(u, "userId"), score);
        return ok(obj("catalog", el(List.of(pick(r, "resultId", "reportUrl"))), "consult", el(doctors.stream()
                .sorted(Comparator.comparingInt((JsonObject d) -> -i(d, "starLevel"))).limit(3)
                .map(this::consultOut).collect(Collectors.toList()))));
    }

    private String typeName(int typeId) {
        for (JsonElement e : seed.getAsJsonObject("testTypes").getAsJsonArray("types")) {
            if (i(e.getAsJsonObject(), "id") == typeId) return s(e.getAsJsonObject(), "name");
        }
        return "专业测评";
    }

    private Object psyQuestions(Map<String, String> p) {
        JsonObject sc = find(scales, "scaleId", pl(p, "scaleId"));
        if (sc == null) return fail("量表不存在");
        JsonArray data = new JsonArray();
        for (JsonObject q : questionsOf(sc)) {
            JsonArray answers = new JsonArray();
            for (JsonObject o : optionsOf(sc, q)) {
                answers.add(obj("id", o.get("id"), "remoteAnswerCode", o.get("key"), "remoteAnswerContent", o.get("value"),
                        "remoteAnswerId", s(o, "id"), "remoteQuestionId", q.get("id")));
            }
            data.add(obj("id", q.get("id"), "questionContent", q.get("question"), "answerList", answers));
        }
        JsonObject res = ok(data);
        res.add("scale", pick(sc, "scaleId", "scaleName"));
        res.add("type", obj("typeId", sc.get("typeId"), "typeName", typeName(i(sc, "typeId"))));
        return res;
    }

    private Object saveFunResult(Map<String, String> p) {
        JsonObject sc = find(scales, "scaleId", pl(p, "scaleId")), u = find(users, "userId", pl(p, "userId"));
        if (sc == null) return fail("量表不存在");
        if (u == null) return fail("请先登录");
        Map<Long, Long> chosen = answers(String.valueOf(p.get("resultJson")), "QuestionID", "AnswerID");
        JsonObject q = find(questionsOf(sc), "id", chosen.isEmpty() ? -1 : chosen.keySet().iterator().next());
        JsonObject opt = q == null ? null : find(optionsOf(sc, q), "id", chosen.get(lg(q, "id")));
        if (opt == null) return fail("请选择答案");
        saveResult(sc, lg(u, "userId"), i(opt, "score"));
        return ok(el(optionsOf(sc, q).stream().map(o -> obj("id", o.get("id"), "answerCode", o.get("key"),
                "answerContent", o.get("value"), "comment", o.get("comment"))).collect(Collectors.toList())));
    }

    // ---------------------------------------------------------------- health files

    private JsonObject history(JsonObject r) {
        // TestHistoryAdapter parses it with UserRecordModel.parseDate.
        return obj("id", r.get("resultId"), "remoteScaleId", r.get("scaleId"), "createTime",
                new SimpleDateFormat("yyyy-MM-dd").format(lg(r, "createTime")), "url", r.get("reportUrl"),
                "userId", r.get("userId"), "remoteUserId", r.get("userId"), "remoteMarkId", r.get("resultId"));
    }

    private List<JsonObject> resultsOf(long userId, long scaleId) {
        return results.stream().filter(r -> lg(r, "userId") == userId && (scaleId < 0 || lg(r, "scaleId") == scaleId))
                .sorted(Comparator.comparingLong((JsonObject r) -> -lg(r, "resultId"))).collect(Collectors.toList());
    }

    private Object healthFiles(Map<String, String> p) {
        JsonObject u = find(users, "userId", pl(p, "userId"));
        if (u == null) return fail("用户不存在");
        JsonArray list = new JsonArray();
        for (JsonObject sc : scales) {
            List<JsonObject> mine = resultsOf(lg(u, "userId"), lg(sc, "scaleId"));
            if (mine.isEmpty() || !arr(sc, "reports").iterator().hasNext()) continue;
            String base = fileBase + "/scale/" + i(sc, "scaleId");
            list.add(obj("scaleId", sc.get("scaleId"), "scaleName", sc.get("scaleName"), "introUrl", base + "/intro.html",
                    "instrUrl", base + "/instr.html", "history", el(mine.stream().map(this::history).collect(Collectors.toList()))));
        }
        return ok(obj("files", u.has("file") ? u.get("file") : JsonNull.INSTANCE, "scales", list));
    }

    private Object saveHealthFile(Map<String, String> p) {
        JsonObject u = find(users, "userId", pl(p, "userId"));
        if (u == null) return fail("用户不存在");
        JsonObject file = u.getAsJsonObject("file");
        if (p.containsKey("fileId") && (file == null || lg(file, "fileId") != pl(p, "fileId"))) return fail("档案不存在");
        if (file == null) {
            file = obj("fileId", newId(), "secrecy", 0);
            u.add("file", file);
        }
        file.addProperty("birthDate", pl(p, "birth"));
        file.addProperty("sex", pi(p, "sex", 0));
        file.addProperty("property", pi(p, "property", 0));
        return obj("status", true, "fileId", file.get("fileId"), "msg", "保存成功");
    }

    private Object setSecrecy(Map<String, String> p) {
        for (JsonObject u : users) {
            if (u.has("file") && lg(u.getAsJsonObject("file"), "fileId") == pl(p, "fileId")) {
                u.getAsJsonObject("file").addProperty("secrecy", pi(p, "secrecy", 0) == 1 ? 1 : 0);
                return ok();
            }
        }
        return fail("档案不存在");
    }

    private Object testHistory(Map<String, String> p) {
        if (find(users, "userId", pl(p, "userId")) == null) return fail("用户不存在");
        // 15 a page: MyRecordTestConterActivity takes a shorter page as the last one.
        return ok(page(resultsOf(pl(p, "userId"), pl(p, "scaleId")).stream().map(this::history)
                .collect(Collectors.toList()), pi(p, "pageNumber", 1), "result", 15));
    }

    // ---------------------------------------------------------------- helpers

    private long newId() {
        return ++lastId;
    }

    static JsonObject ok() {
        return obj("status", true, "msg", "success");
    }

    static JsonObject ok(JsonElement data) {
        return obj("status", true, "msg", "success", "data", data);
    }

    static JsonObject fail(String msg) {
        return obj("status", false, "msg", msg);
    }

    static String html(String title, String body) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                + "</h1>" + body + "</body></html>";
    }

    static JsonObject page(List<JsonObject> all, int pageNumber, String key) {
        return page(all, pageNumber, key, PAGE);
    }

    static JsonObject page(List<JsonObject> all, int pageNumber, String key, int size) {
        int pn = Math.max(pageNumber, 1), from = Math.min((pn - 1) * size, all.size());
        return obj("totalCount", all.size(), "pageNumber", pn, key, el(all.subList(from, Math.min(from + size, all.size()))));
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) o.add((String) kv[k], el(kv[k + 1]));
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement e) return e;
        if (v instanceof Number n) return new JsonPrimitive(n);
        if (v instanceof Boolean b) return new JsonPrimitive(b);
        if (v instanceof Collection<?> c) {
            JsonArray a = new JsonArray();
            for (Object x : c) a.add(el(x));
            return a;
        }
        return new JsonPrimitive(v.toString());
    }

    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) if (o.has(k)) r.add(k, o.get(k));
        return r;
    }

    static JsonArray arr(JsonObject o, String key) {
        return o != null && o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }

    static List<JsonObject> list(JsonObject o, String key) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : arr(o, key)) l.add(e.getAsJsonObject());
        return l;
    }

    static JsonObject find(List<JsonObject> l, String key, Object value) {
        for (JsonObject o : l) {
            JsonElement e = o.get(key);
            if (e != null && !e.isJsonNull() && (value instanceof Long n ? e.getAsLong() == n : e.getAsString().equals(value))) {
                return o;
            }
        }
        return null;
    }

    static int i(JsonObject o, String k) {
        return (int) lg(o, k);
    }

    static long lg(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static boolean b(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static int pi(Map<String, String> p, String k, int def) {
        try {
            return Integer.parseInt(p.get(k).trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    static long pl(Map<String, String> p, String k) {
        try {
            return Long.parseLong(p.get(k).trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
