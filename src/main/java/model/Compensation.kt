package model

/** A compensation the user was given (for a late order etc.) that can pay part of a new one. */
data class Compensation(val id: Int, val title: String?, val amount: Float)
