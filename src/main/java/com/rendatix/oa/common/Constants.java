/*
 * Holds app-wide constants: intent extra keys, preference keys, request and result codes, server
 * addresses, system-configuration keys, and index-aligned arrays that describe the work, life and
 * query menu entries. Loading the class computes three storage paths under
 * ApkUtil.getSDCardOrCachePath() and creates each of those directories that does not yet exist.
 * Several fields are public static but not final, so they act as shared mutable state that any
 * code can reassign at run time. The menu arrays are read by position, so the label, authority and
 * image arrays must keep the same length and order.
 */
package com.rendatix.oa.common;

import com.rendatix.oa.R;
import com.rendatix.oa.util.ApkUtil;
import com.rendatix.oa.util.FileUtils;

import java.io.File;
import java.util.List;

/**
 * 此处全局变量
 *
 */
public class Constants {

    /********************************************  回执提示界面参数 start  *****************************************/
    public static final String TOAST = "toast";


    /********************************************  文件目录 start  *****************************************/

    /**
     * 应用根目录
     */
    public static final String DIR_APP_BASE = FileUtils.getCachePath();

    /**
     * 声音
     */
    public static final String DIR_VOICE_PATH = ApkUtil.getSDCardOrCachePath() + "/rendatix/voice";
    /**
     * 图片
     */
    public static final String DIR_PICTURE_PATH = ApkUtil.getSDCardOrCachePath() + "/rendatix/picture";
    /**
     * 文件
     */
    public static final String DIR_FILE_PATH = ApkUtil.getSDCardOrCachePath() + "/rendatix/file";

    static {
        // 文件
        {
            // This block runs once, when the class is first initialized. Static initializers run
            // in source order, so it runs after the three path fields above have been set. Placed
            // above them, it would pass null to new File and throw. Reading a compile-time
            // constant such as TOAST does not initialize the class, while reading one of the DIR_
            // path fields does.
            File dirPath = new File(DIR_FILE_PATH);
            if (!dirPath.exists()) {
                // mkdirs also creates missing parents, such as the shared parent folder, and the
                // exists check makes later launches skip the call. The boolean that mkdirs returns
                // is not read here.
                dirPath.mkdirs();
            }
        }

        // 图片
        {
            File dirPath = new File(DIR_PICTURE_PATH);
            if (!dirPath.exists()) {
                dirPath.mkdirs();
            }
        }

        // 声音
        {
            File dirPath = new File(DIR_VOICE_PATH);
            if (!dirPath.exists()) {
                dirPath.mkdirs();
            }
        }
    }

    /********************************************  文件目录 end  *****************************************/

    /********************************************  通用 start  *****************************************/
    public static int MY_PERMISSIONS_REQUEST_READ_PHONE_STATE = 1;

    /**
     * 数据库名
     */
    public static String DB_NAME = "oa.db";

    /**
     * static final String literals like these are copied by the compiler into every class that
     * reads them, so a changed value takes effect only in classes rebuilt afterwards.
     */
    public static final String AUTH_TYPE = "auth_type";
    public static final String AUTH_CUSTOMER = "auth_customer";
    public static final String AUTH_SUPPLIER = "auth_supplier";
    public static final String AUTH_EMPLOYEE = "auth_employee";
    public static final String AUTH_OTHER = "auth_other";

    public static final String WEB_VIEW_URL = "web_view_url";
    public static final String WEB_VIEW_TITLE = "web_view_title";

    public static final String SP_SETTING_NAME = "mysetting";
    public static final String KEY_PREF_VIBRATE = "pref_vibrate";
    public static final String KEY_PREF_VOICE = "pref_voice";

    public static final String REGIST_USERNAME = "regist_username";
    public static final String REGIST_PASSWORD = "regist_password";

    /**
     * 默认分页的个数
     */
    public static final int DEFAULT_PAGE_SIZE = 15;

    /**
     * 颜色
     */
    public static final String SP_COLOR_THEME = "sp_color_theme";

