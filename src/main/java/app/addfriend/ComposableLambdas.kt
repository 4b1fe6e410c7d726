/*
 * Keeps composable content blocks as lambda values held in a single object, so each is created
 * once and every caller receives the same instance rather than a fresh lambda.
 */
package app.addfriend

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

object ComposableLambdas{
    val debugContent: @Composable () -> Unit = {
        Text("Debug")
    }

    val themeContent: @Composable () -> Unit = {
        Icon(Icons.Default.Close, contentDescription = null)
    }

    /**
     * The RowScope receiver lets these blocks fill row-shaped slots; all six render identical
     * label text.
     */
    val textButtonContent1: @Composable RowScope.() -> Unit  =  {
        Text("试试手气")
    }
    val textButtonContent2: @Composable RowScope.() -> Unit  =  {
        Text("试试手气")
    }
    val textButtonContent3: @Composable RowScope.() -> Unit  =  {
        Text("试试手气")
    }
    val textButtonContent4: @Composable RowScope.() -> Unit  =  {
        Text("试试手气")
    }
    val textButtonContent5: @Composable RowScope.() -> Unit  =  {
        Text("试试手气")
    }
    val textButtonContent6: @Composable RowScope.() -> Unit  =  {
        Text("试试手气")
    }

}
