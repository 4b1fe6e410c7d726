/*
 * On construction, it starts two independent coroutines on the IO dispatcher in the supplied
 * scope. One copies the bundled tutorial assets into internal storage, and the other queries the
 * billing repo's VIP status. There is no set order between the two. The state holds only
 * `animationPlayedTime`, which starts at 0. `createStateFlow` and `createEventChannel` return the
 * same `uiState` and `events6` instances each time they are called.
 */
package fendedor.ios.widget.topwidgets.ui.activity.loading

import android.content.Context
import android.net.Uri
import androidx.media3.common.MediaItem
import app.billing.BillingRepo
import app.permission.ThemeCategory
import app.theme.data.HomeThemeDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.bottomsheet.ui.MviViewModel
import app.consent.RatingManager
import app.widget.domain.PhotoCopyDeps
import app.widget.domain.StreamCopier
import app.storage.UspPrefs
import java.io.File

class LoadingViewModel(
    private val viewModelScope: CoroutineScope,
    private val tutorialStore: PhotoCopyDeps,
    private val dataStore: BillingRepo,
    uspPrefs: UspPrefs,
    ratingManager: RatingManager,
    themeDataSource: HomeThemeDataSource,
    context: Context,
) : MviViewModel<LoadingViewModel.UiState, Any>() {

    private val events6 = MutableSharedFlow<Any>()

    data class UiState(
        val animationPlayedTime: Long = 0
    )

    override val uiState = MutableStateFlow(
        UiState()
    )

    init {
        viewModelScope.launch(Dispatchers.IO) {
            updateTutorialImages()
        }

        viewModelScope.launch(Dispatchers.IO) {
            fetchThumbs()
        }
    }

    // Copies the bundled tutorial assets into internal storage when missing
    private suspend fun updateTutorialImages() {
        // For each category, the names run from 1 to `tutorialCount`. A category named FOO with a
        // count of 2 gives "foo_tutorial1" and "foo_tutorial2". A count of 0 gives an empty range,
        // so nothing is copied.
        for(category in ThemeCategory.entries) {
            category.tutorialCount.let {
                val fileNames = (1..it).map { index ->
                    "${category.name.lowercase()}_tutorial$index"
                }

                fileNames.mapNotNull { name ->
                    val storageDir = File(tutorialStore.context.filesDir, "tutorial")
                    // The directory is created before any file check, so the copy always has a
                    // folder to write into.
                    if (!storageDir.exists()) {
                        storageDir.mkdirs()
                    }
                    val imageFile = File(storageDir, name)
                    // Files that already exist are skipped, so each asset is copied at most once
                    // across launches. The asset must exist under the same name, because
                    // `assets.open` is only reached when the copy is needed.
                    if (!imageFile.exists()) {
                        StreamCopier.copyStream(imageFile, tutorialStore.context.assets.open(name))
                    }
                    imageFile
                }.map {
                    MediaItem.fromUri(Uri.fromFile(it))
                }
            }
        }
    }

    private suspend fun fetchThumbs() {
        dataStore.getIsVip()
    }

    override fun createEventChannel(): MutableSharedFlow<Any> {
        return events6
    }

    override fun createStateFlow(): MutableStateFlow<UiState> {
        return uiState
    }
}
