/*
 * Modes that choose how SharedPlan.recalculate spreads line discounts.
 */
package app.contract;

public enum ShareMode
{
    ALL, CHOICE, SHARE, CONTRIBUTE, PREMIUM_ALL, PREMIUM_CONTRIBUTE;
}
