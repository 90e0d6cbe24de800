/*
 * An info page's nullable title and text.
 */
package dto

data class InfoPage(val title: String?, val text: String?)
