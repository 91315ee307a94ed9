/*
 * Connects the view fields of the `historydetail` screen to its layout views and later clears
 * them. The constructor finds each view by id, checking its type, and assigns it to the matching
 * field. `unbind` nulls every one of those fields. It can succeed only once per binding object.
 */
package com.lanvotix.butterfly;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class historydetail_ViewBinding implements Unbinder {
  private historydetail target;

  public historydetail_ViewBinding(historydetail target) {
    // The decor view is used as the search root when only the screen itself is given.
    this(target, target.getWindow().getDecorView());
  }

  public historydetail_ViewBinding(historydetail target, View source) {
    this.target = target;

    // Throws if recycle_catagory is missing from the layout or is not a RecyclerView; each
    // following lookup checks the same way.
    target.recycle_catagory = Utils.findRequiredViewAsType(source, R.id.recycle_catagory, "field 'recycle_catagory'", RecyclerView.class);
    target.txt_hospital = Utils.findRequiredViewAsType(source, R.id.txt_hospital, "field 'txt_hospital'", TextView.class);
    target.text_date = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'text_date'", TextView.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.next_btn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'next_btn'", ImageView.class);
    target.imgprinter = Utils.findRequiredViewAsType(source, R.id.imgprinter, "field 'imgprinter'", ImageView.class);
    target.text_compemp = Utils.findRequiredViewAsType(source, R.id.text_compemp, "field 'text_compemp'", TextView.class);
    target.text_role = Utils.findRequiredViewAsType(source, R.id.text_role, "field 'text_role'", TextView.class);
    target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", TextView.class);
    // UpdateExcel and its container UpdateExcelLayout are bound separately, so the button and its
    // surrounding layout can each be reached from the screen.
    target.UpdateExcel = Utils.findRequiredViewAsType(source, R.id.UpdateExcel, "field 'UpdateExcel'", Button.class);
    target.UpdateExcelLayout = Utils.findRequiredViewAsType(source, R.id.UpdateExcelLayout, "field 'UpdateExcelLayout'", RelativeLayout.class);
    target.rr_includesubcenter = Utils.findRequiredViewAsType(source, R.id.rr_includesubcenter, "field 'rr_includesubcenter'", RelativeLayout.class);
    target.header_subcenter = Utils.findRequiredViewAsType(source, R.id.header_subcenter, "field 'header_subcenter'", TextView.class);
  }

  @Override
  public void unbind() {
    historydetail target = this.target;
    // Calling unbind twice throws instead of nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is released in turn, matching the list assigned in the constructor.
    target.recycle_catagory = null;
    target.txt_hospital = null;
    target.text_date = null;
    target.img_back = null;
    target.toolbar_title = null;
    target.next_btn = null;
    target.imgprinter = null;
    target.text_compemp = null;
    target.text_role = null;
    target.txt_time = null;
    target.UpdateExcel = null;
    target.UpdateExcelLayout = null;
    target.rr_includesubcenter = null;
    target.header_subcenter = null;
  }
}
