package app.permission

import V6.UpdateInfo
import java.util.Comparator

internal class ValueComparator<T : Comparable<T?>?> : Comparator<UpdateInfo> {
    override fun compare(o1: UpdateInfo, o2: UpdateInfo): Int {
        // compareValues puts null values before non-null ones, and equal values give 0.
        return compareValues(o1.value, o2.value)
    }
}
