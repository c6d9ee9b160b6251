/*
 * Fetches the share link from the server's config endpoint and keeps it; once a value is held,
 * later calls make no request.
 */
package dev.kiki.common.internal.update

import dev.kiki.common.internal.data.entity.Either
import dev.kiki.common.internal.data.httpGet
import dev.kiki.common.internal.util.logging.Logger

class ConfigRepository(private val baseUrl: String) {

    @Volatile
    private var shareLink: String? = null

    suspend fun getSdkConfigIfNeeded() {
        // A failed fetch leaves shareLink null, so the next call tries again.
        if (shareLink != null) return
        when (val result = httpGet("$baseUrl/config") { it.getString("shareLink") }) {
            is Either.Success -> shareLink = result.value
            is Either.Failure -> Logger.e(result.error)
        }
    }

    /**
     * Reads as empty until a fetch succeeds.
     */
    fun getShareLink(): String = shareLink.orEmpty()
}
