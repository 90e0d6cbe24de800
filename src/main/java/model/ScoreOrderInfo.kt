package model

data class ScoreOrderInfo(val orderId: Int?, val onlineId: String?, val needScore: Boolean)
