/*
 * Holds a single final reference to a PictureFragment and nothing else.
 */
package app.ui.picker;

public final class HostRef {
    public final PictureFragment host;

    public HostRef(PictureFragment host) {
        this.host = host;
    }
}
