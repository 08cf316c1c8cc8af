package com.rendatix.oa.server;

import com.google.gson.JsonObject;
import com.rendatix.oa.server.StubServer.Answer;
import com.rendatix.oa.server.StubServer.Form;
import com.rendatix.oa.server.StubServer.Upload;
import com.rendatix.oa.server.StubServer.UserRecord;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in server (stubs/): the life area, read from seed.json's "life" section and kept
 * in memory as it changes. Canteens with their dishes and each dish's remainder per date, orders
 * (owner, canteen, status), the weekly cook-book pictures; villa dining rooms, menu and
 * applications; bus lines with buses whose positions follow the clock along their line; dorm areas
 * and repairs with their history and fixer. The section's config entries join the system
 * configuration. Endpoints: repairs, canteen and orders, villa, bus.
 */
public class LifeHandlers {
    public static final String[] REPAIR_STATUS = {"", "未处理", "处理中", "配件采购中", "维修完成", "用户已评价"};
    static final String RIGHT_FIXER = "repair_fixer", RIGHT_APPROVER = "leader_sp";

    public static class Data {
        public List<Map<String, String>> sysConfig;
        public List<Area> areas;
        public List<Variety> varieties;
        public List<Dish> dishes, villaDishes;
        public List<Room> villaRooms;
        public List<CookBookDay> cookBook;
        public List<BusLine> busLines;
        public List<Bus> buses;
        public List<DormArea> dormAreas;
        /** phone of a user who manages orders to the ids of the canteens managed */
        public Map<String, List<Integer>> canteenStaff;
    }

    public static class Area {
        public int areaId;
        public String areaName;
        public double latitude, longitude;
        public List<Canteen> canteens;
    }

    public static class Canteen {
        public int canteenId;
        public String canteenName, concatUser, tel, smallTel;
        public List<MealType> mealTypes;
    }

    public static class MealType {
        public int mealTypeId;
        public String mealName;
    }

    public static class Variety {
        public int varietyId;
        public String varietyName, picUrl;
        public boolean sales;
    }

    /** A dish of one canteen's meal; remainder is its stock for each day. */
    public static class Dish {
        public int goodMenuId, varietyId, canteenId, mealTypeId, remainder, sales;
        public String dishName, price;
    }

    public static class Room {
        public String menuName, menuPrice;
    }

    public static class CookBookDay {
        public String day, file;
    }

    public static class BusLine {
        public int busLineId;
        public String lineName, remark, contactUser, sendTimeMorning, sendTimeEvening, tel, smallTel;
        public List<Site> busLineSites;
        public List<Point> latLngs;
    }

    public static class Site {
        public int busLineId;
        public String siteName, siteTime;
        public double latitude, longitude;
    }

    public static class Point {
        public double latitude, longitude;
    }

    /** A bus going round its line once every lapSeconds, at speed km/h, offsetSeconds ahead. */
    public static class Bus {
        public String imei;
        public int busLineId, lapSeconds, offsetSeconds, speed;
    }

    public static class DormArea {
        public String areaName;
        public List<Dorm> dormitories;
    }

    public static class Dorm {
        public String dormName;
    }

    public static class Order {
        public int orderId, status;
        public String takeDate, period, taste, remark;
        public double totalMoney;
        public long addTime;
        public Map<String, String> user = new LinkedHashMap<>();
        public List<OrderMenu> orderMenus = new ArrayList<>();
        public transient String owner;
        public transient int canteenId;
    }

    public static class OrderMenu {
        public String dishName, price;
        public int qty;
        public transient int goodMenuId;
    }

    public static class Application {
        public int applyId, visitorNum, accompanyNum, partNum, status;
        public String title, addTimeString, companyName, ispart, statusDetail, dinnerLevel, greenName,
                userName, jobName, approvalResult, approvalTime, approvalAdvice;
        public double totalMoney;
        public transient String owner, approver, dinnerDate, comments;
        public transient int dinnerTime;
    }

    public static class Repair {
        public int fixId, status;
        public String roomNum, addTimeString, areaName, location, contant, phone, description, picUrl,
                statusSimDescript, statusDescript, fixerName, fixerTel, evaluate;
        public transient String owner, fixer;
        public transient List<Map<String, Object>> history = new ArrayList<>();
    }

