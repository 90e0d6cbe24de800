/*
 * Checks computeOrderHash. Zero quantities are dropped, and entries are written as key_quantity/
 * in ascending key order and hashed with String.hashCode, so insertion order does not matter. An
 * empty cart gives -1.
 */
package utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class CartHashingTest {
    @Test
    fun hashIgnoresOrderAndZeroQuantities() {
        val hash = CartHashing.computeOrderHash(linkedMapOf(5 to 2, 3 to 1, 7 to 0))
        assertEquals("3_1/5_2/".hashCode(), hash)
        assertEquals(hash, CartHashing.computeOrderHash(linkedMapOf(3 to 1, 5 to 2)))
        assertNotEquals(hash, CartHashing.computeOrderHash(mapOf(3 to 1, 5 to 3)))
        assertEquals(-1, CartHashing.computeOrderHash(emptyMap()))
    }
}
