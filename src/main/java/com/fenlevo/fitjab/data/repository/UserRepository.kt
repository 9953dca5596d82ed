/*
 * Keeps the signed-in user, session token and subscription status consistent between the remote
 * API and the local user table. Sign-up, password login and social login each call the server,
 * write the user and token through the DAO, read the token back via getAccessToken, then report
 * the push token and locale with sendFCMToken. Profile, purchase and logout calls follow the same
 * pattern: a network call, then a DAO write, then a read back from the DAO. The companion's
 * cachedAccessToken is process-wide state that login, every getAccessToken read and deleteUser all
 * change.
 */
package com.fenlevo.fitjab.data.repository

import com.google.gson.Gson
import com.fenlevo.fitjab.data.DataInjector
import com.fenlevo.fitjab.data.pojo.Auth
import com.fenlevo.fitjab.data.pojo.PurchaseData
import com.fenlevo.fitjab.data.pojo.PurchaseInfo
import com.fenlevo.fitjab.data.pojo.PurchaseValidation
import com.fenlevo.fitjab.data.pojo.User
import com.fenlevo.fitjab.data.pojo.UserInfos
import com.fenlevo.fitjab.data.remote.response.AuthResponse
import com.fenlevo.fitjab.data.remote.response.ResetPasswordResponse
import com.fenlevo.fitjab.data.remote.response.UserResponse
import com.fenlevo.fitjab.ui.changeLanguage.Languages
import com.fenlevo.fitjab.util.SingletonHolder
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import com.fenlevo.fitjab.data.local.entity.User as UserEntity

class UserRepository private constructor(private val dataInjector: DataInjector) {
    private val userDao = dataInjector.appDatabase.userDao()

    fun signUpUser(user: User, locale: String): Observable<AuthResponse> {
        dataInjector.networkManager.isInternetConnectionAvailable()
        return dataInjector.apiService.registerUser(user)
                .flatMap {
                    // Removes the previously stored user before inserting the new one; the name
                    // comes from the submitted User and the avatar starts as null.
                    userDao.deleteUser()
                    val userEntity = it.run {
                        UserEntity(id, id, email, user.name, null)
                    }
                    userDao.insert(userEntity)
                    // Logs in with the email the server returned and the submitted password; the
                    // !! fails the whole stream with NullPointerException when the User carries no
                    // password.
                    dataInjector.apiService.authUser(Auth(it.email, user.password!!, "password", null, null))
                            .flatMap { authResponse ->
                                Completable.fromAction {
                                    // The token is written to the row matching the registered
                                    // email before getAccessToken reads it back, so the cache
                                    // reflects what was stored.
                                    userDao.updateAccessToken(authResponse.accessToken, authResponse.tokenType, it.email)
                                }.toSingleDefault(authResponse)
                                        .toObservable()
                                        .flatMap {
                                            // Both follow-up steps are mapped back to the original
                                            // authResponse, so subscribers receive the login
                                            // result rather than the token string or Unit.
                                            getAccessToken().toObservable().map { authResponse }
                                                    .flatMap { u -> sendFCMToken(locale).map { u } }
                                        }
                            }
                }
    }

    fun authUser(authData: Auth, locale: String): Observable<AuthResponse> {
        dataInjector.networkManager.isInternetConnectionAvailable()
        // The cache is set before reloadUserData runs, combining type and token with one space,
        // for example tokenType "T" and accessToken "x" give "T x".
        return dataInjector.apiService.authUser(authData)
                .flatMap { authResponse ->
                    cachedAccessToken = "${authResponse.tokenType} ${authResponse.accessToken}"
                    reloadUserData(locale, authResponse).map { authResponse }
                }
                .flatMap { u -> sendFCMToken(locale).map { u } }
    }

    fun authSocial(authData: Auth, locale: String): Observable<AuthResponse> {
        dataInjector.networkManager.isInternetConnectionAvailable()
        return dataInjector.apiService.authSocial(authData)
                .flatMap { authResponse ->
                    cachedAccessToken = "${authResponse.tokenType} ${authResponse.accessToken}"
                    reloadUserData(locale, authResponse).map { authResponse }
                }
                .flatMap { u -> sendFCMToken(locale).map { u } }
    }

    /**
     * Fetches the profile for the locale, stores it together with the given tokens, then reads the
     * token back so cachedAccessToken matches the database; emits the stored entity.
     */
    private fun reloadUserData(locale: String?, authResponse: AuthResponse): Observable<UserEntity> {
        return dataInjector.apiService.getUserData(locale)
                .flatMap {
                    val authData = AuthResponse(authResponse.accessToken, authResponse.tokenType)
                    val userEntity = UserEntity(
                            user_id = it.id,
                            email = it.email,
                            name = it.name,
                            avatar = it.avatar,
                            authData = authData)
                    Completable.fromAction { userDao.insert(userEntity) }
                            .toSingleDefault(userEntity)
                            .toObservable()
                            .flatMap { getAccessToken().toObservable().map { userEntity } }
                }
    }

    fun updateUserData(user: User): Observable<UserResponse>? {
        dataInjector.networkManager.isInternetConnectionAvailable()
        return getAccessToken()
                .flatMapObservable { updateUser(it, user) }
    }

