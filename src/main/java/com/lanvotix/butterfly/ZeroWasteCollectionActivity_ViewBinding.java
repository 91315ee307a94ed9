/*
 * Connects ZeroWasteCollectionActivity's view fields to the views in its layout and later clears
 * them. The constructor looks up each view by id and assigns it to the matching activity field.
 * `unbind` sets all those fields back to null. It may run once per binding: a second call throws.
 */
package com.lanvotix.butterfly;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvotix.butterfly.utils.NDSpinner;

public class ZeroWasteCollectionActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null value to detect a repeated call.
   */
  private ZeroWasteCollectionActivity target;

  public ZeroWasteCollectionActivity_ViewBinding(ZeroWasteCollectionActivity target) {
    // With only the activity given, the window's decor view is the root searched, so every id must
    // be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public ZeroWasteCollectionActivity_ViewBinding(ZeroWasteCollectionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted field text is used in that error message.
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    target.btn_zeroweight = Utils.findRequiredViewAsType(source, R.id.btn_zeroweight, "field 'btn_zeroweight'", Button.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.next_btn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'next_btn'", ImageView.class);
    // lay_subcenter and the other layout containers are bound the same way as the widgets, so a
    // missing container fails binding just as a missing text view would.
    target.lay_subcenter = Utils.findRequiredViewAsType(source, R.id.lay_subcenter, "field 'lay_subcenter'", RelativeLayout.class);
    // The five spinner fields use the app's NDSpinner type, so the layout must declare that class
    // for these ids or the cast check fails.
    target.edt_district = Utils.findRequiredViewAsType(source, R.id.edt_district, "field 'edt_district'", NDSpinner.class);
    target.edt_town = Utils.findRequiredViewAsType(source, R.id.edt_town, "field 'edt_town'", NDSpinner.class);
    target.edt_subcenter = Utils.findRequiredViewAsType(source, R.id.edt_subcenter, "field 'edt_subcenter'", NDSpinner.class);
    target.edt_route = Utils.findRequiredViewAsType(source, R.id.edt_route, "field 'edt_route'", NDSpinner.class);
    target.edt_hcf = Utils.findRequiredViewAsType(source, R.id.edt_hcf, "field 'edt_hcf'", NDSpinner.class);
    target.text_hospitalname = Utils.findRequiredViewAsType(source, R.id.text_hospitalname, "field 'text_hospitalname'", TextView.class);
    target.text_code = Utils.findRequiredViewAsType(source, R.id.text_code, "field 'text_code'", TextView.class);
    target.detailcard = Utils.findRequiredViewAsType(source, R.id.detailcard, "field 'detailcard'", CardView.class);
    target.edit_hcfbox = Utils.findRequiredViewAsType(source, R.id.edit_hcfbox, "field 'edit_hcfbox'", EditText.class);
    target.text_townname = Utils.findRequiredViewAsType(source, R.id.text_townname, "field 'text_townname'", TextView.class);
    target.text_route = Utils.findRequiredViewAsType(source, R.id.text_route, "field 'text_route'", TextView.class);
    target.text_district = Utils.findRequiredViewAsType(source, R.id.text_district, "field 'text_district'", TextView.class);
    target.text_town = Utils.findRequiredViewAsType(source, R.id.text_town, "field 'text_town'", TextView.class);
    target.text_hcf = Utils.findRequiredViewAsType(source, R.id.text_hcf, "field 'text_hcf'", TextView.class);
    // rrprogress and ll_hide are found the same way; their ids must exist in the layout even if
    // shown only at times.
    target.rrprogress = Utils.findRequiredViewAsType(source, R.id.rrprogress, "field 'rrprogress'", RelativeLayout.class);
    target.ll_hide = Utils.findRequiredViewAsType(source, R.id.ll_hide, "field 'll_hide'", LinearLayout.class);
    target.text_subcrnter = Utils.findRequiredViewAsType(source, R.id.text_subcrnter, "field 'text_subcrnter'", TextView.class);
    target.rr_includesubcenter = Utils.findRequiredViewAsType(source, R.id.rr_includesubcenter, "field 'rr_includesubcenter'", RelativeLayout.class);
    target.header_subcenter = Utils.findRequiredViewAsType(source, R.id.header_subcenter, "field 'header_subcenter'", TextView.class);
  }

  @Override
  public void unbind() {
    ZeroWasteCollectionActivity target = this.target;
    // A second unbind is reported as an error rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind call hits the check above.
    this.target = null;

    // Every field set in the constructor is nulled here so the activity no longer holds its views
    // after unbinding.
    target.img_back = null;
    target.btn_zeroweight = null;
    target.toolbar_title = null;
    target.next_btn = null;
    target.lay_subcenter = null;
    target.edt_district = null;
    target.edt_town = null;
    target.edt_subcenter = null;
    target.edt_route = null;
    target.edt_hcf = null;
    target.text_hospitalname = null;
    target.text_code = null;
    target.detailcard = null;
    target.edit_hcfbox = null;
    target.text_townname = null;
    target.text_route = null;
    target.text_district = null;
    target.text_town = null;
    target.text_hcf = null;
    target.rrprogress = null;
    target.ll_hide = null;
    target.text_subcrnter = null;
    target.rr_includesubcenter = null;
    target.header_subcenter = null;
  }
}
