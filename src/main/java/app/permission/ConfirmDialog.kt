package app.permission

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource

/**
 * The opt-in is needed for stickyHeader.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun showConfirmDialog(
    onPositiveButtonClicked: () -> Unit,
    onNegativeButtonClicked: () -> Unit,
    onCloseButtonClicked: () -> Unit,
) {
    val activityName = LocalContext.current
    // The second string resource is passed in as the format argument of the title string.
    val title = stringResource(
        2131886146,
        stringResource(id = 2131886719)
    )
    val positive = stringResource(id = 2131886310)
    val negative = stringResource(id = 2131886473)
    LazyColumn(
        modifier = Modifier
    ) {
        // The header stays pinned while the content item scrolls beneath it.
        stickyHeader {
            ConfirmDialogHeader()
        }
        item(
            content = ConfirmContentItem(
                title,
                activityName,
                onPositiveButtonClicked,
                onCloseButtonClicked,
                positive,
                onNegativeButtonClicked,
                negative,
            )
        )
    }
}
