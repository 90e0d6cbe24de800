/*
 * Routes Glide's URL loads through OkHttp, using the socket factory and trust manager taken from
 * SslHolder.
 */
package ru.obterel.android.util.glide.configuration

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.LibraryGlideModule
import okhttp3.OkHttpClient
import ssl.SslHolder
import java.io.InputStream

/*
* Класс, регистрирующий UrlLoader на OkHttp с кастомными сертификатами
*/
class OkHttpLibraryModule: LibraryGlideModule() {

    val sslHolder by lazy { SslHolder() }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // replace removes the loaders registered earlier for GlideUrl to InputStream, so URL loads
        // go only through this client.
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(OkHttpClient.Builder().sslSocketFactory(sslHolder.socketFactory(), sslHolder.trustManager()).build()))
    }
}
