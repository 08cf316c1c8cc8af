/*
 * Declares the Retrofit service for the OA client's backend. The string constants are endpoint
 * paths without a leading slash, so each resolves against the base URL of the Retrofit instance
 * that builds this interface. Each method binds one path to a form-encoded or multipart POST (one
 * GET), and returns an rx Observable of ResponseEntity whose two type arguments name the decoded
 * payload types. With Retrofit's RxJava adapter nothing is sent until that Observable is
 * subscribed. Most calls carry the session in a field named token; login, regist, forgetPassWord,
 * getVerificationCode, getVersionInfo, getSysConfig and getVisitReason carry none.
 */
package com.rendatix.oa.common;

import com.rendatix.oa.bean.AdviceEntity;
import com.rendatix.oa.bean.AdviceEntity2;
import com.rendatix.oa.bean.AdviceTypeEntity;
import com.rendatix.oa.bean.ApproverEntity;
import com.rendatix.oa.bean.AreaTypeEntity;
import com.rendatix.oa.bean.AttendanceEntity;
import com.rendatix.oa.bean.BieShuOrderEntity;
import com.rendatix.oa.bean.BookHistoryEntity;
import com.rendatix.oa.bean.BusLineEntity;
import com.rendatix.oa.bean.BusPositionEntity;
import com.rendatix.oa.bean.ClickBookingInfoPassOnEntity;
import com.rendatix.oa.bean.CompanyEntity;
import com.rendatix.oa.bean.ContactEntity;
import com.rendatix.oa.bean.CookMenuEntity;
import com.rendatix.oa.bean.DepartmentEntity;
import com.rendatix.oa.bean.ExpenseByMonthEntity;
import com.rendatix.oa.bean.ExpenseEntity;
import com.rendatix.oa.bean.ExtAttendanceEntity;
import com.rendatix.oa.bean.ExtBookHistoryEntity;
import com.rendatix.oa.bean.ExtExpenseEntity;
import com.rendatix.oa.bean.FreeVipRoomEntity;
import com.rendatix.oa.bean.FriendEntity;
import com.rendatix.oa.bean.HxDataEntity;
import com.rendatix.oa.bean.MeetingroomQueryEntity;
import com.rendatix.oa.bean.MyAppointmentEntity;
import com.rendatix.oa.bean.MyOrderEntity;
import com.rendatix.oa.bean.NoticeSwitchEntity;
import com.rendatix.oa.bean.OAContactEntity;
import com.rendatix.oa.bean.OrderCount;
import com.rendatix.oa.bean.PerformanceEntity;
import com.rendatix.oa.bean.RecipeBaseDataEntity;
import com.rendatix.oa.bean.RecipeEntity;
import com.rendatix.oa.bean.RepairEntity;
import com.rendatix.oa.bean.RepairStautsEntity;
import com.rendatix.oa.bean.ResponseEntity;
import com.rendatix.oa.bean.RoomFeeEntity;
import com.rendatix.oa.bean.RoomLocationEntity;
import com.rendatix.oa.bean.SelectUserListEntity;
import com.rendatix.oa.bean.SysConfig;
import com.rendatix.oa.bean.TiaoXiuEntity;
import com.rendatix.oa.bean.VerifyAppointmentEntity;
import com.rendatix.oa.bean.VersionInfo;
import com.rendatix.oa.bean.VideoEntity;
import com.rendatix.oa.bean.VisitReasonEntity;
import com.rendatix.oa.bean.VoteEntity;
import com.rendatix.oa.database.User;
import com.rendatix.oa.database.UserInfo;
import com.rendatix.oa.im.bean.NoticeEntity;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

import rx.Observable;

/**
 * oa请求接口
 */
public interface ClientApi {

    /**
     * Used by getPersonalInfo, which identifies the user by token alone; getUserInfo decodes into
     * the same UserInfo type but also names an account.
     */
    String GET_PERSONALINFO = "common/getPersonalInfo.json";

    /**
     * One path, two encodings: setPersonalInfo posts the text fields as a form, while
     * setPersonalInfoAvatar posts the picture and token as multipart parts.
     */
    String SETPERSONALINFO = "common/setPersonalInfo.json";

    /**
     * forgetPassWord sends exactly the same five fields, in the same order, as regist; only this
     * path tells the two requests apart.
     */
    String FORGETPASSWORD = "common/forgetPassWord.json";

    String GETUSERINFO = "common/getUserInfo.json";

    /**
     * Only phoneType is sent, as a primitive int, so the request works before any token exists.
     */
    String GETVERSIONINFO = "common/getVersionInfo.json";

    /**
     * login returns the database User type rather than a bean type, and sends appVersion along
     * with the credentials and device fields.
     */
    String LOGIN = "common/login.json";

    /**
     * aboutUs decodes into FriendEntity, the same payload type queryFriend uses for contact search
     * results.
     */
    String ABOUTUS = "common/aboutUs.json";

    /**
     * contactsPersonnel takes deptId as a boxed Integer; Retrofit skips null form fields, so a
     * null deptId leaves only the token in the body.
     */
    String CONTACTSPERSONNEL = "common/contactsPersonnel.json";

    String QUERYFRIEND = "common/queryFriend.json";

    /**
     * checkGesturePwd's needRights is a primitive int, so one of its two documented values is
     * always present in the request.
     */
    String CHECKGESTUREPWD = "common/checkGesturePwd.json";

    /**
     * authenticate sends the user's name under the field name userName, although the Java
     * parameter is personName; sex is boxed and dropped when null.
     */
    String AUTHENTICATE = "common/authenticate.json";

    /**
     * The flag argument is boxed, so passing null omits the field entirely and leaves the choice
     * to the server's default.
     */
    String GETDEPTTREEDATA = "common/getDeptTreeData.json";

    String GETNOTICEPAGER = "common/getNoticePager.json";

