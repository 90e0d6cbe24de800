package utils

/** Links that open an SBP payment in a bank's app. */
object SbpLinkBuilder {

    /**
     * The payment's QR link with its scheme replaced by the bank's, e.g. https://qr.nspk.ru/AD10
     * with bank100000000004 gives bank100000000004://qr.nspk.ru/AD10; without a scheme the link is
     * kept as it is.
     */
    fun buildLink(qrUrl: String, schema: String?): String {
        if (schema.isNullOrEmpty()) return qrUrl
        val rest = qrUrl.substringAfter("://", qrUrl)
        return "$schema://$rest"
    }
}
