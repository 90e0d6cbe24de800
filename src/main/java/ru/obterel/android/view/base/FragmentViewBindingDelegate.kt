package ru.obterel.android.view.base

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Делегат для фрагмента. Автоматически управляет жизненным циклом ViewBinding,
 * очищая его при onDestroyView.
 */
class FragmentViewBindingDelegate<T : ViewBinding>(
    val fragment: Fragment,
    private val viewBindingFactory: (View) -> T,
    onDestroyView: (T) -> Unit,
) : ReadOnlyProperty<Fragment, T> {

    private var binding: T? = null

    init {
        // Runs each time the fragment gets a new view lifecycle owner; a null owner means no view
        // exists, so nothing is registered.
        val observer = Observer<LifecycleOwner?> { viewLifecycleOwner ->
            if (viewLifecycleOwner == null) return@Observer

            viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    // The callback sees the binding before it is cleared, then the next getValue
                    // inflates a fresh binding for the next view.
                    binding?.let(onDestroyView) // вызов lambda с T
                    binding = null
                }
            })
        }

        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                // Observation lasts from fragment onCreate to onDestroy, so every view recreation
                // in between is covered.
                fragment.viewLifecycleOwnerLiveData.observeForever(observer)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                fragment.viewLifecycleOwnerLiveData.removeObserver(observer)
            }
        })
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        binding?.let { return it }

        try {
            // Reading viewLifecycleOwner with no view throws; the catch only logs it, and
            // requireView below still throws when there is no view.
            if (!fragment.viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
                throw IllegalStateException("Should not attempt to get bindings when Fragment views are destroyed.")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The binding is cached only after a successful bind to a view whose lifecycle is not yet
        // destroyed, so a failed call or a dying view leaves the cache empty.
        return viewBindingFactory(thisRef.requireView()).also {
            if (fragment.viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
                binding = it
            }
        }
    }
}
