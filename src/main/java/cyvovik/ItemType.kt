package cyvovik

/** A notice row of the urgent-notice dialog: a title, or the opened content under it. */
enum class ItemType {
    TITLE,
    CONTENT,
}