    /**
     * Read here and written through UPDATENOTICESWITCH; updateNoticeSwitch sends only a
     * noticeType, with no on or off value in the request.
     */
    String GETNOTICESWITCH = "common/getNoticeSwitch.json";

    String UPDATENOTICESWITCH = "common/updateNoticeSwitch.json";

    /**
     * certification carries almost the same identity fields as authenticate but no sex or name
     * alias, and types its second payload as Integer.
     */
    String CERTIFICATION = "common/certification.json";

    String GET_VERIFICATION_CODE = "common/getVerificationCode.json";

    /**
     * The constant name and the path segment differ; reviseGesture posts the login password
     * together with the new lock pattern.
     */
    String REVISEGESTURE = "common/setPatternLock.json";

    String REGIST = "common/register.json";

    /**
     * Detail for one repair order, looked up by fixId and decoded into RepairStautsEntity; the
     * list views use RepairEntity instead.
     */
    String SELECTBXSTATUS = "common/fixRoom/selectStatusDetail.json";

    /**
     * getNotDeal sends only the token and decodes into RepairEntity, the same type
     * getrepairStaustData returns for filtered lists.
     */
    String NOTFEAL = "common/fixRoom/selectOrderNotReply.json";

    /**
     * updateSuggestReply posts the same three fields as replyAdvice; choosing this constant or
     * REPLYADVICE is the only thing that separates them.
     */
    String UPDATESUGGESTREPLY = "common/updateSuggestReply.json";

    String REVIEWADVICE = "common/reviewAdvice.json";

    String GETADVICETYPES = "common/getAdviceTypes.json";

    String GETCOMDEPTSTREE = "common/getComDeptStree.json";

    /**
     * deleteAdvice names the advice sugId, as reviseAdvice does, while reply, review and move
     * calls use suggestId; the server-side name must match per endpoint.
     */
    String DELETEADVICE = "common/deleteAdvice.json";

    /**
     * Sits under the vipDinnerApply prefix like the dinner calls below, and is used only by
     * updateapprovalresult.
     */
    String UPDATEAPPROVALRESULT="common/vipDinnerApply/updateApprovalResult.json";


    //投票公告
    String GETVOTEPAGER = "common/getVotePager.json";

    //网站首页
    String GETVIDEOLIST = "common/getVideoList.json";

    /**
     * advice is multipart so that picture parts from its picUrls map can travel with the text
     * parts in one request.
     */
    String ADVICE = "common/advice.json";


    /**
     * getRoomFee passes the year as a String, not a number.
     */
    String GETROOMFEE = "common/getRoomFee.json";


    /**
     * getAdvice decodes into AdviceEntity2, while rankAdvice, with identical parameters, decodes
     * into AdviceEntity.
     */
    String GETADVICE = "common/getAdvice.json";

    String RANKADVICE = "common/rankAdvice.json";

    String REVISEADVICE = "common/updateAdvice.json";

    String REPLYADVICE = "common/replyAdvice.json";

    /**
     * getAreaTypeTreeData sends only the token and decodes into AreaTypeEntity.
     */
    String GETAREATYPETREEDATA = "common/getAreaTypeTreeData.json";

    /**
     * getSysConfig takes keys as varargs; Retrofit emits one keys field per non-null element, so
     * keys a and b become keys=a&keys=b.
     */
    String GETSYSCONFIG = "common/getSysConfig.json";

    /**
     * Lives under the c6 prefix, shared with the monthly attendance and consumption totals, rather
     * than under common.
     */
    String GETTIAOXIU = "c6/getTiaoxiu.json";

    /**
     * consumeQuery is the only call that decodes its second payload into ExtExpenseEntity; its
     * date range and paging share one form.
     */
    String CONSUMEQUERY = "common/consumeQuery.json";

    /**
     * attendanceQuery sends resultIsNormal as a String, so null drops the filter while an empty
     * string is still sent.
     */
    String ATTENDANCEQUERY = "common/attendanceQuery.json";

    //OA接口
    String GETWAGE = "wage/getWage.json";

    /**
     * The payload type is String, so each decoded item is a plain year-month string with no bean
     * around it.
     */
    String GETYEARMONTHS = "wage/getYearMonths.json";

    String KPIQUERY = "oa/kpiQuery.json";

    /**
     * getKaoqinMonth decodes into the same AttendanceEntity and ExtAttendanceEntity pair as
     * attendanceQuery, selecting by date and a boxed dataFlag.
     */
    String GETKAOQINMONTH = "c6/getKaoqinMonth.json";

    String GETPOSMONEYDETAIL = "c6/getPosMoneyDetail.json";

    /**
     * getDayPosMoney is the only call whose two type arguments are the same class,
     * ExpenseByMonthEntity.
     */
    String GETDAYPOSMONEY = "c6/getDayPosMoney.json";

    /**
     * Decodes into DepartmentEntity, the same type as getDeptTreeData, but takes no flag.
     */
    String GET2ND3RDLEVELDEPTDATA = "common/get2nd3rdLevelDeptData.json";


    //会议室
    String MEETINGROOMBOOK = "oa/meetingRoomBook.json";
    String MEETINGROOMQUERY = "oa/meetingRoomQuery.json";
    String MEETINGROOMDEL = "oa/meetingRoomDel.json";
    /**
     * Grouped with the meeting room paths but served under the fky prefix, like the booking and
     * approval calls.
     */
    String ADDBOOKINGINFO = "fky/addBookingInfo.json";

    //huixiang
    String GETMYBOOKING = "fky/getMybooking.json";
    /**
     * Requested by getVisitReason with no parameters at all, not even a token.
     */
    String GETVISITREASON = "fky/getVisitReason.json";


    /**
     * moveAdvice takes every id and type as a boxed Integer, so any null one is left out of the
     * form.
     */
    String MOVEADVICE = "common/moveAdvice.json";

