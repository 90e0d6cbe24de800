/*
 * Builds a FragmentViewBindingDelegate for this fragment from a binding factory, with an optional
 * cleanup callback that does nothing by default.
 */
package app.view.base

import androidx.viewbinding.ViewBinding
import android.view.View
import androidx.fragment.app.Fragment
import ru.obterel.android.view.base.FragmentViewBindingDelegate

@Suppress("UNUSED")
fun <T : ViewBinding> Fragment.viewBinding(
    viewBindingFactory: (View) -> T,
    onDestroyView: (T) -> Unit = {}
) =
    FragmentViewBindingDelegate(this, viewBindingFactory, onDestroyView)
