/*
 * Routes registered in the init block pair an HTTP method and a path pattern with a handler.
 * handle() turns each exchange into a Req, runs the first route that matches, and writes the
 * handler's value as the answer: JSON through Gson, PNG bytes or an HTML page; an HttpError
 * becomes its own status code. Carts are picked from the request headers by cart(), and most cart
 * routes end in changed(), which drops stale gifts, bumps the version and answers with wireCart.
 * placeOrder turns a cart into an Order and empties the cart. An order's shown status is not
 * stored but worked out from its age and advanceOrder calls.
 */
package backend

// The backend replacement: a small HTTP server that serves every path of app/api (and the cart and
// socket channels of remote.CartRemoteDataSource / socket.SocketApi) under /api/ from its own memory.
// The catalog, cities, promo codes and settings come from seed.json beside this file; carts, totals,
// bonuses, delivery price, SMS codes, users, addresses and orders (with their statuses) are kept and
// computed here. It binds 127.0.0.1 on a free (or given) port. Tests start it in-process;
// a run starts main() and points the app's `baseUrl` setting at the printed address.

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.roundToInt

/**
 * The seed is read and parsed once, here, and every catalog, city and settings lookup reads that
 * tree, so edits to seed.json need a new instance; port 0 lets the system pick a free port, which
 * the port property reports.
 */
class BackendServer(port: Int = 0, seedFile: File = defaultSeed()) {

    /**
     * handle() answers with code as the HTTP status and a JSON body of the message with extra
     * merged in after it, so an extra key named message would replace it.
     */
    class HttpError(val code: Int, message: String, val extra: Map<String, Any?> = emptyMap()) : RuntimeException(message)

    /**
     * Header names arrive lowercased from handle(), and only the first value of each header is
     * kept; form is filled only for url-encoded bodies.
     */
    class Req(val method: String, val path: String, val query: Map<String, String>, val form: Map<String, String>, val body: String, val headers: Map<String, String>) {
        /**
         * The body is parsed again on every read, and runCatching turns a parse failure into null.
         */
        val json: JsonElement? get() = runCatching { JsonParser.parseString(body) }.getOrNull()
        /**
         * A query parameter wins over a form field of the same name.
         */
        fun q(name: String) = query[name] ?: form[name]
    }

    /**
     * price is the unit price with the modifiers' prices added in setLine; giftCount equals
     * quantity on a gift line and is 0 on a bought one, so subtotal charges nothing for gift
     * lines.
     */
    class Line(val productId: Int, var name: String, var price: Double, var quantity: Double, var giftCount: Double,
               val modifiers: List<Map<String, Any?>>, var comments: List<Int>)

    /**
     * key is the map key cart() chose (a Cart-Token, user-<id>, the uuid or guest); its hash is
     * sent as the cart's id.
     */
    class Cart(val key: String) {
        val lines = mutableListOf<Line>()
        var cityId: Int? = null
        var departmentId: Int? = null
        var deliveryType = "delivery"
        /** Promo events entered by code, the last chosen last. */
        val promos = mutableListOf<Int>()
        /** Automatic promo events the user took off. */
        val excluded = mutableSetOf<Int>()
        /** Extras of the delivery groups: slot id to count. */
        val extras = mutableMapOf<Int, Int>()
        /** Stop-list ingredient replacements the user approved. */
        val approved = mutableSetOf<Int>()
        /**
         * Set by every request with a valid token that reaches the cart, and by cart/bonuses;
         * wireCart reads its balance for additionalBonusesAmount.
         */
        var owner: User? = null
        /**
         * The bonuses the user asked to spend, already limited to the balance by cart/bonuses;
         * totals limits them again to the bonus room.
         */
        var bonuses = 0
        /**
         * Raised by changed() and by placeOrder; wireCart sends it as updatedAt, for example v3.
         */
        var version = 0L
        /**
         * Kept as the JSON the app sent; placeOrder copies it into the order only when it is an
         * object.
         */
        var address: JsonElement? = null
        var comment: String? = null
        /** The delivery moment chosen for a scheduled order, epoch milliseconds; null is as soon as possible. */
        var time: Long? = null
    }

    /**
     * id comes from nextId when the phone first confirms a code; bonus is the balance, and cards
     * hold maps with id, name and type, plus blocked once a card is blocked.
     */
    class User(var id: Int, var phone: String, var name: String? = null, var email: String? = null, var sex: Int? = null, var bonus: Int = 0,
               val cards: MutableList<Map<String, Any?>> = mutableListOf())

    /**
     * amount is the total charged (after the discount, with extras and delivery); status only ever
     * holds new or cancelled, the status shown being computed by status(); delivering is in epoch
     * seconds, created and finished in milliseconds.
     */
    class Order(val id: Int, val onlineId: String, val userId: Int, val cityId: Int?, val departmentId: Int?, val deliveryType: String,
                val amount: Double, val discount: Double, val items: List<Map<String, Any?>>, val created: Long, var status: String,
                var advanced: Int = 0, var rating: JsonElement? = null, val paymentKind: String? = null, val address: JsonObject? = null,
                val deliveryPrice: Double = 0.0, val bonus: Int = 0, var finished: Long? = null, var delivering: Long? = null, val bonusSpent: Int = 0)

    private val gson = Gson()
    /**
     * Must be a JSON object at its top level, or construction fails.
     */
    private val seed: JsonObject = JsonParser.parseString(seedFile.readText()).asJsonObject
    /**
     * Creating the server binds the socket at once, before start(); a backlog of 0 leaves the
     * queue length to the system.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    /**
     * Phone to the latest code issued; a new request replaces it and a successful confirm removes
     * it.
     */
    private val codes = ConcurrentHashMap<String, String>()
    /**
     * Token to user; each login adds a token and earlier ones stay valid until the profile is
     * deleted.
     */
    private val tokens = ConcurrentHashMap<String, User>()
    /**
     * Phone to user, which is how a repeat login finds the same account.
     */
    private val users = ConcurrentHashMap<String, User>()
    /**
     * Carts by the key cart() derives; a cart is never removed from here.
     */
    private val carts = ConcurrentHashMap<String, Cart>()
    private val orders = mutableListOf<Order>()
    /**
     * User id to saved addresses; accessed under synchronized(addresses).
     */
    private val addresses = mutableMapOf<Int, MutableList<JsonObject>>()
    /**
     * User id to texts waiting for the socket/messages poll, which takes and removes them.
     */
    private val messages = mutableMapOf<Int, MutableList<String>>()
    /** The search's suggestions as sent, and the sizes of their uploaded photos (a photo's id is its place + 1). */
    val feedback = mutableListOf<JsonObject>()
    /**
     * The stored value is the length of each photo's body; accessed under the lock of feedback.
     */
    private val feedbackPhotos = mutableListOf<Int>()
    /**
     * Every search query in order, duplicates included; accessed under its own lock.
     */
    private val searches = mutableListOf<String>()
    /**
     * One counter numbers users, orders, saved addresses and bound cards, so the first id handed
     * out is 1001.
     */
    private var nextId = 1000
    /**
     * handle() tries these in registration order and takes the first match, which is why fixed
     * paths such as orders/active are registered before orders/{id}.
     */
    private val routes = mutableListOf<Triple<String, Regex, (Req, List<String>) -> Any?>>()

    /** Seconds an order stays in one status before it moves on by itself. */
    var statusStepSeconds = 60L

    /** Told of every SMS code issued (phone, code); a run prints them. */
    var onCode: ((String, String) -> Unit)? = null

    /** When set, every call answers this HTTP code (to test the app's error path). */
    @Volatile var failWith: Int? = null

    /**
     * The bound port, which is the one the system picked when 0 was passed.
     */
    val port: Int get() = server.address.port
    /**
     * The trailing slash is kept because banner, image and payment addresses are built by
     * appending a path to it.
     */
    val baseUrl: String get() = "http://127.0.0.1:$port/api/"

    /** The last SMS code issued for [phone]. */
    fun lastCode(phone: String): String? = codes[phone]

    /** Moves an order to its next status, as the kitchen and the courier would. */
    @Synchronized fun advanceOrder(id: Int) { orders.first { it.id == id }.advanced++ }

    /**
     * Returns the server itself so a test can construct and start in one expression.
     */
    fun start(): BackendServer = apply { server.start() }
    /**
     * A delay of 0 closes the listener without waiting for exchanges still open.
     */
    fun stop() = server.stop(0)

    /**
     * Each {name} becomes a capture of one path segment, and handle() passes the captures in
     * order; for example orders/{id}/cancel becomes /api/orders/([^/]+)/cancel, and
     * /api/orders/1001/cancel gives ["1001"].
     */
    private fun route(method: String, pattern: String, handler: (Req, List<String>) -> Any?) {
        routes += Triple(method, Regex("/api/" + pattern.replace(Regex("\\{\\w+}"), "([^/]+)")), handler)
    }

    /**
     * Rebuilt from the seed tree on each read, so callers that loop over it pay for the mapping
     * every time.
     */
    private val products get() = seed["products"].asJsonArray.map { it.asJsonObject }
    /**
     * An id missing from the seed aborts the whole request with 404, wherever it is looked up.
     */
    private fun product(id: Int) = products.firstOrNull { it["id"].asInt == id } ?: throw HttpError(404, "Товар не найден")
    private val cities get() = seed["cities"].asJsonArray.map { it.asJsonObject }
    /**
     * A missing key and a JSON null both give null.
     */
    private fun JsonObject.str(k: String) = get(k)?.takeUnless { it.isJsonNull }?.asString
    /**
     * A missing key and a JSON null both give null; a value that is not a number makes asDouble
     * throw, which handle() answers with 500.
     */
    private fun JsonObject.num(k: String) = get(k)?.takeUnless { it.isJsonNull }?.asDouble
    /**
     * A missing or null flag counts as false.
     */
    private fun JsonObject.flag(k: String) = get(k)?.takeUnless { it.isJsonNull }?.asBoolean ?: false

    /**
     * The raw Authorization value is the token itself; a missing header looks up the empty string,
     * finds nobody and gives 403.
     */
    private fun user(r: Req): User = tokens[r.headers["authorization"] ?: ""] ?: throw HttpError(403, "Требуется вход")
    private fun userOrNull(r: Req) = tokens[r.headers["authorization"] ?: ""]
    /**
     * The key is the Cart-Token header, else user-<id> for a logged-in caller, else a non-empty
     * uuid header, else guest; so every request without any of these shares one guest cart.
     */
    private fun cart(r: Req): Cart {
        val key = r.headers["cart-token"] ?: userOrNull(r)?.let { "user-${it.id}" } ?: r.headers["uuid"]?.takeIf { it.isNotEmpty() } ?: "guest"
        return carts.getOrPut(key) { Cart(key) }.apply { userOrNull(r)?.let { owner = it } }
    }

    // ---- catalog ----

