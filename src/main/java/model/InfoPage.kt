/*
 * A text page with a title; both parts are nullable.
 */
package model

data class InfoPage(val title: String?, val text: String?)
