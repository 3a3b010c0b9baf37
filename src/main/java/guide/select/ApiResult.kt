package guide.select

import app.plan.GuideType
import java.io.Serializable

/** One guide of a kind: its section (category or carrier), title and guide image (a server path). */
data class GuideItem(val section: String, val title: String, val imageUrl: String) : Serializable

/** What picking a guide kind gives: the kind's guides, and whether the pick goes straight back to the opener. */
sealed class ApiResult {
    data class Result(val guideType: GuideType, val guideList: List<GuideItem>, val selection: Any?, val isSingle: Boolean) : ApiResult()
}
