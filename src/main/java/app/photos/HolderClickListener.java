/*
 * Click handler for one image row that reports a delete for that row to the owning adapter's
 * listener.
 */
package app.photos;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class HolderClickListener implements View.OnClickListener {
    public final ImageListAdapter.ImageViewHolder holder;
    public final ImageListAdapter owner;

    public HolderClickListener(ImageListAdapter owner, ImageListAdapter.ImageViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ImageListAdapter owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        ImageListAdapter.ImageViewHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(holder, "this$1");
        // The position is read at click time, not at bind time, so it reflects any moves since
        // binding; a detached holder yields RecyclerView.NO_POSITION (-1), which is passed on
        // unchanged.
        int position = holder.getAdapterPosition();
        owner.listener.onDeleteClick(position);
    }
}
