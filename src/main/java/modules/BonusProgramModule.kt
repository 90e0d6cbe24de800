package modules

/** The module of a host screen under the name its screens give it. */
typealias BonusProgramModule = CartModule
