/*
 * Hosts the AldaRio screen. It resolves AldaRioViewModel through Koin, seeds it from the launching
 * intent's share code and deep-link flag, and renders Compose content that follows the view
 * model's uiState. Each time the window gains focus, it reads the newest clipboard item for a
 * share link, passes the parsed code to the view model and empties the clipboard. A crop-result
 * launcher sends cropped pictures to launchSave. Lazy holders connect a share-code dialog to
 * uiState flows and give an avatar dialog a refresh callback.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

import app.shortcut.BaseWidgetActivity
import app.aldario.flow.CodeFlowCollector
import app.aldario.flow.FlowSelector
import app.picker.permission.PictureSelectorHelper
import app.permission.ShareCodeDialogFragment
import androidx.activity.result.ActivityResultCallback
import logging.AppLogger
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import fendedor.ios.widget.topwidgets.ui.activity.crop.CropResultHolder
import fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen.AddDistanceActivity
import widget.enumeration.WidgetType
import widget.style.DefaultWidgetStyle
import widget.style.StyleOption
import app.permission.AvatarEditDialog
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.friends.FriendStateStore
import theme.AppTheme

class AldaRioActivity : BaseWidgetActivity() {

    /**
     * Created on the first read of viewModel by ViewModelFactory, which takes the instance from
     * this activity's ViewModelStore; NONE skips locking, so reads must stay on one thread.
     */
    private val viewModelLazy: Lazy<AldaRioViewModel> = lazy(LazyThreadSafetyMode.NONE, ViewModelFactory(this))

    object Navigator {
        @JvmStatic
        fun launch(context: AddDistanceActivity, bundle: Bundle): Unit {
            val intent = Intent(context, AldaRioActivity::class.java)
            // The flag is written into the caller's own bundle before it is copied into the
            // intent, so the caller's bundle changes too.
            bundle.putBoolean("ebsr", false)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    val viewModel: AldaRioViewModel
        get() = this.viewModelLazy.value

    override val defaultPhotoType: WidgetType
        get() = WidgetType.Distance

    override val defaultWidgetStyle: StyleOption
        get() = DefaultWidgetStyle.DEFAULT

    override fun onCreate(bundle: Bundle?): Unit {
        super.onCreate(bundle)

        // Extras are read before setWidgetContent, so the view model has the share code and the
        // deep-link flag before uiState is first collected; with no extras, no code is set and the
        // flag falls back to false.
        val extras = intent.extras
        val booleanOrNull = extras?.getBoolean("isDeepLink", false)
        val stringOrNull = extras?.getString("share_code")

        if (stringOrNull != null) {
            this.viewModel.setShareCode(stringOrNull)
        }
        this.viewModel.setDeepLink(booleanOrNull ?: false)

        setWidgetContent {
            val state = this.viewModel.uiState.collectAsState()
            AppTheme {
                aldaRioContentLambda(this@AldaRioActivity, state)
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean): Unit {
        super.onWindowFocusChanged(hasFocus)
        AppLogger.info("onWindowFocusChanged(AldaRio): $hasFocus")

        if (hasFocus) {
            val clipboardManager = getSystemService("clipboard") as ClipboardManager
            // Looks for a share link in the latest clipboard item and consumes it
            runCatching {
                val clipData = clipboardManager.primaryClip
                if (clipData == null || clipData.itemCount == 0) {
                    // Inside the inline runCatching, return exits onWindowFocusChanged itself, so
                    // an empty clipboard ends the check quietly.
                    return
                }
                // Only the last clip item is inspected; if its text is null, the !! below throws
                // and runCatching logs the error.
                val text = clipData.getItemAt(clipData.itemCount - 1).text
                AppLogger.debug("primaryClipText: $text")

                // Requires the share link followed by a share_code query of exactly six ASCII
                // letters or digits; find accepts a match anywhere inside longer text.
                val matchResult = Regex("https://share.example/?\\?share_code=([A-Za-z0-9]{6})").find(text!!)
                AppLogger.debug("matchResult: ${matchResult?.value}")
                if (matchResult == null) {
                    return
                }

                val link = matchResult.value
                // The single capture group holds the code: for a match ending in
                // share_code=Ab12Cd, last() yields Ab12Cd.
                val shareCode = matchResult.groupValues.last()
                val shareInfo = AldaRioViewModel.ShareInfo(shareCode, link)
                AppLogger.debug("matchedShareInfo(AldaRio): $shareInfo")

                // The info is stored first; onShareInfoPasted then runs in viewModelScope, so it
                // is not bound to this callback.
                this.viewModel.setMatchedShareInfo(shareInfo)

                val viewModel = this@AldaRioActivity.viewModel
                viewModel.viewModelScope.launch { viewModel.onShareInfoPasted(shareInfo) }

                // Emptying the clipboard stops the same link from matching again on the next focus
                // gain; clearPrimaryClip exists only from API 28, so older versions overwrite the
                // clip with a blank plain-text item.
                if (Build.VERSION.SDK_INT >= 28) {
                    clipboardManager.clearPrimaryClip()
                } else {
                    clipboardManager.setPrimaryClip(ClipData.newPlainText(null, ""))
                }
            }.exceptionOrNull()?.let { error ->
                AppLogger.error(error.message)
            }
        }
    }

    /**
     * FriendStateStore comes from this activity's Koin scope on first access, with synchronized
     * initialization.
     */
    private val serviceLazy: Lazy<FriendStateStore> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceLookup(this))

    internal val sessionStateLazy: Lazy<Any>
    private val clientLazy: Lazy<Any>

    /**
     * Registration happens during construction, because registerForActivityResult must be called
     * before the activity is started.
     */
    internal val shareLauncher: PictureSelectorHelper = run {
        val cameraLauncher = registerForActivityResult(CropResultHolder(), ActivityResultCallback<CropResultHolder.Result> { result ->
            // The cropped picture becomes the profile's custom avatar, uploaded on save.
            if (result is CropResultHolder.Result.Success) {
                viewModel.launchSave(result.items)
            }
        })
        PictureSelectorHelper(cameraLauncher, this)
    }

    init {
        // On first access, this builds the share-code dialog and starts two collections in
        // lifecycleScope: entered codes go to friendCodeEnteredSuspend, and the Boolean? chosen
        // from uiState, with null read as false, goes to enterCodeDialogToggleSuspend. Because
        // lazy runs its block once, the collectors start at most once per activity.
        sessionStateLazy = lazy {
            val scopedHolder = ShareCodeDialogFragment()
            val activity = this
            CodeFlowCollector(activity.viewModel.uiState)
                .onEach { friendCodeEnteredSuspend(scopedHolder, it) }
                .launchIn(activity.lifecycleScope)
            FlowSelector<Boolean?>(activity.viewModel.uiState, 0)
                .onEach { enterCodeDialogToggleSuspend(scopedHolder, it ?: false) }
                .launchIn(activity.lifecycleScope)
            scopedHolder
        }
        // Built only on first access; the dialog's callback calls viewModel.refresh.
        clientLazy = lazy { AvatarEditDialog { viewModel.refresh() } }
        // Built but never kept
        lazy(NewSessionFactory.INSTANCE)
    }
}
