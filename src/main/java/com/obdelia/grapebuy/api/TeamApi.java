/*
 * Reads the user's team: the summary, newly added members, level-one members, search by invite
 * code, medal lists and statistics, invite records and counts, lower-level members and one
 * member's detail. Every call is a GET. Paged lists send offset and limit, with limit taken from a
 * pageSize argument. Member calls take a long targetUserId, and date-range calls pass startDate
 * and endDate as strings unchanged. Some paths start with a slash and resolve from the host root,
 * while others are relative to the base URL path.
 */
package com.obdelia.grapebuy.api;

import com.obdelia.grapebuy.bean.MedalsStatisticsBean;
import com.obdelia.grapebuy.bean.TeamMember;
import com.obdelia.grapebuy.bean.TeamMemberInfoBean;
import com.obdelia.grapebuy.bean.UserAdd;
import com.obdelia.grapebuy.bean.UserInvites;
import com.obdelia.grapebuy.bean.UserLevel1;
import com.obdelia.grapebuy.bean.UserTeamBean;
import com.obdelia.grapebuy.bean.UsersInvite;
import com.obdelia.grapebuy.bean.UsersMedal;
import com.obdelia.grapebuy.http.BaseEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * getUsersSearch and getUsersLevel1 both parse into UserLevel1, so one model serves both search by
 * code and the paged level-one list; getUsersInvite sends its startData and endData parameters as
 * startDate and endDate.
 */
public interface TeamApi {
    /*获取用户团队详情*/
    @GET("user/team")
    Observable<BaseEntity<UserTeamBean>> getUserTeam();

    /*获取用户成员*/
    @GET("/user/team/users/add")
    Observable<BaseEntity<UserAdd>> getUsersAdd(@Query("type") int type , @Query("offset") int offset , @Query("limit") int pageSize);

    /**
     *  通过返传邀请码获取用户信息
     *
     *  usercode 用户邀请码
     */
    @GET("user/team/users/search")
    Observable<BaseEntity<UserLevel1>> getUsersSearch(@Query("userCode") String userCode);

    /**
     *  获取初级团队成员
     */
    @GET("/user/team/users/level1")
    Observable<BaseEntity<UserLevel1>> getUsersLevel1(@Query("targetUserId") long targetUserId , @Query("offset") int offset , @Query("limit") int pageSize);

    /* 获取团队认证信息 */
    @GET("user/team/users/medal")
    Observable<BaseEntity<UsersMedal>> getUsersMedal(@Query("type") int type , @Query("offset") int offset , @Query("limit") int pageSize);

    /*获取团队用户邀请信息列表*/
    @GET("user/team/user/invites")
    Observable<BaseEntity<List<UserInvites>>> getUserInvites(@Query("targetUserId") long targetUserId, @Query("startDate")String startDate, @Query("endDate")String endDate, @Query("offset") int offset , @Query("limit") int pageSize);

    /**
     * 获取用户下级团队
     *
     *
     */
    @GET("/user/team/users/levels")
    Observable<BaseEntity<List<TeamMember>>> getTeamType(@Query("type")int type);

    /*获取勋章统计*/
    @GET("user/team/medals/statistics")
    Observable<BaseEntity<MedalsStatisticsBean>> getMedalsStatistics();

    /**
     * 获取用户详情信息
     */
    @GET("/user/team/user")
    Observable<BaseEntity<TeamMemberInfoBean>> getTeamUserInfo(@Query("targetUserId") long targetUserId);

    /*查询团队用户邀请统计列表*/
    @GET("user/team/users/invite")
    Observable<BaseEntity<List<UsersInvite>>> getUsersInvite(@Query("startDate") String startData,@Query("endDate") String endData, @Query("offset") int offset , @Query("limit") int pageSize);

}
