/*
 * Adds a picker fragment to the activity's fragment container and puts the transaction on the back
 * stack named by the tag, but only when a0_2.b passes for activity and tag.
 */
package app.ui.picker;

import androidx.fragment.app.B_2;
import androidx.fragment.app.a_2;
import androidx.fragment.app.p_2;

import b9.a0_2;
import fendedor.ios.widget.topwidgets.R;

public final class FragmentUtils {
    /**
     * 以tag添加Fragment并加入回退栈
     *
     * @param activity 宿主Activity
     * @param tag      Fragment的tag
     * @param fragment 要添加的Fragment
     */
    public static void addFragment(p_2 activity,
                                   String tag,
                                   PictureFragment fragment) {
        if (a0_2.b(activity, tag)) {
            B_2 fragmentManager = activity.getSupportFragmentManager();
            a_2 fragmentTransaction = new a_2(fragmentManager);
            // 2131362141: container view id
            fragmentTransaction.e(R.id.fragment_container, fragment, tag, 1);
            // add to the back stack under the tag
            if (!fragmentTransaction.h) {
                // h false means the transaction forbids back-stack use; otherwise g and i record
                // the back-stack request and its name before d(true) is called.
                throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
            }
            fragmentTransaction.g = true;
            fragmentTransaction.i = tag;
            fragmentTransaction.d(true);
        }
    }
}
