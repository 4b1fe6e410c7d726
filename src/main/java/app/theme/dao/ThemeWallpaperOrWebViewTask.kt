/*
 * One Callable class serving two unrelated jobs chosen by kind. first and second are cast to
 * whatever the chosen branch needs, so a wrong pairing fails with ClassCastException only when
 * call runs. The wallpaper branch returns Unit and the settings branch returns true.
 */
package app.theme.dao

import android.content.Context
import android.webkit.WebSettings
import com.google.android.gms.internal.ads.zzbca
import com.google.android.gms.internal.ads.zzbci
import entity.WallpaperEntity
import java.util.concurrent.Callable

/**
 * Kind 0 inserts wallpapers in a transaction (first = dao, second = entities);
 * any other kind configures ads WebView settings (first = settings, second = context).
 */
internal class ThemeWallpaperOrWebViewTask(
    private val kind: Int,
    private val first: Any,
    private val second: Any
) : Callable<Any> {

    override fun call(): Any {
        when (kind) {
            0 -> {
                val dao = first as ThemeWallpaperDaoImpl
                val database = dao.database
                database.beginTransaction()
                try {
                    // The unchecked cast needs second to really be an Array of WallpaperEntity;
                    // endTransaction in finally rolls the batch back if the insert throws.
                    dao.insertAdapter.insert(second as Array<WallpaperEntity>)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return Unit
            }
            else -> {
                val runtime: z8.k0_2 = z8.v0_2.k
                val absolutePath = (second as Context).getDatabasePath("com.google.android.gms.ads.db")
                    .getAbsolutePath()
                val settings = first as WebSettings
                // The database path is resolved inside the given Context's database directory, and
                // database storage and DOM storage are then switched on.
                settings.setDatabasePath(absolutePath)
                settings.setDatabaseEnabled(true)
                settings.setDomStorageEnabled(true)
                // Pinch zoom stays available while the on-screen zoom buttons are hidden.
                settings.setDisplayZoomControls(false)
                settings.setBuiltInZoomControls(true)
                settings.setSupportZoom(true)
                val zzaJ: zzbca = zzbci.zzaJ
                // Text zoom is fixed at 100 percent only when this flag reads true; otherwise the
                // WebView's text zoom is left as it was.
                if (x8.z_2.d.c.zzb(zzaJ) as Boolean) {
                    settings.setTextZoom(100)
                }
                // Content URL access is turned off before the branch returns true.
                settings.setAllowContentAccess(false)
                return true
            }
        }
    }
}
