/*
 * Consumes only the release of the back key, forwarding it to the fragment's onKeyBack; the press
 * and every other key return false and pass on.
 */
package app.ui.picker;

import android.view.KeyEvent;
import android.view.View;

public final class BackKeyListener implements View.OnKeyListener {
    public final PictureFragment host;

    public BackKeyListener(PictureFragment host) {
        this.host = host;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }
        host.onKeyBack();
        return true;
    }
}
