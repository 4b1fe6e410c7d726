/*
 * Renders one widget cell in a ConstraintLayout scope: a centred, clickable box showing the
 * widget's image, plus at most one corner icon for adding or deleting it. The box content depends
 * on whether selectedKey is Themed or Plain and on the widget type's ordinal. Each image gets a
 * final factor of 1.0, or a smaller one when the sizes differ. isPreview, hasDelete and isAdded
 * decide which icon appears, and every icon click goes through onDeleteClick.
 */
package app.theme

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.log.Logger
import app.ui.dimension.dpToPx
import app.ui.image.SnapshotImage
import app.widget2.WidgetPreview
import app.ui.thumbnail.WidgetThumbnail
import widget.enumeration.WidgetSize
import app.widget.model.widgetName

/**
 * item is the size this cell shows and is compared with selectedKey.widget.size. snapshotState is
 * only forwarded to WidgetPreview, and iconOffset only to the add and toggle icon constraints.
 */
class WidgetEditorContent(
    private val scope: ConstraintLayoutScope,
    // not used by the content
    private val onAddClick: () -> Unit,
    private val isPreview: Boolean,
    private val item: WidgetSize,
    private val selectedKey: WidgetState,
    private val hasDelete: Boolean,
    private val isAdded: Boolean,
    private val onSelect: (WidgetState) -> Unit,
    private val snapshotState: Pair<*, *>,
    // not used by the content
    private val flags: Int,
    private val iconOffset: Float,
    private val onDeleteClick: (WidgetState) -> Unit
) {
    @Composable
    operator fun invoke() {
        with(scope) {
            // iconRef is shared by the three icon branches; at most one of them is composed, so
            // the reference is constrained at most once.
            val contentRef = createRef()
            val iconRef = createRef()
            // Order matters here: padding comes before the border, so the Photo border is drawn
            // inside the dpToPx(13) padding. composed lets the composable border and click helpers
            // run.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(dpToPx(13))
                    .composed { PhotoBorderModifier(selectedKey).invoke(this) }
                    .constrainAs(contentRef, ConstrainStartLambda)
                    .composed {
                        WidgetClickModifier(isAdded, isPreview, item, selectedKey, onSelect).invoke(this)
                    }
            ) {
                val isThemed = selectedKey is WidgetState.Themed
                Logger.log("myscreen,$isThemed")
                when (selectedKey) {
                    is WidgetState.Themed -> {
                        val widget = selectedKey.widget
                        // Branches on the enum's ordinal, so reordering the type's constants
                        // changes which rendering each type gets.
                        when (widget.type.ordinal) {
                            // Example: with isPreview true and item different from widget.size,
                            // the factor is 0.6; outside preview or with matching sizes it is 1.0.
                            3 -> SnapshotImage(
                                widget,
                                "my-screen-snapshot",
                                Modifier.fillMaxWidth(),
                                null,
                                ContentScale.Crop,
                                if (isPreview && item != widget.size) 0.6f else 1.0f
                            )

                            // Unlike the Plain branch, isPreview plays no part here: any size
                            // mismatch gives 0.4, and matching sizes give 1.0.
                            5 -> WidgetPreview(
                                widget,
                                snapshotState,
                                if (item == widget.size) 1.0f else 0.4f
                            )

                            else -> {
                                val context = LocalContext.current
                                val fileName = selectedKey.theme.fileName
                                // Keyed on fileName, so the path is rebuilt only when the theme
                                // file changes; for example, a fileName of a.png gives
                                // <filesDir>/themes/a.png.
                                val path = remember(fileName) {
                                    context.filesDir.absolutePath + "/themes/" + selectedKey.theme.fileName
                                }
                                SnapshotImage(
                                    path,
                                    "my-theme-widget-snapshot",
                                    Modifier.fillMaxWidth(),
                                    null,
                                    null,
                                    if (isPreview && item != widget.size) 0.4f else 1.0f
                                )
                            }
                        }
                    }

                    is WidgetState.Plain -> {
                        val widget = selectedKey.widget
                        when (widget.type.ordinal) {
                            // Ordinals 0 and 3 share the cropped snapshot and the same 0.6 factor
                            // rule as the Themed ordinal-3 case.
                            0, 3 -> SnapshotImage(
                                widget,
                                "my-screen-snapshot",
                                Modifier.fillMaxWidth(),
                                null,
                                ContentScale.Crop,
                                if (isPreview && item != widget.size) 0.6f else 1.0f
                            )

                            // Here a mismatch dims the image only in preview: when isPreview is
                            // false the factor is always 1.0, as it is for the thumbnail below.
                            5 -> WidgetPreview(
                                widget,
                                snapshotState,
                                if (!isPreview || item == widget.size) 1.0f else 0.4f
                            )

                            else -> WidgetThumbnail(
                                Modifier.fillMaxWidth(),
                                widget,
                                if (!isPreview || item == widget.size) 1.0f else 0.4f
                            )
                        }
                    }

                    else -> {}
                }
            }
            // Read once here and handed to whichever constraint object the chosen icon uses.
            val context = LocalContext.current
            // In preview only the add icon appears, and only when item equals the widget's own
            // size; otherwise the cell has no icon.
            if (isPreview) {
                if (item == selectedKey.widget.size) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_add),
                        contentDescription = "Add widget Icon",
                        modifier = Modifier
                            .size(dpToPx(24))
                            .clip(CircleShape)
                            .constrainAs(iconRef, AddIconConstraints(isAdded, context, iconOffset))
                            .composed { AddIconClickModifier(onDeleteClick, selectedKey).invoke(this) }
                    )
                }
            } else {
                // hasDelete selects a toggle icon whose image and description follow isAdded:
                // delete when the widget is added, add otherwise.
                if (hasDelete) {
                    // The description joins "Delete" or "Add" directly with widgetName's result.
                    Image(
                        painter = painterResource(id = if (isAdded) R.drawable.ic_delete else R.drawable.ic_add),
                        contentDescription = "${if (isAdded) "Delete" else "Add"}${widgetName(selectedKey.widget)}",
                        modifier = Modifier
                            .size(dpToPx(24))
                            .clip(CircleShape)
                            .constrainAs(iconRef, ToggleIconConstraints(isAdded, context, iconOffset))
                            .composed { ToggleIconClickModifier(onDeleteClick, selectedKey).invoke(this) }
                    )
                } else {
                    // Without hasDelete, only an added widget gets an icon, and it is always the
                    // delete icon.
                    if (isAdded) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_delete),
                            contentDescription = "Delete${widgetName(selectedKey.widget)}",
                            modifier = Modifier
                                .size(dpToPx(24))
                                .clip(CircleShape)
                                .constrainAs(iconRef, DeleteIconConstraints(context))
                                .composed { DeleteIconClickModifier(onDeleteClick, selectedKey).invoke(this) }
                        )
                    }
                }
            }
        }
    }
}
