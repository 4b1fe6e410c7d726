/*
 * Lays out the permission prompt in two parts. The first is a scrollable block with an icon, a
 * title, a close button, a subtitle and, when showSettings is true, a box of settings steps. Below
 * it sits a fixed full-width black button. The outer column is capped at the screen height minus
 * 56 dp, and the inner column takes a weight that does not force it to fill the space, so the
 * button stays visible while long text scrolls. Pressing the button builds an Intent for this
 * app's system settings page and passes it to onAllowClicked instead of starting it.
 */
package app.permission

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import app.ui.dimension.getDimensionInComposition
import language.AppLanguage

/**
 * showSettings chooses the title, the step box and the button label together. The caller decides
 * how to launch the Intent given to onAllowClicked.
 */
@Composable
fun PermissionContent(
    onAllowClicked: (Intent) -> Unit,
    onCloseClicked: () -> Unit = EmptyAction,
    showSettings: Boolean,
) {
    // Scroll state handed to the inner column's contentScroll modifier.
    val scope = rememberContentScrollState()
    // Screen height in dp as a float. On an 800 dp tall screen, for example, the outer column can
    // grow to at most 744 dp.
    val dp = LocalConfiguration.current.screenHeightDp.toFloat()
    Column(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = getDimensionInComposition(20))
            .heightIn(max = (dp - 56).dp)
    ) {
        // weight(1f, fill = false) gives this column only the height its content needs, up to
        // whatever space the button and spacers leave. Content taller than that scrolls.
        Column(
            Modifier
                .contentScroll(scope)
                .weight(1f, fill = false)
        ) {
            val highlightStyle = SpanStyle(color = HighlightColor, fontWeight = FontWeight.Bold)
            ConstraintLayout(
                Modifier
                    .fillMaxWidth()
                    .padding(vertical = getDimensionInComposition(6))
            ) {
                // Constraint references for the icon, title and close button. TextConstraint needs
                // the icon's reference so the title can start after the icon.
                val title = createRef()
                val close = createRef()
                val icon = createRef()
                val context = LocalContext.current
                // The 72-sized icon sits at the top start, placed by IconConstraint.
                Image(
                    painter = painterResource(R.drawable.ic_permission),
                    contentDescription = "Permission Icon",
                    modifier = Modifier
                        .size(getDimensionInComposition(72))
                        .constrainAs(icon, IconConstraint),
                )
                // The title sits to the right of the icon and spans the row height. remember(icon)
                // keeps one TextConstraint for each icon reference instead of building a new one
                // on every recomposition. When showSettings is true it uses the settings title, in
                // bold, with highlightStyle passed for its highlighted spans.
                Text(
                    modifier = Modifier
                        .padding(top = getDimensionInComposition(16))
                        .constrainAs(title, remember(icon) { TextConstraint(icon) }),
                    text = annotatedStringResource(
                        if (showSettings) R.string.permission_title_settings else R.string.permission_title,
                        style = SpanStyle(fontWeight = FontWeight.Bold),
                        highlightStyle = highlightStyle,
                    ),
                    fontSize = 18.sp,
                    letterSpacing = 0.sp,
                    // Hindi text needs a taller line height
                    lineHeight = (if (getAppLanguage(context) == AppLanguage.HI) 30 else 22).sp,
                )
                // ButtonConstraint anchors the close button at the bottom start.
                // remember(onCloseClicked) reuses the same InvokeAction until a different callback
                // arrives. The icon fills the 24-sized button.
                IconButton(
                    onClick = remember(onCloseClicked) { InvokeAction(onCloseClicked) },
                    modifier = Modifier
                        .size(getDimensionInComposition(24))
                        .constrainAs(close, ButtonConstraint),
                ) {
                    CloseIconContent()
                }
            }
            // Subtitle in SubtitleColor, shown in both modes. It reads the permission_title
            // string.
            Text(
                text = stringResource(R.string.permission_title),
                color = SubtitleColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                letterSpacing = 0.sp,
            )

            // Shown only in settings mode. The padding applied before the background acts as an
            // outer top margin, and the padding applied after it spaces the text inside the
            // rounded box.
            if (showSettings) {
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = getDimensionInComposition(20))
                        .background(TipBackgroundColor, RoundedCornerShape(getDimensionInComposition(16)))
                        .padding(
                            start = getDimensionInComposition(20),
                            top = getDimensionInComposition(12),
                            end = getDimensionInComposition(12),
                            bottom = getDimensionInComposition(12),
                        ),
                    text = buildAnnotatedString {
                        // Joins four step strings with newlines and adds no trailing newline. The
                        // fourth step receives the add_to_home_screen string as its argument
                        // through resourceArg.
                        append(annotatedStringResource(R.string.permission_step_one))
                        append("\n")
                        append(annotatedStringResource(R.string.permission_step_two))
                        append("\n")
                        append(annotatedStringResource(R.string.permission_step_three))
                        append("\n")
                        append(annotatedStringResource(R.string.permission_step_four, resourceArg(R.string.add_to_home_screen)))
                    },
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    letterSpacing = 0.sp,
                    lineHeight = 28.sp,
                )
            }
        }

        // The context is read here, during composition, so the click lambda can use the package
        // name later.
        val context = LocalContext.current
        Spacer(Modifier.height(getDimensionInComposition(24)))
        // The Intent targets APPLICATION_DETAILS_SETTINGS, and its data is a package:<packageName>
        // URI for this app.
        Button(
            onClick = {
                // Opens this app's details page in the system settings
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                intent.data = Uri.fromParts("package", context.packageName, null)
                onAllowClicked(intent)
            },
            modifier = Modifier
                .padding(top = getDimensionInComposition(12), bottom = getDimensionInComposition(24))
                .fillMaxWidth()
                .height(getDimensionInComposition(56)),
            elevation = null,
            colors = ButtonDefaults.buttonColors(backgroundColor = Color.Black, contentColor = Color.White),
            shape = RoundedCornerShape(getDimensionInComposition(16)),
        ) {
            // The label reads permission_go_to_setting in settings mode and mic_allow otherwise,
            // in the same 18sp bold style as ButtonLabelContent.
            Text(
                text = stringResource(if (showSettings) R.string.permission_go_to_setting else R.string.mic_allow),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
        }
        // This spacing comes after the button's own bottom padding of 24.
        Spacer(Modifier.height(getDimensionInComposition(16)))
    }
}
