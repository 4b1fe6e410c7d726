/*
 * Reads three Material theme attributes and the screen density from a context once, at
 * construction, and stores zero or false for any attribute the theme does not resolve.
 */
package app.theme2;

import android.content.Context;
import android.util.TypedValue;

import com.google.android.material.resources.MaterialAttributes;
import fendedor.ios.widget.topwidgets.R;

public final class ThemeAttributes {
    public final int cornerRadius;
    public final boolean enabled;
    public final int elevation;
    public final float density;

    public ThemeAttributes(Context context) {
        TypedValue enabledValue = MaterialAttributes.resolve(context, R.attr.elevationOverlayEnabled);
        // Only a boolean-typed value (type 18, TypedValue.TYPE_INT_BOOLEAN) with nonzero data
        // counts as enabled.
        this.enabled = enabledValue != null && enabledValue.type == 18 && enabledValue.data != 0;
        TypedValue cornerRadiusValue = MaterialAttributes.resolve(context, R.attr.elevationOverlayColor);
        // Despite its name, this field holds the raw data of the elevationOverlayColor attribute.
        this.cornerRadius = cornerRadiusValue != null ? cornerRadiusValue.data : 0;
        TypedValue elevationValue = MaterialAttributes.resolve(context, R.attr.colorSurface);
        // Likewise, elevation holds the raw data of the colorSurface attribute.
        this.elevation = elevationValue != null ? elevationValue.data : 0;
        this.density = context.getResources().getDisplayMetrics().density;
    }
}
