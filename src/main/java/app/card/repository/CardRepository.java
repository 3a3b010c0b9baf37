/*
 * Card data operations written as Kotlin suspend functions seen from Java: each takes a
 * Continuation and returns an Object that is either the result or a suspension marker.
 */
package app.card.repository;

import kotlin.coroutines.Continuation;

public interface CardRepository {

    Object loadCardList(int tkIdx, String type, Continuation continuation);

    Object loadCard(int code, Continuation continuation);

    Object sendCardSwitch(String memberIdx, String cardIdx, Continuation continuation);

    Object requestPromotion(String memberIdx, String type, Continuation continuation);

    Object loadCardImages(String tkIdx, Continuation continuation);
}
