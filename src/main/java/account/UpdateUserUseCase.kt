/*
 * Reloads the current user from the user repository.
 */
package account

import app.repository2.UserRepository
import io.reactivex.rxjava3.core.Single
import model.User

/** Loads the user again from the server, e.g. after an order changed the bonuses. */
class UpdateUserUseCase(private val repository: UserRepository) {
    /**
     * Returns the repository's Single as is, with no scheduler applied, so the caller picks the
     * threads.
     */
    fun execute(): Single<User> = repository.loadUser()
}
