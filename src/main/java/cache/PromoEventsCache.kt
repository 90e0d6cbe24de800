package cache

import entity.PromoEvent

/** The promo events chosen for the cart, with a backup kept while the cart is being cleared. */
class PromoEventsCache {
    var events: List<PromoEvent> = emptyList()
    private var backup: List<PromoEvent>? = null

    fun backup() {
        backup = events
    }

    fun clearBackup() {
        backup = null
    }

    fun restore() {
        backup?.let { events = it }
        backup = null
    }
}
