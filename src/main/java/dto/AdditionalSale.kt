package dto

data class AdditionalSale(val id: Int, val name: String, val price: Double)
