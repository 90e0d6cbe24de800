/*
 * A bonus program with its levels, each with a sum and a next sum.
 */
package dto

data class BonusProgram(val id: Int?, val title: String?, val description: String?, val days: Int?, val levels: List<Level>?, val paymentPercent: Int?) {
    data class Level(val id: Float, val title: String?, val sum: Float?, val nextSum: Float?)
}
