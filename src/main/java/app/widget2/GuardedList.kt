/*
 * Bundles a mutable item list with a replaceable lock object and a nullable recompose scope.
 */
package app.widget2

import androidx.compose.runtime.RecomposeScope

class GuardedList<T> {
    var lock = Any()
    val items = arrayListOf<T>()
    var composition: RecomposeScope? = null
}
