package app.storage

/**
 * One entry of a tick list (the feedback reasons): [id] is the caller's key, [text] the label, and
 * [selected] flips when the entry is tapped (SelectableListAdapter).
 */
class SelectableItem(
    @JvmField val id: Int,
    @JvmField val text: String,
    @JvmField var selected: Boolean = false,
)
