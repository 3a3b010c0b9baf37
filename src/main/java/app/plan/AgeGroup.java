/*
 * Enum of four age groups, where NONE is one of the constants.
 */
package app.plan;

public enum AgeGroup {
    ADULT,
    SENIOR,
    YOUTH,
    NONE
}
