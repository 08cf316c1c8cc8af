package com.rendatix.oa.server;

import com.rendatix.oa.server.StubServer.Answer;
import com.rendatix.oa.server.StubServer.Form;
import com.rendatix.oa.server.StubServer.UserRecord;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in server (stubs/): the messages tab's endpoints. The notices of each user,
 * read from seed.json's "messages" section: getNoticePager (the caller's, newest first, paged). And
 * the profile of a roster employee who is no app user, for getUserInfo on the company directory's
 * people.
 */
public class MessageHandlers {
    public static class Data {
        public List<Notice> notices;
    }

    /** A notice to the user of that phone. */
    public static class Notice {
        public String to, sendUser;
        public long sendTime;
        public Map<String, String> notice;
    }

    private final StubServer server;
    public final Data data;

    MessageHandlers(StubServer server) {
        this.server = server;
        data = server.seed.section("messages", Data.class);
        server.handle("common/getNoticePager.json", this::getNoticePager);
    }

    private Answer getNoticePager(Form form) {
        UserRecord user = server.caller(form);
        if (user == null) return StubServer.tokenError();
        List<Notice> list = new ArrayList<>();
        for (Notice notice : data.notices) {
            if (notice.to.equals(user.tel)) list.add(notice);
        }
        list.sort((a, b) -> Long.compare(b.sendTime, a.sendTime));
        return new Answer(0, "").page(list, form);
    }

    /** The roster's employee of that phone as getUserInfo gives a profile, or null. */
    Map<String, Object> rosterProfile(String tel) {
        for (OrgHandlers.Employee employee : server.org.data.employees) {
            if (employee.tel.equals(tel)) {
                List<OrgHandlers.Department> path = server.org.path(employee.deptId);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("tel", tel);
                data.put("userName", employee.userName);
                data.put("nickName", employee.userName);
                data.put("picUrl", server.org.data.defaultPicUrl);
                data.put("sex", employee.sex);
                data.put("deptName", path.isEmpty() ? "" : path.get(path.size() - 1).deptName);
                data.put("compName", server.org.data.compName);
                data.put("jobName", employee.jobName);
                return data;
            }
        }
        return null;
    }
}
