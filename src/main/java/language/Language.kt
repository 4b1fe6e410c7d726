package language

import java.util.Locale

/**
 * A language the app offers, with the locale its resources are chosen by.
 */
enum class Language(val languageCode: String, val countryCode: String = "") {
    EN("en"),
    HI("hi"),
    IN_ID("in", "ID"),
    RU("ru"),
    PT_BR("pt", "BR"),
    FIL("fil"),
    ES_MX("es", "MX"),
    BN_BD("bn", "BD"),
    TR("tr"),
    MS("ms"),
    UK("uk"),
    IT("it"),
    KK("kk"),
    DE("de"),
    FR("fr"),
    ES("es");

    val locale: Locale get() = Locale(languageCode, countryCode)
}
