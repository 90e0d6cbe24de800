/*
 * Names the analytics events and derives both of their sent names from the constant's name.
 */
package analytics.events

/**
 * The events the reporters send: [getValue] is the analytics event name, [operationName] the
 * Galvenor operation the event is sent as.
 */
enum class MetricEvent {
    /**
     * Renaming a constant changes both names derived from it.
     */
    ADD_ALREADY_ORDERED_PRODUCT, ADD_RECOMMENDED_CART_PRODUCT, ADD_TO_CART, BUTTON_CLICK, CHANGE_DELIVERY, CLEAR_CART,
    LOGIN_SUCCESS, PURCHASE, REMOVE_FROM_CART, SHOW_CART_SCREEN, SHOW_PRODUCT_CART, SHOW_SCREEN, SOURCE_SCREEN_TIME,
    SUBCATEGORY_CLICK, USING_VPN, YEAR_REVIEW_STORY_SCREEN_VIEW;

    /**
     * The lowercased name, e.g. SHOW_CART_SCREEN gives show_cart_screen. operationName capitalises
     * each underscore-separated word instead, e.g. USING_VPN gives Mobile.UsingVpn.
     */
    fun getValue(): String = name.lowercase()

    /** E.g. "Mobile.AddToCart" for ADD_TO_CART. */
    fun operationName(): String =
        "Mobile." + name.split('_').joinToString("") { it.lowercase().replaceFirstChar(Char::uppercase) }
}
