/*
 * Converts order DTOs into cart, payment, delivery and promo domain models, and converts cached
 * payment types to and from the PayTypeInfo entity. mapOrder is the entry point: it resolves the
 * delivery type, then passes each nested DTO field through a dedicated helper and assembles the
 * Cart with its builder. Address, kitchen comment, compensation, closest-self and promo
 * visual-type conversions go to injected mappers, each fetched through get() at the point of use.
 * Most list helpers turn a null input into an empty list, while mapOrder, mapLimit,
 * mapDeliveryInfo, mapPromoCondition and mapProductList return null instead. The class keeps no
 * mutable state of its own, but mapGroup writes prices into the DTO it is given.
 */
package app.mapping

import Pa.D_2
import entity.BadgeDto
import entity.OrderDto
import entity.PayTypeInfo
import entity.ProductDto
import model.Badge
import model.Cart
import model.CartItem
import model.ChangeInfo
import model.ClosestSelf
import model.Delivery
import model.DeliveryGroup
import model.DeliverySlot
import model.Label
import model.Limit
import model.Modifier
import model.Offer
import model.PaymentType
import model.PromoCondition
import model.PromoEvent
import model.Tag
import cache.CacheDeliveryInfo
import cache.CacheFlags
import cache.CachePaymentType
import request.ModifierRequest
import pickup.ClosestSelfDto
import mapper.AddressMapper
import mapper.Compensation
import mapper.KitchenCommentEntity
import mapper.VisualTypeMapper
import exception.MappingException
import q9.a_2

