package profile

/** The stored form of the cart's payment type. */
data class PayTypeInfo(val kind: String, val name: String?, val card: String?, val showDefault: Boolean)
