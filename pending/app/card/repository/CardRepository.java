package app.card.repository;

import y5.e_2;

/**
 * Every method returns Object, so callers must cast the result.
 */
public interface CardRepository {

    Object loadCardList(int event, String category, e_2 continuation);

    Object loadCard(int code, e_2 continuation);

    Object sendCardSwitch(String result, String code, e_2 continuation);

    Object requestPromotion(String custKey, String propertyKey, e_2 continuation);

    Object loadCardImages(String code, e_2 continuation);
}
