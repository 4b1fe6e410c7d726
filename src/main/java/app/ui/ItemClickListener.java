package app.ui;

import android.view.View;

import adchoices.AdChoicesOption;
import adchoices.OptionListener;

import com.my.target.s_2;

/**
 * Click listener for the option at a given position of an ad choices section.
 */
public final class ItemClickListener implements View.OnClickListener {

    public final s_2.a_2 adSection;
    public final int position;

    /**
     * Constructor
     *
     * @param adSection ad section
     * @param position position
     */
    public ItemClickListener(s_2.a_2 adSection, int position) {
        this.adSection = adSection;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The index is checked against the current list on each click, so a stale position after
        // the list shrinks is ignored instead of throwing.
        if (position < 0 || position >= adSection.a.size()) {
            // nothing to do here
            return;
        }

        AdChoicesOption option = adSection.a.get(position);

        // With no listener the click is dropped silently.
        OptionListener listener = adSection.b.get();
        if (listener != null) {
            listener.onOptionClick(option);
        }
    }
}
