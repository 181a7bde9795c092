// Part of the API stand-in (see ApiServer.kt): content. The recipes and their collections come from
// the data file (data/content.json: ingredients, steps, an image and a step video that the server
// serves); search matches the keyword in a recipe's name or ingredients. Favourites, cooking history
// (written by the devices' cooking commands, see Devices.kt) and notifications are kept per user; the
// collection list, with the user's favourites marked, needs a session.
package standin.api

import com.google.gson.JsonObject

private val listFields = listOf("recipeId", "recipeName", "coverImgUrl", "deviceModels", "invalidFlag", "cookSecMin", "cookSecMax")

/** Stores a notification for [a] and sends it as `user:notify` when a broker is set. */
fun ApiServer.notify(a: Account, title: String, message: String, deviceModel: String, messageType: String, data: JsonObject = JsonObject()) {
    synchronized(this) {
        a.notifications.add(0, obj("notificationId" to nextId(), "title" to title, "message" to message,
            "deviceModel" to deviceModel, "createTime" to System.currentTimeMillis()))
    }
    mqtt?.send(userTopic(a), "user:notify", data.str("deviceId") ?: "",
        obj("title" to title, "message" to message, "messageType" to messageType, "data" to data))
}

internal fun ApiServer.contentRoutes() {
    fun recipe(id: String?) = recipes[id] ?: fail("400", "no such recipe: $id")
    fun listed(r: JsonObject, a: Account?) = JsonObject().apply {
        for (k in listFields) r.get(k)?.let { add(k, it) }
        addProperty("favorite", a?.favorites?.contains(r.str("recipeId")) == true)
    }
    fun collection(id: String?) = collections.map { it.asJsonObject }.firstOrNull { it.str("collectionId") == id }
        ?: fail("400", "no such collection: $id")
    fun recipesOf(c: JsonObject, a: Account?) = c.list("recipeIds").mapNotNull { recipes[it.asString] }.map { listed(it, a) }

    user("app/collection/list") { _, a ->
        collections.map { c ->
            c.asJsonObject.deepCopy().apply { remove("recipeIds"); add("recipes", gson.toJsonTree(recipesOf(c.asJsonObject, a))) }
        }
    }
    open("app/collection/recipe/page") { b, a -> pageOf(recipesOf(collection(b.str("collectionId")), a), b) }
    open("app/recipe/search") { b, a ->
        val word = b.str("keyword").orEmpty().trim().lowercase()
        pageOf(recipes.values.filter { r ->
            r.str("recipeName").orEmpty().lowercase().contains(word) || r.list("ingredientQualities").any { s ->
                s.asJsonObject.list("ingredientQualities").any { it.asJsonObject.str("ingredientName").orEmpty().lowercase().contains(word) }
            }
        }.map { listed(it, a) }, b)
    }
    open("app/recipe/detail") { b, a ->
        recipe(b.str("recipeId")).deepCopy().apply { addProperty("favorite", a?.favorites?.contains(b.str("recipeId")) == true) }
    }
    user("app/favorite/page") { b, a -> pageOf(a.favorites.reversed().mapNotNull { recipes[it] }.map { listed(it, a) }, b) }
    user("app/favorite/create") { b, a -> a.favorites.add(recipe(b.str("recipeId")).str("recipeId")!!); null }
    user("app/favorite/delete") { b, a -> a.favorites.remove(b.need("recipeId")); null }

    user("app/history/page") { b, a -> pageOf(a.history, b) }
    user("app/history/delete") { b, a ->
        if (!a.history.removeIf { it.str("cookUuid") == b.need("cookUuid") }) fail("400", "no such cook")
        null
    }
    page("chart") { _, q ->
        val cook = accounts.values.flatMap { it.history }.firstOrNull { it.str("cookUuid") == q["cookUUID"] }
        if (cook == null) "<p>No such cook.</p>" else {
            val unit = if (q["temperatureUnit"] == "F") "°F" else "°C"
            val rows = (cook.getAsJsonObject("cookParam") ?: JsonObject()).list("setParams").joinToString("") {
                "<li>${it.asJsonObject.str("setTemperature")} $unit</li>"
            }
            "<h3>${cook.getAsJsonObject("cookingData")?.str("dataName") ?: cook.str("deviceModel")}</h3>" +
                "<p>${java.util.Date(cook.num("startTime")!!)} – ${cook.num("stopTime")?.takeIf { it > 0 }?.let { java.util.Date(it) } ?: "cooking"}</p><ul>$rows</ul>"
        }
    }

    user("app/notification/page") { b, a ->
        a.notificationsSeen = System.currentTimeMillis()
        pageOf(a.notifications, b)
    }
    user("app/notification/has/new") { _, a -> obj("hasNew" to a.notifications.any { it.num("createTime")!! > a.notificationsSeen }) }
    user("app/notification/delete") { b, a ->
        val id = b.num("notificationId")
        if (id == null) a.notifications.clear() else a.notifications.removeIf { it.num("notificationId") == id }
        null
    }
    user("app/notification/setting/get") { _, a -> obj("notificationSettingId" to a.userId, "deviceNotification" to a.deviceNotification) }
    user("app/notification/setting/modify") { b, a ->
        if (b.num("notificationSettingId") != a.userId) fail("400", "no such setting")
        a.deviceNotification = b.get("deviceNotification")?.asBoolean ?: fail("400", "deviceNotification is missing")
        null
    }
    user("app/notification/setting/device/list") { _, a ->
        devices.values.filter { it.owner === a }.map {
            obj("deviceId" to "${it.deviceId}", "deviceUserId" to it.bindId, "deviceName" to it.name, "deviceModel" to it.model,
                "deviceModelLogo" to model(it.model)?.str("deviceModelLogo").orEmpty(), "notificationSetting" to it.notify)
        }
    }
    user("app/notification/setting/device/modify") { b, a ->
        val d = devices.values.firstOrNull { it.owner === a && it.bindId == b.num("deviceUserId") } ?: fail("400", "no such device")
        d.notify = b.get("notificationSetting")?.asBoolean ?: fail("400", "notificationSetting is missing")
        null
    }
}
