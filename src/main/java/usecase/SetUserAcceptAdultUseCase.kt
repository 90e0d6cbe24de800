package usecase

import io.reactivex.rxjava3.core.Completable
import ru.obterel.android.data.cache.AppCache
import javax.inject.Inject

/**
 * Records that the user confirmed being of age, in the flag AppCache keeps for adult products.
 */
class SetUserAcceptAdultUseCase @Inject internal constructor(private val appCache: AppCache) {

    operator fun invoke(): Completable = Completable.fromAction { appCache.setUserAcceptAdult() }
}