    // oa通讯录
    String OACONTACTQUERY = "oa/oaContactQuery.json";

    //====环信======
    String GETIMNO = "common/getImNo.json ";
    //获取公交线路
    String GETALLBUSLINES = "common/bus/getAllBusLines.json ";
    //根据巴士线路编号获取巴士信息
    String GETALLBUSDEVICEINFOBYBUSLINEID = "common/bus/getAllBusDeviceInfoByBusLineId.json ";

    //维修
    String SELECTBX = "common/fixRoom/userSelectByStatus.json";
    //提交订单
    String REPAIR = "common/fixRoom/fixRequest.json";
    /**
     * The only endpoint requested with GET; getAREAID puts the token into the query string instead
     * of a body.
     */
    String SELECTAREAID = "common/fixRoom/selectRoomLocation.json";
    //填写满意度
    String FIXEVALUATE = "common/fixRoom/fixEvaluate.json";

    /**
     * getNEEDBUYPART is a form POST keyed by fixId, despite its get prefix.
     */
    String NEEDBUYPART = "common/fixRoom/needBuyPart.json";

    String FIXCONFIR = "common/fixRoom/fixConfirm.json";

    /**
     * getBookHistory is the only call whose second type argument is a List, of
     * ExtBookHistoryEntity.
     */
    String GETBOOKHISTORY = "fky/getBookHistory.json";
    String FIXREPLY = "common/fixRoom/fixerReply.json";


    String GETFREEVIPROOM = "common/vipDinnerApply/getFreeVipRoom.json";

    String GETAPPROVER = "common/vipDinnerApply/getApprover.json";

    /**
     * getMenuByType and getVipMenuByType both send token and devide; their paths and first type
     * arguments are what differ.
     */
    String GETMENUBYTYPE = "common/vipDinnerApply/getMenuByType.json";

    String GETVIPMENUBYTYPE = "common/vipDinnerApply/getVipMenuByType.json";

    String INSERTAPPLYFORM = "common/vipDinnerApply/insertApplyForm.json";

    String SELECTAPPROVERLIST = "common/vipDinnerApply/selectApproverList.json";

    /**
     * selectUserList decodes into BieShuOrderEntity, while selectApproverlist decodes into
     * SelectUserListEntity; the types are used as named.
     */
    String SELECTUSERLIST = "common/vipDinnerApply/selectUserList.json";
    //保密管理
    String GETMYAUDITBOOKINGINFO = "fky/getMyAuditBookingInfo.json";
    /**
     * The five fky paths below each take a token plus a booking id; passonMyBookingInfo also names
     * the next approver.
     */
    String PASSONMYBOOKINGINFO = "fky/passonMyBookingInfo.json";
    String REFUSEAPPROVE = "fky/refuseApprove.json";
    String ENDAPPROVE = "fky/endApprove.json";
    String TAKEBACKBOOKINGINFO = "fky/takeBackBookingInfo.json";
    String CLICKBOOKINGINFOPASSON = "fky/clickBookingInfoPassOn.json";
    //==== 外卖 ======
    String GETRECIPEBASEDATA = "common/recipe/getRecipeBaseData.json";
    String GETRECIPE = "common/recipe/getRecipe.json";
    /**
     * Paged list decoded with OrderCount as its second type, unlike GETGOODORDERBYPAGER, which
     * pairs MyOrderEntity with Object.
     */
    String GETCANTEENGOODORDERBYPAGER = "common/recipe/getCanteenGoodOrderByPager.json";
    String UPDATECANTEENGOODORDERSTATUS = "common/recipe/updateCanteenGoodOrderStatus.json";
    String UPDATEGOODORDERSTATUS = "common/recipe/updateGoodOrderStatus.json";
    /**
     * addGoodOrder adds the chosen dishes through a FieldMap; Retrofit rejects a null map, key or
     * value with an IllegalArgumentException.
     */
    String ADDGOODORDER = "common/recipe/addGoodOrder.json";
    String GETGOODORDERBYPAGER = "common/recipe/getGoodOrderByPager.json";
    //====Me====
    String GETCOOKMENU = "common/getCookBook.json";


    //关于我们
    @FormUrlEncoded
    @POST(ABOUTUS)
    Observable<ResponseEntity<FriendEntity, Object>> aboutUs(
            @Field("token") String token
    );


    //菜谱
    @FormUrlEncoded
    @POST(GETCOOKMENU)
    Observable<ResponseEntity<CookMenuEntity, Object>> getCookBook(
            @Field("token") String token
    );

    //增加单锅外卖订单
    @FormUrlEncoded
    @POST(ADDGOODORDER)
    Observable<ResponseEntity> addGoodOrder(
            @Field("token") String token
            , @Field("totalMoney") float totalMoney
            , @Field("remark") String remark
            , @Field("taste") String taste
            , @Field("takeDate") String takeDate
            , @Field("period") String period
            , @FieldMap Map<String, String> dishIds
    );

    //单锅外卖订单
    @FormUrlEncoded
    @POST(GETGOODORDERBYPAGER)
    Observable<ResponseEntity<MyOrderEntity, Object>> getGoodOrderByPager(
            @Field("token") String token
            , @Field("status") Integer status
            , @Field("pageSize") Integer pageSize
            , @Field("currentPageIndex") Integer currentPageIndex
    );

    // OA通讯录
    @FormUrlEncoded
    @POST(OACONTACTQUERY)
    Observable<ResponseEntity<OAContactEntity, Object>> oaContactQuery(
            @Field("token") String token
            , @Field("condition") String condition
            , @Field("pageSize") Integer pageSize
            , @Field("currentPageIndex") Integer currentPageIndex
    );

