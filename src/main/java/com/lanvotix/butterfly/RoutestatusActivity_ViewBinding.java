/*
 * Binds the nine views RoutestatusActivity uses to its fields and sets them to null again in
 * unbind. The lookups search the window's decor view or a root that is passed in. Every view is
 * required and must match its field's class, or construction fails with a message naming the
 * field. A second unbind throws instead of clearing again.
 */
package com.lanvotix.butterfly;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RoutestatusActivity_ViewBinding implements Unbinder {
  private RoutestatusActivity target;

  public RoutestatusActivity_ViewBinding(RoutestatusActivity target) {
    // The activity's content view must already be set, because the lookups run immediately.
    this(target, target.getWindow().getDecorView());
  }

  public RoutestatusActivity_ViewBinding(RoutestatusActivity target, View source) {
    this.target = target;

    target.hcflist = Utils.findRequiredViewAsType(source, R.id.hcflist, "field 'hcflist'", RecyclerView.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.next_btn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'next_btn'", ImageView.class);
    target.txt_route = Utils.findRequiredViewAsType(source, R.id.txt_route, "field 'txt_route'", TextView.class);
    target.txt_schedule = Utils.findRequiredViewAsType(source, R.id.txt_schedule, "field 'txt_schedule'", TextView.class);
    // spinner_nav is assigned here even when find_id has already set it; both lookups use the same
    // id.
    target.spinner_nav = Utils.findRequiredViewAsType(source, R.id.spinner_nav, "field 'spinner_nav'", Spinner.class);
    target.rr_includesubcenter = Utils.findRequiredViewAsType(source, R.id.rr_includesubcenter, "field 'rr_includesubcenter'", RelativeLayout.class);
    target.header_subcenter = Utils.findRequiredViewAsType(source, R.id.header_subcenter, "field 'header_subcenter'", TextView.class);
  }

  @Override
  public void unbind() {
    RoutestatusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is dropped first, and the local copy is used to clear the fields.
    this.target = null;

    target.hcflist = null;
    target.img_back = null;
    target.toolbar_title = null;
    target.next_btn = null;
    target.txt_route = null;
    target.txt_schedule = null;
    target.spinner_nav = null;
    target.rr_includesubcenter = null;
    target.header_subcenter = null;
  }
}
