package app.plan;

/** Kind of a banner entry. */
public enum ItemType { TITLE, CONTENT }
