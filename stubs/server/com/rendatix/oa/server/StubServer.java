package com.rendatix.oa.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's server, which is not available: the JSON API the app calls, over the
 * JDK's HTTP server on 127.0.0.1. Its state starts from stubs/server/seed.json and lives in memory;
 * every answer is computed from that state and the request. Verification codes have no SMS gateway:
 * they are printed on the console. Files under stubs/server/files are served as they are (GET
 * files/NAME), uploads from a temporary folder (GET uploads/NAME), and any other GET of a page path
 * (Constants.APPWEB_URL's pages) gets a plain page naming that path and the user of its token.
 *
 * This class holds the account endpoints and what every area's endpoints share: Form (fields and
 * uploaded files of a POST, multipart or not, or of a GET's query), caller and tokenError, Answer
 * (with page for paging), store for uploads and Seed.section. Each area's endpoints sit
 * in a class of their own beside it, made by one field line below that registers them.
 *
 * Run alone: main(port), port 0 taking any free port.
 */
public class StubServer {
    /** The server's answer to an unknown or expired token. */
    public static final int STATUS_TOKEN_ERROR = 40010;
    static final int STATUS_FAIL = 1;
    static final int TYPE_REGIST = 1;
    static final int TYPE_FIND_PASSWORD = 3;
    /** The page size of a paged call that sends none. */
    static final int PAGE_SIZE = 15;

    private static final File DIR = new File("stubs/server");
    static final Gson gson = new GsonBuilder().serializeNulls().create();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    private final Map<String, Handler> handlers = new HashMap<>();
    /** token to the session it opened */
    private final Map<String, Session> sessions = new HashMap<>();
    /** "type:phone" to the code last sent */
    private final Map<String, Code> codes = new HashMap<>();
    private final File uploads = Files.createTempDirectory("oa-uploads").toFile();
    private int uploadCount;

    public final Seed seed = Seed.read(new File(DIR, "seed.json"));
    // The areas' endpoints, one line each: the class registers them and reads its seed section.
    public final OrgHandlers org = new OrgHandlers(this);
    public final MessageHandlers messages = new MessageHandlers(this);
    public final QueryHandlers queries = new QueryHandlers(this);
    public final AdviceHandlers advice = new AdviceHandlers(this);
    public final MeHandlers me = new MeHandlers(this);
    public final WorkHandlers work = new WorkHandlers(this);
    public final LifeHandlers life = new LifeHandlers(this);

    public static class Seed {
        public long tokenLifetimeMinutes;
        public long codeLifetimeMinutes;
        public List<UserRecord> users;
        public List<Map<String, String>> sysConfig;
        public Version version;
        private transient JsonObject json;

        static Seed read(File file) throws IOException {
            try (Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
                JsonObject json = gson.fromJson(reader, JsonObject.class);
                Seed seed = gson.fromJson(json, Seed.class);
                seed.json = json;
                return seed;
            }
        }

        /** The top-level section of seed.json under that name (an area's own), read into its class. */
        public <T> T section(String name, Class<T> type) {
            return gson.fromJson(json.get(name), type);
        }
    }

    public static class UserRecord {
        public String tel, password, gesture, userName, nickName, sex, compName, deptName, jobName, address,
                userNo, smallTel, smallTelOpen, signature, picUrl, imNo, rights;
        public int registerStatus, hasGesture;
    }

    public static class Version {
        public int phoneType, versionCode, ifForce;
        public String versionNo, versionName, versionMark, file;
    }

    static class Session {
        final UserRecord user;
        long expires;

        Session(UserRecord user, long expires) {
            this.user = user;
            this.expires = expires;
        }
    }

    static class Code {
        final String value;
        final long expires;

        Code(String value, long expires) {
            this.value = value;
            this.expires = expires;
        }
    }

    /** What a handler sends back: the envelope's fields. */
    static class Answer {
        int statusCode;
        String message;
        Object extData;
        List<String> rightButtons;
        Map<String, Object> dataInfo = new LinkedHashMap<>();

        Answer(int statusCode, String message) {
            this.statusCode = statusCode;
            this.message = message;
            dataInfo.put("listData", new ArrayList<>());
        }

        Answer single(Object data) {
            dataInfo.put("singleData", data);
            return this;
        }

        Answer list(List<?> data) {
            dataInfo.put("listData", data);
            return this;
        }

        Answer ext(Object data) {
            extData = data;
            return this;
        }

        /** One page of all, by the form's currentPageIndex and pageSize. */
        Answer page(List<?> all, Map<String, List<String>> form) {
            return page(all, form, "currentPageIndex");
        }

        Answer page(List<?> all, Map<String, List<String>> form, String pageField) {
            return page(all, form, pageField, 1);
        }

        /**
         * One page of all, the page (counted from first, 1 unless the call pages from index 0;
         * default first) read from the form under pageField, the size from pageSize (default 15).
         * pageInfo echoes the page; totalPage = ceil(total / size); a page past the end is empty.
         */
        Answer page(List<?> all, Map<String, List<String>> form, String pageField, int first) {
            int page = number(form, pageField, first), size = number(form, "pageSize", PAGE_SIZE);
            int from = Math.min(all.size(), Math.max(0, (page - first) * size));
            list(new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("currentPageIndex", page);
            info.put("totalPage", (all.size() + size - 1) / size);
            info.put("totalRecord", all.size());
            dataInfo.put("pageInfo", info);
            return this;
        }
    }

    /** A file part of a multipart request: the file name the client gave and the bytes. */
    static class Upload {
        final String fileName;
        final byte[] bytes;

        Upload(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    /**
     * A request's fields, by name, each in the order sent: a POST's form or multipart text parts, or
     * a GET's query. The files of a multipart request are apart, by part name.
     */
    static class Form extends HashMap<String, List<String>> {
        final Map<String, List<Upload>> files = new HashMap<>();

        /** The field's first value, or null when it was left out. */
        String field(String name) {
            return StubServer.field(this, name);
        }

        int number(String name, int absent) {
            return StubServer.number(this, name, absent);
        }

        /** The files sent under that part name, none when there are none. */
        List<Upload> files(String name) {
            return files.getOrDefault(name, new ArrayList<>());
        }
    }

    interface Handler {
        Answer handle(Form form) throws IOException;
    }

    public StubServer(int port) throws IOException {
        uploads.deleteOnExit();
        handlers.put("common/login.json", this::login);
        handlers.put("common/getVerificationCode.json", this::getVerificationCode);
        handlers.put("common/register.json", form -> setPassword(form, TYPE_REGIST));
        handlers.put("common/forgetPassWord.json", form -> setPassword(form, TYPE_FIND_PASSWORD));
        handlers.put("common/checkGesturePwd.json", this::checkGesturePwd);
        handlers.put("common/setPatternLock.json", this::setPatternLock);
        handlers.put("common/getVersionInfo.json", this::getVersionInfo);
        handlers.put("common/getSysConfig.json", this::getSysConfig);
        handlers.put("common/getPersonalInfo.json", this::getPersonalInfo);
        handlers.put("common/getUserInfo.json", this::getUserInfo);
        handlers.put("common/getImNo.json", this::getImNo);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stand-in server on " + server.url());
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Registers an endpoint: path as the client names it, without a leading slash. */
    void handle(String path, Handler handler) {
        handlers.put(path, handler);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = URLDecoder.decode(exchange.getRequestURI().getRawPath(), "UTF-8").substring(1).trim();
        boolean get = "GET".equals(exchange.getRequestMethod());
        String query = exchange.getRequestURI().getRawQuery();
        byte[] body;
        String type = "application/json; charset=utf-8";
        int status = 200;
        Handler handler = handlers.get(path);
        File file = path.contains("..") ? null : path.startsWith("files/") ? new File(DIR, path)
                : path.startsWith("uploads/") ? new File(uploads, path.substring("uploads/".length())) : null;
        if (handler != null) {
            Form form = get ? parseForm(query == null ? "" : query)
                    : parseBody(exchange.getRequestHeaders().getFirst("Content-Type"), exchange.getRequestBody().readAllBytes());
            Answer answer;
            synchronized (this) {
                answer = handler.handle(form);
            }
            body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        } else if (file != null && file.isFile()) {
            body = Files.readAllBytes(file.toPath());
            type = path.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream";
        } else if (get && (path.endsWith(".html") || !path.substring(path.lastIndexOf('/') + 1).contains("."))) {
            body = page(path, parseForm(query == null ? "" : query)).getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        } else {
            status = 404;
            body = "not found".getBytes(StandardCharsets.UTF_8);
            type = "text/plain";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        // no kept-alive connections: a client never reuses one the server has meanwhile closed
        exchange.getResponseHeaders().set("Connection", "close");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A plain page for one of the app's web addresses: the page's path and the user of its token. */
    private synchronized String page(String path, Map<String, List<String>> query) {
        UserRecord user = caller(query);
        String title = escape(path);
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + (user == null ? "未登录" : escape(user.userName) + "（" + user.tel + "）") + "</p></body></html>";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * A POST body: multipart/form-data (every part has a multipart Content-Type, so
     * parts are told apart only by their filename) or else form-urlencoded.
     */
    static Form parseBody(String contentType, byte[] body) throws IOException {
        if (contentType == null || !contentType.startsWith("multipart/")) {
            return parseForm(new String(body, StandardCharsets.UTF_8));
        }
        Form form = new Form();
        byte[] delimiter = ("\r\n--" + contentType.replaceFirst(".*boundary=\"?([^\";]+).*", "$1"))
                .getBytes(StandardCharsets.ISO_8859_1);
        // the first delimiter opens the body without a line break before it
        int at = indexOf(body, Arrays.copyOfRange(delimiter, 2, delimiter.length), 0) + delimiter.length - 2;
        while (at >= delimiter.length - 2 && at + 2 <= body.length && body[at] != '-') {
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), at);
            String headers = new String(body, at + 2, headersEnd - at - 2, StandardCharsets.UTF_8);
            int end = indexOf(body, delimiter, headersEnd + 4);
            byte[] content = Arrays.copyOfRange(body, headersEnd + 4, end);
            String name = quoted(headers, "name"), fileName = quoted(headers, "filename");
            if (fileName != null) {
                form.files.computeIfAbsent(name, k -> new ArrayList<>()).add(new Upload(fileName, content));
            } else {
                form.computeIfAbsent(name, k -> new ArrayList<>()).add(new String(content, StandardCharsets.UTF_8));
            }
            at = end + delimiter.length;
        }
        return form;
    }

    /** The quoted parameter of a part's headers, such as name="picUrls", or null. */
    private static String quoted(String headers, String parameter) {
        Matcher matcher = Pattern.compile("\\b" + parameter + "=\"([^\"]*)\"").matcher(headers);
        return matcher.find() ? matcher.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        for (int i = from; i <= data.length - part.length; i++) {
            int j = 0;
            while (j < part.length && data[i + j] == part[j]) j++;
            if (j == part.length) return i;
        }
        return -1;
    }

    /**
     * Keeps an uploaded file in the server's temporary folder and gives its path relative to the
     * server's URL, as the client takes it (it prefixes BASE_URL); GET serves it there.
     */
    String store(Upload upload) throws IOException {
        File file = new File(uploads, ++uploadCount + "_" + upload.fileName.replaceAll("[^\\w.-]", ""));
        Files.write(file.toPath(), upload.bytes);
        file.deleteOnExit();
        return "uploads/" + file.getName();
    }

    static Form parseForm(String body) throws IOException {
        Form form = new Form();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            form.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }
        return form;
    }

    static String field(Map<String, List<String>> form, String name) {
        List<String> values = form.get(name);
        return values == null ? null : values.get(0);
    }

    /** The field as a whole number, or absent when it was left out or sent empty. */
    static int number(Map<String, List<String>> form, String name, int absent) {
        String value = field(form, name);
        return value == null || value.isEmpty() ? absent : Integer.parseInt(value);
    }

    private UserRecord userByTel(String tel) {
        for (UserRecord user : seed.users) {
            if (user.tel.equals(tel)) return user;
        }
        return null;
    }

    /** The logged-in user of the form's token, or null when the token is unknown or expired. */
    UserRecord caller(Map<String, List<String>> form) {
        Session session = sessions.get(field(form, "token"));
        if (session == null || session.expires < System.currentTimeMillis()) {
            return null;
        }
        return session.user;
    }

    static Answer tokenError() {
        return new Answer(STATUS_TOKEN_ERROR, "登录已过期，请重新登录");
    }

    /** Ends every session of the user at once, as if its token had run out. */
    public synchronized void expireSessions(String tel) {
        for (Session session : sessions.values()) {
            if (session.user.tel.equals(tel)) session.expires = 0;
        }
    }

    /** The code last sent to the phone for that purpose, as the SMS would show it. */
    public synchronized String lastCode(String phone, int type) {
        Code code = codes.get(type + ":" + phone);
        return code == null ? null : code.value;
    }

    public synchronized UserRecord user(String tel) {
        return userByTel(tel);
    }

    private Map<String, Object> profile(UserRecord user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("tel", user.tel);
        data.put("userName", user.userName);
        data.put("nickName", user.nickName);
        data.put("picUrl", user.picUrl);
        data.put("sex", user.sex);
        data.put("deptName", user.deptName);
        data.put("compName", user.compName);
        data.put("jobName", user.jobName);
        data.put("address", user.address);
        data.put("userNo", user.userNo);
        data.put("smallTel", user.smallTel);
        data.put("smallTelOpen", user.smallTelOpen);
        data.put("signature", user.signature);
        data.put("rightButtonsAndroid", user.rights);
        return data;
    }

    private Answer login(Map<String, List<String>> form) {
        UserRecord user = userByTel(field(form, "account"));
        if (user == null || !user.password.equals(field(form, "password"))) {
            return new Answer(STATUS_FAIL, "账号或密码错误");
        }
        // one session per user: a new login ends the old token
        sessions.values().removeIf(session -> session.user == user);
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, new Session(user, System.currentTimeMillis() + seed.tokenLifetimeMinutes * 60_000));
        Map<String, Object> data = profile(user);
        data.put("token", token);
        data.put("registerStatus", user.registerStatus);
        data.put("hasGesture", user.hasGesture);
        data.put("imNo", user.imNo);
        return new Answer(0, "登录成功").single(data);
    }

    private Answer getVerificationCode(Map<String, List<String>> form) {
        String phone = field(form, "mobilePhone");
        int type = Integer.parseInt(field(form, "type"));
        if (phone == null || !phone.matches("\\d{11}")) {
            return new Answer(STATUS_FAIL, "手机号码格式不正确");
        }
        if (type == TYPE_REGIST && userByTel(phone) != null) {
            return new Answer(STATUS_FAIL, "该手机号已注册");
        }
        if (type == TYPE_FIND_PASSWORD && userByTel(phone) == null) {
            return new Answer(STATUS_FAIL, "该手机号未注册");
        }
        String value = String.format("%06d", random.nextInt(1_000_000));
        codes.put(type + ":" + phone, new Code(value, System.currentTimeMillis() + seed.codeLifetimeMinutes * 60_000));
        System.out.println("verification code for " + phone + " (type " + type + "): " + value);
        return new Answer(0, "验证码已发送");
    }

    /** register (type 1) creates the user, forgetPassWord (type 3) changes its password; both spend the code. */
    private Answer setPassword(Map<String, List<String>> form, int type) {
        String phone = field(form, "mobilePhone");
        String password = field(form, "password");
        Code code = codes.get(type + ":" + phone);
        if (code == null || !code.value.equals(field(form, "verificationCode"))) {
            return new Answer(STATUS_FAIL, "验证码错误");
        }
        if (code.expires < System.currentTimeMillis()) {
            return new Answer(STATUS_FAIL, "验证码已过期，请重新获取");
        }
        if (password == null || password.isEmpty()) {
            return new Answer(STATUS_FAIL, "密码不能为空");
        }
        UserRecord user = userByTel(phone);
        if (type == TYPE_REGIST) {
            if (user != null) {
                return new Answer(STATUS_FAIL, "该手机号已注册");
            }
            user = new UserRecord();
            user.tel = phone;
            user.userName = phone;
            user.nickName = "";
            user.picUrl = "";
            user.imNo = "";
            user.rights = "";
            user.sex = user.signature = user.address = user.compName = user.deptName = user.jobName = "";
            user.userNo = user.smallTel = "";
            user.smallTelOpen = "0";
            seed.users.add(user);
        } else if (user == null) {
            return new Answer(STATUS_FAIL, "该手机号未注册");
        }
        user.password = password;
        codes.remove(type + ":" + phone);
        return new Answer(0, type == TYPE_REGIST ? "注册成功" : "密码已重置，请登录");
    }

    private Answer checkGesturePwd(Map<String, List<String>> form) {
        UserRecord user = caller(form);
        if (user == null) return tokenError();
        if (user.gesture == null || !user.gesture.equals(field(form, "gesturePwd"))) {
            return new Answer(STATUS_FAIL, "手势密码错误");
        }
        Answer answer = new Answer(0, "验证成功");
        if ("1".equals(field(form, "needRights"))) {
            answer.rightButtons = user.rights.isEmpty() ? new ArrayList<>() : Arrays.asList(user.rights.split(","));
        }
        return answer;
    }

    private Answer setPatternLock(Map<String, List<String>> form) {
        UserRecord user = caller(form);
        if (user == null) return tokenError();
        if (!user.password.equals(field(form, "loginPwd"))) {
            return new Answer(STATUS_FAIL, "登录密码错误");
        }
        String gesture = field(form, "lockPwd");
        if (gesture == null || gesture.isEmpty()) {
            return new Answer(STATUS_FAIL, "手势密码不能为空");
        }
        user.gesture = gesture;
        user.hasGesture = 1;
        return new Answer(0, "手势密码修改成功");
    }

    private Answer getVersionInfo(Map<String, List<String>> form) {
        Version version = seed.version;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("phoneType", version.phoneType);
        data.put("versionCode", version.versionCode);
        data.put("versionNo", version.versionNo);
        data.put("versionName", version.versionName);
        data.put("versionMark", version.versionMark);
        data.put("url", url() + "files/" + version.file);
        data.put("ifForce", version.ifForce);
        return new Answer(0, "").single(data);
    }

    /** The entries named by the repeated "keys" field, or all of them when none is named. */
    private Answer getSysConfig(Map<String, List<String>> form) {
        List<String> keys = form.get("keys");
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> entry : seed.sysConfig) {
            if (keys == null || keys.contains(entry.get("PROFILE_NO"))) {
                Map<String, String> copy = new LinkedHashMap<>(entry);
                copy.put("PROFILE_VALUE", entry.get("PROFILE_VALUE").replace("{base}", url()));
                list.add(copy);
            }
        }
        return new Answer(0, "").list(list);
    }

    private Answer getPersonalInfo(Map<String, List<String>> form) {
        UserRecord user = caller(form);
        if (user == null) return tokenError();
        return new Answer(0, "").single(profile(user));
    }

    private Answer getUserInfo(Map<String, List<String>> form) {
        if (caller(form) == null) return tokenError();
        UserRecord user = userByTel(field(form, "account"));
        if (user == null) {
            // a roster employee who is no app user: the directory's profile
            Map<String, Object> employee = messages.rosterProfile(field(form, "account"));
            return employee == null ? new Answer(STATUS_FAIL, "用户不存在") : new Answer(0, "").single(employee);
        }
        return new Answer(0, "").single(profile(user));
    }

    /** The IM account is the phone number; it is assigned on the first request. */
    private Answer getImNo(Map<String, List<String>> form) {
        UserRecord user = caller(form);
        if (user == null) return tokenError();
        if (user.imNo == null || user.imNo.isEmpty()) {
            user.imNo = user.tel;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("imNo", user.imNo);
        return new Answer(0, "").single(data);
    }
}
