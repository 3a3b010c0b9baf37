package app.promotion;

/** When a promotion starts counting: from the month or from the day of joining. */
public enum PromotionType { JOIN_MONTH, JOIN_DAY }
