package catalog

/** How a product card is drawn in the catalog: a plain card, or a wide banner card. */
enum class CardType { DEFAULT_CARD, BANNER_CARD }
