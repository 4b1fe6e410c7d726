/*
 * Lazily builds one preferences data store per delegate on the first property read, then returns
 * the cached store on later reads. It is built from the application context, with migrations from
 * produceMigrations and a file from DataStoreFileProvider.
 */
package app.datastore

import android.content.Context
import J1.q_2
import util.deferred.g_2
import zc.D_2

class DataStoreDelegate(
    val fileName: String,
    val serializer: K1.b_2?,
    val produceMigrations: (Context) -> List<J1.d_2<M1.d_2>>,
    val scope: D_2
) {
    val lock: Any = Any()

    @Volatile
    var cachedDataStore: M1.b_2? = null

    fun getValue(thisRef: Any, property: g_2): M1.b_2 {
        // thisRef must be a Context; anything else fails this cast.
        val context = thisRef as Context
        // Double-checked: the volatile cache is read without the lock and again inside it, so
        // concurrent first reads build only one store.
        return cachedDataStore ?: synchronized(lock) {
            cachedDataStore ?: run {
                val applicationContext = context.applicationContext
                val migrations = produceMigrations(applicationContext)
                val fileProvider = DataStoreFileProvider(
                    context = applicationContext,
                    holder = this@DataStoreDelegate
                )
                val produceFile = M1.c_2(fileProvider)
                // A null serializer falls back to a new K1.a_2.
                val preferencesKey: J1.b_2 = serializer ?: K1.a_2()
                val initTasks = X.d_2.c(J1.e_2(migrations, null))
                val dataStore = M1.b_2(q_2(produceFile, initTasks, preferencesKey, scope))

                cachedDataStore = dataStore
                dataStore
            }
        }
    }
}
