package app.ui;

import android.view.View;

import adchoices.AdChoicesOption;
import adchoices.OptionListener;

import com.my.target.s_2;

/**
 * Click handler for a specific ad choice option.
 *
 * <p>Passes the option to the owner's option listener, if one is set.
 */
public final class AdChoicesOptionClickListener implements View.OnClickListener {

    /**
     * The view is held so the listener can be read from it at click time.
     */
    public final s_2 adChoicesView;
    public final AdChoicesOption option;

    public AdChoicesOptionClickListener(s_2 adChoicesView, AdChoicesOption option) {
        this.adChoicesView = adChoicesView;
        this.option = option;
    }

    @Override
    public final void onClick(View v) {
        // The listener is read on every click, so one set or cleared after construction applies. A
        // null result only logs and does nothing else.
        OptionListener listener = adChoicesView.z.get();
        if (listener != null) {
            listener.onOptionClick(option);
        } else {
            Logger.debug(null, "AdChoicesOptionsView: listener is null, can't call on action click.");
        }
    }
}
