package validation

import app.plan.parser.PlanResponse

/** Reads a form-post response's status: "Y" is a valid answer. */
object ResultValidator {
    @JvmStatic
    fun isValid(response: PlanResponse?): Boolean = response?.status == "Y"
}
