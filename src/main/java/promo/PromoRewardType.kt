package promo

/** The kind of reward a promo event gives. */
enum class PromoRewardType { GIFT, ORDER_DISCOUNT, CATALOG_DISCOUNT }
