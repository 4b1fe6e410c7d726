package fendedor.ios.widget.topwidgets.ui.activity.crop

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.geometry.Rect
import androidx.core.content.IntentCompat
import androidx.lifecycle.lifecycleScope
import app.base.addBackPressedHandler
import base.BaseActivity
import imagepick.ImagePickHandler
import imagepick.ImageSourceHandler
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

/**
 * The crop screen of [CropResultHolder]: it takes the images of the request, crops each to the
 * widget's size and gives the crops back in the order sent. A request without images (CropImageContract's)
 * takes one photo from the system picker first. Leaving the screen submits the crops.
 */
class CropActivity2 : BaseActivity() {

    val viewModel: CropViewModel by viewModel()

    private val request: CropResultHolder.Request? by lazy {
        IntentCompat.getParcelableExtra(intent, CropResultHolder.EXTRA_REQUEST, CropResultHolder.Request::class.java)
    }

    /** The picked photo, copied into the cache, is the one image to crop; no photo cancels. */
    private val pickLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        val path = uri?.let(ImagePickHandler(this)::copyToCache)
        if (path == null) {
            setResult(RESULT_CANCELED)
            finish()
        } else {
            viewModel.updateDataSources(arrayListOf(CropResultHolder.CropResult(path)), 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val request = request
        if (request == null) {
            setResult(RESULT_CANCELED)
            finish()
            return
        }
        if (request.items.isEmpty()) {
            if (savedInstanceState == null) pickLauncher.launch(ImageSourceHandler(this).request())
        } else {
            viewModel.updateDataSources(ArrayList(request.items), 0)
        }
        // The crop area is the widget itself, in pixels of this screen.
        val density = resources.displayMetrics.density
        viewModel.updateCropRect(
            Rect(0f, 0f, request.widgetSize.width * density, request.widgetSize.height * density)
        )

        viewModel.eventFlow.onEach { event ->
            if (event is CropViewModel.CropEvent.CropSuccess) {
                setResult(RESULT_OK, CropResultHolder.resultIntent(request.origin, event.croppedList))
                finish()
            }
        }.launchIn(lifecycleScope)

        addBackPressedHandler { submit(request) }

        setContent {
            CropScreenContent(this)
        }
    }

    /** Crops every image into the cache's TEMP folder; the success event closes the screen. */
    private fun submit(request: CropResultHolder.Request) {
        if (viewModel.state.value.dataSources.isEmpty()) {
            setResult(RESULT_OK, CropResultHolder.resultIntent(request.origin, emptyList()))
            finish()
            return
        }
        lifecycleScope.launch {
            viewModel.CropAllCoroutine(File(cacheDir, "/TEMP").apply { mkdirs() })
        }
    }
}
