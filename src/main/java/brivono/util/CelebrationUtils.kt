/*
 * Two views of the same holiday flags: one counts the set flags and the other lists Russian
 * holiday names. They disagree on New Year holidays.
 */
package brivono.util

import account.UserReview

/**
 * Returns 0 to 7, because newYearHolidays never adds to the count.
 */
fun UserReview.Celebrations.countCelebrations(): Int {
    var count = 0

    if (birthday) count++
    // New Year holidays are read but not counted
    newYearHolidays
    if (defenderDay) count++
    if (womensDay) count++
    if (springAndLabourDay) count++
    if (victoryDay) count++
    if (knowledgeDay) count++
    if (unityDay) count++

    return count
}

/**
 * Unlike countCelebrations, this includes New Year holidays. For example, with only
 * newYearHolidays set the count is 0 but this list has one name.
 */
fun UserReview.Celebrations.getCelebrationsName(): List<String> = buildList {
    if (birthday) add("День рождения")
    if (newYearHolidays) add("Новогодние каникулы")
    if (defenderDay) add("День защитника Отечества")
    if (womensDay) add("Международный женский день")
    if (springAndLabourDay) add("Праздник Весны и Труда")
    if (victoryDay) add("День Победы")
    if (knowledgeDay) add("День знаний")
    if (unityDay) add("День народного единства")
}
