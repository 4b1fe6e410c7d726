package app.datastore

import android.content.Context

/**
 * Stateless, so this one shared instance serves every caller.
 */
class ContextInitializer constructor() : Function1<Context, Any> {

    /**
     * The context is never read; every call returns an empty list (no migrations).
     */
    override fun invoke(context: Context): Any {
        return emptyList<Any>()
    }

    companion object {
        val instance: ContextInitializer = ContextInitializer()
    }
}
