/*
 * Narrows ReadableValue to a read-only value whose type T is covariant.
 */
package app.widget

interface State<out T> : ReadableValue<T> {
    override val value: T
}
