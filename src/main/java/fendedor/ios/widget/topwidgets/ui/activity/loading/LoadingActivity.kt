/*
 * Runs the launch screen: it sets up consent, the splash ad loader, the notification permission
 * prompt and the widget service start, then works out and logs a country code. The loader's
 * initData runs on the injected scope on the IO dispatcher, while loadAndRoute runs on
 * lifecycleScope. Neither waits for the other. A 0–100 animator paces SplashFullAdLoader.invoke on
 * each frame. Its play time is stored in the view model on pause and restored on resume, so the
 * progress carries across interruptions. Two lifecycle-driven flows log splash_show and start the
 * service only while the screen is resumed.
 */
package fendedor.ios.widget.topwidgets.ui.activity.loading

import android.Manifest
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.os.ConfigurationCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.withResumed
import analytics.Analytics
import app.splash.SplashFullAdLoader
import base.BaseActivity
import app.billing.BillingRepo
import com.google.android.ump.ConsentDebugSettings
import app.consent.ConsentHelper
import app.vivo.ErrorLogger
import helper.ActivityHelper
import logging.AppLogger
import app.widget.domain.NetworkChecker
import app.storage.UspPrefs
import rating.AppContextHolder
import app.consent.RatingManager
import remoteconfig.RemoteConfig
import app.config.RemoteConfigCache
import store.BillingItem
import update.UpdateManager
import upgrade.UpgradeCallback
import upgrade.UpgradeStateHolder
import fendedor.ios.widget.topwidgets.BaseApp
import fendedor.ios.widget.topwidgets.databinding.ActivityLoadingBinding
import fendedor.ios.widget.topwidgets.service.WidgetService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.security.MessageDigest
import java.util.Locale

class LoadingActivity : BaseActivity() {

    lateinit var binding: ActivityLoadingBinding

    /**
     * Saved and restored under the key isSplashFullAdImpression, so the value survives activity
     * recreation.
     */
    var placementImpressionEnabled = false

    val mConfig by inject<BillingItem>()
    val mSettings by inject<UspPrefs>()
    val mAnalytics by inject<BillingRepo>()
    val mRatingManager by inject<RatingManager>()
    val mConsentManager by inject<NetworkChecker>()
    val scope by inject<CoroutineScope>()

    /**
     * Created on first use and reused across resumes; one cycle runs 0 to 100 over 1500 ms.
     */
    val animator by lazy {
        ValueAnimator.ofInt(0, 100).apply {
            duration = 1500
        }
    }

    val viewModel by viewModel<LoadingViewModel>()

    // What StartNextActivityJob reads: the settings, and whether the splash ad was shown.
    val settings: UspPrefs get() = mSettings
    var adShown = false

    companion object {
        const val INITIAL_FLAG = 0
    }

