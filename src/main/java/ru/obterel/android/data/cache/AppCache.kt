/*
 * Persists app flags, the signed-in user, cart and payment choices and screen sizes in a private
 * SharedPreferences file, and keeps notification ids in a second file. Objects are stored as Gson
 * JSON strings, enums by name and dates as epoch milliseconds. Several getters turn a missing key,
 * a sentinel value or unparseable JSON into a default or null. Writes use apply(), which returns
 * at once and persists in the background, except the welcome-bonus flag, which uses commit().
 * Setters and getters meet only through the key strings in the companion object, so renaming a key
 * loses what was stored under it.
 */
package ru.obterel.android.data.cache

import profile.PayTypeInfo
import dto.User
import android.content.Context
import android.content.SharedPreferences
import android.util.DisplayMetrics
import android.view.WindowManager
import com.google.gson.Gson
import model.Address
import chat.ChatInfo
import metric.OrderMetric
import payment.PaymentType
import payment.SpbPaymentModel
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Cache for preferences
 */
class AppCache(private val context: Context) {

    /**
     * Main preference file, opened eagerly; every key except notification ids lives here.
     */
    private val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    /**
     * Separate file for notification ids, opened on first use through getNotificationPrefs.
     */
    private val pushPrefs by lazy { context.getSharedPreferences(PREF_NAME_PUSH, Context.MODE_PRIVATE) }

    /**
     * One Gson instance, built on first use, writes and parses every JSON value in this class.
     */
    private val gson by lazy { Gson() }

    /**
     * Default banknote values as strings, in the same string-set form setBanknotes stores;
     * getBanknotes falls back to them when nothing is saved.
     */
    private val banknotes by lazy {
        setOf(
            "5000",
            "2000",
            "1000",
            "500",
            "200",
            "100",
            "50"
        )
    }

    fun setWelcomeBonusShowed(value: Boolean) {
        // commit() writes synchronously and blocks until the file is written, unlike the apply()
        // calls elsewhere.
        prefs.edit().putBoolean(KEY_WELCOME_BONUS_SHOWED, value).commit()
    }

    fun isWelcomeBonusShowed(): Boolean {
        return prefs.getBoolean(KEY_WELCOME_BONUS_SHOWED, false)
    }

    fun setUserAcceptAdult() {
        prefs.edit().putBoolean(KEY_IS_USER_ACCEPT_ADULT, true).apply()
    }

    fun isUserAcceptAdult() = prefs.getBoolean(KEY_IS_USER_ACCEPT_ADULT, false)

    fun setChatEnabled(value: Boolean) {
        prefs.edit().putBoolean(KEY_IS_CHAT_ENABLED, value).apply()
    }

    fun isChatEnabled() = prefs.getBoolean(KEY_IS_CHAT_ENABLED, false)

    fun setXorPromoEventsBonuses(value: Boolean) {
        prefs.edit().putBoolean(KEY_XOR_PROMO_EVENTS_BONUSES, value).apply()
    }

    /**
     * Defaults to true when never set, unlike the other feature flags here.
     */
    fun isXorPromoEventsBonuses() = prefs.getBoolean(KEY_XOR_PROMO_EVENTS_BONUSES, true)

    fun setBonusSystemEnabled(value: Boolean) {
        prefs.edit().putBoolean(KEY_IS_BONUS_SYSTEM_ENABLED, value).apply()
    }

    fun isBonusSystemEnabled() = prefs.getBoolean(KEY_IS_BONUS_SYSTEM_ENABLED, false)

    fun setShowPermission(showPermission: Boolean) {
        prefs.edit().putBoolean(KEY_IS_SHOW_PERMISSION, showPermission).apply()
    }

    fun isShowPermission() = prefs.getBoolean(KEY_IS_SHOW_PERMISSION, false)

    fun setHorizontalCatalog(isHorizontal: Boolean) {
        prefs.edit().putBoolean(KEY_HORIZONTAL_CATALOG, isHorizontal).apply()
    }

    fun isHorizontalCatalog() = prefs.getBoolean(KEY_HORIZONTAL_CATALOG, false)

    fun setNotificationEnabled(value: Boolean) {
        prefs.edit().putBoolean(KEY_IS_NOTIFICATION_ENABLED, value).apply()
    }

