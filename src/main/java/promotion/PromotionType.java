package promotion;

/** How a promotion shows on a quote: not at all, as a discount, or as a pop-up (PP_promo_isSelect). */
public enum PromotionType { NONE, DISCOUNT, POPUP }
