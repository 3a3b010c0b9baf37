package app.telecom.mapper

/**
 * The phone search's filter labels as the server's request codes: the sort column, the subsidy
 * kinds shown (공시지원, 선택약정, 전환지원금 — a comma list of the checked ones), the grade and the
 * network type. "전체" (all) sends no filter.
 */
object SubsidyCodec {
    private const val ALL = "전체"

    @JvmStatic
    fun sortByCode(name: String): String = when (name) {
        "출고가 높은 순", "출고가 낮은 순" -> "MD_release_price"
        "공시지원 높은순" -> "TD_open_subsidy"
        "즐겨찾기순" -> "BOOKMARK"
        else -> "PS_order"
    }

    @JvmStatic
    fun subsidyTypeCode(name: String): String {
        val kinds = name.replace(" ", "").split(",").filter { it.isNotEmpty() }.toSet()
        val gongsi = "공시지원" in kinds
        val choice = "선택약정" in kinds
        val mnp = "전환지원금" in kinds
        return when {
            kinds.isEmpty() || ALL in kinds -> "ALL"
            gongsi && choice && mnp -> "ALL"
            gongsi && choice -> "GONGSI_CHOICE"
            gongsi && mnp -> "GONGSI_ALL"
            gongsi -> "GONGSI"
            choice && !mnp -> "CHOICE"
            else -> "ALL"
        }
    }

    @JvmStatic
    fun gradeCode(name: String): String = if (name == ALL) "" else name

    @JvmStatic
    fun mdTypeCode(type: String): String = when (type) {
        ALL -> ""
        "4G" -> "LTE"
        else -> type
    }
}
