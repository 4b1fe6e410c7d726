/*
 * Builds the body of a permission-denied sheet: a bold title naming the permission with a close
 * icon at its top end, a rounded box of explanatory text, and an accent button that opens this
 * app's system settings page. The chosen PermissionTipsType only selects the title and description
 * strings, and the rest of the layout is shared. The close icon calls onDismiss. The settings
 * button does not start anything itself: it builds the app-details intent and hands it to
 * onGo2SettingClicked, leaving the launch to the caller.
 */
package app.permission

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.ui.dimension.scaledDp
import language.AppLanguage
import locale.LocaleResolver.currentLanguage
import resources.styledStringResource
import ui.theme.ColorPalette

@Composable
fun PermissionTips(
    permissionTipsType: PermissionTipsType,
    onDismiss: () -> Unit = {},
    onGo2SettingClicked: (Intent) -> Unit
) {
    // This when is used as an expression with no else branch, so every PermissionTipsType case
    // must be listed here. Camera and Video map to the same pair and show the same text.
    val (tipsTextRes, descTextRes) = when (permissionTipsType) {
        PermissionTipsType.Photo -> {
            R.string.photos to R.string.desc_cut_message
        }
        PermissionTipsType.Camera -> {
            R.string.text_camera to R.string.desc_cut_photo
        }
        PermissionTipsType.Record -> {
            R.string.microphone to R.string.desc_cut_record
        }
        PermissionTipsType.Video -> {
            R.string.text_camera to R.string.desc_cut_photo
        }
        PermissionTipsType.NearbyDevices -> {
            R.string.nearby_devices to R.string.desc_nearby_devices
        }
    }
    // The context is read during composition because LocalContext cannot be read inside onClick.
    // It serves the language check and, later, the package name.
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = scaledDp(20))
    ) {
        // This style goes to styledStringResource as highlightStyle for the title, alongside a
        // plain bold base style.
        val highlightStyle = SpanStyle(color = ColorPalette.accent, fontWeight = FontWeight.Bold)
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = scaledDp(12))
        ) {
            val tips = createRef()
            val close = createRef()
            val endMargin = scaledDp(20)
            Text(
                text = styledStringResource(
                    tipsTextRes,
                    style = SpanStyle(fontWeight = FontWeight.Bold),
                    highlightStyle = highlightStyle
                ),
                modifier = Modifier
                    .padding(top = scaledDp(16))
                    .constrainAs(tips) {
                        start.linkTo(parent.start)
                        // The title runs from the parent start to 20 scaled dp short of the end,
                        // and fillToConstraints sets its width to that span, so a long title wraps
                        // before it reaches the 24 scaled dp close icon pinned to the top end.
                        end.linkTo(parent.end, margin = endMargin)
                        top.linkTo(parent.top)
                        width = Dimension.fillToConstraints
                    },
                fontSize = 18.sp,
                letterSpacing = 0.sp,
                // 印地语需要更大的行高
                lineHeight = (if (currentLanguage(context) == AppLanguage.HI) 30 else 22).sp
            )
            // onDismiss defaults to an empty lambda, so the icon does nothing unless the caller
            // supplies a handler.
            IconButton(
                onClick = { onDismiss() },
                modifier = Modifier
                    .size(scaledDp(24))
                    .constrainAs(close) {
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                    }
            ) {
                Icon(painter = painterResource(id = R.drawable.ic_close), contentDescription = null)
            }
        }
        // Two shared strings and then the type's description are joined by newlines into one Text,
        // so they share the 28 sp line height and a single rounded background. The background
        // comes before the padding, so the padding sits inside the rounded box.
        Text(
            text = buildAnnotatedString {
                append(styledStringResource(R.string.permission_denied_tips))
                append("\n")
                append(styledStringResource(R.string.permission_setting_steps))
                append("\n")
                append(styledStringResource(descTextRes))
            },
            modifier = Modifier
                .fillMaxWidth()
                .background(ColorPalette.tipsBackground, RoundedCornerShape(scaledDp(16)))
                .padding(start = scaledDp(20), top = scaledDp(12), end = scaledDp(12), bottom = scaledDp(12)),
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.sp,
            lineHeight = 28.sp
        )
        Spacer(modifier = Modifier.height(scaledDp(24)))
        Button(
            onClick = {
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS").apply {
                    // fromParts builds a package: URI holding this app's package name, which tells
                    // the app-details settings screen which app to show.
                    data = Uri.fromParts("package", context.packageName, null)
                }
                onGo2SettingClicked(intent)
            },
            modifier = Modifier
                .padding(top = scaledDp(12), bottom = scaledDp(24))
                .fillMaxWidth()
                .height(scaledDp(56)),
            elevation = null,
            shape = RoundedCornerShape(scaledDp(16)),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = ColorPalette.accent,
                contentColor = Color.White
            )
        ) {
            Text(text = stringResource(id = R.string.go_to_settings))
        }
    }
}
