/*
 * Connects the five views on a UsersSettingActivity screen to the activity's fields, and clears
 * them again later. The one-argument constructor searches the window's decor view, so it only
 * works after the activity's layout has been set. Each lookup throws if its id is missing or if
 * the view has a different type. unbind may run only once: it drops the target first, then nulls
 * every field, so a second call throws.
 */
package com.lanvotix.butterfly;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class UsersSettingActivity_ViewBinding implements Unbinder {
  private UsersSettingActivity target;

  public UsersSettingActivity_ViewBinding(UsersSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UsersSettingActivity_ViewBinding(UsersSettingActivity target, View source) {
    this.target = target;

    // The message names the field, so a failed lookup reports which view it could not find.
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    target.next_btn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'next_btn'", ImageView.class);
    target.recycler_userlist = Utils.findRequiredViewAsType(source, R.id.recycler_userlist, "field 'recycler_userlist'", RecyclerView.class);
    target.floatingActionButton = Utils.findRequiredViewAsType(source, R.id.floatingActionButton, "field 'floatingActionButton'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    UsersSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_title = null;
    target.img_back = null;
    target.next_btn = null;
    target.recycler_userlist = null;
    target.floatingActionButton = null;
  }
}
