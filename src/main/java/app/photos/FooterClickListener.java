/*
 * Click handler for an image list's footer that forwards each click to the owning adapter's
 * listener as an add request, whatever view was clicked.
 */
package app.photos;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class FooterClickListener implements View.OnClickListener {
    public final ImageListAdapter owner;

    public FooterClickListener(ImageListAdapter imageListAdapter) {
        this.owner = imageListAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ImageListAdapter owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        owner.listener.onAddClick();
    }
}
