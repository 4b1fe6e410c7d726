/*
 * Base screen that sets the layout a subclass supplies, then calls initViews and initData in that
 * order. The locale wrapper is applied when the context is attached and on each configuration
 * change. Coroutines launched from the activity run in a main-thread scope that is cancelled in
 * onDestroy.
 */
package com.solrelix.baselib.base

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import locale.LocaleWrapper
import kotlin.coroutines.CoroutineContext

abstract class BaseActivity : AppCompatActivity(), CoroutineScope {

    val scope: CoroutineScope = MainScope()

    /**
     * Reuses scope's context, so coroutines launched on the activity and on scope share one Job.
     */
    final override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    abstract fun getLayoutId(): Int
    abstract fun initViews()
    abstract fun initData()

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        initViews()
        initData()
    }

    final override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleWrapper.wrap(newBase))
        // The first call wraps the incoming context before attaching it; this call wraps the
        // activity once its base context is set.
        LocaleWrapper.wrap(this)
    }


    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LocaleWrapper.wrap(this)
    }

    final override fun onDestroy() {
        super.onDestroy()
        // Cancels the shared Job, stopping every coroutine started from this activity or from
        // scope.
        cancel()
    }
}