    public static final String REGIST_COUNTRY = "regist_country";

    /**
     * CookMenuScrollToolbarActivity.load puts the title, the fragment's fully qualified class name
     * and an optional arguments bundle under these three keys, and its afterCreate reads them
     * back. The name must resolve through Class.forName.
     */
    public static final String EXTRA_COMMON_FRAGMENT_TITLE = "extra_common_fragment_title";
    public static final String EXTRA_COMMON_FRAGMENT_NAME = "extra_common_fragment_name";
    public static final String EXTRA_COMMON_FRAGMENT_BUNDLE = "extra_common_fragment_bundle";
    public static final String DEVICE_NAME = "device_name";
    public static final String DEPARTMENT_ID = "department_id";


    /********************************************  通用 end  *****************************************/


    /********************************************  网络 start  *********************************************/
    public static String DEFAULT_HX_PASSWORD = "<HX_DEFAULT_PASSWORD>";

    /**
     * Both base addresses are non-final, so each read sees the current value and code can repoint
     * them at run time. They end in a slash, so appending a relative path like MEET_URL gives
     * exactly one separator.
     */
    public static String BASE_URL = "http://appinter.corp-oa.example/";
    public static String APPWEB_URL = "http://appweb.corp-oa.example/";

    /**
     * IM server address
     */
    public static final String IM_ADDRESS = "appad.corp-oa.example";

    /**
     * IM server port number
     */
    public static final int IM_PORT = 9527;

    /**
     * This URL, like the absolute ones near MEET_URL, spells out the host instead of building on
     * APPWEB_URL, so it keeps its address if APPWEB_URL is reassigned.
     */
    public static final String WEITING_URL = "http://appweb.corp-oa.example/carmessage";


    /********************************************  网络 end  *********************************************/

    /********************************************  主界面参数 start  *****************************************/
    public static int REGIST_TYPE = 1;

    /**
     * REGIST_TYPE, this field and FIND_PASSWORD_TYPE hold the distinct values 1, 2 and 3. They are
     * non-final, so they are read at run time rather than inlined.
     */
    public static int CHANGE_PASSWORD_TYPE = 2;

    public static int FIND_PASSWORD_TYPE = 3;

    /**
     * A single row whose index i matches index i of workAuthority and workCategorysImg. All three
     * hold 8 entries, so index 3 pairs the meeting-room label with the authority book_meetingroom
     * and the ic_the_meeting_room_color image.
     */
    public static String[][] workCategorys = new String[][]{
            {/*0*/"日常办公", /*1*/"访客预约", /*2*/"意见反馈",
                    /*3*/"会议室预定" , /*4*/"OA通讯录", /*5*/"访客预约查询",
                    /*6*/"发票抬头", /*7*/"活动室管理"}};

    /**
     * Adding or removing a work entry means changing the same slot here, in workCategorys and in
     * workCategorysImg, or the indices fall out of step.
     */
    public static String[][] workAuthority = new String[][]{
            {/*0*/"", /*1*/"appointment", /*2*/"feed_back",
            /*3*/"book_meetingroom" , /*4*/"oa_address_list", /*5*/"fky_list",
            /*6*/"", /*7*/"activity_manage"}};

    /**
     * Booking rules shown as one block of text: nine numbered lines joined by \n, a spacer line,
     * then the penalty clause.
     */
    public static String metting = "1、会议室提前三天进行预订。\n" +
            "2、内部会议参会人员需要超过20人才可预订。\n" +
            "3、客户优先使用。\n" +
            "4、预定会议室必须填写会议用途及参会人数，否则前台有权取消预定。\n" +
            "5、会议室预订人员不得私自将会议室转借他人使用。\n" +
            "6、预定后如需取消使用，须通知前台取消。\n" +
            "7、预订使用时间超过一个小时未开始用且未知会前台，前台有权进行取消。\n" +
            "8、如需延长使用时间，须自行与下一位预订人进行协调。\n" +
            "9、会议结束后，请将桌椅归为，管好空调、灯光、门窗等，并擦掉白板内容。\n" +
            "     \n" +
            "以上条款如有违规，将进行全厂通报，每月累计超过三次，将取消预定资格。";

