package settings

/**
 * The config the app last stored. updateTime -1 and version 0 mean none has been stored yet, which
 * makes the application run its first-run setup.
 */
class ConfigStore private constructor() {

    data class Config(
        val updateTime: Long = -1L,
        val version: Int = 0,
    )

    @Volatile
    private var config = Config()

    fun getConfig(): Config = config

    fun setConfig(config: Config) {
        this.config = config
    }

    companion object {
        private val shared by lazy { ConfigStore() }

        @JvmStatic
        fun getInstance(): ConfigStore = shared
    }
}
