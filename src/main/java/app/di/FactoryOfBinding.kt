/*
 * Definition option callback that appends PreferenceStore to a bean's secondaryTypes, so the bean
 * can also be resolved by that type; secondary types already present are kept.
 */
package app.di

import preferences.PreferenceStore
import kotlin.jvm.internal.Lambda
import org.koin.core.definition.BeanDefinition

class FactoryOfBinding(arity: Int) : Lambda<Unit>(arity), Function1<BeanDefinition<*>, Unit> {
    override fun invoke(it: BeanDefinition<*>) {
        it.secondaryTypes = it.secondaryTypes + PreferenceStore::class
    }

    companion object {
        @JvmField
        val instance = FactoryOfBinding(1)
    }
}
