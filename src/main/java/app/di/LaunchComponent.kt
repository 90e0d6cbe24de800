/*
 * Declares injection for the launch and tutorial fragments and for MainActivity, which
 * MainComponent also declares.
 */
package app.di

import app.binder.TutorialFlowFragment
import ru.obterel.android.MainActivity
import ru.obterel.android.feature.launch.LaunchFragment

interface LaunchComponent {
    fun inject(fragment: LaunchFragment)
    fun inject(fragment: TutorialFlowFragment)
    fun inject(activity: MainActivity)
}
