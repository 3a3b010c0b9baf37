/*
 * Implements CardRepository by passing every call straight to CardRemoteDataSource with the same
 * arguments and Continuation. The returned Object, whether a result or a suspension marker, goes
 * back to the caller unchanged, so the data source handles suspension and resumption.
 */
package app.card.repository;

import kotlin.jvm.internal.Intrinsics;

import remote.CardRemoteDataSource;

import kotlin.coroutines.Continuation;

public final class CardRepositoryImpl implements CardRepository {

    /**
     * Required and checked non-null in the constructor; it is the only source of data for every
     * method.
     */
    private final CardRemoteDataSource remoteDataSource;

    public CardRepositoryImpl(CardRemoteDataSource remoteDataSource) {
        Intrinsics.checkNotNullParameter(remoteDataSource, "remoteDataSource");
        this.remoteDataSource = remoteDataSource;
    }

    @Override
    public Object loadCardList(int tkIdx, String type, Continuation continuation) {
        return this.remoteDataSource.loadCardList(tkIdx, type, continuation);
    }

    @Override
    public Object loadCard(int code, Continuation continuation) {
        return this.remoteDataSource.loadCard(code, continuation);
    }

    @Override
    public Object sendCardSwitch(String memberIdx, String cardIdx, Continuation continuation) {
        return this.remoteDataSource.sendCardSwitch(memberIdx, cardIdx, continuation);
    }

    @Override
    public Object requestPromotion(String memberIdx, String type, Continuation continuation) {
        return this.remoteDataSource.requestPromotion(memberIdx, type, continuation);
    }

    @Override
    public Object loadCardImages(String tkIdx, Continuation continuation) {
        return this.remoteDataSource.loadCardImages(tkIdx, continuation);
    }
}
