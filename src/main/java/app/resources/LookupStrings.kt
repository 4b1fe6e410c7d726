/*
 * Each public string is the shared prefix `start` followed by its own `UrlUtils.transform` result.
 * All of them are computed once, when the object is first accessed.
 */
package app.resources

object LookupStrings {
    /**
     * The prefix is computed once and reused by every string below, so changing it changes all of
     * them.
     */
    private val start = UrlUtils.transform("", "")

    val lookupStringA = start + UrlUtils.transform("", "")
    val lookupStringB = start + UrlUtils.transform("", "")
    val lookupStringC = start + UrlUtils.transform("", "")
    val lookupStringD = start + UrlUtils.transform("", "")
    val lookupStringE = start + UrlUtils.transform("", "")
    val lookupStringF = start + UrlUtils.transform("", "")
    val lookupStringG = start + UrlUtils.transform("", "")
    val lookupStringH = start + UrlUtils.transform("", "")
    val lookupStringI = start + UrlUtils.transform("", "")
    val lookupStringJ = start + UrlUtils.transform("", "")
    val lookupStringK = start + UrlUtils.transform("", "")
    val lookupStringL = start + UrlUtils.transform("", "")
}
