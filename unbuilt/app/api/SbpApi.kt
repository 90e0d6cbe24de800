package app.api

import sbp.SbpResponse.SbpMember
import io.reactivex.rxjava3.core.Single

interface SbpApi {

	fun getSbpMembers(): Single<List<SbpMember>>
}
