/*
 * An in-memory holder for the SBP member list.
 */
package sbp.members.data

import sbp.SbpResponse.SbpMember

/** Keeps the banks fetched once for the rest of the session; null until saved. */
class LocalSbpMembersDataStore {

    /**
     * Volatile, so a list saved on one thread is seen by readers on another.
     */
    @Volatile
    private var members: List<SbpMember>? = null

    fun getSbpMembers(): List<SbpMember>? = members

    fun save(members: List<SbpMember>) {
        this.members = members
    }
}
