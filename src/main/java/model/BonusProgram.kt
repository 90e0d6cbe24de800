package model

data class BonusProgram(val title: String?, val description: String?, val levels: List<Level>, val paymentPercent: Int) {
    /** A level of the program; sum is the points that reach the next one, nextSum is set on the last. */
    data class Level(val id: Float, val title: String?, val sum: Float?, val nextSum: Float?)
}
