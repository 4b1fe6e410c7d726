/*
 * Holds a function reference that returns a view parent's own parent.
 */
package app.view.traversal

import android.view.ViewParent

object ViewParentGetter {
    val PARENT_GETTER: (ViewParent) -> ViewParent? = ViewParent::getParent
}
