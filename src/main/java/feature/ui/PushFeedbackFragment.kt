/*
 * Full-screen fragment that shows a feedback message and opens the URL given to newInstance when
 * its button is pressed. The URL is read once in onCreate. The toolbar is a Compose view filled in
 * initContent, and its close icon exits through mainRouter. Insets pad the toolbar for the status
 * bar and the button for the navigation bar.
 */
package feature.ui

import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.view.base.BaseFragment2
import app.view.base.viewBinding
import toolbar.ScreenTitle
import dev.chrisbanes.insetter.applyInsetter
import dalterel.toolbar.DalterelToolbar
import ru.obterel.android.R
import ru.obterel.android.databinding.FragmentPushFeedbackBinding

class PushFeedbackFragment : BaseFragment2() {
    private val binding: FragmentPushFeedbackBinding by viewBinding(FragmentPushFeedbackBinding::bind)
    /**
     * Stays empty when no argument is given. A click then still passes the empty value to openUrl.
     */
    private var serviceUrl = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            serviceUrl = it.getString(SERVICE_URL, "")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupButtonClick()
        binding.tvMessage.text = getString(R.string.push_options_feedback_message)

        with(binding.toolbar) {
            // Pads the toolbar by the status bar height so its content sits below that bar.
            applyInsetter {
                type(statusBars = true) {
                    padding()
                }
            }
        }


        initContent()
    }

    private fun initContent() {
        val title = ScreenTitle(getString(R.string.fragment_push_feedback_title))
        with(binding.toolbar) {
            // Ties disposal of the composition to the fragment's own lifecycle, not to its view's
            // lifecycle.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(lifecycle))
            setContent {
                DalterelToolbar(
                    state = title,
                    startIconRes = R.drawable.ic_close,
                    onStartIconClick = mainRouter::exit,
                )
            }
        }
    }

    override fun onViewReady() {
        with(binding.btnLeaveFeedback) {
            applyInsetter {
                // Pads the button by the navigation bar height so it stays above that bar.
                type(navigationBars = true) {
                    padding()
                }
            }
        }
    }

    private fun setupButtonClick() {
        binding.btnLeaveFeedback.setOnClickListener(::onLeaveFeedbackClick)
    }

    private fun onLeaveFeedbackClick(v: View) {
        openUrl(serviceUrl)
    }

    override val layoutId: Int? get() {
        return R.layout.fragment_push_feedback
    }

    companion object {
        const val SERVICE_URL = "service_url"

        /**
         * Stores the URL under SERVICE_URL, which is the key onCreate reads back.
         */
        fun newInstance(serviceUrl: String): PushFeedbackFragment {
            val args = Bundle()
            args.putString(SERVICE_URL, serviceUrl)
            val fragment = PushFeedbackFragment()
            fragment.arguments = args
            return fragment
        }

    }
}
