/*
 * Classifies a free-text plan label into a bundle category and tells whether that category counts
 * as premium. typeOf returns TYPE_NONE for an empty label. Otherwise it returns the first type, in
 * declaration order, that has a keyword occurring in the label, and falls back to TYPE_NORMAL.
 * isPremiumLabel passes the result of typeOf to isPremium.
 */
package app.contract;

import app.ui.StringUtil;

public enum PlanType
{
    TYPE_NONE(""), TYPE_NORMAL("일반"), TYPE_SIMPLE("유무선결합"),
    TYPE_DUAL("케이블 가족결합", "온가족 케이블 플랜", "케이블 총액결합", "참 쉬운 케이블 가족결합"),
    TYPE_PRICESUM("요즘가족결합", "NEW 온가족플랜", "총액결합할인",
                  "한방에Home2", "가족무한사랑(유무선)", "5G 프리미엄가족결합 청소년 할인 프로모션"),
    TYPE_GAMUSA_MOBILE("가족무한사랑(무무선)"),
    TYPE_LGEASY("참 쉬운 가족결합"),
    TYPE_UTOGETHER("U+ 투게더"),
    TYPE_FRUGAL("알뜰한 결합");

    String[] labels;

    PlanType(String... labels)
    {
        this.labels = labels;
    }

    private String[] getLabels()
    {
        return labels;
    }

    public static PlanType typeOf(String label)
    {
        if (StringUtil.isEmpty(label))
            return TYPE_NONE;

        PlanType[] types = values();

        // Spaces are stripped and case is folded on both sides, so the label "참쉬운 가족결합" still
        // matches the keyword "참 쉬운 가족결합".
        if (!StringUtil.isEmpty(label))
            for (PlanType type : types)
                if (type != TYPE_NONE)
                    for (String plan_label : type.getLabels())
                        if (label.replace(" ", "").toUpperCase().contains(plan_label.replace(" ", "").toUpperCase()))
                            return type;

        return TYPE_NORMAL;
    }

    public static boolean isPremium(PlanType type)
    {
        return type != null && type != TYPE_NONE && type != TYPE_NORMAL && type != TYPE_GAMUSA_MOBILE;
    }

    public static boolean isPremiumLabel(String label)
    {
        return isPremium(typeOf(label));
    }
}
