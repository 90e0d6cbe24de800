/*
 * A contract for anything that can supply the whole SBP bank list as one Single.
 */
package sbp

import io.reactivex.rxjava3.core.Single
import sbp.SbpResponse.SbpMember

/** Where the banks of the SBP payment system come from. */
interface SbpMembersSource {
    fun getSbpMembers(): Single<List<SbpMember>>
}