    /**
     * Setting repeatCount to 0 lets the running cycle end instead of looping, and the elapsed play
     * time is kept in the view model for onResume.
     */
    override fun onPause() {
        super.onPause()
        animator.repeatCount = 0
        viewModel.uiState.update {
            it.copy(animationPlayedTime = animator.currentPlayTime)
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        placementImpressionEnabled = savedInstanceState.getBoolean("isSplashFullAdImpression")
        super.onRestoreInstanceState(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()

        // Without this, every resume would add another listener, and each frame would call
        // SplashFullAdLoader.invoke once per past resume.
        animator.removeAllUpdateListeners()
        animator.addUpdateListener { SplashFullAdLoader.invoke(this) }
        animator.start()
        animator.repeatMode = ValueAnimator.RESTART
        animator.repeatCount = ValueAnimator.INFINITE
        // Resumes from the stored position; for example, pausing at 900 ms continues from 900 of
        // the 1500 ms cycle rather than from 0.
        animator.currentPlayTime = viewModel.state.value.animationPlayedTime
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("isSplashFullAdImpression", placementImpressionEnabled)
        super.onSaveInstanceState(outState)
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RemoteConfigCache.getInstance().fetchIfStale()
        mRatingManager.incrementLaunchCount()
        // A launcher intent that lands in a task this activity does not root would stack a second
        // launch screen on an existing task, so it closes immediately. The launch count and remote
        // config fetch above still run for it.
        if (!isTaskRoot && intent.action == Intent.ACTION_MAIN && intent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
            finish()
            return
        }
        binding = ActivityLoadingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Debug settings with the EEA geography and this device as test device; the built value is not used.
        val countDownHelper = ConsentDebugSettings.Builder(applicationContext)
        countDownHelper.setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
        // Upper-case hex MD5 of the Android ID
        val deviceId: String = try {
            val androidId: String = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
            val mdInst = MessageDigest.getInstance("MD5")
            val mdByte = androidId.toByteArray()
            mdInst.update(mdByte)
            val md = mdInst.digest()
            val sb = StringBuffer()
            for (b2 in md) {
                // Masking with 0xFF turns the signed byte into 0–255, so byte -1 gives "ff" rather
                // than a negative value.
                var hex = Integer.toHexString(b2.toInt() and 0xFF)
                // Pads single digits, so 0x0a gives "0a". The 16 MD5 bytes therefore always give
                // 32 hex characters.
                if (hex.length < 2) {
                    hex = "0$hex"
                }
                sb.append(hex)
            }
            sb.toString().uppercase(Locale.ROOT)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        countDownHelper.addTestDeviceHashedId(deviceId)
        countDownHelper.build()
        // Set before consent init, which is handed AppContextHolder.consentListener.
        AppContextHolder.context = applicationContext
        val consentHelper = ConsentHelper.getInstance()
        consentHelper.init(this, AppContextHolder.consentListener)
        // Runs on the injected scope, not lifecycleScope, so finishing the activity does not
        // cancel it.
        scope.launch(Dispatchers.IO) {
            SplashFullAdLoader.initData(this@LoadingActivity)
        }
        val themeSource = mConfig.source
        themeSource.getString("main_home_data", "")
        themeSource.getBoolean("show_rate", true)
        // POST_NOTIFICATIONS is a runtime permission only from API 33; below that, and when it is
        // already granted, the service starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                // The prompt is launched only while this flag is true; the flag is then cleared
                // and the counter raised. If the permission is missing and the flag is false, the
                // service is started without asking again.
                if (mSettings.prefs.getBoolean("v1_usp_srnp", true)) {
                    permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    mSettings.prefs.put("v1_usp_srnp", false)
                    val times = mSettings.prefs.getInt(0, "v1_usp_tnrnp")
                    mSettings.prefs.put("v1_usp_tnrnp", times + 1, false)
                } else {
                    tryStartWidgetService()
                }
            } else {
                tryStartWidgetService()
            }
        } else {
            tryStartWidgetService()
        }
        lifecycleScope.launch {
            // Cancelled with the activity because it runs on lifecycleScope.
            SplashFullAdLoader.loadAndRoute(this@LoadingActivity)
        }
        // Country code from remote config, else the SIM, the system locale, then the default locale
        var countryCode: String? = RemoteConfig.getString("app_country_code", "")
        // Turns a null from remote config into an empty string, so the checks below treat null and
        // empty alike.
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = ""
        }
        if (!TextUtils.isEmpty(countryCode)) {
            Log.e("country_code", "$countryCode, firebase")
        } else {
            // Each fallback runs only when every source before it gave nothing. Any exception from
            // a source counts as nothing, and the search moves on to the next source.
            countryCode = try {
                val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
                if (telephonyManager != null) {
                    val simCountryIso = telephonyManager.simCountryIso
                    if (TextUtils.isEmpty(simCountryIso)) "" else simCountryIso
                } else {
                    ""
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            if (!TextUtils.isEmpty(countryCode)) {
                Log.e("country_code", "$countryCode, sim")
            } else {
                countryCode = try {
                    val locales = ConfigurationCompat.getLocales(Resources.getSystem().configuration)
                    if (locales.size() > 0) {
                        val country = locales.get(0)?.country
                        if (TextUtils.isEmpty(country)) "" else country
                    } else {
                        ""
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                if (!TextUtils.isEmpty(countryCode)) {
                    Log.e("country_code", "$countryCode, sysLocal")
                } else {
                    val locale: Locale? = Locale.getDefault()
                    countryCode = locale?.country
                    if (TextUtils.isEmpty(countryCode)) {
                        countryCode = ""
                    }
                    Log.e("country_code", "$countryCode, local")
                }
            }
        }
        // Upper-cased with the default locale for the log line.
        AppLogger.log("country_code: ${if (TextUtils.isEmpty(countryCode)) "" else countryCode!!.uppercase(Locale.getDefault())}")
        ActivityHelper.init(this@LoadingActivity, null, 3)
        // Read once at creation; a later change to needsUpgrade does not trigger the check.
        if ((applicationContext as BaseApp).needsUpgrade.value) {
            UpdateManager.getInstance()
            UpgradeStateHolder().check(applicationContext,
                UpgradeCallback(this@LoadingActivity, scope))
        }
        // Logs splash_show once the screen has stayed resumed for 200 ms
        channelFlow<Unit> {
            // Emits each time the lifecycle enters RESUMED. repeatOnLifecycle suspends until
            // destruction, so awaitClose is reached only then.
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                send(Unit)
            }
            awaitClose()
        }.debounce(200).filter {
            lifecycle.currentState >= Lifecycle.State.RESUMED
        }.onEach {
            Analytics.logEvent("splash_show", null)
        }.launchIn(lifecycleScope)
    }

    /**
     * Registered as a property initializer, so registration happens before the activity is
     * started. The callback ignores the grant result and starts the service whether or not
     * permission was given.
     */
    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()) {
        lifecycleScope.launch {
            launchWidgetServiceCoroutine(this@LoadingActivity)
        }
    }

    // Starts the widget service shortly after the activity is resumed
    fun tryStartWidgetService() {
        channelFlow<Unit> {
            // withResumed runs trySend only once the lifecycle is resumed. If the activity is
            // destroyed first, it throws, and catch below logs that.
            lifecycle.withResumed { trySend(Unit) }
            awaitClose { }
        }.cancellable().onEach {
            // After the 50 ms wait the state is checked again, so the service is not started if
            // the screen was paused in the meantime.
            delay(50)
            if (lifecycle.currentState >= Lifecycle.State.RESUMED) {
                WidgetService.ServiceStarter.start(this@LoadingActivity)
            }
        }.catch {
            ErrorLogger.logError(null, it)
        }.launchIn(lifecycleScope)
    }
}
