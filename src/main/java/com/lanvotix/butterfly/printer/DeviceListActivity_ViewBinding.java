/*
 * Fills eight view fields of a DeviceListActivity from a root view by id, with type checks, and
 * unbind nulls the same fields, once only.
 */
package com.lanvotix.butterfly.printer;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvotix.butterfly.R;

public class DeviceListActivity_ViewBinding implements Unbinder {
  private DeviceListActivity target;

  /**
   * This form searches the activity window's decor view, so it only finds the views after the
   * content view has been set.
   */
  @UiThread
  public DeviceListActivity_ViewBinding(DeviceListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceListActivity_ViewBinding(DeviceListActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing under source or the view is not
    // of the expected class.
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.next_btn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'next_btn'", ImageView.class);
    target.pairerd_list = Utils.findRequiredViewAsType(source, R.id.pairerd_list, "field 'pairerd_list'", RecyclerView.class);
    target.unpaired_list = Utils.findRequiredViewAsType(source, R.id.unpaired_list, "field 'unpaired_list'", RecyclerView.class);
    target.rrprogress = Utils.findRequiredViewAsType(source, R.id.rrprogress, "field 'rrprogress'", RelativeLayout.class);
    target.rr_includesubcenter = Utils.findRequiredViewAsType(source, R.id.rr_includesubcenter, "field 'rr_includesubcenter'", RelativeLayout.class);
    target.header_subcenter = Utils.findRequiredViewAsType(source, R.id.header_subcenter, "field 'header_subcenter'", TextView.class);
  }

  @Override
  public void unbind() {
    DeviceListActivity target = this.target;
    // A second unbind throws instead of clearing twice; the target reference is dropped before its
    // fields are cleared, so the binding no longer holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_back = null;
    target.toolbar_title = null;
    target.next_btn = null;
    target.pairerd_list = null;
    target.unpaired_list = null;
    target.rrprogress = null;
    target.rr_includesubcenter = null;
    target.header_subcenter = null;
  }
}