    //环信Id
    @FormUrlEncoded
    @POST(GETIMNO)
    Observable<ResponseEntity<HxDataEntity, Object>> getHxData(
            @Field("token") String token
    );

    //获取公交线路
    @FormUrlEncoded
    @POST(GETALLBUSLINES)
    Observable<ResponseEntity<BusLineEntity, Object>> getAllBusLines(
            @Field("token") String token
    );

    //根据巴士线路编号获取巴士信息
    @FormUrlEncoded
    @POST(GETALLBUSDEVICEINFOBYBUSLINEID)
    Observable<ResponseEntity<BusPositionEntity, Object>> getAllBusDeviceInfoByBusLineId(
            @Field("token") String token
            , @Field("busLineId") Integer busLineId
    );


    // 投票公告
    @FormUrlEncoded
    @POST(GETVOTEPAGER)
    Observable<ResponseEntity<VoteEntity, Object>> getVotePager(
            @Field("token") String token,
            @Field("currentPageIndex") int currentPageIndex,
            @Field("pageSize") int pageSize
    );


    //首页视频
    @FormUrlEncoded
    @POST(GETVIDEOLIST)
    Observable<ResponseEntity<VideoEntity, Object>> getVideoList(
            @Field("token") String token
    );


    //个人信息
    @FormUrlEncoded
    @POST(GET_PERSONALINFO)
    Observable<ResponseEntity<UserInfo, Object>> getPersonalInfo(
            @Field("token") String token
    );


    //设置个人信息
    @FormUrlEncoded
    @POST(SETPERSONALINFO)
    Observable<ResponseEntity<Object, String>> setPersonalInfo(
            @Field("nickName") String nickName,
            @Field("sex") String sex,
            @Field("smallTel") String smallTel,
            @Field("smallTelOpen") String smallTelOpen,
            @Field("signature") String signature,
            @Field("address") String address,
            @Field("wagePwdOld") String wagePwdOld,
            @Field("wagePwd") String wagePwd,
            @Field("token") String token
    );

    //设置个人信息:头像
    @Multipart
    @POST(SETPERSONALINFO)
    Observable<ResponseEntity> setPersonalInfoAvatar(
            @Part("headFile\"; filename=\"177.jpg") RequestBody headFile,
            @Part("token") RequestBody token
    );


    //忘记密码
    @FormUrlEncoded
    @POST(FORGETPASSWORD)
    Observable<ResponseEntity> forgetPassWord(
            @Field("mobilePhone") String mobilePhone,
            @Field("verificationCode") String verificationCode,
            @Field("phoneType") int phoneType,
            @Field("phoneSn") String phoneSn,
            @Field("password") String password
    );

    //查看详细信息
    @FormUrlEncoded
    @POST(GETUSERINFO)
    Observable<ResponseEntity<UserInfo, Object>> getUserInfo(
            @Field("account") String account,
            @Field("token") String token
    );

    /**
     * phoneType is the sole field; as a primitive it is always sent, so 0 reaches the server
     * rather than being omitted.
     */
    @FormUrlEncoded
    @POST(GETVERSIONINFO)
    Observable<ResponseEntity<VersionInfo, Object>> getVersionInfo(
            @Field("phoneType") int phoneType
    );

    /**
     * Every argument is sent as a form field; the four Strings are dropped when null, while the
     * primitive phoneType is always present.
     */
    @FormUrlEncoded
    @POST(LOGIN)
    Observable<ResponseEntity<User, Object>> login(
            @Field("account") String account,
            @Field("phoneType") int phoneType,
            @Field("phoneSn") String phoneSn,
            @Field("password") String password,
            @Field("appVersion") String appVersion
    );


    //获取验证码
    @FormUrlEncoded
    @POST(GET_VERIFICATION_CODE)
    Observable<ResponseEntity> getVerificationCode(
            @Field("mobilePhone") String mobilePhone,
            @Field("type") int type
    );

    //修改手势密码
    @FormUrlEncoded
    @POST(REVISEGESTURE)
    Observable<ResponseEntity> reviseGesture(
            @Field("token") String token,
            @Field("loginPwd") String loginPwd,
            @Field("lockPwd") String lockPwd
    );

    //注册
    @FormUrlEncoded
    @POST(REGIST)
    Observable<ResponseEntity> regist(
            @Field("mobilePhone") String mobilePhone,
            @Field("verificationCode") String verificationCode,
            @Field("phoneType") int phoneType,
            @Field("phoneSn") String phoneSn,
            @Field("password") String password
    );


    //通讯录
    @FormUrlEncoded
    @POST(CONTACTSPERSONNEL)
    Observable<ResponseEntity<ContactEntity, Object>> contactsPersonnel(
            @Field("token") String token
            , @Field("deptId") Integer deptId
    );

    //搜索通讯录
    @FormUrlEncoded
    @POST(QUERYFRIEND)
    Observable<ResponseEntity<FriendEntity, Object>> queryFriend(
            @Field("token") String token,
            @Field("condition") String condition
    );

    //校验手势密码
    @FormUrlEncoded
    @POST(CHECKGESTUREPWD)
    Observable<ResponseEntity> checkGesturePwd(
            @Field("token") String token,
            @Field("gesturePwd") String gesturePwd,
            @Field("needRights") int needRights   //0:只需校验,不需要权限 1:校验完成,需返回账号权限
    );

    //重新认证
    @FormUrlEncoded
    @POST(AUTHENTICATE)
    Observable<ResponseEntity> authenticate(
            @Field("type") int type,
            @Field("sfzNo") String sfzNo,
            @Field("userNo") String userNo,
            @Field("token") String token,
            @Field("wagePwd") String wagePwd,
            @Field("userName") String personName,
            @Field("oaPassword") String oaPassword,
            @Field("gesturePwd") String gesturePwd,
            @Field("sex") Integer sex       //1-Male,   0:female

    );

