package dev.kiki.common.internal.data

import dev.kiki.common.internal.data.entity.Either
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/** GETs [url] off the main thread; an HTTP error, no server or a bad body is a failure. */
suspend fun <T> httpGet(url: String, parse: (JSONObject) -> T): Either<T> = withContext(Dispatchers.IO) {
    try {
        val connection = URL(url).openConnection() as HttpURLConnection
        if (connection.responseCode != HttpURLConnection.HTTP_OK) error("HTTP ${connection.responseCode}: $url")
        Either.Success(parse(JSONObject(connection.inputStream.bufferedReader().use { it.readText() })))
    } catch (e: Exception) {
        Either.Failure(e)
    }
}