    private fun wireProduct(p: JsonObject): Map<String, Any?> {
        // A product without modifierGroups gets empty group and modifier lists.
        val groups = p["modifierGroups"]?.asJsonArray?.map { it.asJsonObject }.orEmpty()
        // One image serves as photo, image and thumbnail; availability is 3 for a stop-listed
        // product and 1 otherwise; sortOrder follows the id; a group is radio exactly when it is
        // not multiple, and the modifiers of all groups are flattened into one list, each keeping
        // its groupId.
        return mapOf(
            "id" to p["id"].asInt, "categoryId" to p["categoryId"].asInt, "categoryIds" to listOf(p["categoryId"].asInt),
            "name" to p.str("name"), "weight" to p.str("weight"), "photos" to listOfNotNull(p.str("image")), "image" to p.str("image"), "thumbnail" to p.str("image"),
            "price" to p.num("price"), "oldPrice" to p.num("oldPrice"), "stock" to p.num("stock"), "quantityStep" to 1.0,
            "isHidden" to false, "isPromo" to (p.num("oldPrice") != null), "isWeighted" to false, "sortOrder" to p["id"].asInt,
            "tagIds" to p["tagIds"], "availability" to if (p.flag("stopList")) 3 else 1,
            "modifierGroups" to groups.map { g ->
                mapOf("id" to g["id"].asInt, "name" to g.str("name"), "sortOrder" to g["id"].asInt, "isMultiple" to g.flag("isMultiple"),
                    "isLimited" to false, "isRadio" to !g.flag("isMultiple"), "visualTypeId" to 2, "isRequired" to g.flag("isRequired"),
                    "minChoices" to g.num("minChoices")?.toInt(), "maxChoices" to g.num("maxChoices")?.toInt())
            },
            "modifiers" to groups.flatMap { g ->
                g["modifiers"].asJsonArray.map { it.asJsonObject }.map { m ->
                    mapOf("id" to m["id"].asInt, "name" to m.str("name"), "price" to m.num("price"), "groupId" to g["id"].asInt,
                        "quantityStep" to 1.0, "isFixedWeight" to false)
                }
            }
        )
    }

    /** A banner with its image and its page as addresses of this server, its type and its targets (category, product). */
    private fun wireBanner(b: JsonObject) = mapOf("id" to b["id"].asInt, "title" to b.str("title"),
        "image" to b.str("image")?.let { "${baseUrl}images/$it" }, "url" to b.str("url")?.let { "$baseUrl$it" },
        "type" to b.str("type"), "targetId" to b.num("targetId")?.toInt(), "targetSubId" to b.num("targetSubId")?.toInt())

    /** An HTML page (a page banner's promo page, which the app opens in the browser) rather than JSON. */
    class Html(val text: String)

