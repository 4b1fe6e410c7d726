package notice

import android.content.Context
import android.widget.Toast

/** Tells the user the chosen item has no file for this size. */
object MissingResourceNotice {
    fun show(context: Context) {
        Toast.makeText(context, "Not available in this size", Toast.LENGTH_SHORT).show()
    }
}
