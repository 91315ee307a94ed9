/*
 * Connects a SOSoptn_3Activity's view fields to the views in its layout and later releases them.
 * The one-argument constructor searches from the window's decor view, so it must run after the
 * content view is set. The two-argument form accepts any root view. Each field is looked up by
 * resource id and checked against the expected class, so a missing or differently typed view fails
 * at binding time rather than at first use. unbind() drops all these references and may run only
 * once per instance.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvotix.butterfly.utils.NDSpinner;

public class SOSoptn_3Activity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null to detect a second call.
   */
  private SOSoptn_3Activity target;

  public SOSoptn_3Activity_ViewBinding(SOSoptn_3Activity target) {
    // The decor view holds the whole window, so any view set through setContentView can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  public SOSoptn_3Activity_ViewBinding(SOSoptn_3Activity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent under source or the view is not
    // of the given class. The quoted field name is used only in that error message.
    target.ll_retrive_weight = Utils.findRequiredViewAsType(source, R.id.ll_retrive_weight, "field 'll_retrive_weight'", RelativeLayout.class);
    target.ll_replaceweight = Utils.findRequiredViewAsType(source, R.id.ll_replaceweight, "field 'll_replaceweight'", RelativeLayout.class);
    target.ll_weight_pick = Utils.findRequiredViewAsType(source, R.id.ll_weight_pick, "field 'll_weight_pick'", RelativeLayout.class);
    target.ll_red = Utils.findRequiredViewAsType(source, R.id.ll_red, "field 'll_red'", RelativeLayout.class);
    target.llcyto = Utils.findRequiredViewAsType(source, R.id.llcyto, "field 'llcyto'", RelativeLayout.class);
    target.ll_blue = Utils.findRequiredViewAsType(source, R.id.ll_blue, "field 'll_blue'", RelativeLayout.class);
    target.ll_white = Utils.findRequiredViewAsType(source, R.id.ll_white, "field 'll_white'", RelativeLayout.class);
    target.ll_other = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'll_other'", RelativeLayout.class);
    target.rel_yellow = Utils.findRequiredViewAsType(source, R.id.rel_yellow, "field 'rel_yellow'", RelativeLayout.class);
    // Both weight texts must be TextView or a subclass; any view of another type with these ids
    // fails the check.
    target.text_weight = Utils.findRequiredViewAsType(source, R.id.text_weight, "field 'text_weight'", TextView.class);
    target.text_weightsos = Utils.findRequiredViewAsType(source, R.id.text_weightsos, "field 'text_weightsos'", TextView.class);
    target.btn_addbag = Utils.findRequiredViewAsType(source, R.id.btn_addbag, "field 'btn_addbag'", Button.class);
    target.rrprogress = Utils.findRequiredViewAsType(source, R.id.rrprogress, "field 'rrprogress'", RelativeLayout.class);
    // Bound as EditText, so the layout must declare an editable view here, not a plain TextView.
    target.edit_hcfbox = Utils.findRequiredViewAsType(source, R.id.edit_hcfbox, "field 'edit_hcfbox'", EditText.class);
    // The four location pickers and the route picker are bound as NDSpinner. A stock Spinner with
    // one of these ids fails the type check.
    target.edt_district = Utils.findRequiredViewAsType(source, R.id.edt_district, "field 'edt_district'", NDSpinner.class);
    target.edt_town = Utils.findRequiredViewAsType(source, R.id.edt_town, "field 'edt_town'", NDSpinner.class);
    target.edt_subcenter = Utils.findRequiredViewAsType(source, R.id.edt_subcenter, "field 'edt_subcenter'", NDSpinner.class);
    target.edt_hcf = Utils.findRequiredViewAsType(source, R.id.edt_hcf, "field 'edt_hcf'", NDSpinner.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    // Only this field is bound as CardView; the other containers are RelativeLayout or
    // LinearLayout.
    target.detailcard = Utils.findRequiredViewAsType(source, R.id.detailcard, "field 'detailcard'", CardView.class);
    target.next_btn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'next_btn'", ImageView.class);
    target.addbag2 = Utils.findRequiredViewAsType(source, R.id.addbag2, "field 'addbag2'", Button.class);
    target.rl_yellow = Utils.findRequiredViewAsType(source, R.id.rl_yellow, "field 'rl_yellow'", RelativeLayout.class);
    target.rl_red = Utils.findRequiredViewAsType(source, R.id.rl_red, "field 'rl_red'", RelativeLayout.class);
    target.rl_blue = Utils.findRequiredViewAsType(source, R.id.rl_blue, "field 'rl_blue'", RelativeLayout.class);
    target.card = Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", RelativeLayout.class);
    // ll_hide is the one LinearLayout; changing it to another layout type in the XML breaks
    // binding here.
    target.ll_hide = Utils.findRequiredViewAsType(source, R.id.ll_hide, "field 'll_hide'", LinearLayout.class);
    target.rl_white = Utils.findRequiredViewAsType(source, R.id.rl_white, "field 'rl_white'", RelativeLayout.class);
    target.rl_cyto = Utils.findRequiredViewAsType(source, R.id.rl_cyto, "field 'rl_cyto'", RelativeLayout.class);
    target.rl_other = Utils.findRequiredViewAsType(source, R.id.rl_other, "field 'rl_other'", RelativeLayout.class);
    target.lay_subcenter = Utils.findRequiredViewAsType(source, R.id.lay_subcenter, "field 'lay_subcenter'", RelativeLayout.class);
    target.text_color = Utils.findRequiredViewAsType(source, R.id.text_color, "field 'text_color'", TextView.class);
    target.edt_route = Utils.findRequiredViewAsType(source, R.id.edt_route, "field 'edt_route'", NDSpinner.class);
    target.text_townname = Utils.findRequiredViewAsType(source, R.id.text_townname, "field 'text_townname'", TextView.class);
    target.text_hospitalname = Utils.findRequiredViewAsType(source, R.id.text_hospitalname, "field 'text_hospitalname'", TextView.class);
    target.text_code = Utils.findRequiredViewAsType(source, R.id.text_code, "field 'text_code'", TextView.class);
    target.text_district = Utils.findRequiredViewAsType(source, R.id.text_district, "field 'text_district'", TextView.class);
    target.text_town = Utils.findRequiredViewAsType(source, R.id.text_town, "field 'text_town'", TextView.class);
    target.text_hcf = Utils.findRequiredViewAsType(source, R.id.text_hcf, "field 'text_hcf'", TextView.class);
    target.text_subcrnter = Utils.findRequiredViewAsType(source, R.id.text_subcrnter, "field 'text_subcrnter'", TextView.class);
    target.text_route = Utils.findRequiredViewAsType(source, R.id.text_route, "field 'text_route'", TextView.class);
    // The category list is bound as RecyclerView; any adapter or layout manager is left to the
    // activity.
    target.recycle_catagory = Utils.findRequiredViewAsType(source, R.id.recycle_catagory, "field 'recycle_catagory'", RecyclerView.class);
    target.rr_includesubcenter = Utils.findRequiredViewAsType(source, R.id.rr_includesubcenter, "field 'rr_includesubcenter'", RelativeLayout.class);
    // All bindings are required, so a layout used with this class must contain every id above.
    target.header_subcenter = Utils.findRequiredViewAsType(source, R.id.header_subcenter, "field 'header_subcenter'", TextView.class);
  }

  @Override
  public void unbind() {
    SOSoptn_3Activity target = this.target;
    // A second unbind throws instead of silently writing to an activity that may already be gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the instance reads as unbound even if a later step throws.
    this.target = null;

    // Nulling each field lets the views be garbage collected while the activity object may still
    // be referenced.
    target.ll_retrive_weight = null;
    target.ll_replaceweight = null;
    target.ll_weight_pick = null;
    target.ll_red = null;
    target.llcyto = null;
    target.ll_blue = null;
    target.ll_white = null;
    target.ll_other = null;
    target.rel_yellow = null;
    target.text_weight = null;
    target.text_weightsos = null;
    target.btn_addbag = null;
    target.rrprogress = null;
    target.edit_hcfbox = null;
    target.edt_district = null;
    target.edt_town = null;
    target.edt_subcenter = null;
    target.edt_hcf = null;
    target.img_back = null;
    target.toolbar_title = null;
    target.detailcard = null;
    target.next_btn = null;
    target.addbag2 = null;
    target.rl_yellow = null;
    target.rl_red = null;
    target.rl_blue = null;
    target.card = null;
    target.ll_hide = null;
    target.rl_white = null;
    target.rl_cyto = null;
    target.rl_other = null;
    target.lay_subcenter = null;
    target.text_color = null;
    target.edt_route = null;
    target.text_townname = null;
    target.text_hospitalname = null;
    target.text_code = null;
    target.text_district = null;
    target.text_town = null;
    target.text_hcf = null;
    target.text_subcrnter = null;
    target.text_route = null;
    target.recycle_catagory = null;
    target.rr_includesubcenter = null;
    // This list mirrors the constructor one for one; a field added there must be cleared here too.
    target.header_subcenter = null;
  }
}