    //内网认证
    @FormUrlEncoded
    @POST(CERTIFICATION)
    Observable<ResponseEntity<Object, Integer>> certification(
            @Field("type") int type,
            @Field("sfzNo") String sfzNo,
            @Field("userName") String userName,
            @Field("userNo") String userNo,
            @Field("wagePwd") String wagePwd,
            @Field("gesturePwd") String gesturePwd,
            @Field("token") String token,
            @Field("oaPassword") String oaPassword
    );


    //选择部门
    @FormUrlEncoded
    @POST(GETDEPTTREEDATA)
    Observable<ResponseEntity<DepartmentEntity, Object>> getDeptTreeData(
            @Field("token") String token,
            @Field("flag") Integer flag // 默认1  传2 过滤外协的部门
    );

    //查询公告
    @FormUrlEncoded
    @POST(GETNOTICEPAGER)
    Observable<ResponseEntity<NoticeEntity, Object>> getNoticePager(
            @Field("token") String token,
            @Field("currentPageIndex") int currentPageIndex,
            @Field("pageSize") int pageSize
    );


    //获取推送开关
    @FormUrlEncoded
    @POST(GETNOTICESWITCH)
    Observable<ResponseEntity<NoticeSwitchEntity, Object>> getNoticeSwitch(
            @Field("token") String token
    );

    //修改推送开关
    @FormUrlEncoded
    @POST(UPDATENOTICESWITCH)
    Observable<ResponseEntity<ResponseEntity, Object>> updateNoticeSwitch(
            @Field("token") String token
            , @Field("noticeType") int noticeType
    );


    //我的维修
    @FormUrlEncoded
    @POST(SELECTBX)
    Observable<ResponseEntity<RepairEntity, Object>> getrepairStaustData(
            @Field("token") String token
            , @Field("ifFixer") Integer ifFixer
            , @Field("status") Integer status
    );

    //我的维修详细
    @FormUrlEncoded
    @POST(SELECTBXSTATUS)
    Observable<ResponseEntity<RepairStautsEntity, Object>> getrepairStaustDetailData(
            @Field("token") String token
            , @Field("fixId") Integer fixId
    );

    //未处理
    @FormUrlEncoded
    @POST(NOTFEAL)
    Observable<ResponseEntity<RepairEntity, Object>> getNotDeal(
            @Field("token") String token
    );

    /**
     * suggestId is a primitive int, so a default 0 is sent as a real id; content is dropped when
     * null.
     */
    @FormUrlEncoded
    @POST(UPDATESUGGESTREPLY)
    Observable<ResponseEntity> updateSuggestReply(
            @Field("token") String token
            , @Field("suggestId") int suggestId
            , @Field("content") String content
    );

    //好评差评
    @FormUrlEncoded
    @POST(REVIEWADVICE)
    Observable<ResponseEntity> reviewAdvice(
            @Field("token") String token
            , @Field("suggestId") int suggestId
            , @Field("isGood") int isGood       //int	是否好评: 0:差评 1:好评  -1:不论好差
    );

    //删除意见
    @FormUrlEncoded
    @POST(DELETEADVICE)
    Observable<ResponseEntity> deleteAdvice(
            @Field("token") String token
            , @Field("sugId") int sugId               //int	是	意见Id
    );


    //发表新建意见
    @Multipart
    @POST(ADVICE)
    Observable<ResponseEntity> advice(
            @Part("token") RequestBody token,
            @Part("type") RequestBody type,
            @Part("deptId") RequestBody deptId,
            @Part("anonym") RequestBody anonym,
            @Part("content") RequestBody content,
            @PartMap Map<String, RequestBody> picUrls);

    //获取水电费
    @FormUrlEncoded
    @POST(GETROOMFEE)
    Observable<ResponseEntity<RoomFeeEntity, Object>> getRoomFee(
            @Field("token") String token
            , @Field("year") String year
    );

    //获取公司部门树
    @FormUrlEncoded
    @POST(GETCOMDEPTSTREE)
    Observable<ResponseEntity<CompanyEntity, Object>> getComDeptStree(
            @Field("token") String token
    );

    //通过Type获取Advice列表
    @FormUrlEncoded
    @POST(GETADVICE)
    Observable<ResponseEntity<AdviceEntity2, Object>> getAdvice(
            @Field("token") String token
            , @Field("type") int type               //Int	Y		-		1期待 2抱怨
            , @Field("page") int page                 //	Int	N		1		页数
    );

    //获取意见类型
    @FormUrlEncoded
    @POST(GETADVICETYPES)
    Observable<ResponseEntity<AdviceTypeEntity, Object>> getAdviceTypes(
            @Field("token") String token
    );

    //获取排行榜
    @FormUrlEncoded
    @POST(RANKADVICE)
    Observable<ResponseEntity<AdviceEntity, Object>> rankAdvice(
            @Field("token") String token
            , @Field("type") int type               //Int	Y		-		1期待 2抱怨
            , @Field("page") int page                 //	Int	N		1		页数
    );

    @Multipart
    @POST(REVISEADVICE)
    Observable<ResponseEntity> reviseAdvice(
            @Part("token") RequestBody token,
            @Part("sugId") RequestBody sugId,
            @Part("anonym") RequestBody anonym,
            @Part("content") RequestBody content,
            @Part("setPicUrls") RequestBody setPicUrls,
            @PartMap Map<String, RequestBody> partMap);


    //回复意见
    @FormUrlEncoded
    @POST(REPLYADVICE)
    Observable<ResponseEntity> replyAdvice(
            @Field("token") String token
            , @Field("suggestId") int suggestId               //Int	Y		-		意见编号
            , @Field("content") String content       //	String	Y
    );

    //区域树
    @FormUrlEncoded
    @POST(GETAREATYPETREEDATA)
    Observable<ResponseEntity<AreaTypeEntity, Object>> getAreaTypeTreeData(
            @Field("token") String token
    );

