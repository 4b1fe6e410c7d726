package thirdparty

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

/** A launcher for another app's screen whose result code and data go to [onResult]. */
fun ComponentActivity.registerThirdPartResult(onResult: (Int, Intent?) -> Unit): ActivityResultLauncher<Intent> =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onResult(it.resultCode, it.data) }
