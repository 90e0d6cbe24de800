/*
 * Shows the referral code and its description from a User.ReferralSystem passed in the arguments.
 * A share button sends the code and the link as plain text through the system chooser. The
 * toolbar's back button leaves through mainRouter.
 */
package ru.obterel.android.feature.burger.referral

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import app.view.base.BaseFragment2
import app.view.base.viewBinding
import model.User
import ru.obterel.android.R
import ru.obterel.android.databinding.FragmentReferralSystemFlowBinding

/** The referral program: the user's invitation code and a way to share it with friends. */
class ReferralSystemFlowFragment : BaseFragment2() {

    private val binding by viewBinding(FragmentReferralSystemFlowBinding::bind)

    override val layoutId: Int? = R.layout.fragment_referral_system_flow

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The arguments must hold the referral system, as newInstance puts it; without it the !!
        // throws.
        val referralSystem = BundleCompat.getParcelable(requireArguments(), REFERRAL_SYSTEM, User.ReferralSystem::class.java)!!
        binding.toolbar.setTitle(R.string.referral_title)
        binding.toolbar.setNavigationOnClickListener { mainRouter.exit() }
        binding.descriptionText.text = referralSystem.description
        binding.codeText.text = referralSystem.code
        binding.shareButton.text = getString(R.string.referral_share)
        binding.shareButton.setOnClickListener {
            // Null parts are dropped. Example: code "A" with link "B" gives "A\nB", and code "A"
            // with no link gives just "A".
            val text = listOfNotNull(referralSystem.code, referralSystem.link).joinToString("\n")
            // The chooser has no title because null is passed; the user picks the app that sends
            // the text.
            startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), null))
        }
    }

    companion object {
        private const val REFERRAL_SYSTEM = "ru.obterel.android.REFERRAL_SYSTEM"

        fun newInstance(referralSystem: User.ReferralSystem) = ReferralSystemFlowFragment().apply {
            arguments = bundleOf(REFERRAL_SYSTEM to referralSystem)
        }
    }
}
