/*
 * A ButterKnife binding that finds the dialog's recycler view and font container in its layout and
 * assigns them to its fields, and clears them again in unbind.
 */
package com.sytelix.novel.widget;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytelix.novel.R;

public class CharacterFontDialog_ViewBinding implements Unbinder {
  private CharacterFontDialog target;

  public CharacterFontDialog_ViewBinding(CharacterFontDialog target) {
    // With only the dialog given, lookups start from its window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CharacterFontDialog_ViewBinding(CharacterFontDialog target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type, so a layout change shows up at bind
    // time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llFont = Utils.findRequiredViewAsType(source, R.id.ll_font, "field 'llFont'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CharacterFontDialog target = this.target;
    // A second unbind throws, because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.llFont = null;
  }
}
