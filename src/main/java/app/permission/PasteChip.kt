/*
 * Builds the clipboard paste chip as a composable lambda that must run inside the caller's
 * ConstraintLayout, since it places children through the given scope. The chip is a rounded
 * primary-coloured row with uppercased text and a paste icon. A small 12dp square is constrained
 * to the row's top-end corner.
 */
package app.permission

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import ui.theme.ColorPalette
import java.util.Locale

/**
 * 封装剪切板提示 Chip
 */
fun PasteChip(scope: ConstraintLayoutScope, onClick: () -> Unit, context: Context, text: String): @Composable () -> Unit = {
    scope.apply {
        // createRefs runs each time the returned lambda is invoked. aRef is the small square and
        // bRef the chip row; the square's constraints point at bRef.
        val (aRef, bRef) = createRefs()
        Box(
            modifier = Modifier
                .background(ColorPalette.primary, RoundedCornerShape(2.dp))
                .size(12.dp)
                .constrainAs(aRef) {
                    // Top and end are linked to the row's own top and end, so the square overlaps
                    // the row's top-end corner instead of sitting outside it.
                    top.linkTo(bRef.top)
                    end.linkTo(bRef.end)
                }
        )
        // background comes before padding, so the colour also fills the 16dp horizontal padding.
        // ConstrainLayoutLambda centres the row vertically in the parent. The text is uppercased
        // with Locale.ROOT, so case mapping does not depend on the device locale.
        Row(
            modifier = Modifier
                .height(48.dp)
                .background(ColorPalette.primary, RoundedCornerShape(12.dp))
                .padding(horizontal = 16.dp)
                .constrainAs(bRef, ConstrainLayoutLambda),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 标题
            Text(
                text = text.uppercase(Locale.ROOT),
                color = Color.White,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 24.sp,
            )

            // A fixed 24dp gap between the title and the icon, since the row's width wraps its
            // children.
            Spacer(modifier = Modifier.width(24.dp))
            // 粘贴图标
            Image(painter = painterResource(app.permission.R.drawable.input_paste_icon), contentDescription = "paste")
        }
    }
}
