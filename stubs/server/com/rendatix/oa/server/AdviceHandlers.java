package com.rendatix.oa.server;

import com.rendatix.oa.server.OrgHandlers.Department;
import com.rendatix.oa.server.OrgHandlers.Employee;
import com.rendatix.oa.server.StubServer.Answer;
import com.rendatix.oa.server.StubServer.Form;
import com.rendatix.oa.server.StubServer.Upload;
import com.rendatix.oa.server.StubServer.UserRecord;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Part of the stand-in server (stubs/): company advice, read from seed.json's "advice" section (areas,
 * their categories and types, each type with its department and handlers; the advice with author,
 * anonymity, type, department, pictures, likers, reply and move remarks) and the endpoints that read
 * and change it: getAreaTypeTreeData, getAdvice, advice, updateAdvice, reviewAdvice, deleteAdvice,
 * replyAdvice, updateSuggestReply, moveAdvice. Only certified employees take part; a viewer handles
 * an advice when its type names them or it lies in their department.
 */
public class AdviceHandlers {
    static final long DAY = 24 * 60 * 60 * 1000L;
    /** The days each ranking (getAdvice types 1 to 3: week, month, year) looks back; 4 is all. */
    static final int[] RANKING_DAYS = {7, 30, 365};
    static final int MAX_PICTURES = 3;

    public static class Data {
        public List<Area> areas;
        public List<Advice> advice;
    }

    public static class Area {
        public int areaId;
        public String areaName;
        public List<Category> categories;
    }

    public static class Category {
        public int superTypeId;
        public String superTypeName, picUrl;
        public List<Type> types;
    }

    /** A leaf type: its department (null: the author picks one) and the employee numbers handling it. */
    public static class Type {
        public int suggestType;
        public String suggestName, picUrl;
        public Integer deptId;
        public List<String> handlers;
        transient Area area;
        transient Category category;
    }

    /** One advice; the seed gives its age in days instead of its time. */
    public static class Advice {
        public int suggestId, type, deptId, daysAgo;
        public long time;
        public String userNo, content;
        public boolean anonymous;
        public List<String> pictures = new ArrayList<>(), likers = new ArrayList<>(), remarks = new ArrayList<>();
        public Reply reply;
    }

    public static class Reply {
        public String userNo, content;
        public long time;
    }

    interface Call {
        Answer handle(Employee viewer, Form form) throws IOException;
    }

    private final StubServer server;
    public final Data data;

    AdviceHandlers(StubServer server) {
        this.server = server;
        data = server.seed.section("advice", Data.class);
        for (Area area : data.areas) {
            for (Category category : area.categories) {
                for (Type type : category.types) {
                    type.area = area;
                    type.category = category;
                }
            }
        }
        for (Advice advice : data.advice) {
            advice.time = System.currentTimeMillis() - advice.daysAgo * DAY;
        }
        on("common/getAreaTypeTreeData.json", this::getAreaTypeTreeData);
        on("common/getAdvice.json", this::getAdvice);
        on("common/advice.json", this::advice);
        on("common/updateAdvice.json", this::updateAdvice);
        on("common/reviewAdvice.json", this::reviewAdvice);
        on("common/deleteAdvice.json", this::deleteAdvice);
        on("common/replyAdvice.json", this::replyAdvice);
        on("common/updateSuggestReply.json", this::updateSuggestReply);
        on("common/moveAdvice.json", this::moveAdvice);
    }

    /** Registers an endpoint open to certified employees only. */
    private void on(String path, Call call) {
        server.handle(path, form -> {
            UserRecord user = server.caller(form);
            if (user == null) return StubServer.tokenError();
            Employee viewer = user.registerStatus == 1 ? server.org.employee(user.userNo) : null;
            return viewer == null ? new Answer(StubServer.STATUS_FAIL, "请先进行员工认证") : call.handle(viewer, form);
        });
    }

    public Advice advice(int suggestId) {
        for (Advice advice : data.advice) {
            if (advice.suggestId == suggestId) return advice;
        }
        return null;
    }

