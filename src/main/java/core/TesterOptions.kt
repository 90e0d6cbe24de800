/*
 * Holds one compile-time flag for tester options, set to true.
 */
package core

/**
 * Tester options: the debug menu (server host, tokens) on the version label of the side menu. This
 * build is the testers' build, whose host setting the debug menu points at a test server.
 */
object TesterOptions {
    const val TESTER_OPTIONS_AVAILABLE = true
}
