/*
 * Chains two city repository calls. The startup data request must succeed first and its value is
 * dropped; then the stores of the cached city id are loaded, and each becomes a
 * DepartmentInfoModel.
 */
package usecase

import app.repository2.CityRepository
import io.reactivex.rxjava3.core.Single
import ru.obterel.android.data.cache.AppCache
import ru.obterel.android.model.DepartmentInfoModel
import javax.inject.Inject

/** The restaurants of the city chosen in the app. */
class GetDepartmentsUseCase @Inject constructor(
    private val cityRepository: CityRepository,
    private val appCache: AppCache,
) {
    /** The stores are read from the city list, so it is loaded first. */
    fun execute(): Single<List<DepartmentInfoModel>> =
        cityRepository.getStartupData().flatMap { cityRepository.getStores(appCache.getCityId()) }.map { stores ->
            stores.map {
                // A missing address becomes an empty string and missing coordinates become 0.0.
                // The contacts are built with two nulls, and the list argument is empty.
                DepartmentInfoModel(
                    it.id, it.name, it.address.orEmpty(), it.workTime, "", it.latitude ?: 0.0, it.longitude ?: 0.0,
                    emptyList(), DepartmentInfoModel.DepartmentContactsModel(null, null),
                )
            }
        }
}
