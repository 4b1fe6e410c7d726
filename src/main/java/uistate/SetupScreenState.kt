package uistate

import androidx.compose.foundation.lazy.grid.LazyGridState

/** The scroll state of the icon pack setup screen's grid, kept by the activity across recompositions. */
class SetupScreenState {
    val gridState = LazyGridState()
}
