// Stand-in for the SDK's backend, which can't be had here: an HTTP server on loopback that answers
// GET /config and GET /update-info?sdkType=… from the records it is given, 404 where it has none.
package stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URI
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject

class UpdateServer(url: String) {

    @Volatile
    var shareLink: String? = null

    /** By sdkType: version, actionButtonTitle and link. */
    val updateInfo = ConcurrentHashMap<String, Map<String, String>>()

    @Volatile
    var configRequests = 0

    init {
        val server = URI(url).let { HttpServer.create(InetSocketAddress(it.host, it.port), 0) }
        server.createContext("/config") {
            configRequests++
            it.answer(shareLink?.let { link -> mapOf("shareLink" to link) })
        }
        server.createContext("/update-info") { it.answer(updateInfo[it.requestURI.query.orEmpty().removePrefix("sdkType=")]) }
        server.start()
    }

    private fun HttpExchange.answer(record: Map<String, String>?) {
        val body = record?.let { JSONObject(it).toString().toByteArray() }
        sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
        body?.let { responseBody.write(it) }
        close()
    }
}
