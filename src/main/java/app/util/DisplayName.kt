package app.util

/** A name as shown to the user: trimmed, null when blank. */
fun String?.toDisplayName(): String? = this?.trim()?.takeIf { it.isNotEmpty() }