    private final StubServer server;
    public final Data data;
    public final List<Order> orders = new ArrayList<>();
    public final List<Application> applications = new ArrayList<>();
    public final List<Repair> repairs = new ArrayList<>();
    /** "goodMenuId@yyyy-MM-dd" to the dish's remainder that day, once an order changed it */
    private final Map<String, Integer> remainders = new HashMap<>();

    LifeHandlers(StubServer server) {
        this.server = server;
        data = server.seed.section("life", Data.class);
        server.seed.sysConfig.addAll(data.sysConfig);
        for (BusLine line : data.busLines) {
            for (Site site : line.busLineSites) site.busLineId = line.busLineId;
        }
        server.handle("common/recipe/getRecipeBaseData.json", this::getRecipeBaseData);
        server.handle("common/recipe/getRecipe.json", this::getRecipe);
        server.handle("common/recipe/addGoodOrder.json", this::addGoodOrder);
        server.handle("common/recipe/getGoodOrderByPager.json", form -> orders(form, false));
        server.handle("common/recipe/getCanteenGoodOrderByPager.json", form -> orders(form, true));
        server.handle("common/recipe/updateGoodOrderStatus.json", form -> updateOrder(form, false));
        server.handle("common/recipe/updateCanteenGoodOrderStatus.json", form -> updateOrder(form, true));
        server.handle("common/getCookBook.json", this::getCookBook);
        server.handle("common/vipDinnerApply/getApprover.json", this::getApprover);
        server.handle("common/vipDinnerApply/getFreeVipRoom.json", this::getFreeVipRoom);
        server.handle("common/vipDinnerApply/getVipMenuByType.json", this::getVipMenuByType);
        server.handle("common/vipDinnerApply/insertApplyForm.json", this::insertApplyForm);
        server.handle("common/vipDinnerApply/selectUserList.json", this::selectUserList);
        server.handle("common/vipDinnerApply/selectApproverList.json", this::selectApproverList);
        server.handle("common/vipDinnerApply/updateApprovalResult.json", this::updateApprovalResult);
        server.handle("common/bus/getAllBusLines.json", this::getAllBusLines);
        server.handle("common/bus/getAllBusDeviceInfoByBusLineId.json", this::getBusPositions);
        server.handle("common/fixRoom/selectRoomLocation.json", this::getDormAreas);
        server.handle("common/fixRoom/fixRequest.json", this::fixRequest);
        server.handle("common/fixRoom/userSelectByStatus.json", this::repairsByStatus);
        server.handle("common/fixRoom/selectStatusDetail.json", this::repairDetail);
        server.handle("common/fixRoom/fixerReply.json", form -> changeRepair(form, 2));
        server.handle("common/fixRoom/needBuyPart.json", form -> changeRepair(form, 3));
        server.handle("common/fixRoom/fixConfirm.json", form -> changeRepair(form, 4));
        server.handle("common/fixRoom/fixEvaluate.json", form -> changeRepair(form, 5));
    }

