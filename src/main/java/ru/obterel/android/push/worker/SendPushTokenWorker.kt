/*
 * WorkManager job that gathers push tokens from each configured PushTokenSource, stores the
 * changed tokens and the notification flag, and uploads each token to the server. Without a user
 * token it fails at once. A failed token request is logged and left out, so one provider's failure
 * does not stop the others. Any failed upload makes WorkManager retry the whole job.
 */
package ru.obterel.android.push.worker

import android.app.NotificationManager.IMPORTANCE_NONE
import android.content.Context
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import credentials.CredentialStore
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import push.PushTokenSource
import messaging.PushProvider
import messaging.PushToken
import ru.obterel.android.data.cache.AppCache
import push.PushService
import usecase.SendPushTokenUseCase

class SendPushTokenWorker(
    private val sendPushTokenUseCase: SendPushTokenUseCase,
    private val cache: AppCache,
    private val pushTokenProviders: List<PushTokenSource>,
    private val credentialStore: CredentialStore,
    private val appContext: Context,
    workerParams: WorkerParameters,
) :
    RxWorker(appContext, workerParams) {

    /**
     * Result wraps one provider's token request and Outcome wraps one upload; both turn errors
     * into values so that a single failure doesn't end the zip.
     */
    private sealed interface Result {
        data class Success(val token: String, val pushService: PushProvider) : Result
        data class Error(val error: Throwable) : Result
    }

    private sealed interface Outcome {
        data object Success : Outcome
        data class Error(val error: Throwable) : Outcome
    }

    override fun createWork(): Single<ListenableWorker.Result> {
        if (credentialStore.getUserToken() == null) {
            Log.e("SendPushTokenWorker", "No user token")
            return Single.just(ListenableWorker.Result.failure())
        }

        // Read once so that the flag saved to the cache and the flag sent with every token are the
        // same.
        val notificationsEnabled = areNotificationsEnabled()

        // Each source's error is turned into Result.Error by onErrorReturn, so the zip waits for
        // every provider instead of failing on the first error.
        return Single.zip(
            pushTokenProviders.map { source ->
                source
                    .requestToken(appContext)
                    .map(TokenSuccessMapper(source))
                    .onErrorReturn {
                        toErrorResult(it)
                    }
            },
            { results -> results.map { it as Result } },
        ).flatMap { results ->
            val successes = results.filterIsInstance<Result.Success>()
            val errors = results.filterIsInstance<Result.Error>()

            logErrors(errors)

            saveTokens(
                listResult = successes,
                notificationsEnabled = notificationsEnabled,
            )

            uploadTokens(
                results = successes,
                notificationsEnabled = notificationsEnabled,
            )
        }
    }

    /**
     * True only when app notifications are on and no channel is set to IMPORTANCE_NONE; one
     * blocked channel gives false even if the other channels are enabled.
     */
    private fun areNotificationsEnabled(): Boolean {
        val notificationManager = NotificationManagerCompat.from(applicationContext)

        return notificationManager.areNotificationsEnabled() &&
                notificationManager
                    .notificationChannels
                    .none { it.importance == IMPORTANCE_NONE }
    }

    private fun toErrorResult(ex: Throwable) = Result.Error(ex)

    private fun logErrors(errorResults: List<Result.Error>) {
        errorResults.forEach {
            Log.e("SendPushTokenWorker", "${it.error.message}")
        }
    }

    private class TokenSuccessMapper(private val source: PushTokenSource) :
        Function<String, Result> {

        override fun apply(token: String): Result {
            return Result.Success(
                token = token,
                pushService = source.pushService
            )
        }
    }

    /**
     * An exhaustive when over PushProvider, so adding a provider requires a matching PushService
     * branch here.
     */
    private fun mapPushProvider(pushTokenProvider: PushProvider): PushService {
        return when (pushTokenProvider) {
            PushProvider.FCM -> PushService.FCM
            PushProvider.HMS -> PushService.HMS
        }
    }

    private fun saveTokens(listResult: List<Result.Success>, notificationsEnabled: Boolean) {
        listResult.forEach {
            saveToken(it)
        }

        // store the notifications flag only when it changed
        if (cache.isNotificationEnabled() != notificationsEnabled) {
            cache.setNotificationEnabled(notificationsEnabled)
        }

    }

    /**
     * Writes to the credential store only when no token is stored for that service or the stored
     * token differs from the new one.
     */
    private fun saveToken(result: Result.Success) {
        val pushService = mapPushProvider(result.pushService)
        val oldToken = credentialStore.getPushToken(pushService)
        val newToken = result.token
        if (oldToken == null || oldToken != newToken) {
            credentialStore.savePushToken(newToken, pushService)
        }
    }

    private fun uploadTokens(
        results: List<Result.Success>,
        notificationsEnabled: Boolean
    ): Single<ListenableWorker.Result> {
        // For example, if the FCM upload succeeds and the HMS upload fails, the result is retry,
        // and the retried run requests and uploads every token again, FCM included.
        return Single.zip(
            results.map { result ->
                uploadToken(result, notificationsEnabled)
            },
            { outcomes ->
                if (outcomes.any { it is Outcome.Error }) {
                    ListenableWorker.Result.retry()
                } else {
                    ListenableWorker.Result.success()
                }
            },
        )
    }

    private fun uploadToken(
        result: Result.Success,
        notificationsEnabled: Boolean
    ): Single<Outcome> {
        return sendPushTokenUseCase
            .execute(
                PushToken(
                    token = result.token,
                    notificationsEnabled = notificationsEnabled,
                    provider = result.pushService
                ),
            )
            .toSingleDefault<Outcome>(Outcome.Success)
            .doOnError { }
            .onErrorReturn { error ->
                toFailureOutcome(error)
            }
    }

    private fun toFailureOutcome(error: Throwable): Outcome {
        return Outcome.Error(error)
    }

    companion object
}
