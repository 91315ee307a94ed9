/*
 * Connects EndorseActivity's view fields to the views in its layout, in ButterKnife's binder
 * style. The constructor finds each view by id under a root view and assigns it to the matching
 * activity field. By default that root is the window's decor view. Each lookup is required and
 * carries the field's name for the error it raises. unbind() nulls every field and can succeed
 * only once.
 */
package com.lanvotix.butterfly;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvotix.butterfly.utils.NDSpinner;

public class EndorseActivity_ViewBinding implements Unbinder {
  /**
   * The target is null after unbind, and that null is how a second unbind is detected.
   */
  private EndorseActivity target;

  /**
   * Binds against the window's decor view, so the layout must already be set on the activity
   * before this runs.
   */
  public EndorseActivity_ViewBinding(EndorseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType throws if the id is absent under source or the view is not of the given
   * class. A layout change that drops or retypes any of these views fails here, and the message
   * names the field.
   */
  public EndorseActivity_ViewBinding(EndorseActivity target, View source) {
    this.target = target;

    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.btnUpdate = Utils.findRequiredViewAsType(source, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    target.next_btn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'next_btn'", ImageView.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    target.hcflist = Utils.findRequiredViewAsType(source, R.id.hcflist, "field 'hcflist'", RecyclerView.class);
    // Several HCF, district, town and route fields are NDSpinner views from the app's utils
    // package, not plain Android spinners.
    target.edt_hcf1 = Utils.findRequiredViewAsType(source, R.id.edt_hcf1, "field 'edt_hcf1'", NDSpinner.class);
    target.edit_hcfbox = Utils.findRequiredViewAsType(source, R.id.edit_hcfbox, "field 'edit_hcfbox'", EditText.class);
    target.edt_district = Utils.findRequiredViewAsType(source, R.id.edt_district, "field 'edt_district'", NDSpinner.class);
    target.edt_town = Utils.findRequiredViewAsType(source, R.id.edt_town, "field 'edt_town'", NDSpinner.class);
    target.edt_route = Utils.findRequiredViewAsType(source, R.id.edt_route, "field 'edt_route'", NDSpinner.class);
    target.text_district = Utils.findRequiredViewAsType(source, R.id.text_district, "field 'text_district'", TextView.class);
    target.text_town = Utils.findRequiredViewAsType(source, R.id.text_town, "field 'text_town'", TextView.class);
    target.text_hcf = Utils.findRequiredViewAsType(source, R.id.text_hcf, "field 'text_hcf'", TextView.class);
    target.edt_hcf = Utils.findRequiredViewAsType(source, R.id.edt_hcf, "field 'edt_hcf'", NDSpinner.class);
    target.timepick = Utils.findRequiredViewAsType(source, R.id.timepick, "field 'timepick'", TextView.class);
    target.datepick = Utils.findRequiredViewAsType(source, R.id.datepick, "field 'datepick'", TextView.class);
    target.text_route = Utils.findRequiredViewAsType(source, R.id.text_route, "field 'text_route'", TextView.class);
    // edit_qr is bound as a Button even though its name suggests an edit box, so the layout view
    // must be a Button or a subclass of it.
    target.edit_qr = Utils.findRequiredViewAsType(source, R.id.edit_qr, "field 'edit_qr'", Button.class);
    target.rr_on = Utils.findRequiredViewAsType(source, R.id.rr_on, "field 'rr_on'", RelativeLayout.class);
    target.rr_off = Utils.findRequiredViewAsType(source, R.id.rr_off, "field 'rr_off'", RelativeLayout.class);
    target.btn_addslip = Utils.findRequiredViewAsType(source, R.id.btn_addslip, "field 'btn_addslip'", Button.class);
    target.btn_submits = Utils.findRequiredViewAsType(source, R.id.btn_submits, "field 'btn_submits'", Button.class);
  }

  @Override
  public void unbind() {
    EndorseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so this binder no longer refers to the activity
    // even while the fields are being nulled.
    this.target = null;

    // Nulling each field releases its view. Code in the activity that reads these fields after
    // unbind gets null.
    target.toolbar_title = null;
    target.btnUpdate = null;
    target.btn_submit = null;
    target.next_btn = null;
    target.img_back = null;
    target.hcflist = null;
    target.edt_hcf1 = null;
    target.edit_hcfbox = null;
    target.edt_district = null;
    target.edt_town = null;
    target.edt_route = null;
    target.text_district = null;
    target.text_town = null;
    target.text_hcf = null;
    target.edt_hcf = null;
    target.timepick = null;
    target.datepick = null;
    target.text_route = null;
    target.edit_qr = null;
    target.rr_on = null;
    target.rr_off = null;
    target.btn_addslip = null;
    target.btn_submits = null;
  }
}