    /** The leaf type of that id, or null. */
    private Type type(int suggestType) {
        for (Area area : data.areas) {
            for (Category category : area.categories) {
                for (Type type : category.types) {
                    if (type.suggestType == suggestType) return type;
                }
            }
        }
        return null;
    }

    private String deptName(Integer deptId) {
        List<Department> path = deptId == null ? new ArrayList<>() : server.org.path(deptId);
        return path.isEmpty() ? null : path.get(path.size() - 1).deptName;
    }

    private boolean handles(Employee viewer, Advice advice) {
        return type(advice.type).handlers.contains(viewer.userNo) || viewer.deptId == advice.deptId;
    }

    private Map<String, Object> leaf(Type type) {
        Map<String, Object> leaf = new LinkedHashMap<>();
        leaf.put("areaId", type.area.areaId);
        leaf.put("areaName", type.area.areaName);
        leaf.put("suggestSuperType", type.category.superTypeId);
        leaf.put("superTypeName", type.category.superTypeName);
        leaf.put("suggestType", type.suggestType);
        leaf.put("suggestName", type.suggestName);
        leaf.put("picUrl", type.picUrl);
        leaf.put("deptId", type.deptId);
        leaf.put("deptName", deptName(type.deptId));
        leaf.put("empNoName", type.handlers.stream().map(no -> no + " " + server.org.employee(no).userName)
                .collect(Collectors.joining("#")));
        return leaf;
    }

    private Answer getAreaTypeTreeData(Employee viewer, Form form) {
        List<Object> areas = new ArrayList<>();
        for (Area area : data.areas) {
            List<Object> categories = new ArrayList<>();
            for (Category category : area.categories) {
                Map<String, Object> node = new LinkedHashMap<>();
                node.put("superTypeId", category.superTypeId);
                node.put("superTypeName", category.superTypeName);
                node.put("picUrl", category.picUrl);
                node.put("suggestType2s", category.types.stream().map(this::leaf).collect(Collectors.toList()));
                categories.add(node);
            }
            Map<String, Object> node = new LinkedHashMap<>();
            node.put("areaId", area.areaId);
            node.put("areaName", area.areaName);
            node.put("isSuggestArea", 1);
            node.put("suggestSuperTypes", categories);
            areas.add(node);
        }
        return new Answer(0, "").list(areas);
    }

    /** The advice as the viewer sees it, the author hidden when anonymous. */
    private Map<String, Object> entry(Employee viewer, Advice advice) {
        Map<String, Object> entry = leaf(type(advice.type));
        entry.put("suggestTypeName", entry.remove("suggestName"));
        entry.put("suggestId", advice.suggestId);
        Employee author = advice.anonymous ? new Employee() : server.org.employee(advice.userNo);
        entry.put("isAnony", advice.anonymous ? "1" : "0");
        entry.put("userName", author.userName);
        entry.put("picUrl", picUrl(author));
        entry.put("suggestUserDept", deptName(advice.anonymous ? null : author.deptId));
        entry.put("suggestUserJob", author.jobName);
        entry.put("suggestContent", advice.content);
        entry.put("suggestTime", advice.time);
        entry.put("deptId", advice.deptId);
        entry.put("deptName", deptName(advice.deptId));
        entry.put("goodCnt", advice.likers.size());
        entry.put("evaResult", advice.likers.contains(viewer.userNo) ? 1 : 0);
        boolean handles = handles(viewer, advice);
        entry.put("isReply", handles ? 1 : 0);
        entry.put("isChg", handles ? 1 : 0);
        entry.put("isSetSug", viewer.userNo.equals(advice.userNo) && advice.reply == null ? 1 : 0);
        entry.put("isSetResp", advice.reply != null && viewer.userNo.equals(advice.reply.userNo) ? 1 : 0);
        entry.put("replyId", advice.reply == null ? "0" : String.valueOf(advice.suggestId));
        entry.put("replyUserid", advice.reply == null ? "0" : advice.reply.userNo);
        if (advice.reply != null) {
            Employee replier = server.org.employee(advice.reply.userNo);
            entry.put("replyUsername", replier.userName);
            entry.put("replyPicUrl", picUrl(replier));
            entry.put("replyDept", deptName(replier.deptId));
            entry.put("replyJob", replier.jobName);
            entry.put("replyContent", advice.reply.content);
            entry.put("replyTime", advice.reply.time);
        }
        entry.put("advPicUrls", advice.pictures.isEmpty() ? null : String.join(";", advice.pictures));
        return entry;
    }

