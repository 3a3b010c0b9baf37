package app.model

/**
 * The subsidy notification's texts: an important notice, a normal and a guide notice, the
 * greeting, and the image shown beside the date (a server path or URL). Empty text is not shown.
 */
data class PriceNotice(
    val importantNotice: String = "",
    val normalNotice: String = "",
    val guideNotice: String = "",
    val greeting: String = "",
    val imageUrl: String = "",
)
