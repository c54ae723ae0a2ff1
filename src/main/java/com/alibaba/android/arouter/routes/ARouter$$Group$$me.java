/*
 * Fills the caller's route map with every destination in the me group, one entry per path. Each
 * entry binds a path to an activity class and repeats that path and the group name me. It carries
 * null when the screen takes no named extras, or else a map from extra name to type code. The root
 * table points the name me at this class, so a path here must keep me as its first segment to be
 * found.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.obdelia.grapebuy.view.activity.AccountSettingActivity;
import com.obdelia.grapebuy.view.activity.CommonQuestionActivity;
import com.obdelia.grapebuy.view.activity.GrapeCouponActivity;
import com.obdelia.grapebuy.view.activity.IncomeDetailActivity;
import com.obdelia.grapebuy.view.activity.IncomeFormActivity;
import com.obdelia.grapebuy.view.activity.InvitingFriendsActivity2;
import com.obdelia.grapebuy.view.activity.MermberInformationActivity;
import com.obdelia.grapebuy.view.activity.MoneyWithdrawActivity;
import com.obdelia.grapebuy.view.activity.MyCollectionsActivity;
import com.obdelia.grapebuy.view.activity.MyHistoryActivity;
import com.obdelia.grapebuy.view.activity.MyTeamActivity;
import com.obdelia.grapebuy.view.activity.MyTeamAdd15Activity;
import com.obdelia.grapebuy.view.activity.MyTeamAddActivity;
import com.obdelia.grapebuy.view.activity.MyTeamInviterActivity;
import com.obdelia.grapebuy.view.activity.MyTeamMedalActivity;
import com.obdelia.grapebuy.view.activity.MyTeamMedalMemberActivity;
import com.obdelia.grapebuy.view.activity.NoticeListActivity;
import com.obdelia.grapebuy.view.activity.QuestionDetailActivity;
import com.obdelia.grapebuy.view.activity.SendPhoneActivity;
import com.obdelia.grapebuy.view.activity.WXServiceActivity;
import com.obdelia.grapebuy.view.activity.WithDrawPasswordActivity;
import com.obdelia.grapebuy.view.activity.WithDrawPasswordSetActivity;
import com.obdelia.grapebuy.view.activity.WithdrawDetailActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$me implements IRouteGroup {
  /**
   * Map.put replaces any entry already held under the same key, so each path string in this method
   * must stay distinct or the later line silently wins.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Routes with no named parameters pass null instead of an empty map. The trailing -1 and
    // Integer.MIN_VALUE arguments are the same on every line of this method.
    atlas.put("/me/account", RouteMeta.build(RouteType.ACTIVITY, AccountSettingActivity.class, "/me/account", "me", null, -1, Integer.MIN_VALUE));
    // phone, openid and unieid all carry code 8, the same code alipayName and drawMoney use below.
    // The key names must match, letter for letter, what the target screen reads.
    atlas.put("/me/bindphone", RouteMeta.build(RouteType.ACTIVITY, SendPhoneActivity.class, "/me/bindphone", "me", new HashMap<String, Integer>() {{put("phone", 8); put("openid", 8); put("unieid", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/me/collections", RouteMeta.build(RouteType.ACTIVITY, MyCollectionsActivity.class, "/me/collections", "me", null, -1, Integer.MIN_VALUE));
    atlas.put("/me/form", RouteMeta.build(RouteType.ACTIVITY, IncomeFormActivity.class, "/me/form", "me", null, -1, Integer.MIN_VALUE));
    atlas.put("/me/grape_coupon", RouteMeta.build(RouteType.ACTIVITY, GrapeCouponActivity.class, "/me/grape_coupon", "me", null, -1, Integer.MIN_VALUE));
    atlas.put("/me/history", RouteMeta.build(RouteType.ACTIVITY, MyHistoryActivity.class, "/me/history", "me", null, -1, Integer.MIN_VALUE));
    atlas.put("/me/incomedetail", RouteMeta.build(RouteType.ACTIVITY, IncomeDetailActivity.class, "/me/incomedetail", "me", null, -1, Integer.MIN_VALUE));
    // Codes are reused by kind: id, addTeamType, medal_grade, type, withdraw and state all carry
    // 3, while userCountDay15Add, inviteCount and targetUserId carry 4. A new parameter should
    // take the code already used for the same kind of value.
    atlas.put("/me/member", RouteMeta.build(RouteType.ACTIVITY, MermberInformationActivity.class, "/me/member", "me", new HashMap<String, Integer>() {{put("id", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/me/my_team", RouteMeta.build(RouteType.ACTIVITY, MyTeamActivity.class, "/me/my_team", "me", null, -1, Integer.MIN_VALUE));
    atlas.put("/me/my_team_add", RouteMeta.build(RouteType.ACTIVITY, MyTeamAddActivity.class, "/me/my_team_add", "me", new HashMap<String, Integer>() {{put("addTeamType", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/me/my_team_add_15", RouteMeta.build(RouteType.ACTIVITY, MyTeamAdd15Activity.class, "/me/my_team_add_15", "me", new HashMap<String, Integer>() {{put("userCountDay15Add", 4); }}, -1, Integer.MIN_VALUE));
    // This route declares four parameters that mix codes 8 and 4. targetUserId carries 4 here and
    // in the plus group's integral route, so changing one without the other leaves the two screens
    // expecting different kinds of value under the same key.
    atlas.put("/me/my_team_inviter", RouteMeta.build(RouteType.ACTIVITY, MyTeamInviterActivity.class, "/me/my_team_inviter", "me", new HashMap<String, Integer>() {{put("inviteName", 8); put("inviteCount", 4); put("invitePortrait", 8); put("targetUserId", 4); }}, -1, Integer.MIN_VALUE));
    atlas.put("/me/my_team_medal", RouteMeta.build(RouteType.ACTIVITY, MyTeamMedalActivity.class, "/me/my_team_medal", "me", null, -1, Integer.MIN_VALUE));
    atlas.put("/me/my_team_medal_member", RouteMeta.build(RouteType.ACTIVITY, MyTeamMedalMemberActivity.class, "/me/my_team_medal_member", "me", new HashMap<String, Integer>() {{put("medal_grade", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/me/notice_list", RouteMeta.build(RouteType.ACTIVITY, NoticeListActivity.class, "/me/notice_list", "me", null, -1, Integer.MIN_VALUE));
    // The path passphone leads to WithDrawPasswordSetActivity, while withdraw_password below leads
    // to WithDrawPasswordActivity. Callers navigate by the path text, not by the class name.
    atlas.put("/me/passphone", RouteMeta.build(RouteType.ACTIVITY, WithDrawPasswordSetActivity.class, "/me/passphone", "me", null, -1, Integer.MIN_VALUE));
    atlas.put("/me/question", RouteMeta.build(RouteType.ACTIVITY, CommonQuestionActivity.class, "/me/question", "me", null, -1, Integer.MIN_VALUE));
    atlas.put("/me/questiondetail", RouteMeta.build(RouteType.ACTIVITY, QuestionDetailActivity.class, "/me/questiondetail", "me", new HashMap<String, Integer>() {{put("type", 3); }}, -1, Integer.MIN_VALUE));
    // This share path lives in the me group and resolves through this class. The separate share
    // group's product routes resolve through their own group class.
    atlas.put("/me/share", RouteMeta.build(RouteType.ACTIVITY, InvitingFriendsActivity2.class, "/me/share", "me", null, -1, Integer.MIN_VALUE));
    atlas.put("/me/withdraw", RouteMeta.build(RouteType.ACTIVITY, MoneyWithdrawActivity.class, "/me/withdraw", "me", new HashMap<String, Integer>() {{put("alipayName", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/me/withdraw_detail", RouteMeta.build(RouteType.ACTIVITY, WithdrawDetailActivity.class, "/me/withdraw_detail", "me", new HashMap<String, Integer>() {{put("withdraw", 3); }}, -1, Integer.MIN_VALUE));
    // drawMoney is declared with code 8, the same code as alipayName, and state with 3. A caller
    // must send each value in the kind its code names under exactly these keys.
    atlas.put("/me/withdraw_password", RouteMeta.build(RouteType.ACTIVITY, WithDrawPasswordActivity.class, "/me/withdraw_password", "me", new HashMap<String, Integer>() {{put("drawMoney", 8); put("state", 3); }}, -1, Integer.MIN_VALUE));
    // Entries are written in alphabetical path order. The order has no effect on lookup, because
    // the map is keyed by path.
    atlas.put("/me/wxservice", RouteMeta.build(RouteType.ACTIVITY, WXServiceActivity.class, "/me/wxservice", "me", null, -1, Integer.MIN_VALUE));
  }
}
