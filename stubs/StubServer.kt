/*
 * Stand-in for the app's server, which can't be had here: serves on 127.0.0.1 only the calls the
 * app makes, over JSON data (data.json ships some), keeping changes in memory.
 */
package stubs

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID

class StubServer(json: String) {
    val data: JsonObject = Gson().fromJson(json, JsonObject::class.java)
    val reports = JsonArray()
    private val tokens = HashMap<String, JsonObject>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    fun start() = apply {
        server.createContext("/api/") { exchange -> exchange.use { answer(it) } }
        server.start()
        System.setProperty("youzhuang.endpoint", "http://127.0.0.1:${server.address.port}/api/")
    }

    fun stop() = server.stop(0)

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.path.split("/").drop(2)
        val form = JsonObject()
        exchange.requestBody.reader().readText().split("&").filter { it.isNotEmpty() }
            .forEach { form.addProperty(it.substringBefore("="), URLDecoder.decode(it.substringAfter("="), "UTF-8")) }
        val member = tokens[exchange.requestHeaders.getFirst("token")]
        val (status, body) = when {
            path[0] == "login" -> login(form)
            path[0] in listOf("articles", "comments", "reviews") && exchange.requestMethod == "GET" -> found(walk(path))
            member == null -> 401 to "请先登录"
            path[0] == "scores" -> found(data["scores"].asJsonObject[member["username"].asString])
            path[0] == "report" -> 200 to "".also { reports.add(form) }
            else -> found(path.takeIf { remove(walk(path.dropLast(1)), if (path[0] == "reviews") "review_id" else "comment_idx", path.last()) })
        }
        val bytes = body.toByteArray()
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun login(form: JsonObject): Pair<Int, String> {
        val member = data["members"].asJsonArray.map { it.asJsonObject }
            .firstOrNull { it["username"] == form["username"] && it["password"] == form["password"] }
            ?: return 401 to "用户名或密码错误"
        val token = UUID.randomUUID().toString()
        tokens[token] = member
        return found(member.deepCopy().apply {
            remove("password")
            addProperty("token", token)
        })
    }

    private fun found(item: Any?) = if (item == null) 404 to "未找到" else 200 to Gson().toJson(item)

    private fun walk(path: List<String>) = path.fold<String, JsonElement?>(data) { element, key -> element?.asJsonObject?.get(key) }

    // Removes, anywhere in element, the object whose key is id.
    private fun remove(element: JsonElement?, key: String, id: String): Boolean = when (element) {
        is JsonArray -> element.removeAll { it.asJsonObject[key].asString == id } || element.any { remove(it, key, id) }
        is JsonObject -> element.entrySet().any { remove(it.value, key, id) }
        else -> false
    }
}
