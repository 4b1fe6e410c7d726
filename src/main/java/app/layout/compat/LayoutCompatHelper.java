/*
 * Static wrappers for two newer framework calls: setting system gesture insets on a WindowInsets
 * builder, and saving styleable attribute data on a CoordinatorLayout. Both calls need API level
 * 29.
 */
package app.layout.compat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Insets;
import android.util.AttributeSet;
import android.view.WindowInsets;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import fendedor.ios.widget.topwidgets.R;

/**
 * WindowInsets 与 CoordinatorLayout 新版 API 的静态封装。
 */
public final class LayoutCompatHelper {

    /**
     * Changes the given builder in place and returns nothing.
     */
    public static void applySystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemGestureInsets(insets);
    }

    /**
     * Passes 0 as defStyleRes, so no fallback style resource is used beyond the default style
     * attribute.
     */
    public static void saveStyleableAttributes(
            CoordinatorLayout layout,
            Context context, int[] attrs, AttributeSet set, TypedArray a) {
        // 2130968867 为默认样式属性（defStyleAttr）的资源 ID。
        layout.saveAttributeDataForStyleable(context, attrs, set, a, R.attr.coordinatorLayoutStyle, 0);
    }

}
