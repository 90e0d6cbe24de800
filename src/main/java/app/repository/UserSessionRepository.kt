/*
 * Keeps the signed-in user's state and exposes the account, catalog, info and geo APIs as Rx
 * streams. On construction it reads the stored auth token and either publishes a guest state or
 * loads the user, then publishes Authorized and connects the socket. Login, profile update and
 * profile load save the user DTO and token through saveUserSession before emitting Authorized into
 * authStateSubject. Logout clears the token, user cache and some memoised fields, then emits
 * GuestState. Year-review, bonus-program and address results are memoised in nullable fields, and
 * the tokenRefreshed flag is copied onto every user getUser emits.
 */
package app.repository

import account.AgreementType
import account.AuthSession
import auth.AuthState
import auth.LoginType
import account.UserReview
import app.api.AccountApi
import app.api.CatalogApi
import app.api.GeoApi
import app.api.InfoApi
import app.repository2.UserRepository
import dto.LoginResponse
import dto.SearchHistory as SearchHistoryResponse
import dto.User as UserDto
import events.SocketEvents
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import mapping.AddressMapper
import mapper.BonusProgramMapper
import mapper.InfoPageMapper
import mapper.PushTokenMapper
import mapper.UserMapper
import categories.Category
import model.Address
import model.BonusProgram
import model.InfoPage
import model.PhoneCheckResult
import model.SearchHistory
import model.User
import navigation.BurgerMenuItem
import api.ApiException
import messaging.PushProvider
import messaging.PushToken
import push.PushService
import account.AuthSessionResponse
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import stream.ValueStream
import ru.obterel.android.data.cache.AppCache
import socket.SocketManager
import credentials.CredentialStore
import brivono.UserBrivoNoMapper

/**
 * Repository for managing user session (authentication and profile) operations.
 * Responsible for: login, logout, profile, socket auth, push tokens.
 */
