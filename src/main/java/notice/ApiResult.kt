package notice

/** The answer of an urgent-notice fetch: the rows to show, if any, and the server's message. */
data class ApiResult(
    val data: List<UrgentNoticeModel>? = null,
    val isSuccess: Boolean = false,
    val message: String? = null,
)
