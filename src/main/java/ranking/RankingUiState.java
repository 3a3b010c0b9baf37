/*
 * Immutable value pairing whether all carriers are shown with the ranking list to display.
 * Equality and hashing use both fields, so two states with equal flags and equal lists compare
 * equal.
 */
package ranking;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import app.model.RankingList;

public final class RankingUiState {
    private final boolean isAllTelecomMode;
    private final RankingList rankingList;

    public RankingUiState(boolean isAllTelecomMode, RankingList rankingList) {
        Intrinsics.checkNotNullParameter(rankingList, "rankingList");
        this.isAllTelecomMode = isAllTelecomMode;
        this.rankingList = rankingList;
    }

    /**
     * Bit 1 of i substitutes true for the flag and bit 2 an empty RankingList; for example, i = 3
     * ignores both arguments and yields (true, empty list).
     */
    public RankingUiState(boolean isAllTelecomMode, RankingList rankingList, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? true : isAllTelecomMode, (i & 2) != 0 ? new RankingList(null, CollectionsKt.emptyList()) : rankingList);
    }

    public final RankingList getRankingList() {
        return this.rankingList;
    }

    public final boolean isAllTelecomMode() {
        return this.isAllTelecomMode;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RankingUiState)) {
            return false;
        }
        RankingUiState rankingUiState = (RankingUiState) obj;
        if (this.isAllTelecomMode != rankingUiState.isAllTelecomMode) {
            return false;
        }
        return Intrinsics.areEqual(this.rankingList, rankingUiState.rankingList);
    }

    @Override
    public int hashCode() {
        // Combines the flag's hash times 31 with the list's hash, consistent with equals using the
        // same two fields.
        return (Boolean.hashCode(this.isAllTelecomMode) * 31) + this.rankingList.hashCode();
    }

    @Override
    public String toString() {
        return "RankingUiState(isAllTelecomMode=" + this.isAllTelecomMode + ", rankingList=" + this.rankingList + ")";
    }
}
