/*
 * Binds the Imeicode screen's tab text, toolbar views and RecyclerView into the activity from a
 * root view, and clears them on unbind.
 */
package com.lanvotix.butterfly;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Imeicode_ViewBinding implements Unbinder {
  private Imeicode target;

  public Imeicode_ViewBinding(Imeicode target) {
    this(target, target.getWindow().getDecorView());
  }

  public Imeicode_ViewBinding(Imeicode target, View source) {
    this.target = target;

    // Every lookup is required: an absent id or a different view class throws
    // IllegalStateException with the quoted field name.
    target.txt_tab = Utils.findRequiredViewAsType(source, R.id.txt_tab, "field 'txt_tab'", TextView.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.next_btn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'next_btn'", ImageView.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    Imeicode target = this.target;
    // Unbind works once; target is nulled below, so any later call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_tab = null;
    target.img_back = null;
    target.toolbar_title = null;
    target.next_btn = null;
    target.recycle = null;
  }
}
