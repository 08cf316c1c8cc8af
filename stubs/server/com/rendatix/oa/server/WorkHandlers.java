package com.rendatix.oa.server;

import com.rendatix.oa.server.OrgHandlers.Department;
import com.rendatix.oa.server.OrgHandlers.Employee;
import com.rendatix.oa.server.StubServer.Answer;
import com.rendatix.oa.server.StubServer.Form;
import com.rendatix.oa.server.StubServer.UserRecord;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Part of the stand-in server (stubs/): the work tab's state, read from seed.json's "work" section,
 * and its endpoints. Meeting rooms with their schedules by date (meetingRoomQuery, meetingRoomBook,
 * meetingRoomDel), visitor bookings per user with their status (getVisitReason, getBookHistory,
 * addBookingInfo, getMybooking), votes (getVotePager) and videos served from files/ (getVideoList).
 * Its system configuration entries (the meeting-room rules images, the visitor guide) join the
 * server's. Seeded dates are days from today; times are in this machine's zone, as the app's.
 */
public class WorkHandlers {
    public static final int STATUS_PENDING = 0;
    private static final DateTimeFormatter HH_MM = DateTimeFormatter.ofPattern("HH:mm");

    public static class Data {
        /** the hours a room can be booked, "HH:mm" */
        public String openFrom, openUntil;
        public List<Room> rooms;
        public List<Schedule> schedules;
        public List<Map<String, String>> visitReasons;
        public List<Booking> bookings;
        public List<Vote> votes;
        public List<Video> videos;
        public List<Map<String, String>> sysConfig;
    }

    public static class Room {
        public int id, mRoomMaxNumber, mEquipment, havaProjector;
        public String mRoomShort, mRoomLong;
    }

    /** A room's booking; the seed gives its day (from today), start, end and the proposer's userNo. */
    public static class Schedule {
        public int id, meetingRoomId, mNumber, day;
        public long mStartTime, mEndTime, realTime, mApplyTime;
        public String mTitle, mContent, mDepartment, mProposerId, mProposerName, mPhone, start, end, userNo;
    }

    /** A visitor booking of the user whose phone is owner; status 0 待审核, 1 已通过, 2 未通过. */
    public static class Booking {
        public String owner, bookName, bookSex, bookTel, certKindName, certNumber, bookCompany, mailBox, bookReason,
                remark, empName, empTel;
        public int status, bookNum, rowNo, day;
        public long bookDate, addTime;
    }

    public static class Vote {
        public String voteName;
        public long endTime;
        /** the seed's "yyyy-MM-dd HH:mm" */
        public String ends;
    }

    /** A section of videos (name, children) or a video (id, name, its file under files/). */
    public static class Video {
        public int id;
        public String name, file, url;
        public List<Video> children;
    }

    private final StubServer server;
    public final Data data;
    private int lastScheduleId;

