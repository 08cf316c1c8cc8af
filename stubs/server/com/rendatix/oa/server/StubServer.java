package com.rendatix.oa.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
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

/**
 * Stand-in for the app's server, which is not available: the JSON API the account screens call,
 * over the JDK's HTTP server on 127.0.0.1. Its state starts from stubs/server/seed.json and lives
 * in memory; every answer is computed from that state and the request. Verification codes have no
 * SMS gateway: they are printed on the console. Files under stubs/server/files are served as they
 * are (GET files/NAME).
 *
 * Run alone: main(port), port 0 taking any free port.
 */
public class StubServer {
    /** The server's answer to an unknown or expired token. */
    public static final int STATUS_TOKEN_ERROR = 40010;
    static final int STATUS_FAIL = 1;
    static final int TYPE_REGIST = 1;
    static final int TYPE_FIND_PASSWORD = 3;

    private static final File DIR = new File("stubs/server");
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    public final Seed seed;
    /** token to the session it opened */
    private final Map<String, Session> sessions = new HashMap<>();
    /** "type:phone" to the code last sent */
    private final Map<String, Code> codes = new HashMap<>();

    public static class Seed {
        public long tokenLifetimeMinutes;
        public long codeLifetimeMinutes;
        public List<UserRecord> users;
        public List<Map<String, String>> sysConfig;
        public Version version;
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
    }

    interface Handler {
        Answer handle(Map<String, List<String>> form);
    }

    private final Map<String, Handler> handlers = new HashMap<>();

    public StubServer(int port) throws IOException {
        try (Reader reader = new InputStreamReader(Files.newInputStream(new File(DIR, "seed.json").toPath()),
                StandardCharsets.UTF_8)) {
            seed = gson.fromJson(reader, Seed.class);
        }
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

    private void serve(HttpExchange exchange) throws IOException {
        String path = URLDecoder.decode(exchange.getRequestURI().getRawPath(), "UTF-8").substring(1).trim();
        byte[] body;
        String type = "application/json; charset=utf-8";
        int status = 200;
        Handler handler = handlers.get(path);
        File file = new File(DIR, path);
        if (handler != null && "POST".equals(exchange.getRequestMethod())) {
            Map<String, List<String>> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            Answer answer;
            synchronized (this) {
                answer = handler.handle(form);
            }
            body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        } else if (path.startsWith("files/") && !path.contains("..") && file.isFile()) {
            body = Files.readAllBytes(file.toPath());
            type = path.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream";
        } else {
            status = 404;
            body = "not found".getBytes(StandardCharsets.UTF_8);
            type = "text/plain";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, List<String>> parseForm(String body) throws IOException {
        Map<String, List<String>> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            form.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }
        return form;
    }

    private static String field(Map<String, List<String>> form, String name) {
        List<String> values = form.get(name);
        return values == null ? null : values.get(0);
    }

    private UserRecord userByTel(String tel) {
        for (UserRecord user : seed.users) {
            if (user.tel.equals(tel)) return user;
        }
        return null;
    }

    /** The logged-in user of the form's token, or null when the token is unknown or expired. */
    private UserRecord caller(Map<String, List<String>> form) {
        Session session = sessions.get(field(form, "token"));
        if (session == null || session.expires < System.currentTimeMillis()) {
            return null;
        }
        return session.user;
    }

    private static Answer tokenError() {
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
            return new Answer(STATUS_FAIL, "用户不存在");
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
