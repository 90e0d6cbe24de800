/*
 * Maps the API bonus program to the app's model; a missing id, days or percent becomes 0, and
 * missing levels an empty list.
 */
package mapper

import model.BonusProgram

class BonusProgramMapper {
    fun toBranoNex(program: dto.BonusProgram): BonusProgram = BonusProgram(
        program.id ?: 0, program.title, program.description, program.days ?: 0,
        program.levels.orEmpty().map { BonusProgram.Level(it.id, it.title, it.sum, it.nextSum) }, program.paymentPercent ?: 0
    )
}
