// Stand-in for the CloudTips tips SDK (not served by any registry): what a tips screen would be opened with, kept as given.
package ru.cloudtips.sdk

class Config private constructor(val layoutId: String, val sum: Double?) {
    class Builder(private val layoutId: String) {
        private var tipSum: Double? = null

        fun setSum(sum: Double): Builder = apply { tipSum = sum }

        fun build(): Config = Config(layoutId, tipSum)
    }
}
