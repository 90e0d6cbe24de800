/*
 * Holds a banner's id, its image URL and an image load state that can be changed.
 */
package banner

/** The load state of one story banner's image. */
class BannerItem(val id: Int, var status: Status, val imageUrl: String?) {
    enum class Status { LOADING, SUCCESS, FAILED }
}