    /** The picture a seed names: one solid colour (from the name), as a PNG. */
    private fun placeholderImage(name: String): ByteArray {
        // Always 360 by 640 pixels, whatever the name.
        val image = java.awt.image.BufferedImage(360, 640, java.awt.image.BufferedImage.TYPE_INT_RGB)
        // Each channel keeps seven bits of the name's hash with 0x40 set, so it lies between 64
        // and 127: the same name always gives the same mid-dark colour.
        val rgb = 0x404040 or (name.hashCode() and 0x7F7F7F)
        // Filled pixel by pixel, as the image is one colour throughout.
        for (x in 0 until image.width) for (y in 0 until image.height) image.setRGB(x, y, rgb)
        // Encoded as PNG in memory; handle() sends a ByteArray answer as image/png.
        return java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(image, "png", it) }.toByteArray()
    }

    /**
     * The category list is always the seed's full list, whichever items are passed; tags are the
     * seed's JSON as it stands.
     */
    private fun catalogPage(items: List<JsonObject>) = mapOf(
        "productInfos" to seed["categories"].asJsonArray.map { it.asJsonObject }.map { c ->
            mapOf("id" to c["id"].asInt, "name" to c.str("title"), "title" to c.str("title"), "position" to c["sortOrder"].asInt,
                "sortOrder" to c["sortOrder"].asInt, "isVisible" to true, "isAdult" to c.flag("isAdult"))
        },
        "items" to items.map(::wireProduct),
        "tags" to seed["tags"]
    )

    // ---- cart ----

    private fun modifierPrice(p: JsonObject, id: Int): Double =
        p["modifierGroups"]?.asJsonArray?.flatMap { it.asJsonObject["modifiers"].asJsonArray }?.map { it.asJsonObject }
            ?.firstOrNull { it["id"].asInt == id }?.num("price") ?: throw HttpError(400, "Неизвестный модификатор $id")

    /** A modifier's name as the cart line shows it. */
    private fun modifierName(p: JsonObject, id: Int): String? =
        p["modifierGroups"]?.asJsonArray?.flatMap { it.asJsonObject["modifiers"].asJsonArray }?.map { it.asJsonObject }
            ?.firstOrNull { it["id"].asInt == id }?.str("name")

    /**
     * Lines whose product is flagged stopList in the seed now; a cart line is not checked against
     * stock.
     */
    private fun stopped(c: Cart) = c.lines.filter { product(it.productId).flag("stopList") }

    /**
     * Gift units are free: a line of price 300 with quantity 3 and giftCount 0 adds 900, a gift
     * line of quantity 1 and giftCount 1 adds 0.
     */
    private fun subtotal(c: Cart) = c.lines.sumOf { it.price * (it.quantity - it.giftCount) }

    /**
     * A missing or unknown cityId falls back to the first city of the seed.
     */
    private fun city(c: Cart) = cities.firstOrNull { it["id"].asInt == c.cityId } ?: cities.first()

    private val promoEvents get() = seed["promoEvents"].asJsonArray.map { it.asJsonObject }
    private fun promoEvent(id: Int) = promoEvents.firstOrNull { it["id"].asInt == id }
    /**
     * When true, spent bonuses turn every promo event INACTIVE (promoStates) and selecting an
     * event resets the bonuses (cart/items/{id}/select).
     */
    private val xorBonuses get() = seed["settings"].asJsonObject.flag("xorPromoEventsBonuses")

    /**
     * The cart's promo events (automatic ones and those entered by code) with their status: ERROR below the event's
     * minimum sum; INACTIVE when the user took it off, when bonuses are spent and the settings keep bonuses and promo
     * events apart, or when a later non-stackable event replaced it; else ACTIVE.
     */
    private fun promoStates(c: Cart, withBonuses: Boolean = true): List<Pair<JsonObject, String>> {
        // Gift lines are free, so they do not count towards an event's minimum.
        val sub = subtotal(c)
        fun reached(e: JsonObject) = sub >= (e.num("minTotal") ?: 0.0)
        // Automatic events always, entered ones only while in promos; the list keeps the seed's
        // order.
        val listed = promoEvents.filter { it.flag("isAuto") || it["id"].asInt in c.promos }
        // Candidates run automatic ids first, in seed order, then entered ids in the order
        // entered, and the last that is reached, not excluded and not stackable wins; so with an
        // automatic A and an entered B, both non-stackable and reached, B is ACTIVE and A
        // INACTIVE.
        val chosen = (listed.filter { it.flag("isAuto") }.map { it["id"].asInt } + c.promos)
            .lastOrNull { id -> id !in c.excluded && promoEvent(id)!!.let { !it.flag("isStackable") && reached(it) } }
        // withBonuses = false lets wireCart show what the promo events would give without the
        // bonuses.
        val off = withBonuses && xorBonuses && c.bonuses > 0
        return listed.map { e ->
            val id = e["id"].asInt
            // The checks run in this order, so an event below its minimum shows ERROR even if it
            // was taken off.
            e to when {
                !reached(e) -> "ERROR"
                id in c.excluded || off || (!e.flag("isStackable") && id != chosen) -> "INACTIVE"
                else -> "ACTIVE"
            }
        }
    }

    /**
     * Only ORDER_DISCOUNT rewards count; gift events add nothing to the discount.
     */
    private fun promoDiscount(c: Cart, withBonuses: Boolean = true): Double {
        val sub = subtotal(c)
        // Each reward gives its fixed amount, else its percent of the subtotal, capped by
        // maxDiscountAmount, and the sum never exceeds the subtotal: with a subtotal of 1000, 10
        // percent and a cap of 50, the discount is 50.
        return minOf(sub, promoStates(c, withBonuses).filter { it.second == "ACTIVE" }.map { it.first["reward"].asJsonObject }
            .filter { it.str("type") == "ORDER_DISCOUNT" }
            .sumOf { minOf(it.num("amount") ?: (sub * (it.num("percent") ?: 0.0) / 100), it.num("maxDiscountAmount") ?: sub) })
    }

    /**
     * The groups of paid extras, each with its slots and a limit on their count.
     */
    private fun deliveryGroups() = seed["deliveryGroups"].asJsonArray.map { it.asJsonObject }
    private fun slots(g: JsonObject) = g["slots"].asJsonArray.map { it.asJsonObject }

    /**
     * Built only by totals(); the derived values keep discount, goods and total consistent with
     * each other.
     */
    class Totals(val sub: Double, val promo: Double, val bonus: Double, val bonusRoom: Double, val extras: Double, val delivery: Double) {
        val discount get() = promo + bonus
        /** The goods after the discount, with the extras: the app's totalAmount, which free delivery is reckoned on. */
        val goods get() = sub - discount + extras
        /**
         * With goods 630 and delivery 150, total is 780: the amount an order is charged and its
         * earned bonuses are reckoned on.
         */
        val total get() = goods + delivery
    }

    /** Promo discount, then bonuses (at most their share of the rest), then the extras, then delivery unless free. */
    private fun totals(c: Cart): Totals {
        // Gift units are not part of it.
        val sub = subtotal(c)
        // Bonuses are applied after the promo discount, so promoDiscount must run first.
        val promo = promoDiscount(c)
        // The bonus room is a share of what remains after the promo, rounded to whole units:
        // subtotal 1000, promo 100 and maxBonusShare 0.3 give 270.
        val room = ((sub - promo) * seed["maxBonusShare"].asDouble).roundToInt().toDouble()
        // A slot's count times its price, over the slots of every group; a slot without a price
        // fails the request.
        val extras = deliveryGroups().flatMap(::slots).sumOf { (c.extras[it["id"].asInt] ?: 0) * it.num("price")!! }
        // Bonuses asked for beyond the room are not applied; asking 500 with a room of 270 applies
        // 270.
        val bonus = minOf(c.bonuses.toDouble(), room)
        // Only delivery carts with items pay for delivery, and only while the goods after
        // discounts plus extras are below freeDeliveryFrom; a city without that value never
        // charges delivery.
        val delivery = if (c.deliveryType == "delivery" && c.lines.isNotEmpty() && sub - promo - bonus + extras < (city(c).num("freeDeliveryFrom") ?: 0.0))
            // For example goods of 630 against freeDeliveryFrom 1000 add the city's deliveryPrice,
            // say 150.
            city(c).num("deliveryPrice") ?: 0.0 else 0.0
        return Totals(sub, promo, bonus, room, extras, delivery)
    }

    /** The bonuses an order of [total] earns (a placed order is given them). */
    private fun earned(total: Double) = (total * seed["bonusPercent"].asDouble / 100).toInt()

    /** A gift product of a promo event, with how many of it the cart holds as a gift. */
    private fun wirePromoItem(c: Cart, id: Int, max: Int?) = product(id).let { p ->
        mapOf("id" to id, "name" to p.str("name"), "price" to p.num("price"), "image" to p.str("image"),
            "count" to c.lines.filter { it.productId == id }.sumOf { it.giftCount }.toInt(), "isAvailable" to !p.flag("stopList"),
            "maxQuantity" to max, "giftId" to id)
    }

    /**
     * Any event, whatever its status, is sent in the same shape; rewards always list no products
     * and startDate is always null.
     */
    private fun wirePromo(c: Cart, e: JsonObject, status: String): Map<String, Any?> {
        // An event without a reward fails the request.
        val r = e["reward"].asJsonObject
        // Only events with a gift get a condition; each of its items carries the gift's quantity
        // as its maximum.
        val gift = e["gift"]?.asJsonObject
        return mapOf("id" to e["id"].asInt, "name" to e.str("name"), "description" to e.str("description"), "startDate" to null,
            "imageUrl" to e.str("image"), "status" to status, "isStarted" to true, "promocode" to e.str("promocode"),
            "isStackable" to e.flag("isStackable"), "isAuto" to e.flag("isAuto"), "isExcluded" to (e["id"].asInt in c.excluded),
            "reward" to mapOf("type" to r.str("type"), "title" to r.str("title"), "description" to e.str("description"),
                "maxDiscountAmount" to r.num("maxDiscountAmount"), "products" to emptyList<Any>()),
            "condition" to gift?.let { g -> mapOf("quantity" to g["quantity"].asInt, "items" to g["productIds"].asJsonArray.map { wirePromoItem(c, it.asInt, g["quantity"].asInt) }) })
    }

    /** The gift choices of the promo events that apply now. */
    private fun activeGifts(c: Cart) = promoStates(c).filter { it.second == "ACTIVE" }.mapNotNull { it.first["gift"]?.asJsonObject }

    /** The stop-list ingredient replacements that touch the cart's items. */
    private fun stopMessages(c: Cart) = seed["ingredientStopList"].asJsonArray.map { it.asJsonObject }.filter { m ->
        c.lines.any { l -> product(l.productId)["ingredientIds"]?.asJsonArray?.any { it.asInt == m["id"].asInt } == true }
    }.map { mapOf("ingredientId" to it["id"].asInt, "text" to it.str("text"), "isApproved" to (it["id"].asInt in c.approved)) }

    /**
     * id is the product id, so two lines of one product with different modifiers carry the same
     * id; maxQuantity is the seed stock, and modifier names are looked up from the seed on each
     * call.
     */
    private fun wireLine(l: Line) = mapOf(
        "id" to l.productId, "name" to l.name, "price" to l.price, "quantity" to l.quantity, "count" to l.quantity,
        "giftCount" to l.giftCount, "maxQuantity" to product(l.productId).num("stock"),
        "modifiers" to l.modifiers.map { it + ("name" to modifierName(product(l.productId), (it["id"] as Number).toInt())) },
        "comments" to l.comments.map { mapOf("id" to it, "title" to null) }, "ingredientIds" to product(l.productId)["ingredientIds"]
    )

    /**
     * The app's view of a cart: items, totals, promo events, extras, payment and delivery options,
     * and the stop-list messages.
     */
    private fun wireCart(c: Cart): Map<String, Any?> {
        // Computed once and shared by totalAmount, discount, bonus and delivery fields below.
        val t = totals(c)
        val delivery = c.deliveryType == "delivery"
        // In seconds: the city's deliveryMinutes for delivery, the seed's selfPickupMinutes
        // otherwise.
        val wait = waitMinutes(c) * 60
        // Now is floored to a five-minute slot, then one slot plus selfPickupMinutes/5 slots are
        // added; with 20 minutes, now at 12:03 gives 12:25 in milliseconds.
        val pickupAt = (System.currentTimeMillis() / 300_000 + 1 + seed["selfPickupMinutes"].asLong / 5) * 300_000
        // additionalBonusesAmount is how much more of the owner's balance could still go on: room
        // 270, balance 500 and 100 applied give 170, never below 0; bonusesGained is reckoned on
        // the total with delivery.
        return mapOf("id" to c.key.hashCode(), "cityId" to c.cityId, "departmentId" to c.departmentId, "items" to c.lines.map(::wireLine),
            "deliveryType" to c.deliveryType, "totalAmount" to t.goods, "discount" to t.discount, "updatedAt" to "v${c.version}",
            "timeZone" to "Europe/Moscow", "stopList" to null,
            "promoEvents" to promoStates(c).map { (e, status) -> wirePromo(c, e, status) },
            "bonusesAmount" to t.bonusRoom.toInt(), "bonusesGained" to earned(t.total), "additionalBonusesAmount" to maxOf(0.0, minOf(t.bonusRoom, (c.owner?.bonus ?: 0).toDouble()) - t.bonus),
            "promoEventsAmount" to promoDiscount(c, withBonuses = false).roundToInt(), "paidByPromo" to t.bonus,
            "deliveryGroups" to deliveryGroups().map { g ->
                mapOf("id" to g.str("id"), "name" to g.str("name"), "price" to g.num("price"), "limitText" to "Не больше ${g["limit"].asInt}",
                    "slots" to slots(g).map { mapOf("id" to it["id"].asInt, "title" to it.str("title"), "price" to it.num("price"), "count" to (c.extras[it["id"].asInt] ?: 0)) })
            },
            "deliveryLevels" to if (delivery) listOf(mapOf("minAmount" to city(c).num("minOrder"), "price" to null),
                mapOf("minAmount" to city(c).num("freeDeliveryFrom"), "price" to 0.0)) else emptyList(),
            "minimumSum" to if (delivery) city(c).num("minOrder") else 0.0,
            "paymentTypes" to seed["paymentTypes"].asJsonArray.map { it.asJsonObject }.map {
                // Payment types flagged deliveryOnly are unavailable for pickup; extra carries the
                // seed's publicKey; placeOrder checks a payment's kind against this same list.
                mapOf("id" to it["id"].asInt, "kind" to it.str("kind"), "title" to it.str("title"), "isAvailable" to (delivery || !it.flag("deliveryOnly")),
                    "extra" to it.str("publicKey"))
            },
            "closestSelfDeliveries" to if (c.deliveryType.startsWith("self")) city(c)["restaurants"].asJsonArray.map { it.asJsonObject["id"].asInt }
                .map { mapOf("id" to it, "departmentId" to it, "date" to pickupAt) } else emptyList(),
            // Orders are placed in one call here, so a cart is never left half-way through one.
            "isBlocked" to false, "address" to c.address, "date" to c.time, "transportCost" to t.delivery,
            "deliveryTimeInSec" to wait, "minDelivery" to System.currentTimeMillis() + wait * 1000L,
            "messages" to stopMessages(c))
    }

    /**
     * Needs deliveryMinutes on the city and selfPickupMinutes in the seed, or the request fails.
     */
    private fun waitMinutes(c: Cart) = if (c.deliveryType == "delivery") city(c)["deliveryMinutes"].asInt else seed["selfPickupMinutes"].asInt

    /** Gifts whose promo event no longer applies leave the cart. */
    private fun changed(c: Cart) = wireCart(c.apply {
        // Ids of products any ACTIVE event offers as gifts, computed before the lines change.
        val gifts = activeGifts(this).flatMap { g -> g["productIds"].asJsonArray.map { it.asInt } }
        // A gift line whose product is no longer offered leaves, for example when removing dishes
        // brings the subtotal below an event's minimum and the event turns ERROR.
        lines.removeIf { it.giftCount > 0 && it.productId !in gifts }
        // Bumped before wireCart runs, so the answer already shows the new version.
        version++
    })

    /** The cart's line of the product with these modifiers, a gift's or a bought one. */
    private fun lineOf(c: Cart, productId: Int, modifiers: List<Map<String, Any?>>, gift: Boolean = false) =
        c.lines.firstOrNull { it.productId == productId && it.modifiers == modifiers && (it.giftCount > 0) == gift }

    /** Sets the line of a product (with the same modifiers) to the given quantity; 0 drops it. */
    private fun setLine(c: Cart, productId: Int, quantity: Double, modifiers: List<Map<String, Any?>>, comments: List<Int>?, gift: Boolean = false) {
        // An unknown product gives 404 before the cart changes.
        val p = product(productId)
        // The match needs equal modifiers and the same gift or bought kind, so a gift line and a
        // bought line of one product stay apart.
        val line = lineOf(c, productId, modifiers, gift)
        // Zero or less drops the matching line; when there is none, nothing changes.
        if (quantity <= 0) { c.lines.remove(line); return }
        // Base price plus each modifier's price times its amount: 400 with a modifier of 50 taken
        // twice gives 500; an unknown modifier answers 400.
        val price = p.num("price")!! + modifiers.sumOf { modifierPrice(p, (it["id"] as Number).toInt()) * (it["amount"] as Number).toDouble() }
        (line ?: Line(productId, p.str("name")!!, price, 0.0, 0.0, modifiers, emptyList()).also { c.lines += it }).apply {
            // A line found here keeps the price it was created with, only its quantity changes;
            // comments are replaced only when given, and null keeps the old ones.
            this.quantity = quantity; giftCount = if (gift) quantity else 0.0; comments?.let { this.comments = it }
        }
    }

    /**
     * The maps must come out equal to the stored ones for lineOf to find a line, so the keys and
     * the int amount are built the same way on every path.
     */
    private fun modifiersOf(e: JsonObject?): List<Map<String, Any?>> = e?.get("modifiers")?.asJsonArray?.map { it.asJsonObject }
        ?.map { mapOf("id" to it["id"].asInt, "amount" to it["amount"].asInt, "groupId" to it.num("groupId")?.toInt()) }.orEmpty()

    /** Answers the checkout by the stop-list strategy: fail refuses, remove drops the items, check only reports them. */
    private fun checkStopList(c: Cart, strategy: String?): List<Map<String, Any?>> {
        // Nothing to report or refuse when no line is stop-listed, whatever the strategy.
        val stopped = stopped(c)
        if (stopped.isEmpty()) return emptyList()
        // Wired before removal, so the answer lists the removed lines too.
        val wire = stopped.map(::wireLine)
        // The cart in the error body still holds the stop-listed lines.
        if (strategy == "fail") throw HttpError(409, "Некоторых блюд нет в наличии", mapOf("stopList" to wire, "cart" to wireCart(c)))
        // Any other strategy, or none, leaves the cart as it is and only reports.
        if (strategy == "remove") c.lines.removeAll(stopped)
        return wire
    }

    // ---- orders ----

    @Synchronized private fun status(o: Order): String {
        // Cancelled is final; any other stored status is ignored in favour of the clock.
        if (o.status == "cancelled") return o.status
        // The seed's order of statuses is the order an order goes through.
        val statuses = seed["orderStatuses"].asJsonArray.map { it.asString }
        // Whole status steps since creation plus manual advances: with 60 seconds a step, 150
        // seconds and one advanceOrder give 3; a step length of 0 or less is read as 1.
        val step = ((System.currentTimeMillis() - o.created) / 1000 / maxOf(1, statusStepSeconds)).toInt() + o.advanced
        // The step stops at the last status, so an order never runs past it.
        return statuses[minOf(statuses.size - 1, step)]
    }

    /**
     * Reading an order can change it: the first read that shows it done or cancelled records its
     * finish time.
     */
    private fun wireOrder(o: Order): Map<String, Any?> {
        // Re-read from the seed for the list of statuses passed.
        val statuses = seed["orderStatuses"].asJsonArray.map { it.asString }
        // Worked out fresh on each read, so two reads a step apart can differ.
        val now = status(o)
        // The moment the order first showed as done or cancelled is kept as its finish date.
        if (now in setOf("done", "cancelled") && o.finished == null) o.finished = System.currentTimeMillis()
        // Restaurants of all cities are searched, so the department id alone finds the address.
        val restaurant = cities.flatMap { it["restaurants"].asJsonArray.map { r -> r.asJsonObject } }.firstOrNull { it["id"].asInt == o.departmentId }
        // The rating is kept as the whole JSON the app sent, and only its order_score object is
        // read here.
        val score = o.rating?.asJsonObject?.getAsJsonObject("order_score")
        // The statuses passed are the seed's list up to and including the current one, or only
        // cancelled; isAnonymous is true only when feedback is sent as false.
        return mapOf("id" to o.id, "onlineId" to o.onlineId, "number" to "A-${o.id}", "status" to now,
            "cityId" to o.cityId, "departmentId" to o.departmentId, "deliveryType" to o.deliveryType,
            // The app reads the amount as before the discount (it shows amount - discount as charged).
            "amount" to o.amount + o.discount, "discount" to o.discount, "items" to o.items,
            "statuses" to (if (now == "cancelled") listOf(now) else statuses.take(statuses.indexOf(now) + 1)).let { passed ->
                passed.map { mapOf("code" to it, "title" to seed["orderStatusTitles"].asJsonObject.str(it), "isCurrent" to (it == now)) } },
            "courier" to (if (o.deliveryType == "delivery" && now in setOf("delivering", "done")) mapOf("name" to "Курьер ${o.id % 10}") else null),
            "paymentType" to o.paymentKind, "paymentDetails" to o.paymentKind?.let { mapOf("label" to it) }, "bonus" to o.bonus.takeIf { now != "cancelled" },
            "orderCode" to "A-${o.id}", "creationDate" to o.created, "completedAt" to o.finished, "displayTimeZone" to "Europe/Moscow",
            "deliveryPrice" to o.deliveryPrice,
            "deliveryAddress" to o.address?.let { a -> listOfNotNull(a.str("street"), a.str("house")).joinToString(", ").ifEmpty { null } },
            "addressFlat" to o.address?.str("flat"), "departmentAddress" to restaurant?.str("address"),
            "canScore" to (now == "done" && o.rating == null),
            "rating" to score?.let { mapOf("rating" to it["score"]?.takeUnless { s -> s.isJsonNull }?.asInt, "comment" to it.str("comment"),
                "isAnonymous" to !(it["feedback"]?.takeUnless { f -> f.isJsonNull }?.asBoolean ?: true), "details" to emptyList<Any>()) },
            "tipsInfo" to (if (o.deliveryType == "delivery" && now == "done") mapOf("tipsUrl" to "tips-${o.id}") else null))
    }

    /**
     * The checks run in this order, each ending the call with its own error: login, empty cart,
     * stop list, minimum order for delivery, unapproved replacements, payment kind.
     */
    @Synchronized private fun placeOrder(r: Req, payment: JsonObject? = null): Order {
        // Called before anything else, so a guest gets 403 even with an empty cart.
        val u = user(r)
        // With a token the key is user-<id>, unless a Cart-Token header names another cart.
        val c = cart(r)
        // Answers 400 when there is nothing to order.
        if (c.lines.isEmpty()) throw HttpError(400, "Корзина пуста")
        // Stop-listed dishes block the order with 409, listing them.
        if (stopped(c).isNotEmpty()) throw HttpError(409, "Некоторых блюд нет в наличии", mapOf("stopList" to stopped(c).map(::wireLine)))
        // Compared with the subtotal before discounts; pickup has no minimum.
        if (c.deliveryType == "delivery" && subtotal(c) < (city(c).num("minOrder") ?: 0.0)) throw HttpError(400, "Сумма заказа меньше минимальной")
        // Every replacement in stopMessages must have been approved through
        // cart/items/{id}/select.
        if (stopMessages(c).any { it["isApproved"] == false }) throw HttpError(409, "Подтвердите замену ингредиентов", mapOf("cart" to wireCart(c)))
        // Without a payment object, as from POST orders, the kind stays null and no payment check
        // runs.
        val kind = payment?.str("type")
        // Uses the same availability wireCart shows, so a delivery-only kind fails for pickup.
        if (kind != null && (wireCart(c)["paymentTypes"] as List<*>).none { (it as Map<*, *>)["kind"] == kind && it["isAvailable"] == true })
            throw HttpError(400, "Этот способ оплаты недоступен")
        // A card paid online is bound to the user, as the payment provider would do it.
        payment?.getAsJsonObject("paymentInfo")?.str("card")?.takeIf { kind == "online" && u.cards.none { k -> k["name"] == "•••• " + it.takeLast(4) } }
            ?.let { u.cards += mapOf("id" to ++nextId, "name" to "•••• " + it.takeLast(4), "type" to "UNKNOWN") }
        // Taken before the cart is emptied below.
        val t = totals(c)
        val total = t.total
        val discount = t.discount
        // The bonuses taken from the balance: the cart's request, limited by the current balance.
        val used = minOf(c.bonuses, u.bonus)
        // A cart with no city is filed under the first city of the seed; the items are a snapshot
        // with quantity cut to a whole number.
        val order = Order(++nextId, UUID.randomUUID().toString(), u.id, c.cityId ?: cities.first()["id"].asInt, c.departmentId,
            c.deliveryType, total, discount, c.lines.map { mapOf("productId" to it.productId, "name" to it.name, "quantity" to it.quantity.toInt(), "price" to it.price, "giftCount" to it.giftCount) },
            System.currentTimeMillis(), "new", paymentKind = kind, address = c.address?.takeIf { it.isJsonObject }?.asJsonObject,
            deliveryPrice = t.delivery, bonus = earned(total), bonusSpent = used)
        // Kept in memory only; nothing removes an order.
        orders += order
        // Spent bonuses go, earned ones come in at once: 500 with 100 spent and 39 earned leaves
        // 439.
        u.bonus = u.bonus - used + earned(total)
        // Picked up by the next socket/messages poll.
        messages.getOrPut(u.id) { mutableListOf() } += "Заказ ${order.id} принят"
        // Delivery type, city, department, address, comment and time stay, so the next order
        // starts with them.
        c.lines.clear(); c.promos.clear(); c.excluded.clear(); c.extras.clear(); c.approved.clear(); c.bonuses = 0; c.version++
        return order
    }

    /** The compensations (their ids) each cart, by its key, is to be paid with. */
    private val compensations = ConcurrentHashMap<String, List<Int>>()

    /** The online ids of the orders paid online. */
    private val paidOrders = mutableSetOf<String>()

    /**
     * The courier of the user's order being delivered goes from its restaurant to the address in ten
     * steps over one status step: the points passed since [cursor] (seconds) and the ones still ahead.
     */
    private fun courierRoute(r: Req): Map<String, Any?> {
        // Seconds; without a cursor the trail starts at 0 and so holds every point already passed.
        val cursor = r.q("cursor")?.toLong() ?: 0L
        val now = System.currentTimeMillis() / 1000
        // The user's last order that shows delivering now; user() inside the block still gives 403
        // to a guest.
        val o = synchronized(this) { orders.lastOrNull { it.userId == user(r).id && status(it) == "delivering" } }
        // The order's department must be a restaurant of some city.
        val from = cities.flatMap { it["restaurants"].asJsonArray.map { s -> s.asJsonObject } }.firstOrNull { it["id"].asInt == o?.departmentId }
        val to = o?.address
        // An order without a restaurant or without coordinates in its address gets an empty route,
        // and the cursor still moves to now.
        if (o == null || from == null || to?.num("latitude") == null || to.num("longitude") == null)
            return mapOf("kind" to "COURIER", "trail" to emptyList<Any>(), "upcoming" to emptyList<Any>(), "cursor" to now)
        // The first call while delivering fixes the start, in seconds, and later calls reuse it.
        val start = synchronized(this) { o.delivering ?: now.also { o.delivering = it } }
        // Eleven points from the restaurant to the address, evenly spaced on a straight line, i
        // running 0 to 10.
        val points = (0..10).map { i ->
            mapOf("latitude" to from.num("lat")!! + (to.num("latitude")!! - from.num("lat")!!) * i / 10,
                "longitude" to from.num("lng")!! + (to.num("longitude")!! - from.num("lng")!!) * i / 10,
                "timestamp" to start + i * maxOf(1, statusStepSeconds) / 10)
        }
        // Points from the cursor to now form the trail, later ones are upcoming, so polling with
        // the returned cursor gives each passed point again only at the shared second.
        return mapOf("kind" to "COURIER", "trail" to points.filter { (it["timestamp"] as Long) in cursor..now },
            "upcoming" to points.filter { (it["timestamp"] as Long) > now }, "cursor" to now)
    }

    /** A cancelled order gives back the bonuses it took and takes back the ones it earned. */
    @Synchronized private fun cancel(u: User, o: Order) { o.status = "cancelled"; u.bonus += o.bonusSpent - o.bonus }

    /**
     * Another user's order answers 404 as well, the same as an unknown id.
     */
    private fun order(r: Req, id: Int) = synchronized(this) { orders.firstOrNull { it.id == id && it.userId == user(r).id } }
        ?: throw HttpError(404, "Заказ не найден")

    /** The bonus card: its level is the first of the program whose sum the user's orders have not reached yet, its nextSum what they still lack for it (0 on the last). */
    private fun wireUser(u: User): Map<String, Any?> {
        // Stored amounts of orders not cancelled, shown statuses aside.
        val spent = synchronized(this) { orders.filter { it.userId == u.id && it.status != "cancelled" }.sumOf { it.amount } }
        // The program must list at least one level, as the fallback takes the last.
        val levels = seed["bonusProgram"].asJsonObject["levels"].asJsonArray.map { it.asJsonObject }
        // With levels at 5000 and 15000, 7000 spent gives the second level and a nextSum of 8000;
        // a level without a sum takes everyone who reached it.
        val level = levels.firstOrNull { spent < (it.num("sum") ?: Double.MAX_VALUE) } ?: levels.last()
        // Balance and card are null until the user holds the card; the card number is the id
        // padded to eight digits, 1001 giving 00001001; blocked cards are left out.
        return mapOf("id" to u.id, "name" to u.name, "phone" to u.phone, "email" to u.email, "sex" to u.sex, "bonus" to u.bonus.takeIf { u.id in cardHolders },
            "birthDate" to births[u.id], "cards" to u.cards.filter { it["blocked"] != true },
            "card" to mapOf("cardNumber" to "%08d".format(u.id), "ownerName" to u.name, "level" to level["id"].asInt, "sum" to spent,
                "nextSum" to (level.num("sum") ?: spent) - spent, "codeUrl" to null, "codeType" to "QR_CODE").takeIf { u.id in cardHolders },
            "referral" to if (seed["settings"].asJsonObject.flag("hasReferralProgram"))
                mapOf("code" to "FRIEND${u.id}", "link" to null, "description" to "Друг получит скидку на первый заказ, а вы — бонусы") else null)
    }

    /** Users who signed up for the bonus card, and the birthdays users gave. */
    private val cardHolders = ConcurrentHashMap.newKeySet<Int>()
    /**
     * A Date, which Gson writes in its own default form.
     */
    private val births = ConcurrentHashMap<Int, Date>()

    /**
     * Saves the profile form (the birthday comes as Date.toString() writes it). The bonus card is issued, with the
     * welcome bonus, once the profile holds what the card's sign-up asks: name, e-mail, gender and birthday.
     */
    private fun saveProfile(u: User, form: Map<String, String>) {
        // Absent fields keep their old values; a gender that is not a number fails the request.
        form["userName"]?.let { u.name = it }; form["userEmail"]?.let { u.email = it }; form["userSex"]?.let { u.sex = it.toInt() }
        // The US locale is needed so English day and month names parse whatever the server's
        // locale.
        form["userBirth"]?.let { births[u.id] = SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US).parse(it) }
        // add returns true only the first time, so the welcome bonus is paid once per user,
        // however often the profile is saved.
        if (!u.name.isNullOrBlank() && !u.email.isNullOrBlank() && (u.sex ?: 0) != 0 && births[u.id] != null && cardHolders.add(u.id))
            u.bonus += seed["welcomeBonus"].asInt
    }

    /** The push token each user (or a guest, by the app's uuid) registered, with its service and whether pushes are on. */
    private val pushTokens = ConcurrentHashMap<String, Map<String, String?>>()

    /** A user's support chat: the room, the token its requests carry, its messages, whether it ended and the user's vote. */
    class Room(val id: String, val token: String, val messages: MutableList<Map<String, Any?>> = mutableListOf()) {
        // Set by chat/finished and cleared by chat/start; chat/status answers 409 while it is
        // true.
        var finished = false
        var vote: Int? = null
    }
    /**
     * One room per key, kept for the life of the server.
     */
    private val rooms = ConcurrentHashMap<String, Room>()
    /**
     * Guests without a uuid all share room-guest-.
     */
    private fun roomKey(r: Req) = userOrNull(r)?.let { "room-${it.id}" } ?: "room-guest-${r.headers["uuid"].orEmpty()}"
    /**
     * The token is random and made once; ownRoom checks it on each chat write.
     */
    private fun room(r: Req) = rooms.getOrPut(roomKey(r)) { Room(roomKey(r), UUID.randomUUID().toString()) }
    /**
     * userId is null for a guest.
     */
    private fun wireRoom(r: Req, room: Room) = mapOf("roomId" to room.id, "token" to room.token, "userId" to userOrNull(r)?.id?.toString())
    /** The caller's room, when the room info the request carries is that room's. */
    private fun ownRoom(r: Req, info: JsonElement?): Room =
        rooms[roomKey(r)]?.takeIf { info?.asJsonObject?.str("roomId") == it.id && info.asJsonObject.str("token") == it.token }
            ?: throw HttpError(403, "Чат не найден")
    /** The parts of a multipart/form-data body by name. */
    private fun parts(r: Req): Map<String, String> {
        // No boundary in the Content-Type gives no parts at all.
        val boundary = r.headers["content-type"]?.substringAfter("boundary=", "")?.takeIf { it.isNotEmpty() } ?: return emptyMap()
        // The preamble and the closing part carry no name and are dropped; a repeated name keeps
        // its last part.
        return r.body.split("--$boundary").mapNotNull { part ->
            val name = Regex("name=\"([^\"]+)\"").find(part.substringBefore("\r\n\r\n"))?.groupValues?.get(1) ?: return@mapNotNull null
            // The value is what follows the blank line after the part's headers, less the CRLF
            // before the next boundary.
            name to part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
        }.toMap()
    }
    /**
     * Under the room's lock, so the size read and the add happen together.
     */
    private fun addMessage(room: Room, text: String?, fileUrl: String?) = synchronized(room) {
        // The id is the message's place in the room, starting at 1; every message is the user's
        // own.
        room.messages += mapOf("id" to "${room.messages.size + 1}", "text" to text, "fileUrl" to fileUrl, "isOwn" to true, "date" to System.currentTimeMillis())
    }

    /**
     * Routes go into the list in this order, and handle() tries them in it.
     */
    init {
        // account
        route("POST", "account/login/code") { r, _ ->
            val phone = r.q("phone") ?: throw HttpError(400, "Нужен телефон")
            // Four digits, 1000 to 9999; it replaces any code the phone had, and onCode sees it
            // first.
            codes[phone] = (1000..9999).random().toString().also { onCode?.invoke(phone, it) }
            // isRegistered tells whether the phone already confirmed a code once.
            mapOf("isRegistered" to users.containsKey(phone), "codeLength" to 4, "retryDelay" to 60)
        }
        // Fresh random values each call; nothing is kept to check them.
        route("POST", "account/socket") { _, _ -> mapOf("socketCode" to UUID.randomUUID().toString(), "sessionId" to UUID.randomUUID().toString(), "expiresIn" to 300) }
        // A missing phone looks up the empty string and so fails as a wrong code.
        route("POST", "account/login/confirm") { r, _ ->
            val phone = r.q("phone") ?: ""
            // A wrong code keeps the issued one, so the user can try again.
            if (codes[phone] == null || codes[phone] != r.q("code")) throw HttpError(400, "Неверный код")
            // The code works once.
            codes.remove(phone)
            // The first confirm of a phone creates its user.
            val u = users.getOrPut(phone) { User(++nextId, phone) }
            // A fresh token each login, kept in tokens alongside older ones.
            val token = "tok-" + UUID.randomUUID()
            tokens[token] = u
            mapOf("token" to token, "user" to wireUser(u))
        }
        // The seed's list as it stands.
        route("GET", "account/login/types") { _, _ -> mapOf("types" to seed["loginTypes"]) }
        route("GET", "account/profile") { r, _ -> wireUser(user(r)) }
        // The profile is saved before wireUser runs, so the answer shows a card issued by this
        // save.
        route("POST", "account/profile") { r, _ ->
            val u = user(r).also { saveProfile(it, r.form) }
            // The token sent back is the Authorization value the request carried.
            mapOf("token" to r.headers["authorization"], "user" to wireUser(u))
        }
        // Removes the account and all its tokens; its orders, carts and addresses stay in memory.
        route("DELETE", "account/profile") { r, _ -> val u = user(r); users.remove(u.phone); tokens.values.removeIf { it === u }; null }
        // Only checks the login and answers true.
        route("POST", "account/profile/request") { r, _ -> user(r); true }
        // Keyed by user id, or guest- plus the uuid; a new registration replaces the old one.
        route("POST", "account/push") { r, _ ->
            pushTokens[userOrNull(r)?.id?.toString() ?: "guest-${r.headers["uuid"].orEmpty()}"] =
                mapOf("token" to r.q("pushToken"), "service" to r.q("pushService"), "subscribed" to r.q("pushSubscribed"))
            // Always true, logged in or not.
            true
        }
        // Accepts any call; nothing is marked.
        route("POST", "account/messages/read") { _, _ -> true }
        // Figures over all of the user's orders, cancelled ones included.
        route("GET", "account/brivono") { r, _ ->
            val mine = synchronized(this) { orders.filter { it.userId == user(r).id } }
            // The favourite is the dish name on the most order lines, whatever their quantities.
            val favourite = mine.flatMap { it.items }.groupBy { it["name"] }.maxByOrNull { it.value.size }
            // gainedBonuses is the current balance; savedMoney sums the discounts, cut to a whole
            // number.
            mapOf("countOrders" to mine.size, "savedMoney" to mine.sumOf { it.discount }.toInt(), "gainedBonuses" to user(r).bonus,
                "countRates" to mine.count { it.rating != null },
                "favouriteDish" to favourite?.let { mapOf("id" to it.value[0]["productId"].toString(), "title" to it.key, "count" to it.value.size) })
        }
        // Card ids are ints, compared as text with the path segment; an unknown id changes
        // nothing.
        route("DELETE", "account/cards/{id}") { r, p -> user(r).cards.removeIf { it["id"].toString() == p[0] }; null }
        // A blocked card stays on record but is no longer offered to the user.
        route("POST", "account/cards/{id}/block") { r, p -> user(r).cards.replaceAll { if (it["id"].toString() == p[0]) it + ("blocked" to true) else it }; null }
        // catalog
        route("GET", "catalog/list") { _, _ -> products.filter { it.flag("top") }.map(::wireProduct) }
        // Also used by the geo routes; a missing or unknown id gives 404.
        fun cityById(id: Int?) = cities.firstOrNull { it["id"].asInt == id } ?: throw HttpError(404, "Город не найден")
        // The city is only checked; every city gets the same catalog.
        route("GET", "catalog/city/{id}") { _, p -> cityById(p[0].toInt()); catalogPage(products) }
        // An unknown id answers 404.
        route("GET", "catalog/item/{id}") { _, p -> wireProduct(product(p[0].toInt())) }
        // Removes every copy of the query.
        route("DELETE", "catalog/search/history") { r, _ -> synchronized(searches) { searches.removeAll { it == r.q("query") } }; null }
        // The last five queries, newest first, duplicates kept.
        route("GET", "catalog/search/history") { _, _ -> mapOf("title" to "Вы искали", "queries" to synchronized(searches) { searches.takeLast(5).reversed() }) }
        // Each search is recorded, even an empty one.
        route("GET", "catalog/search") { r, _ ->
            val find = r.q("find").orEmpty()
            synchronized(searches) { searches += find }
            // An empty query matches every product.
            catalogPage(products.filter { it.str("name")!!.contains(find, ignoreCase = true) })
        }
        // Each sale's products in the seed's order; an unknown id fails the whole list with 404.
        route("GET", "catalog/additional") { _, _ ->
            seed["additionalSales"].asJsonArray.map { it.asJsonObject }.map { s -> mapOf("name" to s.str("name"), "items" to s["productIds"].asJsonArray.map { wireProduct(product(it.asInt)) }) }
        }
        // Accepted and ignored.
        route("POST", "catalog/data") { _, _ -> null }
        // Suggestions from the search: photos are kept first (their id answers), then the text with their ids.
        route("POST", "catalog/feedback/photo") { r, _ -> synchronized(feedback) { feedbackPhotos += r.body.length; feedbackPhotos.size } }
        // photoIds must be present; each must name a photo already uploaded, 1 to their count.
        route("POST", "catalog/feedback") { r, _ ->
            val f = r.json!!.asJsonObject
            if (f.str("message").isNullOrBlank()) throw HttpError(400, "Напишите предложение")
            synchronized(feedback) {
                // Checked under the same lock the upload takes, so a photo counted here is in the
                // list.
                if (f["photoIds"].asJsonArray.any { it.asInt !in 1..feedbackPhotos.size }) throw HttpError(400, "Нет такого фото")
                feedback += f
            }
            // The suggestion is kept in feedback for tests to read.
            true
        }
        // geo
        fun pickupPoints(c: JsonObject) = c["restaurants"].asJsonArray.map { it.asJsonObject }.map { s ->
            mapOf("id" to s["id"].asInt, "cityId" to c["id"].asInt, "name" to s.str("name"), "address" to s.str("address"), "latitude" to s.num("lat"), "longitude" to s.num("lng"),
                "workTime" to s["workTime"]) }
        // Seeded addresses of the city; they are all the geocoding and search there is.
        fun streets(c: JsonObject) = c["streets"].asJsonArray.map { it.asJsonObject }
        // Flat-earth distance: a degree is 111 km, the longitude one scaled by the cosine of the
        // latitude; 0.01 degrees north gives 1.11 km.
        fun km(lat: Double, lng: Double, s: JsonObject): Double {
            val dLat = (lat - s.num("lat")!!) * 111.0; val dLng = (lng - s.num("lng")!!) * 111.0 * Math.cos(Math.toRadians(lat))
            return Math.sqrt(dLat * dLat + dLng * dLng)
        }
        // title joins street and house, as in the street, then a comma, then the house.
        fun wireStreet(c: JsonObject, s: JsonObject) = mapOf("cityId" to c["id"].asInt, "title" to "${s.str("street")}, ${s.str("house")}", "street" to s.str("street"),
            "house" to s.str("house"), "isPrivateHouse" to false, "latitude" to s.num("lat"), "longitude" to s.num("lng"))
        // Cities under first and nothing under second.
        route("GET", "geo/cities") { _, _ -> mapOf("first" to cities.map { mapOf("id" to it["id"].asInt, "name" to it.str("name"), "latitude" to it.num("lat"), "longitude" to it.num("lng"), "restaurants" to pickupPoints(it)) }, "second" to emptyList<Any>()) }
        // A missing cityId gives 404.
        route("GET", "geo/pickup-points") { r, _ -> pickupPoints(cityById(r.q("cityId")?.toInt())) }
        // Always the first city's centre.
        route("GET", "geo/location") { _, _ -> cities.first().let { mapOf("latitude" to it.num("lat"), "longitude" to it.num("lng")) } }
        // Both lat and lng are required.
        route("GET", "geo/estimate") { r, _ ->
            val lat = r.q("lat")!!.toDouble(); val lng = r.q("lng")!!.toDouble()
            // Only a point inside some city's radius is served.
            val c = nearestCity(lat, lng) ?: throw HttpError(422, "Адрес вне зоны доставки")
            // The nearest seeded address of that city, with the caller's own coordinates put back
            // in.
            wireStreet(c, streets(c).minBy { km(lat, lng, it) }) + mapOf("latitude" to lat, "longitude" to lng, "deliveryPrice" to c.num("deliveryPrice"))
        }
        // Same city test as geo/estimate, on the latitude and longitude parameters.
        route("GET", "geo/price-time") { r, _ ->
            val c = nearestCity(r.q("latitude")!!.toDouble(), r.q("longitude")!!.toDouble()) ?: throw HttpError(422, "Адрес вне зоны доставки")
            mapOf("price" to c.num("deliveryPrice"), "minutes" to c.num("deliveryMinutes")?.toInt())
        }
        // Always the first city's delivery time, whatever the address.
        route("GET", "geo/delivery-time") { _, _ -> mapOf("minutes" to cities.first().num("deliveryMinutes")?.toInt(), "text" to "${cities.first().num("deliveryMinutes")?.toInt()} мин") }
        // The street must match the address, case aside; the house must match sub when sub is
        // given.
        route("GET", "geo/geocode") { r, _ ->
            val s = streets(cityById(r.q("cityId")?.toInt())).firstOrNull { it.str("street").equals(r.q("address"), ignoreCase = true) && (r.q("sub").isNullOrBlank() || it.str("house") == r.q("sub")) }
                ?: throw HttpError(404, "Адрес не найден")
            // Latitude under first and longitude under second.
            mapOf("first" to s.num("lat"), "second" to s.num("lng"))
        }
        // Every word of the query must appear in "street house", case aside.
        route("GET", "geo/search") { r, _ ->
            val c = cityById(r.q("cityId")?.toInt()); val words = r.q("word").orEmpty().split(" ").filter { it.isNotBlank() }
            // Both must be given for the results to be sorted by distance.
            val lat = r.q("lat")?.toDouble(); val lng = r.q("lng")?.toDouble()
            // Without coordinates the sort key is 0 for all, and the stable sort keeps the seed's
            // order.
            streets(c).filter { s -> words.all { "${s.str("street")} ${s.str("house")}".contains(it, ignoreCase = true) } }
                .sortedBy { if (lat != null && lng != null) km(lat, lng, it) else 0.0 }.map { wireStreet(c, it) }
        }
        // A cityId narrows the list to that city; a copy is returned so the caller never sees
        // later changes.
        route("GET", "geo/addresses") { r, _ -> synchronized(addresses) { addresses[user(r).id].orEmpty().filter { a -> r.q("cityId")?.let { a["cityId"]?.asInt == it.toInt() } ?: true }.toList() } }
        // Creates an address, or replaces the saved one of the same id.
        route("POST", "geo/addresses") { r, _ ->
            val a = r.json!!.asJsonObject
            synchronized(addresses) {
                // Made on the user's first save.
                val list = addresses.getOrPut(user(r).id) { mutableListOf() }
                // A new address gets an id from nextId; an id already given drops the old copy, so
                // the new one goes last.
                if (a["id"] == null || a["id"].isJsonNull) a.addProperty("id", ++nextId) else list.removeIf { it["id"].asInt == a["id"].asInt }
                // The city name is added when the cityId is a known city.
                cities.firstOrNull { it["id"].asInt == a.num("cityId")?.toInt() }?.let { a.addProperty("city", it.str("name")) }
                // The JSON object is stored as the app sent it, with those additions.
                list += a
            }
            // Always true once saved.
            true
        }
        // Answers whether an address was removed; false when the user has none.
        route("DELETE", "geo/addresses/{id}") { r, p -> synchronized(addresses) { addresses[user(r).id]?.removeIf { it["id"].asInt == p[0].toInt() } ?: false } }
        // info
        route("GET", "info/time") { _, _ -> Date() }
        // Each banner's image and page are turned into addresses of this server.
        route("GET", "info/banners") { _, _ -> mapOf("banners" to seed["banners"].asJsonArray.map { wireBanner(it.asJsonObject) }) }
        // An empty list for an unknown id.
        route("GET", "info/promo/{id}") { _, p -> mapOf("banners" to seed["banners"].asJsonArray.map { it.asJsonObject }.filter { it["id"].asInt == p[0].toInt() }.map(::wireBanner)) }
        // Any name is served, as a colour made from it.
        route("GET", "images/{name}") { _, p -> placeholderImage(p[0]) }
        // A page banner's promo page as HTML; an unknown id gives 404.
        route("GET", "promo/{id}") { _, p -> seed["banners"].asJsonArray.map { it.asJsonObject }.firstOrNull { it["id"].asInt == p[0].toInt() }
            ?.let { Html("<html><meta charset=\"utf-8\"><body><h1>${it.str("title")}</h1><p>${it.str("text").orEmpty()}</p></body></html>") } ?: throw HttpError(404, "Акция не найдена") }
        // The seed's JSON as it stands.
        route("GET", "info/bonus-program") { _, _ -> seed["bonusProgram"] }
        // The seed's JSON as it stands.
        route("GET", "info/categories") { _, _ -> seed["menu"] }
        // deepCopy keeps the added field out of the shared seed.
        route("GET", "info/settings") { r, _ ->
            seed["settings"].asJsonObject.deepCopy().apply { addProperty("isExitRequired", older(r.headers["app-version"], str("minVersion"))) }
        }
        // An unknown page type gives 404.
        route("GET", "info/page/{type}") { _, p -> seed["pages"].asJsonObject[p[0]] ?: throw HttpError(404, "Страница не найдена") }
        // The seed's JSON as it stands.
        route("GET", "sbp/members") { _, _ -> seed["sbpMembers"] }
        // chat
        // Each user (a guest by the app's uuid) has one room; starting the chat opens it again after it ended.
        route("POST", "chat/start") { r, _ -> wireRoom(r, room(r).apply { finished = false }) }
        // Creates the room when the caller has none yet.
        route("GET", "chat/info") { r, _ -> wireRoom(r, room(r)) }
        // The room info comes from the JSON body and the text from a parameter; a room the caller
        // does not own gives 403.
        route("POST", "chat/message") { r, _ -> addMessage(ownRoom(r, r.json), r.q("message"), null); null }
        // The newest [count] messages after skipping [offset] of the newest.
        route("GET", "chat/history") { r, _ ->
            val all = room(r).let { synchronized(it) { it.messages.toList() } }
            // With 10 messages and offset 2 the slice ends before the ninth.
            val end = maxOf(0, all.size - (r.q("offset")?.toInt() ?: 0))
            // With count 3 that is the sixth to the eighth; without a count, everything up to the
            // end.
            mapOf("messages" to all.subList(maxOf(0, end - (r.q("count")?.toInt() ?: all.size)), end), "total" to all.size)
        }
        // Only the text true ends the chat; anything else opens it again.
        route("POST", "chat/finished") { r, _ -> ownRoom(r, r.json).finished = r.q("isFinished") == "true"; null }
        // A missing vote clears it.
        route("POST", "chat/vote") { r, _ -> ownRoom(r, r.json).vote = r.q("vote")?.toInt(); null }
        // The file arrives as the bytes' JSON array beside the room info; the history lists it by its address.
        route("POST", "chat/file") { r, _ ->
            val parts = parts(r)
            // The room info comes as a JSON part named info.
            val room = ownRoom(r, parts["info"]?.let { JsonParser.parseString(it) })
            // The file part is a JSON array, and only its length is kept.
            val size = parts["file"]?.let { JsonParser.parseString(it).asJsonArray.size() } ?: throw HttpError(400, "Нет файла")
            // The address carries the message's place in the room and the file size.
            addMessage(room, null, "${baseUrl}chat/file/${room.id}-${room.messages.size + 1}?size=$size"); null
        }
        // The channel is open while the user's room is and has not ended.
        route("GET", "chat/status") { r, _ -> rooms[roomKey(r)]?.takeUnless { it.finished } ?: throw HttpError(409, "Чат завершён"); null }
        // orders
        route("GET", "orders/check-delivery") { r, _ -> nearestCity(r.q("lat")!!.toDouble(), r.q("lng")!!.toDouble()) != null }
        // Placed without a payment object, so no payment kind is checked.
        route("POST", "orders") { r, _ -> wireOrder(placeOrder(r)) }
        // The user's last order, whatever its status.
        route("GET", "orders/active") { r, _ ->
            val last = synchronized(this) { orders.lastOrNull { it.userId == user(r).id } }
            // needScore is true only while that order shows done and has no rating.
            mapOf("order" to last?.let(::wireOrder), "needScore" to (last != null && status(last) == "done" && last.rating == null))
        }
        // Another user's online id gives 404.
        route("GET", "orders/online/{onlineId}") { r, p -> synchronized(this) { orders.firstOrNull { it.onlineId == p[0] && it.userId == user(r).id } }?.let(::wireOrder) ?: throw HttpError(404, "Заказ не найден") }
        // The whole request body is kept as the rating, and order_id must name the user's order.
        route("POST", "orders/rating") { r, _ -> val o = order(r, r.json!!.asJsonObject["order_id"].asInt); o.rating = r.json; wireOrder(o) }
        // Only an order that still shows new can be cancelled.
        route("POST", "orders/{id}/cancel") { r, p ->
            val o = order(r, p[0].toInt())
            // Checked on the computed status, so waiting one step makes cancelling fail with 409.
            if (status(o) != "new") throw HttpError(409, "Заказ уже нельзя отменить")
            // Cancelling returns the bonuses spent and takes back the ones earned.
            cancel(user(r), o); true
        }
        // Registered before orders/{id}, which would otherwise take this path.
        route("GET", "orders/courier") { r, _ -> courierRoute(r) }
        // No tip is paid here (the tips SDK is a stand-in), so the receipt is never ready.
        route("GET", "orders/{id}/tips-receipt") { r, p -> order(r, p[0].toInt()); mapOf("status" to "retry", "url" to null) }
        // After all fixed orders/ paths, so it only gets ids.
        route("GET", "orders/{id}") { r, p -> wireOrder(order(r, p[0].toInt())) }
        // Newest first.
        route("GET", "orders") { r, _ ->
            val mine = synchronized(this) { orders.filter { it.userId == user(r).id }.reversed() }
            // count defaults to 20 and offset to 0; totalCount is all of the user's orders.
            mapOf("orders" to mine.drop(r.q("offset")?.toInt() ?: 0).take(r.q("count")?.toInt() ?: 20).map(::wireOrder), "totalCount" to mine.size)
        }
        // socket channel over HTTP
        route("GET", "socket/messages") { r, _ -> userOrNull(r)?.let { u -> synchronized(messages) { messages.remove(u.id).orEmpty() } } ?: emptyList<String>() }
        // Finished orders are sent too, with their last status: the screens take them off the current ones.
        route("GET", "socket/orders") { r, _ -> userOrNull(r)?.let { u -> synchronized(this) { orders.filter { it.userId == u.id } }.map(::wireOrder) } ?: emptyList<Any>() }
        // Accepted and ignored.
        route("POST", "socket/auth") { _, _ -> null }
        // cart
        route("GET", "cart") { r, _ -> wireCart(cart(r)) }
        // The line's whole quantity: the app's add and remove use cases send one more or one fewer than it holds; 0 drops it.
        route("POST", "cart/items") { r, _ ->
            val c = cart(r); val e = r.json!!.asJsonObject
            // A stop-listed dish can leave the cart but not come into it (a plain message: the app reads a cart error's items as cancelled promotions).
            val p = product(e["orderItem"].asInt); val held = lineOf(c, p["id"].asInt, modifiersOf(e))?.quantity ?: 0.0
            // Only a rise is refused; lowering or dropping a stop-listed dish goes through.
            if (p.flag("stopList") && e["quantity"].asDouble > held) throw HttpError(409, "${p.str("name")}: нет в наличии")
            // listTag sets the line's comments; without it the old comments stay.
            setLine(c, e["orderItem"].asInt, e["quantity"].asDouble, modifiersOf(e), e["listTag"]?.takeUnless { it.isJsonNull }?.asJsonArray?.map { it.asInt })
            // The answer is the cart as changed() leaves it.
            changed(c)
        }
        // Each entry sets its line's new quantity, and 0 drops it.
        route("POST", "cart/items/remove") { r, _ ->
            val c = cart(r)
            // Every entry is bought, not a gift, so gift lines are not touched here.
            r.json!!.asJsonArray.map { it.asJsonObject }.forEach { setLine(c, it["id"].asInt, it["quantity"].asDouble, modifiersOf(it), null) }
            changed(c)
        }
        // The same ids are tried as product ids and as promo event ids.
        route("POST", "cart/items/remove-ids") { r, _ ->
            val c = cart(r); val ids = r.json!!.asJsonArray.map { it.asInt }
            // All lines of the product go, whatever their modifiers, gifts included.
            c.lines.removeIf { it.productId in ids }
            // A promo event's id takes it off: an automatic one stays listed as excluded.
            ids.mapNotNull(::promoEvent).forEach { if (it.flag("isAuto")) c.excluded += it["id"].asInt else c.promos.remove(it["id"].asInt) }
            // changed() then drops gifts whose event no longer applies.
            changed(c)
        }
        // Selecting a promo event applies it (replacing a non-stackable one, and the bonuses where they don't go together);
        // selecting a stop-list ingredient approves its replacement.
        route("POST", "cart/items/{id}/select") { r, p ->
            val c = cart(r); val id = p[0].toInt()
            // An id is tried as a promo event first.
            val e = promoEvent(id)
            when {
                // An entered event moves to the end of promos, so it wins among non-stackable
                // ones; an automatic one is only put back, and the bonuses reset when the settings
                // keep them apart.
                e != null -> { c.excluded -= id; if (!e.flag("isAuto")) { c.promos -= id; c.promos += id }; if (xorBonuses) c.bonuses = 0 }
                // Otherwise an id of the ingredient stop list approves its replacement.
                seed["ingredientStopList"].asJsonArray.any { it.asJsonObject["id"].asInt == id } -> c.approved += id
                else -> throw HttpError(404, "Нечего выбрать")
            }
            // The answer is the cart after selection.
            changed(c)
        }
        // A list of product ids with gift quantities; a repeated id keeps its last quantity.
        route("POST", "cart/gifts") { r, _ ->
            val c = cart(r); val wanted = r.json!!.asJsonArray.map { it.asJsonObject }.associate { it["id"].asInt to it["quantity"].asDouble }
            // Only events that are ACTIVE now can give gifts.
            val gifts = activeGifts(c)
            // Every gift asked for must be offered by one of them, else 400 before any change.
            wanted.keys.forEach { id -> if (gifts.none { g -> g["productIds"].asJsonArray.any { it.asInt == id } }) throw HttpError(400, "Этот подарок недоступен") }
            // Per event, the gifts asked for plus those already held of its other products must
            // stay within its quantity.
            gifts.forEach { g ->
                val ids = g["productIds"].asJsonArray.map { it.asInt }
                // With a quantity of 2, asking 1 of product 7 while holding 2 of product 8 counts
                // 3 and fails.
                if (ids.sumOf { id -> wanted[id] ?: c.lines.filter { it.productId == id }.sumOf { it.giftCount } } > g["quantity"].asInt)
                    // Nothing has changed yet when this fails.
                    throw HttpError(400, "Подарков не больше ${g["quantity"].asInt}")
            }
            // A quantity of 0 drops that gift line.
            wanted.forEach { (id, q) -> setLine(c, id, q, emptyList(), null, gift = true) }
            // The answer is the cart after the gifts.
            changed(c)
        }
        // The extras of the delivery groups (by slot id, each group within its limit) or additional products.
        route("POST", "cart/additional") { r, _ ->
            val c = cart(r); val wanted = r.json!!.asJsonObject.entrySet().associate { (id, q) -> id.toInt() to q.asInt }
            // The groups come from the seed on each call.
            val groups = deliveryGroups()
            // A group's count takes the new value of each slot asked for and the current one of
            // the others, and must stay within its limit.
            groups.forEach { g ->
                if (slots(g).sumOf { wanted[it["id"].asInt] ?: c.extras[it["id"].asInt] ?: 0 } > g["limit"].asInt) throw HttpError(400, "${g.str("name")}: не больше ${g["limit"].asInt}")
            }
            // Ids of every slot, to tell extras from products.
            val slotIds = groups.flatMap(::slots).map { it["id"].asInt }
            // Slot counts below 0 are stored as 0; any other id is set as a bought product line.
            wanted.forEach { (id, q) -> if (id in slotIds) c.extras[id] = maxOf(0, q) else setLine(c, id, q.toDouble(), emptyList(), null) }
            // The answer is the cart after the extras.
            changed(c)
        }
        // The ids are kept under the cart's key, replacing the earlier ones.
        route("POST", "cart/compensations") { r, _ ->
            val c = cart(r); compensations[c.key] = r.json!!.asJsonArray.map { it.asInt }
            // The answer is the cart as changed() leaves it.
            changed(c)
        }
        // A logged-in user is required.
        route("POST", "cart/bonuses") { r, _ ->
            val c = cart(r); val u = user(r)
            // payFull takes the whole balance; otherwise the amount asked, limited to the balance,
            // and 0 when none is given.
            c.bonuses = if (r.q("payFull") == "true") u.bonus else minOf(u.bonus, r.q("bonus")?.toInt() ?: 0)
            // The owner is set so wireCart can show what more of the balance could go on.
            c.owner = u
            // totals() later limits the bonuses to the room.
            changed(c)
        }
        // Enters a promo event by its code.
        route("POST", "cart/promo") { r, _ ->
            val c = cart(r)
            // The code is matched case aside; an unknown code answers 400 with the cart.
            val promo = promoEvents.firstOrNull { it.str("promocode").equals(r.q("code"), ignoreCase = true) }
                ?: throw HttpError(400, "Промокод не найден", mapOf("cart" to wireCart(c)))
            // The subtotal must reach the event's minimum, else 400 with the cart.
            if (subtotal(c) < (promo.num("minTotal") ?: 0.0)) throw HttpError(400, "Сумма заказа мала для промокода", mapOf("cart" to wireCart(c)))
            // Entering a code again moves its event to the end, making it the latest.
            c.promos -= promo["id"].asInt; c.promos += promo["id"].asInt
            // The answer is the cart after the code.
            changed(c)
        }
        // Only the city changes; its department and delivery type stay.
        route("POST", "cart/city") { r, _ -> val c = cart(r); c.cityId = r.q("cityId")!!.toInt(); changed(c) }
        // Lines, bonuses, extras and approvals always go; city, address, comment and time always
        // stay.
        route("POST", "cart/reset") { r, _ ->
            val c = cart(r); c.lines.clear(); c.bonuses = 0
            // Extras and approved replacements go with the lines.
            c.extras.clear(); c.approved.clear()
            // savePromo=true keeps entered and excluded events.
            if (r.q("savePromo") != "true") { c.promos.clear(); c.excluded.clear() }
            // saveDelivery=true keeps the delivery type and department.
            if (r.q("saveDelivery") != "true") { c.deliveryType = "delivery"; c.departmentId = null }
            // The answer is the emptied cart.
            changed(c)
        }
        // The order must be the user's; the cart's lines are replaced by its items.
        route("POST", "cart/load/{id}") { r, p -> val c = cart(r); val o = order(r, p[0].toInt()); c.lines.clear()
            // Every item, gifts included, comes back as a bought line without modifiers.
            o.items.forEach { setLine(c, (it["productId"] as Number).toInt(), (it["quantity"] as Number).toDouble(), emptyList(), null) }; changed(c) }
        // Cancels only while the order shows new; otherwise nothing happens, and the cart is
        // returned in both cases.
        route("POST", "cart/cancel/{id}") { r, p -> val o = order(r, p[0].toInt()); if (status(o) == "new") cancel(user(r), o); changed(cart(r)) }
        // Stores the address and comment the app sent.
        route("POST", "cart/delivery-info") { r, _ ->
            val c = cart(r); val e = r.json!!.asJsonObject
            // The address is kept as sent, even a JSON null.
            c.address = e["address"]; c.comment = e["comment"]?.takeUnless { it.isJsonNull }?.asString
            // The answer is the cart after the change.
            changed(c)
        }
        // Sets how and where the order is delivered.
        route("POST", "cart/delivery") { r, _ ->
            val c = cart(r); val e = r.json!!.asJsonObject
            // deliveryTypeStatic is required.
            c.deliveryType = e["deliveryTypeStatic"].asString
            // The city changes only when given.
            e["cityId"]?.takeUnless { it.isJsonNull }?.let { c.cityId = it.asInt }
            // Without a department the city's first restaurant is taken, the city being chosen
            // just above.
            c.departmentId = e["department"]?.takeUnless { it.isJsonNull }?.asInt ?: city(c)["restaurants"].asJsonArray.first().asJsonObject["id"].asInt
            // The old address stays when none is sent.
            e["address"]?.takeUnless { it.isJsonNull }?.let { c.address = it }
            // The strategy runs after the switch, so a removal happens before the cart is wired.
            val stop = checkStopList(c, e["stopListStrategy"]?.asString)
            // The full catalog is sent with the cart.
            mapOf("cart" to changed(c), "stopList" to stop, "catalog" to catalogPage(products))
        }
        // Sets when a scheduled order is to be delivered.
        route("POST", "cart/time") { r, _ ->
            val c = cart(r)
            // Read as Moscow local time; no time given clears it, meaning as soon as possible.
            c.time = r.q("time")?.let { SimpleDateFormat("yyyy-MM-dd HH:mm:ss").apply { timeZone = TimeZone.getTimeZone("Europe/Moscow") }.parse(it).time }
            // The stop-list strategy comes from the stopList parameter.
            val stop = checkStopList(c, r.q("stopList")); mapOf("cart" to changed(c), "stopList" to stop, "catalog" to null) }
        // Fills the cart again from an earlier order.
        route("POST", "cart/repeat") { r, _ ->
            val c = cart(r); val o = synchronized(this) { orders.firstOrNull { it.onlineId == r.q("orderId") || it.id.toString() == r.q("orderId") } } ?: throw HttpError(404, "Заказ не найден")
            // replace=true empties the cart first; otherwise the dishes are added to it.
            if (r.q("replace") == "true") c.lines.clear()
            // A gift came with its promo event: the repeat brings back only the bought dishes.
            o.items.filter { it["giftCount"] == 0.0 }.forEach { setLine(c, (it["productId"] as Number).toInt(), (it["quantity"] as Number).toDouble(), emptyList(), null) }
            // items lists stop-listed lines after the strategy ran.
            mapOf("cart" to changed(c), "items" to checkStopList(c, r.q("stopList")))
        }
        // Places the cart's order with the chosen payment.
        route("POST", "cart/order") { r, _ ->
            val c = cart(r)
            // The new comment is used when sent; otherwise the cart's earlier one stays.
            c.comment = r.json?.asJsonObject?.getAsJsonObject("comment")?.get("comment")?.takeUnless { it.isJsonNull }?.asString ?: c.comment
            // May be null, and placeOrder then checks no payment kind.
            val payment = r.json?.asJsonObject?.getAsJsonObject("paymentType")
            // Empties the cart when it succeeds.
            val o = placeOrder(r, payment)
            // An order paid online stays unpaid until a payment is made: a card's cryptogram pays it, an SBP one is
            // paid on its page.
            val kind = payment?.str("type")
            // Only an online payment with card data counts as paid at once.
            if (kind == "online" && payment?.getAsJsonObject("paymentInfo")?.str("card") != null) paidOrders += o.onlineId
            // payUrl is given only to SBP payments; the cart sent is the emptied one.
            mapOf("isSuccess" to true, "id" to o.id, "onlineId" to o.onlineId, "payUrl" to if (kind == "sbp") "${baseUrl}pay/${o.onlineId}" else null,
                "cart" to wireCart(c))
        }
        // Any order's page, by its online id, with no login needed.
        route("GET", "pay/{onlineId}") { _, p ->
            val o = synchronized(this) { orders.firstOrNull { it.onlineId == p[0] } } ?: throw HttpError(404, "Заказ не найден")
            // isPaid reads the set filled by cart/order.
            mapOf("onlineId" to o.onlineId, "amount" to o.amount, "isPaid" to (o.onlineId in paidOrders))
        }

        // One context for every path; the routes above do the matching.
        server.createContext("/") { ex -> handle(ex) }
    }

    /**
     * Not the closest city: the first in seed order whose radius covers the point, measured as
     * km() does; a city without radiusKm covers only its own centre.
     */
    private fun nearestCity(lat: Double, lng: Double) = cities.firstOrNull {
        val dLat = (lat - it.num("lat")!!) * 111.0; val dLng = (lng - it.num("lng")!!) * 111.0 * Math.cos(Math.toRadians(lat))
        Math.sqrt(dLat * dLat + dLng * dLng) <= (it.num("radiusKm") ?: 0.0)
    }

    /** Whether the app's version (digits of its App-Version header) is below the minimum one. */
    private fun older(version: String?, min: String?): Boolean {
        // Every run of digits in the header counts, so 2.3.1 (45) gives 2, 3, 1, 45; no header
        // means not older.
        val have = version?.split(Regex("\\D+"))?.filter { it.isNotEmpty() }?.map { it.toInt() } ?: return false
        // The minimum must be dot-separated numbers; no minimum means not older.
        val need = min?.split('.')?.map { it.toInt() } ?: return false
        // The first differing component decides and missing ones count as 0: minimum 2.4 against
        // 2.3.9 differs at 3 against 4, so the app is older; equal versions are not.
        return need.indices.firstOrNull { have.getOrElse(it) { 0 } != need[it] }?.let { have.getOrElse(it) { 0 } < need[it] } ?: false
    }

    /**
     * Pairs are split on &, and empty pieces are skipped.
     */
    private fun parse(s: String?): Map<String, String> = s.orEmpty().split("&").filter { it.isNotEmpty() }.associate {
        // Split at the first = only; a key without = gets the empty string, so a=1&b gives a to 1
        // and b to the empty string.
        val (k, v) = (it.split("=", limit = 2) + "").take(2)
        // URLDecoder also turns + into a space; a repeated key keeps its last value.
        URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
    }

    /**
     * The HttpServer runs this for every exchange on the single context.
     */
    private fun handle(ex: HttpExchange) {
        // Every outcome ends as a status code and an answer value, written out below.
        val (code, answer) = try {
            // The whole body is read before anything else, even when failWith will refuse the
            // call.
            val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
            // Names are lowercased here, which is why handlers look up lowercase names.
            val headers = ex.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() }
            // Only url-encoded bodies become form fields; JSON bodies stay in body.
            val form = if (headers["content-type"]?.startsWith("application/x-www-form-urlencoded") == true) parse(body) else emptyMap()
            // The path comes decoded from the URI; the raw query is decoded by parse.
            val req = Req(ex.requestMethod, ex.requestURI.path, parse(ex.requestURI.rawQuery), form, body, headers)
            // Checked before routing, so every path fails, images and pages included.
            failWith?.let { throw HttpError(it, "Сервер недоступен") }
            // The method must match and the regex must match the whole path; the captures skip
            // group 0.
            val hit = routes.firstNotNullOfOrNull { (m, rx, h) -> if (m == req.method) rx.matchEntire(req.path)?.let { h to it.groupValues.drop(1) } else null }
                ?: throw HttpError(404, "Нет такого пути: ${req.method} ${req.path}")
            // A handler's value is answered with 200, even when it is null.
            200 to hit.first(req, hit.second)
        } catch (e: HttpError) {
            // The error's extra fields join its message in the JSON body.
            e.code to mapOf("message" to e.message) + e.extra
        } catch (e: Exception) {
            // Any other exception, such as a missing parameter or a bad number, becomes 500 with
            // its message.
            500 to mapOf("message" to (e.message ?: e.toString()))
        }
        // null gives an empty body, a ByteArray is sent as it is, Html as its text, and anything
        // else as Gson's JSON.
        val bytes = if (answer == null) ByteArray(0) else answer as? ByteArray ?: (answer as? Html)?.text?.toByteArray() ?: gson.toJson(answer).toByteArray()
        // Every ByteArray is labelled PNG, as images are the only bytes answered.
        ex.responseHeaders.add("Content-Type", when (answer) { is ByteArray -> "image/png"; is Html -> "text/html; charset=utf-8"; else -> "application/json; charset=utf-8" })
        // A length of -1 tells the HttpServer there is no body.
        ex.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        // Closing the exchange ends a call without a body, as no stream was written.
        if (bytes.isNotEmpty()) ex.responseBody.use { it.write(bytes) } else ex.close()
    }

    /**
     * Holds the seed lookup and the entry point for a run.
     */
    companion object {
        /**
         * Both paths are relative to the working directory, the project root first.
         */
        fun defaultSeed(): File = listOf("stubs/server/seed.json", "seed.json").map(::File).firstOrNull { it.exists() }
            ?: error("seed.json not found (run from the project root)")

        @JvmStatic
        fun main(args: Array<String>) {
            // An optional first argument is the port; without it the system picks one.
            val server = BackendServer(args.firstOrNull()?.toInt() ?: 0)
            // Codes are printed, as no SMS is sent.
            server.onCode = { phone, code -> println("SMS code for $phone: $code") }
            // The printed address carries the port the server ended up on.
            server.start()
            println("Backend replacement serving ${server.baseUrl} (set the app's baseUrl to it)")
            // The server is stopped when the JVM shuts down.
            Runtime.getRuntime().addShutdownHook(Thread { server.stop() })
        }
    }
}