    /**
     * Slot 0 holds 0 rather than a mipmap id, matching the first entry of workCategorys. The other
     * seven slots point at mipmap icons.
     */
    public static int[][] workCategorysImg = new int[][]{
            {/*0*/0, /*1*/R.mipmap.ic_visitors_to_make_an_appointment_color,
                    /*2*/R.mipmap.ic_feedback_color,
                    /*3*/R.mipmap.ic_the_meeting_room_color, /*4*/R.mipmap.ic_oa_contact_color,
                    /*5*/R.mipmap.ic_appointmentsearch,
                    /*6*/R.mipmap.ic_receipt, /*7*/R.mipmap.ic_activityroom_manage}};

    /**
     * Index-aligned with lifeAuthority and lifeCategorysImg, with 15 entries each. Indices 9 and
     * 11 share the same label text but map to the authorities leader_sp and desk_clerk, so code
     * must tell them apart by index, not by label.
     */
    public static String[][] lifeCategorys = new String[][]{
            {/*0*/"","查询", "视频", "菜谱", "订单汇总",
                    /*5*/"班车", "行政服务", "宿舍报修",
                    /*8*/"宿舍报修(工务)", "别墅用餐审批", "别墅点餐",
                    /*11*/"别墅用餐审批", "公积金、社保",
                    /*13*/"活动室预约", "园区车辆管理"}};

    public static String[][] lifeAuthority = new String[][]{
            {/*0*/"", /*1*/"", /*2*/"video",
                    /*3*/"cookBook" , /*4*/"canteen", /*5*/"bus",
                    /*6*/"", /*7*/"repair", /*8*/"repair_fixer",
                    /*9*/"leader_sp" , /*10*/"normal_user", /*11*/"desk_clerk",
                    /*12*/"", /*13*/"activity_bespeak", /*14*/""}};

    /**
     * Aligned by index with queryCategorys, with six entries each; for example, index 2 pairs
     * salary with the salary query label.
     */
    public static String[] queryAuthority = new String[]{
        "expanse", "attendance", "salary", "kpi", "room_fee", "tiaoxiu"};

    /**
     * Same 15 slots as lifeCategorys. Slot 0 is 0, and slot 13 reuses the icon that
     * workCategorysImg shows at its index 7.
     */
    public static int[][] lifeCategorysImg = new int[][]{
            {/*0*/0, /*1*/R.mipmap.ic_life_search, /*2*/R.mipmap.ic_life_play,
                    /*3*/R.mipmap.ic_life_menu , /*4*/R.mipmap.ic_order, /*5*/R.mipmap.ic_life_bus,
                    /*6*/R.mipmap.ic_executive, /*7*/R.mipmap.ic_repair, /*8*/R.mipmap.ic_maintenance_worker,
                    /*9*/R.mipmap.ic_diningcheck , /*10*/R.mipmap.ic_diningserve, /*11*/R.mipmap.ic_diningapplication,
                    /*12*/R.mipmap.ic_socialsecurity, /*13*/R.mipmap.ic_activityroom_manage, /*14*/R.mipmap.ic_about}};

    public static String[] queryCategorys = new String[]{"消费查询", "考勤查询", "薪资查询", "绩效查询", "宿舍费用", "调休假期"};
    // 应用分类
    public static int APP_TYPE = 0;

    // 上个账号信息
    public static final String LAST_ACCOUNT = "last_account";

    /**
     * Shared mutable list that starts as null; readers have to allow for null until some code
     * assigns it.
     */
    public static List<String> drr = null;

    public static final String SP_COMPANY_TREE = "sp_company_tree";
    public static final String SP_AREA_POSITION = "sp_area_position";
    public static final String SP_DEPARTMENT_TREE = "sp_department_tree";
    public static final String SP_SYSTEMN_CONFIG = "sp_systemn_config";

