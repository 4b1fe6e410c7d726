package e5

/** A screen that names the ad placement its ads are loaded for. */
interface AdPlacementProvider {
    val sourceTag: String
}
