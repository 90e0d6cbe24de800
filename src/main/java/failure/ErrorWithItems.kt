package failure

import model.CartItem

/** A refused checkout with the items that caused it. */
class ErrorWithItems(message: String?, val items: List<CartItem>) : Throwable(message)