    //获取系统配置项
    @FormUrlEncoded
    @POST(GETSYSCONFIG)
    Observable<ResponseEntity<SysConfig, Object>> getSysConfig(
            @Field("keys") String... keys
    );

    //获取调休
    @FormUrlEncoded
    @POST(GETTIAOXIU)
    Observable<ResponseEntity<TiaoXiuEntity, Object>> getTiaoxiu(
            @Field("token") String token
    );

    //个人消费
    @FormUrlEncoded
    @POST(CONSUMEQUERY)
    Observable<ResponseEntity<ExpenseEntity, ExtExpenseEntity>> consumeQuery(
            @Field("token") String token
            , @Field("startDate") String startDate
            , @Field("endDate") String endDate
            , @Field("pageSize") int pageSize
            , @Field("currentPageIndex") int currentPageIndex
    );

    //个人考勤
    @FormUrlEncoded
    @POST(ATTENDANCEQUERY)
    Observable<ResponseEntity<AttendanceEntity, ExtAttendanceEntity>> attendanceQuery(
            @Field("token") String token
            , @Field("startDate") String startDate
            , @Field("endDate") String endDate
            , @Field("resultIsNormal") String resultIsNormal
            , @Field("pageSize") int pageSize
            , @Field("currentPageIndex") int currentPageIndex
    );


    //=========OA模块=============

    //获得工资相关数据
    @FormUrlEncoded
    @POST(GETWAGE)
    Observable<ResponseEntity> getWage(
            @Field("token") String token
            , @Field("date") String date
            , @Field("wagePwd") String wagePwd
    );

    //获得工资数据的年月
    @FormUrlEncoded
    @POST(GETYEARMONTHS)
    Observable<ResponseEntity<String, Object>> getYearMonths(
            @Field("token") String token
    );

    //绩效考核
    @FormUrlEncoded
    @POST(KPIQUERY)
    Observable<ResponseEntity<PerformanceEntity, Object>> kpiQuery(
            @Field("token") String token
            , @Field("year") String year
    );

    //考勤详情
    @FormUrlEncoded
    @POST(GETKAOQINMONTH)
    Observable<ResponseEntity<AttendanceEntity, ExtAttendanceEntity>> getKaoqinMonth(
            @Field("token") String token
            , @Field("date") String date
            , @Field("dataFlag") Integer dataFlag
    );

    //计算消费月总额.
    @FormUrlEncoded
    @POST(GETPOSMONEYDETAIL)
    Observable<ResponseEntity<ExpenseEntity, Object>> getPosMoneyDetail(
            @Field("token") String token
            , @Field("date") String date
    );

    //计算消费日总额.
    @FormUrlEncoded
    @POST(GETDAYPOSMONEY)
    Observable<ResponseEntity<ExpenseByMonthEntity, ExpenseByMonthEntity>> getDayPosMoney(
            @Field("token") String token
            , @Field("date") String date
    );

    //获取二三级的部门列表
    @FormUrlEncoded
    @POST(GET2ND3RDLEVELDEPTDATA)
    Observable<ResponseEntity<DepartmentEntity, Object>> get2nd3rdLevelDeptData(
            @Field("token") String token
    );


    //设置意见
    @FormUrlEncoded
    @POST(MOVEADVICE)
    Observable<ResponseEntity> moveAdvice(
            @Field("token") String token
            , @Field("deptId") Integer deptId
            , @Field("type") Integer type
            , @Field("suggestId") Integer suggestId
            , @Field("remark") String remark
    );


    //==============会议室预定===================
    @FormUrlEncoded
    @POST(MEETINGROOMBOOK)
    Observable<ResponseEntity> meetingRoomBook(
            @Field("token") String token
            , @Field("realTime") String realTime
            , @Field("meetingRoomId") Integer meetingRoomId
            , @Field("mStartTime") String mStartTime
            , @Field("mEndTime") String mEndTime
            , @Field("mTitle") String mTitle
            , @Field("mContent") String mContent
            , @Field("mNumber") String mNumber
    );

    /**
     * Both filters are boxed, so a null isLinkedMeetingSchedule or date is omitted from the form
     * instead of being sent empty.
     */
    @FormUrlEncoded
    @POST(MEETINGROOMQUERY)
    Observable<ResponseEntity<MeetingroomQueryEntity, Object>> meetingRoomQuery(
            @Field("token") String token
            , @Field("isLinkedMeetingSchedule") Integer isLinkedMeetingSchedule    //	Int		是否邮箱同步查询 1:是 0:否
            , @Field("date") String date                    //	String	是		查询日期,格式为yyyy-MM-dd
    );

    /**
     * id is boxed; if it is null the request carries only the token.
     */
    @FormUrlEncoded
    @POST(MEETINGROOMDEL)
    Observable<ResponseEntity> meetingRoomDel(
            @Field("token") String token,
            @Field("id") Integer id //Int	是	会议室信息编号

    );

    /**
     * Fifteen form fields go in one request; bookNum is the only number, and isHasFollow is sent
     * as a String rather than a boolean, so callers pick its text form.
     */
    @FormUrlEncoded
    @POST(ADDBOOKINGINFO)
    Observable<ResponseEntity> addBookingInfo(
            @Field("token") String token
            , @Field("bookName") String bookName
            , @Field("bookSex") String bookSex
            , @Field("bookTel") String bookTel
            , @Field("certKindName") String certKindName
            , @Field("certNumber") String certNumber
            , @Field("bookDate") String bookDate
            , @Field("bookCompany") String bookCompany
            , @Field("mailBox") String mailBox
            , @Field("bookReason") String bookReason
            , @Field("isHasFollow") String isHasFollow
            , @Field("bookNum") Integer bookNum
            , @Field("remark") String remark
            , @Field("empName") String empName
            , @Field("empTel") String empTel
    );

//回享

