/*
 * Downloads a file over HTTP and parses update-info JSON text into an UpdateInfo. download writes
 * the response body to disk, and getUpdatePlans builds the optional plan A and plan B, leaving
 * absent parts null.
 */
package app.update.data

import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * Fetches the update-info file (assertS3FileExist) and reads its plans once decoded
 * (getUpdateInfoFromS3File): name, plan, plan A (title, items, user-count range) and plan B (lines by
 * language).
 */
object UpdateInfoFetcher {
    fun download(file: File, url: String) {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = 15_000
            connection.readTimeout = 15_000
            // Any status other than 200 returns before the file is opened, so an existing file is
            // left as it was.
            if (connection.responseCode != HttpURLConnection.HTTP_OK) return
            connection.inputStream.use { input -> file.outputStream().use { input.copyTo(it) } }
        } finally {
            // Disconnect runs even when reading or writing throws, and the exception still reaches
            // the caller.
            connection.disconnect()
        }
    }

    fun getUpdatePlans(text: String): UpdateInfo {
        val json = JSONObject(text)
        val planA = json.optJSONObject("planA")?.let { a ->
            PlanA(
                title = a.optString("title"),
                list = a.optJSONArray("list")?.let { list ->
                    (0 until list.length()).map { list.getJSONObject(it) }
                        .map { PlanItem(it.optInt("value"), it.optString("label")) }
                },
                config = a.optJSONObject("config")?.let {
                    // Missing counts default to 100000 and 130000, and a missing config object
                    // leaves config null.
                    PlanAConfig(it.optInt("minUserCount", 100000), it.optInt("maxUserCount", 130000))
                },
            )
        }
        val planB = json.optJSONObject("planB")?.let { b ->
            PlanB(b.optJSONObject("lan")?.let { lan ->
                Language(lan.keys().asSequence().associateWith { strings(lan.optJSONArray(it)) })
            })
        }
        return UpdateInfo(json.optString("name"), json.optString("plan"), planA, planB)
    }

    private fun strings(array: JSONArray?): List<String> =
        if (array == null) emptyList() else (0 until array.length()).map { array.getString(it) }
}
