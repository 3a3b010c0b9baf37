package app.variance;

import app.ui.StringUtil;

import androidx.annotation.NonNull;

/**
 * <h3>Class: PriceLabelFormatter</h3>
 * <p>변동정보에서 사용되는 가격 라벨 문자열 변환</p>
 */
public abstract class PriceLabelFormatter {

    /**
     * 특수 값(8: 미지원, 18: 확인불가)은 해당 라벨로,
     * 그 외 금액은 원 단위 문자열로 변환합니다.
     */
    @NonNull
    public static final String formatStatusLabel(int price) {
        String label;
        /* 미지원과 같이 특수 가격인 경우 해당 가격에 맞는 텍스트로 반환합니다. */
        switch (price) {
            // 8 and 18 are read as markers, so an actual amount of 8 or 18 is shown as a label
            // rather than a price.
            case 8:
                label = "미지원";
                break;
            case 18:
                label = "확인불가";
                break;
            default:
                /* 그 외 가격은 원 단위 문자열로 변환합니다. */
                label = StringUtil.setWonformat(price, false);
                break;
        }

        return label;
    }
}
