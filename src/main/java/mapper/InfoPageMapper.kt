/*
 * Copies the title and text from the API info page.
 */
package mapper

import model.InfoPage

class InfoPageMapper {
    fun toInfoPage(page: dto.InfoPage): InfoPage = InfoPage(page.title, page.text)
}
