/*
 * A stateless Mapper that takes a SubcomposeScope.ScopeItem and does nothing with it.
 */
package app.lazylist

import app.functional.Mapper
import app.layout.subcompose.SubcomposeScope

internal object IgnoreScopeAction: Mapper<SubcomposeScope.ScopeItem,Unit> {

    override fun apply(p1: SubcomposeScope.ScopeItem) {}
}
