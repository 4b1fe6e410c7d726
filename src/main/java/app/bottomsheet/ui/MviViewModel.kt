package app.bottomsheet.ui

import Cc.k0_2
import Cc.l0_2
import Cc.o0_2
import Cc.p0_2
import Cc.z0_2

/**
 * State and events are each built once, on first access, from the subclass factories.
 */
abstract class MviViewModel<S, E> : BaseViewModel() {

    abstract fun createStateFlow(): k0_2<S>

    val state: z0_2<S> by lazy { Cc.i_2.a(createStateFlow()) }

    abstract fun createEventChannel(): p0_2<E>

    val events: o0_2<E> by lazy { l0_2(createEventChannel(), null) }
}
