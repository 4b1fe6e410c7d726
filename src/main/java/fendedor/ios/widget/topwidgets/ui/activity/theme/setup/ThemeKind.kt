package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

/** Where the app of a predefined theme icon is looked for among the launcher apps. */
sealed interface ThemeSource {
    /** One app. */
    data class PackageNameSource(val packageName: String) : ThemeSource

    /** The first of these apps that is installed (different makers ship different ones). */
    data class CandidatePackagesSource(val packageNames: List<String>) : ThemeSource
}

/**
 * The icons a theme package may bring for common apps, in the order the setup screen lists them.
 * [iconName] is the name of the icon in the theme package.
 */
enum class ThemeKind(
    val iconName: String,
    val displayName: String,
    val iconRes: Int,
    val source: ThemeSource,
) {
    Phone("phone", "Phone", android.R.drawable.sym_action_call,
        ThemeSource.CandidatePackagesSource(listOf("com.google.android.dialer", "com.android.dialer", "com.samsung.android.dialer"))),
    Messages("messages", "Messages", android.R.drawable.sym_action_chat,
        ThemeSource.CandidatePackagesSource(listOf("com.google.android.apps.messaging", "com.android.mms", "com.samsung.android.messaging"))),
    Camera("camera", "Camera", android.R.drawable.ic_menu_camera,
        ThemeSource.CandidatePackagesSource(listOf("com.google.android.GoogleCamera", "com.android.camera", "com.sec.android.app.camera"))),
    Photos("photos", "Photos", android.R.drawable.ic_menu_gallery,
        ThemeSource.CandidatePackagesSource(listOf("com.google.android.apps.photos", "com.android.gallery3d", "com.sec.android.gallery3d"))),
    Settings("com.android.settings", "Settings", android.R.drawable.ic_menu_preferences,
        ThemeSource.PackageNameSource("com.android.settings")),
    Chrome("com.android.chrome", "Chrome", android.R.drawable.sym_def_app_icon,
        ThemeSource.PackageNameSource("com.android.chrome")),
    PlayStore("com.android.vending", "Play Store", android.R.drawable.sym_def_app_icon,
        ThemeSource.PackageNameSource("com.android.vending")),
    Gmail("com.google.android.gm", "Gmail", android.R.drawable.sym_action_email,
        ThemeSource.PackageNameSource("com.google.android.gm")),
    YouTube("com.google.android.youtube", "YouTube", android.R.drawable.ic_media_play,
        ThemeSource.PackageNameSource("com.google.android.youtube")),
    Maps("com.google.android.apps.maps", "Maps", android.R.drawable.ic_dialog_map,
        ThemeSource.PackageNameSource("com.google.android.apps.maps")),
}
