/*
 * The SBP member list as a response body; each member has an id and a bank name, with an optional
 * logo, schema and package name.
 */
package sbp

data class SbpResponse(val members: List<SbpMember>) {
    data class SbpMember(val id: String, val bankName: String, val logoUrl: String?, val schema: String?, val packageName: String? = null)
}
