package fendedor.ios.widget.topwidgets.ui.activity.photo

import android.os.Bundle
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.lifecycleScope
import app.shortcut.BaseWidgetActivity
import fendedor.ios.widget.topwidgets.ui.activity.crop.CropResultHolder
import widget.enumeration.WidgetType
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.AppLogger as Logger
import model.PhotoItem
import dto.MyWidgetDto
import dto.WidgetExtraData
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import photohelper.CropResultCallback
import app.picker.permission.PictureSelectorCallback
import app.picker.permission.PermissionIntroducer
import widget.style.BasicStyle
import widget.style.StyleOption
import app.widget.domain.CopyPhotoUseCase
import java.io.File
import java.time.OffsetDateTime

class AddPhotoActivity : BaseWidgetActivity() {
    private val viewModel: AddPhotoViewModel by viewModel()

    private val uploadViewModel: CopyPhotoUseCase by inject()

    override val style: StyleOption
        get() {
            return BasicStyle.DEFAULT
        }

    override fun getDefaultPhotoType(): WidgetType {
        return WidgetType.Photo
    }

    /**
     * Registered as a property initializer so it exists before the activity is started, as the
     * result API requires.
     */
    private val cropLauncher = registerForActivityResult(CropResultHolder(), CropResultCallback(this))

    /**
     * Must be declared after cropLauncher, which it reads during initialization.
     */
    private val photoPicker = PermissionIntroducer(cropLauncher, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A positive time-widget id loads that widget's data; otherwise the state is initialised
        // from getWidgetId().
        if (getTimeWidgetId() > 0L) {
            viewModel.loadData(getTimeWidgetId())
        } else {
            viewModel.initWidget(this.getWidgetId())
        }

        // Collected in lifecycleScope, so handling stops when the activity is destroyed.
        viewModel.actions.onEach(AddPhotoActionHandler(this, null)).launchIn(lifecycleScope)

        // Applied only when not editing; the preference counts as true when absent.
        if (this.getEditWidgetId() == null) {
            viewModel.setDefaultFlag(viewModel.settings.prefs.sharedPreferences.getBoolean("v1_usp_fsfs", true))
        }

        setContent {
            // Keyed on isAddWidgetInProgress(), so the state is rebuilt whenever that value
            // changes on recomposition.
            val inProgress by remember(isAddWidgetInProgress()) { mutableStateOf(isAddWidgetInProgress()) }

            PhotoPickerScreen(
                viewModel = viewModel,
                isAddBidEnabled = isAddBidEnabled(),
                onPickedPhoto = PhotoPickedHandler,
                onPickPhotoClicked = PickPhotoClickHandler(this@AddPhotoActivity),
                onNeedPay = NeedPayHandler(this@AddPhotoActivity),
                onEditPhotos = EditPhotosHandler(this@AddPhotoActivity),
                onFinish = ::onNavigateUpOrBackPressed,
                addWidgetProcess = AddWidgetHandler(this@AddPhotoActivity),
                isAddWidgetInProgress = inProgress
            )
        }
    }

    override fun onDestroy() {
        // Runs on every destroy, configuration changes included, and before super.onDestroy().
        val file = File(cacheDir, "/TEMP")
        if (file.exists()) {
            file.deleteRecursively()
        }
        super.onDestroy()
    }

    suspend fun uploadSelectedPhotos(): MyWidgetDto {
        val state = viewModel.state.value
        // Photos whose copy returns null are dropped, so the widget can hold fewer photos than
        // were selected.
        val cropUriList = state.photos.mapNotNull {
            Logger.log("cp: ${it.id} ${it.path} ${it.fileName}")
            val copiedUri = uploadViewModel.copyPhoto(
                state.widgetSize,
                (it.localPath ?: it.path)!!,
                it.fileName
            )
            copiedUri?.let { uri ->
                WidgetExtraData.PhotoData.Photo(
                    it.id,
                    it.fileName,
                    it.path,
                    it.mimeType,
                    uri,
                    it.folderName
                )
            }
        }
        // createTime is cut to whole seconds, e.g. 10:15:30.482 becomes 10:15:30; themeWidgetId is
        // null when not editing.
        return MyWidgetDto(
            id = "",
            type = WidgetType.Photo,
            style = BasicStyle.DEFAULT,
            size = state.widgetSize,
            extraData = WidgetExtraData.PhotoData(state.displayOption.formType, cropUriList),
            createTime = OffsetDateTime.now().withNano(0),
            themeWidgetId = this.getEditWidgetId()?.toString(),
        )
    }

    fun launchPicker(list: List<PhotoItem> = emptyList()) {
        photoPicker.tryStartPictureSelector(
            true,
            requestLauncher,
            permissionHandler,
            PictureSelectorCallback(this, list),
        )
    }

    fun previewSelectedPhotos(list: List<PhotoItem>) {
        val maxCount = viewModel.state.value.maxCount
        val widgetSize = viewModel.state.value.widgetSize
        // The picker's result replaces the view model's photo list.
        photoPicker.openSelector(list, widgetSize, maxCount) {
            viewModel.updatePhotos(it)
        }
    }

    companion object {
        const val COMPOSE_KEY = 0
    }
}
