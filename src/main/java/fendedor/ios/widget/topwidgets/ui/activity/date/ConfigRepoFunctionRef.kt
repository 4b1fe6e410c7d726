/*
 * Callable reference that, on invoke, casts its bound receiver to ConfigRepo and returns
 * getConfigValue(); any other receiver type throws ClassCastException.
 */
package fendedor.ios.widget.topwidgets.ui.activity.date

import config.ConfigRepo
import kotlin.jvm.internal.FunctionReferenceImpl

public class ConfigRepoFunctionRef(arity: Int, receiver: Any?, owner: Class<*>?, name: String?, signature: String?, flags: Int)
    : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {
    override fun invoke(): Any? {
        return (this.receiver as ConfigRepo).getConfigValue()
    }
}
