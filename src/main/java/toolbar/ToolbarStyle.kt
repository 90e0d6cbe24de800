/*
 * Each style carries an isCentered flag, which is true for DEFAULT and false for MODAL.
 */
package toolbar

/**
 * How a toolbar sits: [DEFAULT] heads a screen (square corners, tighter gaps), [MODAL] heads a
 * bottom sheet (rounded top corners, wider gaps).
 */
enum class ToolbarStyle(val isCentered: Boolean) {
    DEFAULT(true),
    MODAL(false)
}
