package app.card.repository;

import kotlin.jvm.internal.Intrinsics;

import remote.CardRemoteDataSource;

import kotlin.coroutines.Continuation;

/**
 * Forwards every call to the remote data source with the same arguments in the same order. It
 * returns that source's result unchanged, with no caching or conversion.
 */
public final class CardRepositoryImpl implements CardRepository {

    private final CardRemoteDataSource remoteDataSource;

    /**
     * The data source is final, so one instance serves this repository for its whole life.
     */
    public CardRepositoryImpl(CardRemoteDataSource remoteDataSource) {
        Intrinsics.checkNotNullParameter(remoteDataSource, "remoteDataSource");
        this.remoteDataSource = remoteDataSource;
    }

    @Override
    public Object loadCardList(int i, String str, Continuation continuation) {
        return this.remoteDataSource.loadCardList(i, str, continuation);
    }

    @Override
    public Object loadCard(int i, Continuation continuation) {
        return this.remoteDataSource.loadCard(i, continuation);
    }

    @Override
    public Object sendCardSwitch(String str, String str2, Continuation continuation) {
        return this.remoteDataSource.sendCardSwitch(str, str2, continuation);
    }

    @Override
    public Object requestPromotion(String str, String str2, Continuation continuation) {
        return this.remoteDataSource.requestPromotion(str, str2, continuation);
    }

    @Override
    public Object loadCardImages(String str, Continuation continuation) {
        return this.remoteDataSource.loadCardImages(str, continuation);
    }
}
