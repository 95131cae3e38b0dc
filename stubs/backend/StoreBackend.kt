/*
 * Stand-in for the store's backend, which the app cannot reach here: a small HTTP server on
 * 127.0.0.1 answering the endpoints of the app's Retrofit interfaces (app.api) from JSON files under
 * stubs/data, with the state that requests change kept in memory. Start it on its own with
 * `mvn -q compile exec:java -Dexec.mainClass=backend.StoreBackendKt -Dstore.port=8080`.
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
    private val carts = HashMap<Long, Cart>()
    private val users by lazy { data("users")!!.asJsonArray.map { it.asJsonObject }.toMutableList() }

    /** The one-time codes issued, by contact ("mobile:500000001"): the code and when it expires. */
    val codes = HashMap<String, Pair<String, Long>>()
    private val verified = HashSet<String>()
    private val redeemed = HashSet<String>()

    /** The comments on products, blog articles and pages (their "target": "products/101"); by comment id, who liked it and who reported it. */
    private val comments by lazy { data("comments")?.asJsonArray?.map { it.asJsonObject }?.toMutableList() ?: mutableListOf() }
    private val likes = HashMap<Long, MutableSet<String>>()
    val reports = HashMap<Long, MutableSet<String>>()

    /** A cart: its branch and currency, its items by product id, the files uploaded to it by step, its coupon and prize. */
    private class Cart(val id: Long, val branchId: Long, val currency: String?) {
        val items = LinkedHashMap<Long, JsonObject>()
        val files = HashMap<Long, Int>()
        var coupon: String? = null
        var prize: JsonObject? = null
        var specialPrice = false

        fun toJson() = JsonObject().apply {
            addProperty("id", id)
            addProperty("branchId", branchId)
            addProperty("currency", currency)
            add("items", com.google.gson.JsonArray().apply { items.values.forEach { add(it) } })
            addProperty("count", items.values.sumOf { it["quantity"].asInt })
            add("files", JsonObject().apply { files.forEach { (step, size) -> addProperty(step.toString(), size) } })
        }
    }

    private fun newCart(request: JsonObject) = Cart(
        (carts.keys.maxOrNull() ?: 0) + 1,
        request["branchId"]?.asLong ?: 0,
        request["currency"]?.takeUnless { it.isJsonNull }?.asString,
    ).also { carts[it.id] = it }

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
        (File(dataDir, "$name.json").takeIf { it.isFile } ?: File("stubs/data", "$name.json").takeIf { it.isFile })?.let { JsonParser.parseString(it.readText()) }

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trim('/').split('/')
        val method = exchange.requestMethod
        liked = user(exchange)?.let { wishlists[it["id"].asString] }.orEmpty()
        val result: JsonElement? = when {
            method == "GET" && path == listOf("settings") -> data("settings")?.also(::fillSections)
            method == "GET" && path.size == 2 && path[0] == "images" -> return image(exchange)
            path.size == 3 && path[2] == "comments" -> return comments(exchange, method, path[0] + "/" + (products().takeIf { path[0] == "products" }?.firstOrNull { it["slug"]?.asString == path[1] }?.get("id")?.asString ?: path[1]))
            path.size == 3 && path[0] == "comments" -> return comment(exchange, method, path[1].toLong(), path[2])
            method == "GET" && path.size == 1 && path[0] in FILES -> data(path[0])
            method == "GET" && path == listOf("intro-images") -> data("intro-images") ?: com.google.gson.JsonArray()
            method == "GET" && path == listOf("blogs") -> return page(exchange, blogs().filter { query(exchange)["tag"]?.let { tag -> it["tags"].asJsonArray.any { t -> t.asJsonObject["id"].asString == tag } } ?: true })
            method == "GET" && path.size == 2 && path[0] == "blogs" -> blogs().firstOrNull { it["id"].asString == path[1] }
            method == "GET" && path == listOf("notifications") -> return users.firstOrNull { it["token"].asString == exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ") }
                ?.let { user -> page(exchange, data("notifications")!!.asJsonArray.map { it.asJsonObject }.filter { it["userId"] == user["id"] }) } ?: send(exchange, 401, "unauthenticated")
            method == "GET" && path.size == 2 && path[0] == "language-words" -> data("language-words-${path[1]}")
            method == "GET" && path == listOf("loyalty-program") -> data("loyalty-program")!!.asJsonObject.apply {
                add("prizes", data("loyalty-prizes"))
                user(exchange)?.let { add("customer", JsonObject().apply { add("loyaltyProgramPoints", it["loyaltyProgramPoints"]) }) }
            }
            method == "GET" && path.getOrNull(1) == "by-ids" -> (if (path[0] == "brands") data("brands")!!.asJsonArray.map { it.asJsonObject } else products()).let { all ->
                val ids = java.net.URLDecoder.decode(exchange.requestURI.query.substringAfter("ids="), "UTF-8").split(',')
                com.google.gson.JsonArray().apply { all.filter { it["id"].asString in ids }.forEach(::add) }
            }
            method == "GET" && path == listOf("menu") -> menu()
            method == "GET" && path == listOf("products") -> return page(exchange, products().sortedByDescending { it["id"].asLong })
            method == "GET" && path.size == 3 && path[0] == "categories" && path[2] == "products" -> return page(exchange, products().filter {
                if (path[1] == "offers") it["hasSpecialPrice"]?.asBoolean == true else it["categories"]?.asJsonArray?.any { id -> id.asString == path[1] } == true
            })
            method == "GET" && path == listOf("products", "search") -> search(exchange)
            method == "POST" && path.size == 3 && path[0] == "products" && path[2] == "quick-order" -> return quickOrder(exchange, path[1], quickOrders)
            method == "POST" && path.size == 3 && path[0] == "products" && path[2] == "gift" -> return quickOrder(exchange, path[1], gifts)
            path[0] == "wishlist" -> return wishlist(exchange, method, path.getOrNull(1)?.toLongOrNull())
            method == "POST" && path.size == 3 && path[0] == "products" && path[2] == "availability-notify" -> return notifyRequest(exchange, path[1])
            method == "GET" && path.size == 2 && path[0] == "products" ->
                products().firstOrNull { it["id"].asString == path[1] }?.deepCopy()?.also(::fillLinked)?.also { fillComments(it, commentsOf("products/${path[1]}")) }
            method == "GET" && path.size == 3 && path[0] == "deep-linking" -> LINKED[path[1]]?.let(::data)?.let(::flat)
                ?.firstOrNull { it["slug"]?.asString == path[2] }?.let { JsonObject().apply { add("id", it["id"]) } }
            method == "GET" && path.size == 2 && path[0] == "profile" && path[1] != "wallet" -> users.firstOrNull { it["id"].asString == path[1] }
            path[0] == "profile" -> return profile(exchange, method, path)
            path[0] == "orders" || path[0] == "ratings" -> return orders(exchange, method, path)
            method == "POST" && path[0] == "auth" && path.size == 2 -> return auth(exchange, path[1])
            method == "GET" && path == listOf("branches") -> {
                if (branchesFailures > 0) { branchesFailures--; return send(exchange, 500, "branches are not available") }
                val name = java.net.URLDecoder.decode(query(exchange)["name"].orEmpty(), "UTF-8")
                return page(exchange, data("branches")?.asJsonArray?.map { it.asJsonObject }.orEmpty().filter { it["name"].asString.contains(name, true) })
            }
            path[0] == "addresses" -> return addresses(exchange, method, path)
            path[0] == "cart" -> return cart(exchange, method, path)
            method == "GET" && path.size == 2 && path[0] == "checkout" -> return checkoutPage(exchange, carts[path[1].toLongOrNull()])
            method == "GET" && path.size == 2 && path[0] == "pages" -> data("pages")?.asJsonArray?.map { it.asJsonObject }
                ?.firstOrNull { it["id"].asString == path[1] }?.deepCopy()?.apply { pages[path[1]]?.let { addProperty("content", it) } }
            method == "PUT" && path.size == 2 && path[0] == "pages" -> {
                val text = body(exchange)["text"]?.asString
                if (text == null) return send(exchange, 422, "text is required")
                pages[path[1]] = text
                JsonObject().apply { addProperty("id", path[1]); addProperty("text", text) }
            }
            else -> null
        }
        if (result == null) send(exchange, 404, "not found") else send(exchange, 200, "", result)
    }

    /** A target's comments, each with its likes counted. */
    private fun commentsOf(target: String) = comments.filter { it["target"].asString == target }.map { comment ->
        comment.deepCopy().apply { addProperty("likesCount", comment["likes"].asInt + likes[comment["id"].asLong].orEmpty().size) }
    }

    /** A product's stored comments, and its rating summary from them: the average, the count, and how many gave 5 to 1 stars. */
    private fun fillComments(product: JsonObject, list: List<JsonObject>) {
        if (list.isEmpty()) return
        product.add("comments", com.google.gson.JsonArray().apply { list.forEach(::add) })
        val ratings = list.mapNotNull { it["rating"]?.asInt }
        product.add("reviewSummary", JsonObject().apply {
            addProperty("average", ratings.average())
            addProperty("count", ratings.size)
            add("stars", com.google.gson.JsonArray().apply { (5 downTo 1).forEach { star -> add(ratings.count { it == star }) } })
        })
    }

    /** A page of a target's comments in the "sort" order (latest, oldest, most_helpful); a new one from the bearer, or from a guest when the settings allow. */
    private fun comments(exchange: HttpExchange, method: String, target: String) {
        if (method == "GET") return page(exchange, commentsOf(target).let { list ->
            when (query(exchange)["sort"]) {
                "oldest" -> list.sortedWith(compareBy({ it["date"].asString }, { it["id"].asLong }))
                "most_helpful" -> list.sortedByDescending { it["likesCount"].asInt }
                else -> list.sortedWith(compareBy<JsonObject>({ it["date"].asString }, { it["id"].asLong }).reversed())
            }
        })
        val user = user(exchange)
        val guests = data("settings")!!.asJsonObject["store"].asJsonObject["settings"].asJsonObject["comments"]?.asJsonObject?.get("guests")?.asBoolean == true
        if (user == null && !guests) return send(exchange, 401, "unauthenticated")
        val text = body(exchange)["comment"]?.asString?.takeIf { it.isNotBlank() } ?: return send(exchange, 422, "comment is required")
        comments += JsonObject().apply {
            addProperty("id", (comments.maxOfOrNull { it["id"].asLong } ?: 0) + 1)
            addProperty("target", target)
            addProperty("name", user?.get("firstName")?.asString ?: "Guest")
            addProperty("comment", text)
            addProperty("date", java.time.LocalDate.now().toString())
            addProperty("likes", 0)
        }
        send(exchange, 200, "", JsonObject().apply { addProperty("message", "Thank you, your comment was added") })
    }

    /** A comment's like by the bearer (POST) or its removal (DELETE); its report, by the bearer or a guest. */
    private fun comment(exchange: HttpExchange, method: String, id: Long, action: String) {
        if (comments.none { it["id"].asLong == id }) return send(exchange, 404, "not found")
        val user = user(exchange)?.get("id")?.asString
        val message = when (action) {
            "like" -> (user ?: return send(exchange, 401, "unauthenticated")).let { if (method == "POST") likes.getOrPut(id, ::HashSet).add(it) else likes[id]?.remove(it); "" }
            "report" -> reports.getOrPut(id, ::HashSet).add(user ?: "guest").let { "Thank you, the comment was reported" }
            else -> return send(exchange, 404, "not found")
        }
        send(exchange, 200, "", JsonObject().apply { addProperty("message", message) })
    }

    private fun products() = data("products")!!.asJsonArray.map { p -> p.asJsonObject.also { it.add("favorite", JsonObject().apply { addProperty("status", it["id"].asLong in liked) }) } }

    /** Each customer's wishlist (product ids, by user id), and the one of the request answered, whose products' favorite.status it sets. */
    private val wishlists = HashMap<String, LinkedHashSet<Long>>()
    private var liked: Set<Long> = emptySet()

    /** The signed-in customer's wishlist as favorites: POST adds the product, DELETE removes it; a guest is refused. */
    private fun wishlist(exchange: HttpExchange, method: String, productId: Long?) {
        val ids = wishlists.getOrPut((user(exchange) ?: return send(exchange, 401, "unauthenticated"))["id"].asString, ::LinkedHashSet)
        if (productId != null) when {
            products().none { it["id"].asLong == productId } -> return send(exchange, 404, "not found")
            method == "POST" -> ids.add(productId)
            method == "DELETE" -> ids.remove(productId)
        }
        liked = ids
        val byId = products().associateBy { it["id"].asLong }
        send(exchange, 200, "", com.google.gson.JsonArray().apply { ids.mapNotNull(byId::get).forEach { add(JsonObject().apply { addProperty("status", true); add("product", it) }) } })
    }

    /** The seed's addresses, each of its customer (userId), as removals leave them. */
    private val addresses by lazy { data("addresses")?.asJsonArray?.map { it.asJsonObject }.orEmpty().toMutableList() }

    /** The branches calls that are still to fail, for tests. */
    var branchesFailures = 0

    /** How many times the addresses were asked for. */
    var addressLoads = 0

    /** The signed-in customer's addresses (a guest has none); DELETE removes one and answers with those left. */
    private fun addresses(exchange: HttpExchange, method: String, path: List<String>) {
        val mine = { user(exchange)?.let { user -> addresses.filter { it["userId"] == user["id"] } }.orEmpty() }
        when {
            method == "GET" && path.size == 1 -> page(exchange, mine()).also { addressLoads++ }
            method == "DELETE" && path.size == 2 && user(exchange) != null -> {
                addresses.removeAll(mine().filter { it["id"].asString == path[1] })
                send(exchange, 200, "", JsonObject().apply { add("addresses", com.google.gson.JsonArray().apply { mine().forEach(::add) }) })
            }
            else -> send(exchange, 401, "unauthenticated")
        }
    }

    private fun blogs() = data("blogs")!!.asJsonArray.map { it.asJsonObject }

    private fun query(exchange: HttpExchange) = exchange.requestURI.query.orEmpty().split('&').associate { it.substringBefore('=') to it.substringAfter('=') }

    /** The menu's tabs: each category with its products. */
    private fun menu() = com.google.gson.JsonArray().apply {
        data("categories")!!.asJsonArray.map { it.asJsonObject }.forEach { tab ->
            add(tab.deepCopy().apply { add("products", com.google.gson.JsonArray().apply { products().filter { tab["id"] in it["categories"].asJsonArray }.forEach(::add) }) })
        }
    }

    /** A product's consisted, related and similar products: those of products.json whose ids it lists. */
    private fun fillLinked(product: JsonObject) {
        val byId = products().associateBy { it["id"].asString }
        listOf("consistedProducts", "relatedProducts", "similarProducts").forEach { key ->
            product[key]?.asJsonArray?.let { ids -> product.add(key, com.google.gson.JsonArray().apply { ids.mapNotNull { byId[it.asString] }.forEach(::add) }) }
        }
    }

    /** Each home section's products: those of products.json whose ids its items list. */
    private fun fillSections(settings: JsonElement) {
        val byId by lazy { products().associateBy { it["id"].asString } }
        settings.asJsonObject["sections"]?.asJsonArray?.map { it.asJsonObject["settings"].asJsonObject }?.forEach { section ->
            val ids = section["items"]?.asJsonArray?.filter { it.isJsonPrimitive }.orEmpty()
            if (ids.isNotEmpty()) section.add("products", com.google.gson.JsonArray().apply { ids.mapNotNull { byId[it.asString] }.forEach(::add) })
        }
    }

    /** The one picture served for every image: a plain grey pixel. */
    private fun image(exchange: HttpExchange) {
        val png = java.util.Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGPYu3cvAARyAji4ckwGAAAAAElFTkSuQmCC")
        exchange.responseHeaders.add("Content-Type", "image/png")
        exchange.sendResponseHeaders(200, png.size.toLong())
        exchange.responseBody.write(png)
    }

    /** The wallet with the query's page of its transactions (10 a page), after a gift card's redeem when [redeem]. */
    private fun wallet(exchange: HttpExchange, redeem: Boolean, wallet: JsonObject) {
        val list = wallet["transactions"]?.asJsonArray ?: com.google.gson.JsonArray().also { wallet.add("transactions", it) }
        if (redeem) body(exchange).let { request ->
            val card = data("gift-cards")!!.asJsonArray.map { it.asJsonObject }.firstOrNull { it["number"] == request["card_number"] && it["pin"] == request["pin"] }
            if (card == null || !redeemed.add(card["number"].asString)) return send(exchange, 422, "The card number or PIN is wrong, or the card was used")
            wallet.addProperty("balance", wallet["balance"].asDouble + card["amount"].asDouble)
            list.asList().add(0, JsonObject().apply { addProperty("id", list.size() + 1); add("amount", card["amount"]); addProperty("note", "Gift card"); addProperty("date", "2026-12-17") })
        }
        val number = exchange.requestURI.query?.substringAfter("page=")?.toIntOrNull() ?: 1
        val pagination = JsonObject().apply { addProperty("currentPage", number); addProperty("totalPages", maxOf(1, (list.size() + 9) / 10)) }
        val page = com.google.gson.JsonArray().apply { list.drop((number - 1) * 10).take(10).forEach(::add) }
        send(exchange, 200, "", JsonObject().apply { add("balance", wallet["balance"]); add("transactions", JsonObject().apply { add("data", page) }); add("pagination", pagination) })
    }

    /** The page that the query's page and per_page name, with its pagination. */
    private fun page(exchange: HttpExchange, items: List<JsonObject>) {
        val query = exchange.requestURI.query.orEmpty().split('&').associate { it.substringBefore('=') to it.substringAfter('=') }
        val size = query["per_page"]?.toIntOrNull() ?: 15
        val number = query["page"]?.toIntOrNull() ?: 1
        val pagination = JsonObject().apply {
            addProperty("currentPage", number)
            addProperty("totalPages", maxOf(1, (items.size + size - 1) / size))
        }
        send(exchange, 200, "", com.google.gson.JsonArray().apply { items.drop((number - 1) * size).take(size).forEach(::add) }, pagination)
    }

    /** The items of a seed list and of their sub-lists. */
    private fun flat(list: JsonElement): List<JsonObject> =
        list.asJsonArray.map { it.asJsonObject }.flatMap { listOf(it) + (it["items"]?.let(::flat) ?: emptyList()) }

    private fun body(exchange: HttpExchange) = JsonParser.parseString(exchange.requestBody.reader().readText()).asJsonObject

    /** How many of the next cart-id calls fail. */
    var cartIdFailures = 0

    private fun cart(exchange: HttpExchange, method: String, path: List<String>) {
        if (path.getOrNull(1) == "id") return if (cartIdFailures-- > 0) send(exchange, 500, "try again") else send(exchange, 200, "", JsonObject().apply {
            add("cart", newCart(JsonObject().apply { add("branchId", exchange.requestHeaders.getFirst("scopes")?.let { JsonParser.parseString(it).asJsonObject["id"] }) }).toJson())
        })
        if (method == "POST" && path.size == 2 && path[1] == "generate") return send(exchange, 200, "", JsonObject().apply { add("cart", newCart(body(exchange)).toJson()) })
        if (method == "POST" && path.size == 2 && path[1] in setOf("load", "sync")) {
            val request = body(exchange)
            return send(exchange, 200, "", model(carts[request["cartId"]?.asLong] ?: newCart(request), exchange))
        }
        if (method == "GET" && path.size == 2 && path[1] == "find") {
            val cart = carts[exchange.requestURI.query?.substringAfter("id=")?.toLongOrNull()] ?: return send(exchange, 404, "cart not found")
            return send(exchange, 200, "", model(cart, exchange))
        }
        val cart = path.getOrNull(1)?.toLongOrNull()?.let { carts[it] }
            ?: return send(exchange, 404, "cart not found", JsonObject().apply { addProperty("cart_changed", true) })
        when {
            method == "POST" && path.size == 3 && path[2] == "items" -> {
                val item = body(exchange)
                val productId = item["id"]?.asLong ?: return send(exchange, 422, "id is required")
                if (data("products")?.asJsonArray?.none { it.asJsonObject["id"].asLong == productId } != false) {
                    return send(exchange, 404, "product not found")
                }
                val quantity = item["quantity"].asInt + (cart.items[productId]?.get("quantity")?.asInt ?: 0)
                cart.items[productId] = item.apply { addProperty("quantity", quantity) }
            }
            method == "PUT" && path.size == 4 && path[2] == "items" -> {
                val item = cart.items[path[3].toLongOrNull()] ?: return send(exchange, 404, "item not in cart")
                val change = body(exchange)
                if ((change["quantity"]?.asInt ?: 1) < 1) return send(exchange, 422, "quantity must be at least 1")
                listOf("quantity", "notes", "options").forEach { key -> change[key]?.let { item.add(key, it) } }
                change["price"]?.let { item.add("price", price(it.asDouble / rate(exchange))) }
            }
            method == "DELETE" && path.size == 4 && path[2] == "items" ->
                cart.items.remove(path[3].toLongOrNull()) ?: return send(exchange, 404, "item not in cart")
            method == "POST" && path.size == 4 && path[2] == "files" -> {
                val upload = exchange.requestBody.readBytes()
                cart.files[path[3].toLong()] = upload.size
                val name = Regex("filename=\"([^\"]*)\"").find(String(upload, Charsets.ISO_8859_1))?.groupValues?.get(1)
                return send(exchange, 200, "", model(cart, exchange).apply { addProperty("filePath", "/files/${cart.id}/${path[3]}/$name") })
            }
            method == "POST" && path.size == 3 && path[2] == "coupon" -> {
                val code = body(exchange)["code"]?.asString.orEmpty()
                if (cart.prize != null) return send(exchange, 422, "A coupon cannot be used with exchanged points")
                if (coupons().none { it["code"].asString == code }) return send(exchange, 422, "The coupon $code is not valid")
                cart.coupon = code
            }
            method == "DELETE" && path.size == 3 && path[2] == "coupon" -> cart.coupon = null
            method == "POST" && path.size == 3 && path[2] == "loyalty-prize" -> {
                val id = body(exchange)["loyalty_prize_id"]?.asLong
                val prize = data("loyalty-prizes")?.asJsonArray?.map { it.asJsonObject }?.firstOrNull { it["id"].asLong == id }
                    ?: return send(exchange, 404, "prize not found")
                if (cart.coupon != null) return send(exchange, 422, "Points cannot be exchanged with a discount coupon")
                val user = user(exchange)
                val points = user?.get("loyaltyProgramPoints")?.asLong ?: points()
                if (prize["points"].asLong > points) return send(exchange, 422, "Not enough points")
                user?.addProperty("loyaltyProgramPoints", points - prize["points"].asLong)
                cart.prize = prize
                return send(exchange, 200, "", model(cart, exchange).apply { addProperty("message", "You redeemed ${prize["name"].asString} for ${prize["points"]} points") })
            }
            method == "GET" && path.size == 3 && path[2] == "next-step" ->
                return send(exchange, 200, "", JsonObject().apply { addProperty("url", "${url}checkout/${cart.id}") })
            method == "POST" && path.size == 3 && path[2] == "special-price" -> cart.specialPrice = true
            method == "GET" && path.size == 3 && path[2] == "flags" -> Unit
            else -> return send(exchange, 404, "not found")
        }
        send(exchange, 200, "", model(cart, exchange))
    }

    private fun user(exchange: HttpExchange) =
        exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ").let { token -> users.firstOrNull { it["token"].asString == token } }

    private fun coupons() = data("coupons")?.asJsonArray?.map { it.asJsonObject }.orEmpty()

    private fun points() = data("loyalty-points")?.asJsonObject?.get("points")?.asLong ?: 0

    /** An amount of the seed: a number, or an object with an amount. */
    private fun amount(value: JsonElement?): Double? = when {
        value == null || value.isJsonNull -> null
        value.isJsonObject -> value.asJsonObject["amount"]?.asDouble
        else -> value.asDouble
    }

    private fun price(amount: Double) = JsonObject().apply { addProperty("amount", amount) }

    /** A cart item as the app reads it: its product's fields, its unit price, quantity, note and files. */
    private fun item(cart: Cart, stored: JsonObject): JsonObject {
        val id = stored["id"].asLong
        val product = data("products")!!.asJsonArray.map { it.asJsonObject }.first { it["id"].asLong == id }
        val regular = amount(product["regularPrice"]) ?: amount(product["price"]) ?: 0.0
        val sale = amount(product["salePrice"]).takeIf { product["hasSpecialPrice"]?.asBoolean == true }
        return product.deepCopy().also(::fillLinked).apply {
            if (!has("hideQuantity")) addProperty("hideQuantity", false)
            if (!has("features")) add("features", JsonParser.parseString("""{"note": true, "uploadFile": true}"""))
            add("regularPrice", price(regular))
            add("price", price(amount(stored["price"]) ?: sale ?: regular))
            listOf("quantity", "notes").forEach { key -> stored[key]?.let { add(key, it) } }
            stored["options"]?.let { chosen -> choose(this, chosen.asJsonArray.map { it.asJsonObject }) }
            cart.files[id]?.let { size -> add("uploadedFiles", JsonParser.parseString("""[{"size": $size}]""")) }
        }
    }

    /** Marks an [item]'s chosen values among its product's options (an entered one, as a file or date, holds what was entered), adds their prices to its price and lists them as selectedOptions. */
    private fun choose(item: JsonObject, chosen: List<JsonObject>) {
        val selected = com.google.gson.JsonArray()
        var extra = 0.0
        item["options"]?.asJsonArray?.map { it.asJsonObject }?.forEach { option ->
            val values = chosen.firstOrNull { it["id"].asLong == option["id"].asLong }?.get("values")?.asJsonArray ?: com.google.gson.JsonArray()
            if (option["type"]?.asString !in setOf("radio", "checkbox")) option.add("values", values)
            option["values"].asJsonArray.map { it.asJsonObject }.forEach { value ->
                val picked = values.any { it.asJsonObject["id"]?.takeUnless { id -> id.isJsonNull }?.asLong == value["id"]?.asLong }
                value.addProperty("isSelected", picked)
                if (picked) {
                    extra += amount(value["price"]) ?: 0.0
                    selected.add(JsonObject().apply { addProperty("valueName", value["name"]?.asString); add("value", value["id"]) })
                }
            }
        }
        item.add("selectedOptions", selected)
        item.add("price", price(amount(item["price"])!! + extra))
    }

    /** The cart as the app shows it: its items, their total, the coupon's discount, the total to pay, the points (the signed-in customer's) and prize. */
    private fun model(cart: Cart, exchange: HttpExchange? = null) = cart.toJson().apply {
        val items = cart.items.values.map { item(cart, it) }
        val itemsTotal = items.sumOf { it["price"].asJsonObject["amount"].asDouble * it["quantity"].asInt }
        val percent = coupons().firstOrNull { it["code"].asString == cart.coupon }?.get("percent")?.asDouble ?: 0.0
        add("items", com.google.gson.JsonArray().apply { items.forEach(::add) })
        add("cartTotal", price(itemsTotal))
        add("total", price(itemsTotal * (100 - percent) / 100))
        cart.coupon?.let { add("coupon", JsonObject().apply { addProperty("name", it) }) }
        data("loyalty-points")?.let { add("loyaltyProgram", JsonObject().apply { addProperty("points", exchange?.let(::user)?.get("loyaltyProgramPoints")?.asLong ?: points()); add("prize", cart.prize) }) }
        addProperty("specialPriceRequested", cart.specialPrice)
    }

    /** The checkout page of [cart]: its items and the total to pay. */
    private fun checkoutPage(exchange: HttpExchange, cart: Cart?) {
        val model = cart?.let(::model) ?: return send(exchange, 404, "cart not found")
        val rows = model["items"].asJsonArray.joinToString("") { "<li>${it.asJsonObject["name"].asString} x ${it.asJsonObject["quantity"]}</li>" }
        val page = "<html><body><h1>Cart ${cart.id}</h1><ul>$rows</ul><p>Total: ${model["total"].asJsonObject["amount"]}</p></body></html>".toByteArray()
        exchange.responseHeaders.add("Content-Type", "text/html; charset=utf-8")
        exchange.sendResponseHeaders(200, page.size.toLong())
        exchange.responseBody.write(page)
    }

    /** The signed-in customer's profile and contact details, by the bearer token sent. */
    private fun profile(exchange: HttpExchange, method: String, path: List<String>) {
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        val user = users.firstOrNull { it["token"].asString == token } ?: return send(exchange, 401, "unauthenticated")
        when {
            method == "GET" && path.size == 1 -> Unit
            method == "POST" && path.getOrNull(1) == "verify" -> body(exchange).let { request ->
                val type = request["type"].asString
                check(request)?.let { return send(exchange, 422, it) }
                if (type == "email") user.add("email", request["email"]) else user.add("phone", phone(request))
            }
            path.getOrNull(1) == "wallet" -> return wallet(exchange, path.size == 3, user["wallet"].asJsonObject)
            method == "POST" && path.getOrNull(1) == "contact" -> body(exchange).let { contact ->
                user.add("phone", JsonObject().apply { add("country", contact["country"]); add("number", contact["phone"]) })
                user.add("email", contact["email"])
            }
            else -> return send(exchange, 404, "not found")
        }
        send(exchange, 200, "", user)
    }

    private val orders by lazy { data("orders")!!.asJsonArray.map { it.asJsonObject } }
    private var uploads = 0

    /** The bearer's orders (under ratings, those with a rating), one order, its rating; a submit rates the order's first unrated part; reviews are edited, deleted, their images uploaded. */
    private fun orders(exchange: HttpExchange, method: String, path: List<String>) {
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        val user = users.firstOrNull { it["token"].asString == token } ?: return send(exchange, 401, "unauthenticated")
        val mine = orders.filter { it["userId"] == user["id"] }
        val order = mine.firstOrNull { it["id"].asString == path.getOrNull(1) }
        val feedbacks = mine.map { it["rating"].asJsonObject }.flatMap { r -> listOf(r["store"], r["shipping"]) + r["products"].asJsonArray }
            .map { it.asJsonObject }.filter { it.has("feedback") }
        val feedback = feedbacks.firstOrNull { it["feedback"].asJsonObject["id"].asString == path.getOrNull(1) }
        val result: JsonElement = when {
            method == "GET" && path.size == 1 -> com.google.gson.JsonArray().apply { mine.filter { path[0] == "orders" || it.has("rating") }.forEach { add(it.deepCopy().apply { remove("rating") }) } }
            method == "GET" && order != null -> if (path.size == 3) order["rating"] else order.deepCopy().apply { remove("rating") }
            method == "POST" && path == listOf("ratings", "images") -> com.google.gson.JsonArray().apply {
                Regex("filename=").findAll(exchange.requestBody.reader(Charsets.ISO_8859_1).readText()).forEach { _ -> add("/images/review-${++uploads}.png") }
            }
            method == "POST" && path.size == 1 -> body(exchange).let { request ->
                val rating = mine.firstOrNull { it["id"].asLong == request["order_id"].asLong }?.get("rating")?.asJsonObject ?: return send(exchange, 404, "not found")
                val part = (listOf(rating["store"], rating["shipping"]) + rating["products"].asJsonArray).map { it.asJsonObject }.firstOrNull { !it.has("feedback") }
                    ?: return send(exchange, 422, "rated")
                part.add("feedback", JsonObject().apply {
                    addProperty("id", feedbacks.size + 100L * request["order_id"].asLong); add("rating", request["rating"]); add("content", request["comment"])
                    add("images", com.google.gson.JsonArray()); addProperty("canUpdate", true)
                })
                part
            }
            method == "PUT" && feedback != null -> body(exchange).let { request ->
                feedback["feedback"].asJsonObject.apply { add("rating", request["rating"]); add("content", request["content"]); add("images", request["images"]) }
            }
            method == "DELETE" && feedback != null -> feedback.remove("feedback")
            else -> return send(exchange, 404, "not found")
        }
        send(exchange, 200, "", result)
    }

    private fun owns(user: JsonObject, type: String, input: String?) =
        if (type == "email") user["email"]?.asString == input else user["phone"]?.asJsonObject?.get("number")?.asString == input

    private fun phone(request: JsonObject) = JsonObject().apply { add("code", request["country_code"]); add("number", request["mobile"]) }

    /** Takes the request's code for its contact once, while it is valid; else the refusal's message. */
    private fun check(request: JsonObject): String? {
        val contact = request["type"].asString + ":" + request[request["type"].asString]?.asString
        val (code, expiry) = codes[contact] ?: return "Ask for a new code"
        if (request["code"]?.asString != code || System.currentTimeMillis() > expiry) return "The code is wrong or has expired"
        codes.remove(contact)
        return null
    }

    private fun session(user: JsonObject) = JsonObject().apply {
        add("token", user["token"])
        addProperty("refreshToken", "r-" + user["token"].asString)
        add("user", user)
    }

    /**
     * Sign-in by mobile or e-mail: a one-time code for the contact (the seed user's own, else a new
     * one, or -Dstore.code), logged as if sent; its check (a known contact gets its session, an unknown one may sign
     * up); the sign-up of a checked contact.
     */
    private fun auth(exchange: HttpExchange, step: String) {
        val request = body(exchange)
        val type = request["type"].asString
        val input = request[type]?.asString ?: return send(exchange, 422, "The $type is required")
        val user = users.firstOrNull { owns(it, type, input) }
        when (step) {
            "verify" -> {
                check(request)?.let { return send(exchange, 422, it) }
                if (user != null) return send(exchange, 200, "", session(user))
                verified += "$type:$input"
                send(exchange, 200, "", JsonObject().apply { addProperty("registered", false) })
            }
            "signup" -> {
                if (!verified.remove("$type:$input")) return send(exchange, 422, "Verify the $type first")
                val new = JsonObject().apply {
                    addProperty("id", users.size + 1L)
                    addProperty("token", "t-" + (users.size + 1))
                    addProperty("firstName", request["first_name"].asString)
                    addProperty("lastName", request["last_name"].asString)
                    addProperty("name", request["first_name"].asString + " " + request["last_name"].asString)
                    add("email", request["email"])
                    add("phone", phone(request))
                    add("wallet", JsonObject().apply { addProperty("balance", 0) })
                }
                users += new
                send(exchange, 200, "", session(new))
            }
            else -> {
                val code = user?.get("code")?.asString ?: System.getProperty("store.code") ?: (1000..9999).random().toString()
                codes["$type:$input"] = code to System.currentTimeMillis() + 300_000
                println("[backend] one-time code $code sent to $type $input")
                send(exchange, 200, "", JsonObject().apply { addProperty(type, input) })
            }
        }
    }

    /** The quick orders placed, without an account, and the gifts sent: each with its product id. */
    val quickOrders = ArrayList<JsonObject>()
    val gifts = ArrayList<JsonObject>()

    /** Keeps a quick order or gift of the product in [kept]; one without a mobile number is refused. */
    private fun quickOrder(exchange: HttpExchange, productId: String, kept: ArrayList<JsonObject>) {
        val order = body(exchange)
        if (order["mobile"]?.takeUnless { it.isJsonNull }?.asString.isNullOrBlank()) return send(exchange, 422, "mobile is required")
        order.addProperty("id", kept.size + 1)
        order.addProperty("productId", productId.toLong())
        kept.add(order)
        println("[backend] ${if (kept === gifts) "gift" else "quick order"} ${order["id"]} of product $productId for ${order["mobile"].asString}")
        send(exchange, 200, "", order)
    }

    /** The requests to be told when a product, or its variant, is back: each with its product id. */
    val notifyRequests = ArrayList<JsonObject>()

    /** Keeps a request to be told when the product (its variantId, where given) is back; one without an e-mail or mobile is refused. */
    private fun notifyRequest(exchange: HttpExchange, productId: String) {
        val request = body(exchange)
        val contact = listOf("email", "mobile").mapNotNull { request[it]?.takeUnless { v -> v.isJsonNull }?.asString }.firstOrNull { it.isNotBlank() }
            ?: return send(exchange, 422, "an e-mail or mobile is required")
        request.addProperty("id", notifyRequests.size + 1)
        request.addProperty("productId", productId.toLong())
        notifyRequests.add(request)
        println("[backend] availability request ${request["id"]} of product $productId${request["variantId"]?.takeUnless { it.isJsonNull }?.let { " variant ${it.asString}" } ?: ""} for $contact")
        send(exchange, 200, "We will let you know when it is back", request)
    }

    /** The rate of the currency the request's `currency` header names, in the seed's settings: 1 for the store's own, or none named. */
    private fun rate(exchange: HttpExchange) = data("settings")?.asJsonObject?.get("currencies")?.asJsonArray?.map { it.asJsonObject }
        ?.firstOrNull { it["code"].asString == exchange.requestHeaders.getFirst("currency") }?.get("rate")?.asDouble ?: 1.0

    /** Multiplies the amounts in [value] (the numbers of AMOUNTS' keys, at any depth) by [rate], to the cent. */
    private fun convert(value: JsonElement?, rate: Double) {
        if (value is com.google.gson.JsonArray) value.forEach { convert(it, rate) }
        if (value is JsonObject) value.entrySet().forEach { entry ->
            if (entry.key in AMOUNTS && (entry.value as? com.google.gson.JsonPrimitive)?.isNumber == true) entry.setValue(com.google.gson.JsonPrimitive(Math.round(entry.value.asDouble * rate * 100) / 100.0))
            else convert(entry.value, rate)
        }
    }

    /** Answers [data], its amounts in the request's currency, with [pagination]. */
    private fun send(exchange: HttpExchange, status: Int, message: String, data: JsonElement? = null, pagination: JsonElement? = null) {
        val body = JsonObject().apply {
            addProperty("status", status == 200)
            addProperty("message", message)
            add("data", rate(exchange).let { rate -> if (rate == 1.0) data else data?.deepCopy()?.also { convert(it, rate) } })
            pagination?.let { add("pagination", it) }
        }.toString().replace("\"/images/", "\"${url}images/").toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, body.size.toLong())
        exchange.responseBody.write(body)
    }

    /**
     * The products whose names hold q (any case) and match the chosen category and brand ids (comma
     * separated), in the sort's order, per_page from the cursor on; with the category and brand filters
     * of the named products, and the next page's cursor.
     */
    private fun search(exchange: HttpExchange): JsonObject {
        val query = exchange.requestURI.query.orEmpty().split('&').associate {
            it.substringBefore('=') to java.net.URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }
        val named = products().filter { it["name"].asString.contains(query["q"].orEmpty(), true) }
        val categories = flat(data("categories")!!).associate { it["id"].asString to it["name"].asString }
        val brands = data("brands")!!.asJsonArray.associate { it.asJsonObject["name"].asString to it.asJsonObject["id"].asString }
        val groups = listOf(
            Triple("category", "Category") { p: JsonObject -> p["categories"].asJsonArray.map { it.asString } },
            Triple("brand", "Brand") { p: JsonObject -> listOfNotNull(brands[p["brand"]?.asJsonObject?.get("name")?.asString]) },
        )
        val price = { p: JsonObject -> (p["salePrice"] ?: p["regularPrice"]).asJsonObject["amount"].asDouble }
        val found = named.filter { p -> groups.all { (key, _, ids) -> query[key]?.split(',')?.any { it in ids(p) } ?: true } }.let { list ->
            when (query["sort"]) {
                "bestSell" -> list.sortedByDescending { it["sales"].asInt }
                "topRated" -> list.sortedByDescending { it["rating"]?.asJsonObject?.get("rate")?.asDouble ?: 0.0 }
                "priceFromTopToLow" -> list.sortedByDescending(price)
                "priceFromLowToTop" -> list.sortedBy(price)
                else -> list
            }
        }
        val size = query["per_page"]?.toIntOrNull() ?: 15
        val from = query["cursor"]?.toIntOrNull() ?: 0
        return JsonObject().apply {
            add("products", com.google.gson.JsonArray().apply { found.drop(from).take(size).forEach(::add) })
            add("filters", com.google.gson.JsonArray().apply {
                groups.forEach { (key, label, ids) ->
                    val values = named.flatMap(ids).distinct()
                    if (values.isNotEmpty()) add(JsonObject().apply {
                        addProperty("key", key)
                        addProperty("label", label)
                        add("values", com.google.gson.JsonArray().apply {
                            values.forEach { id -> add(JsonObject().apply { addProperty("id", id); addProperty("label", (if (key == "brand") brands.entries.first { it.value == id }.key else categories[id]) ?: id) }) }
                        })
                    })
                }
            })
            addProperty("nextCursor", (from + size).takeIf { it < found.size }?.toString())
        }
    }

    private companion object {
        val FILES = setOf("schema", "settings", "categories", "loyalty-points", "payment-methods", "app-ads", "about", "custom-categories")
        val LINKED = mapOf("product" to "products", "category" to "categories")
        val AMOUNTS = setOf("amount", "price", "total", "balance")
    }
}

fun main(args: Array<String>) {
    val backend = StoreBackend().start((args.firstOrNull() ?: System.getProperty("store.port", "8080")).toInt())
    println("Store backend stand-in at ${backend.url}")
}
