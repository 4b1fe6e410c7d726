package fendedor.ios.widget.topwidgets.ui.activity

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Window
import androidx.activity.compose.setContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import k3.n1_2
import k3.z1_2
import na.b_2
import t9.c_2

class TransparentActivity : b_2() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Let the content draw behind the system bars
        n1_2.a(window, false)
        val activityWindow: Window = window
        window.decorView
        // The wrapper type is chosen by SDK level: one variant on API 30 and above, the other on
        // older releases.
        val windowInsetsControllerCompat: z1_2.e_2 = if (Build.VERSION.SDK_INT >= 30) {
            z1_2.d_2(activityWindow)
        } else {
            z1_2.c_2(activityWindow)
        }
        windowInsetsControllerCompat.b(false)
        window.statusBarColor = Color.TRANSPARENT
        windowInsetsControllerCompat.a(false)
        window.navigationBarColor = Color.TRANSPARENT

        setContent {
            c_2.a {
                val activity = this@TransparentActivity

                // A full-screen box catches every tap on the transparent surface and closes the
                // activity. Setting indication to null means no ripple or highlight is drawn
                // first.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            activity.finish()
                        }
                )
            }
        }
    }
}
