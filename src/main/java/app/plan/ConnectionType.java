package app.plan;

/** Subscriber kind of a home bundle: none chosen, a household, or a small office (SOHO). */
public enum ConnectionType { NONE, NORMAL, SOHO }
