/*
 * Declares the single injection point through which the profile flow fragment is filled.
 */
package ru.obterel.android.feature.profile

/** The profile flow's component, which its screen and the dialogs it opens are filled from. */
interface EditProfileComponent {
    fun inject(fragment: EditProfileFlowFragment)
}
