package model

data class OrderItem(val productId: Int, val name: String, val quantity: Int, val price: Double)