    /********************************************  主界面参数 end  *****************************************/

    /********************************************  聊天界面参数 start  *****************************************/
    // 账号在别处登录
    public static final String ACCOUNT_CONFLICT = "conflict";
    // 账号被移除
    public static final String ACCOUNT_REMOVED = "account_removed";
    public static final String ROOM_DATA = "room_data";
    public static final String ROOM_NAME = "room_name";

    public static final String ROOM_ID = "room_id";

    // Robots
    public static final String GROUP_USERNAME = "item_groups";
    public static final String CHAT_ROOM = "item_chatroom";
    public static final String CHAT_ROBOT = "item_robots";

    // 得到应交公积金、社保
    public static String PAYROLL_RECORD_AND_SOCIAL_SECURITY_FUND_QUERY_URL = "wage/verify_Pwd.html";

    /**
     * 问卷调查URL
     */
    public static String QUESTIONNAIRE_INVESTIGATION_URL = "vote/dinning/setDinning.html";

    /********************************************  聊天界面参数 end  *****************************************/


    /********************************************  扫描回执界面参数 start  *****************************************/

    public static final int POINT_STATE_NORMAL = 0;
    /**
     * Three distinct point states, with POINT_STATE_NORMAL above as 0, this as 1 and
     * POINT_STATE_WRONG as 2.
     */
    public static final int POINT_STATE_SELECTED = 1;
    public static final int POINT_STATE_WRONG = 2;

    // 查询起始年份
    public static final int QUERY_START_YEAR = 2012;

    // 订单查询倒计时自动退出
    public static final int PAY_QUERY_AUTO_FINISH_SECOND = 60;


    /********************************************  扫描回执界面参数 end  *****************************************/


    /********************************************  配置参数 start  *****************************************/
    public static final String KEY_PREF_DETAIL = "pref_show_new_msg_detail";
    public static final String KEY_PREF_ATTED = "pref_receive_new_msg_notify";
    public static final String KEY_ATTEND_ABNORMAL = "pref_attend_abnormal";
    public static final String KEY_SYSTEM_NOTIFY = "pref_system_notice";
    /********************************************  配置参数 end  *****************************************/

    /********************************************  回执界面参数 start  *****************************************/
    public static final String KEY_PIC_PATH = "key_pic_path";

    /********************************************  回执界面参数 end  *****************************************/


    /********************************************  软件升级界面参数 start  *****************************************/
    public static final String NEW_VERSION_APP_NAME = "updatesunwoda.apk";
    public static final String SP_OLD_APK_VERSION = "old_apk_version";

    /********************************************  软件升级界面参数 end  *****************************************/


    /********************************************  用餐评价界面参数 start  *****************************************/
    public static final String ADVICE_BUNDLE = "advice_bundle";
    public static final String SP_ADVICE_TYPE = "sp_advice_type";
    public static final int REPLY_ADVICE_REQUEST_CODE = 11;
    public static final int REPLY_ADVICE_RESULT_CODE = 12;

    /********************************************  用餐评价界面参数 end  *****************************************/

    /********************************************  费用能源、人力资源界面参数 start  *****************************************/
    public static final String BOOK_DATE = "book_date";
    public static final int BOOK_MEETINGROOM_REQUEST_CODE = 10;
    public static final int BOOK_MEETINGROOM_RESULT_CODE = 9;

    public static final int DELETE_MEETINGROOM_REQUEST_CODE = 11;
    public static final int DELETE_MEETINGROOM_RESULT_CODE = 12;

    public static final int REGIST_APPOINTMENT_REQUEST_CODE = 12;
    public static final int REGIST_APPOINTMENT_RESULT_CODE = 13;

    public static final int ISFINISH_REQUEST_CODE = 11;
    public static final int ISFINISH_RESULT_CODE = 10;


