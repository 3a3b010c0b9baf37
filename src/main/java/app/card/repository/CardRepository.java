package app.card.repository;

import kotlin.coroutines.Continuation;

/**
 * Every method returns Object, so callers must cast the result.
 */
public interface CardRepository {

    Object loadCardList(int event, String category, Continuation continuation);

    Object loadCard(int code, Continuation continuation);

    Object sendCardSwitch(String result, String code, Continuation continuation);

    Object requestPromotion(String custKey, String propertyKey, Continuation continuation);

    Object loadCardImages(String code, Continuation continuation);
}
