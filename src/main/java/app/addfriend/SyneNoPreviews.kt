/*
 * Holds composable lambda values as explicitly public vals on an object, so each is built once,
 * when the object is first used, and shared afterwards. The values are one debug text slot, one
 * close icon, and fourteen RowScope content slots that each show the same "Try out" text.
 */
package app.addfriend

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

public object SyneNoPreviews {

    /**
     * Takes no receiver, so it can fill any plain composable slot.
     */
    public val debugSyneNoLambda: @Composable () -> Unit = {
        Text("Debug - SyneNo")
    }

    public val syneNoLambda: @Composable () -> Unit = {
        Icon(Icons.Default.Close, null)
    }

    /**
     * Needs a RowScope receiver, so it fits only a content parameter scoped to a Row; the numbered
     * variants below render exactly the same text.
     */
    public val tryOutButtonLambda: @Composable RowScope.() -> Unit = {
        Text("Try out")
    }

    public val tryOutButtonLambda1: @Composable RowScope.() -> Unit = {
        Text("Try out")
    }

    /**
     * The suffixes appear in string order: 1, then 10 to 13, then 2 to 9. The number carries no
     * meaning in the body.
     */
    public val tryOutButtonLambda10: @Composable RowScope.() -> Unit = {
        Text("Try out")
    }

    public val tryOutButtonLambda11: @Composable RowScope.() -> Unit = {
        Text("Try out")
    }

    public val tryOutButtonLambda12: @Composable RowScope.() -> Unit = {
        Text("Try out")
    }

    public val tryOutButtonLambda13: @Composable RowScope.() -> Unit = {
        Text("Try out")
    }

    public val tryOutButtonLambda2: @Composable RowScope.() -> Unit = {
        Text("Try out")
    }

    public val tryOutButtonLambda3: @Composable RowScope.() -> Unit = {
        Text("Try out")
    }

    public val tryOutButtonLambda4: @Composable RowScope.() -> Unit = {
        Text("Try out")
    }

    public val tryOutButtonLambda5: @Composable RowScope.() -> Unit = {
        Text("Try out")
    }

    public val tryOutButtonLambda6: @Composable RowScope.() -> Unit = {
        Text("Try out")
    }

    public val tryOutButtonLambda7: @Composable RowScope.() -> Unit = {
        Text("Try out")
    }

    public val tryOutButtonLambda8: @Composable RowScope.() -> Unit = {
        Text("Try out")
    }

    public val tryOutButtonLambda9: @Composable RowScope.() -> Unit = {
        Text("Try out")
    }

}
