/*
 * Binds and unbinds the `file_name` text and the `gotoUpload` layout of one row holder in
 * `sentUnsentDataFileAdapter`. Views are looked up inside the row view given to the constructor,
 * not a window.
 */
package com.lanvotix.butterfly;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class sentUnsentDataFileAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private sentUnsentDataFileAdapter.MyViewHolder target;

  public sentUnsentDataFileAdapter$MyViewHolder_ViewBinding(
      sentUnsentDataFileAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.file_name = Utils.findRequiredViewAsType(source, R.id.file_name, "field 'file_name'", TextView.class);
    target.gotoUpload = Utils.findRequiredViewAsType(source, R.id.gotoUpload, "field 'gotoUpload'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    sentUnsentDataFileAdapter.MyViewHolder target = this.target;
    // A repeated unbind throws because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.file_name = null;
    target.gotoUpload = null;
  }
}
