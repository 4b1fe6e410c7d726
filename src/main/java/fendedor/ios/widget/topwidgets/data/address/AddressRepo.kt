/*
 * Declares a Room database that exposes an address DAO and overrides endTransaction so that any
 * failure is logged through ErrorLogger with a null tag and then rethrown unchanged.
 */
package fendedor.ios.widget.topwidgets.data.address

import app.address.dao.AddressDao
import androidx.room.RoomDatabase
import app.vivo.ErrorLogger

abstract class AddressRepo: RoomDatabase() {

    abstract fun getAddressDao() : AddressDao

    // Runs l() and reports a failure before rethrowing it
    @Deprecated("Room's endTransaction")
    override fun endTransaction() {
        runCatching {
            super.endTransaction()
        }.onFailure {
            ErrorLogger.logErrorWithTag(null, it)
            throw it
        }
    }}
