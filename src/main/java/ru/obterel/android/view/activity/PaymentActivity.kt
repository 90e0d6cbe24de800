/*
 * Hosts a payment page in a WebView and reports the outcome to the starting fragment as an
 * activity result. start() puts the payment URL, an optional QR URL, whether closing is allowed
 * and an online id into extras. onCreate loads the page, opens the QR URL in an external app and
 * installs the back handler. Every navigation passes through RedirectWebViewClient into
 * handleRedirect, which hands non-http schemes to other apps and finishes once a result URL
 * appears.
 */
package ru.obterel.android.view.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.util.Log
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

class PaymentActivity : AppCompatActivity() {

    lateinit var webView: WebView

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = WebView(this)
        setContentView(webView)
        webView.settings.javaScriptEnabled = true
        webView.settings.loadWithOverviewMode = true
        webView.settings.useWideViewPort = true
        webView.settings.allowFileAccess = false
        webView.settings.allowContentAccess = true
        webView.settings.allowFileAccessFromFileURLs = false
        webView.settings.allowUniversalAccessFromFileURLs = false
        webView.settings.domStorageEnabled = true

        webView.webViewClient = RedirectWebViewClient(::handleRedirect)

        // If this extra and the intent data are both present, both are loaded, and the data URI,
        // loaded last, is the page that remains.
        val url = intent.getStringExtra("ru.cybernevod.sushisell.extra.PAYMENT_URL")
        if (url != null) {
            webView.loadUrl(url)
        }
        intent.data?.also { uri ->
            webView.loadUrl(uri.toString())
            println(uri.toString())
        }

        registerBackCallback()

        val qrUrl = intent.getStringExtra("ru.cybernevod.sushisell.extra.QR_URL")
        if(qrUrl != null) {
            openQrUrl(qrUrl)
        }
    }

    private fun registerBackCallback() {
        onBackPressedDispatcher.addCallback(this) {
            // When closing is forbidden the callback stays enabled, so back presses are consumed
            // and ignored; a missing extra counts as closable.
            if (!intent.getBooleanExtra("ru.cybernevod.sushisell.extra.CAN_CLOSE", true)) return@addCallback

            remove()
            // Result code 77 returns the online id to the caller under a result key that differs
            // from the extra key it was read from.
            Intent().also {
                it.putExtra("ru.cybernevod.sushisell.result.ONLINE_ID", intent.getStringExtra("ru.cybernevod.sushisell.extra.EXTRA_ONLINE_ID"))
                setResult(77, it)
                finish()
            }
        }
    }

    open class RedirectWebViewClient(private val redirectCallback: (String) -> Boolean) : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val url = request.url.toString()

            // Returning true stops the WebView from loading the URL itself; false lets it
            // continue.
            return redirectCallback(url)
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            val message = when (error!!.primaryError) {
                SslError.SSL_UNTRUSTED -> "Untrusted"
                SslError.SSL_EXPIRED -> "The certificate has expired."
                SslError.SSL_IDMISMATCH -> "The certificate Hostname mismatch."
                SslError.SSL_NOTYETVALID -> "The certificate is not yet valid."
                else -> null
            }
            if(message!=null) {
                Log.v("WEB_VIEW_EXAMPLE", message)
            }

            // The default WebViewClient implementation cancels the load, so the message is only
            // logged and the page is not shown.
            super.onReceivedSslError(view, handler, error)
        }
    }

    private fun handleRedirect(url: String): Boolean {
        // Any URL not starting with http, such as an intent: or app-scheme link, goes to other
        // apps; everything else is checked for a payment result.
        return if (!url.startsWith("http") && !url.startsWith("https")) {
            openExternalUrl(url)
        } else {
            handlePaymentResult(url)
        }
    }

    private fun handlePaymentResult(url: String): Boolean {
        // For a URL ending in result?success=1 the query part is ?success=1, which gives
        // RESULT_OK, and success=0 gives RESULT_CANCELED. Any other value finishes with no result
        // set, which the caller receives as cancelled.
        if (url.contains("result?success=")) {
            println(url)
            val result = url.substring(url.indexOf('?'), url.length)
            if (result.contains("success=1")) {
                setResult(RESULT_OK)
            } else if (result.contains("success=0")) {
                setResult(RESULT_CANCELED)
            }
            finish()
        }
        return false
    }

    private fun openExternalUrl(url: String): Boolean {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {

        }
        // true is returned whether or not an activity handled the link, so the WebView never tries
        // to load a non-http scheme itself.
        return true
    }

    private fun openQrUrl(intentUrl: String?) {
        if(intentUrl==null) return
        try {
            this.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(intentUrl)))
        } catch(e: Exception) {
            // If no app can open the QR URL, the activity finishes with the custom result code 66.
            setResult(66)
            finish()
        }
    }


    companion object {
        const val MAX_PAGE_DEPTH = 8
        val allowedPaths = listOf("root", "sub")

        const val REQUEST_CODE = 888

        fun getRequestCode() = REQUEST_CODE

        fun start(
            fragment: Fragment,
            url: String?,
            iQrUrl: String?,
            iBankInvoiceId: String?,
            extraOnlineId: String?
        ) {
            val intent = Intent(fragment.activity, PaymentActivity::class.java)
            intent.putExtra("ru.cybernevod.sushisell.extra.PAYMENT_URL", url)
            intent.putExtra("ru.cybernevod.sushisell.extra.QR_URL", iQrUrl)
            // Closing with back is allowed only when there is no QR URL; null and empty both count
            // as absent.
            intent.putExtra("ru.cybernevod.sushisell.extra.CAN_CLOSE", iQrUrl.isNullOrEmpty())
            intent.putExtra(
                "ru.cybernevod.sushisell.extra.BANK_INVOICE_ID",
                iBankInvoiceId
            )
            intent.putExtra("ru.cybernevod.sushisell.extra.EXTRA_ONLINE_ID", extraOnlineId)

            fragment.startActivityForResult(intent, REQUEST_CODE)
        }

    }
}
