/*
 * Turns a map of id to quantity into an Int hash that ignores zero quantities and entry order.
 */
package utils

object CartHashing {
    fun computeOrderHash(idsAndQuantity: Map<Int, Int>): Int {
        if (idsAndQuantity.isEmpty()) return -1
        val noZerosMap = idsAndQuantity.filter { it.value != 0 }
        val ids = noZerosMap.keys.toIntArray()
        ids.sort()
        // For {5=2, 3=1, 7=0} the string hashed is "3_1/5_2/"; an empty map short-circuits to -1
        // before this.
        val sb = StringBuilder()
        ids.forEach {
            if (idsAndQuantity.containsKey(it)) {
                sb.append(it)
                    .append("_")
                    .append(idsAndQuantity[it]!!)
                    .append("/")
            }
        }
        return sb.toString().hashCode()
    }
}