    /********************************************  费用能源、人力资源界面参数 end  *****************************************/


    /********************************************  应用维护界面参数 start  *****************************************/
    public static final String FIX_ID = "fix_id";
    /**
     * Field names and stored strings differ here: FIX_STATUS holds status_id, and the two
     * REPAIR_IMG..._CODE keys hold img_id and img_url. Code that uses the literal must use those
     * values.
     */
    public static final String FIXER_NAME = "fixer_name";
    public static final String FIXER_PHONE = "fixer_phone";
    public static final String FIX_STATUS = "status_id";
    public static final String REPAIR_IMGID_CODE = "img_id";
    public static final String REPAIR_IMGURL_CODE = "img_url";
    public static final int REPAIR_REQUEST_CODE = 15;
    public static final int FIXID_REQUEST_CODE = 16;
    public static final int REPAIR_RESULT_CODE = 14;
    public static final int REPAIR_IMGURL_REQUEST = 17;
    public static final int REPAIR_IMGURL_RESULT = 18;
    public static final int EVALUTE_REQUEST_CODE = 20;
    public static final int EVALUTE_RESULT_CODE = 19;

    /********************************************  应用维护界面参数 end  *****************************************/



    /********************************************  页面跳转参数 start  *****************************************/
    public static final String EXTRA_COMMON_DETAIL = "extra_common_detail";
    public static final String EXTRA_COMMON_DETAIL_TITLE = "extra_common_detail_title";
    public static final String EXTRA_OACONTACT_DETAIL = "extra_oacontact_detail";
    public static final String EXTRA_EXPENSE_DETAIL = "extra_expense_detail";
    public static final String EXTRA_ATTENDANCE_DETAIL = "extra_attendance_detail";
    public static final String EXTRA_MOVEADVICE_ENTITY = "extra_moveadvice_entity";
    public static final String EXTRA_ADVICETYPE_SUGGESTTYPE = "extra_advicetype_suggesttype";
    public static final String EXTRA_VIDEO_URI = "extra_video_uri";

    /**
     * Relative path, unlike the absolute activity-room, visitor, invoice, advice, contact and
     * activity-management addresses below.
     */
    public static final String MEET_URL = "meet/index.html";

    /**
     * 活动室
     */
    public static final String ACTIVITYROOM_URL = "http://appweb.corp-oa.example/activity/predetermine.html";
    /**
     * 我的活动室
     */
    public static final String MY_ACTIVITYROOM_URL = "http://appweb.corp-oa.example/activity/bespeak/infoList.html";


    // 访客预约查询
    public static final String FKY_LIST_URL = "http://appweb.corp-oa.example/fky/fky_list.html";
    // 发票抬头
    public static final String INVOICE_URL = "http://appweb.corp-oa.example/invoice/invoice.html";
    // 意见反馈
    public static final String ADVICE_URL = "http://appweb.corp-oa.example/advice/replyadvice.html";

    public static final String CONTACTLIST_URL = "http://appweb.corp-oa.example/contact/index.html";

    // 活动室管理
    public static final String ACTIVITY_MANAGE_URL = "http://appweb.corp-oa.example/activity/bespeak/activity_manage.html";

    /********************************************  页面跳转参数 end  *****************************************/


    /********************************************  设置界面参数 start  *****************************************/
    public static final String SETTING_INTENT_TITLE = "setting_intent_title";
    public static final String SETTING_INTENT_LAYOUT = "setting_intent_layout";

    /********************************************  设置界面参数 end  *****************************************/


    /********************************************  手势密码、指纹密码界面参数 start  *****************************************/
    public static final String SP_SHOW_FKXZ = "sp_show_fkxz";
    /**
     * 5 * 60 * 1000 = 300000 milliseconds, which is five minutes. The product is computed in int
     * and fits easily before it is widened to long.
     */
    public static final long NO_GESTURE_TIME = 5 * 60 * 1000;
    public static final String SP_CHECKGESTUREPWD_BUTTON_TIME = "checkGesturePwd_button_time";
    /********************************************  手势密码、指纹密码界面参数 end  *****************************************/

