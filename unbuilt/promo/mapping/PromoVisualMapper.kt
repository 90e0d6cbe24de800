/*
 * Converts promo entities into visual models. The type mapper is fetched from
 * promoVisualTypeMapper on every call to map the type id, each item is converted, and an item's
 * label takes the entity's url.
 */
package promo.mapping

import entities.PromoItemEntity
import entities.PromoVisualEntity
import mappers.PromoTypeMapper
import q9.a_2
import visuals.PromoVisual
import visuals.PromoVisualItem

class PromoVisualMapper(
    val promoVisualTypeMapper: a_2<PromoTypeMapper>,
) {

    fun toVisual(entity: PromoVisualEntity): PromoVisual = PromoVisual(
        type = promoVisualTypeMapper.get().map(entity.typeId),
        title = entity.title,
        items = entity.items.map { toVisualItem(it) },
    )

    fun toVisualItem(entity: PromoItemEntity): PromoVisualItem = PromoVisualItem(
        id = entity.id,
        text = entity.text,
        label = entity.url,
    )
}
