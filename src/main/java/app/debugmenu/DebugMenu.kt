/*
 * Builds a hidden tester menu along with the tap countdown that unlocks it. onVersionClick is the
 * entry point: for a tester it opens the menu dialog, and otherwise it counts down taps until
 * credentialStore.isTester is set. The menu copies the device UUID, auth token and push tokens to
 * the clipboard. It also opens a host dialog that previews the resulting URL as the user types.
 * Saving a host writes it to credentialStore and restarts the app.
 */
package app.debugmenu

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import credentials.CredentialStore
import push.PushService
import compat.ContextColors
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import ru.obterel.android.R
import ru.obterel.android.databinding.DebugMenuChangeHostBinding
import ru.obterel.android.databinding.DebugMenuMainBinding

class DebugMenu(private val credentialStore: CredentialStore) {

    /**
     * Taps still needed before unlocking. It starts at 0 for an existing tester. The count lives
     * only in this instance and is not saved, so a new DebugMenu starts again from 5.
     */
    private var tapsLeft = if (credentialStore.isTester) 0 else 5

    fun createMenuDialog(context: Context): AlertDialog {

        return MaterialAlertDialogBuilder(context)
            .setView(createMenuView(context))
            .create()
    }

    /**
     * Returns the menu's root view without a dialog around it; createMenuDialog wraps it. One
     * ClipboardManager is looked up here and shared by every copy button.
     */
    fun createMenuView(context: Context): View {

        val menuBinding = DebugMenuMainBinding.inflate(LayoutInflater.from(context))

        val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE)
            as ClipboardManager

        menuBinding.btnChangeHost.setOnClickListener {
            createHostDialog(context).show()
        }

        menuBinding.btnCopyDeviceUuid.setOnClickListener {
            copyDeviceUuid(clipboardManager, context)
        }

        menuBinding.btnCopyAuthToken.setOnClickListener {
            copyAuthToken(clipboardManager, context)
        }

        menuBinding.btnCopyFcmToken.setOnClickListener {
            copyPushToken(PushService.FCM, clipboardManager, context)
        }

        menuBinding.btnCopyHmsToken.setOnClickListener {
            copyPushToken(PushService.HMS, clipboardManager, context)
        }

        return menuBinding.root
    }

    /**
     * Copies the token only when one is stored. A null token shows a toast and leaves the
     * clipboard unchanged.
     */
    private fun copyAuthToken(clipboardManager: ClipboardManager, context: Context) {
        val authToken = credentialStore.authToken
        if (authToken != null) {
            clipboardManager.setPrimaryClip(ClipData.newPlainText("Auth Token", authToken))
            showToast(context, "Copied authorization token")
        } else {
            showToast(context, "No authorization token")
        }
    }

    /**
     * Copies whatever getPushToken returns for the given service and always shows the "copied"
     * toast.
     */
    private fun copyPushToken(
        pushService: PushService,
        clipboardManager: ClipboardManager,
        context: Context
    ) {
        val pushToken = credentialStore.getPushToken(pushService)
        clipboardManager.setPrimaryClip(
            ClipData.newPlainText(
                "Push token ${pushService.name}",
                pushToken
            )
        )
        showToast(context, "Copied ${pushService.name} push token")
    }

    private fun copyDeviceUuid(clipboardManager: ClipboardManager, context: Context) {
        clipboardManager.setPrimaryClip(
            ClipData.newPlainText(
                "Device UUID",
                credentialStore.deviceUuid
            )
        )
        showToast(context, "Copied device UUID")
    }

    fun createHostDialog(context: Context): AlertDialog {

        val alertDialog = MaterialAlertDialogBuilder(context)
        val hostBinding = DebugMenuChangeHostBinding.inflate(LayoutInflater.from(context))
        val highlightColor = ContextColors.getColor(context, R.color.colorPrimary)
        val host = credentialStore.host

        // The label and the field both start from the stored host, and HostTextWatcher then
        // updates the label after every edit.
        hostBinding.txtUrl.text = formatHostLabel(host, highlightColor)
        hostBinding.edtHost.setText(host)

        // The current host comes first in the dropdown, followed by three fixed names. It appears
        // twice if it equals one of them.
        val hostSuggestions = arrayListOf(host,
                                                          "release-mobile",
                                                          "release",
                                                          "dev")
        val suggestionsAdapter = ArrayAdapter(context,
                                              android.R.layout.simple_dropdown_item_1line,
                                              hostSuggestions)

        hostBinding.edtHost.setAdapter(suggestionsAdapter)

        hostBinding.edtHost.addTextChangedListener(HostTextWatcher(hostBinding, this, highlightColor))

        alertDialog.setView(hostBinding.root)
        alertDialog.setPositiveButton("Save") { _, _ ->
            if (hostBinding.edtHost.text != null) {
                // The raw field text is stored without trimming or checks before the restart.
                credentialStore.host = hostBinding.edtHost.text.toString()
                restartApp(context)
            }
        }
        alertDialog.setNegativeButton("Cancel") { dialog, _ -> dialog.dismiss() }
        return alertDialog.create()
    }

    /**
     * Starts the launch activity in a cleared task and then ends the process with exit(0), so
     * nothing from the old process carries over into the relaunched app.
     */
    private fun restartApp(context: Context) {
        val intent = context.packageManager
            .getLaunchIntentForPackage(context.packageName)
        val componentName = intent?.component
        val mainIntent = Intent.makeRestartActivityTask(componentName)
        context.startActivity(mainIntent)
        Runtime.getRuntime().exit(0)
    }

    /**
     * Refreshes the URL preview after every edit. It holds the DebugMenu only to reach its private
     * formatHostLabel.
     */
    private class HostTextWatcher(
        private val binding: DebugMenuChangeHostBinding,
        private val debugMenu: DebugMenu,
        private val highlightColor: Int
    ) : TextWatcher {

        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            if (s != null) {
                binding.txtUrl.text = debugMenu.formatHostLabel(s.toString(), highlightColor)
            }
        }
    }

    /**
     * @param host dev or release-mobile, etc
     * @param highlightColor env name will be colored
     */
    private fun formatHostLabel(host: CharSequence, highlightColor: Int): SpannedString {

        val formattedString = SpannableStringBuilder().apply {
            append("https://")

            val stringStartIndex = length
            val spanEndIndex = stringStartIndex + host.length
            append(host)
            // INCLUSIVE_EXCLUSIVE keeps text appended at the span's end outside the span, so the
            // suffix added next stays uncolored.
            setSpan(ForegroundColorSpan(highlightColor),
                    stringStartIndex,
                    spanEndIndex,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            append(".backend.example/api/")
        }

        return SpannedString(formattedString)
    }

    fun onVersionClick(parentView: View) {
        if (credentialStore.isTester) {
            createMenuDialog(parentView.context).show()
        } else {
            onTesterTap(parentView.context)
        }
    }

    private fun onTesterTap(context: Context) {
        // The message is built before the decrement. Starting from 5, the taps show 5, 4, 3, 2 and
        // 1, and the sixth tap, at 0, sets isTester.
        val message = "To become a Tester click $tapsLeft times"
        if (tapsLeft == 0) {
            showToast(context, "You’re a tester now!")
            // Only the flag is set here; the menu opens on the next onVersionClick.
            credentialStore.isTester = true
        } else {
            showToast(context, message)
            tapsLeft--
        }
    }

    private fun showToast(context: Context, msg: String, length: Int = Toast.LENGTH_SHORT) {
        Toast.makeText(context, msg, length).show()
    }
}
