/*
 * Hands WorkManager the push-token worker, built with this factory's use case, cache, token
 * sources and credential store, and matches the requested worker by its class name.
 */
package worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import credentials.CredentialStore
import push.PushTokenSource
import ru.obterel.android.data.cache.AppCache
import ru.obterel.android.push.worker.SendPushTokenWorker
import usecase.SendPushTokenUseCase

/**
 * Creates the app's workers with their dependencies; any other worker class is left to the
 * default factory (null).
 */
class GoulashWorkerFactory(
    private val sendPushTokenUseCase: SendPushTokenUseCase,
    private val cache: AppCache,
    private val pushTokenProviders: List<PushTokenSource>,
    private val credentialStore: CredentialStore,
) : WorkerFactory() {

    /**
     * A new SendPushTokenWorker is built on every matching call.
     */
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? = when (workerClassName) {
        // The key comes from the class itself, so it follows the worker if its class is renamed or
        // moved.
        SendPushTokenWorker::class.java.name -> SendPushTokenWorker(
            sendPushTokenUseCase, cache, pushTokenProviders, credentialStore, appContext, workerParameters
        )
        else -> null
    }
}
