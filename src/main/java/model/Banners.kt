package model

data class Banners(val items: List<Item>) {
    data class Item(val id: Int, val image: String?, val title: String?, val url: String?)
}
