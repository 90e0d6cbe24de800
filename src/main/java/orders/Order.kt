package orders

data class Order(val id: Int, val onlineId: String?, val number: String?, val status: String?, val cityId: Int?, val departmentId: Int?, val deliveryType: String?, val amount: Double, val discount: Double, val items: List<Item>?) {
    data class Item(val productId: Int, val name: String, val quantity: Int, val price: Double)
}
