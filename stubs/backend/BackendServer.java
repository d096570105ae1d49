/*
 * Stands in for the app's backend (the endpoints that its network requests name) and for the speech
 * service's task polling (/rest/v1/tts/async): a small HTTP server on 127.0.0.1 at a free port. It
 * keeps its own users, SMS codes, tokens, VIP state, coupons, usage reports and files, and computes
 * each reply from the request. Each start() gives a fresh store.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Stream;

public final class BackendServer {

    /** The app's own version code (BuildConfig.VERSION_CODE): by default no newer version exists. */
    private static final int APP_VERSION_CODE = 1006;
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    private static final String WX_MERCHANT_ID = "1600000001";
    private static final String ALIPAY_APP_ID = "2021000000000001";
    private static final int COUPON_AMOUNT = 10;

    /** VIP plans: id, title, monthly price, list price, price. */
    private static final String[][] PLANS = {{"1", "月度会员", "19.9", "39", "19.9"}, {"2", "年度会员", "8.3", "298", "99"}};
    /** Recognition scenes: language, its groups, their scenes with the recognizer's app key. */
    private static final String SCENES = "[{title:'中文普通话',childList:["
            + "{title:'通用',childList:[{title:'日常对话',appKey:'zh-daily'},{title:'会议',appKey:'zh-meeting'}]},"
            + "{title:'专业',childList:[{title:'医疗',appKey:'zh-medical'},{title:'法律',appKey:'zh-legal'}]}]},"
            + "{title:'英语',childList:[{title:'通用',childList:[{title:'日常对话',appKey:'en-daily'},{title:'会议',appKey:'en-meeting'}]}]}]";
    /**
     * Translation targets: id, title, the name the stand-in marks its text with. Ids 1 and 2 are
     * English and Chinese, as in the app's own list for when this one has not arrived.
     */
    private static final String[][] LANGUAGES = {{"1", "英语", "English"}, {"2", "中文", "Chinese"},
            {"3", "日语", "Japanese"}, {"4", "韩语", "Korean"}, {"5", "法语", "French"}, {"6", "德语", "German"}};
    /** Columns: type (2 speaker groups, 3 template groups), id, title. */
    private static final String[][] COLUMNS = {{"2", "21", "推荐"}, {"2", "22", "男声"}, {"2", "23", "女声"},
            {"3", "31", "广告促销"}, {"3", "32", "节日祝福"}};
    /** Speakers: code, title, label, espeak-ng voice, pitch, column ids. */
    private static final String[][] SPEAKERS = {{"aiqian", "艾倩", "女声", "cmn+f3", "60", "21,23"},
            {"aixia", "艾夏", "女声", "cmn+f2", "70", "23"}, {"aicheng", "艾诚", "男声", "cmn+m3", "45", "21,22"},
            {"aida", "艾达", "男声", "cmn+m1", "35", "22"}};
    /** Text templates: column id, title, content. */
    private static final String[][] TEMPLATES = {
            {"31", "开业促销", "本店盛大开业，全场商品八折优惠，欢迎新老顾客光临选购。"},
            {"31", "会员日", "每周三会员日，会员购物享双倍积分。"},
            {"32", "春节祝福", "新春快乐，万事如意，阖家幸福。"}, {"32", "生日祝福", "祝你生日快乐，天天开心。"}};
    private static final String[] BGM_TITLES = {"轻快", "舒缓", "欢乐"};

    /** Ends a request early: as JSON {code, message}, or (plain) as that HTTP status with a text body. */
    private static final class Refused extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        final boolean plain;

        Refused(int code, String message, boolean plain) {
            super(message);
            this.code = code;
            this.plain = plain;
        }
    }

    private static final class User {
        String id, mobile, accessCode, nickname;
        long vipExpire;
    }

    private static final class Task {
        final String id = UUID.randomUUID().toString().replace("-", "");
        final String requestId = UUID.randomUUID().toString().replace("-", "");
        volatile List<Map<String, Object>> sentences = new ArrayList<>();
        volatile String audio, error;
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final String merchantKey = hex(16);
    private final Path store = Files.createTempDirectory("backend");
    private final Path files = Files.createDirectories(store.resolve("files"));
    private final ExecutorService workers;
    private final HttpServer http;

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Long> speechTokens = new HashMap<>();
    /** Coupons taken: id to the owner's user id ("" when taken signed out). */
    private final Map<String, String> coupons = new HashMap<>();
    private final Map<String, Task> tasks = new HashMap<>();
    private final List<Map<String, String>> reports = new ArrayList<>();
    private int nextUserId = 10001;
    private int activations;
    private boolean couponOffered = true;
    private Map<String, Object> latestVersion;

    private BackendServer() throws IOException {
        for (int i = 0; i < BGM_TITLES.length; i++) {
            write("bgm/" + (i + 1) + ".wav", Media.wav(Media.tune(i + 1, 12)));
        }
        write("img/banner-1.png", Media.png(0x3F7CFF, 720, 300));
        write("img/banner-2.png", Media.png(0xFF8A3D, 720, 300));
        write("img/vip-1.png", Media.png(0xE5B964, 720, 240));
        write("img/avatar.png", Media.png(0x8FA3BF, 120, 120));
        workers = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "backend-server");
            thread.setDaemon(true);
            return thread;
        });
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.setExecutor(workers);
        http.createContext("/", this::handle);
        http.start();
        setLatestVersion(APP_VERSION_CODE, false, "1.2.3", "");
    }

    /** Starts a server with a fresh store on a free port of 127.0.0.1. */
    public static BackendServer start() throws IOException {
        return new BackendServer();
    }

    /** "http://127.0.0.1:<port>", with no trailing slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Stops serving and deletes the store. */
    public void stop() throws IOException {
        http.stop(0);
        workers.shutdownNow();
        try (Stream<Path> paths = Files.walk(store)) {
            for (Path path : (Iterable<Path>) paths.sorted(Comparator.reverseOrder())::iterator) {
                Files.deleteIfExists(path);
            }
        }
    }

    /** The code last sent to this mobile and not used yet, or null. */
    public synchronized String lastSmsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** Makes the user VIP until the given time (epoch ms); a past time ends it. */
    public synchronized void setVip(String userId, long expireTimeMs) {
        users.get(userId).vipExpire = expireTimeMs;
    }

    /** Offers this version as the latest (the app's own is 1006); its APK is a few served bytes. */
    public synchronized void setLatestVersion(int vcode, boolean forced, String name, String content) throws IOException {
        String apk = "apk/app-" + vcode + ".apk";
        write(apk, ("stand-in APK " + name + " (" + vcode + ")").getBytes(StandardCharsets.UTF_8));
        latestVersion = map("vcode", "" + vcode, "isForced", forced ? 1 : 0, "path", url(apk), "content", content, "vname", name);
    }

    /** Offers the coupon (as after start) or withdraws it. */
    public synchronized void setCouponOffered(boolean offered) {
        couponOffered = offered;
    }

    /** The usage reports received: channel, code, duration, wordNumber and the reporting user's id. */
    public synchronized List<Map<String, String>> usageReports() {
        return new ArrayList<>(reports);
    }

    /** The coupons taken: id to the owner's user id ("" when taken signed out). */
    public synchronized Map<String, String> coupons() {
        return new HashMap<>(coupons);
    }

    /** Stores the file under files/, where it is served from. */
    private void write(String name, byte[] data) throws IOException {
        Files.createDirectories(files.resolve(name).getParent());
        Files.write(files.resolve(name), data);
    }

    private void handle(HttpExchange exchange) {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                serveFile(exchange, path.substring("/files/".length()));
                return;
            }
            Request request = new Request(exchange);
            Object reply;
            try {
                synchronized (this) {
                    reply = route(request);
                }
            } catch (Refused e) {
                if (e.plain) {
                    throw e;
                }
                reply = map("code", e.code, "message", e.getMessage());
            }
            send(exchange, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (Refused e) {
            sendText(exchange, e.code, e.getMessage());
        } catch (Exception e) {
            sendText(exchange, 500, String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    private Object route(Request r) throws Exception {
        switch (r.path) {
            case "/v1/user/loginCode":
                check(r.get("mobile").matches("1[3-9]\\d{9}"), 400, "手机号格式不正确");
                smsCodes.put(r.get("mobile"), String.format("%04d", random.nextInt(10000)));
                return ok(null);
            case "/v1/user/loginNoState": return signIn(newUser(null, null, null), null);
            case "/v1/user/login": return login(r);
            case "/v1/user/homepage": return ok(profile(signedIn(r)));
            case "/v1/user/loginout":
                signedIn(r);
                tokens.remove(r.header("token"));
                return ok(null);
            case "/v1/user/accountCancel":
                String id = signedIn(r).id;
                users.remove(id);
                tokens.values().removeIf(id::equals);
                return ok(null);
            case "/v1/function/record":
                User user = caller(r);
                reports.add(Map.of("channel", r.get("channel"), "code", r.get("code"), "duration", r.get("duration"),
                        "wordNumber", r.get("wordNumber"), "userId", user == null ? "" : user.id));
                return ok(null);
            case "/v1/index/activeSoft": return ok(map("activeCount", ++activations));
            case "/v1/index/checkVersion": return ok(latestVersion);
            case "/v1/index/getToken":
                String token = hex(16);
                long now = System.currentTimeMillis();
                speechTokens.put(token, now / 1000 + 86400);
                return ok(map("token", token, "sysTime", now, "expireTime", 86400));
            case "/v1/vip/getCouponsConfig":
                check(r.get("position").matches("[12]"), 400, "未知的位置");
                check(couponOffered, 104, "暂无优惠券");
                return ok(map("title", "新用户专享优惠券", "amount", "" + COUPON_AMOUNT,
                        "description", "开通会员立减" + COUPON_AMOUNT + "元", "duration", "900"));
            case "/v1/vip/getCoupons":
                check(couponOffered, 104, "暂无优惠券");
                couponOffered = false;
                String couponsId = "C" + hex(8);
                coupons.put(couponsId, caller(r) == null ? "" : caller(r).id);
                return ok(map("couponsId", couponsId));
            case "/v1/vip/getVipConfig":
                // The coupon sent (a guest's), or the one the signed-in caller holds, as an order takes.
                return vipConfig(coupons.containsKey(r.get("couponsId")) || caller(r) != null && coupons.containsValue(caller(r).id));
            case "/v1/vip/activeVip": return activeVip(r);
            case "/v1/home/index": return ok(map("banner", List.of(
                    advertise("img/banner-1.png", "1", "com.xj.tool.record.ui.activity.takevip.TakeVipActivity"),
                    advertise("img/banner-2.png", "1", "com.xj.tool.record.ui.activity.txt2voice.TxtToVoiceActivity"))));
            case "/v1/column/getIdentifyScene": return ok(gson.fromJson(SCENES, List.class));
            case "/v1/translate/getLanguageList": return ok(rows(LANGUAGES, 0, "", "id", 0, "title", 1));
            case "/v1/translate/commit":
                check(!r.get("text").isEmpty(), 400, "没有要翻译的文字");
                for (String[] language : LANGUAGES) {
                    if (language[0].equals(r.get("languageId"))) {
                        return ok("[" + language[2] + "] " + r.get("text"));
                    }
                }
                throw new Refused(400, "不支持的语言", false);
            case "/v1/synthesize/getBgmList":
                List<Object> bgms = new ArrayList<>();
                for (int i = 0; i < BGM_TITLES.length; i++) {
                    String name = "bgm/" + (i + 1) + ".wav";
                    bgms.add(map("title", BGM_TITLES[i], "content", url(name), "type", i + 1,
                            "size", String.format(Locale.ROOT, "%.2f", Files.size(files.resolve(name)) / 1048576.0)));
                }
                return ok(bgms);
            case "/v1/synthesize/getVoiceList": return ok(speakers(r.get("sceneId")));
            case "/v1/synthesize/getTextList": return ok(rows(TEMPLATES, 0, r.get("classifyId"), "title", 1, "content", 2));
            case "/v1/column/getColumnList": return ok(rows(COLUMNS, 0, r.get("type"), "id", 1, "title", 2));
            case "/v1/synthesize/textToVoice":
                check(!r.get("text").trim().isEmpty(), 400, "没有要合成的文字");
                Task task = new Task();
                tasks.put(task.id, task);
                Map<String, String> fields = new HashMap<>(r.fields);
                workers.execute(() -> synthesize(task, fields));
                return ok(map("taskId", task.id, "requestId", task.requestId));
            case "/rest/v1/tts/async": return ttsResult(r);
            case "/v1/share/createUrl": return ok(url(keep(r, "share")));
            case "/v1/share/export": return export(r);
            default: throw new Refused(404, "no such endpoint: " + r.path, true);
        }
    }

    // ---- users

    private Object login(Request r) {
        User user = null;
        String token = null;
        switch (r.get("loginChannel")) {
            case "0":
                user = users.get(r.get("userId"));
                token = r.get("token");
                check(user != null && user.id.equals(tokens.get(token)), 401, "登录已失效");
                break;
            case "1":
                String mobile = r.get("mobile");
                check(r.get("validateCode").equals(smsCodes.get(mobile)), 401, "验证码错误");
                smsCodes.remove(mobile);
                for (User u : users.values()) {
                    user = mobile.equals(u.mobile) ? u : user;
                }
                user = user != null ? user : newUser(mobile, null, mobile.substring(0, 3) + "****" + mobile.substring(7));
                break;
            case "2":
                String accessCode = r.get("accessCode");
                check(!accessCode.isEmpty(), 401, "一键登录失败");
                for (User u : users.values()) {
                    user = accessCode.equals(u.accessCode) ? u : user;
                }
                user = user != null ? user : newUser(null, accessCode, null);
                break;
            default:
                throw new Refused(400, "未知的登录方式", false);
        }
        // A coupon taken as a guest goes with the user who signs in with it.
        User owner = users.get(coupons.get(r.get("couponsId")));
        if (coupons.containsKey(r.get("couponsId")) && (owner == null || owner.mobile == null && owner.accessCode == null)) {
            coupons.put(r.get("couponsId"), user.id);
        }
        return signIn(user, token);
    }

    private User newUser(String mobile, String accessCode, String nickname) {
        User user = new User();
        user.id = "" + nextUserId++;
        user.mobile = mobile;
        user.accessCode = accessCode;
        user.nickname = nickname != null ? nickname : (accessCode == null ? "游客" : "用户") + user.id;
        users.put(user.id, user);
        return user;
    }

    /** The login reply for the user, signed in with the given token or a new one. */
    private Object signIn(User user, String token) {
        if (token == null) {
            token = hex(16);
            tokens.put(token, user.id);
        }
        Map<String, Object> data = profile(user);
        data.put("loginToken", token);
        data.put("id", user.id);
        return ok(data);
    }

    private Map<String, Object> profile(User user) {
        boolean vip = user.vipExpire > System.currentTimeMillis();
        return map("headImage", url("img/avatar.png"), "nickname", user.nickname, "isVip", vip ? "1" : "0",
                "expireTime", "" + (vip ? user.vipExpire : 0));
    }

    /** The user whose token (and user id, when sent) RetrofitClient attaches as headers, or null. */
    private User caller(Request r) {
        User user = users.get(tokens.get(r.header("token")));
        String userId = r.header("userId");
        return user == null || userId != null && !userId.equals(user.id) ? null : user;
    }

    private User signedIn(Request r) {
        User user = caller(r);
        check(user != null, 401, "未登录");
        return user;
    }

    // ---- VIP

    private Object vipConfig(boolean discount) {
        List<Object> plans = new ArrayList<>();
        for (String[] plan : PLANS) {
            plans.add(map("id", plan[0], "title", plan[1], "unitPrice", plan[2], "amount", plan[3],
                    "actualAmount", discount ? price(plan[4], COUPON_AMOUNT) : plan[4],
                    "couponsAmount", discount ? "" + COUPON_AMOUNT : null));
        }
        return ok(map("configList", plans, "advertise", List.of(advertise("img/vip-1.png", "0", ""))));
    }

    /** Makes the payment request of an order (the user's coupon off when asked); nobody becomes VIP here. */
    private Object activeVip(Request r) throws Exception {
        User user = signedIn(r);
        String[] plan = null;
        for (String[] p : PLANS) {
            plan = p[0].equals(r.get("vipId")) ? p : plan;
        }
        check(plan != null && r.get("type").matches("[12]"), 400, "参数错误");
        // A coupon is not used up by an order: only a payment, which never comes here, would do that.
        int discount = r.get("isUseCoupons").equals("1") && coupons.containsValue(user.id) ? COUPON_AMOUNT : 0;
        // Both orders are signed as their services expect, with this merchant's key (MD5).
        String orderNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (1000 + random.nextInt(9000));
        boolean alipay = r.get("type").equals("1");
        Map<String, Object> order = new TreeMap<>(alipay
                ? map("app_id", ALIPAY_APP_ID, "charset", "utf-8", "method", "alipay.trade.app.pay", "sign_type", "MD5",
                        "version", "1.0", "timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()),
                        "biz_content", gson.toJson(map("out_trade_no", orderNo, "total_amount", price(plan[4], discount),
                                "subject", plan[1], "product_code", "QUICK_MSECURITY_PAY")))
                : map("appid", WX_APP_ID, "partnerid", WX_MERCHANT_ID, "prepayid", "wx" + orderNo + hex(4),
                        "package", "Sign=WXPay", "noncestr", hex(16), "timestamp", "" + System.currentTimeMillis() / 1000));
        String signed = join(order, false) + "&key=" + merchantKey;
        order.put("sign", HexFormat.of().withUpperCase()
                .formatHex(MessageDigest.getInstance("MD5").digest(signed.getBytes(StandardCharsets.UTF_8))));
        return ok(alipay ? join(order, true) : order);
    }

    private static String price(String price, int discount) {
        String amount = String.format(Locale.ROOT, "%.2f", Math.max(0.01, Double.parseDouble(price) - discount));
        return amount.replaceAll("\\.?0+$", "");
    }

    // ---- lists

    private Map<String, Object> advertise(String image, String type, String refVal) {
        return map("path", url(image), "refVal", refVal, "type", type);
    }

    /** The rows whose key column equals the key (all rows for an empty key), as two named columns. */
    private static List<Object> rows(String[][] table, int keyColumn, String key, String name1, int column1, String name2, int column2) {
        List<Object> result = new ArrayList<>();
        for (String[] row : table) {
            if (key.isEmpty() || row[keyColumn].equals(key)) {
                result.add(map(name1, row[column1], name2, row[column2]));
            }
        }
        return result;
    }

    /** The speakers of a column, each with a sample spoken in its own voice (made on first ask). */
    private List<Object> speakers(String column) throws Exception {
        List<Object> result = new ArrayList<>();
        for (String[] s : SPEAKERS) {
            if (column.isEmpty() || ("," + s[5] + ",").contains("," + column + ",")) {
                Path sample = files.resolve("speaker/" + s[0] + ".wav");
                if (!Files.exists(sample)) {
                    write("speaker/" + s[0] + ".wav", Media.wav(Media.speak("你好，我是" + s[1] + "，欢迎使用文字转语音。", s[3],
                            Integer.parseInt(s[4]), 175, 100, store)));
                }
                result.add(map("code", s[0], "title", s[1], "type", s[2], "path", url("speaker/" + s[0] + ".wav")));
            }
        }
        return result;
    }

    // ---- speech synthesis

    /**
     * Speaks each sentence with espeak-ng in the chosen voice, speed and volume, `delay` seconds in
     * and followed by `bgmDuration` seconds, with the chosen background music under it all.
     */
    private void synthesize(Task task, Map<String, String> f) {
        try {
            String[] speaker = SPEAKERS[0];
            for (String[] s : SPEAKERS) {
                speaker = s[0].equals(f.get("voiceCode")) ? s : speaker;
            }
            int speed = Math.max(80, Math.min(450, 80 + 19 * number(f.get("speechRate"), 5)));
            int amplitude = Math.max(0, Math.min(200, 10 * number(f.get("volume"), 10)));
            int start = number(f.get("delay"), 0) * Media.RATE;
            int offset = start;
            List<short[]> parts = new ArrayList<>();
            List<Map<String, Object>> sentences = new ArrayList<>();
            for (String sentence : f.get("text").split("(?<=[。！？!?；;\\n])")) {
                if (!sentence.trim().isEmpty()) {
                    short[] pcm = Media.speak(sentence.trim(), speaker[3], Integer.parseInt(speaker[4]), speed, amplitude, store);
                    sentences.add(map("text", sentence.trim(), "begin_time", offset * 1000L / Media.RATE,
                            "end_time", (offset + pcm.length) * 1000L / Media.RATE));
                    parts.add(pcm);
                    offset += pcm.length;
                }
            }
            short[] out = new short[offset + number(f.get("bgmDuration"), 0) * Media.RATE];
            for (short[] part : parts) {
                System.arraycopy(part, 0, out, start, part.length);
                start += part.length;
            }
            String bgm = f.getOrDefault("bgm", "");
            if (bgm.startsWith(url("bgm/"))) {
                short[] music = Media.samples(Files.readAllBytes(files.resolve(bgm.substring(url("").length()))));
                double gain = number(f.get("bgmVolume"), 5) / 20.0;
                for (int i = 0; i < out.length && music.length > 0; i++) {
                    out[i] = (short) Math.max(-32768, Math.min(32767, out[i] + music[i % music.length] * gain));
                }
            }
            write("tts/" + task.id + ".wav", Media.wav(out));
            task.sentences = sentences;
            task.audio = url("tts/" + task.id + ".wav");
        } catch (Exception e) {
            task.error = String.valueOf(e);
        }
    }

    /** The speech service's task status; failures are plain text, on which the app's poller stops. */
    private Object ttsResult(Request r) {
        Long expiry = speechTokens.get(r.get("token"));
        if (expiry == null || expiry < System.currentTimeMillis() / 1000) {
            throw new Refused(403, "invalid or expired token", true);
        }
        Task task = tasks.get(r.get("task_id"));
        if (task == null || !task.requestId.equals(r.get("request_id"))) {
            throw new Refused(404, "no such task", true);
        }
        if (task.error != null) {
            throw new Refused(500, "synthesis failed: " + task.error, true);
        }
        String audio = task.audio;
        return map("status", 200, "error_code", 20000000, "error_message", audio == null ? "RUNNING" : "SUCCESS",
                "request_id", task.requestId, "data", map("task_id", task.id,
                        "audio_address", audio == null ? "" : audio, "sentences", task.sentences));
    }

    // ---- files

    /** Converts the uploaded text file to Word (type 1) or PDF (type 2) and returns its URL. */
    private Object export(Request r) throws IOException {
        Request.Upload upload = r.files.get("file");
        check(upload != null && r.get("type").matches("[12]"), 400, "参数错误");
        String text = new String(upload.data, StandardCharsets.UTF_8).replace("\uFEFF", "");
        boolean word = r.get("type").equals("1");
        String name = "share/" + hex(8) + "/" + upload.fileName.replaceAll("\\.[^.]*$", "") + (word ? ".docx" : ".pdf");
        write(name, word ? Media.docx(text) : Media.pdf(text));
        return ok(url(name));
    }

    /** Keeps the uploaded file under files/<dir>/<random>/ and returns its name there. */
    private String keep(Request r, String dir) throws IOException {
        Request.Upload upload = r.files.get("file");
        check(upload != null, 400, "没有文件");
        String name = dir + "/" + hex(8) + "/" + Path.of(upload.fileName).getFileName();
        write(name, upload.data);
        return name;
    }

    private void serveFile(HttpExchange exchange, String name) throws IOException {
        Path file = files.resolve(name).normalize();
        if (!file.startsWith(files) || !Files.isRegularFile(file)) {
            sendText(exchange, 404, "no such file");
            return;
        }
        String type = Files.probeContentType(file);
        send(exchange, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file));
    }

    /** The URL this server serves a stored file at, the name's parts URL-encoded. */
    private String url(String name) {
        StringBuilder url = new StringBuilder(baseUrl()).append("/files");
        for (String part : name.split("/", -1)) {
            url.append('/').append(URLEncoder.encode(part, StandardCharsets.UTF_8).replace("+", "%20"));
        }
        return url.toString();
    }

    private static void sendText(HttpExchange exchange, int status, String text) {
        try {
            send(exchange, status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
            // The client has gone.
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- small helpers

    private static void check(boolean condition, int code, String message) {
        if (!condition) {
            throw new Refused(code, message, false);
        }
    }

    private static Map<String, Object> ok(Object data) {
        return map("code", 200, "message", "success", "data", data);
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** "k=v&k=v" in the map's order, the values URL-encoded when asked. */
    private static String join(Map<String, Object> map, boolean encode) {
        StringBuilder s = new StringBuilder();
        map.forEach((key, value) -> s.append(s.length() > 0 ? "&" : "").append(key).append('=')
                .append(encode ? URLEncoder.encode("" + value, StandardCharsets.UTF_8) : value));
        return s.toString();
    }

    private static int number(String value, int fallback) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private String hex(int bytes) {
        byte[] data = new byte[bytes];
        random.nextBytes(data);
        return HexFormat.of().formatHex(data);
    }
}
