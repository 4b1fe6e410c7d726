/*
 * Checks and wraps a view tree inflated from layout_widget_xpanel4_small. inflate passes the
 * detached tree to bind, which requires six child IDs in a fixed order and throws on the first
 * missing one. Only then does it cast the root to RelativeLayout for the constructor, and getRoot
 * returns that root.
 */
package fendedor.ios.widget.topwidgets.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import fendedor.ios.widget.topwidgets.R;

public final class LayoutWidgetXpanel4SmallBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public LayoutWidgetXpanel4SmallBinding(RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static LayoutWidgetXpanel4SmallBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.layout_widget_xpanel4_small, null, false));
  }

  public static LayoutWidgetXpanel4SmallBinding bind(View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.id_01d5;
      ImageView bg1 = ViewBindings.findChildViewById(rootView, id);
      if (bg1 == null) {
        break missingId;
      }

      id = R.id.id_0200;
      ImageView bg2 = ViewBindings.findChildViewById(rootView, id);
      if (bg2 == null) {
        break missingId;
      }

      id = R.id.id_0202;
      ImageView bg4 = ViewBindings.findChildViewById(rootView, id);
      if (bg4 == null) {
        break missingId;
      }

      id = R.id.id_0207;
      // Here the id_0207 view must be a LinearLayout; the typed assignment casts it, so a view of
      // another class with this ID throws ClassCastException rather than being reported missing.
      LinearLayout item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.id_020b;
      LinearLayout item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.id_020f;
      ImageView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      return new LayoutWidgetXpanel4SmallBinding((RelativeLayout) rootView);
    }
    // getResourceName turns the saved integer ID back into its package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
