package intro;

import sjw.core.monkeysphone.ui.screen.ranking.RankingActivity;

/** Activity-component entry that injects RankingActivity. */
public interface PermissionActivityInjector {
    void inject(RankingActivity rankingActivity);
}
