/*
 * Click handler for a selectable row. It flips the bound item's selected flag, restyles the row's
 * label to match, and then notifies the adapter's listener if one is set.
 */
package app.photos;

import android.view.View;

import app.storage.SelectableItem;

import kotlin.jvm.internal.Intrinsics;

public final class ItemToggleClickListener implements View.OnClickListener {
    public final SelectableItem item;
    public final SelectableListAdapter owner;
    public final SelectableListAdapter.SelectableViewHolder holder;

    public ItemToggleClickListener(SelectableItem selectableItem, SelectableListAdapter selectableListAdapter, SelectableListAdapter.SelectableViewHolder selectableViewHolder) {
        this.item = selectableItem;
        this.owner = selectableListAdapter;
        this.holder = selectableViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SelectableItem item = this.item;
        Intrinsics.checkNotNullParameter(item, "$item");
        SelectableListAdapter owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        SelectableListAdapter.SelectableViewHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(holder, "$holder");
        // The model is updated before the style and the callback, so a listener reading item state
        // sees the new value; for example, false becomes true and the label gets the selected
        // style.
        boolean isSelected = !item.selected;
        item.selected = isSelected;
        SelectableListAdapter.applySelectedStyle(holder.label, isSelected);
        SelectableListAdapter.ItemClickListener itemClickListener = owner.listener;
        // The listener is optional; when there is none, the click still changes the item and its
        // label.
        if (itemClickListener != null) {
            itemClickListener.onItemSelected();
        }
    }
}
