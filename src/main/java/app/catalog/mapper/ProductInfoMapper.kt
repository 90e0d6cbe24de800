/*
 * Copies a product info DTO into the model field by field, replacing a missing position with 0 and
 * passing the other fields through unchanged.
 */
package app.catalog.mapper

import dto.ProductInfoEntity
import model.ProductInfo

class ProductInfoMapper {
    fun toProductInfo(entity: ProductInfoEntity): ProductInfo {
        return ProductInfo(
            name = entity.name,
            position = entity.position ?: 0,
            description = entity.description,
            image = entity.image,
            url = entity.url,
            slug = entity.slug
        )
    }
}
