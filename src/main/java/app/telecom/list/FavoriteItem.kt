package app.telecom.list

/** One device of the spec list that the compare screens pick from (and that favourites show): its spec index, name and model. */
data class FavoriteItem(
    val productId: String,
    val name: String,
    val phone: String,
    val eventYn: String,
    val tags: List<String>,
    var isFavorite: Boolean,
)
