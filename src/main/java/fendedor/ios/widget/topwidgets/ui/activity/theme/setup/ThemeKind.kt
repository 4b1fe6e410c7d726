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
 * [iconName] is the name of the icon in the theme package (content.json "icons"); only the apps
 * that the theme packages name are listed.
 */
enum class ThemeKind(
    val iconName: String,
    val displayName: String,
    val iconRes: Int,
    val source: ThemeSource,
) {
    Chrome("com.android.chrome", "Chrome", android.R.drawable.sym_def_app_icon,
        ThemeSource.PackageNameSource("com.android.chrome")),
}
