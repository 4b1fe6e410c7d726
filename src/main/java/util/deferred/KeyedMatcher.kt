/*
 * Contract pairing a string key with a test on any nullable value.
 */
package util.deferred

interface KeyedMatcher<T> {
    fun key(): String
    fun matches(value: Any?): Boolean
}
