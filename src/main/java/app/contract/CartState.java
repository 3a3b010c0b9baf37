package app.contract;

/** Progress of a home-bundle cart. */
public enum CartState { NONE, SELECTED, COMPLETE }