    /**
     * Password and name go as text/plain parts and a null field is sent as null; the local row is
     * then overwritten with the server's values, with the third DAO argument set to null.
     */
    private fun updateUser(token: String, user: User) =
            dataInjector.apiService.updateUser(
                    user.password?.toRequestBody("text/plain".toMediaTypeOrNull()),
                    user.name?.toRequestBody("text/plain".toMediaTypeOrNull()),
                    user.avatar)
                    .flatMap {
                        Completable.fromAction {
                            userDao.updateUserData(
                                    it.id,
                                    it.name,
                                    null,
                                    it.avatar,
                                    it.email)
                        }.toSingleDefault(it).toObservable()
                    }

    fun resetPassword(email: String): Observable<ResetPasswordResponse>? {
        dataInjector.networkManager.isInternetConnectionAvailable()
        return dataInjector.apiService.resetPassword(email)
    }

    /**
     * A stored user that fails isValid is refreshed from the server using its saved auth data; the
     * !! throws when such a row has no auth data.
     */
    fun getUserData(locale: String? = null): Single<UserEntity> =
        dataInjector.appDatabase.userDao().getUser().flatMap {
            if (it.isValid) Single.just(it)
            else Single.fromObservable(reloadUserData(locale, it.authData!!))
        }

    /**
     * Every successful read also refreshes cachedAccessToken.
     */
    fun getAccessToken(): Single<String> {
        return userDao.getAccessToken()
                .map {
                    cachedAccessToken = it
                    it
                }
    }

    fun isLoggedIn(): Single<Boolean> {
        // Any error reading the token counts as logged out, as does a blank token.
        return getAccessToken().map { it.isNotBlank() }.onErrorReturn { false }
    }

    fun deleteUser(): Observable<Unit> {
        // Sends an empty token with the English locale before deleting, so the server stops
        // getting the old push token; because sendFCMToken swallows errors, the delete still runs
        // when that request fails.
        return sendFCMToken(Languages.En.code, "")
                .flatMap { Observable.fromCallable { userDao.deleteUser() } }
                .map {
                    cachedAccessToken = null
                }
    }

    fun saveLastPurchase(purchase: PurchaseData): Observable<Unit> = Observable.fromCallable {
        userDao.saveLastPurchase(purchase.packageName, purchase.productId, purchase.purchaseToken,
            purchase.purchaseDate, purchase.expiredDate, purchase.subsTitle, purchase.price)
    }

    fun getLastPurchase() = userDao.getLastPurchase()

    /**
     * Online, the server's expiry decides the stored status: expiry 1000 with currentDateTime 999
     * stores true, while an equal or earlier expiry stores false. Either way, the returned value
     * is read back from the DAO. Offline, only the stored status is returned. singleOrError fails
     * if the server stream emits no item or more than one.
     */
    fun checkPurchaseToken(purchaseInfo: PurchaseInfo, currentDateTime: Long): Single<Boolean>? {
        val json = Gson().toJson(purchaseInfo)

        return if (dataInjector.networkManager.isInternetConnectionAvailable()) {
            dataInjector.apiService.checkSubscriptionValidation(json)
                .map { it.attributes }
                .map { purchaseInfo ->
                    if (purchaseInfo.expiryTimeMillis > currentDateTime) {
                        userDao.updatePurchaseStatus(true)
                    } else {
                        userDao.updatePurchaseStatus(false)
                    }
                }
                .flatMapSingle { isPurchaseStatusValid() }
                .singleOrError()
        } else {
            isPurchaseStatusValid()
        }
    }

    /**
     * Offline, the dates come from the last saved purchase instead of the server.
     */
    fun getSubscriptionDates(purchaseInfo: PurchaseInfo): Observable<PurchaseValidation> {
        val json = Gson().toJson(purchaseInfo)
        return if (dataInjector.networkManager.isInternetConnectionAvailable()) {
            dataInjector.apiService.checkSubscriptionValidation(json)
                .map { it.attributes }
        } else {
            userDao.getLastPurchase().toObservable()
                .map {
                    PurchaseValidation(it.purchaseDate, it.expiredDate)
                }
        }
    }

    private fun isPurchaseStatusValid() = userDao.isUserPurchaseTokenValid()

    /**
     * The sent flag is reset first, so it stays false if the request fails; errors are turned into
     * Unit, which lets callers' chains continue. On success, the flag tracks whether the stored
     * firebase token is non-blank, even when an explicit token such as "" was the one sent.
     */
    fun sendFCMToken(locale: String, token: String? = null): Observable<Unit> {
        val sPManager = dataInjector.sharedPreferencesManager
        val api = dataInjector.apiService
        sPManager.firebaseTokenWasSent = false

        val info = UserInfos(token ?: sPManager.firebaseToken, locale)

        return api.userInfos(info)
                .map {
                    sPManager.firebaseTokenWasSent = !sPManager.firebaseToken.isNullOrBlank()
                }
                .onErrorReturnItem(Unit)
    }

    /**
     * Reports true after any failed or blank-token send, signalling that sendFCMToken should be
     * retried.
     */
    fun firebaseTokenWasNotSent(): Boolean {
        val sPManager = dataInjector.sharedPreferencesManager
        return sPManager.firebaseTokenWasSent.not()
    }

    companion object : SingletonHolder<UserRepository, DataInjector>(::UserRepository) {
        /**
         * Shared across callers so requests can read the token without a database query; null
         * after logout.
         */
        var cachedAccessToken: String? = null
    }
}
