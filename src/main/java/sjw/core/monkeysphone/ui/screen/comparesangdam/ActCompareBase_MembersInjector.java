package sjw.core.monkeysphone.ui.screen.comparesangdam;

import retrofit2.Retrofit;

/**
 * The Hilt component's members injector for the price compare screen: the Retrofit its
 * instalment-month lookup calls through.
 */
public final class ActCompareBase_MembersInjector {
    private ActCompareBase_MembersInjector() {
    }

    public static void injectRepository(ActCompareTotal instance, Retrofit repository) {
        instance.resolver = repository;
    }
}
