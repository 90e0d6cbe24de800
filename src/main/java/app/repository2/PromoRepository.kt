/*
 * Declares two banner reads: the whole Banners set, and one page by id as a list of its nested
 * Banner entries.
 */
package app.repository2

import io.reactivex.rxjava3.core.Single
import model.Banners

interface PromoRepository {
    fun getPromoBanner(): Single<Banners>
    fun getPromoPage(id: Int): Single<List<Banners.Banner>>
}
