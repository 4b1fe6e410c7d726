package app.shortcut

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.ui.dimension.getDimensionInComposition
import fendedor.ios.widget.topwidgets.R
import fendedor.ios.widget.topwidgets.ui.activity.ConstrainEdgesLambda
import fendedor.ios.widget.topwidgets.ui.activity.ConstrainOffsetLambda
import fendedor.ios.widget.topwidgets.ui.activity.ShortCutSettingsLogger
import fendedor.ios.widget.topwidgets.ui.activity.ShortCutTransparentActivity
import fendedor.ios.widget.topwidgets.ui.activity.SizeStateUpdater
import fendedor.ios.widget.topwidgets.ui.activity.TitleDescriptionMeasurePolicy

/**
 * The shortcut-settings hint drawn over the system settings (absent from the recovered source; written
 * from its caller ShortCutPopupContent and the pieces beside it): a white sheet on the parent's bottom
 * with the "Add to Home screen" row, its title and tip laid out by TitleDescriptionMeasurePolicy, and a
 * hand placed by the row's icon once that icon is measured. Showing it logs shortcuts_settings_show.
 */
internal class ShortCutContent(
    private val hintState: ConstraintLayoutScope,
    private val onFinish: () -> Unit,
    private val activity: ShortCutTransparentActivity,
) {
    @Composable
    operator fun invoke() {
        hintState.reset()
        LaunchedEffect(activity, ShortCutSettingsLogger())

        // Root bounds of the row's icon; empty until it has been laid out
        val sizeState = remember { mutableStateOf(Rect(0f, 0f, 0f, 0f)) }
        val (hintContentRef, handRef) = hintState.createRefs()
        val density = LocalDensity.current.density

        with(hintState) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White, RoundedCornerShape(topStart = getDimensionInComposition(12), topEnd = getDimensionInComposition(12)))
                    .padding(getDimensionInComposition(16))
                    .constrainAs(hintContentRef, ConstrainEdgesLambda)
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color(0xFFE3ECF4), RoundedCornerShape(getDimensionInComposition(16)))
                        .padding(getDimensionInComposition(16)),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Layout(
                        content = {
                            Text(stringResource(R.string.add_to_home_screen), Modifier.layoutId("title"), Color.Black, 16.sp, fontWeight = FontWeight.SemiBold)
                            Text(stringResource(R.string.add_to_home_tips), Modifier.layoutId("Des"), Color(0xFF8798A9), 13.sp)
                        },
                        modifier = Modifier.weight(1f),
                        measurePolicy = TitleDescriptionMeasurePolicy,
                    )
                    Image(
                        painter = painterResource(R.drawable.ic_click_popup),
                        contentDescription = "ic_click_popup",
                        modifier = Modifier.onGloballyPositioned(SizeStateUpdater(sizeState)),
                    )
                }
                // The OK button goes back through the caller's onFinish, once per 300 ms.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = getDimensionInComposition(16))
                        .height(getDimensionInComposition(56))
                        .background(Color.Black, RoundedCornerShape(getDimensionInComposition(16)))
                        .composed { ClickModifierFactory(onDismiss = onFinish).invoke(this) },
                    contentAlignment = Alignment.Center,
                ) {
                    Text(stringResource(R.string.popup_confirm), color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
                }
            }

            // Left out until the icon reports real bounds; that write recomposes and adds the hand.
            if (!sizeState.value.isEmpty) {
                Image(
                    painter = painterResource(R.drawable.ic_hand),
                    contentDescription = "ic_hand",
                    modifier = Modifier.constrainAs(handRef, ConstrainOffsetLambda(density, sizeState)),
                )
            }
        }
    }
}