    fun isNotificationEnabled() = prefs.getBoolean(KEY_IS_NOTIFICATION_ENABLED, false)

    /**
     * Relies on getUser parsing the stored JSON, so a stored user that fails to parse counts as
     * not authorized.
     */
    fun isAuthorized() = getUser() != null

    fun getUser(): User? {
        val json = prefs.getString(USER, null)
        return if (json != null) {
            try {
                gson.fromJson(json, User::class.java)
            } catch (e: Throwable) {
                return null
            }
        } else {
            null
        }
    }

    /**
     * Null removes the key so getUser and isAuthorized report no user; otherwise the whole User is
     * stored as JSON.
     */
    fun setUser(user: User?) {
        if (user == null) {
            prefs.edit().remove(USER).apply()
        } else {
            val json = gson.toJson(user)
            prefs.edit().putString(USER, json).apply()
        }
    }

    fun markTutorialShown() {
        prefs.edit().putBoolean(TUTORIAL, true).apply()
    }

    fun isTutorialShown() = prefs.getBoolean(TUTORIAL, false)

    /**
     * Uses -2 as the absent marker while getCityId defaults to -1: with nothing saved isCityChosen
     * is false and getCityId returns -1, and a stored -2 also reads as not chosen.
     */
    fun isCityChosen() = prefs.getInt(KEY_CITY, -2) != -2

    fun setCityId(cityId: Int) {
        prefs.edit().putInt(KEY_CITY, cityId).apply()
    }

    fun getCityId() = prefs.getInt(KEY_CITY, -1)

    /**
     * Clears the user and chat keys in the main file only; notification ids in the push file stay.
     */
    fun clearUserAndChat() {
        setUser(null)
        setRocketChat(null)
    }

    fun setRocketChat(chatInfo: ChatInfo?) {
        if (chatInfo == null) {
            prefs.edit().remove(ROCKET_CHAT).apply()
        } else {
            val json = gson.toJson(chatInfo)
            prefs.edit().putString(ROCKET_CHAT, json).apply()
        }
    }

    fun getRocketChat(): ChatInfo? {
        // let is inline, so the return inside the catch exits getRocketChat itself with null.
        return prefs.getString(ROCKET_CHAT, null)?.let { rocketChat ->
            try {
                gson.fromJson(
                    rocketChat,
                    ChatInfo::class.java
                )
            } catch (e: Throwable) {
                return null
            }
        }
    }

    fun markAppRateClicked() {
        prefs.edit().putBoolean(APP_RATE_CLICK, true).apply()
    }

    /**
     * True until markAppRateClicked has stored the flag.
     */
    fun shouldShowAppRate() = !prefs.getBoolean(APP_RATE_CLICK, false)

    fun isCatalogDefaultModalShown(): Boolean {
        return prefs.getBoolean(KEY_CATALOG_DEFAULT_MODAL_SHOWN, false)
    }

    fun markCatalogDefaultModalShown() {
        prefs.edit().putBoolean(KEY_CATALOG_DEFAULT_MODAL_SHOWN, true).apply()
    }

    fun isCityNameShown(): Boolean = prefs.getBoolean(KEY_CITY_NAME_SHOWN, false)

    fun setCityNameShown() {
        prefs.edit().putBoolean(KEY_CITY_NAME_SHOWN, true).apply()
    }

    fun isCatalogLongModalShown(): Boolean {
        return prefs.getBoolean(KEY_CATALOG_LONG_MODAL_SHOWN, false)
    }

    fun markCatalogLongModalShown() {
        prefs.edit().putBoolean(KEY_CATALOG_LONG_MODAL_SHOWN, true).apply()
    }

    fun getDefaultBanknotes(): Set<String> {
        return banknotes
    }

    /**
     * Saved as strings because SharedPreferences holds only string sets; duplicates collapse, e.g.
     * [100, 100, 50] is saved as {"100", "50"}.
     */
    fun setBanknotes(banknotes: List<Int>) {
        val banknotesAsString = banknotes.map { it.toString() }.toSet()
        prefs.edit().putStringSet(KEY_BANKNOTES, banknotesAsString).apply()
    }

