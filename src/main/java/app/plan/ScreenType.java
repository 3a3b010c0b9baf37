package app.plan;

/** Which list a plan picker shows: plans (요금제), plans for a consultation, or services. */
public enum ScreenType { LIST_DALMELIN, LIST_DALMELIN_SANGDAM, LIST_SERVICE }
