/*
 * A notification listener service that logs each lifecycle callback under its own tag. When it is
 * created, when the listener connects and on every start command, it launches a coroutine on the
 * IO dispatcher. That coroutine passes the service and the current value of HandlerHolder.handler
 * to HandlerHolder.bind. Because of this, bind may run more than once for one service instance.
 */
package fendedor.ios.widget.topwidgets.service

import listener.HandlerHolder
import listener.ListenerService

import android.content.Intent
import android.os.IBinder

import logging.AppLogger as Logger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import m7.BackgroundDispatcher

class NotificationService : ListenerService() {

    companion object {
        const val defaultFlags = 0
    }

    override fun onBind(intent: Intent?): IBinder? {
        // The tag is set again before every message in each callback.
        Logger.tag("NotificationService")
        Logger.debug("onBind")
        return super.onBind(intent)
    }

    override fun onCreate() {
        super.onCreate()
        Logger.tag("NotificationService")
        Logger.debug("onCreate")
        // Runs off the main thread. The handler value is read when the coroutine runs, not when
        // onCreate returns.
        BackgroundDispatcher.launch(Dispatchers.IO) {
            HandlerHolder.bind(this@NotificationService, HandlerHolder.handler.value)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        Logger.tag("NotificationService")
        Logger.debug("onDestroyed")
    }

    override fun onListenerConnected() {
        super.onListenerConnected()
        Logger.tag("NotificationService")
        Logger.debug("onListenerConnected")
        BackgroundDispatcher.launch(Dispatchers.IO) {
            HandlerHolder.bind(this@NotificationService, HandlerHolder.handler.value)
        }
    }

    override fun onListenerDisconnected() {
        super.onListenerDisconnected()
        Logger.tag("NotificationService")
        Logger.debug("onListenerDisConnected")
    }

    override fun onRebind(intent: Intent?) {
        super.onRebind(intent)
        Logger.tag("NotificationService")
        Logger.debug("onRebind")
    }

    /**
     * Each start command repeats the bind.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        Logger.tag("NotificationService")
        Logger.debug("onStartCommand")
        BackgroundDispatcher.launch(Dispatchers.IO) {
            HandlerHolder.bind(this@NotificationService, HandlerHolder.handler.value)
        }
        // START_STICKY asks the system to recreate the service after it is killed. When that
        // happens, onCreate binds again.
        return START_STICKY
    }

    override fun onUnbind(intent: Intent?): Boolean {
        Logger.tag("NotificationService")
        Logger.debug("onUnbind")
        return super.onUnbind(intent)
    }
}
