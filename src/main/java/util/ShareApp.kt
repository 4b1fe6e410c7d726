package util

import android.content.Context
import app.util.ShareUtils
import fendedor.ios.widget.topwidgets.R

/** Shares the app's invitation text with its link. */
fun shareApp(context: Context) {
    ShareUtils.shareText(
        context,
        context.getString(R.string.intent_share, context.getString(R.string.app_name)) + "\nhttps://link.example/share",
    )
}
