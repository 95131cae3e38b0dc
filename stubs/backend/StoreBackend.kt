/*
 * Stand-in for the store's backend, which the app cannot reach here: a small HTTP server on
 * 127.0.0.1 answering the endpoints of the app's Retrofit interfaces (app.api) from JSON files under
 * stubs/data, with the state that requests change kept in memory. Start it on its own with
 * `mvn -q compile exec:java -Dexec.mainClass=backend.StoreBackendKt -Dexec.args=8080`.
 */
package backend

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress

class StoreBackend(private val dataDir: File = File(System.getProperty("store.backendData", "stubs/data"))) {
    private val server = HttpServer.create()
    private val pages = HashMap<String, String>()

    /** The base URL the app's Retrofit is pointed at, ending with "/". */
    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    fun start(port: Int = 0): StoreBackend {
        server.bind(InetSocketAddress("127.0.0.1", port), 0)
        server.createContext("/") { exchange -> exchange.use { answer(it) } }
        server.start()
        return this
    }

    fun stop() = server.stop(0)

    private fun data(name: String): JsonElement? =
        File(dataDir, "$name.json").takeIf { it.isFile }?.let { JsonParser.parseString(it.readText()) }

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trim('/').split('/')
        val method = exchange.requestMethod
        val result: JsonElement? = when {
            method == "GET" && path.size == 1 && path[0] in FILES -> data(path[0])
            method == "GET" && path.size == 2 && path[0] == "language-words" -> data("language-words-${path[1]}")
            method == "GET" && path.size == 2 && path[0] == "products" ->
                data("products")?.asJsonArray?.firstOrNull { it.asJsonObject["id"].asString == path[1] }
            method == "PUT" && path.size == 2 && path[0] == "pages" -> {
                val text = JsonParser.parseString(exchange.requestBody.reader().readText()).asJsonObject["text"]?.asString
                if (text == null) return send(exchange, 422, "text is required")
                pages[path[1]] = text
                JsonObject().apply { addProperty("id", path[1]); addProperty("text", text) }
            }
            else -> null
        }
        if (result == null) send(exchange, 404, "not found") else send(exchange, 200, "", result)
    }

    private fun send(exchange: HttpExchange, status: Int, message: String, data: JsonElement? = null) {
        val body = JsonObject().apply {
            addProperty("status", status == 200)
            addProperty("message", message)
            add("data", data)
        }.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, body.size.toLong())
        exchange.responseBody.write(body)
    }

    private companion object {
        val FILES = setOf("schema", "settings", "categories", "loyalty-points", "payment-methods")
    }
}

fun main(args: Array<String>) {
    val backend = StoreBackend().start(args.firstOrNull()?.toInt() ?: 8080)
    println("Store backend stand-in at ${backend.url}")
}
