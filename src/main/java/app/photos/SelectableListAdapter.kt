/*
 * Shows selectable text items in a RecyclerView and styles each label as selected or not.
 * Selection state lives on the items themselves, so every bind reflects their current flags.
 * checkedItems collects the selected ones in list order. A new click listener holding the item,
 * adapter and holder is attached on each bind.
 */
package app.photos

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.storage.SelectableItem
import fendedor.ios.widget.topwidgets.R
import selection.SelectionHost

/**
 * 可勾选项目列表
 */
class SelectableListAdapter : RecyclerView.Adapter<ViewHolder> {
    /**
     * The caller's list is kept as is; each item's selected flag is read on every bind.
     */
    val items: ArrayList<SelectableItem>

    /**
     * Typed as ItemClickListener but assigned from a SelectionHost, so that type must implement
     * it; may be null.
     */
    @JvmField val listener: ItemClickListener?

    constructor(items: ArrayList<SelectableItem>, listener: SelectionHost?) : super() {
        this.items = items
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val h = holder as SelectableViewHolder
        val item = items[position]
        h.label.text = item.text
        applySelectedStyle(h.label, item.selected)
        // Replaced on every bind so a reused row always acts on its current item.
        h.itemView.setOnClickListener(ItemToggleClickListener(item, this, h))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_select_table, parent, false)
        val holder = SelectableViewHolder(view)
        // Set right after construction; the lateinit label throws if read before this.
        holder.label = view.requireViewById(R.id.textViewLabel)
        return holder
    }


    /**
     * 获取已勾选项目列表
     */
    val checkedItems: ArrayList<SelectableItem>
        get() {
            // Builds a fresh list on each call, in list order; empty when nothing is selected.
            val result = ArrayList<SelectableItem>()
            for (item in items) {
                if (item.selected) {
                    result.add(item)
                }
            }

            return result
        }

    /**
     * 可勾选项目条目Holder
     */
    inner class SelectableViewHolder(view: View) : ViewHolder(view) {
        /**
         * 文本标签
         */
        lateinit var label: TextView
    }

    interface ItemClickListener {
        fun onItemSelected()
    }

    companion object {
        /**
         * JvmStatic lets Java callers use it as a static method of the adapter class.
         */
        @JvmStatic
        fun applySelectedStyle(view: TextView, selected: Boolean) {
            // Background and text colour switch together for each state.
            if (selected) {
                view.setBackgroundResource(R.drawable.btn_bg_selected)
                view.setTextColor(view.context.resources.getColor(R.color.selected_fg))
            } else {
                view.setBackgroundResource(R.drawable.btn_bg_unselected)
                view.setTextColor(view.context.resources.getColor(R.color.unselected_fg))
            }
        }
    }
}