    private String picUrl(Employee employee) {
        UserRecord user = employee.tel == null ? null : server.user(employee.tel);
        return user == null ? server.org.data.defaultPicUrl : user.picUrl;
    }

    /**
     * type 5: the viewer's own; 6: those the viewer handles; 7: all, newest first; 1 to 4: the
     * week's, month's, year's or all advice by likes; paged by "page".
     */
    private Answer getAdvice(Employee viewer, Form form) {
        int type = form.number("type", 7);
        List<Advice> list = data.advice.stream()
                .filter(advice -> type == 5 ? viewer.userNo.equals(advice.userNo) : type == 6 ? handles(viewer, advice)
                        : type > 3 || advice.time > System.currentTimeMillis() - RANKING_DAYS[type - 1] * DAY)
                .sorted(Comparator.comparingLong((Advice advice) -> advice.time).reversed())
                .collect(Collectors.toList());
        if (type < 5) {
            list.sort(Comparator.comparingInt((Advice advice) -> advice.likers.size()).reversed());
        }
        List<Object> entries = list.stream().map(advice -> entry(viewer, advice)).collect(Collectors.toList());
        return new Answer(0, "").page(entries, form, "page");
    }

    /** The uploads of the picUrls parts, in the order the client numbered their file names. */
    private List<String> store(Form form) throws IOException {
        List<String> paths = new ArrayList<>();
        for (Upload upload : form.files("picUrls").stream().sorted(Comparator.comparing((Upload upload) -> upload.fileName))
                .collect(Collectors.toList())) {
            paths.add(server.store(upload));
        }
        return paths;
    }

    private Answer advice(Employee viewer, Form form) throws IOException {
        Type type = type(form.number("type", 0));
        String deptId = form.field("deptId"), content = form.field("content");
        Integer dept = deptId == null || "null".equals(deptId) ? type == null ? null : type.deptId : Integer.valueOf(deptId);
        if (type == null) return new Answer(StubServer.STATUS_FAIL, "请选择意见类型");
        if (dept == null) return new Answer(StubServer.STATUS_FAIL, "请选择部门");
        if (content == null || content.trim().isEmpty()) return new Answer(StubServer.STATUS_FAIL, "内容不能为空");
        if (form.files("picUrls").size() > MAX_PICTURES) return new Answer(StubServer.STATUS_FAIL, "只能上传3张");
        Advice advice = new Advice();
        advice.suggestId = data.advice.stream().mapToInt(a -> a.suggestId).max().orElse(0) + 1;
        advice.userNo = viewer.userNo;
        advice.type = type.suggestType;
        advice.deptId = dept;
        advice.anonymous = "1".equals(form.field("anonym"));
        advice.content = content.trim();
        advice.time = System.currentTimeMillis();
        advice.pictures = store(form);
        data.advice.add(advice);
        return new Answer(0, "意见提交成功");
    }

    /** The refusal of the action (修改, 删除) unless the viewer wrote the advice and it has no reply yet. */
    private static Answer notOwn(Employee viewer, Advice advice, String action) {
        if (advice == null || !viewer.userNo.equals(advice.userNo)) {
            return new Answer(StubServer.STATUS_FAIL, "只能" + action + "自己的意见");
        }
        return advice.reply == null ? null : new Answer(StubServer.STATUS_FAIL, "意见已答复，不能" + action);
    }

