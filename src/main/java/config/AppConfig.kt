/*
 * Holds banknote values and an optional support phone. empty() gives neither.
 */
package config

data class AppConfig(val banknotes: List<Int>, val supportPhone: String?) {
    companion object {
        fun empty() = AppConfig(emptyList(), null)
    }
}
