package data

/** A row of the preview list: a header (an app's category) or, as PreviewContentData, one screen of it. */
open class PreviewListData @JvmOverloads constructor(val title: String, val icon: String, val isHeader: Boolean = true)

/** A preview row that shows a picture when tapped. */
class PreviewContentData(title: String, icon: String, val imgUrl: String) : PreviewListData(title, icon, false)
