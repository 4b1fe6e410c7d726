/*
 * Draws one theme setup row inside the caller's ConstraintLayout: a stored preview image, an
 * arrow, the icon with an edit badge on its corner, and an action button at the far end. State
 * comes from the IconCell's icon, and the caller's lambdas choose the action button and receive
 * every click.
 */
package app.syneno

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import logging.AppLogger
import app.ui.dimension.scaledDp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import fendedor.ios.widget.topwidgets.ui.activity.theme.setup.IconSource
import fendedor.ios.widget.topwidgets.ui.activity.theme.setup.PrimaryButton
import fendedor.ios.widget.topwidgets.ui.activity.theme.setup.SecondaryButton
import fendedor.ios.widget.topwidgets.ui.activity.theme.setup.SetupCell
import java.io.File
import ui.theme.ColorPalette
import fendedor.ios.widget.topwidgets.R

@Composable
fun ConstraintLayoutScope.ThemeItemRow(
    item: SetupCell,
    position: Int,
    context: Context,
    onClick: (Int) -> Unit,
    isSelected: (ThemeIcon) -> Boolean,
    onEditClick: (ThemeIcon) -> Unit,
    onDeleteClick: (ThemeIcon) -> Unit,
) {
    // These references let the constraints chain the children left to right (preview, arrow,
    // icon), with the badge and action placed relative to the icon.
    val previewRef = createRef()
    val arrowRef = createRef()
    val iconRef = createRef()
    val editRef = createRef()
    val actionRef = createRef()
    // Precondition: item must be an IconCell; any other SetupCell makes this cast throw
    // ClassCastException.
    val iconThemeData = (item as SetupCell.IconCell).icon
    // Preview image stored in the app's "themes" folder
    val request by remember(iconThemeData.themeId) {
        // Keyed on themeId, so the path, log line and ImageRequest are rebuilt only when the theme
        // changes; for example, themeId 7 resolves to filesDir/themes/7.
        val file = File(context.filesDir, "themes/" + iconThemeData.themeId)
        AppLogger.d(file.toString())
        mutableStateOf(ImageRequest.Builder(context).data(file).build())
    }
    // The preview anchors the row at the parent's start, vertically centered, and the other images
    // align to its top and bottom.
    AsyncImage(
        model = request,
        contentDescription = iconThemeData.name,
        modifier = Modifier
            .size(scaledDp(48))
            .clip(RoundedCornerShape(scaledDp(12)))
            .background(ColorPalette.iconBackground, RoundedCornerShape(scaledDp(12)))
            .constrainAs(previewRef) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            }
    )
    Image(
        painterResource(R.drawable.ic_filled_next),
        "filled_next",
        Modifier
            .size(scaledDp(24))
            .constrainAs(arrowRef) {
                start.linkTo(previewRef.end)
                top.linkTo(previewRef.top)
                bottom.linkTo(previewRef.bottom)
            }
    )
    // Both IconSource cases supply their data as the image model; because this when expression has
    // no else, it must cover every IconSource subtype.
    val iconData = when (val source = iconThemeData.iconSource) {
        is IconSource.Default -> source.data
        is IconSource.Custom -> source.data
    }
    // Unlike the preview, the icon has no background, and it drops to 0.3 alpha when the icon is
    // disabled.
    AsyncImage(
        model = iconData,
        contentDescription = iconThemeData.name,
        modifier = Modifier
            .size(scaledDp(48))
            .clip(RoundedCornerShape(scaledDp(12)))
            .constrainAs(iconRef) {
                start.linkTo(arrowRef.end)
                top.linkTo(previewRef.top)
                bottom.linkTo(previewRef.bottom)
            },
        alpha = if (iconThemeData.isEnabled) 1.0f else 0.3f
    )
    // The edit badge overlaps the icon's top-end corner, and a tap reports this row's list
    // position through onClick rather than the icon.
    Box(
        modifier = Modifier
            .size(scaledDp(24))
            .background(ColorPalette.editBackground, RoundedCornerShape(scaledDp(9)))
            .border(scaledDp(1), ColorPalette.border, RoundedCornerShape(scaledDp(9)))
            .clickable { onClick(position) }
            .constrainAs(editRef) {
                top.linkTo(iconRef.top)
                end.linkTo(iconRef.end)
            },
        contentAlignment = Alignment.Center
    ) {
        Image(painterResource(R.drawable.ic_edit_small), "edit", Modifier.size(scaledDp(16)))
    }
    // The action slot sits at the parent's end, centered on the icon, and dims all of its content
    // when the icon is disabled.
    Box(
        modifier = Modifier
            .alpha(if (iconThemeData.isEnabled) 1.0f else 0.3f)
            .constrainAs(actionRef) {
                end.linkTo(parent.end)
                top.linkTo(iconRef.top)
                bottom.linkTo(iconRef.bottom)
            }
    ) {
        // When isSelected is false, PrimaryButton calls onEditClick; when it is true,
        // SecondaryButton calls onDeleteClick, and either button is enabled only if the icon is.
        if (!isSelected(iconThemeData)) {
            PrimaryButton(iconThemeData.isEnabled) { onEditClick(iconThemeData) }
        } else {
            SecondaryButton(enabled = iconThemeData.isEnabled) { onDeleteClick(iconThemeData) }
        }
    }
}
