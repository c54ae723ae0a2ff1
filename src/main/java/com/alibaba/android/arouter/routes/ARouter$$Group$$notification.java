/*
 * Adds the four notification routes to the route map. Each is an activity with no declared
 * parameters, so every call passes null for the parameter map. The root table maps the name
 * notification to this class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.obdelia.grapebuy.view.activity.notice.NoticeIncomeActivity;
import com.obdelia.grapebuy.view.activity.notice.NoticeMainActivity;
import com.obdelia.grapebuy.view.activity.notice.NoticeSystemActivity;
import com.obdelia.grapebuy.view.activity.notice.NoticeTeamActivity;

import java.util.Map;

public class ARouter$$Group$$notification implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The msg/income, msg/system and msg/team paths nest one level deeper than main. They still
    // belong to this group, because their first segment and their group argument are both
    // notification.
    atlas.put("/notification/main", RouteMeta.build(RouteType.ACTIVITY, NoticeMainActivity.class, "/notification/main", "notification", null, -1, Integer.MIN_VALUE));
    atlas.put("/notification/msg/income", RouteMeta.build(RouteType.ACTIVITY, NoticeIncomeActivity.class, "/notification/msg/income", "notification", null, -1, Integer.MIN_VALUE));
    atlas.put("/notification/msg/system", RouteMeta.build(RouteType.ACTIVITY, NoticeSystemActivity.class, "/notification/msg/system", "notification", null, -1, Integer.MIN_VALUE));
    atlas.put("/notification/msg/team", RouteMeta.build(RouteType.ACTIVITY, NoticeTeamActivity.class, "/notification/msg/team", "notification", null, -1, Integer.MIN_VALUE));
  }
}
