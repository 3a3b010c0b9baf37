package cyvovik

/** The screen an urgent notice is for; its code is the notice list's item type. */
enum class CompareType(val code: String) {
    MOBILE("MOBILE"),
    CABLE("CABLE"),
    COMPARE("COMPARE"),
}
