package signup.type

/** Who signs up as a partner: a private person or a company. */
enum class FilterMode { PRIVATE, COMPANY }
