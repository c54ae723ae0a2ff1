/*
 * Connects MyTeamMedalActivity to its layout: it looks up seven medal text views and stores them
 * in the activity's fields, then sets each of the seven ll_team_medal rows to call target.back
 * with the tapped view. The lookups throw if a required view is missing or has the wrong type.
 * unbind later nulls those fields, removes the click listeners and drops the row references, so
 * the activity's views are not kept alive after it is gone.
 */
package com.obdelia.grapebuy.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdelia.grapebuy.R;

public class MyTeamMedalActivity_ViewBinding implements Unbinder {
  private MyTeamMedalActivity target;

  /**
   * The seven clickable rows are kept here only so that unbind can remove their listeners.
   */
  private View llTeamMedal1View;
  private View llTeamMedal2View;
  private View llTeamMedal3View;
  private View llTeamMedal4View;
  private View llTeamMedal5View;
  private View llTeamMedal6View;
  private View llTeamMedal7View;

  @UiThread
  public MyTeamMedalActivity_ViewBinding(MyTeamMedalActivity target) {
    // With no explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTeamMedalActivity_ViewBinding(final MyTeamMedalActivity target, View source) {
    this.target = target;

    View view;
    target.tv_team_medal_1 = Utils.findRequiredViewAsType(source, R.id.tv_team_medal_1, "field 'tv_team_medal_1'", TextView.class);
    target.tv_team_medal_2 = Utils.findRequiredViewAsType(source, R.id.tv_team_medal_2, "field 'tv_team_medal_2'", TextView.class);
    target.tv_team_medal_3 = Utils.findRequiredViewAsType(source, R.id.tv_team_medal_3, "field 'tv_team_medal_3'", TextView.class);
    target.tv_team_medal_4 = Utils.findRequiredViewAsType(source, R.id.tv_team_medal_4, "field 'tv_team_medal_4'", TextView.class);
    target.tv_team_medal_5 = Utils.findRequiredViewAsType(source, R.id.tv_team_medal_5, "field 'tv_team_medal_5'", TextView.class);
    target.tv_team_medal_6 = Utils.findRequiredViewAsType(source, R.id.tv_team_medal_6, "field 'tv_team_medal_6'", TextView.class);
    target.tv_team_medal_7 = Utils.findRequiredViewAsType(source, R.id.tv_team_medal_7, "field 'tv_team_medal_7'", TextView.class);
    // Each of the seven rows routes to the same back method; back receives the clicked view, which
    // is how it can tell the rows apart.
    view = Utils.findRequiredView(source, R.id.ll_team_medal_1, "method 'back'");
    llTeamMedal1View = view;
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled, so one quick double tap calls back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_team_medal_2, "method 'back'");
    llTeamMedal2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_team_medal_3, "method 'back'");
    llTeamMedal3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_team_medal_4, "method 'back'");
    llTeamMedal4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_team_medal_5, "method 'back'");
    llTeamMedal5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_team_medal_6, "method 'back'");
    llTeamMedal6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_team_medal_7, "method 'back'");
    llTeamMedal7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTeamMedalActivity target = this.target;
    // A second unbind is treated as an error rather than ignored, because target has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_team_medal_1 = null;
    target.tv_team_medal_2 = null;
    target.tv_team_medal_3 = null;
    target.tv_team_medal_4 = null;
    target.tv_team_medal_5 = null;
    target.tv_team_medal_6 = null;
    target.tv_team_medal_7 = null;

    // Listeners are removed before the references are dropped; removing them afterwards would
    // dereference null.
    llTeamMedal1View.setOnClickListener(null);
    llTeamMedal1View = null;
    llTeamMedal2View.setOnClickListener(null);
    llTeamMedal2View = null;
    llTeamMedal3View.setOnClickListener(null);
    llTeamMedal3View = null;
    llTeamMedal4View.setOnClickListener(null);
    llTeamMedal4View = null;
    llTeamMedal5View.setOnClickListener(null);
    llTeamMedal5View = null;
    llTeamMedal6View.setOnClickListener(null);
    llTeamMedal6View = null;
    llTeamMedal7View.setOnClickListener(null);
    llTeamMedal7View = null;
  }
}
