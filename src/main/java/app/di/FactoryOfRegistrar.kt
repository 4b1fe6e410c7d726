/*
 * Adjusts a Koin bean definition so that lookups by FriendApi also resolve it, alongside its
 * primary type.
 */
package app.di

import app.friend.FriendApi
import org.koin.core.definition.BeanDefinition
import kotlin.jvm.internal.Lambda

class FactoryOfRegistrar(arity: Int) : Lambda<Unit>(arity), Function1<BeanDefinition<*>, Unit> {

    // also binds the definition to FriendApi
    override fun invoke(definition: BeanDefinition<*>) {
        // The new list keeps any earlier secondary types. Running this twice on one definition
        // adds FriendApi twice.
        definition.secondaryTypes = definition.secondaryTypes + FriendApi::class
    }

    companion object {
        @JvmField
        val INSTANCE = FactoryOfRegistrar(1)
    }
}
