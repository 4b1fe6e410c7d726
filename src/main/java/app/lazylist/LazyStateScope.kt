/*
 * Declares a scope whose only required member is layoutItems. placeItem and scrollToItem have
 * default bodies that throw IllegalStateException, so any implementation that is called through
 * them must override them.
 */
package app.lazylist

import app.functional.Mapper

interface LazyStateScope {

    fun layoutItems(first: Any?, second: Any?)

    fun placeItem(span: Any?, data: Any?, spec: RippleButtonStyle){
        throw IllegalStateException("The method is not implemented")
    }

    /**
     * block defaults to IgnoreIntAction, which returns null for any number.
     */
    fun scrollToItem(index: Int, control: Mapper<*, *>? = null, block: Mapper<Number, Nothing?> = IgnoreIntAction, spec: RippleButtonStyle){
        throw IllegalStateException("The method is not implemented")
    }

}
