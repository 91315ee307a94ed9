/*
 * Fills the view fields of a SlideAdaptor.MyViewHolder from a row view and clears them again,
 * following the ButterKnife Unbinder pattern. The constructor looks each view up by id with
 * Utils.findRequiredViewAsType, which fails at once if a view is absent or of another type rather
 * than leaving a null field. unbind nulls the same fields and works only once per binding.
 */
package com.lanvotix.butterfly.adaptor;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvotix.butterfly.R;

public class SlideAdaptor$MyViewHolder_ViewBinding implements Unbinder {
  private SlideAdaptor.MyViewHolder target;

  public SlideAdaptor$MyViewHolder_ViewBinding(SlideAdaptor.MyViewHolder target, View source) {
    this.target = target;

    // The description string names the target field, so a lookup failure reports which field could
    // not be bound.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.rr_box = Utils.findRequiredViewAsType(source, R.id.rr_box, "field 'rr_box'", RelativeLayout.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    target.txt_barcode = Utils.findRequiredViewAsType(source, R.id.txt_barcode, "field 'txt_barcode'", TextView.class);
    target.lay_white = Utils.findRequiredViewAsType(source, R.id.weight_txt, "field 'lay_white'", ImageView.class);
    target.lay_cyto = Utils.findRequiredViewAsType(source, R.id.lay_white, "field 'lay_cyto'", ImageView.class);
    target.lay_other = Utils.findRequiredViewAsType(source, R.id.lay_cyto, "field 'lay_other'", ImageView.class);
    target.weight_txt = Utils.findRequiredViewAsType(source, R.id.lay_other, "field 'weight_txt'", TextView.class);
    target.img_delete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'img_delete'", ImageView.class);
  }

  @Override
  public void unbind() {
    SlideAdaptor.MyViewHolder target = this.target;
    // A second unbind throws, because the first one has already nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the holder's references to the row views, so they are not kept
    // alive through it.
    target.img = null;
    target.rr_box = null;
    target.ll_main = null;
    target.txt_barcode = null;
    target.lay_white = null;
    target.lay_cyto = null;
    target.lay_other = null;
    target.weight_txt = null;
    target.img_delete = null;
  }
}
