package selector

import androidx.appcompat.app.AppCompatActivity

/** The screen the photo selector is opened from. */
class DimensHelper(val activity: AppCompatActivity)
