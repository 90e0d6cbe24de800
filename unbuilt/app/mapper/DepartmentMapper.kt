/*
 * Converts department entities into department info models. toDepartment combines the nested legal
 * details, info tags and contact through their own converters. Legal details are optional and stay
 * null when absent, info tags keep their order, and a missing description becomes an empty string.
 */
package app.mapper

import entity.Department
import entity.DepartmentContact
import ru.obterel.android.model.DepartmentInfoModel

class DepartmentMapper {
    fun toDepartments(items: List<Department>): List<DepartmentInfoModel> = items.map { toDepartment(it) }

    /**
     * Each department has exactly one contact, whose name and phone are copied.
     */
    fun toContacts(entity: DepartmentContact) =
        DepartmentInfoModel.DepartmentContactsModel(
            name = entity.name,
            phone = entity.phone,
        )

    fun toDepartment(entity: Department) =
        DepartmentInfoModel(
            id = entity.id,
            name = entity.name,
            location = entity.address,
            workTimeText = entity.phone,
            description = entity.description ?: "",
            image = entity.image,
            code = entity.code,
            infoTags = toInfoTags(entity.infoTags),
            isOpen = entity.isOpen,
            latitude = entity.latitude,
            longitude = entity.longitude,
            legalDetails = toLegalDetails(entity.legalDetails),
            contacts = toContacts(entity.contact),
            isPickup = entity.isPickup,
        )

    /**
     * Null legal details give null; otherwise the single address fills both the legal and the
     * actual address.
     */
    fun toLegalDetails(entity: Department.LegalDetails?): DepartmentInfoModel.LegalDetailsModel? =
        when (entity) {
            null -> null
            else ->
                DepartmentInfoModel.LegalDetailsModel(
                    inn = entity.inn,
                    companyName = entity.companyName,
                    legalAddress = entity.address,
                    actualAddress = entity.address,
                )
        }

    fun toInfoTag(entity: Department.InfoTag): DepartmentInfoModel.InfoTagModel =
        DepartmentInfoModel.InfoTagModel(
            icon = entity.icon,
            text = entity.text,
            isHighlighted = entity.isHighlighted,
        )

    /**
     * Tags keep their source order, and an empty list gives an empty list.
     */
    fun toInfoTags(items: List<Department.InfoTag>): List<DepartmentInfoModel.InfoTagModel> = items.map { toInfoTag(it) }
}
