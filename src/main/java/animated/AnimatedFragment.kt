package animated

/**
 * Marks a screen that plays its own exit animation, so the activity's navigator gives the next
 * screen no enter animation.
 */
interface AnimatedFragment
