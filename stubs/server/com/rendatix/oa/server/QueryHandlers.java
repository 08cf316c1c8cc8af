package com.rendatix.oa.server;

import com.rendatix.oa.server.StubServer.Answer;
import com.rendatix.oa.server.StubServer.Form;
import com.rendatix.oa.server.StubServer.UserRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.function.Predicate;

/**
 * Part of the stand-in server (stubs/): the personal HR queries, read from seed.json's "queries"
 * section (each employee's rows by userNo: daily attendance, card transactions, monthly KPI, dorm
 * fees, comp leave, wage slips and the salary password) and the endpoints that read them. Only a
 * certified caller (registerStatus 1) gets an employee's rows. The section's system configuration
 * entries (DORM_STANDARD, WAGE_TIPS, WAGE_AGREEMENT) join the server's.
 */
public class QueryHandlers {
    public static class Data {
        public Map<String, Records> employees = new HashMap<>();
        public List<Map<String, String>> sysConfig = new ArrayList<>();
    }

    /** One employee's rows, as the client's entities name their fields. */
    public static class Records {
        public String wagePwd;
        public List<Map<String, Object>> attendance = new ArrayList<>(), card = new ArrayList<>(),
                kpi = new ArrayList<>(), roomFee = new ArrayList<>(), tiaoxiu = new ArrayList<>();
        /** month (yyyy-MM) to its slip: item name to amount, in slip order */
        public Map<String, Map<String, String>> wages = new LinkedHashMap<>();
    }

    /** Answers an employee's records to a certified caller. */
    private interface Query {
        Answer answer(Records records, Form form);
    }

    private final StubServer server;
    public final Data data;

    QueryHandlers(StubServer server) {
        this.server = server;
        data = server.seed.section("queries", Data.class);
        server.seed.sysConfig.addAll(data.sysConfig);
        handle("c6/getKaoqinMonth.json", this::getKaoqinMonth);
        handle("c6/getDayPosMoney.json", this::getDayPosMoney);
        handle("c6/getPosMoneyDetail.json", (r, form) -> new Answer(0, "").list(rows(r.card, "time", form.field("date") + " ")));
        handle("common/attendanceQuery.json", this::attendanceQuery);
        handle("common/consumeQuery.json", this::consumeQuery);
        handle("oa/kpiQuery.json", (r, form) -> new Answer(0, "").list(rows(r.kpi, "monthDate", form.field("year") + "-")));
        handle("common/getRoomFee.json", (r, form) -> new Answer(0, "").list(rows(r.roomFee, "FeeMonth", form.field("year") + "-")));
        handle("c6/getTiaoxiu.json", (r, form) -> new Answer(0, "").list(r.tiaoxiu));
        handle("wage/getYearMonths.json", this::getYearMonths);
        handle("wage/getWage.json", this::getWage);
    }

    /** The records of that employee number, made empty on first use (a newly certified employee). */
    public Records records(String userNo) {
        return data.employees.computeIfAbsent(userNo, k -> new Records());
    }

    private void handle(String path, Query query) {
        server.handle(path, form -> {
            UserRecord user = server.caller(form);
            if (user == null) return StubServer.tokenError();
            if (user.registerStatus != 1) return new Answer(StubServer.STATUS_FAIL, "请先通过员工认证");
            return query.answer(records(user.userNo), form);
        });
    }

    /** The rows whose field (a date or time text) starts with the prefix, in seed order. */
    private static List<Map<String, Object>> rows(List<Map<String, Object>> all, String field, String prefix) {
        return filter(all, row -> Objects.toString(row.get(field), "").startsWith(prefix));
    }