    fun getBanknotes(): List<Int> {
        // Entries that are not integers are dropped and the rest sorted numerically, so the
        // defaults come back as [50, 100, 200, 500, 1000, 2000, 5000].
        return (prefs.getStringSet(KEY_BANKNOTES, getDefaultBanknotes()) ?: getDefaultBanknotes())
            .mapNotNull {
                it.toIntOrNull()
            }
            .toSortedSet()
            .toList()
    }

    fun setUpdateModalShown() {
        // Stores the current time in epoch milliseconds for isUpdateModalExpired.
        prefs.edit().putLong(KEY_DATE_UPDATE_MODAL_SHOWN, Date().time).apply()
    }

    fun isUpdateModalExpired(): Boolean {
        // With nothing stored, the -1 default makes the difference span the whole epoch, so the
        // modal counts as expired.
        val timeStamp = prefs.getLong(KEY_DATE_UPDATE_MODAL_SHOWN, -1)
        val currentTimeStamp = Date().time
        // toDays truncates: shown 8 days ago gives 8 > 7 and expires, while 7 days 23 hours gives
        // 7 and does not.
        return TimeUnit.MILLISECONDS.toDays(currentTimeStamp - timeStamp) > UPDATE_MODAL_EXPIRE_DAY
    }

    fun setShowNotificationDay(day: Date) {
        prefs.edit().putLong(KEY_SHOW_NOTIFICATION_DAY, day.time).apply()
    }

    fun getShowNotificationDay(): Date? {
        // 0 marks absence, so a date stored at epoch zero also reads back as null.
        return prefs.getLong(KEY_SHOW_NOTIFICATION_DAY, 0).let {
            if (it == 0L) null else Date(it)
        }
    }

    fun setCurrentOrderOnlineId(orderOnlineId: String?) {
        // In SharedPreferences, putString with null removes the key, so getCurrentOrderOnlineId
        // then returns null.
        prefs.edit().putString(KEY_CURRENT_ORDER_ONLINE_ID, orderOnlineId).apply()
    }

    fun getCurrentOrderOnlineId(): String? {
        return prefs.getString(KEY_CURRENT_ORDER_ONLINE_ID, null)
    }

    fun getUnsendedOrderMetric(): OrderMetric? {
        // Parse errors are not caught here, so a Gson exception reaches the caller.
        return prefs.getString(UNSENDED_ORDER_METRIC_ID, null)?.let {
            gson.fromJson(it, OrderMetric::class.java)
        }
    }

    fun setUnsendedOrderMetric(orderMetric: OrderMetric?) {
        if (orderMetric == null) {
            prefs.edit().remove(UNSENDED_ORDER_METRIC_ID).apply()
        } else {
            prefs.edit().putString(UNSENDED_ORDER_METRIC_ID, gson.toJson(orderMetric)).apply()
        }
    }

    fun setDeliveryType(deliveryType: String?) {
        // A null delivery type removes the key.
        prefs.edit().putString(KEY_DELIVERY_TYPE, deliveryType).apply()
    }

    fun setCartAddress(address: Address?) {
        if (address == null) {
            prefs.edit().remove(CART_ADDRESS).apply()
        } else {
            // Gson by default refuses to serialize NaN doubles, so a NaN in either coordinate sets
            // both to 0.0 before writing.
            val correctAddress = if (address.latitude.isNaN() || address.longitude.isNaN()) {
                address.copy(latitude = 0.0, longitude = 0.0)
            } else address
            val json = gson.toJson(correctAddress)
            prefs.edit().putString(CART_ADDRESS, json).apply()
        }
    }

    fun setCartEmail(email: String?) {
        // A null email removes the stored one.
        prefs.edit().putString(CART_EMAIL, email).apply()
    }

    fun getCartEmail(): String? =
        prefs.getString(CART_EMAIL, null)


    fun getCartToken(): String? =
        prefs.getString(CART_TOKEN, null)

    fun setCartPayType(payType: PayTypeInfo) {
        val json = gson.toJson(payType)
        prefs.edit().putString(CART_PAY_TYPE, json).apply()
    }

