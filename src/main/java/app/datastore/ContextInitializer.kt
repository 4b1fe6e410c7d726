package app.datastore

import android.content.Context

/**
 * Stateless, so this one shared instance serves every caller.
 */
class ContextInitializer constructor() : Function1<Context, Any> {

    /**
     * The context is never read; every call returns cc.z_2.a.
     */
    override fun invoke(context: Context): Any {
        return cc.z_2.a
    }

    companion object {
        val instance: ContextInitializer = ContextInitializer()
    }
}
