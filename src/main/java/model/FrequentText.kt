package model

/** One frequent text (상용구) of a member: its server index, its text and its place in the list. */
data class FrequentText(
    val id: Int,
    val text: String,
    val sortKey: Int,
)