    /**
     * Keeps the pictures that setPicUrls still lists (absolute URLs: compared without scheme and
     * host), adds the uploaded ones.
     */
    private Answer updateAdvice(Employee viewer, Form form) throws IOException {
        Advice advice = advice(form.number("sugId", 0));
        Answer refused = notOwn(viewer, advice, "修改");
        if (refused != null) return refused;
        String content = form.field("content");
        List<String> keep = new ArrayList<>();
        for (String url : String.valueOf(form.field("setPicUrls")).split(";")) {
            keep.add(url.replaceFirst("^\\w+://[^/]+/", ""));
        }
        List<String> pictures = advice.pictures.stream().filter(keep::contains).collect(Collectors.toList());
        if (content == null || content.trim().isEmpty()) return new Answer(StubServer.STATUS_FAIL, "内容不能为空");
        if (pictures.size() + form.files("picUrls").size() > MAX_PICTURES) {
            return new Answer(StubServer.STATUS_FAIL, "只能上传3张");
        }
        pictures.addAll(store(form));
        advice.pictures = pictures;
        advice.content = content.trim();
        advice.anonymous = "1".equals(form.field("anonym"));
        return new Answer(0, "修改成功");
    }

    /** isGood 1 likes, 3 takes the like back. */
    private Answer reviewAdvice(Employee viewer, Form form) {
        Advice advice = advice(form.number("suggestId", 0));
        int isGood = form.number("isGood", 0);
        if (advice == null || (isGood != 1 && isGood != 3)) return new Answer(StubServer.STATUS_FAIL, "操作失败");
        advice.likers.remove(viewer.userNo);
        if (isGood == 1) advice.likers.add(viewer.userNo);
        return new Answer(0, isGood == 1 ? "点赞成功" : "已取消点赞");
    }

    private Answer deleteAdvice(Employee viewer, Form form) {
        Advice advice = advice(form.number("sugId", 0));
        Answer refused = notOwn(viewer, advice, "删除");
        if (refused != null) return refused;
        data.advice.remove(advice);
        return new Answer(0, "删除成功");
    }

    private Answer replyAdvice(Employee viewer, Form form) {
        Advice advice = advice(form.number("suggestId", 0));
        String content = form.field("content");
        if (advice == null || !handles(viewer, advice)) return new Answer(StubServer.STATUS_FAIL, "您无权答复该意见");
        if (advice.reply != null) return new Answer(StubServer.STATUS_FAIL, "该意见已答复");
        if (content == null || content.trim().isEmpty()) return new Answer(StubServer.STATUS_FAIL, "答复内容不能为空");
        advice.reply = new Reply();
        advice.reply.userNo = viewer.userNo;
        advice.reply.content = content.trim();
        advice.reply.time = System.currentTimeMillis();
        return new Answer(0, "答复成功");
    }

    private Answer updateSuggestReply(Employee viewer, Form form) {
        Advice advice = advice(form.number("suggestId", 0));
        String content = form.field("content");
        if (advice == null || advice.reply == null || !viewer.userNo.equals(advice.reply.userNo)) {
            return new Answer(StubServer.STATUS_FAIL, "只能修改自己的答复");
        }
        if (content == null || content.trim().isEmpty()) return new Answer(StubServer.STATUS_FAIL, "答复内容不能为空");
        advice.reply.content = content.trim();
        advice.reply.time = System.currentTimeMillis();
        return new Answer(0, "修改成功");
    }

    /** A handler gives the advice another type and department (the given one, else the type's, else its own). */
    private Answer moveAdvice(Employee viewer, Form form) {
        Advice advice = advice(form.number("suggestId", 0));
        Type type = type(form.number("type", 0));
        if (advice == null || !handles(viewer, advice)) return new Answer(StubServer.STATUS_FAIL, "您无权转移该意见");
        if (type == null) return new Answer(StubServer.STATUS_FAIL, "请选择意见类型");
        advice.deptId = form.number("deptId", type.deptId == null ? advice.deptId : type.deptId);
        advice.type = type.suggestType;
        advice.remarks.add(String.valueOf(form.field("remark")));
        return new Answer(0, "转移成功");
    }
}
