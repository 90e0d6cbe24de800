/*
 * Supplies the SBP member list cache-first. A cached list from LocalSbpMembersDataStore is
 * returned at once without a network call. Otherwise SbpApi is queried, and its result is saved
 * before mapping.
 */
package sbp.members.data

import app.api.SbpApi
import sbp.SbpResponse
import io.reactivex.rxjava3.core.Single
import sbp.SbpResponse.SbpMember
import sbp.SbpMembersSource

class SbpMembersRepository(
    private val sbpRemoteDataSource: SbpApi,
    private val localSbpMembersDataStore: LocalSbpMembersDataStore
) : SbpMembersSource {

    private fun SbpResponse.SbpMember.toDomain(): SbpMember =
        SbpMember(id, bankName, logoUrl, schema, packageName)

    override fun getSbpMembers(): Single<List<SbpMember>> {
        val fromCache = localSbpMembersDataStore.getSbpMembers()
        return if (fromCache != null) {
            Single.just(fromCache.map { it.toDomain() })
        } else {
            // A failed request is passed on as an error and nothing is saved.
            sbpRemoteDataSource.getSbpMembers()
                // keep the fetched members for later calls
                .doOnSuccess(localSbpMembersDataStore::save)
                .map { members -> members.map { it.toDomain() } }
        }
    }
}
