/*
 * Base screen whose layout id goes to the AppCompatActivity constructor, which sets that layout as
 * the content view. The locale wrapper is applied when the context is attached and on each
 * configuration change. The activity registers with EventRegistry when attached to a window and
 * again whenever it regains focus.
 */
package com.solrelix.baselib.base

import android.content.Context
import android.content.res.Configuration
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import event.EventRegistry
import locale.LocaleWrapper
import logging.AppLogger as Logger

abstract class BaseActivity1(
    @LayoutRes layoutResId: Int,
) : AppCompatActivity(layoutResId) {
    final override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleWrapper.wrap(newBase))
        LocaleWrapper.wrap(this)
    }

    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventRegistry.register(this)
    }

    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LocaleWrapper.wrap(this)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        Logger.log("BaseActivity: onWindowFocusChanged: $hasFocus")
        // Losing focus is only logged, while each regained focus calls register again.
        if (hasFocus) {
            EventRegistry.register(this)
        }
    }

}
