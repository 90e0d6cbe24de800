package model

/** The bonus program: its title and rules, the days it runs, its levels and the share of an order bonuses pay. */
data class BonusProgram(val id: Int, val title: String?, val description: String?, val days: Int, val levels: List<Level>, val paymentPercent: Int) {
    /** A level of the program; sum is the points that reach the next one, nextSum is set on the last. */
    data class Level(val id: Float, val title: String?, val sum: Float?, val nextSum: Float?)
}
