/*
 * Writes each value it receives into the data source's cache under its key.
 */
package usecase

import io.reactivex.rxjava3.functions.Consumer

class CacheConsumer(
    private val cache: HomeScreenDataSource,
    private val key: String
) : Consumer<Any> {

    override fun accept(it: Any) {
        cache.cache[key] = it
    }

}
