/*
 * Implements Va.d_2.a_2 while only holding a reference to the picker fragment.
 */
package app.ui.picker;

public final class HostCallbackRef implements Va.d_2.a_2 {
    public final PictureFragment host;

    public HostCallbackRef(PictureFragment host) {
        this.host = host;
    }
}
