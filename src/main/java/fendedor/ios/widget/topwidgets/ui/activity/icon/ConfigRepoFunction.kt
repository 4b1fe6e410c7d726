/*
 * A no-argument function reference: invoking it casts its bound receiver to ConfigRepository and
 * returns that repository's current config.
 */
package fendedor.ios.widget.topwidgets.ui.activity.icon

import config.ConfigRepository

class ConfigRepoFunction : kotlin.jvm.internal.FunctionReferenceImpl, Function0<Any?> {
    constructor(arity: Int, receiver: Any?, owner: Class<*>, name: String, sig: String, flags: Int) :
            super(arity, receiver, owner, name, sig, flags)

    override fun invoke(): Any? {
        return (this.receiver as ConfigRepository).currentConfig()
    }
}
