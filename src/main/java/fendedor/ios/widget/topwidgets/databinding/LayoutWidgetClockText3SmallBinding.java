/*
 * Wraps the root of the small clock-text layout in a ViewBinding, either by inflating that layout
 * or by checking a tree that is already inflated. inflate only inflates and hands the result to
 * bind, so both paths run the same checks. bind requires four views by id, in a fixed order, and
 * then either returns a binding that holds just the RelativeLayout root or throws, naming the
 * first id it could not find.
 */
package fendedor.ios.widget.topwidgets.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextClock;

import androidx.viewbinding.ViewBinding;
import fendedor.ios.widget.topwidgets.R;

public final class LayoutWidgetClockText3SmallBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public LayoutWidgetClockText3SmallBinding(RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static LayoutWidgetClockText3SmallBinding inflate(LayoutInflater inflater) {
    // The null parent and false attach flag leave the new tree unattached, so the caller must add
    // getRoot() to a container itself.
    return bind(inflater.inflate(R.layout.layout_widget_clock_text3_small, null, false));
  }

  public static LayoutWidgetClockText3SmallBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.vertical;
      ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.horizontal_second;
      ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.id_01ba;
      ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.widget_hour_text;
      // This id must resolve to a TextClock; a plain TextView here makes the cast throw
      // ClassCastException instead of the missing-view error.
      TextClock textView14 = (TextClock) ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout, and any other root type throws
      // ClassCastException.
      return new LayoutWidgetClockText3SmallBinding((RelativeLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