    private static List<Map<String, Object>> filter(List<Map<String, Object>> all, Predicate<Map<String, Object>> test) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> row : all) {
            if (test.test(row)) list.add(row);
        }
        return list;
    }

    private static double number(Map<String, Object> row, String field) {
        Object value = row.get(field);
        return value == null ? 0 : ((Number) value).doubleValue();
    }

    private static String money(double value) {
        return String.valueOf(Math.round(value * 100) / 100.0);
    }

    /** "2026-9-1" (the client's unpadded dates) as "2026-09-01", so that dates compare as text. */
    private static String padded(String date) {
        String[] parts = Objects.toString(date, "").split("-");
        return parts.length < 3 ? "" : String.format("%s-%02d-%02d", parts[0], Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
    }

    /** The rows whose day (the first 10 characters of the field) lies in the form's startDate..endDate. */
    private static List<Map<String, Object>> range(List<Map<String, Object>> all, String field, Form form) {
        String start = padded(form.field("startDate")), end = padded(form.field("endDate"));
        return filter(all, row -> {
            String day = Objects.toString(row.get(field), "").substring(0, 10);
            return day.compareTo(start) >= 0 && day.compareTo(end) <= 0;
        });
    }

    /** The two range lists send page 0 on a refresh: that is page 1. */
    private static Form firstPageAtZero(Form form) {
        if (form.number("currentPageIndex", 1) < 1) form.put("currentPageIndex", Collections.singletonList("1"));
        return form;
    }

    /** Flag 1: the month's days; flag 2: its totals, a day without punches counting as absent. */
    private Answer getKaoqinMonth(Records records, Form form) {
        List<Map<String, Object>> days = rows(records.attendance, "resultDate", form.field("date") + "-");
        if (form.number("dataFlag", 1) == 1) {
            return new Answer(0, "").list(days);
        }
        int later = 0, early = 0;
        List<String> absent = new ArrayList<>();
        for (Map<String, Object> day : days) {
            later += (int) number(day, "resultTotalLater");
            early += (int) number(day, "resultTotalEarly");
            if (day.get("result2AdjustInTime") == null) {
                absent.add(day.get("resultDate") + " " + Objects.toString(day.get("resultEEvent"), ""));
            }
        }
        Map<String, String> totals = new LinkedHashMap<>();
        totals.put("totalLater", String.valueOf(later));
        totals.put("totalEarly", String.valueOf(early));
        totals.put("totalLackDays", String.valueOf(absent.size()));
        totals.put("lackDayDetail", absent.isEmpty() ? "无" : String.join("，", absent).trim());
        return new Answer(0, "").ext(totals);
    }

    /** The month's spending by day (count and sum) and its totals. */
    private Answer getDayPosMoney(Records records, Form form) {
        Map<String, Map<String, Object>> days = new TreeMap<>();
        int count = 0;
        double sum = 0;
        for (Map<String, Object> row : rows(records.card, "time", form.field("date") + "-")) {
            Map<String, Object> day = days.computeIfAbsent(row.get("time").toString().substring(0, 10), date -> {
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("XFPosDate", date);
                entry.put("cnt", 0);
                entry.put("money", 0.0);
                return entry;
            });
            day.put("cnt", (int) day.get("cnt") + 1);
            day.put("money", Double.valueOf(money((double) day.get("money") + number(row, "comsumeMoney"))));
            count++;
            sum += number(row, "comsumeMoney");
        }
        Map<String, Object> totals = new LinkedHashMap<>();
        totals.put("cnt", count);
        totals.put("money", Double.valueOf(money(sum)));
        return new Answer(0, "").list(new ArrayList<>(days.values())).ext(totals);
    }

    /** Days in the range, all ("Y") or the abnormal ones only ("N"); paged, totals over the range. */
    private Answer attendanceQuery(Records records, Form form) {
        List<Map<String, Object>> days = range(records.attendance, "resultDate", form);
        if ("N".equals(form.field("resultIsNormal"))) {
            days = filter(days, day -> !"Y".equals(day.get("resultIsNormal"))
                    || number(day, "resultTotalLater") > 0 || number(day, "resultTotalEarly") > 0);
        }
        int later = 0, early = 0;
        for (Map<String, Object> day : days) {
            later += (int) number(day, "resultTotalLater");
            early += (int) number(day, "resultTotalEarly");
        }
        Map<String, String> totals = new LinkedHashMap<>();
        totals.put("totalEarly", String.valueOf(early));
        totals.put("totalLater", String.valueOf(later));
        return new Answer(0, "").page(days, firstPageAtZero(form)).ext(totals);
    }

    /** Card transactions in the range, newest first; paged, totals over the range. */
    private Answer consumeQuery(Records records, Form form) {
        List<Map<String, Object>> rows = range(records.card, "time", form);
        rows.sort((a, b) -> b.get("time").toString().compareTo(a.get("time").toString()));
        double sum = 0;
        for (Map<String, Object> row : rows) {
            sum += number(row, "comsumeMoney");
        }
        Map<String, Object> totals = new LinkedHashMap<>();
        totals.put("totalMoney", Double.valueOf(money(sum)));
        totals.put("totalTimes", String.valueOf(rows.size()));
        return new Answer(0, "").page(rows, firstPageAtZero(form)).ext(totals);
    }

    /** The months that have a wage slip, newest first. */
    private Answer getYearMonths(Records records, Form form) {
        List<String> months = new ArrayList<>(records.wages.keySet());
        months.sort(Collections.reverseOrder());
        return new Answer(0, "").list(months);
    }

    /** The month's slip, only with the employee's salary password. */
    private Answer getWage(Records records, Form form) {
        if (records.wagePwd == null || !records.wagePwd.equals(form.field("wagePwd"))) {
            return new Answer(StubServer.STATUS_FAIL, "薪资密码错误");
        }
        Map<String, String> slip = records.wages.get(form.field("date"));
        if (slip == null) {
            return new Answer(StubServer.STATUS_FAIL, "该月暂无工资数据");
        }
        return new Answer(0, "").single(slip);
    }
}
