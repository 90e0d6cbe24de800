/*
 * Derives an integer signature from a server key and a uuid by hashing each against a fixed key
 * string and multiplying the two hashes, reduced modulo a constant.
 */
package app.network.interceptor

class SignatureCalculator {

    private val keySource: String = "YOUR_SIGNATURE_KEY"

    // Вычисляем сигнатуру
    fun computeSignature(serverKey: String, uuid: String): Int {
        return (xorHash(serverKey, keySource) * xorHash(uuid, keySource)) % 16771234
    }

    // Взвешенный XOR хеш от двух строк
    private fun xorHash(s1: String, s2: String): Int {
        val s1Length = s1.length
        val s2Length = s2.length
        var hash = 0

        for (i in 0 until s1Length.coerceAtMost(s2Length)) {
            // Only the first characters up to the shorter length count. For example, "AB" against
            // "AC" gives 65*65 xor 66*67 = 4225 xor 4422 = 455.
            hash = hash xor (s1[i % s1Length].code * s2[i % s2Length].code)
        }

        return hash
    }
}
