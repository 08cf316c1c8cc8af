package com.rendatix.oa.server;

import com.rendatix.oa.server.OrgHandlers.Department;
import com.rendatix.oa.server.OrgHandlers.Employee;
import com.rendatix.oa.server.StubServer.Answer;
import com.rendatix.oa.server.StubServer.Form;
import com.rendatix.oa.server.StubServer.Upload;
import com.rendatix.oa.server.StubServer.UserRecord;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in server (stubs/): the me tab's endpoints and the state they keep, read from
 * seed.json's "me" section. setPersonalInfo (name, sex, signature, address, the salary-query
 * password; multipart: the avatar, served back under uploads/), certification (type 0: an employee
 * of the organisation's roster, with the OA password where the employee has one; type 98: a
 * re-certification with the OA password), authenticate (type 99, "other"), the six notice switches
 * of each user (getNoticeSwitch, updateNoticeSwitch) and the about-us team (aboutUs). It adds its
 * system configuration entries (ABOUT_RENDATIX, APP_USER_GUIDE) to the server's.
 */
public class MeHandlers {
    /** certification: the OA password is needed (the client shows its field and sends again) */
    static final int STATUS_OA_PASSWORD = -2;
    /** certification type 0 of a user the server has marked for re-certification (extData 98) */
    static final int STATUS_RECERTIFY = -99999;
    static final int EMPLOYEE = 1, RECERTIFY = 98, OTHER = 99;

    public static class Data {
        /** roster userNo to the employee's OA password; employees without one certify without it */
        public Map<String, String> oaPasswords;
        /** the rights of a newly certified employee */
        public String employeeRights;
        /** the names of notice types 1, 2, ... */
        public List<String> noticeTypes;
        /** the about-us team, by roster userNo */
        public List<String> aboutUs;
        public List<Map<String, String>> sysConfig;
    }

    private final StubServer server;
    public final Data data;
    /** phone of the user to the closed flags (1 closed) of notice types 1, 2, ...; all open at first */
    public final Map<String, int[]> noticeClosed = new HashMap<>();

    MeHandlers(StubServer server) {
        this.server = server;
        data = server.seed.section("me", Data.class);
        server.seed.sysConfig.addAll(data.sysConfig);
        server.handle("common/setPersonalInfo.json", this::setPersonalInfo);
        server.handle("common/certification.json", this::certification);
        server.handle("common/authenticate.json", this::authenticate);
        server.handle("common/getNoticeSwitch.json", this::getNoticeSwitch);
        server.handle("common/updateNoticeSwitch.json", this::updateNoticeSwitch);
        server.handle("common/aboutUs.json", this::aboutUs);
    }

    /** Changes only the fields sent; a multipart request carries the avatar instead. */
    private Answer setPersonalInfo(Form form) throws IOException {
        UserRecord user = server.caller(form);
        if (user == null) return StubServer.tokenError();
        List<Upload> head = form.files("headFile");
        if (!head.isEmpty()) {
            user.picUrl = server.store(head.get(0));
            return new Answer(0, "头像已更新").ext(user.picUrl);
        }
        String wagePwd = form.field("wagePwd");
        if (wagePwd != null) {
            String old = server.queries.records(user.userNo).wagePwd;
            if (old == null || !old.equals(form.field("wagePwdOld"))) {
                return new Answer(StubServer.STATUS_FAIL, "原密码错误");
            }
            if (wagePwd.length() != 6) {
                return new Answer(StubServer.STATUS_FAIL, "新密码必须为六位数");
            }
            server.queries.records(user.userNo).wagePwd = wagePwd;
            return new Answer(0, "密码修改成功");
        }
        // the name screen sends nickName; it is the name the profile shows
        String name = form.field("nickName");
        if (name != null) {
            user.nickName = name;
            user.userName = name;
        }
        String sex = form.field("sex");
        if (sex != null) user.sex = "0".equals(sex) ? "女" : "男";
        if (form.field("signature") != null) user.signature = form.field("signature");
        if (form.field("address") != null) user.address = form.field("address");
        return new Answer(0, "修改成功");
    }

