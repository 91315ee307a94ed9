/*
 * Connects DeviceScanActivity2's ten bound view fields to views in its layout and clears them
 * again. The one-argument constructor uses the activity window's decor view as the root. The
 * two-argument constructor looks up each id under that root with Butterknife's
 * findRequiredViewAsType, which fails with the quoted field description if a view is missing or
 * has the wrong type. unbind nulls the same fields and may be called only once per binding.
 */
package com.lanvotix.butterfly.weightscale;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvotix.butterfly.R;

public class DeviceScanActivity2_ViewBinding implements Unbinder {
  private DeviceScanActivity2 target;

  public DeviceScanActivity2_ViewBinding(DeviceScanActivity2 target) {
    // Searches the whole window, so the layout must already be set. onCreate does this by calling
    // setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceScanActivity2_ViewBinding(DeviceScanActivity2 target, View source) {
    this.target = target;

    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.next_btn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'next_btn'", ImageView.class);
    target.refreshbtn = Utils.findRequiredViewAsType(source, R.id.refreshbtn, "field 'refreshbtn'", ImageView.class);
    target.txtnodevicefound = Utils.findRequiredViewAsType(source, R.id.txtnodevicefound, "field 'txtnodevicefound'", TextView.class);
    target.unpaired_list = Utils.findRequiredViewAsType(source, R.id.unpaired_list, "field 'unpaired_list'", RecyclerView.class);
    target.pairerd_list = Utils.findRequiredViewAsType(source, R.id.pairerd_list, "field 'pairerd_list'", RecyclerView.class);
    target.rrprogress = Utils.findRequiredViewAsType(source, R.id.rrprogress, "field 'rrprogress'", RelativeLayout.class);
    target.rr_includesubcenter = Utils.findRequiredViewAsType(source, R.id.rr_includesubcenter, "field 'rr_includesubcenter'", RelativeLayout.class);
    target.header_subcenter = Utils.findRequiredViewAsType(source, R.id.header_subcenter, "field 'header_subcenter'", TextView.class);
  }

  @Override
  public void unbind() {
    DeviceScanActivity2 target = this.target;
    // target is nulled on the first call, so a second call throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_back = null;
    target.toolbar_title = null;
    target.next_btn = null;
    target.refreshbtn = null;
    target.txtnodevicefound = null;
    target.unpaired_list = null;
    target.pairerd_list = null;
    target.rrprogress = null;
    target.rr_includesubcenter = null;
    target.header_subcenter = null;
  }
}
