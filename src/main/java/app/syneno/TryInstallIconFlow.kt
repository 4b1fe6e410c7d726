/*
 * Builds a one-element cold flow that does its work only when collected. It finds the icon cell
 * whose iconName matches themePackage and loads that icon's image from the themes folder under the
 * app's files directory with Coil. It then hands the bitmap to shortcutHelper and emits that
 * result, or emits UpdateResult.Failure when no drawable loads.
 */
package app.syneno

import android.graphics.drawable.Icon
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.eventFlow
import app.widget.domain.UpdateResult
import coil.Coil
import coil.request.ImageRequest
import fendedor.ios.widget.topwidgets.ui.activity.theme.setup.SetupCell
import fendedor.ios.widget.topwidgets.ui.activity.theme.setup.SyneNoActivity
import fendedor.ios.widget.topwidgets.ui.activity.theme.setup.SyneNoViewModel
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import java.io.File

internal fun SyneNoActivity.tryInstallIcon(
    item: SyneNoViewModel.UiState,
    themePackage: String
) = flowOf(Unit)
    .map {
        // first throws when no IconCell has an iconName equal to themePackage, which fails the
        // flow rather than emitting Failure.
        item
            .iconList
            .filterIsInstance<SetupCell.IconCell>()
            .first { it.icon.iconName == themePackage }
            .let { cell ->
                val file = File(
                    this.applicationContext.filesDir,
                    "themes/${cell.icon.targetIconPath}"
                )
                // execute suspends, which is allowed here because map's transform is a suspend
                // lambda.
                Coil
                    .imageLoader(this.applicationContext)
                    .execute(
                        ImageRequest.Builder(this.applicationContext).also {
                            it.data(file)
                        }.build()
                    ).drawable?.toBitmap()
                    ?.let {
                        // The shortcut id joins themeId and themePackage, e.g. 7 and "pkg" give
                        // "7pkg"; a null cell package name falls back to this app's own.
                        shortcutHelper.value(
                            item.themeId.toString() + themePackage,
                            Icon.createWithBitmap(it),
                            cell.icon.displayName,
                            cell.icon.packageName ?: packageName,
                            lifecycle.eventFlow,
                        )
                    } ?: UpdateResult.Failure
            }
    }
