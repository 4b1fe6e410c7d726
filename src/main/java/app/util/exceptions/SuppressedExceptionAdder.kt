/*
 * Records exception as suppressed on cause by calling Throwable.addSuppressed through reflection.
 * The method is looked up once, when the holder object is first used; if none is found, the call
 * does nothing.
 */
package app.util.exceptions

import java.lang.reflect.Method

/**
 * SuppressedExceptionAdder - 通过反射调用 `Throwable.addSuppressed(Throwable)`。
 *
 * 当方法不存在时静默忽略.
 */
open class SuppressedExceptionAdder {

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        AddSuppressedMethodHolder.addSuppressedMethod?.invoke(cause, exception)
    }

    private object AddSuppressedMethodHolder {
        val addSuppressedMethod: Method? = Throwable::class.java.methods.firstOrNull {
            it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java
        }
    }
}
