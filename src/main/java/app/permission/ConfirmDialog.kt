/*
 * Resolves the dialog's strings from resources and shows them as a scrolling list, with a pinned
 * header above the confirm item.
 */
package app.permission

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun showConfirmDialog(
    onPositiveButtonClicked: () -> Unit,
    onNegativeButtonClicked: () -> Unit,
    onCloseButtonClicked: () -> Unit,
) {
    val activityName = LocalContext.current
    // The title string takes the app name as its format argument.
    val title = stringResource(
        R.string.confirm_dialog_title,
        stringResource(id = R.string.app_name)
    )
    val positive = stringResource(id = R.string.confirm_dialog_positive)
    val negative = stringResource(id = R.string.confirm_dialog_negative)
    LazyColumn(
        modifier = Modifier
    ) {
        // stickyHeader keeps ConfirmDialogHeader pinned at the top while the item below it
        // scrolls.
        stickyHeader {
            ConfirmDialogHeader()
        }
        // All three callbacks and the resolved strings are passed unchanged to ConfirmContentItem.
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
