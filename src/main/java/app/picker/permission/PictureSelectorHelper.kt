/*
 * Sets up a single-choice photo picker, gets photo-read permission, and sends picked images to a
 * crop screen through a shared activity-result launcher. The caller runs tryStartPictureSelector,
 * which checks permission and asks directly at most twice, keeping count in injected preferences.
 * After that it hands off to a settings introducer. Its callback runs only on a true grant result.
 * Picker results are turned into URIs by toPictureUri and sent to cropLauncher, which
 * PictureSelectorCallback also uses.
 */
package app.picker.permission

import tips.PermissionTips
import config.AppConfig
import model.PhotoItem
import listener.PictureSelectorListener
import logging.AppLogger
import selector.DimensHelper
import fendedor.ios.widget.topwidgets.ui.activity.crop.CropResultHolder
import fendedor.ios.widget.topwidgets.ui.activity.crop.CropResultHolder.Request
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.permission.PermissionTipsType
import app.storage.UspPrefs
import app.ui.picker.PictureSelectorBuilder
import app.vivo.PermissionResult
import app.vivo.PermissionType
import app.vivo.checkPermission
import app.vivo.isGranted
import app.widget.image.CoilImageEngine
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import widget.enumeration.WidgetSize
import java.io.File

class PictureSelectorHelper(
    val cropLauncher: ActivityResultLauncher<Request>,
    private val activity: AppCompatActivity
) : KoinComponent {
    /**
     * This is a lazy Koin injection, so the preferences are resolved only on the first
     * settings.value access.
     */
    private val settings = inject<UspPrefs>()

    /**
     * Builds the picker config and attaches a listener whose results are sent to cropLauncher as
     * one small-size crop request. The method only configures and registers; it does not start the
     * picker here.
     */
    fun launchCropper() {
        val ps = PictureSelectorBuilder(
            DimensHelper(activity)
        )
        ps.config.apply {
            showCamera = true
            enablePreview = true

            // 引擎
            AppConfig.imageEngine = CoilImageEngine()

            // selectionMode is also read below to set isSingleDirectReturn, so it has to be set
            // before that line.
            selectionMode = 1
            maxSelectNum = 1

            ps.selectionMode(1)
            isCrop = false
            // 仅单选模式下直接返回
            isSingleDirectReturn = selectionMode == 1
            isSelectZoomAnim = true
            ps.setMaxFileSize(1L)
            AppConfig.fileEngine = FileEngine()
            ps.selectionMode(1)

            isEnableCrop = false
        }

        val listener = object : PictureSelectorListener {
            override fun onStart(photoList: ArrayList<PhotoItem>) {

            }

            // Each picked item becomes a crop result from its path URI and its cut path. A launch
            // failure is caught and logged under "Crop" rather than thrown.
            override fun onResult(photoList: List<PhotoItem>) {
                val results = photoList.map { it ->
                    val uri =
                        toPictureUri(it.path.orEmpty())
                    CropResultHolder.CropResult(uri.toString(), null, it.cutPath)
                }

                runCatching {
                    cropLauncher.launch(
                        Request(
                            Request.Origin.PictureSelector,
                            maxCount = 1,
                            WidgetSize.SMALL,
                            items = results
                        )
                    )

                }.onFailure {
                    AppLogger.tag("Crop")
                    AppLogger.e(it, it.message.toString())
                }
            }
        }

        ps.setListener(listener)

    }

    /**
     * Emits one permission check, then turns it into a Boolean flow of whether access ended up
     * granted. A grant that is already in place short-circuits to true. The first two refusals
     * request the permission directly behind a tips dialog. Later ones go through the settings
     * introducer, tagged "photo" or "distance_profile" by takaPhoto.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    internal fun tryStartPictureSelector(
        takaPhoto: Boolean,
        permissionRequester: PermissionRequester,
        appSettingPermissionIntroducer: PermissionIntroducer,
        onGranted: () -> Unit,
    ) {

        val permissionRequest =
            flow { emit(checkPermission(activity, PermissionType.PHOTO_READ)) }
                .flatMapLatest {
                    if (it.isGranted()) return@flatMapLatest flowOf(true)

                    // 直接申请权限的次数不超过两次
                    if (it !is PermissionResult.Granted && settings.value.prefs.getInt(0, "v1_usp_tnrps") < 2) {
                        val prefs = settings.value.prefs
                        prefs.putInt("v1_usp_tnrps", prefs.getInt(0, "v1_usp_tnrps") + 1, false)
                        val requestFlow = permissionRequester.launchRequestPermissionsFlow(
                            PermissionType.PHOTO_READ
                        )
                        // The request result counts as granted if any permission in the returned
                        // map is true.
                        return@flatMapLatest PermissionTips.dialogFlow(
                            requestFlow.map { result -> result.values.any { granted -> granted } },
                            "photo_access_allow", "photo_access_deny"
                        )
                    }
                    val fromPage = if (takaPhoto) "photo" else "distance_profile"
                    appSettingPermissionIntroducer.requestPermission(
                        PermissionType.PHOTO_READ, PermissionTipsType.Photo,
                        sourceTag = fromPage,
                        reportToFirebase = {
                            PermissionTips.dialogFlow(
                                it, "photo_access_allow", "photo_access_deny"
                            )
                        },
                    )
                }.flatMapLatest {
                    if (takaPhoto) {
                        flowOf(it)
                    } else {
                        flowOf(it)
                    }
                }

        // Only true values call onGranted. Collection runs in the activity's lifecycleScope, so it
        // is cancelled when the activity is destroyed.
        permissionRequest.onEach {
            if (it) {
                onGranted.invoke()
            }
        }.launchIn(activity.lifecycleScope)
    }

    fun toPictureUri(pathOrUri: String): Uri =
        when {
            pathOrUri.startsWith("/") -> Uri.fromFile(File(pathOrUri))   // 本地路径
            else -> Uri.parse(pathOrUri).let {
                if (it.scheme == null) Uri.fromFile(File(pathOrUri)) else it
            }
        }
}
