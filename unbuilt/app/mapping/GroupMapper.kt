/*
 * Converts comment DTOs into CacheComment objects that keep each entity id and value. map sends
 * every element through mapItem in list order, and a null list gives an empty result.
 */
package app.mapping

import cache.CacheComment
import entity.OrderDto

class GroupMapper {

    fun map(entities: List<OrderDto.CommentDto>?): List<CacheComment> {
        val result = mutableListOf<CacheComment>()
        if (entities == null) {
            return result
        }

        for (entity in entities) {
            result += mapItem(entity)
        }

        return result
    }

    fun mapItem(entity: OrderDto.CommentDto): CacheComment {
        return CacheComment(
            entity.entityId,
            entity.value
        )
    }
}
