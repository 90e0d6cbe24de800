package dto

data class PromoPage(val items: List<Item>) {
    data class Item(val id: Int, val image: String?, val title: String?, val url: String?)
}
