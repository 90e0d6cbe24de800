/*
 * Subscribes the caller's Observer2 to the repository's bonus program through applySchedulers.
 * subscribeWith returns that same observer, which is then added to disposables, and params is
 * never read.
 */
package usecase

import app.repository2.UserRepository
import observer.Observer2
import io.reactivex.rxjava3.disposables.CompositeDisposable
import model.BonusProgram
import rx.applySchedulers
import javax.inject.Inject

/** The bonus program, loaded once and kept by the repository. */
class GetBranoNexUseCase @Inject constructor(
    private val userRepository: UserRepository,
) {
    private val disposables = CompositeDisposable()

    fun execute(callback: Observer2<BonusProgram>, params: Unit?) {
        disposables.add(
            userRepository.branoNex()
                .applySchedulers()
                .subscribeWith(callback)
        )
    }
}