class UserSessionRepository(
    private val cache: AppCache,
    private val credentialStore: CredentialStore,
    private val userMapper: UserMapper,
    private val pushTokenMapper: PushTokenMapper,
    private val userBrivoNoMapper: UserBrivoNoMapper,
    private val infoPageMapper: InfoPageMapper,
    private val addressMapper: AddressMapper,
    private val branoNexMapper: BonusProgramMapper,
    private val userRemoteDataSource: AccountApi,
    private val informationRemoteDataSource: InfoApi,
    private val catalogRemoteDataSource: CatalogApi,
    private val geoRemoteDataSource: GeoApi,
    private val socketManager: SocketManager
) : UserRepository {

    // Session State

    private var cachedUserBrivoNo: UserReview? = null
    /**
     * Holds every fetched address that has a cityId; each call filters it by city and limit, and
     * null forces a new fetch.
     */
    private var cachedAddresses: List<Address>? = null
    /**
     * Set on the first successful branoNex() call; clearSessionCompletable leaves it in place, so
     * it survives logout.
     */
    private var cachedBranoNex: BonusProgram? = null
    /**
     * Set to true by hasUser and to false by logout; getUser copies it onto each User it emits.
     */
    private var tokenRefreshed = false

    /**
     * Starts with no value; it gets one at construction only when there is no token, otherwise
     * only after the profile load succeeds or fails with 403.
     */
    private val authStateSubject = BehaviorSubject.create<AuthState>()
    /**
     * Seeded from the cached adult-acceptance flag; activateSession pushes true.
     */
    private val loggedInSubject =
        BehaviorSubject.createDefault(cache.isUserAcceptAdult())

    /**
     * Runs during construction, so every injected dependency must already be usable here.
     */
    init {
        restoreSession()
    }

    private fun restoreSession() {
        // A missing token means guest straight away, with no network call.
        val token = credentialStore.getAuthToken()
        if (token == null) {
            authStateSubject.onNext(AuthState.GuestState)
            return
        }

        // getUser uses the cached user if there is one, else the network. When the user comes from
        // the network, getUserProfile has already emitted Authorized and connected the socket, so
        // both happen again here. The subscription runs on the io scheduler and its Disposable is
        // not kept.
        getUser()
            .subscribeOn(Schedulers.io())
            .subscribe(
                { user ->
                    authStateSubject.onNext(AuthState.Authorized(user))
                    socketManager.connect(user.id)
                },
                { error ->
                    if (error is ApiException && error.code == 403) {
                        // Only a 403 turns into a guest state; any other error leaves
                        // authStateSubject as it was.
                        authStateSubject.onNext(AuthState.GuestState)
                    }
                }
            )
    }

    // User Retrieval

    override fun hasUser(): Single<Boolean> = Single.fromCallable { tokenRefreshed = true; true }

    /**
     * Despite the name, this records adult acceptance and emits true on loggedInSubject, and it
     * does so only when subscribed.
     */
    override fun clearSession(): Completable = Completable.fromAction { activateSession() }

    private fun activateSession() {
        cache.setUserAcceptAdult()
        loggedInSubject.onNext(true)
    }

    /**
     * loadUser() runs while the chain is built, so its token check happens even when a cached user
     * is then found.
     */
    override fun getUser(): Single<User> {
        return loadCachedUser()
            .switchIfEmpty(loadUser())
            .map { user ->
                user.tokenRefreshed = tokenRefreshed
                user
            }
    }

    override fun logout(): Completable {
        // These two steps run as soon as logout() is called, before anyone subscribes.
        tokenRefreshed = false
        socketManager.disconnect()

        // Token and cache clearing are deferred until subscription.
        val performLogout = clearSessionCompletable()

        // GuestState is emitted only after the clearing completes, so a failure while clearing
        // emits no guest state.
        return performLogout.andThen(
            CompletableSource { observer ->
                authStateSubject.onNext(AuthState.GuestState)
                observer.onComplete()
            }
        )
    }

    override fun removeUserProfile(): Completable {
        // logout() is called while the chain is built, so the flag reset and socket disconnect
        // happen immediately. The token clearing and GuestState wait until the server removal
        // completes, and they are skipped if it fails.
        return userRemoteDataSource.removeUserProfile().andThen(logout())
    }

    private fun clearSessionCompletable(): Completable {
        return Completable.fromCallable {
            // Saving null is how the stored token is removed.
            credentialStore.saveAuthToken(null)
            cachedUserBrivoNo = null
            cachedAddresses = null
            cache.clearUserAndChat()
        }
    }

    override fun saveUser(user: User): Single<Boolean> {
        val phone = user.phone
        val name = user.name
        val referral = user.birthDate
        val marketing = user.email
        // Returns false without a network call if phone, name or marketing is null or empty, or if
        // referral is null. Here referral holds birthDate and marketing holds email.
        if (phone.isNullOrEmpty() || name.isNullOrEmpty() || referral == null || marketing.isNullOrEmpty()) return Single.just(false)
        return userRemoteDataSource.requestProfileUpdate(phone, marketing, referral, name)
    }

    /**
     * Emits raw socket messages as strings, not user objects.
     */
    override fun observeUser(): Observable<String> = socketManager.observeMessages()

    /**
     * The BehaviorSubject replays the latest auth state to each new subscriber.
     */
    override fun observeUserTokens(): ValueStream<AuthState> {
        return authStateSubject
    }

    override fun observeLoginState(): Observable<Boolean> {
        return loggedInSubject
    }

    override fun loadUser(): Single<User> {
        // With no token, the call fails locally with "No token" and the network is never reached.
        return if (credentialStore.getAuthToken() == null) {
            Single.error<User>(Throwable("No token"))
        } else {
            getUserProfile()
        }
    }

    override fun loginWithCode(phone: String, code: String, socketCode: String): Single<User> {
        val pushToken = buildPushToken()

        // A null response.token throws inside map and fails the Single. The session save and push
        // registration block inside map, so mapAuthResponse runs only after both finish. Push
        // failures are swallowed by registerAllPushTokens.
        return userRemoteDataSource.confirmLogin(phone, code, socketCode, pushToken.notificationsEnabled, pushTokenMapper.mapProvider(pushToken.provider), pushToken.token)
            .map { response ->
                saveUserSession(response.user, response.token!!)
                    .andThen(registerAllPushTokens())
                    .blockingAwait()
                mapAuthResponse(response)
            }
            .doOnSuccess { user ->
                authStateSubject.onNext(AuthState.Authorized(user))
                // Authorized and the socket connection follow the saved session.
                socketManager.connect(user.id)
            }
    }

    /** Push tokens from different [PushService]s with the appropriate [PushProvider]. */
    private fun buildPushToken(): PushToken {
        val fcmToken = credentialStore.getPushToken(PushService.FCM)
        val hmsToken = credentialStore.getPushToken(PushService.HMS)

        // FCM wins when its token is non-blank. If the FCM token is blank and the HMS token is
        // not, HMS is used. When both are blank or null, the token is null and the provider is
        // FCM.
        val (token, provider) = when {
            fcmToken != null && !fcmToken.isBlank() -> fcmToken to PushProvider.FCM
            hmsToken != null && !hmsToken.isBlank() -> hmsToken to PushProvider.HMS
            else -> null to PushProvider.FCM
        }
        return PushToken(
            token = token,
            notificationsEnabled = cache.isNotificationEnabled(),
            provider = provider
        )
    }

    // ================= Socket =================

    override fun requestLoginCode(phone: String, type: LoginType): Single<AuthSession> {
        // The socket auth event is sent only when the session carries a socketCode, with the login
        // type name lowercased. requestPhoneCheck sends the name unchanged.
        return userRemoteDataSource.registerSocket(phone)
            .map(SessionMapper)
            .doOnSuccess { session ->
                session.socketCode?.let { socketCode ->
                    socketManager.sendAuthEvent(socketCode, SocketEvents.SocketEvent(phone, type.getName().lowercase()))
                }
            }
    }

    override fun requestPhoneCheck(phone: String, type: LoginType): Single<PhoneCheckResult> {
        return userRemoteDataSource.requestVerificationCode(phone, type.getName())
            .map(userMapper::toPhoneCheckResult)
    }

    override fun getAvailableLoginTypes(): Single<List<LoginType>> {
        return userRemoteDataSource.getAvailableLoginTypes()
            .map(userMapper::toLoginTypes)
    }

    override fun registerPushToken(model: PushToken): Completable {
        val token = model.token
        // Null or empty tokens complete at once, which lets registerAllPushTokens pass absent
        // tokens safely.
        if (token.isNullOrEmpty()) return Completable.complete()
        return userRemoteDataSource.updatePushSettings(
            token,
            model.notificationsEnabled,
            pushTokenMapper.mapProvider(model.provider)
        ).ignoreElement()
    }

    override fun updateUser(user: User): Single<User> {
        // A null name or phone is sent as an empty string, and the last two arguments are always
        // null.
        return userRemoteDataSource.updateUserProfile(
            user.email,
            user.gender,
            user.name.orEmpty(),
            user.birthDate,
            user.phone.orEmpty(),
            user.subscribed,
            null,
            null
        ).map { response ->
            val mapped = mapAuthResponse(response)
            // The socket connects before the session is saved. The save blocks, and Authorized is
            // emitted only once it has finished. A null response.token fails the Single.
            socketManager.connect(mapped.id)
            saveUserSession(response.user, response.token!!).blockingAwait()
            authStateSubject.onNext(AuthState.Authorized(mapped))
            mapped
        }
    }

    override fun getSearchHistory(): Single<SearchHistory> {
        // A null queries list becomes an empty list in SearchHistoryMapper.
        return catalogRemoteDataSource.getSearchHistory()
            .map(SearchHistoryMapper)
    }

    override fun removeSearchHistoryItem(query: String): Completable =
        catalogRemoteDataSource.removeSearchHistoryItem(query)

    override fun isMessageRead(messageId: String, userId: String): Single<Boolean> {
        return userRemoteDataSource.markMessageRead(messageId, userId)
    }

    // ================= Cards =================

    override fun removeCard(cardId: Int): Completable = userRemoteDataSource.removeCard(cardId)

    override fun activateCard(cardId: Int): Completable = userRemoteDataSource.blockCard(cardId)

    override fun verifyToken(data: String): Single<Boolean> {
        // Completion maps to true, while a failure comes through as an error, not false.
        return catalogRemoteDataSource.submitData(data).toSingleDefault(true)
    }

    // ================= Year Review =================

    override fun getUserBrivoNo(): Single<UserReview> {
        // A cached review returns without any network call.
        cachedUserBrivoNo?.let { return Single.just(it) }

        // A failing server-time call falls back to the device clock, so only the review request
        // itself can fail the zip. The result is cached only on success.
        return Single.zip(
            userRemoteDataSource.getUserBrivoNo(),
            informationRemoteDataSource.getServerTime()
                .onErrorReturn { java.util.Date() },
            { dto, serverTime -> userBrivoNoMapper.toUserReview(dto, serverTime) }
        ).doOnSuccess {
            cachedUserBrivoNo = it
        }
    }

    override fun getBurgerMenuNavigationItems(): Single<List<BurgerMenuItem>> {
        return informationRemoteDataSource.getCategories()
            .map(MenuItemMapper)
    }

    override fun getInfoPage(type: AgreementType): Single<InfoPage> {
        return informationRemoteDataSource.infoPage(type.pageKey)
            .map(infoPageMapper::toInfoPage)
    }

    override fun branoNex(): Single<BonusProgram> {
        // Memoised like the year review, with no expiry.
        cachedBranoNex?.let{
            return Single.just(it)
        }
        return informationRemoteDataSource.branoNex()
            .map(branoNexMapper::toBranoNex)
            .doOnSuccess { program ->
                cachedBranoNex = program
            }
    }

    // ================= Addresses =================

    override fun getUserAddresses(cityId: Int?, limit: Int?): Single<List<Address>> {
        val token = credentialStore.getAuthToken()
        // With no token, guests get an empty list and no request is made.
        if (token.isNullOrEmpty()) return Single.just(emptyList())
        cachedAddresses?.let { cached ->
            val filteredCached = cached.filter { cityId == null || it.cityId == cityId }
            // The first limit entries are taken only when limit is at most the list size. For 5
            // cached entries in city 2, limit 3 gives 3 entries and limit 10 gives all 5. A
            // negative limit passes the check, and take then throws IllegalArgumentException.
            val result = if (limit != null && limit <= filteredCached.size) filteredCached.take(limit) else filteredCached
            return Single.just(result)
        }
        return fetchUserAddresses(cityId, limit)
    }

    override fun deleteAddress(id: Int): Single<Boolean> {
        // The cache is dropped only after a successful delete, so the next getUserAddresses
        // refetches.
        return geoRemoteDataSource.deleteAddress(id).doOnSuccess {
            cachedAddresses = null
        }
    }

    override fun checkAddress(geoAddress: Address): Single<Boolean> {
        // A null DTO from the mapper throws before any request is made.
        return geoRemoteDataSource.updateUserAddress(addressMapper.toDto(geoAddress)!!)
            .doOnSuccess {
                cachedAddresses = null
            }
    }

    // ================= Helpers =================

    private fun mapAuthResponse(response: LoginResponse): User {
        // The token may be null here; toUser receives it as is.
        val user = userMapper.toUser(response.user, response.token)
        user.birthDate?.let {
            // Moves the birth date forward by 5 hours (18,000,000 ms) by mutating the Date in
            // place.
            it.time += java.util.concurrent.TimeUnit.HOURS.toMillis(5)
        }
        return user
    }

    private fun saveUserSession(userDto: UserDto?, token: String): Completable {
        return Completable.fromAction {
            // The user is stored before the token; both run only when the Completable is
            // subscribed.
            cache.setUser(userDto)
            credentialStore.saveAuthToken(token)
        }
    }

    private fun registerAllPushTokens(): Completable {
        val enabled = cache.isNotificationEnabled()
        val fcmToken = PushToken(credentialStore.getPushToken(PushService.FCM), enabled, PushProvider.FCM)
        val hmsToken = PushToken(credentialStore.getPushToken(PushService.HMS), enabled, PushProvider.HMS)
        // Both registrations run together, and because each error is swallowed, the merged
        // Completable always completes.
        return Completable.mergeArray(
            registerPushToken(fcmToken).onErrorComplete(),
            registerPushToken(hmsToken).onErrorComplete()
        )
    }

    private fun fetchUserAddresses(cityId: Int?, limit: Int?): Single<List<Address>> {
        // Always fetches every address, unfiltered, to fill the cache, then applies cityId and
        // limit locally. Entries without a cityId are dropped before caching.
        return geoRemoteDataSource.getUserAddresses(null, null).map { dtos ->
            val allAddresses = dtos
                .let(addressMapper::toAddresses)
                .filter { it.cityId != null }
            cachedAddresses = allAddresses
            allAddresses.filter { address -> cityId == null || address.cityId == cityId }
                .let { filtered ->
                    if (limit != null && limit <= filtered.size) filtered.take(limit) else filtered
                }
        }
    }

    private fun getUserProfile(): Single<User> {
        return userRemoteDataSource.getUserProfile()
            .flatMap { userDto ->
                val token = credentialStore.getAuthToken()!!
                // toUser runs while flatMap builds the chain, before saveUserSession has run, and
                // it reads the token again.
                saveUserSession(userDto, token).andThen(Single.just(userMapper.toUser(userDto, credentialStore.getAuthToken())))
            }
            .doOnSuccess { user ->
                socketManager.connect(user.id)
                authStateSubject.onNext(AuthState.Authorized(user))
            }
            .doOnError { error ->
                if (error is ApiException && error.code == 403) {
                    // On a 403 the user becomes a guest and the cached user and chat are cleared,
                    // but the stored token is kept.
                    authStateSubject.onNext(AuthState.GuestState)
                    cache.clearUserAndChat()
                }
            }
    }

    private fun loadCachedUser(): Maybe<User> {
        // A cache miss yields an empty Maybe, so getUser falls through to loadUser.
        val dto = cache.getUser() ?: return Maybe.empty()
        return Maybe.just(userMapper.toUser(dto, credentialStore.getAuthToken()))
    }

    // ================= Mappers =================

    private object SessionMapper : Function<AuthSessionResponse, AuthSession> {
        override fun apply(t: AuthSessionResponse): AuthSession {
            // Copies the response fields one to one into AuthSession.
            return AuthSession(t.socketCode, t.sessionId, t.loginUrl, t.qrCode, t.expiresIn)
        }
    }

    private object SearchHistoryMapper : Function<SearchHistoryResponse, SearchHistory> {
        override fun apply(t: SearchHistoryResponse): SearchHistory {
            return SearchHistory(t.title, t.queries ?: emptyList())
        }
    }

    private object MenuItemMapper : Function<List<Category>, List<BurgerMenuItem>> {
        override fun apply(t: List<Category>): List<BurgerMenuItem> {
            // Keeps only title and categoryCode from each category, in the same order.
            return t.map { BurgerMenuItem(title = it.title, categoryCode = it.categoryCode) }
        }
    }
}
