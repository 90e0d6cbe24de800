/*
 * A Reporter that also accepts a map from screen keys to screen names.
 */
package analytics.events

interface ConfigurableReporter : Reporter {

    fun setScreens(screens: Map<String, String>)

}
