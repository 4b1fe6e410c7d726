package app.theme2;

import android.content.Context;
import android.util.TypedValue;

import com.google.android.material.resources.MaterialAttributes;

public final class ThemeAttributes {
    public final int cornerRadius;
    public final boolean enabled;
    public final int elevation;
    public final float density;

    public ThemeAttributes(Context context) {
        TypedValue enabledValue = MaterialAttributes.resolve(context, 2130968943);
        // Only a resolved value of type 18 with nonzero data counts as enabled. A missing
        // attribute or any other type gives false.
        this.enabled = enabledValue != null && enabledValue.type == 18 && enabledValue.data != 0;
        TypedValue cornerRadiusValue = MaterialAttributes.resolve(context, 2130968942);
        // Missing attributes default to 0. Otherwise data is taken as is, with no unit conversion.
        this.cornerRadius = cornerRadiusValue != null ? cornerRadiusValue.data : 0;
        TypedValue elevationValue = MaterialAttributes.resolve(context, 2130968836);
        this.elevation = elevationValue != null ? elevationValue.data : 0;
        this.density = context.getResources().getDisplayMetrics().density;
    }
}
