/*
 * Connects HistoryActivity's view fields to views in its layout and clears them again on unbind.
 * Without an explicit source, the window's decor view is searched. Each lookup fails when the id
 * is missing or the view has another type. A field added to or removed from the activity's
 * bindings needs the same change in both the constructor and unbind.
 */
package com.lanvotix.butterfly;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HistoryActivity_ViewBinding implements Unbinder {
  private HistoryActivity target;

  public HistoryActivity_ViewBinding(HistoryActivity target) {
    // Searches from the decor view, the root of the window, so every id in the content layout can
    // be reached.
    this(target, target.getWindow().getDecorView());
  }

  public HistoryActivity_ViewBinding(HistoryActivity target, View source) {
    this.target = target;

    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.textshare = Utils.findRequiredViewAsType(source, R.id.textshare, "field 'textshare'", TextView.class);
    target.next_btn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'next_btn'", ImageView.class);
    target.imgprinter = Utils.findRequiredViewAsType(source, R.id.imgprinter, "field 'imgprinter'", ImageView.class);
    target.rr_includesubcenter = Utils.findRequiredViewAsType(source, R.id.rr_includesubcenter, "field 'rr_includesubcenter'", RelativeLayout.class);
    target.header_subcenter = Utils.findRequiredViewAsType(source, R.id.header_subcenter, "field 'header_subcenter'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryActivity target = this.target;
    // A second unbind throws because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view reference releases the view tree while the activity object may still be
    // held.
    target.img_back = null;
    target.toolbar_title = null;
    target.textshare = null;
    target.next_btn = null;
    target.imgprinter = null;
    target.rr_includesubcenter = null;
    target.header_subcenter = null;
  }
}
