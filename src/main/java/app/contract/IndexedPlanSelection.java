package app.contract;

/** A selection whose position the quote screen hands on to its launcher (an indexed plan list). */
public interface IndexedPlanSelection extends PlanSelection {
}