    @FormUrlEncoded
    @POST(GETMYBOOKING)
    Observable<ResponseEntity<MyAppointmentEntity, Object>> getMybooking(
            @Field("token") String token
            , @Field("pageSize") int pageSize              //int		row数
            , @Field("pageNo") int currentPageIndex      //int		page数
            , @Field("status") Integer status                //int		状态
    );

    @POST(GETVISITREASON)
    Observable<ResponseEntity<VisitReasonEntity, Object>> getVisitReason(
    );

    //===================保密管理===================
    @FormUrlEncoded
    @POST(GETMYAUDITBOOKINGINFO)
    Observable<ResponseEntity<VerifyAppointmentEntity, Object>> getMyAuditBookingInfo(
            @Field("token") String token
            , @Field("pageSize") int pageSize              //int		row数
            , @Field("pageNo") int pageNo      //int		page数
            , @Field("status") Integer status   //int		状态
    );

    /**
     * Both nextApprover and id are objects, so either can be dropped when null; nextApprover is
     * sent as a String, not a number.
     */
    @FormUrlEncoded
    @POST(PASSONMYBOOKINGINFO)
    Observable<ResponseEntity> passonMyBookingInfo(
            @Field("token") String token
            , @Field("nextApprover") String nextApprover
            , @Field("id") Integer id
    );

    /**
     * refuseApprove, endApprove and takeBackBookingInfo have the identical token and id shape;
     * only the path constant decides which action the server takes.
     */
    @FormUrlEncoded
    @POST(REFUSEAPPROVE)
    Observable<ResponseEntity> refuseApprove(
            @Field("token") String token
            , @Field("id") Integer id
    );

    /**
     * Same token and id form as refuseApprove; the ENDAPPROVE path is what selects this action.
     */
    @FormUrlEncoded
    @POST(ENDAPPROVE)
    Observable<ResponseEntity> endApprove(
            @Field("token") String token
            , @Field("id") Integer id
    );

    /**
     * Same token and id form as the two approval calls above, sent to the TAKEBACKBOOKINGINFO
     * path.
     */
    @FormUrlEncoded
    @POST(TAKEBACKBOOKINGINFO)
    Observable<ResponseEntity> takeBackBookingInfo(
            @Field("token") String token
            , @Field("id") Integer id
    );

    /**
     * The second payload is typed Boolean, while the first carries ClickBookingInfoPassOnEntity
     * for the booking named by id.
     */
    @FormUrlEncoded
    @POST(CLICKBOOKINGINFOPASSON)
    Observable<ResponseEntity<ClickBookingInfoPassOnEntity, Boolean>> clickBookingInfoPassOn(
            @Field("token") String token
    ,@Field("id") Integer id
    );


    //===================维修相关===================
    @GET(SELECTAREAID)
    Observable<ResponseEntity<RoomLocationEntity, Object>> getAREAID(@Query("token") String token);

    //提交订单
    @Multipart
    @POST(REPAIR)
    Observable<ResponseEntity> setRepairInfo(
            @Part("token") RequestBody token,
            @Part("areaId") RequestBody areaId,
            @Part("roomNum") RequestBody roomNum,
            @Part("location") RequestBody location,
            @Part("description") RequestBody description,
            @Part("contant") RequestBody contant,
            @Part("phone") RequestBody phone,
            @PartMap Map<String, RequestBody> picUrls
    );

    /**
     * Returns the raw ResponseEntity, so no payload type is declared for the result.
     */
    @FormUrlEncoded
    @POST(NEEDBUYPART)
    Observable<ResponseEntity> getNEEDBUYPART(
            @Field("token") String token
            , @Field("fixId") Integer fixId
    );

    /**
     * The first type argument is ResponseEntity itself, so the decoded payload nests a second
     * envelope of the same class.
     */
    @FormUrlEncoded
    @POST(FIXCONFIR)
    Observable<ResponseEntity<ResponseEntity, Object>> getCONFIR(
            @Field("token") String token
            , @Field("fixId") Integer fixId
    );

    /**
     * Shares the fixId form and the nested ResponseEntity payload of getCONFIR, differing only by
     * the FIXREPLY path.
     */
    @FormUrlEncoded
    @POST(FIXREPLY)
    Observable<ResponseEntity<ResponseEntity, Object>> getFixReply(
            @Field("token") String token
            , @Field("fixId") Integer fixId
    );

    /**
     * evaluate is a free String field; a null one is left out, leaving only token and fixId.
     */
    @FormUrlEncoded
    @POST(FIXEVALUATE)
    Observable<ResponseEntity> getFIXEVALUATE(
            @Field("token") String token
            , @Field("fixId") Integer fixId
            , @Field("evaluate") String evaluate
    );

    /**
     * Only the token is sent; the history rows and their extension list come back as the two type
     * arguments.
     */
    @FormUrlEncoded
    @POST(GETBOOKHISTORY)
    Observable<ResponseEntity<BookHistoryEntity, List<ExtBookHistoryEntity>>> getBookHistory(
            @Field("token") String token
    );


    //===================就餐相关===================
    @FormUrlEncoded
    @POST(GETFREEVIPROOM)
    Observable<ResponseEntity<FreeVipRoomEntity, Object>> getFreeVipRoom(
            @Field("dinnerDate") String dinnerDate
            , @Field("token") String token
            , @Field("dinnerTime") int dinnerTime
    );

    /**
     * Sends nothing but the token and decodes the approvers into ApproverEntity.
     */
    @FormUrlEncoded
    @POST(GETAPPROVER)
    Observable<ResponseEntity<ApproverEntity, Object>> getApprover(
            @Field("token") String token

    );

