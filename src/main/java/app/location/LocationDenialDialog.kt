/*
 * Bottom sheet shown when location access is denied, offering either this app's system details
 * settings or closing. The settings button builds a package URI from the activity's package name,
 * opens the settings screen in a new task and then dismisses. The close button only dismisses.
 * Both listeners are attached in onViewCreated, after the base sheet has set up its view.
 */
package app.location

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import ru.obterel.android.R
import ru.obterel.android.databinding.DialogLocationDenialBinding
import ru.obterel.android.view.base.BaseBottomSheet
import app.view.base.viewBinding

class LocationDenialDialog : BaseBottomSheet() {

    val binding by viewBinding(DialogLocationDenialBinding::bind)

    override val layoutResId: Int
        get() = R.layout.dialog_location_denial

    private fun onSettingsClick(view: View) {
        openAppSettings()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    fun openAppSettings() {
        // The "package" scheme plus this app's package name tells the details settings screen
        // which app to show.
        val uri = Uri.fromParts(
            "package",
            requireActivity().packageName,
            null,
        )

        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            uri,
        ).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        startActivity(intent)
        // Dismissing right after launching means the sheet is no longer shown when the user comes
        // back from settings.
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            settingsButton.setOnClickListener(::onSettingsClick)
            closeButton.setOnClickListener(::onCancelClick)
        }
    }

    companion object
}