    fun getCartPayType(): PayTypeInfo? =
        prefs.getString(CART_PAY_TYPE, null)?.let { payType ->
            try {
                gson.fromJson(
                    payType,
                    PayTypeInfo::class.java
                )
            } catch (e: Throwable) {
                return null
            }
        }

    fun setCartPayChange(change: Int) {
        // Stored as a plain Int; getCartPayChange returns 0 when nothing was saved.
        prefs.edit().putInt(CART_PAY_CHANGE, change).apply()
    }

    fun getCartPayChange(): Int =
        prefs.getInt(CART_PAY_CHANGE, 0)

    fun setPaymentTypeAdditionally(paymentType: PaymentType?) {
        if (paymentType == null) {
            prefs.edit().remove(KEY_PAYMENT_TYPE_ADDITIONALLY).apply()
        } else {
            // Stores the constant's name, so renaming a PaymentType constant breaks reading values
            // saved under the old name.
            prefs.edit().putString(KEY_PAYMENT_TYPE_ADDITIONALLY, paymentType.name).apply()
        }
    }

    fun getPaymentTypeAdditionally(): PaymentType? =
        prefs.getString(KEY_PAYMENT_TYPE_ADDITIONALLY, null)?.let { PaymentType.valueOf(it) }

    fun setPaymentTypeAdditionallyId(paymentTypeAdditionallyId: Int?) {
        if (paymentTypeAdditionallyId == null) {
            prefs.edit().remove(KEY_PAYMENT_TYPE_ADDITIONALLY_ID).apply()
        } else {
            prefs.edit().putInt(KEY_PAYMENT_TYPE_ADDITIONALLY_ID, paymentTypeAdditionallyId).apply()
        }
    }

    fun getPaymentTypeAdditionallyId(): Int? =
        prefs.getInt(KEY_PAYMENT_TYPE_ADDITIONALLY_ID, 0).takeIf { it != 0 }

    fun getSpbPaymentModel(): SpbPaymentModel? {
        val json = prefs.getString(KEY_SPB_PAYMENT_MODEL, null)
        return if (json != null) {
            try {
                gson.fromJson(json, SpbPaymentModel::class.java)
            } catch (e: Throwable) {
                return null
            }
        } else {
            null
        }
    }

    /**
     * Takes no null, so the model cannot be cleared through this method.
     */
    fun setSpbPaymentModel(paymentModel: SpbPaymentModel) {
        val json = gson.toJson(paymentModel)
        prefs.edit().putString(KEY_SPB_PAYMENT_MODEL, json).apply()
    }

    fun putNotificationId(key: String?, value: Int?) {
        // A null value throws NullPointerException at value!! and nothing is written.
        getNotificationPrefs().edit().putInt(key, value!!).apply()
    }

    fun getNotificationId(key: String?): Int? {
        // contains is checked first so a missing key gives null rather than the -1 default; a
        // stored -1 still reads back as -1.
        return if (getNotificationPrefs().contains(key)) {
            getNotificationPrefs().getInt(key, -1)
        } else {
            null
        }
    }

    fun removeNotificationId(key: String?) {
        getNotificationPrefs().edit().remove(key).apply()
    }

    fun disablePossibleShowNotification() {
        // The flag defaults to true, so notifications count as possible until this is called.
        prefs.edit().putBoolean(KEY_POSSIBLE_SHOW_NOTIFICATION, false).apply()
    }

    fun isPossibleShowNotification(): Boolean {
       return prefs.getBoolean(KEY_POSSIBLE_SHOW_NOTIFICATION, true)
    }

    fun getScreenWidth(): Int {
        // -1 means not yet measured; measuring fills both width and height keys, so later calls to
        // either getter read the stored value without measuring again.
        val screenWith = prefs.getInt(SCREEN_WIDTH, -1)

        return if (screenWith == -1) {
            measureScreenDimension(false)
        } else {
            screenWith
        }
    }

    fun getScreenHeight(): Int {
        val screenHeight = prefs.getInt(SCREEN_HEIGHT, -1)

        return if (screenHeight == -1) {
            measureScreenDimension(true)
        } else {
            screenHeight
        }
    }

