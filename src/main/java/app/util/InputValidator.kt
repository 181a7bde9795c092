package app.util

/** Checks of what the user types into sign-in and password fields. */
object InputValidator {

    @JvmStatic
    fun validateEmail(email: String?): Boolean = AndroidUtils.isValidEmail(email)

    /** 6 to 16 characters with at least one letter and one digit. */
    @JvmStatic
    fun validatePassword(password: String?): Boolean = AndroidUtils.isValidPassword(password)
}
