/*
 * Base for dialog fragments that picks a night or light Material dialog theme from the current
 * configuration. When a content layout is given, it wraps that layout in a shared shell with a
 * close button and a MotionLayout. Calls to dismiss() go through a collapse animation: dismiss()
 * plays the MotionLayout toward its end state, and only when the transition completes at R.id.end
 * does the flag let the real dismissal through. onDismiss then notifies the optional
 * DismissListener.
 */
package app.view.base

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.fragment.app.DialogFragment
import com.google.android.material.card.MaterialCardView
import moxy.MvpAppCompatDialogFragment
import ru.obterel.android.R

abstract class BaseDialogFragment : MvpAppCompatDialogFragment() {

    /**
     * Returning null skips the shared shell and the collapse animation, so the superclass view is
     * used and collapseMotion closes the dialog directly.
     */
    @LayoutRes
    abstract fun getContentLayoutId(): Int?

    private var listener: DismissListener? = null
    /**
     * Set only when the transition reaches R.id.end, and never reset here, so after that every
     * dismiss() closes at once instead of animating.
     */
    private var dismissAllowed: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Masking uiMode keeps only the night bits, so other flags such as the UI type do not
        // affect the comparison.
        val nightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK;
        if (nightMode == Configuration.UI_MODE_NIGHT_YES) {
            setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_MaterialNightDialog)
        } else {
            setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_MaterialLightDialog)
        }

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also {
            // Keeps the soft keyboard hidden when the dialog window first appears.
            it.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val layoutId = getContentLayoutId() ?: return super.onCreateView(
            inflater, container, savedInstanceState
        )
        // The caller's layout is inflated into the card container of dialog_base, which supplies
        // the close button and the motion layout around it.
        val rootView = inflater.inflate(R.layout.dialog_base, container, false).also { root ->
            root.findViewById<View>(R.id.buttonCloseDialog)!!.setOnClickListener { dismiss() }
            val container = root.findViewById<MaterialCardView>(R.id.containerLayout)
            inflater.inflate(layoutId, container)
        }
        // The non-null assertion requires dialog_base to contain motionLayout, which drives the
        // animated dismissal.
        rootView.findViewById<MotionLayout>(R.id.motionLayout)!!
            .setTransitionListener(transitionListener)
        return rootView
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismiss()
    }

    private val transitionListener = object : MotionLayout.TransitionListener {
        override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {

        }

        override fun onTransitionChange(
            motionLayout: MotionLayout?,
            startId: Int,
            endId: Int,
            progress: Float
        ) {

        }

        override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
            // Only completion at the end state closes the dialog; a completion back at the start
            // state does nothing.
            if (motionLayout?.getCurrentState() == R.id.end) {
                dismissAllowed = true
                dismiss()
            }
        }

        override fun onTransitionTrigger(
            motionLayout: MotionLayout?,
            triggerId: Int,
            positive: Boolean,
            progress: Float
        ) {

        }
    }

    /**
     * Starts the collapse only from the start state, so calls made while animating or already at
     * the end are ignored; with no view or no motion layout the dialog closes directly.
     */
    fun collapseMotion() {
        view?.findViewById<MotionLayout>(R.id.motionLayout)?.let {
            if (it.currentState == R.id.start) {
                it.transitionToEnd()
            }
        } ?: super.dismiss()
    }

    /**
     * Bypasses both the animation and the dismissAllowed check.
     */
    fun dismissImmediately() {
        super.dismiss()
    }

    fun setDismissListener(listener: DismissListener) {
        this.listener = listener
    }

    override fun dismiss() {
        if (dismissAllowed) {
            super.dismiss()
        } else {
            collapseMotion()
        }
    }

    override fun onStart() {
        super.onStart()
        // setNavigationBarContrastEnforced exists from API 29; turning it off stops the system
        // from drawing a contrast scrim behind the navigation bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val dialog = dialog
            if (dialog != null) {
                dialog.getWindow()?.setNavigationBarContrastEnforced(false)
            }
        }
    }

    interface DismissListener {
        fun onDismiss()
    }
}