    /**
     * Converts pixels to density-independent units rounded up, e.g. 1080 px at density 2.625 gives
     * 411.43, stored as 412; both sizes are stored even when only one is asked for.
     */
    private fun measureScreenDimension(heightDimension: Boolean): Int {
        val displayMetrics = DisplayMetrics()
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getMetrics(displayMetrics)
        val height = kotlin.math.ceil(
            (displayMetrics.heightPixels / displayMetrics.density).toDouble()
        ).toInt()
        val width = kotlin.math.ceil(
            (displayMetrics.widthPixels / displayMetrics.density).toDouble()
        ).toInt()

        prefs.edit().putInt(SCREEN_HEIGHT, height).apply()
        prefs.edit().putInt(SCREEN_WIDTH, width).apply()

        return if (heightDimension) {
            height
        } else {
            width
        }
    }

    /**
     * Reading pushPrefs here creates it, so the push file is opened only when notification ids are
     * first used.
     */
    private fun getNotificationPrefs(): SharedPreferences {
        return pushPrefs
    }

    companion object {
        /**
         * File name of the main store; a different name starts from an empty file.
         */
        private const val PREF_NAME = "app_cache"

        private const val PREF_NAME_PUSH = "push_cache"

        /**
         * These strings are the persisted key names; changing one leaves values already saved
         * under the old name unread.
         */
        private const val USER = "user"

        private const val TUTORIAL = "tutorial"

        private const val KEY_CITY = "key_city"

        private const val ROCKET_CHAT = "rocket_chat"

        private const val APP_RATE_CLICK = "app_rate_click"

        private const val KEY_CATALOG_DEFAULT_MODAL_SHOWN = "key_catalog_default_modal_shown"

        private const val KEY_CATALOG_LONG_MODAL_SHOWN = "key_catalog_long_modal_shown"

        private const val KEY_CITY_NAME_SHOWN = "key_city_name_shown"

        private const val KEY_POSSIBLE_SHOW_NOTIFICATION = "key_possible_show_notification"

        private const val KEY_BANKNOTES = "key_banknotes"

        /**
         * A day count, not a key: isUpdateModalExpired needs strictly more than this many whole
         * days.
         */
        private const val UPDATE_MODAL_EXPIRE_DAY = 7

        private const val KEY_SHOW_NOTIFICATION_DAY = "key_show_notification_day"

        private const val KEY_WELCOME_BONUS_SHOWED = "key_welcome_bonus_was_showed"

        private const val KEY_XOR_PROMO_EVENTS_BONUSES = "key_xor_promoevents_bonuses"

        private const val KEY_IS_USER_ACCEPT_ADULT = "key_is_user_accept_adult"

        private const val KEY_IS_BONUS_SYSTEM_ENABLED = "key_is_bonus_system_enabled"

        private const val KEY_IS_CHAT_ENABLED = "key_is_chat_enabled"

        private const val KEY_IS_NOTIFICATION_ENABLED = "key_is_notification_enabled"

        private const val KEY_IS_SHOW_PERMISSION = "key_is_show_permission"

        private const val KEY_HORIZONTAL_CATALOG = "horizontal_catalog"

        private const val KEY_PAYMENT_TYPE_ADDITIONALLY = "key_payment_type_additionally"

        private const val KEY_PAYMENT_TYPE_ADDITIONALLY_ID = "key_payment_type_additionally_id"

        private const val KEY_CURRENT_ORDER_ONLINE_ID = "key_current_order_online_id"

        private const val KEY_DATE_UPDATE_MODAL_SHOWN = "key_date_update_modal_shown"

        private const val UNSENDED_ORDER_METRIC_ID = "key_unsended_order_metric"

        private const val CART_EMAIL = "cart_email"

        private const val CART_TOKEN = "cart_token"

        private const val CART_PAY_TYPE = "cart_pay_type"

        private const val CART_PAY_CHANGE = "cart_pay_change"

        private const val CART_ADDRESS = "cart_address"

        /**
         * Both screen keys hold density-independent sizes, not pixels.
         */
        private const val SCREEN_WIDTH = "screen_width"

        private const val SCREEN_HEIGHT = "screen_height"

        private const val KEY_SPB_PAYMENT_MODEL = "key_spb_payment_model"

        private const val KEY_DELIVERY_TYPE = "key_delivery_type"
    }

}