    WorkHandlers(StubServer server) {
        this.server = server;
        data = server.seed.section("work", Data.class);
        for (Schedule schedule : data.schedules) {
            LocalDate day = LocalDate.now().plusDays(schedule.day);
            Employee employee = server.org.employee(schedule.userNo);
            List<Department> path = server.org.path(employee.deptId);
            fill(schedule, day, LocalTime.parse(schedule.start), LocalTime.parse(schedule.end), employee.userNo,
                    employee.userName, employee.tel, path.get(path.size() - 1).deptName);
        }
        for (Booking booking : data.bookings) {
            booking.bookDate = millis(LocalDate.now().plusDays(booking.day), LocalTime.MIDNIGHT);
            booking.addTime = booking.bookDate;
        }
        for (Vote vote : data.votes) {
            vote.endTime = millis(LocalDateTime.parse(vote.ends, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        }
        server.seed.sysConfig.addAll(data.sysConfig);
        server.handle("oa/meetingRoomQuery.json", this::meetingRoomQuery);
        server.handle("oa/meetingRoomBook.json", this::meetingRoomBook);
        server.handle("oa/meetingRoomDel.json", this::meetingRoomDel);
        server.handle("fky/getVisitReason.json", this::getVisitReason);
        server.handle("fky/getBookHistory.json", this::getBookHistory);
        server.handle("fky/addBookingInfo.json", this::addBookingInfo);
        server.handle("fky/getMybooking.json", this::getMybooking);
        server.handle("common/getVotePager.json", this::getVotePager);
        server.handle("common/getVideoList.json", this::getVideoList);
    }

    private static long millis(LocalDate day, LocalTime time) {
        return millis(day.atTime(time));
    }

    private static long millis(LocalDateTime time) {
        return time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private void fill(Schedule schedule, LocalDate day, LocalTime start, LocalTime end, String userNo, String name,
                      String phone, String department) {
        schedule.id = ++lastScheduleId;
        schedule.realTime = millis(day, LocalTime.MIDNIGHT);
        schedule.mStartTime = millis(day, start);
        schedule.mEndTime = millis(day, end);
        schedule.mApplyTime = System.currentTimeMillis();
        schedule.mProposerId = userNo;
        schedule.mProposerName = name;
        schedule.mPhone = phone;
        schedule.mDepartment = department;
    }

    /** The room's schedules on that day, by start time. */
    private List<Schedule> schedules(int roomId, LocalDate day) {
        long from = millis(day, LocalTime.MIDNIGHT);
        return data.schedules.stream().filter(s -> s.meetingRoomId == roomId && s.realTime == from)
                .sorted(Comparator.comparingLong(s -> s.mStartTime)).collect(Collectors.toList());
    }

    /** Every room with that day's schedules and its hours left free within the opening hours. */
    private Answer meetingRoomQuery(Form form) {
        if (server.caller(form) == null) return StubServer.tokenError();
        LocalDate day;
        try {
            day = LocalDate.parse(form.field("date"));
        } catch (RuntimeException e) {
            return new Answer(StubServer.STATUS_FAIL, "日期格式不正确");
        }
        long open = LocalTime.parse(data.openFrom).until(LocalTime.parse(data.openUntil), java.time.temporal.ChronoUnit.MINUTES);
        List<Object> list = new ArrayList<>();
        for (Room room : data.rooms) {
            List<Schedule> schedules = schedules(room.id, day);
            long booked = schedules.stream().mapToLong(s -> (s.mEndTime - s.mStartTime) / 60_000).sum();
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("id", room.id);
            entry.put("mRoomShort", room.mRoomShort);
            entry.put("mRoomLong", room.mRoomLong);
            entry.put("mRoomMaxNumber", room.mRoomMaxNumber);
            entry.put("mEquipment", room.mEquipment);
            entry.put("havaProjector", room.havaProjector);
            entry.put("idleHous", Math.max(0, open - booked) / 60.0);
            entry.put("meetingSchedules", schedules);
            list.add(entry);
        }
        return new Answer(0, "").list(list);
    }

    /**
     * Books a slot: within the opening hours of a day from today to three days on, starting later
     * than now, not overlapping another booking of the room (one may start as another ends).
     */
    private Answer meetingRoomBook(Form form) {
        UserRecord user = server.caller(form);
        if (user == null) return StubServer.tokenError();
        int roomId = form.number("meetingRoomId", 0);
        if (data.rooms.stream().noneMatch(room -> room.id == roomId)) {
            return new Answer(StubServer.STATUS_FAIL, "会议室不存在");
        }
        LocalDate day;
        LocalTime start, end;
        try {
            day = LocalDate.parse(form.field("realTime"));
            start = LocalTime.parse(form.field("mStartTime"), HH_MM);
            end = LocalTime.parse(form.field("mEndTime"), HH_MM);
        } catch (DateTimeParseException | NullPointerException e) {
            return new Answer(StubServer.STATUS_FAIL, "时间格式不正确");
        }
        if (!start.isBefore(end)) {
            return new Answer(StubServer.STATUS_FAIL, "开始时间必须小于结束时间");
        }
        if (start.isBefore(LocalTime.parse(data.openFrom)) || end.isAfter(LocalTime.parse(data.openUntil))) {
            return new Answer(StubServer.STATUS_FAIL, "只能预订" + data.openFrom + "至" + data.openUntil + "的时段");
        }
        if (day.isBefore(LocalDate.now()) || day.isAfter(LocalDate.now().plusDays(3))) {
            return new Answer(StubServer.STATUS_FAIL, "只能预订今天起三天内的会议室");
        }
        if (millis(day, start) <= System.currentTimeMillis()) {
            return new Answer(StubServer.STATUS_FAIL, "开始时间必须大于当前时间");
        }
        String title = form.field("mTitle"), number = form.field("mNumber");
        if (title == null || title.trim().isEmpty()) {
            return new Answer(StubServer.STATUS_FAIL, "会议主题不能为空");
        }
        if (number == null || !number.trim().matches("\\d{1,6}")) {
            return new Answer(StubServer.STATUS_FAIL, "参会人数须为数字");
        }
        long from = millis(day, start), to = millis(day, end);
        if (schedules(roomId, day).stream().anyMatch(s -> s.mStartTime < to && from < s.mEndTime)) {
            return new Answer(StubServer.STATUS_FAIL, "该时段已被预订");
        }
        Schedule schedule = new Schedule();
        schedule.meetingRoomId = roomId;
        schedule.mTitle = title;
        schedule.mContent = form.field("mContent");
        schedule.mNumber = Integer.parseInt(number.trim());
        fill(schedule, day, start, end, user.userNo, user.userName, user.tel, user.deptName);
        data.schedules.add(schedule);
        return new Answer(0, "预订成功");
    }

    /** Deletes a booking; only its proposer may. */
    private Answer meetingRoomDel(Form form) {
        UserRecord user = server.caller(form);
        if (user == null) return StubServer.tokenError();
        int id = form.number("id", 0);
        Schedule schedule = data.schedules.stream().filter(s -> s.id == id).findFirst().orElse(null);
        if (schedule == null) {
            return new Answer(StubServer.STATUS_FAIL, "该预订不存在");
        }
        if (!schedule.mProposerId.equals(user.userNo)) {
            return new Answer(StubServer.STATUS_FAIL, "只能删除自己的预订");
        }
        data.schedules.remove(schedule);
        return new Answer(0, "删除成功");
    }

    private Answer getVisitReason(Form form) {
        return new Answer(0, "").list(data.visitReasons);
    }

    /** The caller's bookings, newest first. */
    private List<Booking> bookings(UserRecord user) {
        return data.bookings.stream().filter(b -> b.owner.equals(user.tel))
                .sorted(Comparator.comparingLong((Booking b) -> b.addTime).reversed()).collect(Collectors.toList());
    }

    /** The visitors of the caller's bookings, once each by phone; extData the people they visited. */
    private Answer getBookHistory(Form form) {
        UserRecord user = server.caller(form);
        if (user == null) return StubServer.tokenError();
        Map<String, Map<String, String>> visitors = new LinkedHashMap<>(), visited = new LinkedHashMap<>();
        for (Booking b : bookings(user)) {
            Map<String, String> visitor = new LinkedHashMap<>();
            visitor.put("bookTel", b.bookTel);
            visitor.put("bookName", b.bookName);
            visitor.put("certNumber", b.certNumber);
            visitor.put("bookCompany", b.bookCompany);
            visitor.put("mailBox", b.mailBox == null ? "" : b.mailBox);
            visitor.put("bookSex", b.bookSex);
            visitor.put("certKindName", b.certKindName);
            visitor.put("bookReason", b.bookReason);
            visitors.putIfAbsent(b.bookTel, visitor);
            Map<String, String> person = new LinkedHashMap<>();
            person.put("empName", b.empName);
            person.put("empTel", b.empTel);
            visited.putIfAbsent(b.empTel, person);
        }
        return new Answer(0, "").list(new ArrayList<>(visitors.values())).ext(new ArrayList<>(visited.values()));
    }

    /** A new booking of the caller, waiting for approval (status 0). */
    private Answer addBookingInfo(Form form) {
        UserRecord user = server.caller(form);
        if (user == null) return StubServer.tokenError();
        Booking b = new Booking();
        b.bookName = form.field("bookName");
        b.bookTel = form.field("bookTel");
        b.empName = form.field("empName");
        b.empTel = form.field("empTel");
        b.bookReason = form.field("bookReason");
        for (String value : new String[]{b.bookName, b.bookTel, b.empName, b.empTel}) {
            if (value == null || value.trim().isEmpty()) {
                return new Answer(StubServer.STATUS_FAIL, "请填写访客姓名、电话和被访人信息");
            }
        }
        if (data.visitReasons.stream().noneMatch(reason -> reason.get("reasonName").equals(b.bookReason))) {
            return new Answer(StubServer.STATUS_FAIL, "请选择来访事由");
        }
        LocalDate day;
        try {
            day = LocalDate.parse(form.field("bookDate"), DateTimeFormatter.ofPattern("yyyy-M-d"));
        } catch (DateTimeParseException | NullPointerException e) {
            return new Answer(StubServer.STATUS_FAIL, "来访日期格式不正确");
        }
        if (day.isBefore(LocalDate.now())) {
            return new Answer(StubServer.STATUS_FAIL, "来访日期不能早于今天");
        }
        b.owner = user.tel;
        b.status = STATUS_PENDING;
        b.bookSex = form.field("bookSex");
        b.certKindName = form.field("certKindName");
        b.certNumber = form.field("certNumber");
        b.bookCompany = form.field("bookCompany");
        b.mailBox = form.field("mailBox");
        b.remark = form.field("remark");
        b.bookNum = form.number("bookNum", 1);
        b.bookDate = millis(day, LocalTime.MIDNIGHT);
        b.addTime = System.currentTimeMillis();
        data.bookings.add(b);
        return new Answer(0, "预约成功，请等待审核");
    }

    /** The caller's bookings of one status, newest first, numbered, paged by pageNo. */
    private Answer getMybooking(Form form) {
        UserRecord user = server.caller(form);
        if (user == null) return StubServer.tokenError();
        int status = form.number("status", STATUS_PENDING);
        List<Booking> list = bookings(user).stream().filter(b -> b.status == status).collect(Collectors.toList());
        for (int i = 0; i < list.size(); i++) {
            list.get(i).rowNo = i + 1;
        }
        return new Answer(0, "").page(list, form, "pageNo");
    }

    private Answer getVotePager(Form form) {
        if (server.caller(form) == null) return StubServer.tokenError();
        return new Answer(0, "").page(data.votes, form);
    }

    /** The sections, each video's url where GET serves its file. */
    private Answer getVideoList(Form form) {
        if (server.caller(form) == null) return StubServer.tokenError();
        for (Video section : data.videos) {
            for (Video video : section.children) {
                video.url = server.url() + "files/" + video.file;
            }
        }
        return new Answer(0, "").list(data.videos);
    }
}
