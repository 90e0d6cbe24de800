package model

data class BonusProgram(val title: String?, val description: String?, val levels: List<String>)
