package model

/** A category found by a search. */
data class ProductInfo(val name: String?, val position: Int, val description: String?, val image: String?, val url: String?, val slug: String?)
