/*
 * Copies each view in the NormalWasteActivity layout into the matching field of the activity, and
 * clears them all again on unbind. The one-argument constructor searches the window's decor view,
 * and the two-argument one searches any root it is given, so both run the same lookups. Every
 * lookup is required: if an id is absent under the root, or the view is not of the stated class,
 * construction fails with a message naming the field. unbind may run once per binding, and
 * afterwards the activity holds no references to these views.
 */
package com.lanvotix.butterfly;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NormalWasteActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; it is set to null so that a repeated unbind is
   * detected and this binder no longer keeps the activity.
   */
  private NormalWasteActivity target;

  public NormalWasteActivity_ViewBinding(NormalWasteActivity target) {
    // Uses the whole window as search root, so the activity's content view must already be set,
    // because every lookup runs at once in the other constructor.
    this(target, target.getWindow().getDecorView());
  }

  public NormalWasteActivity_ViewBinding(NormalWasteActivity target, View source) {
    this.target = target;

    // Each line looks up one id under source and casts the view to the field's declared type; the
    // quoted string is used only in the error raised when the lookup fails.
    target.recycle_catagory = Utils.findRequiredViewAsType(source, R.id.recycle_catagory, "field 'recycle_catagory'", RecyclerView.class);
    target.recycle_slide = Utils.findRequiredViewAsType(source, R.id.recycle_slide, "field 'recycle_slide'", RecyclerView.class);
    target.rr_box = Utils.findRequiredViewAsType(source, R.id.rr_box, "field 'rr_box'", RelativeLayout.class);
    target.img_delete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'img_delete'", ImageView.class);
    target.rr_more = Utils.findRequiredViewAsType(source, R.id.rr_more, "field 'rr_more'", RelativeLayout.class);
    target.rr3 = Utils.findRequiredViewAsType(source, R.id.rr3, "field 'rr3'", CardView.class);
    target.addbag_btn = Utils.findRequiredViewAsType(source, R.id.addbag_btn, "field 'addbag_btn'", Button.class);
    target.text_townname = Utils.findRequiredViewAsType(source, R.id.text_townname, "field 'text_townname'", TextView.class);
    target.text_hospitalname = Utils.findRequiredViewAsType(source, R.id.text_hospitalname, "field 'text_hospitalname'", TextView.class);
    target.text_code = Utils.findRequiredViewAsType(source, R.id.text_code, "field 'text_code'", TextView.class);
    target.User_setting_lay = Utils.findRequiredViewAsType(source, R.id.User_setting_lay, "field 'User_setting_lay'", RelativeLayout.class);
    target.expandable = Utils.findRequiredViewAsType(source, R.id.expandable, "field 'expandable'", LinearLayout.class);
    // dim is bound without a type check because the field is a plain View, so any view with that
    // id is accepted.
    target.dim = Utils.findRequiredView(source, R.id.dim, "field 'dim'");
    target.addbag2 = Utils.findRequiredViewAsType(source, R.id.addbag2, "field 'addbag2'", Button.class);
    target.rrprogress = Utils.findRequiredViewAsType(source, R.id.rrprogress, "field 'rrprogress'", RelativeLayout.class);
    target.txt_more = Utils.findRequiredViewAsType(source, R.id.txt_more, "field 'txt_more'", TextView.class);
    target.txt_weight = Utils.findRequiredViewAsType(source, R.id.txt_weight, "field 'txt_weight'", TextView.class);
    target.txt_barcode = Utils.findRequiredViewAsType(source, R.id.txt_barcode, "field 'txt_barcode'", TextView.class);
    target.card = Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", RelativeLayout.class);
    target.detailcard = Utils.findRequiredViewAsType(source, R.id.detailcard, "field 'detailcard'", CardView.class);
    target.text_weightsos = Utils.findRequiredViewAsType(source, R.id.text_weightsos, "field 'text_weightsos'", TextView.class);
    target.ll_replace = Utils.findRequiredViewAsType(source, R.id.ll_replace, "field 'll_replace'", RelativeLayout.class);
    target.check_true = Utils.findRequiredViewAsType(source, R.id.check_true, "field 'check_true'", ImageView.class);
    target.flash_on = Utils.findRequiredViewAsType(source, R.id.flash_on, "field 'flash_on'", ImageView.class);
    target.lay_white = Utils.findRequiredViewAsType(source, R.id.lay_white, "field 'lay_white'", ImageView.class);
    target.lay_cyto = Utils.findRequiredViewAsType(source, R.id.lay_cyto, "field 'lay_cyto'", ImageView.class);
    target.lay_other = Utils.findRequiredViewAsType(source, R.id.lay_other, "field 'lay_other'", ImageView.class);
    target.rr_includesubcenter = Utils.findRequiredViewAsType(source, R.id.rr_includesubcenter, "field 'rr_includesubcenter'", RelativeLayout.class);
    target.header_subcenter = Utils.findRequiredViewAsType(source, R.id.header_subcenter, "field 'header_subcenter'", TextView.class);
  }

  @Override
  public void unbind() {
    NormalWasteActivity target = this.target;
    // A second call fails fast here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder drops its own reference before the fields are cleared; the local copy is used for
    // the rest of the method.
    this.target = null;

    // Nulling every field lets the views be collected while the activity object lives on; any code
    // that reads these fields afterwards gets null.
    target.recycle_catagory = null;
    target.recycle_slide = null;
    target.rr_box = null;
    target.img_delete = null;
    target.rr_more = null;
    target.rr3 = null;
    target.addbag_btn = null;
    target.text_townname = null;
    target.text_hospitalname = null;
    target.text_code = null;
    target.User_setting_lay = null;
    target.expandable = null;
    target.dim = null;
    target.addbag2 = null;
    target.rrprogress = null;
    target.txt_more = null;
    target.txt_weight = null;
    target.txt_barcode = null;
    target.card = null;
    target.detailcard = null;
    target.text_weightsos = null;
    target.ll_replace = null;
    target.check_true = null;
    target.flash_on = null;
    target.lay_white = null;
    target.lay_cyto = null;
    target.lay_other = null;
    target.rr_includesubcenter = null;
    target.header_subcenter = null;
  }
}
