/*
 * Holds a list's first visible item index and that item's scroll offset.
 */
package app.widget2

data class ScrollPosition(val firstVisibleItemIndex: Int, val firstVisibleItemScrollOffset: Int)
