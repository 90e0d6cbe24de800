/*
 * Declares the Retrofit call that fetches the SBP member list.
 */
package app.api

import sbp.SbpResponse.SbpMember
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET

interface SbpApi {

	@GET("sbp/members")
	fun getSbpMembers(): Single<List<SbpMember>>
}