    private static Answer fail(String message) {
        return new Answer(StubServer.STATUS_FAIL, message);
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /** The day as yyyy-MM-dd, or null when it is not a date. */
    private static String day(String text) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        format.setLenient(false);
        try {
            return format.format(format.parse(text));
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    private static boolean has(UserRecord user, String right) {
        return user.rights != null && Arrays.asList(user.rights.split(",")).contains(right);
    }

    // ----- canteen and orders -----

    private Answer getRecipeBaseData(Form form) {
        if (server.caller(form) == null) return StubServer.tokenError();
        return new Answer(0, "").list(data.areas);
    }

    private Canteen canteen(int canteenId) {
        for (Area area : data.areas) {
            for (Canteen canteen : area.canteens) {
                if (canteen.canteenId == canteenId) return canteen;
            }
        }
        return null;
    }

    private Dish dish(List<Dish> dishes, int goodMenuId) {
        for (Dish dish : dishes) {
            if (dish.goodMenuId == goodMenuId) return dish;
        }
        return null;
    }

    /** The dish's remainder on that day: its daily stock less what the day's orders hold. */
    public int remainder(Dish dish, String day) {
        return remainders.getOrDefault(dish.goodMenuId + "@" + day, dish.remainder);
    }

    private void addRemainder(Dish dish, String day, int qty) {
        remainders.put(dish.goodMenuId + "@" + day, remainder(dish, day) + qty);
    }

    /** The dishes by variety, as getRecipe sends them; varieties without dishes are left out. */
    private List<Object> menu(List<Dish> dishes, String day) {
        List<Object> list = new ArrayList<>();
        for (Variety variety : data.varieties) {
            List<Object> goodMenus = new ArrayList<>();
            for (Dish dish : dishes) {
                if (dish.varietyId != variety.varietyId) continue;
                Map<String, Object> good = new LinkedHashMap<>();
                good.put("goodMenuId", dish.goodMenuId);
                good.put("dishName", dish.dishName);
                good.put("price", dish.price);
                good.put("remainder", remainder(dish, day));
                good.put("varietyId", dish.varietyId);
                good.put("sales", dish.sales);
                goodMenus.add(good);
            }
            if (goodMenus.isEmpty()) continue;
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("varietyId", variety.varietyId);
            entry.put("varietyName", variety.varietyName);
            entry.put("picUrl", variety.picUrl);
            entry.put("sales", variety.sales);
            entry.put("goodMenus", goodMenus);
            list.add(entry);
        }
        return list;
    }

    private Answer getRecipe(Form form) {
        if (server.caller(form) == null) return StubServer.tokenError();
        String day = day(form.field("recipeDate"));
        int canteenId = form.number("canteenId", 0), mealTypeId = form.number("mealTypeId", 0);
        if (canteen(canteenId) == null || day == null) return fail("食堂或日期不存在");
        List<Dish> dishes = new ArrayList<>();
        for (Dish dish : data.dishes) {
            if (dish.canteenId == canteenId && dish.mealTypeId == mealTypeId) dishes.add(dish);
        }
        return new Answer(0, "").list(menu(dishes, day));
    }

    /**
     * An order of dishes of one canteen's meal for a day from today on, each at most its remainder,
     * which drops by the amount; the total is the server's own sum.
     */
    private Answer addGoodOrder(Form form) {
        UserRecord user = server.caller(form);
        if (user == null) return StubServer.tokenError();
        String day = day(form.field("takeDate")), period = form.field("period");
        if (day == null || day.compareTo(today()) < 0) return fail("只能预订今天及以后的餐");
        if (period == null || period.isEmpty()) return fail("请选择取餐时间");
        Order order = new Order();
        BigDecimal total = BigDecimal.ZERO;
        int mealTypeId = 0;
        for (int i = 0; form.field("details[" + i + "].goodMenuId") != null; i++) {
            Dish dish = dish(data.dishes, form.number("details[" + i + "].goodMenuId", 0));
            int qty = form.number("details[" + i + "].qty", 0);
            if (dish == null || dish.sales != 1) return fail("菜品不可预订");
            if (i > 0 && (dish.canteenId != order.canteenId || dish.mealTypeId != mealTypeId)) {
                return fail("一次只能预订同一食堂同一餐的菜品");
            }
            if (qty <= 0 || qty > remainder(dish, day)) return fail(dish.dishName + "仅剩" + remainder(dish, day) + "份");
            order.canteenId = dish.canteenId;
            mealTypeId = dish.mealTypeId;
            OrderMenu menu = new OrderMenu();
            menu.goodMenuId = dish.goodMenuId;
            menu.dishName = dish.dishName;
            menu.price = dish.price;
            menu.qty = qty;
            order.orderMenus.add(menu);
            total = total.add(new BigDecimal(dish.price).multiply(BigDecimal.valueOf(qty)));
        }
        if (order.orderMenus.isEmpty()) return fail("请选择菜品");
        for (OrderMenu menu : order.orderMenus) {
            addRemainder(dish(data.dishes, menu.goodMenuId), day, -menu.qty);
        }
        order.orderId = orders.size() + 1;
        order.owner = user.tel;
        order.takeDate = day;
        order.period = period;
        order.taste = form.field("taste");
        order.remark = form.field("remark");
        order.totalMoney = total.doubleValue();
        order.addTime = System.currentTimeMillis();
        order.user.put("userName", user.userName);
        order.user.put("tel", user.tel);
        order.user.put("deptName", user.deptName);
        orders.add(order);
        return new Answer(0, "下单成功");
    }

    /** The statuses a list filter shows: 1 new, 2 accepted, 3 cancelled or being cancelled, else all. */
    private static boolean shown(int filter, int status) {
        switch (filter) {
            case 1:
                return status == 0;
            case 2:
                return status == 1 || status >= 5;
            case 3:
                return status >= 2 && status <= 4;
            default:
                return true;
        }
    }

    private boolean isStaff(UserRecord user, Order order) {
        return data.canteenStaff.getOrDefault(user.tel, new ArrayList<>()).contains(order.canteenId);
    }

    /**
     * The caller's orders, or for canteen staff the orders of their canteens with the counts of new
     * orders and of cancel requests; newest first, paged.
     */
    private Answer orders(Form form, boolean staff) {
        UserRecord user = server.caller(form);
        if (user == null) return StubServer.tokenError();
        int filter = form.number("status", 0), pending = 0, cancels = 0;
        List<Order> list = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order order = orders.get(i);
            if (staff ? !isStaff(user, order) : !order.owner.equals(user.tel)) continue;
            if (shown(filter, order.status)) list.add(order);
            if (order.status == 0) pending++;
            if (order.status == 3) cancels++;
        }
        Answer answer = new Answer(0, "").page(list, form);
        if (staff) {
            Map<String, Integer> counts = new LinkedHashMap<>();
            counts.put("pendingOrdersCount", pending);
            counts.put("cancelOrdersCount", cancels);
            answer.ext(counts);
        }
        return answer;
    }

    /**
     * The owner asks to cancel a new or accepted order (0 or 1 to 3); canteen staff accept (0 to 1)
     * or refuse (0 to 2) a new order and agree to (3 to 4) or refuse (3 to 5) a cancel request. A
     * refused order and an agreed cancel give the dishes back to the day's remainder.
     */
    private Answer updateOrder(Form form, boolean staff) {
        UserRecord user = server.caller(form);
        if (user == null) return StubServer.tokenError();
        int orderId = form.number("orderId", 0), status = form.number("status", -1);
        Order order = orderId >= 1 && orderId <= orders.size() ? orders.get(orderId - 1) : null;
        if (order == null || (staff ? !isStaff(user, order) : !order.owner.equals(user.tel))) return fail("订单不存在");
        boolean allowed = staff
                ? order.status == 0 && (status == 1 || status == 2) || order.status == 3 && (status == 4 || status == 5)
                : (order.status == 0 || order.status == 1) && status == 3;
        if (!allowed) return fail("订单状态已改变，请刷新");
        order.status = status;
        if (status == 2 || status == 4) {
            for (OrderMenu menu : order.orderMenus) {
                addRemainder(dish(data.dishes, menu.goodMenuId), order.takeDate, menu.qty);
            }
        }
        return new Answer(0, "操作成功");
    }

    private Answer getCookBook(Form form) {
        if (server.caller(form) == null) return StubServer.tokenError();
        List<Object> list = new ArrayList<>();
        for (CookBookDay day : data.cookBook) {
            Map<String, String> entry = new LinkedHashMap<>();
            entry.put("day", day.day);
            entry.put("url", server.url() + "files/" + day.file);
            list.add(entry);
        }
        return new Answer(0, "").list(list);
    }

    // ----- villa dining -----

    private List<UserRecord> approvers() {
        List<UserRecord> list = new ArrayList<>();
        for (UserRecord user : server.seed.users) {
            if (has(user, RIGHT_APPROVER)) list.add(user);
        }
        return list;
    }

    private Answer getApprover(Form form) {
        if (server.caller(form) == null) return StubServer.tokenError();
        List<Object> list = new ArrayList<>();
        for (UserRecord user : approvers()) {
            Map<String, String> approver = new LinkedHashMap<>();
            approver.put("empNo", user.userNo);
            approver.put("empName", user.userName);
            approver.put("jobName", user.jobName);
            list.add(approver);
        }
        return new Answer(0, "").list(list);
    }

    /** The rooms no application holds at that meal, unless it was refused. */
    private List<Room> freeRooms(String day, int dinnerTime) {
        List<Room> list = new ArrayList<>(data.villaRooms);
        for (Application application : applications) {
            if (application.status != 3 && application.dinnerDate.equals(day) && application.dinnerTime == dinnerTime) {
                list.removeIf(room -> room.menuName.equals(application.greenName));
            }
        }
        return list;
    }

    private Answer getFreeVipRoom(Form form) {
        if (server.caller(form) == null) return StubServer.tokenError();
        String day = day(form.field("dinnerDate"));
        if (day == null) return fail("日期不正确");
        return new Answer(0, "").list(freeRooms(day, form.number("dinnerTime", 0)));
    }

    private Answer getVipMenuByType(Form form) {
        if (server.caller(form) == null) return StubServer.tokenError();
        return new Answer(0, "").list(menu(data.villaDishes, today()));
    }

    /**
     * A villa dinner application waiting for its approver: a set meal of partNum portions at the
     * configured price each, or a table in a free room that the comments name.
     */
    private Answer insertApplyForm(Form form) {
        UserRecord user = server.caller(form);
        if (user == null) return StubServer.tokenError();
        String day = day(form.field("dinnerDate")), company = form.field("companyName");
        int dinnerTime = form.number("dinnerTime", -1), setMeal = form.number("ispart", 0);
        UserRecord approver = null;
        for (UserRecord candidate : approvers()) {
            if (candidate.userNo.equals(form.field("approvalEmpNo"))) approver = candidate;
        }
        if (day == null || day.compareTo(today()) < 0 || (dinnerTime != 0 && dinnerTime != 1)) return fail("用餐时间不正确");
        if (company == null || company.isEmpty() || form.number("visitorNum", 0) < 1 || form.number("accompanyNum", -1) < 0) {
            return fail("请将信息填写完整");
        }
        if (approver == null) return fail("审批人不存在");
        Application application = new Application();
        BigDecimal total = new BigDecimal(form.field("totalMoney"));
        if (setMeal == 1) {
            application.partNum = form.number("partNum", 0);
            BigDecimal price = new BigDecimal(server.seed.sysConfig.stream()
                    .filter(entry -> "VIP_MENU_PART_PRICE".equals(entry.get("PROFILE_NO"))).findFirst().get().get("PROFILE_VALUE"));
            if (application.partNum < 1 || total.compareTo(price.multiply(BigDecimal.valueOf(application.partNum))) != 0) {
                return fail("套餐金额不符");
            }
        } else {
            application.comments = form.field("comments");
            for (Room room : freeRooms(day, dinnerTime)) {
                if (application.comments != null && application.comments.contains(room.menuName)) application.greenName = room.menuName;
            }
            if (application.greenName == null) return fail("包间已被预订");
            application.dinnerLevel = form.number("dinnerLevel", 2) == 1 ? "非常重要" : "重要";
        }
        application.applyId = applications.size() + 1;
        application.owner = user.tel;
        application.approver = approver.tel;
        application.dinnerDate = day;
        application.dinnerTime = dinnerTime;
        application.title = company + " " + day + (dinnerTime == 0 ? " 午餐" : " 晚餐");
        application.addTimeString = now();
        application.companyName = company;
        application.visitorNum = form.number("visitorNum", 0);
        application.accompanyNum = form.number("accompanyNum", 0);
        application.ispart = setMeal == 1 ? "套餐" : "点菜";
        application.totalMoney = total.doubleValue();
        application.status = 1;
        application.statusDetail = "待审批";
        application.userName = approver.userName;
        application.jobName = approver.jobName;
        application.approvalResult = "待审批";
        application.approvalTime = "";
        applications.add(application);
        return new Answer(0, "申请已提交");
    }

    private Answer selectUserList(Form form) {
        UserRecord user = server.caller(form);
        if (user == null) return StubServer.tokenError();
        List<Application> list = new ArrayList<>();
        for (int i = applications.size() - 1; i >= 0; i--) {
            if (applications.get(i).owner.equals(user.tel)) list.add(applications.get(i));
        }
        return new Answer(0, "").page(list, form);
    }

    /**
     * The applications the caller approves, newest first, paged from index 0; each row names its
     * applicant where the applicant's own list names the approver, and carries its comments.
     */
    private Answer selectApproverList(Form form) {
        UserRecord user = server.caller(form);
        if (user == null) return StubServer.tokenError();
        List<Object> list = new ArrayList<>();
        for (int i = applications.size() - 1; i >= 0; i--) {
            Application application = applications.get(i);
            if (!application.approver.equals(user.tel)) continue;
            UserRecord applicant = server.user(application.owner);
            JsonObject row = StubServer.gson.toJsonTree(application).getAsJsonObject();
            row.addProperty("userName", applicant.userName);
            row.addProperty("jobName", applicant.jobName);
            row.addProperty("tel", applicant.tel);
            row.addProperty("comments", application.comments);
            list.add(row);
        }
        return new Answer(0, "").page(list, form, "currentPageIndex", 0);
    }

    /** The approver's answer to a pending application: 1 agrees, 2 refuses; kept with its advice and time. */
    private Answer updateApprovalResult(Form form) {
        UserRecord user = server.caller(form);
        if (user == null) return StubServer.tokenError();
        int applyId = form.number("applyId", 0), result = form.number("approvalResult", 0);
        for (Application application : applications) {
            if (application.applyId != applyId) continue;
            if (!application.approver.equals(user.tel)) return fail("您不是该申请的审批人");
            if (application.status != 1) return fail("该申请已审批");
            if (result != 1 && result != 2) return fail("审批结果不正确");
            application.status = result + 1;
            application.statusDetail = application.approvalResult = result == 1 ? "已同意" : "已拒绝";
            application.approvalAdvice = form.field("approvalAdvice");
            application.approvalTime = now();
            return new Answer(0, "审批成功");
        }
        return fail("申请不存在");
    }

    // ----- bus -----

    private Answer getAllBusLines(Form form) {
        if (server.caller(form) == null) return StubServer.tokenError();
        return new Answer(0, "").list(data.busLines);
    }

    /**
     * Where each bus of the line is now: it goes round the line's path once a lap, at even speed,
     * heading along the part of the path it is on. Times are epoch seconds.
     */
    private Answer getBusPositions(Form form) {
        if (server.caller(form) == null) return StubServer.tokenError();
        BusLine line = null;
        for (BusLine candidate : data.busLines) {
            if (candidate.busLineId == form.number("busLineId", 0)) line = candidate;
        }
        if (line == null) return fail("线路不存在");
        long seconds = System.currentTimeMillis() / 1000;
        List<Object> list = new ArrayList<>();
        for (Bus bus : data.buses) {
            if (bus.busLineId != line.busLineId) continue;
            double[] position = along(line.latLngs, (double) ((seconds + bus.offsetSeconds) % bus.lapSeconds) / bus.lapSeconds);
            Map<String, Object> device = new LinkedHashMap<>();
            device.put("imei", bus.imei);
            device.put("lat", position[0]);
            device.put("lng", position[1]);
            device.put("course", (int) Math.round(position[2]));
            device.put("speed", bus.speed);
            for (String time : new String[]{"gps_time", "server_time", "heart_time", "sys_time"}) device.put(time, seconds);
            list.add(device);
        }
        return new Answer(0, "").list(list);
    }

    /** The point at that share (0 to 1) of the path's length, and the heading there in degrees. */
    static double[] along(List<Point> path, double share) {
        double total = 0;
        for (int i = 1; i < path.size(); i++) total += distance(path.get(i - 1), path.get(i));
        double left = share * total;
        for (int i = 1; i < path.size(); i++) {
            Point from = path.get(i - 1), to = path.get(i);
            double length = distance(from, to);
            if (left <= length || i == path.size() - 1) {
                double part = length == 0 ? 0 : Math.min(1, left / length);
                double heading = (Math.toDegrees(Math.atan2(to.longitude - from.longitude, to.latitude - from.latitude)) + 360) % 360;
                return new double[]{from.latitude + (to.latitude - from.latitude) * part,
                        from.longitude + (to.longitude - from.longitude) * part, heading};
            }
            left -= length;
        }
        return new double[]{path.get(0).latitude, path.get(0).longitude, 0};
    }

    private static double distance(Point a, Point b) {
        return Math.hypot(a.latitude - b.latitude, a.longitude - b.longitude);
    }

    // ----- dorm repairs -----

    private Answer getDormAreas(Form form) {
        if (server.caller(form) == null) return StubServer.tokenError();
        return new Answer(0, "").list(data.dormAreas);
    }

    private void record(Repair repair, int status, String content) {
        repair.status = status;
        repair.statusSimDescript = REPAIR_STATUS[status];
        repair.statusDescript = content;
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("fixId", repair.fixId);
        entry.put("fixTime", System.currentTimeMillis());
        entry.put("status", status);
        entry.put("fixUser", repair.fixerName);
        entry.put("content", content);
        entry.put("fixTimeString", now());
        repair.history.add(entry);
    }

    /** A new repair of the caller's room (areaId is the area's place in the list, from 1), with its photos. */
    private Answer fixRequest(Form form) throws IOException {
        UserRecord user = server.caller(form);
        if (user == null) return StubServer.tokenError();
        int areaId = form.number("areaId", 0);
        String roomNum = form.field("roomNum");
        if (areaId < 1 || areaId > data.dormAreas.size() || roomNum == null || roomNum.isEmpty()) return fail("请填写宿舍楼");
        Repair repair = new Repair();
        repair.fixId = repairs.size() + 1;
        repair.owner = user.tel;
        repair.areaName = data.dormAreas.get(areaId - 1).areaName;
        repair.roomNum = roomNum;
        repair.location = form.field("location");
        repair.description = form.field("description");
        repair.contant = form.field("contant");
        repair.phone = form.field("phone");
        repair.addTimeString = now();
        StringBuilder pictures = new StringBuilder();
        for (Upload upload : form.files("picUrls")) pictures.append(server.store(upload)).append(';');
        repair.picUrl = pictures.toString();
        record(repair, 1, "报修已提交，等待工务接单");
        repairs.add(repair);
        return new Answer(0, "报修成功");
    }

    /**
     * ifFixer 0: all the caller's repairs. ifFixer 1 (fixers): the open ones and those they hold,
     * by status 6 all, 1 open, 2 in hand (2, 3), 4 done (4, 5). Newest first.
     */
    private Answer repairsByStatus(Form form) {
        UserRecord user = server.caller(form);
        if (user == null) return StubServer.tokenError();
        boolean fixer = form.number("ifFixer", 0) == 1;
        if (fixer && !has(user, RIGHT_FIXER)) return fail("无权限");
        int filter = form.number("status", 6);
        List<Repair> list = new ArrayList<>();
        for (int i = repairs.size() - 1; i >= 0; i--) {
            Repair repair = repairs.get(i);
            boolean shown = fixer
                    ? (repair.status == 1 || user.tel.equals(repair.fixer))
                    && (filter == 6 || repair.status == filter || repair.status == filter + 1 && filter != 1)
                    : repair.owner.equals(user.tel);
            if (shown) list.add(repair);
        }
        return new Answer(0, "").list(list);
    }

    private Repair repair(Form form) {
        int fixId = form.number("fixId", 0);
        return fixId >= 1 && fixId <= repairs.size() ? repairs.get(fixId - 1) : null;
    }

    private Answer repairDetail(Form form) {
        UserRecord user = server.caller(form);
        if (user == null) return StubServer.tokenError();
        Repair repair = repair(form);
        if (repair == null || !repair.owner.equals(user.tel) && !has(user, RIGHT_FIXER)) return fail("报修记录不存在");
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("status", repair.status);
        detail.put("fixerId", repair.fixer == null ? 0 : server.seed.users.indexOf(server.user(repair.fixer)) + 1);
        detail.put("fixerName", repair.fixerName);
        detail.put("fixerTel", repair.fixerTel);
        detail.put("fixrecordStatuses", repair.history);
        return new Answer(0, "").single(detail);
    }

    /**
     * A fixer takes an open repair (1 to 2) and then may wait for parts (2 to 3); the owner
     * confirms it done (2 or 3 to 4) and then evaluates it (4 to 5).
     */
    private Answer changeRepair(Form form, int status) {
        UserRecord user = server.caller(form);
        if (user == null) return StubServer.tokenError();
        Repair repair = repair(form);
        if (repair == null) return fail("报修记录不存在");
        boolean fixerStep = status <= 3;
        boolean allowed = fixerStep
                ? has(user, RIGHT_FIXER) && (status == 2 ? repair.status == 1 : repair.status == 2 && user.tel.equals(repair.fixer))
                : repair.owner.equals(user.tel) && (status == 4 ? repair.status == 2 || repair.status == 3 : repair.status == 4);
        if (!allowed) return fail("当前状态不能进行此操作");
        if (status == 2) {
            repair.fixer = user.tel;
            repair.fixerName = user.userName;
            repair.fixerTel = user.tel;
        }
        if (status == 5) repair.evaluate = form.field("evaluate");
        record(repair, status, status == 2 ? "工务" + user.userName + "已接单，正在处理"
                : status == 3 ? "需要采购配件，配件采购中"
                : status == 4 ? "用户已确认维修完成" : "用户已评价：" + repair.evaluate);
        return new Answer(0, "操作成功");
    }
}
