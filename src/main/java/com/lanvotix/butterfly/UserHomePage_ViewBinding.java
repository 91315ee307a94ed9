/*
 * Attaches the user home screen's widgets to UserHomePage fields and later releases them.
 * Construction looks up each required view under a root view, casts it and stores it. unbind nulls
 * each of those fields and the binding's own target, so a binding can be unbound only once and a
 * repeated call throws.
 */
package com.lanvotix.butterfly;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class UserHomePage_ViewBinding implements Unbinder {
  private UserHomePage target;

  /**
   * Uses the window's decor view as the lookup root, which needs the activity's content view to be
   * set beforehand.
   */
  public UserHomePage_ViewBinding(UserHomePage target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Both constructors end here. The first simply supplies the decor view as source.
   */
  public UserHomePage_ViewBinding(UserHomePage target, View source) {
    this.target = target;

    // Every lookup is required: a view that is missing from source, or has a different type,
    // throws. The quoted field name is what the error reports.
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.img_direction = Utils.findRequiredViewAsType(source, R.id.img_direction, "field 'img_direction'", ImageView.class);
    target.next_btn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'next_btn'", ImageView.class);
    target.imei_arrow = Utils.findRequiredViewAsType(source, R.id.imei_arrow, "field 'imei_arrow'", ImageView.class);
    target.reset_arrow = Utils.findRequiredViewAsType(source, R.id.reset_arrow, "field 'reset_arrow'", ImageView.class);
    target.imgroutesassigned = Utils.findRequiredViewAsType(source, R.id.imgroutesassigned, "field 'imgroutesassigned'", ImageView.class);
    target.key_arrow = Utils.findRequiredViewAsType(source, R.id.key_arrow, "field 'key_arrow'", ImageView.class);
    target.user_arrow = Utils.findRequiredViewAsType(source, R.id.user_arrow, "field 'user_arrow'", ImageView.class);
    target.ll_assignedroute = Utils.findRequiredViewAsType(source, R.id.ll_assignedroute, "field 'll_assignedroute'", LinearLayout.class);
    target.ll_progress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'll_progress'", LinearLayout.class);
    target.llheader = Utils.findRequiredViewAsType(source, R.id.llheader, "field 'llheader'", LinearLayout.class);
    target.rrprogress = Utils.findRequiredViewAsType(source, R.id.rrprogress, "field 'rrprogress'", RelativeLayout.class);
    target.ll_endover = Utils.findRequiredViewAsType(source, R.id.ll_endover, "field 'll_endover'", LinearLayout.class);
    target.dummytext = Utils.findRequiredViewAsType(source, R.id.dummytext, "field 'dummytext'", TextView.class);
    target.dummytext1 = Utils.findRequiredViewAsType(source, R.id.dummytext1, "field 'dummytext1'", TextView.class);
    target.rr_includesubcenter = Utils.findRequiredViewAsType(source, R.id.rr_includesubcenter, "field 'rr_includesubcenter'", RelativeLayout.class);
    target.rr_disconnect = Utils.findRequiredViewAsType(source, R.id.rr_disconnect, "field 'rr_disconnect'", RelativeLayout.class);
    target.header_subcenter = Utils.findRequiredViewAsType(source, R.id.header_subcenter, "field 'header_subcenter'", TextView.class);
    target.endorse_arrow = Utils.findRequiredViewAsType(source, R.id.endorse_arrow, "field 'endorse_arrow'", ImageView.class);
    target.txt_version = Utils.findRequiredViewAsType(source, R.id.txt_version, "field 'txt_version'", TextView.class);
    // Here the layout id differs from the field name. The id upload_excel is looked up and stored
    // in uploadExcelLayout, and the error text uses the field name.
    target.uploadExcelLayout = Utils.findRequiredViewAsType(source, R.id.upload_excel, "field 'uploadExcelLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Reads target into a local before nulling it, so the widget fields below can still be cleared
    // through the local.
    UserHomePage target = this.target;
    // A second unbind, or one on a binding already cleared, fails here before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field assigned in the constructor, in the same set. A field added there needs a
    // matching line here, or the activity keeps that view after unbinding.
    target.img_back = null;
    target.toolbar_title = null;
    target.img_direction = null;
    target.next_btn = null;
    target.imei_arrow = null;
    target.reset_arrow = null;
    target.imgroutesassigned = null;
    target.key_arrow = null;
    target.user_arrow = null;
    target.ll_assignedroute = null;
    target.ll_progress = null;
    target.llheader = null;
    target.rrprogress = null;
    target.ll_endover = null;
    target.dummytext = null;
    target.dummytext1 = null;
    target.rr_includesubcenter = null;
    target.rr_disconnect = null;
    target.header_subcenter = null;
    target.endorse_arrow = null;
    target.txt_version = null;
    target.uploadExcelLayout = null;
  }
}
