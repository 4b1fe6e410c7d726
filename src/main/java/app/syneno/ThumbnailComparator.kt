package app.syneno

import java.util.Comparator

/**
 * Sorts icons by display name.
 *
 */
class ThumbnailComparator : Comparator<ThemeIcon> {
    /**
     * Orders icons by display name; null names sort before non-null ones.
     */
    override fun compare(
        a: ThemeIcon,
        b: ThemeIcon,
    ): Int = compareValues(a.displayName, b.displayName)
}
