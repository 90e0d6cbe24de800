package view.utils

/** The same conversion as Int.dpToPx, for callers without a receiver. */
fun dpToPx(dp: Int) = dp.dpToPx()
