package model

data class OrderResult(val order: Order, val cart: Cart?, val stopList: List<CartItem>?)
