/*
 * Declares an empty mapper class with no members.
 */
package app.mapper

class PlaceholderMapper
