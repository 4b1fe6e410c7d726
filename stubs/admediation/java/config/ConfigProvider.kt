package config

/** Stand-in for the ad mediation SDK's config provider interface (see ../README.md). */
interface ConfigProvider {
    fun createDefault(): Any
}
