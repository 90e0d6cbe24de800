package domain

/** The state of a promo event as the cart screens show it. */
enum class PromoEventStatus { Active, Inactive, Error }
