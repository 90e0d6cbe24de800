/*
 * Keeps a set of event strings and an optional snapshot copy of it.
 */
package cache

/**
 * The promo events of the current cart. A backup taken before the cart is cleared is dropped when
 * the clearing succeeds and put back when it fails.
 */
class PromoEventsCache {
    private val events = mutableSetOf<String>()
    private var backup: Set<String>? = null

    fun backup() {
        backup = events.toSet()
    }

    fun clearBackup() {
        backup = null
    }

    /**
     * Without a backup the events stay as they are. The backup is always dropped, so a second
     * restore does nothing.
     */
    fun restore() {
        backup?.let {
            events.clear()
            events.addAll(it)
        }
        backup = null
    }
}
