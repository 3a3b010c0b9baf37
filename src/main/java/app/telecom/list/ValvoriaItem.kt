package app.telecom.list

/**
 * One device row of the phone search (ValvoriaSearchFragment): the model, its release price and
 * plan, the carrier's subsidy (공시지원금, "18" when it can't be checked), the switch (MNP) support,
 * the 25% fee discount and its monthly price, the badges and the favourite mark.
 */
data class ValvoriaItem(
    val modelCode: String,
    val psIdx: String,
    val modelName: String,
    val subName: String,
    val releasePrice: String,
    val planName: String,
    val hashTags: List<String>,
    val keywords: List<String>,
    val situationTags: String,
    val eventYn: String,
    val gongsiPrice: String,
    val mnpPrice: String?,
    val choicePrice: String,
    val monthPrice: String,
    var checked: Boolean,
    val showType: String,
    val telecomEtong: String,
    /** The subsidy and the switch support together. */
    val gongsiValue: Int,
    /** Set while only switch (MNP) devices are listed: prices then compare gongsiValue. */
    val useGongsiValue: Boolean = false,
)

/** What the search list shows next: a reload under way, or the filtered rows. */
sealed class ValvoriaListState {
    object Loading : ValvoriaListState()
    data class Success(val items: List<ValvoriaItem>) : ValvoriaListState()
}
