package insurance

/** Whether the insurance picker lists every plan or only those the phone can join. */
enum class FilterMode { ALL, AVAILABLE }
