package orders

data class Order(val id: Int, val onlineId: String?, val number: String?, val status: String?, val cityId: Int?, val departmentId: Int?, val deliveryType: String?, val amount: Double, val discount: Double)
