package app.model

/** A maker category or a phone series of the phone search: its code, title, order, and the row's mark. */
data class SelectableItem(
    val code: String,
    val title: String,
    val order: String = "",
    val hidden: Boolean = false,
    val isSelected: Boolean = false,
)
