/*
 * Wraps the root ConstraintLayout of activity_placeholder, with no child views to check.
 */
package fendedor.ios.widget.topwidgets.databinding;

import fendedor.ios.widget.topwidgets.R;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ActivityPlaceholderBinding implements ViewBinding {

@NonNull
public final ConstraintLayout rootView;

public ActivityPlaceholderBinding(@NonNull final ConstraintLayout rootView) {
    this.rootView = rootView;
}

@NonNull
public static ActivityPlaceholderBinding bind(@NonNull final View rootView) {
    // Null is rejected with a NullPointerException whose message is rootView. Any other view must
    // be a ConstraintLayout or the cast throws.
    if (rootView != null) {
        return new ActivityPlaceholderBinding((ConstraintLayout)rootView);
    }
    throw new NullPointerException("rootView");
}

@NonNull
public static ActivityPlaceholderBinding inflate(@NonNull final LayoutInflater layoutInflater) {
    // Inflates with no parent and without attaching, so the returned root has no parent and its
    // layout params are not built against one.
    return bind(layoutInflater.inflate(R.layout.activity_placeholder, null, false));
}

@NonNull
@Override
public final View getRoot() {
    return this.rootView;
}
}
