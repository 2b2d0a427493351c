package com.belviren.commonlib.net;

import com.belviren.commonlib.base.ApiResponse;
import com.belviren.commonlib.bean.DeviceBean;
import com.belviren.commonlib.bean.MemberBean;
import com.belviren.commonlib.bean.MemberResult;
import com.belviren.commonlib.bean.ReportBean;
import com.belviren.commonlib.bean.ResultBean;
import com.belviren.commonlib.bean.UpdateBean;
import com.belviren.commonlib.bean.UserInfo;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * The HTTP API. Every reply is the envelope {"code","msg","data"}; code 1 is success. Paths are
 * relative to AppConfig.iotWebUrl, except getServerTime and getFirmwareVersion (AppConfig.otaUrl).
 */
public interface ApiService {
    @FormUrlEncoded
    @POST("api/login")
    Observable<ApiResponse<UserInfo>> login(@Field("phone") String phone, @Field("code") String smsCode, @Field("app_id") int appId, @Field("imei") String imei);

    @GET("api/user/info")
    Observable<ApiResponse<UserInfo>> fetchUserInfo();

    @FormUrlEncoded
    @POST("api/sms/send")
    Observable<ApiResponse<Object>> sendSmsCode(@Field("phone") String phone);

    /** Signs the account out on the server. */
    @FormUrlEncoded
    @POST("api/logout")
    Observable<ApiResponse<Object>> sendCode(@Field("app_id") int appId, @Field("imei") String imei);

    @FormUrlEncoded
    @POST("api/user/modify")
    Observable<ApiResponse<Object>> modifyUser(@Field("nickname") String nickname, @Field("sex") String sex, @Field("birthday") String birthday, @Field("head_img_url") String headImgUrl);

    /** Multipart body with the part "file"; data is the stored file's URL. */
    @POST("api/upload")
    Observable<ApiResponse<String>> uploadFile(@Body MultipartBody body);

    @GET("api/app/update")
    Observable<ApiResponse<UpdateBean>> getUpdateInfo();

    @GET("api/devices")
    Observable<ApiResponse<DeviceBean[]>> getDevices();

    @GET("api/device/status")
    Observable<ApiResponse<DeviceBean>> getDeviceStatus(@Query("sn") String sn);

    @GET("api/device/info")
    Observable<ApiResponse<DeviceBean>> getDeviceInfo(@Query("sn") String sn);

    @FormUrlEncoded
    @POST("api/device/command")
    Observable<ApiResponse<Object>> sendCommand(@Field("device_id") String deviceId, @Field("cmd_type") int cmdType, @Field("action") int action, @Field("p1") int p1, @Field("p2") int p2, @Field("p3") int p3);

    @FormUrlEncoded
    @POST("api/log")
    Observable<ApiResponse<Object>> postLog(@Field("device_id") String deviceId, @Field("content") String content, @Field("type") int type);

    /** On AppConfig.otaUrl; data is the server time as a string. */
    @GET("time")
    Observable<ApiResponse<String>> getServerTime();

    /** On AppConfig.otaUrl; the firmware URLs come back in "mainupdate" and "comm_update". */
    @GET("firmware")
    Observable<ApiResponse<Object>> getFirmwareVersion(@Query("device_id") String deviceId, @Query("app_id") String appId, @Query("timestamp") String timestamp, @Query("sign") String sign);

    /** Accounts the reports can be shared with. */
    @GET("api/members/all")
    Observable<ApiResponse<MemberBean[]>> getMembers();

    @GET("api/members")
    Observable<ApiResponse<MemberResult>> getMembers(@Query("type") int type, @Query("page") int page, @Query("size") int size);

    /** data is the new member's id as a decimal string. */
    @FormUrlEncoded
    @POST("api/member/add")
    Observable<ApiResponse<String>> addMember(@Field("name") String name);

    @FormUrlEncoded
    @POST("api/member/update")
    Observable<ApiResponse<Object>> updateMemberName(@Field("name") String name, @Field("id") String id);

    @GET("api/reports")
    Observable<ApiResponse<ResultBean>> getReports(@Query("report_type") int reportType, @Query("hide_extra") boolean hideExtra, @Query("member_id") String memberId, @Query("page") int page, @Query("size") int size);

    @FormUrlEncoded
    @POST("api/report/share")
    Observable<ApiResponse<Object>> submitReport(@Field("checked") String checkedIds, @Field("unchecked") String uncheckedIds);

    @FormUrlEncoded
    @POST("api/report/attribution")
    Observable<ApiResponse<Object>> submitReportAttribution(@Field("report_id") String reportId, @Field("member_id") String memberId);

    @GET("api/report/latest")
    Observable<ApiResponse<ReportBean>> getLatestReport();

    @GET("api/report/detail")
    Observable<ApiResponse<ReportBean>> getReportDetail(@Query("device_id") String deviceId, @Query("report_type") int reportType);

    @FormUrlEncoded
    @POST("api/test/bind")
    Observable<ApiResponse<Object>> bindTestMember(@Field("device_id") String deviceId, @Field("user_id") String userId);
}
