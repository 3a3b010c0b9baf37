/*
 * Fixed display text for plan-commitment options, in pairs that share a plan name: SK, KT and LG
 * each have one option with a 180-day plan commitment and one with 24 months, while NONE holds
 * empty strings. Each constant carries a name, a notice line, a short label and an HTML-marked
 * detail paragraph. The getters do not follow the field names: getTitle returns the notice and
 * getDescription the detail.
 */
package app.plan;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ProductPlan
{
    // 요금제명, 요금제 알림문구, 항목명, 상세설명
    NONE(									"", 				"", 				 			"",           	""),
    //SK
    SK_PREMIUM_PASS(						"프리미엄패스", 		"프리미엄패스 가입", 		 	"가입",
            "· 지원금 약정기간 : 24개월 / 요금제 약정기간 : 180일<br/>" +
                    "① <u>요금제 약정기간(180일) 이후</u> " +
                    "하위 요금제로 변경 시 <font color=#eb4079>차액 정산금 미발생</font>"+
                    "<br/>" +
                    "- 5G 단말 42,000원 미만, LTE/3G 단말 20,000원 미만 요금제로 변경 시 차액 정산금 발생"+
                    "<br/>" +
                    "② 지원금 약정기간(24개월) 이내 상위 요금제로 변경 시 <font color=#eb4079>차액 정산금 추가 미지급</font>"),
    /**
     * Shares the name 프리미엄패스 with SK_PREMIUM_PASS; only the label and texts tell the two apart, so
     * getName alone cannot identify the constant.
     */
    SK_PREMIUM_PASS_NONE(				"프리미엄패스", 		"프리미엄패스 미가입", 	"미가입",
            "<font color=#df0001>※ 개통 후 14일 이내 별도 해지 필수</font>" +
                    "<br/><br/>"+
                    "· 지원금 약정기간 : 24개월 / 요금제 약정기간 : 24개월" +
                    "<br/>" +
                    "① <u>요금제 약정기간(24개월) 이내</u> " +
                    "하위 요금제로 변경 시 <font color=#eb4079>차액 정산금 발생</font>" +
                    "<br/>" +
                    "② 지원금 약정기간(24개월) 이내 상위 요금제로 변경 시 <font color=#eb4079>차액 정산금 추가 지급</font>"),
    //KT
    KT_SIMPLE_COURSE(					"약정코스", 				"심플코스", 					"심플코스",
        	"· 지원금 약정기간 : 24개월 / 요금제 약정기간 : 180일" +
                    "<br/>" +
                    "① <u>요금제 약정기간(180일) 이후</u> " +
                    "하위 요금제로 변경 시 <font color=#eb4079>차액 정산금 미발생</font>"+
                    "<br/>" +
                    "- 5G 단말 47,000원 미만, LTE/3G 단말 20,000원 미만 요금제로 변경 시 차액 정산금 발생"+
                    "<br/>" +
                    "(단, 시니어 A형/B형/C형 요금제로 변경 시 지원금 차액 미부과)"+
                    "<br/>" +
                    "② 지원금 약정기간(24개월) 이내 상위 요금제로 변경 시 " +
                    "<font color=#eb4079>차액 정산금 추가 미지급</font>"),
    /**
     * Same name 약정코스 as KT_SIMPLE_COURSE; this detail gives a 24-month plan commitment instead of
     * 180 days.
     */
    KT_BASIC_COURSE(						"약정코스", 				"베이직코스", 					"베이직코스",
            "· 지원금 약정기간 : 24개월 / 요금제 약정기간 : 24개월"+
                    "<br/>" +
                    "① <u>요금제 약정기간(24개월) 이내</u>" +
                    " 하위 요금제로 변경 시 <font color=#eb4079>차액 정산금 발생</font>"+
                    "<br/>" +
                    "② 지원금 약정기간(24개월) 이내 상위 요금제로 변경 시 " +
                    "<font color=#eb4079>차액 정산금 추가 지급</font>"),
    //LG
    LG_SIX_PLAN(							"약정플랜", 				"식스플랜", 					"식스플랜",
            "· 지원금 약정기간 : 24개월 / 요금제 약정기간 : 180일" +
                    "<br/>" +
                    "① <u>요금제 약정기간(180일) 이후</u> 하위 요금제로 변경 시 <font color=#eb4079>차액 정산금 미발생</font>" +
                    "<br/>" +
                    "- 5G 단말 45,000원 미만, LTE 단말 26,400원 미만 요금제로 변경 시 차액 정산금 발생" +
                    "<br/>" +
                    "* 정산금 발생 예외 기준" +
                    "<br/>" +
                    "- 5G 시니어 B형/C형, 5G 키즈 29/39, LTE 시니어 33, LTE 키즈 22/29/39 요금제로 변경 시 공시지원금 차액 미부과" +
                    "<br/>" +
                    "- 5G 시니어 B형/C형 요금제로 변경 시 전환지원금 차액 미부과" +
                    "<br/>" +
                    "② 지원금 약정기간(24개월) 이내 상위 요금제로 변경 시 <font color=#eb4079>차액 정산금 추가 미지급</font>"),
    /**
     * Same name 약정플랜 as LG_SIX_PLAN; again the 24-month counterpart.
     */
    LG_BASIC_PLAN(							"약정플랜", 				"베이직플랜",				"베이직플랜",
        	"· 지원금 약정기간 : 24개월 / 요금제 약정기간 : 24개월" +
                    "<br/>" +
                    "① <u>요금제 약정기간(24개월) 이내</u>" +
                    " 하위 요금제로 변경 시 <font color=#eb4079>차액 정산금 발생</font>"+
                    "<br/>" +
                    "② 지원금 약정기간(24개월) 이내 상위 요금제로 변경 시 " +
                    "<font color=#eb4079>차액 정산금 추가 지급</font>");
	
    /**
     * First argument, returned by getName.
     */
    private final String canonicalName;
    /**
     * Second argument, the notice line, which getTitle returns.
     */
    private final String canonicalDesc;
    private final String canonicalLabel;
    /**
     * Fourth argument, the detail paragraph, which getDescription returns.
     */
    private final String canonicalTitle;

    /**
     * Arguments follow the column order noted above the constants, each stored as given.
     */
    ProductPlan(String name, String desc, String label, String title)
	{
        this.canonicalName = name;
        this.canonicalDesc = desc;
        this.canonicalLabel = label;
        this.canonicalTitle = title;
    }
    
    public final String getDescription()
	{
        return canonicalTitle;
    }

    public final String getLabel()
	{
        return canonicalLabel;
    }

    public final String getName()
	{
        return canonicalName;
    }
    
    public final String getTitle()
	{
        return canonicalDesc;
    }
    
    /**
     * Kotlin's EnumEntries list of all constants, built once from values() when the enum loads.
     */
    private static final EnumEntries<ProductPlan> $ENTRIES = EnumEntriesKt.enumEntries(values());

    
}
