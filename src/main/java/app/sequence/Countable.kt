package app.sequence

/**
 * Provides a sequence of elements and can return the number of elements in it.
 */

public interface Countable<out T> {
    /**
     * Returns the number of elements in [sequence].
     *
     * **Note**: The entire sequence will be iterated in order to calculate the number of elements. Therefore, it can be a potentially expensive operation.
     *
     */
    public val count: Int get() = sequence().count()

    /**
     * count iterates this fully, so a sequence that can be iterated only once is consumed by
     * reading count.
     */
    public fun sequence(): Sequence<T>
}