    /**
     * getMenuByType parses ApproverEntity; getVipMenuByType gives the villa's dishes by variety,
     * like getRecipe. devide is a primitive int, so it is always sent, 0 included.
     */
    @FormUrlEncoded
    @POST(GETMENUBYTYPE)
    Observable<ResponseEntity<ApproverEntity, Object>> getMenuByType(
            @Field("token") String token
            , @Field("devide") int devide
    );

    /**
     * Same token and devide form as getMenuByType, but the payload decodes as RecipeEntity instead
     * of ApproverEntity.
     */
    @FormUrlEncoded
    @POST(GETVIPMENUBYTYPE)
    Observable<ResponseEntity<RecipeEntity, Object>> getVipMenuByType(
            @Field("token") String token
            , @Field("devide") int devide
    );

    /**
     * Every argument is boxed, including totalMoney as a Double, so any null value is dropped from
     * the form; addGoodOrder, by contrast, sends its total as a primitive float.
     */
    @FormUrlEncoded
    @POST(INSERTAPPLYFORM)
    Observable<ResponseEntity> insertApplyForm(
            @Field("token") String token
            , @Field("visitorNum") Integer visitorNum
            , @Field("accompanyNum") Integer accompanyNum
            , @Field("companyName") String companyName
            , @Field("dinnerDate") String dinnerDate
            , @Field("dinnerTime") Integer dinnerTime
            , @Field("totalMoney") Double totalMoney
            , @Field("dinnerLevel") Integer dinnerLevel
            , @Field("approvalEmpNo") String approvalEmpNo
            , @Field("comments") String comments
            , @Field("ispart") Integer ispart
            , @Field("partNum") Integer partNum

    );

    /**
     * Paging arguments are boxed Integers; a null pageSize or currentPageIndex drops that field
     * and leaves paging to the server.
     */
    @FormUrlEncoded
    @POST(SELECTAPPROVERLIST)
    Observable<ResponseEntity<SelectUserListEntity, Object>> selectApproverlist(
            @Field("token") String token
            , @Field("pageSize") Integer pageSize              //		页面大小
            , @Field("currentPageIndex") Integer currentPageIndex   //		索引从0开始
    );

    /**
     * Same three fields as selectApproverlist; the path and the payload type, BieShuOrderEntity,
     * are the differences.
     */
    @FormUrlEncoded
    @POST(SELECTUSERLIST)
    Observable<ResponseEntity<BieShuOrderEntity, Object>> selectUserList(
            @Field("token") String token
            , @Field("pageSize") Integer pageSize              //		页面大小
            , @Field("currentPageIndex") Integer currentPageIndex   //		索引从0开始
    );


    /**
     * applyId and approvalResult are boxed and omitted when null; approvalAdvice is free text.
     */
    @FormUrlEncoded
    @POST(UPDATEAPPROVALRESULT)
    Observable<ResponseEntity> updateapprovalresult(
            @Field("token") String token
            , @Field("applyId") Integer applyId
            , @Field("approvalResult") Integer approvalResult
            , @Field("approvalAdvice") String approvalAdvice
    );

    //===================外卖相关===================
    @FormUrlEncoded
    @POST(GETRECIPEBASEDATA)
    Observable<ResponseEntity<RecipeBaseDataEntity, Object>> getRecipeBaseData(
            @Field("token") String token
    );

    /**
     * mealTypeId is boxed, so passing null leaves it out and sends only area, canteen and date.
     */
    @FormUrlEncoded
    @POST(GETRECIPE)
    Observable<ResponseEntity<RecipeEntity, Object>> getRecipe(
            @Field("token") String token
            , @Field("areaId") Integer areaId                 //	Int	是		所在区域编号(getAreaTypeTreeData接口获得)
            , @Field("canteenId") Integer canteenId               //	Int	是		食堂编号
            , @Field("recipeDate") String recipeDate                //	String	是		日期yyyy-MM-dd
            , @Field("mealTypeId") Integer mealTypeId                //	Int		一餐的餐的类型
    );

    /**
     * Same fields as getGoodOrderByPager, but the second payload decodes as OrderCount rather than
     * Object.
     */
    @FormUrlEncoded
    @POST(GETCANTEENGOODORDERBYPAGER)
    Observable<ResponseEntity<MyOrderEntity, OrderCount>> getCanteenGoodOrderByPager(
            @Field("token") String token
            , @Field("status") Integer status                //	Int		订单状态
            , @Field("pageSize") Integer pageSize                //	Int		页面大小
            , @Field("currentPageIndex") Integer currentPageIndex        //	Int		索引从0开始
    );

    /**
     * The status codes listed here do not match updateGoodOrderStatus: for example, 5 is an
     * appointment order here but a customer cancellation there, so a value must be chosen per
     * endpoint.
     */
    @FormUrlEncoded
    @POST(UPDATECANTEENGOODORDERSTATUS)
    Observable<ResponseEntity> updateCanteenGoodOrderStatus(
            @Field("token") String token
            , @Field("orderId") Integer orderId                 //	Int	是		订单号
            , @Field("status") Integer status                //	Int	是		状态改变的值 (0:订单正常, 1:废除, 2:支付成功, 3:送餐商家处理订单, 4:客户取消订单,5:预约订单,6:订单评价)
    );

    /**
     * orderId and status are boxed; a null status drops the field, and then the request asks for
     * no particular state change.
     */
    @FormUrlEncoded
    @POST(UPDATEGOODORDERSTATUS)
    Observable<ResponseEntity> updateGoodOrderStatus(
            @Field("token") String token
            , @Field("orderId") Integer orderId                 //	Int	是		订单号
            , @Field("status") Integer status                //	Int	是		状态改变的值 (0:订单正常, 1:废除, 2:已支付, 3:商家处理订单中, 4:正在派送,5:客户取消订单,6:已收客户款项,7:已评价)
    );


}
