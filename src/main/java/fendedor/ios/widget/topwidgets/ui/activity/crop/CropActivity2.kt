package fendedor.ios.widget.topwidgets.ui.activity.crop

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.ui.geometry.Rect
import androidx.core.content.IntentCompat
import androidx.lifecycle.lifecycleScope
import app.base.addBackPressedHandler
import base.BaseActivity
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

/**
 * The crop screen of [CropResultHolder]: it takes the images of the request, crops each to the
 * widget's size and gives the crops back in the order sent. Leaving the screen submits the crops.
 */
class CropActivity2 : BaseActivity() {

    val viewModel: CropViewModel by viewModel()

    private val request: CropResultHolder.Request? by lazy {
        IntentCompat.getParcelableExtra(intent, CropResultHolder.EXTRA_REQUEST, CropResultHolder.Request::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val request = request
        if (request == null) {
            setResult(RESULT_CANCELED)
            finish()
            return
        }
        viewModel.updateDataSources(ArrayList(request.items), 0)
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
