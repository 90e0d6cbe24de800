/*
 * Declares the account contract: phone login, the stored user and session, addresses, cards, push
 * tokens, agreements and search history. Results come as Singles or Completables. There are three
 * live sources: observeUserTokens as a ValueStream of AuthState, and observeLoginState and
 * observeUser as Observables.
 */
package app.repository2

import account.AgreementType
import account.AuthSession
import auth.AuthState
import auth.LoginType
import account.UserReview
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import model.Address
import model.BonusProgram
import model.InfoPage
import model.PhoneCheckResult
import model.SearchHistory
import model.User
import navigation.BurgerMenuItem
import messaging.PushToken
import stream.ValueStream

interface UserRepository {
    fun getUserBrivoNo(): Single<UserReview>
    fun getBurgerMenuNavigationItems(): Single<List<BurgerMenuItem>>
    fun getAvailableLoginTypes(): Single<List<LoginType>>
    fun getInfoPage(type: AgreementType): Single<InfoPage>
    fun getSearchHistory(): Single<SearchHistory>
    fun removeSearchHistoryItem(query: String): Completable
    fun branoNex(): Single<BonusProgram>

    /**
     * requestPhoneCheck and requestLoginCode take the phone together with a LoginType, the type
     * getAvailableLoginTypes lists. loginWithCode takes the phone, the code and a separate
     * socketCode, and yields the User.
     */
    fun requestPhoneCheck(phone: String, type: LoginType): Single<PhoneCheckResult>
    fun requestLoginCode(phone: String, type: LoginType): Single<AuthSession>
    fun loginWithCode(phone: String, code: String, socketCode: String): Single<User>

    fun observeUserTokens(): ValueStream<AuthState>
    fun hasUser(): Single<Boolean>
    fun loadUser(): Single<User>
    fun observeLoginState(): Observable<Boolean>

    fun getUserAddresses(cityId: Int?, limit: Int?): Single<List<Address>>
    fun activateCard(cardId: Int): Completable
    fun registerPushToken(model: PushToken): Completable
    fun updateUser(user: User): Single<User>
    fun removeUserProfile(): Completable
    fun verifyToken(data: String): Single<Boolean>
    /**
     * deleteAddress reports a Boolean, whereas activateCard and removeCard only complete.
     */
    fun deleteAddress(id: Int): Single<Boolean>
    fun clearSession(): Completable
    fun checkAddress(geoAddress: Address): Single<Boolean>
    fun isMessageRead(messageId: String, userId: String): Single<Boolean>
    fun saveUser(user: User): Single<Boolean>
    fun logout(): Completable
    fun getUser(): Single<User>
    /**
     * Emits a String, not a User; getUser, loadUser, updateUser and saveUser are the methods that
     * take or return the full User.
     */
    fun observeUser(): Observable<String>
    fun removeCard(cardId: Int): Completable
}