    /********************************************  状态码 start  *****************************************/
    public static final int STATUS_TOKEN_ERROR = 40010;
    /********************************************  状态码 end  *****************************************/

    /********************************************  系统配置 start  *****************************************/
    public static final String SYS_CONFIG_ANDROID_PUSH_SERVER = "ANDROID_PUSH_SERVER";
    /**
     * Each value in this group is its constant's name without the SYS_CONFIG_ prefix, from
     * ANDROID_PUSH_SERVER through PERSONAL_PROVIDENT_FUND_QUERY.
     */
    public static final String SYS_CONFIG_WAGE_TIPS = "WAGE_TIPS";
    public static final String SYS_CONFIG_WAGE_AGREEMENT = "WAGE_AGREEMENT";
    public static final String SYS_CONFIG_USER_AGREEMENT = "USER_AGREEMENT";
    public static final String SYS_CONFIG_APP_USER_GUIDE = "APP_USER_GUIDE";
    public static final String SYS_CONFIG_APP_DOWNLOAD = "APP_DOWNLOAD";
    public static final String SYS_CONFIG_PERSONAL_SOCIAL_SECURITY_GUIDE = "PERSONAL_SOCIAL_SECURITY_GUIDE";
    public static final String SYS_CONFIG_PERSONAL_INCOME_TAX_GUIDE = "PERSONAL_INCOME_TAX_GUIDE";
    public static final String SYS_CONFIG_REPAST_PERIOD = "REPAST_PERIOD";
    public static final String SYS_CONFIG_FKY_GUIDE = "FKY_GUIDE";
    public static final String SYS_CONFIG_ADMINISTRATION_SERVICE = "ADMINISTRATION_SERVICE";
    public static final String SYS_CONFIG_DORM_STANDARD= "DORM_STANDARD";
    public static final String SYS_CONFIG_MEETING_ROOM_STANDARD_1= "MEETING_ROOM_STANDARD_1";
    public static final String SYS_CONFIG_MEETING_ROOM_STANDARD_2= "MEETING_ROOM_STANDARD_2";
    public static final String SYS_CONFIG_MEETING_ROOM_STANDARD_3= "MEETING_ROOM_STANDARD_3";
    public static final String SYS_CONFIG_ABOUT_RENDATIX= "ABOUT_RENDATIX";
    public static final String SYS_CONFIG_VIP_MENU_PART_PRICE= "VIP_MENU_PART_PRICE";
    public static final String SYS_CONFIG_GOOD_TASTE= "GOOD_TASTE";
    public static final String SYS_CONFIG_PERSONAL_PROVIDENT_FUND_QUERY= "PERSONAL_PROVIDENT_FUND_QUERY";
    /********************************************  系统配置 end  *****************************************/

    /********************************************  常量 start  *****************************************/
    public static final int MESSAGE_STATE_CHANGE = 1;
    /**
     * Together with MESSAGE_STATE_CHANGE these are the distinct codes 1 to 5, so a switch over
     * them reaches one branch per code.
     */
    public static final int MESSAGE_READ = 2;
    public static final int MESSAGE_WRITE = 3;
    public static final int MESSAGE_DEVICE_NAME = 4;
    public static final int MESSAGE_TOAST = 5;
    public static final String MESSAGE_ATTR_ROBOT_MSGTYPE = "msgtype";

    /**
     * 被邀请
     */
    public static final int BEINVITEED = 1;

    /**
     * 被拒绝
     */
    public static final int BEREFUSED = 2;

    /**
     * 被同意
     */
    public static final int BEAGREED = 3;

    public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
    public static final String ACTION_CONTACT_CHANAGED = "action_contact_changed";
    public static final String ACTION_GROUP_CHANAGED = "action_group_changed";
    /********************************************  常量 end  *****************************************/
}
