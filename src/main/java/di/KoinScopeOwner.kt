/*
 * Koin owner that also supplies a Koin scope for lookups.
 */
package di

import org.koin.core.scope.Scope

interface KoinScopeOwner : KoinOwner {
    fun scope(): Scope
}
