package sbp.members.data

import app.api.SbpApi
import sbpdto.SbpMembersDto
import sbplocal.LocalSbpMembersDataStore
import io.reactivex.rxjava3.core.Single
import sbpmodel.SbpMember
import sbpdomain.SbpMembersSource

class SbpMembersRepository(
    private val sbpRemoteDataSource: SbpApi,
    private val localSbpMembersDataStore: LocalSbpMembersDataStore
) : SbpMembersSource {

    private fun SbpMembersDto.SbpMember.toDomain(): SbpMember =
        SbpMember(bankName, logoUrl, packageName, schema)

    override fun getSbpMembers(): Single<List<SbpMember>> {
        val fromCache = localSbpMembersDataStore.getSbpMembers()
        // A null cache means nothing has been saved yet; a non-null list, even an empty one, is
        // served without a network call.
        return if (fromCache != null) {
            Single.just(fromCache.map { it.toDomain() })
        } else {
            // Saving runs only on success, so a failed fetch leaves the cache unset and the next
            // call tries the network again.
            sbpRemoteDataSource.getSbpMembers()
                // keep the fetched members for later calls
                .doOnSuccess(localSbpMembersDataStore::save)
                .map { members -> members.map { it.toDomain() } }
        }
    }
}