    private Answer certification(Form form) {
        UserRecord user = server.caller(form);
        if (user == null) return StubServer.tokenError();
        String oaPassword = form.field("oaPassword");
        if (form.number("type", 0) == RECERTIFY) {
            if (user.registerStatus != RECERTIFY) {
                return new Answer(StubServer.STATUS_FAIL, "无需重新认证");
            }
            String oa = data.oaPasswords.get(user.userNo);
            if (oa == null || !oa.equals(oaPassword)) {
                return new Answer(StubServer.STATUS_FAIL, "OA密码错误");
            }
            return certified(user, "重新认证成功");
        }
        if (user.registerStatus == RECERTIFY) {
            return new Answer(STATUS_RECERTIFY, "请用OA密码重新认证").ext(RECERTIFY);
        }
        Employee employee = server.org.employee(String.valueOf(form.field("userNo")));
        String sfzNo = form.field("sfzNo"), wagePwd = form.field("wagePwd"), gesture = form.field("gesturePwd");
        if (employee == null || !employee.userName.equals(form.field("userName")) || sfzNo == null
                || sfzNo.length() != 6 || !employee.idNo.endsWith(sfzNo)) {
            return new Answer(StubServer.STATUS_FAIL, "工号、姓名与身份证号不符");
        }
        String oa = data.oaPasswords.get(employee.userNo);
        if (oa != null && !oa.equals(oaPassword)) {
            return new Answer(STATUS_OA_PASSWORD, "请输入正确的OA密码");
        }
        if (wagePwd == null || wagePwd.length() != 6) {
            return new Answer(StubServer.STATUS_FAIL, "薪资查询密码必须是六位");
        }
        if (gesture != null && !gesture.isEmpty()) {
            user.gesture = gesture;
            user.hasGesture = 1;
        } else if (user.hasGesture == 0) {
            return new Answer(StubServer.STATUS_FAIL, "必须设置手势密码");
        }
        user.userNo = employee.userNo;
        user.userName = employee.userName;
        user.sex = employee.sex;
        user.jobName = employee.jobName;
        user.compName = server.org.data.compName;
        user.deptName = deptName(employee.deptId);
        server.queries.records(employee.userNo).wagePwd = wagePwd;
        return certified(user, "认证成功");
    }

    private String deptName(int deptId) {
        List<Department> path = server.org.path(deptId);
        return path.isEmpty() ? "" : path.get(path.size() - 1).deptName;
    }

    /** A certified employee: status 1, and the employee's rights unless the user has some already. */
    private Answer certified(UserRecord user, String message) {
        user.registerStatus = EMPLOYEE;
        if (user.rights == null || user.rights.isEmpty()) user.rights = data.employeeRights;
        Answer answer = new Answer(0, message).ext(EMPLOYEE);
        answer.rightButtons = Arrays.asList(user.rights.split(","));
        return answer;
    }

    private Answer authenticate(Form form) {
        UserRecord user = server.caller(form);
        if (user == null) return StubServer.tokenError();
        String name = form.field("userName"), gesture = form.field("gesturePwd");
        if (name == null || name.isEmpty()) {
            return new Answer(StubServer.STATUS_FAIL, "请填写姓名");
        }
        if (gesture == null || gesture.isEmpty()) {
            return new Answer(StubServer.STATUS_FAIL, "必须设置手势密码");
        }
        user.userName = name;
        user.sex = form.number("sex", 1) == 0 ? "女" : "男";
        user.gesture = gesture;
        user.hasGesture = 1;
        user.registerStatus = OTHER;
        return new Answer(0, "认证成功").ext(OTHER);
    }

    private int[] closed(UserRecord user) {
        return noticeClosed.computeIfAbsent(user.tel, tel -> new int[data.noticeTypes.size()]);
    }

    private Answer getNoticeSwitch(Form form) {
        UserRecord user = server.caller(form);
        if (user == null) return StubServer.tokenError();
        int[] closed = closed(user);
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < closed.length; i++) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("noticeType", i + 1);
            row.put("closed", closed[i]);
            row.put("noticeTypeName", data.noticeTypes.get(i));
            list.add(row);
        }
        return new Answer(0, "").list(list);
    }

    /** Turns the switch of that type over: only the type is sent. */
    private Answer updateNoticeSwitch(Form form) {
        UserRecord user = server.caller(form);
        if (user == null) return StubServer.tokenError();
        int[] closed = closed(user);
        int type = form.number("noticeType", 0);
        if (type < 1 || type > closed.length) {
            return new Answer(StubServer.STATUS_FAIL, "没有这种通知");
        }
        closed[type - 1] ^= 1;
        return new Answer(0, closed[type - 1] == 1 ? "已关闭" : "已开启");
    }

    /** The team, from the roster; a member who uses the app shows the avatar of that account. */
    private Answer aboutUs(Form form) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String userNo : data.aboutUs) {
            Employee employee = server.org.employee(userNo);
            UserRecord user = employee.tel == null ? null : server.user(employee.tel);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("headPic", user != null ? user.picUrl : server.org.data.defaultPicUrl);
            row.put("userName", employee.userName);
            row.put("deptName", deptName(employee.deptId));
            row.put("jobName", employee.jobName);
            row.put("email", employee.email);
            row.put("tel", employee.tel);
            list.add(row);
        }
        return new Answer(0, "").list(list);
    }
}
