package validation

import app.plan.parser.PlanResponse

/** Reads a form-post response's status: "Y" is a valid answer, "N" a refusal. */
object ResultValidator {
    @JvmStatic
    fun isValid(response: PlanResponse?): Boolean = response?.status == "Y"

    @JvmStatic
    fun isSuccess(response: PlanResponse?): Boolean = isValid(response)

    @JvmStatic
    fun isFailure(response: PlanResponse?): Boolean = response?.status == "N"
}
