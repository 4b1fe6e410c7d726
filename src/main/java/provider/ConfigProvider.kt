package provider

/** A holder of one configuration value, read by config(). */
interface ConfigProvider {
    fun config(): Any
}
