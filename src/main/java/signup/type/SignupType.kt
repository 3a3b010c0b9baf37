package signup.type

/** A new partner sign-up, or a change from another agent. */
enum class SignupType { NEW, CHANGE }
