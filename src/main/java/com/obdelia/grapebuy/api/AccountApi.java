/*
 * Declares the account and user endpoints as a Retrofit service, so each method becomes one HTTP
 * call whose response arrives wrapped in BaseEntity through an RxJava Observable. The request is
 * sent only when the Observable is subscribed. The calls cover login, registration, SMS codes,
 * phone and WeChat binding, Alipay binding, withdrawal, profile edits, inviter lookup and the
 * public key. Most arguments travel as URL query parameters, even on POST. Paths starting with a
 * slash resolve from the host root, dropping any path in the base URL; the others are appended to
 * the base URL path.
 */
package com.obdelia.grapebuy.api;

import com.obdelia.grapebuy.bean.AccountInfoBean;
import com.obdelia.grapebuy.bean.AccountInviter;
import com.obdelia.grapebuy.bean.BindInviterBean;
import com.obdelia.grapebuy.bean.BindPhone;
import com.obdelia.grapebuy.bean.ChangeNicknameBean;
import com.obdelia.grapebuy.bean.CheckCodePhone;
import com.obdelia.grapebuy.bean.CheckPhone;
import com.obdelia.grapebuy.bean.CheckUserBean;
import com.obdelia.grapebuy.bean.FindAccountBean;
import com.obdelia.grapebuy.bean.Inviter;
import com.obdelia.grapebuy.bean.MerberBean;
import com.obdelia.grapebuy.bean.UserInfoBean;
import com.obdelia.grapebuy.bean.WxLoginInviter;
import com.obdelia.grapebuy.bean.WxServiceEntity;
import com.obdelia.grapebuy.http.BaseEntity;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface AccountApi {
    //设置提现密码
    @POST("api/user/setWithdrawPwd")
    Observable<BaseEntity<String>> setWithDrawPwd(@Query("pwd") String pwd);


    /**
     * All three values are appended as query parameters to a POST that has an empty body.
     */
    @POST("api/sms/send")
    Observable<BaseEntity<String>> sendSms(@Query("deviceId") String deviceId, @Query("phone") String phone, @Query("type") String type);

    /**
     * Takes a numeric id rather than the String user codes used elsewhere in this interface, and
     * parses the reply as MerberBean.
     */
    @POST("api/team/newmember")
    Observable<BaseEntity<MerberBean>> teamDetailInfo(@Query("id") int id);



    /**
     * The Java parameter wechat is sent under the query name wechatId.
     */
    @POST("api/user/setWechatId")
    Observable<BaseEntity<String>> setWx(@Query("wechatId") String wechat);

    /**
     * The leading slash makes this resolve from the host root, unlike the relative api/user paths
     * around it.
     */
    @POST("/api/user/logout")
    Observable<BaseEntity<String>> logout();

    //获取支付宝支付串
    @POST("api/user/alipayInfoStr")
    Observable<BaseEntity<String>> alipayInfo();

    /**
     * Returns UserInfoBean, as unbindAlipay and changePhone do.
     */
    @POST("api/user/bindAlipay")
    Observable<BaseEntity<UserInfoBean>> bindAlipay(@Query("authCode") String authCode);

    //解绑支付宝
    @POST("api/user/unbindAlipay")
    Observable<BaseEntity<UserInfoBean>> unbindAlipay();

    //提现
    @POST("api/user/newWithdraw")
    Observable<BaseEntity<String>> withDraw(@Query("amount") int amount,@Query("pwd") String password);
    //获取用户信息
    @POST("api/user/getUserInfo")
    Observable<BaseEntity<Inviter>> getUserInfo(@Query("userCode") String userCode);

    /**
     * valid and validSms build identical requests to the same endpoint with the same two
     * parameters.
     */
    @POST("api/sms/valid")
    Observable<BaseEntity<String>> valid(@Query("smsCode") String smsCode, @Query("type") String type);

    /**
     * Same request as valid above.
     */
    @POST("api/sms/valid")
    Observable<BaseEntity<String>> validSms(@Query("smsCode") String smsCode, @Query("type") String type);

    //获取淘宝授权地址
    @POST("api/user/getTaobaoAuthUrl")
    Observable<BaseEntity<String>> getTaobaoAuth();

    /**
     * Same request as cleanWechatId below: both POST to api/user/clearWechatId with no parameters.
     */
    @POST("api/user/clearWechatId")
    Observable<BaseEntity<String>> clearWxId();

    /**
     * Needs the SMS verifyCode along with the new password, and replies with AccountInfoBean, like
     * register and login.
     */
    @POST("api/user/resetPwd")
    Observable<BaseEntity<AccountInfoBean>> resetPassword(@Query("phone") String phone, @Query("loginPwd") String loginPwd, @Query("verifyCode") String verifyCode);

    /**
     * Retrofit leaves a null query value out of the URL, so a null superiorCode sends no
     * superiorCode parameter at all.
     */
    @POST("api/user/register")
    Observable<BaseEntity<AccountInfoBean>> registerAccount(@Query("phone") String phone, @Query("loginPwd") String loginPwd, @Query("superiorCode") String superiorCode, @Query("verifyCode") String verifyCode);

    /**
     * Sends only phone and password; no SMS code is involved, unlike loginMsgCode.
     */
    @POST("api/user/login")
    Observable<BaseEntity<AccountInfoBean>> loginAccount(@Query("phone") String phone,@Query("loginPwd") String loginPwd);


    //修改昵称
    @POST("api/user/changeNickName")
    Observable<BaseEntity<ChangeNicknameBean>> changeUserName(@Query("nickName") String nickName);

    //修改手机号
    @POST("api/user/changePhone")
    Observable<BaseEntity<UserInfoBean>> changePhone(@Query("phone") String phone, @Query("verifyCode") String verifyCode);
    /**
     * The Java name deviceID is sent as the query name deviceToken, alongside a platform string.
     */
    @POST("api/user/bindDevice")
    Observable<BaseEntity<String>> bindDeviceID(@Query("deviceToken") String deviceID,@Query("platform") String platform);

    //微信授权登录
    @POST("wx/auth")
    Observable<BaseEntity<WxLoginInviter>> loginWxAuth(@Query("unionId") String unionId,
                                                       @Query("openId") String openId,
                                                       @Query("nickName") String nickName,
                                                       @Query("sex") int sex,
                                                       @Query("country") String country,
                                                       @Query("province") String province,
                                                       @Query("city") String city,
                                                       @Query("headImgUrl") String headImgUrl);

    /**
     * Leading slash, so the path resolves from the host root; it sends password, openId, phone,
     * superiorCode and verifyCode in one call.
     */
    @POST("/api/oauth/wechat/bind")
    Observable<BaseEntity<AccountInfoBean>> bind(@Query("loginPwd") String loginPwd, @Query("openId") String openId, @Query("phone") String phone, @Query("superiorCode") String superiorCode, @Query("verifyCode") String verifyCode);

    //检测用户是否存在
    @POST("api/oauth/wechat/check")
    Observable<BaseEntity<CheckUserBean>> checkUser(@Query("phone") String phone);

    /**
     * Registers with openId, unionId and superiorCode only, and returns BindInviterBean like
     * bindInviter.
     */
    @POST("api/user/newRegister")
    Observable<BaseEntity<BindInviterBean>> newRegister(@Query("openId") String openId,  @Query("superiorCode") String superiorCode,@Query("unionId") String unionId);


    @POST("api/oauth/wechat/newauth")
    Observable<BaseEntity<AccountInfoBean>> loginAuth(@Body RequestBody body);

    //获取用户信息
    @GET("/user/info/old")
    Observable<BaseEntity<UserInfoBean>> getUserInfo();

    @Multipart
    @POST("api/user/uploadPortrait")
    Observable<BaseEntity> upHeadImage(@Part MultipartBody.Part provider);

    /**
     * Here phone is sent as an HTTP header named phone, not as a query parameter as in the other
     * phone calls.
     */
    @POST("api/user/findolduser")
    Observable<BaseEntity<FindAccountBean>> findolduser(@Header("phone") String phone);

    /**
     * A GET on a path with no api prefix, returning CheckPhone.
     */
    @GET("phone/exist")
    Observable<BaseEntity<CheckPhone>> checkPhoneExist(@Query("phone") String phone);

    /**
     * Checks a phone and SMS code pair by GET and returns CheckCodePhone.
     */
    @GET("phone/yzm/check")
    Observable<BaseEntity<CheckCodePhone>> checkMsgCode(@Query("phone") String phone,@Query("verifyCode") String verifyCode);


    //绑定微信到一个帐号
    @POST("user/weixin/bind")
    Observable<BaseEntity<Object>> bindWeiXin(@Query("unionId") String unionId);

    //取消微信绑定
    @POST("api/user/clearWechatId")
    Observable<BaseEntity<String>> cleanWechatId();


    //登录
    @POST("phone/login/yzm")
    Observable<BaseEntity< BindPhone >> loginMsgCode(@Query("phone") String phone,@Query("verifyCode") String verifyCode);

    //绑定手机号
    @POST("phone/bind")
    Observable<BaseEntity< BindPhone >> bindPhone(@Query("phone") String phone,@Query("verifyCode") String verifyCode, @Query("pwd") String pwd, @Query("unionId") String unionId, @Query("superiorId") String superiorId);

    //绑定邀请码
    @POST("api/oauth/wechat/inviter/bind")
    Observable<BaseEntity<BindInviterBean>> bindInviter(@Query("openId") String openId, @Query("phone") String phone, @Query("superiorCode") String superiorCode, @Query("unionId") String unionId, @Query("verifyCode") String verifyCode);

    /**
     * The Java parameter inviterCode is sent under the query name userCode.
     */
    @GET("inviter")
    Observable<BaseEntity<AccountInviter>> getInviterInfo(@Query("userCode") String inviterCode);

    /*获取客服微信号*/
    @POST("api/user/customerService")
    Observable<BaseEntity<WxServiceEntity>> getWxService();

    /**
     * The key comes back as a plain String inside BaseEntity; any parsing is left to the caller.
     */
    @POST("api/user/publicKey")
    Observable<BaseEntity<String>> getPublicKey();
}
