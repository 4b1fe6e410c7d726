/*
 * Fades a header view on the first subscribe screen in and out as its scroll container moves,
 * using only the new vertical offset.
 */
package app.subscribe;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import fendedor.ios.widget.topwidgets.ui.activity.subscribe.SubscribeActivity;

public final class ScrollAlphaListener implements View.OnScrollChangeListener {
    public final SubscribeActivity activity;

    public ScrollAlphaListener(SubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        SubscribeActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Fade in the header background in proportion to the scrolled distance
        int scrollHeight = activity.getBinding().xxx9.getChildAt(0).getMeasuredHeight() - activity.getBinding().xxx9.getHeight();
        if (scrollY > 0) {
            // -1 is ARGB 0xFFFFFFFF, opaque white.
            activity.getBinding().view14.setBackgroundColor(-1);
            // Alpha is scrollY divided by the scrollable range, which is the first child's
            // measured height minus the container's height. With a 1,500 px child in a 1,000 px
            // container, the range is 500, so scrollY 250 gives alpha 0.5 and the bottom gives 1.
            activity.getBinding().view14.setAlpha((float) scrollY / scrollHeight);
        } else {
            // At the top, or at any offset of zero or less, the header is made fully transparent:
            // color 0 and alpha 0.
            activity.getBinding().view14.setBackgroundColor(0);
            activity.getBinding().view14.setAlpha(0.0f);
        }
    }
}
