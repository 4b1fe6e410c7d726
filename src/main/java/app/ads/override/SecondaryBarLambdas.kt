package app.ads.override

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable

object SecondaryBarLambdas {
    /**
     * Each lambda is one shared instance, so no new lambda object is built per access.
     */
    // Same call shape as the debug title; only the literal differs.
    val titleContent: @Composable () -> Unit = { Text("本地覆写开关") }
    val backButtonContent: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back")
    }
}
