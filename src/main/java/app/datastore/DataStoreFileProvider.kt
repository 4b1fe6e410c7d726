/*
 * Returns the store file for the holder's fileName; "settings" gives
 * filesDir/datastore/settings.preferences_pb.
 */
package app.datastore

import android.content.Context
import java.io.File

class DataStoreFileProvider(
    val context: Context,
    val holder: DataStoreDelegate
) : Function0<File> {
    override fun invoke(): File {
        return File(
            context.applicationContext.filesDir,
            "datastore/" + "${holder.fileName}.preferences_pb"
        )
    }
}
