package app.theme

class ThrottleClickCoroutine5(private val delayMillis: Long, private val setEnabled: (Boolean) -> Unit) :
    suspend (zc.D_2) -> Unit {

    /**
     * setEnabled(true) runs only after zc.N_2.a(delayMillis) returns.
     */
    override suspend fun invoke(scope: zc.D_2) {
        zc.N_2.a(delayMillis)
        setEnabled(true)
    }
}
