/*
 * Wraps the root ConstraintLayout of activity_permission_request. There are no child views to look
 * up: inflate() builds the tree and bind() only validates and casts the root.
 */
package fendedor.ios.widget.topwidgets.databinding;

import fendedor.ios.widget.topwidgets.R;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ActivityPermissionRequestBinding implements ViewBinding {

@NonNull
public final ConstraintLayout rootView;

public ActivityPermissionRequestBinding(@NonNull final ConstraintLayout rootView) {
    this.rootView = rootView;
}

@NonNull
public static ActivityPermissionRequestBinding bind(@NonNull final View rootView) {
    // A null root raises NullPointerException naming rootView. A non-null root that is not a
    // ConstraintLayout fails the cast with ClassCastException instead.
    if (rootView != null) {
        return new ActivityPermissionRequestBinding((ConstraintLayout)rootView);
    }
    throw new NullPointerException("rootView");
}

@NonNull
public static ActivityPermissionRequestBinding inflate(@NonNull final LayoutInflater layoutInflater) {
    return bind(layoutInflater.inflate(R.layout.activity_permission_request, null, false));
}

@NonNull
@Override
public final View getRoot() {
    return this.rootView;
}
}
