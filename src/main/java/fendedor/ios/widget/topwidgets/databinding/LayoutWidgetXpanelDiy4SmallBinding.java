/*
 * Checks that an inflated layout_widget_xpanel_diy4_small tree holds eight required children, then
 * wraps its root. inflate builds the tree with no parent and hands it to bind. bind probes the IDs
 * in order and stops at the first missing one, throwing with its resource name. The binding then
 * exposes only the root through getRoot().
 */
package fendedor.ios.widget.topwidgets.databinding;

import fendedor.ios.widget.topwidgets.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;

public final class LayoutWidgetXpanelDiy4SmallBinding implements ViewBinding {
  /**
   * This is the only reference kept; child views found during bind are discarded after the check.
   */
  public final RelativeLayout rootView;

  public LayoutWidgetXpanelDiy4SmallBinding(RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static LayoutWidgetXpanelDiy4SmallBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.layout_widget_xpanel_diy4_small, null, false));
  }

  public static LayoutWidgetXpanelDiy4SmallBinding bind(View rootView) {
    // Each required child view is checked in turn; the ID of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.id_01d5;
      if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.id_0200;
      if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.id_0202;
      if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.id_0203;
      // id_0203 is expected as a LinearLayout here, while id_0202 above must be an ImageView. A
      // layout that gives either ID another class makes its cast fail.
      if ((LinearLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.item_content;
      if ((LinearLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.id_020f;
      if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.id_03a2;
      if ((TextClock) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.id_03c7;
      if ((TextClock) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      return new LayoutWidgetXpanelDiy4SmallBinding((RelativeLayout) rootView);
    }
    // getResourceName turns the saved ID into its package:type/entry name, so the message reads
    // like the XML reference rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
