/*
 * Orders PlanItem objects by value using compareValues, so a null value sorts before others.
 */
package app.permission

import app.update.data.PlanItem
import java.util.Comparator

internal class ValueComparator<T : Comparable<T?>?> : Comparator<PlanItem> {
    override fun compare(o1: PlanItem, o2: PlanItem): Int {
        return compareValues(o1.value, o2.value)
    }
}