class OrderDataMapper(
    val geoMapper: a_2<AddressMapper>,
    val commentMapper: a_2<KitchenCommentEntity>,
    val compensationMapper: a_2<Compensation>,
    val deliveryClosestSelfMapper: a_2<GroupMapper>,
    val promoVisualTypeMapper: a_2<VisualTypeMapper>
) {

    /**
     * Returns null for a null order. Otherwise every field of the DTO is copied or converted in a
     * single builder chain, and nested lists are handed to the helpers below.
     */
    fun mapOrder(entity: OrderDto?): Cart? {
        entity ?: return null

        // Any delivery string outside the four known values, for example "courier", becomes
        // UNDEFINED instead of failing the whole mapping.
        val delivery = when(entity.deliveryType) {
            "hall" -> Delivery.Type.RESTAURANT
            "self" -> Delivery.Type.SELF
            "delivery" -> Delivery.Type.DELIVERY
            "self_car" -> Delivery.Type.SELF_CAR
            else -> Delivery.Type.UNDEFINED
        }


        // Several nullable fields get defaults in this chain. Missing warnings become an empty
        // list, a missing rating becomes 0f and a missing cutlery count becomes 0. Missing badges
        // stay null, because map is only reached through the safe call.
        val goods = Cart
            .builder()
            .id(entity.id)
            .status(entity.status)
            .itemsCount(entity.itemsCount.toInt())
            .statusTitle(entity.statusTitle)
            .products(mapProductList(entity.products))
            .deliveryType(delivery)
            .createdAt(entity.createdAt)
            .address(entity.address?.let { geoMapper.get().map(it) })
            .comment(entity.comment)
            .phone(entity.phone)
            .number(entity.number)
            .deliveryTime(entity.deliveryTime)

            .paymentTypes(mapPaymentTypes(entity.paymentTypes))
            .groups(mapGroups(entity.groups))
            .groupsTitle(entity.groupsTitle)
            .promos(mapProducts(entity.promos))
            .tags(mapTags(entity.tags))
            .limit(mapLimit(entity.limit))
            .paymentStatus(entity.paymentStatus)
            .personsCount(entity.personsCount)
            .isPaid(entity.isPaid)
            .discount(entity.discount)
            .deliveryPrice(entity.deliveryPrice)
            .productsPrice(entity.productsPrice)
            .promoCode(entity.promoCode)
            .bonuses(entity.bonuses)
            .totalPrice(entity.totalPrice)
            .isCancelable(entity.isCancelable)
            .highlights(mapHighlights(entity.highlights))
            .compensation(compensationMapper.get().map(entity.compensation))
            .closestSelf(deliveryClosestSelfMapper.get().map(entity.closestSelf))
            .warnings(entity.warnings ?: arrayListOf())
            .rating(entity.rating?.toFloat() ?: 0f)
            .flags(mapFlags(entity.flags))
            .deliveryInfo(mapDeliveryInfo(entity.deliveryInfo))
            .cancelReason(entity.cancelReason)
            .labels(mapLabels(entity.labels))
            .cutleryCount(entity.cutleryCount?.toInt() ?: 0)
            .minOrderPrice(entity.minOrderPrice)
            .badges(entity.badges?.map { mapBadge(it) })
            .build()
        return goods
    }

    /**
     * Reuses mapOrder for the nested order and mapProductList for the products, so a missing order
     * or product list becomes null here. Only the text of the location is kept.
     */
    fun mapClosestSelf(entity: ClosestSelfDto, isClosetSelf: Boolean): ClosestSelf {
        return ClosestSelf(
            entity.id,
            mapOrder(entity.order),
            entity.title,
            entity.address,
            entity.schedule,
            entity.phone,
            entity.description,
            entity.location?.text,
            entity.distance,
            entity.isOpen,
            entity.workTime,
            mapProductList(entity.products),
            isClosetSelf
        )
    }

    fun mapLimit(entity: OrderDto.LimitDto?): Limit? {
        entity ?: return null

        return Limit(
            entity.value,
            entity.text
        )
    }

    fun mapLabels(labels: List<String>?): List<Label> {
        return labels?.map { Label(it) } ?: emptyList()
    }

    /**
     * A missing flags object gives all three flags false, so the result is never null.
     */
    fun mapFlags(entity: OrderDto.FlagsDto?): CacheFlags {
        return CacheFlags(
            entity?.canRepeat ?: false,
            entity?.canCancel ?: false,
            entity?.canRate ?: false
        )
    }

    /**
     * An online payment that carries entries is expanded into one PaymentType per entry. Every
     * other payment, including an online one without entries, maps to a single PaymentType.
     */
    fun mapPaymentTypes(payments: List<OrderDto.PaymentDto>?): List<PaymentType> {
        if (payments == null) return emptyList()
        val fullPayments = mutableListOf<PaymentType>()

        for (payment in payments) {
            if (
                PaymentType.Kind.fromValue(payment.kind) == PaymentType.Kind.ONLINE
                && payment.entries != null
            ) {
                fullPayments.addAll(
                    mapOnlinePayments(
                        payment.entries!!,
                        payment.disabled
                    )
                )
            } else {
                val type = mapPayment(payment)
                fullPayments += type
            }
        }

        // The filter runs after expansion, so entries whose own type resolves to UNDEFINED are
        // dropped as well. Example: take one payment of a known kind, one online payment with two
        // entries of known types, and one payment whose kind resolves to UNDEFINED. These give
        // three results.
        val filteredFullPayments = mutableListOf<PaymentType>()
        for (payment in fullPayments) {
            if (payment.kind != PaymentType.Kind.UNDEFINED) {
                filteredFullPayments.add(payment)
            }

        }
        return filteredFullPayments



    }

    /**
     * The third and fourth arguments stay null here. Only mapPaymentEntry fills them, from an
     * entry with a recognised card type.
     */
    fun mapPayment(entity: OrderDto.PaymentDto, cloudPaymentKey: String? = null): PaymentType {
        return PaymentType(
            PaymentType.Kind.fromValue(entity.kind),
            entity.name,
            null,
            null,
            entity.disabled,
            cloudPaymentKey
        )
    }

    /**
     * Returns null when the card is missing and also when it has no payCardId. The elvis return
     * inside the argument list leaves the function before the DTO is built.
     */
    fun mapCardToEntity(paymentCard: ChangeInfo?): PayTypeInfo.CardDto? {
        paymentCard ?: return null
        return PayTypeInfo.CardDto(
            paymentCard.payCardId ?: return null
        )
    }

    /**
     * Forms a round trip with mapPaymentTypeToDomain: the kind is written as its code and read
     * back through Kind.fromValue.
     */
    fun mapPaymentTypeToEntity(type: CachePaymentType): PayTypeInfo {
        return PayTypeInfo(
            type.kind.code,
            type.name,
            mapCardToEntity(type.card),
            type.showDefault
        )
    }

    /**
     * Mirrors mapCardToEntity, so a missing card or a missing payCardId gives null.
     */
    fun mapCardToDomain(paymentCard: PayTypeInfo.CardDto?): ChangeInfo? {
        paymentCard ?: return null
        return ChangeInfo(
            paymentCard.payCardId ?: return null
        )
    }

    fun mapPaymentTypeToDomain(type: PayTypeInfo): CachePaymentType {
        return CachePaymentType(
            PaymentType.Kind.fromValue(type.kind),
            type.name,
            mapCardToDomain(type.card),
            type.showDefault
        )
    }

    /**
     * The parent payment's disabled flag is applied to every entry, while each entry supplies its
     * own cloud payment key.
     */
    fun mapOnlinePayments(
        entities: List<OrderDto.PaymentDto.Entry>,
        disabled: Boolean
    ): List<PaymentType> {
        return entities.map { payment ->
            mapPaymentEntry(
                entity = payment,
                disabled = disabled,
                cloudPaymentKey = payment.cloudPaymentKey
            )
        }
    }

    /**
     * The kind comes from the entry's own type, not from the parent payment, so an entry can
     * resolve to a different kind, or to UNDEFINED.
     */
    fun mapPaymentEntry(
        entity: OrderDto.PaymentDto.Entry,
        disabled: Boolean,
        cloudPaymentKey: String?,
    ): PaymentType {
        val kind = PaymentType.Kind.fromValue(entity.type)

        if (kind == PaymentType.Kind.ONLINE) {
            // online payment without a known card type carries no provider and number
            PaymentType.CardType.fromValue(entity.cardType) ?: run {
                // A nameless entry is labelled with its kind code.
                val name = entity.name ?: kind.code

                return PaymentType(
                    kind,
                    name,
                    null,
                    null,
                    disabled,
                    cloudPaymentKey
                )
            }
        }
        println("map payment type: $entity")

        val name = entity.name ?: kind.code

        // Here the entry's cloud payment key fills the third argument and the card type fills the
        // fourth. The last argument prefers the key passed in and falls back to the entry's own
        // key.
        return PaymentType(
            kind,
            name,
            entity.cloudPaymentKey,
            entity.cardType,
            disabled,
            cloudPaymentKey ?: entity.cloudPaymentKey
        )
    }

    /**
     * A null list gives an empty list. Each id is converted with toInt, the status goes through
     * parseStatus, and a missing activation button title becomes an empty string.
     */
    fun mapProducts(entities: List<OrderDto.ItemDto>?): List<PromoEvent> {
        return entities?.map { entity ->
            val type = entity.id
            val id = type.toInt()
            PromoEvent(
                id,
                entity.name,
                entity.price,
                entity.isPendingRemove,
                entity.oldPrice,
                parseStatus(entity.status),
                entity.isVisible,
                mapOffer(entity.offer),
                mapPromoCondition(entity.promo),
                entity.activationButtonTitle ?: ""
            )
        } ?: ArrayList()

    }

    /**
     * A ratio of zero is treated as absent: 0 gives null, while 0.5 gives 0.5f. Missing choices
     * become an empty list.
     */
    fun mapOffer(entity: OrderDto.OfferDto): Offer {
        return Offer(
            promoVisualTypeMapper.get().map(entity.visualType),
            entity.title,
            entity.choices?.map { choice ->
                mapChoice(choice)
            } ?: emptyList(),
            entity.ratio?.toFloat()?.takeIf { it != 0f }
        )
    }

    fun mapTags(tags: List<OrderDto.TagDto>?): List<Tag> {
        return tags?.map { tag ->
            mapTag(tag)
        } ?: ArrayList()
    }

    fun mapTag(entity: OrderDto.TagDto): Tag {
        return Tag(
            entity.name,
            entity.detailText,
            entity.state
        )
    }

    /**
     * Builds a new list holding the same ids in the same order; null gives an empty list.
     */
    fun copyIds(entities: List<Int>?): List<Int> {
        return entities?.let { List(it.size) { index -> it[index] } } ?: ArrayList()
    }

    fun mapGroups(entities: List<OrderDto.GroupDto>?): List<DeliveryGroup> {
        return entities?.map { entity -> mapGroup(entity) } ?: ArrayList()
    }

    /**
     * Mutates the incoming DTO: each item's price is overwritten with the group price before
     * mapItems runs, so every DeliverySlot carries the group price. A null group price leaves the
     * items null, and the slots then get 0f. If this step ran after mapItems, the slots would keep
     * the items' own prices.
     */
    fun mapGroup(entity: OrderDto.GroupDto): DeliveryGroup {
        // every item takes over the price of its group
        entity.items.forEach { it.price = entity.price }

        return DeliveryGroup(
            entity.id,
            mapItems(entity.items, entity.id),
            entity.name,
            entity.price?.toFloat() ?: 0f,
            entity.limitText ?: ""
        )
    }

    fun mapItems(
        entities: List<OrderDto.GroupDto.ItemDto>?,
        groupId: String
    ): List<DeliverySlot> {
        return entities?.map { entity -> mapItem(entity, groupId) } ?: ArrayList()
    }

    /**
     * The groupId is passed down so each slot records the group it was built from.
     */
    fun mapItem(entity: OrderDto.GroupDto.ItemDto, groupId: String): DeliverySlot {
        return DeliverySlot(
            entity.targetTitle,
            entity.minTimeString,
            entity.maxTimeString,
            entity.price?.toFloat() ?: 0f,
            groupId = groupId
        )
    }

    /**
     * A null DTO gives null. Otherwise the four delivery fields are copied unchanged.
     */
    fun mapDeliveryInfo(entity: OrderDto.DeliveryInfoDto?): CacheDeliveryInfo? {
        entity ?: return null
        return CacheDeliveryInfo(
            entity.hasDiyDelivery,
            entity.diyDelivery,
            entity.cost,
            entity.currency
        )
    }

    /**
     * A group modifier without a groupId aborts the whole mapping with MappingException. A
     * non-group modifier without one gets groupId 0. Example: isGroup=false with groupId=null
     * gives 0.
     */
    fun copyModifierOptions(modifiers: List<ProductDto.ModifierDto>): List<CartItem.ModifierDto> {
        return if (modifiers.isEmpty())
            emptyList()
        else
            modifiers.map { modifier ->
                if (modifier.isGroup && modifier.groupId == null) {
                    throw MappingException("groupId == null")
                }

                CartItem.ModifierDto(
                    modifier.id,
                    modifier.count,
                    modifier.groupId?.toInt() ?: 0,
                    modifier.isGroup,
                    modifier.name
                )
            }
    }

    /**
     * Only id and groupId are carried into the request. The count, the group flag and the name are
     * not passed on.
     */
    fun mapModifierRequests(modifiers: List<CartItem.ModifierDto>): List<ModifierRequest.Option> {
        return modifiers.map { modifier ->
            ModifierRequest.Option(modifier.id, groupId = modifier.groupId)
        }
    }

    fun mapProduct(entity: ProductDto): CartItem {
        // priceWithModifiers is chosen only when the modifier list is non-null and non-empty and
        // hasModifiersPrice is true. A null or empty list, or the flag being false, falls back to
        // price.
        val price = if (entity.modifiers?.isEmpty() == false && entity.hasModifiersPrice) {
            entity.priceWithModifiers
        } else {
            entity.price
        }

        // A missing modifier list maps to no modifiers, and missing categories map to an empty
        // list. The image contributes only its url.
        return CartItem(
            entity.id,
            entity.name,
            entity.description,
            entity.image?.url,
            price,
            entity.rating,
            entity.maxCount,
            entity.weight,
            entity.hasModifiersPrice,
            entity.basePrice,
            entity.volume,
            entity.isAvailable,
            entity.stock,
            entity.discount,
            copyModifierOptions(entity.modifiers ?: emptyList()),
            copyIds(entity.tagIds),
            commentMapper.get().map(entity.comments),
            entity.massTypeId,
            entity.positionNumber,
            entity.categories?.let { D_2.V0(it) } ?: emptyList()
        )
    }

    /**
     * Unlike most list helpers here, a null input stays null rather than becoming an empty list.
     */
    fun mapProductList(entities: List<ProductDto>?): List<CartItem>? {
        return entities?.map { entity -> mapProduct(entity) }
    }

    /**
     * A missing target count becomes Int.MAX_VALUE and a missing remaining count becomes 0. The
     * current count always starts at 0.
     */
    fun mapChoice(entity: OrderDto.ChoiceDto): PromoCondition.Item {
        val defaultCurrentItemsCount = 0
        return PromoCondition.Item(
            entity.title,
            entity.targetCount?.toInt() ?: Int.MAX_VALUE,
            entity.absoluteCount,
            entity.relativeCount,
            defaultCurrentItemsCount,
            entity.remainingCount?.toInt() ?: 0
        )
    }

    /**
     * Any unrecognised status, for example "pending", maps to ERROR, the same as "error".
     */
    fun parseStatus(status: String): PromoEvent.State {
        return when (status) {
            "active" -> PromoEvent.State.ACTIVE
            "inactive" -> PromoEvent.State.INACTIVE
            "error" -> PromoEvent.State.ERROR
            else -> PromoEvent.State.ERROR
        }
    }

    /**
     * A null promo gives null and missing choices give an empty list. Otherwise each choice goes
     * through mapChoice in order, into a list sized up front.
     */
    fun mapPromoCondition(entity: OrderDto.PromoDto?): PromoCondition? {
        entity ?: return null
        return PromoCondition(
            entity.id,
            entity.choices?.let { list ->
                val result = ArrayList<PromoCondition.Item>(list.size)
                for (choice in list) {
                    result.add(mapChoice(choice))
                }
                result
            } ?: emptyList()
        )
    }

    /**
     * A null list gives an empty list. Each highlight keeps its id, its text and its selection
     * flag.
     */
    fun mapHighlights(highlights: List<OrderDto.HighlightDto>?): List<Modifier> {
        return highlights?.map { entity ->
            Modifier(
                entity.id,
                entity.text,
                entity.isSelected
            )
        } ?: ArrayList()
    }
    fun mapBadge(entity: BadgeDto): Badge {
        return Badge(
            entity.id,
            entity.name,
            entity.color
        )
    }
}
