package fendedor.ios.widget.topwidgets.data.event

import L3.w_2

import heartbeat.AppWidgetHeartbeatDao

abstract class EventRepo : w_2() {
    abstract fun eventDao(): AppWidgetHeartbeatDao
    /**
     * Any exception from l() is printed and swallowed, so f() never throws to its caller.
     */
    final override fun f() {
        kotlin.runCatching {
            l()
        }.onFailure {
            it.printStackTrace()
        }
    }
}
