/*
 * Builds and wires the app's object graph in nested scopes. Builder makes the application
 * component, which makes retained components; those make activity components, which in turn make
 * fragment and per-view-model components. In each scope, a SwitchingProvider turns an integer id
 * into one construction recipe, and the field holding it sets its lifetime: wrapped in DoubleCheck
 * means one cached instance per component, bare means a new object on every get(). Child
 * components keep references to their parents and read parent providers through static accessors,
 * so the HTTP stack, the shared api.MonkeyPhoneApi and the application-scope repositories are
 * built once and reused by every view model. View models are looked up by class-name strings kept
 * in two parallel ClassKeys tables, so those tables must list the same names.
 */
package sjw.core.monkeysphone;

import H9.TelecomViewModel;

import M9.CancelViewModel;

import detailmobilekey.DetailMobileProvider;

import android.app.Activity;

import app.core.monkeysphone.AllCallbacksBase;
import app.core.monkeysphone.DelegateCallbacksBase;
import app.core.monkeysphone.FullCallbacksBase;
import app.core.monkeysphone.MonkeyApplication;
import app.core.monkeysphone.PlayerCallbacksBase;
import app.core.monkeysphone.ResultCallbacksBase;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import ca.SavedItemViewModel;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import repositorymodule.OptionType;
import repositorymodule.RecordingStoreFactory;
import repositorymodule.ItemCategory;

import app.notice.event.NoticeViewModel;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import sjw.core.monkeysphone.firebase.PushActivity;
import sjw.core.monkeysphone.ui.screen.comparesangdam.ActCompareSpec;
import sjw.core.monkeysphone.ui.screen.comparesangdam.ActCompareTotal;
import sjw.core.monkeysphone.ui.screen.comparesangdam.ActCompareDalmelin;
import sjw.core.monkeysphone.ui.screen.contact.ContactActivity;
import sjw.core.monkeysphone.ui.screen.detailcable.CableDetailActivity;
import app.core.monkeysphone.ui.screen.detailmobile.MobileDetailActivity;
import app.core.monkeysphone.ui.screen.detailmobile.DetailMobileViewModel;
import sjw.core.monkeysphone.ui.screen.find.FindEmailPasswordActivity;
import sjw.core.monkeysphone.ui.screen.login.LoginActivity;
import sjw.core.monkeysphone.ui.screen.main.MainActivity;
import sjw.core.monkeysphone.ui.screen.ranking.RankingActivity;
import sjw.core.monkeysphone.ui.screen.recorder.save.RecorderSaveActivity;
import sjw.core.monkeysphone.ui.screen.splash.SplashActivity;
import sjw.core.monkeysphone.ui.screen.supportpricechange.MidaNoChangeActivity;

import za.MessageViewModel;

/**
 * Only the static builder entry point lives at this level. The class is abstract and never
 * instantiated, and the object returned by Builder.build is the root that every other component
 * reaches back to.
 */
public abstract class DaggerAppComponent {
    /**
     * Returns a fresh Builder on each call. Nothing is shared between builders, and each build of
     * each builder makes an independent graph.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * The only required input. It stays null until appModule is called, which is what build
         * checks.
         */
        private ApplicationContextModule appModule;

        /**
         * Rejects null with a NullPointerException from Preconditions.checkNotNull. A later build
         * can therefore fail only because this method was never called, not because it was given
         * null.
         */
        public Builder appModule(ApplicationContextModule module) {
            this.appModule = (ApplicationContextModule) Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Throws IllegalStateException when appModule was never called. Every call makes a new
         * AppComponentImpl, so calling build twice yields two graphs with separate cached
         * singletons, for example two distinct OkHttp clients and two distinct api.MonkeyPhoneApi
         * objects.
         */
        public ResultCallbacksBase build() {
            Preconditions.checkBuilderRequirement(this.appModule, ApplicationContextModule.class);
            return new AppComponentImpl(this.appModule);
        }

        /**
         * Private, so builder() is the only way to get one.
         */
        private Builder() {
        }
    }

    /**
     * Application-scope component. It has twenty-one provider fields. Twenty are
     * DoubleCheck-wrapped, one per id 0 to 19 of the nested SwitchingProvider, so each id is built
     * at most once per AppComponentImpl and then shared by every child component. The odd one out,
     * remoteConfigSourceProvider, holds the bare id 9 recipe.
     */
    private static final class AppComponentImpl extends ResultCallbacksBase {
        /**
         * Id 2, HttpSettingsFactory.create() with no inputs; case 1 reads it and casts it to
         * okhttp3.logging.HttpLoggingInterceptor.
         */
        private Provider sessionProvider;
        /**
         * Id 1; the OkHttpClient that case 0 puts under the Retrofit.
         */
        private Provider networkProvider;
        /**
         * Id 3; the retrofit2.Converter.Factory that case 0 passes in alongside the client.
         */
        private Provider analyticsHelper;
        /**
         * Id 0; the single Retrofit. Case 4 and injectCompareTotal read it through
         * getRepositoryProvider.
         */
        private Provider repositoryProvider;
        /**
         * Id 4; the api.MonkeyPhoneApi that the six application API providers and every view-model
         * API factory cast and build on.
         */
        private Provider uploadProvider;
        /**
         * Id 6; read only as the input to case 5.
         */
        private Provider workerProvider;
        /**
         * Id 5; view-model case 5 casts it to contact.ContactRepository.
         */
        private Provider dbProvider;
        /**
         * Id 8; read only as the input to case 7.
         */
        private Provider timerProvider;
        /**
         * Id 7; view-model cases 6 and 7 cast it to telecom.TelecomRepository, so both share one
         * instance across the application.
         */
        private Provider taskProvider;
        /**
         * Id 10; the FirebaseRemoteConfig that case 9 wraps.
         */
        private Provider storeProvider;
        /**
         * The bare id 9 recipe. Each get() on it builds a new RemoteConfigSource, though always
         * over the same cached FirebaseRemoteConfig, so the accessor hands out
         * remoteConfigProvider instead.
         */
        private Provider remoteConfigSourceProvider;
        /**
         * Id 9 behind DoubleCheck; view-model case 31 casts its value to
         * config.RemoteConfigRepository.
         */
        private Provider remoteConfigProvider;
        /**
         * Id 12; read only as the input to case 11.
         */
        private Provider cacheProvider;
        /**
         * Id 11; view-model cases 33 and 53 cast it to member.MemberRepository.
         */
        private Provider configProvider;
        /**
         * Id 14; read only as the input to case 13.
         */
        private Provider adProvider;
        /**
         * Id 13; view-model cases 33 and 53 cast it to policy.PolicyRepository.
         */
        private Provider schedulerSource;
        /**
         * Id 15; the kotlinx.coroutines.CoroutineDispatcher that view-model case 41 hands to the
         * recording repository.
         */
        private Provider prefsProvider;
        /**
         * Id 17; read only as the input to case 16.
         */
        private Provider reportProvider;
        /**
         * Id 16; view-model cases 50, 52, 53, 56 and 57 cast it to price.PriceRepository.
         */
        private Provider schedulerProvider;
        /**
         * Id 19; read only as the input to case 18.
         */
        private Provider ioProvider;
        /**
         * Id 18; view-model case 58 casts it to survey.SurveyRepository.
         */
        private Provider paymentProvider;
        /**
         * Self reference given to each SwitchingProvider, so that its get() can reach these
         * private fields through the static accessors.
         */
        private final AppComponentImpl component = this;
        /**
         * Kept for view-model case 41, which pulls the application Context out of it through
         * ApplicationContextModule_ProvideContextFactory.
         */
        private final ApplicationContextModule appModule;

        /**
         * Static accessors let the nested SwitchingProvider and the child components read private
         * fields without an instance method call.
         */
        static ApplicationContextModule getAppModule(AppComponentImpl instance) {
            return instance.appModule;
        }

        /**
         * This accessor and every one below it return the DoubleCheck-wrapped field, never a bare
         * recipe. Every caller in every child component therefore shares the one cached instance
         * of each id.
         */
        static Provider getRemoteConfigProvider(AppComponentImpl instance) {
            return instance.remoteConfigProvider;
        }

        static Provider getWorkerProvider(AppComponentImpl instance) {
            return instance.workerProvider;
        }

        static Provider getDbProvider(AppComponentImpl instance) {
            return instance.dbProvider;
        }

        static Provider getCacheProvider(AppComponentImpl instance) {
            return instance.cacheProvider;
        }

        static Provider getConfigProvider(AppComponentImpl instance) {
            return instance.configProvider;
        }

        static Provider getReportProvider(AppComponentImpl instance) {
            return instance.reportProvider;
        }

        static Provider getSchedulerProvider(AppComponentImpl instance) {
            return instance.schedulerProvider;
        }

        static Provider getPrefsProvider(AppComponentImpl instance) {
            return instance.prefsProvider;
        }

        static Provider getAnalyticsHelper(AppComponentImpl instance) {
            return instance.analyticsHelper;
        }

        static Provider getUploadProvider(AppComponentImpl instance) {
            return instance.uploadProvider;
        }

        static Provider getSessionProvider(AppComponentImpl instance) {
            return instance.sessionProvider;
        }

        static Provider getNetworkProvider(AppComponentImpl instance) {
            return instance.networkProvider;
        }

        static Provider getStoreProvider(AppComponentImpl instance) {
            return instance.storeProvider;
        }

        static Provider getTaskProvider(AppComponentImpl instance) {
            return instance.taskProvider;
        }

        static Provider getTimerProvider(AppComponentImpl instance) {
            return instance.timerProvider;
        }

        static Provider getRepositoryProvider(AppComponentImpl instance) {
            return instance.repositoryProvider;
        }

        static Provider getIoProvider(AppComponentImpl instance) {
            return instance.ioProvider;
        }

        static Provider getPaymentProvider(AppComponentImpl instance) {
            return instance.paymentProvider;
        }

        static Provider getAdProvider(AppComponentImpl instance) {
            return instance.adProvider;
        }

        static Provider getSchedulerSource(AppComponentImpl instance) {
            return instance.schedulerSource;
        }

        /**
         * Stores the module before initialize runs. No provider is invoked during construction, so
         * nothing in the graph is built until a caller first asks for it.
         */
        private AppComponentImpl(ApplicationContextModule module) {
            this.appModule = module;
            this.initialize(module);
        }

        /**
         * Nothing is injected into the application object, so the body is empty.
         */
        @Override
        public void attach(MonkeyApplication application) {
        }

        /**
         * An empty set means no binding asks Hilt to disable its fragment getContext fix, so the
         * library keeps its default for every fragment.
         */
        @Override
        public Set getDisableFragmentGetContextFix() {
            return Collections.emptySet();
        }

        /**
         * Each call returns a new ServiceCBuilder bound to this component. A separate retained
         * component results from each build of each builder.
         */
        @Override
        public ActivityRetainedComponentBuilder retainedComponentBuilder() {
            return new ServiceCBuilder(this.component);
        }

        /**
         * The order of assignment does not matter, because a SwitchingProvider reads sibling
         * fields only inside get(), and nothing calls get() before initialize has set every field.
         * For example, the first repositoryProvider.get() runs id 0. That pulls networkProvider
         * (id 1), which pulls sessionProvider (id 2), and then pulls analyticsHelper (id 3). Each
         * result is cached by its DoubleCheck, so the next call returns the same Retrofit without
         * rebuilding anything.
         */
        private void initialize(final ApplicationContextModule module) {
            this.sessionProvider = DoubleCheck.provider(new SwitchingProvider(component, 2));
            this.networkProvider = DoubleCheck.provider(new SwitchingProvider(component, 1));
            this.analyticsHelper = DoubleCheck.provider(new SwitchingProvider(component, 3));
            this.repositoryProvider = DoubleCheck.provider(new SwitchingProvider(component, 0));
            this.uploadProvider = DoubleCheck.provider(new SwitchingProvider(component, 4));
            this.workerProvider = DoubleCheck.provider(new SwitchingProvider(component, 6));
            this.dbProvider = DoubleCheck.provider(new SwitchingProvider(component, 5));
            this.timerProvider = DoubleCheck.provider(new SwitchingProvider(component, 8));
            this.taskProvider = DoubleCheck.provider(new SwitchingProvider(component, 7));
            this.storeProvider = DoubleCheck.provider(new SwitchingProvider(component, 10));
            // Keeps the bare id 9 recipe in remoteConfigSourceProvider while remoteConfigProvider
            // caches its result.
            this.remoteConfigProvider = DoubleCheck.provider(this.remoteConfigSourceProvider = new SwitchingProvider(component, 9));
            this.cacheProvider = DoubleCheck.provider(new SwitchingProvider(component, 12));
            this.configProvider = DoubleCheck.provider(new SwitchingProvider(component, 11));
            this.adProvider = DoubleCheck.provider(new SwitchingProvider(component, 14));
            this.schedulerSource = DoubleCheck.provider(new SwitchingProvider(component, 13));
            this.prefsProvider = DoubleCheck.provider(new SwitchingProvider(component, 15));
            this.reportProvider = DoubleCheck.provider(new SwitchingProvider(component, 17));
            this.schedulerProvider = DoubleCheck.provider(new SwitchingProvider(component, 16));
            this.ioProvider = DoubleCheck.provider(new SwitchingProvider(component, 19));
            this.paymentProvider = DoubleCheck.provider(new SwitchingProvider(component, 18));
        }

        /**
         * Collects the SavedStateHandleHolder for one retained component. The holder is checked by
         * build and then passed to the new ServiceComponentImpl.
         */
        private static final class ServiceCBuilder implements ActivityRetainedComponentBuilder {
            private final AppComponentImpl appComponent;
            private SavedStateHandleHolder handle;

            /**
             * Null is rejected with NullPointerException; a second call replaces the earlier
             * holder.
             */
            @Override
            public ServiceCBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
                this.handle = (SavedStateHandleHolder) Preconditions.checkNotNull(holder);
                return this;
            }

            /**
             * Throws IllegalStateException when savedStateHandleHolder was never called. Each call
             * builds a fresh ServiceComponentImpl with its own cached ActivityRetainedLifecycle.
             */
            @Override
            public PlayerCallbacksBase build() {
                Preconditions.checkBuilderRequirement(this.handle, SavedStateHandleHolder.class);
                return new ServiceComponentImpl(this.appComponent, this.handle);
            }

            /**
             * Private, so only retainedComponentBuilder creates one.
             */
            private ServiceCBuilder(AppComponentImpl appComponent) {
                this.appComponent = appComponent;
            }
        }

        /**
         * Turns an id into one construction recipe. The id is fixed at construction, so a given
         * instance always builds the same kind of object. Inputs are fetched through the
         * component's cached providers, so the first request for id 4 forces id 0 and, through it,
         * ids 1, 2 and 3 to be built and cached.
         */
        private static final class SwitchingProvider implements Provider {
            private final AppComponentImpl component;
            private final int id;

            SwitchingProvider(AppComponentImpl component, int id) {
                this.component = component;
                this.id = id;
            }

            /**
             * Builds a new object on every call; any caching comes from the DoubleCheck wrapped
             * around this provider. An id outside 0 to 19 reaches the default branch and throws an
             * AssertionError carrying that id.
             */
            @Override
            public Object get() {
                Object instance = null;
                switch (this.id) {
                    // Combines the client (id 1) and the converter factory (id 3) into the
                    // Retrofit.
                    case 0: {
                        instance = networkmodule.RestClientFactory.create(
                                (okhttp3.OkHttpClient) AppComponentImpl.getNetworkProvider(this.component).get(),
                                (retrofit2.Converter.Factory) AppComponentImpl.getAnalyticsHelper(this.component).get());
                        break;
                    }
                    // The client is built from the id 2 value, cast as a logging interceptor.
                    case 1: {
                        instance = networkmodule.HttpClientFactory.create((okhttp3.logging.HttpLoggingInterceptor) AppComponentImpl.getSessionProvider(this.component).get());
                        break;
                    }
                    // No inputs, so this is a leaf of the graph.
                    case 2: {
                        instance = networkmodule.HttpSettingsFactory.create();
                        break;
                    }
                    // Also a leaf with no inputs.
                    case 3: {
                        instance = networkmodule.ResponseConverterFactory.create();
                        break;
                    }
                    case 4: {
                        // Built from the Retrofit of id 0. Many cases, here and in
                        // ViewModelComponentImpl, cast uploadProvider's value to
                        // api.MonkeyPhoneApi, so this recipe's result must stay compatible with
                        // that type.
                        instance = networkmodule.DatabaseModule.create((retrofit2.Retrofit) AppComponentImpl.getRepositoryProvider(this.component).get());
                        break;
                    }
                    // Wraps the id 6 API; through dbProvider the result reaches view models as
                    // contact.ContactRepository.
                    case 5: {
                        instance = repositorymodule.ConfigModule.create((api.MonkeyPhoneApi) AppComponentImpl.getWorkerProvider(this.component).get());
                        break;
                    }
                    // Ids 6, 8, 12, 14, 17 and 19 each build one API over the same uploadProvider
                    // instance, so all of them share a single api.MonkeyPhoneApi.
                    case 6: {
                        instance = apimodule.MobileApiProvider.create((api.MonkeyPhoneApi) AppComponentImpl.getUploadProvider(this.component).get());
                        break;
                    }
                    // Wraps the id 8 API into the object that view models read as
                    // telecom.TelecomRepository.
                    case 7: {
                        instance = repositorymodule.CacheModule.create((api.MonkeyPhoneApi) AppComponentImpl.getTimerProvider(this.component).get());
                        break;
                    }
                    case 8: {
                        instance = apimodule.CardApiProvider.create((api.MonkeyPhoneApi) AppComponentImpl.getUploadProvider(this.component).get());
                        break;
                    }
                    // A new RemoteConfigSource around the FirebaseRemoteConfig from id 10. Because
                    // remoteConfigProvider caches this result, its accessor yields only one per
                    // application component.
                    case 9: {
                        instance = new config.RemoteConfigSource((FirebaseRemoteConfig) AppComponentImpl.getStoreProvider(this.component).get());
                        break;
                    }
                    // Leaf that builds the FirebaseRemoteConfig with no inputs.
                    case 10: {
                        instance = configmodule.SecurityModule.create();
                        break;
                    }
                    // Wraps the id 12 API; view models read the result as member.MemberRepository.
                    case 11: {
                        instance = repositorymodule.BillingModule.create((api.MonkeyPhoneApi) AppComponentImpl.getCacheProvider(this.component).get());
                        break;
                    }
                    case 12: {
                        instance = apimodule.EventApiProvider.create((api.MonkeyPhoneApi) AppComponentImpl.getUploadProvider(this.component).get());
                        break;
                    }
                    // Wraps the id 14 API; view models read the result as policy.PolicyRepository.
                    case 13: {
                        instance = repositorymodule.ProfileModule.create((api.MonkeyPhoneApi) AppComponentImpl.getAdProvider(this.component).get());
                        break;
                    }
                    case 14: {
                        instance = apimodule.PlanApiProvider.create((api.MonkeyPhoneApi) AppComponentImpl.getUploadProvider(this.component).get());
                        break;
                    }
                    // Leaf; its result is the CoroutineDispatcher that is later given to the
                    // recording repository.
                    case 15: {
                        instance = storagemodule.AccountModule.create();
                        break;
                    }
                    // Wraps the id 17 API; five view models read the result as
                    // price.PriceRepository.
                    case 16: {
                        instance = repositorymodule.ListModule.create((api.MonkeyPhoneApi) AppComponentImpl.getReportProvider(this.component).get());
                        break;
                    }
                    case 17: {
                        instance = apimodule.StoreApiProvider.create((api.MonkeyPhoneApi) AppComponentImpl.getUploadProvider(this.component).get());
                        break;
                    }
                    // Wraps the id 19 API; view models read the result as survey.SurveyRepository.
                    case 18: {
                        instance = repositorymodule.PaymentModule.create((api.MonkeyPhoneApi) AppComponentImpl.getIoProvider(this.component).get());
                        break;
                    }
                    case 19: {
                        instance = apimodule.ModelApiProvider.create((api.MonkeyPhoneApi) AppComponentImpl.getUploadProvider(this.component).get());
                        break;
                    }
                    // Reached only if a provider is made with an id that no case handles;
                    // initialize uses only 0 to 19.
                    default:
                        throw new AssertionError(this.id);
                }
                return instance;
            }
        }
    }

    /**
     * Retained component between the application component and each activity. It keeps a reference
     * to the application component, caches one ActivityRetainedLifecycle, and hands both
     * references to every ActivityCBuilder it creates, so all activities under it share the same
     * parents.
     */
    private static final class ServiceComponentImpl extends PlayerCallbacksBase {
        /**
         * DoubleCheck over id 0 of the nested SwitchingProvider.
         */
        private Provider serviceFactory;
        /**
         * Self reference passed to the builders and providers it creates, so they can reach this
         * component.
         */
        private final ServiceComponentImpl component = this;
        private final AppComponentImpl appComponent;

        private void initialize(final SavedStateHandleHolder handleHolder) {
            // Cached with DoubleCheck, so getActivityRetainedLifecycle returns the same
            // ActivityRetainedLifecycle for the life of this component.
            this.serviceFactory = DoubleCheck.provider(new SwitchingProvider(appComponent, component, 0));
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return (ActivityRetainedLifecycle) serviceFactory.get();
        }

        /**
         * Each call makes a new ActivityCBuilder tied to this retained component and its
         * application component.
         */
        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityCBuilder(appComponent, component);
        }

        /**
         * appComponent must be set before initialize, because initialize captures the field into
         * the SwitchingProvider it creates; with the order reversed, that provider would hold
         * null.
         */
        private ServiceComponentImpl(AppComponentImpl appComponent, SavedStateHandleHolder handleHolder) {
            this.appComponent = appComponent;
            this.initialize(handleHolder);
        }

        /**
         * Only id 0 exists. Its get() calls Hilt's lifecycle module factory for an
         * ActivityRetainedLifecycle, and the DoubleCheck around it keeps the first result. Any
         * other id throws an AssertionError.
         */
        private static final class SwitchingProvider implements Provider {
            private final AppComponentImpl appComponent;
            private final ServiceComponentImpl serviceComponent;
            private final int id;

            SwitchingProvider(AppComponentImpl appComponent, ServiceComponentImpl serviceComponent, int id) {
                this.appComponent = appComponent;
                this.serviceComponent = serviceComponent;
                this.id = id;
            }

            @Override
            public Object get() {
                if (this.id == 0) {
                    return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
                }

                throw new AssertionError(this.id);
            }
        }
    }

    /**
     * View-model component; ViewModelCBuilder.build creates a new one each time. API objects and
     * repositories sit behind DoubleCheck, so view models created through the same component share
     * them, while view-model providers are bare and return a new view model on every get(). Values
     * that must be shared application-wide, chiefly api.MonkeyPhoneApi and the application-scope
     * repositories, are read from appComponent.
     */
    private static final class ViewModelComponentImpl extends DelegateCallbacksBase {
        /**
         * Fields ending in ViewModelProvider are bare SwitchingProviders. API, repository and
         * recordingSourceProvider fields are DoubleCheck-wrapped, except
         * insuranceRepositoryImplProvider, which holds the bare id 26 recipe behind
         * insuranceRepositoryProvider.
         */
        private Provider shopViewModelProvider;
        private Provider guideRepositoryProvider;
        private Provider guideViewModelProvider;
        private Provider settingsViewModelProvider;
        private Provider guideResultViewModelProvider;
        private Provider insuranceApiProvider;
        private Provider insuranceRepositoryImplProvider;
        private Provider insuranceRepositoryProvider;
        private Provider insuranceViewModelProvider;
        private Provider messageApiProvider;
        private Provider messageRepositoryProvider;
        private Provider messageViewModelProvider;
        private Provider mobileDetailViewModelProvider;
        private Provider profileViewModelProvider;
        private Provider reviewApiProvider;
        private Provider reviewRepositoryProvider;
        private Provider reviewViewModelProvider;
        private Provider menuApiProvider;
        private Provider menuRepositoryProvider;
        private Provider moreViewModelProvider;
        private Provider recordingSourceProvider;
        private Provider recordingRepositoryProvider;
        private Provider titleViewModelProvider;
        private Provider recorderSaveViewModelProvider;
        private Provider recorderViewModelProvider;
        private Provider supportApiProvider;
        private Provider supportRepositoryProvider;
        private Provider supportViewModelProvider;
        private Provider frequentTextApiProvider;
        private Provider frequentTextRepositoryProvider;
        private Provider frequentTextViewModelProvider;
        private Provider serviceViewModelProvider;
        private Provider mobileApiProvider;
        private Provider midaNoChangeViewModelProvider;
        private Provider mobileRepositoryProvider;
        private Provider announcementViewModelProvider;
        private Provider consultViewModelProvider;
        private Provider orderApiProvider;
        private Provider cancelViewModelProvider;
        private Provider orderRepositoryProvider;
        private Provider cardPreviewViewModelProvider;
        private Provider detailPriceViewModelProvider;
        private Provider contactViewModelProvider;
        private Provider mainViewModelProvider;
        private Provider telecomViewModelProvider;
        private Provider midaNoViewModelProvider;
        private Provider phoneListViewModelProvider;
        private Provider surveyViewModelProvider;
        private Provider boardApiProvider;
        /**
         * SingleCheck, not DoubleCheck: the factory is cached, but concurrent first calls may each
         * build one. Each of those factories reads the same component's cached support repository.
         */
        private Provider supportDetailViewModelFactoryProvider;
        private Provider boardRepositoryProvider;
        private Provider notificationViewModelProvider;
        private Provider signupViewModelProvider;
        private Provider noticeViewModelProvider;
        private Provider faqViewModelProvider;
        private Provider signupConfigViewModelProvider;
        private Provider savedItemViewModelProvider;
        private Provider signupPreviewViewModelProvider;
        private Provider agreementViewModelProvider;
        private Provider shopApiProvider;
        private Provider shopRepositoryProvider;
        /**
         * Self reference that initialize passes to every SwitchingProvider.
         */
        private final ViewModelComponentImpl viewModelComponent = this;
        private final AppComponentImpl appComponent;
        private final ServiceComponentImpl serviceComponent;
        /**
         * The SavedStateHandle given to ViewModelCBuilder; every view model here that takes a
         * handle receives this same one.
         */
        private final SavedStateHandle lifecycleOwner;
        /**
         * New per component; every API-factory case passes it as its first argument.
         */
        private final apimodule.ViewModelModule viewModelModule;
        /**
         * New per component; case 41 is its only reader.
         */
        private final app.di.RepositoryFactory activityModule;

        /**
         * Static accessors like this one let the nested SwitchingProvider read the private state
         * of its enclosing component.
         */
        static apimodule.ViewModelModule getViewModelModule(ViewModelComponentImpl instance) {
            return instance.viewModelModule;
        }

        static SavedStateHandle getLifecycleOwner(ViewModelComponentImpl instance) {
            return instance.lifecycleOwner;
        }

        /**
         * Delegates to getSavedStateHandle, so each call yields a new ApiRepository.
         */
        static app.network.ApiRepository getSavedStateProvider(ViewModelComponentImpl instance) {
            return instance.getSavedStateHandle();
        }

        /**
         * Builds a new ApiRepository on every call, over the shared api.MonkeyPhoneApi from the
         * application component. Its caller is case 22, whose result is cached, so one
         * ApiRepository exists per ViewModelComponentImpl.
         */
        private app.network.ApiRepository getSavedStateHandle() {
            return new app.network.ApiRepository((api.MonkeyPhoneApi) AppComponentImpl.getUploadProvider(appComponent).get());
        }

        /**
         * appComponent and serviceComponent must already be set by the constructor, because each
         * SwitchingProvider captures them here. Beyond that, assignment order is free, since
         * sibling fields are read only inside get(). Example: ConsultViewModel (id 0) and
         * CancelViewModel (id 3) made from one component both receive the single CardRepository
         * cached in mobileRepositoryProvider, which in turn wraps the one MobileApiFactory object
         * cached in mobileApiProvider.
         */
        private void initialize(app.di.RepositoryFactory module, apimodule.ViewModelModule apiModule, SavedStateHandle handle, ViewModelLifecycle lifecycle) {
            this.mobileApiProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, serviceComponent, viewModelComponent, 2));
            this.mobileRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, serviceComponent, viewModelComponent, 1));
            this.consultViewModelProvider = new SwitchingProvider(appComponent, serviceComponent, viewModelComponent, 0);
            this.cancelViewModelProvider = new SwitchingProvider(appComponent, serviceComponent, viewModelComponent, 3);
            this.cardPreviewViewModelProvider = new SwitchingProvider(appComponent, serviceComponent, viewModelComponent, 4);
            this.contactViewModelProvider = new SwitchingProvider(appComponent, serviceComponent, viewModelComponent, 5);
            this.telecomViewModelProvider = new SwitchingProvider(appComponent, serviceComponent, viewModelComponent, 6);
            this.phoneListViewModelProvider = new SwitchingProvider(appComponent, serviceComponent, viewModelComponent, 7);
            this.boardApiProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, serviceComponent, viewModelComponent, 10));
            this.boardRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, serviceComponent, viewModelComponent, 9));
            this.notificationViewModelProvider = new SwitchingProvider(appComponent, serviceComponent, viewModelComponent, 8);
            this.signupViewModelProvider = new SwitchingProvider(appComponent, serviceComponent, viewModelComponent, 11);
            this.noticeViewModelProvider = new SwitchingProvider(appComponent, serviceComponent, viewModelComponent, 12);
            this.faqViewModelProvider = new SwitchingProvider(appComponent, serviceComponent, viewModelComponent, 13);
            this.signupConfigViewModelProvider = new SwitchingProvider(appComponent, serviceComponent, viewModelComponent, 14);
            this.savedItemViewModelProvider = new SwitchingProvider(appComponent, serviceComponent, viewModelComponent, 15);
            this.signupPreviewViewModelProvider = new SwitchingProvider(appComponent, serviceComponent, viewModelComponent, 16);
            this.agreementViewModelProvider = new SwitchingProvider(appComponent, serviceComponent, viewModelComponent, 17);
            this.shopApiProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, serviceComponent, viewModelComponent, 20));
            this.shopRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, serviceComponent, viewModelComponent, 19));
            this.shopViewModelProvider = new SwitchingProvider(appComponent, serviceComponent, viewModelComponent, 18);
            this.guideRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, serviceComponent, viewModelComponent, 22));
            this.guideViewModelProvider = new SwitchingProvider(appComponent, serviceComponent, viewModelComponent, 21);
            this.settingsViewModelProvider = new SwitchingProvider(appComponent, serviceComponent, viewModelComponent, 23);
            this.guideResultViewModelProvider = new SwitchingProvider(appComponent, serviceComponent, viewModelComponent, 24);
            this.insuranceApiProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, serviceComponent, viewModelComponent, 27));
            // insuranceRepositoryImplProvider keeps the bare id 26 recipe; only the cached
            // insuranceRepositoryProvider is handed out through the accessor.
            this.insuranceRepositoryProvider = DoubleCheck.provider(this.insuranceRepositoryImplProvider = new SwitchingProvider(appComponent, serviceComponent, viewModelComponent, 26));
            this.insuranceViewModelProvider = new SwitchingProvider(appComponent, serviceComponent, viewModelComponent, 25);
            this.messageApiProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, serviceComponent, viewModelComponent, 30));
            this.messageRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, serviceComponent, viewModelComponent, 29));
            this.messageViewModelProvider = new SwitchingProvider(appComponent, serviceComponent, viewModelComponent, 28);
            this.mobileDetailViewModelProvider = new SwitchingProvider(appComponent, serviceComponent, viewModelComponent, 31);
            this.profileViewModelProvider = new SwitchingProvider(appComponent, serviceComponent, viewModelComponent, 32);
            this.reviewApiProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, serviceComponent, viewModelComponent, 35));
            this.reviewRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, serviceComponent, viewModelComponent, 34));
            this.reviewViewModelProvider = new SwitchingProvider(appComponent, serviceComponent, viewModelComponent, 33);
            this.menuApiProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, serviceComponent, viewModelComponent, 38));
            this.menuRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, serviceComponent, viewModelComponent, 37));
            this.moreViewModelProvider = new SwitchingProvider(appComponent, serviceComponent, viewModelComponent, 36);
            this.recordingSourceProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, serviceComponent, viewModelComponent, 41));
            this.recordingRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, serviceComponent, viewModelComponent, 40));
            this.titleViewModelProvider = new SwitchingProvider(appComponent, serviceComponent, viewModelComponent, 39);
            this.recorderSaveViewModelProvider = new SwitchingProvider(appComponent, serviceComponent, viewModelComponent, 42);
            this.recorderViewModelProvider = new SwitchingProvider(appComponent, serviceComponent, viewModelComponent, 43);
            this.supportApiProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, serviceComponent, viewModelComponent, 46));
            this.supportRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, serviceComponent, viewModelComponent, 45));
            this.supportViewModelProvider = new SwitchingProvider(appComponent, serviceComponent, viewModelComponent, 44);
            this.frequentTextApiProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, serviceComponent, viewModelComponent, 49));
            this.frequentTextRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, serviceComponent, viewModelComponent, 48));
            this.frequentTextViewModelProvider = new SwitchingProvider(appComponent, serviceComponent, viewModelComponent, 47);
            this.serviceViewModelProvider = new SwitchingProvider(appComponent, serviceComponent, viewModelComponent, 50);
            this.midaNoChangeViewModelProvider = new SwitchingProvider(appComponent, serviceComponent, viewModelComponent, 51);
            this.announcementViewModelProvider = new SwitchingProvider(appComponent, serviceComponent, viewModelComponent, 52);
            this.orderApiProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, serviceComponent, viewModelComponent, 55));
            this.orderRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, serviceComponent, viewModelComponent, 54));
            this.detailPriceViewModelProvider = new SwitchingProvider(appComponent, serviceComponent, viewModelComponent, 53);
            this.mainViewModelProvider = new SwitchingProvider(appComponent, serviceComponent, viewModelComponent, 56);
            this.midaNoViewModelProvider = new SwitchingProvider(appComponent, serviceComponent, viewModelComponent, 57);
            this.surveyViewModelProvider = new SwitchingProvider(appComponent, serviceComponent, viewModelComponent, 58);
            // Caches the assisted factory that getHiltViewModelAssistedMap hands out.
            this.supportDetailViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider(appComponent, serviceComponent, viewModelComponent, 59));
        }

        static Provider getInsuranceRepositoryProvider(ViewModelComponentImpl instance) {
            return instance.insuranceRepositoryProvider;
        }

        /**
         * Returns the RepositoryFactory made for this component by ViewModelCBuilder.build.
         */
        static app.di.RepositoryFactory getActivityModule(ViewModelComponentImpl instance) {
            return instance.activityModule;
        }

        static Provider getMobileApiProvider(ViewModelComponentImpl instance) {
            return instance.mobileApiProvider;
        }

        static Provider getMobileRepositoryProvider(ViewModelComponentImpl instance) {
            return instance.mobileRepositoryProvider;
        }

        static Provider getBoardApiProvider(ViewModelComponentImpl instance) {
            return instance.boardApiProvider;
        }

        static Provider getBoardRepositoryProvider(ViewModelComponentImpl instance) {
            return instance.boardRepositoryProvider;
        }

        static Provider getGuideRepositoryProvider(ViewModelComponentImpl instance) {
            return instance.guideRepositoryProvider;
        }

        static Provider getInsuranceApiProvider(ViewModelComponentImpl instance) {
            return instance.insuranceApiProvider;
        }

        static Provider getMessageApiProvider(ViewModelComponentImpl instance) {
            return instance.messageApiProvider;
        }

        static Provider getMessageRepositoryProvider(ViewModelComponentImpl instance) {
            return instance.messageRepositoryProvider;
        }

        static Provider getShopApiProvider(ViewModelComponentImpl instance) {
            return instance.shopApiProvider;
        }

        static Provider getShopRepositoryProvider(ViewModelComponentImpl instance) {
            return instance.shopRepositoryProvider;
        }

        static Provider getReviewApiProvider(ViewModelComponentImpl instance) {
            return instance.reviewApiProvider;
        }

        static Provider getReviewRepositoryProvider(ViewModelComponentImpl instance) {
            return instance.reviewRepositoryProvider;
        }

        static Provider getRecordingSourceProvider(ViewModelComponentImpl instance) {
            return instance.recordingSourceProvider;
        }

        static Provider getRecordingRepositoryProvider(ViewModelComponentImpl instance) {
            return instance.recordingRepositoryProvider;
        }

        static Provider getSupportApiProvider(ViewModelComponentImpl instance) {
            return instance.supportApiProvider;
        }

        static Provider getSupportRepositoryProvider(ViewModelComponentImpl instance) {
            return instance.supportRepositoryProvider;
        }

        static Provider getFrequentTextRepositoryProvider(ViewModelComponentImpl instance) {
            return instance.frequentTextRepositoryProvider;
        }

        static Provider getFrequentTextApiProvider(ViewModelComponentImpl instance) {
            return instance.frequentTextApiProvider;
        }

        static Provider getOrderApiProvider(ViewModelComponentImpl instance) {
            return instance.orderApiProvider;
        }

        static Provider getOrderRepositoryProvider(ViewModelComponentImpl instance) {
            return instance.orderRepositoryProvider;
        }

        static Provider getMenuApiProvider(ViewModelComponentImpl instance) {
            return instance.menuApiProvider;
        }

        static Provider getMenuRepositoryProvider(ViewModelComponentImpl instance) {
            return instance.menuRepositoryProvider;
        }

        /**
         * Maps each view-model key to its provider. The 36 entries cover every view model except
         * the one under ClassKeys.supportDetail, which needs a String at creation time and is
         * served by getHiltViewModelAssistedMap. LazyClassKeyMap looks entries up by the requested
         * Class's name, so each key string must equal the full name of the class its provider
         * builds. The same strings must also appear in ActivityComponentImpl.ClassKeys. The 36
         * passed to newMapBuilder is the expected entry count.
         */
        @Override
        public Map getHiltViewModelMap() {
            return LazyClassKeyMap.of(MapBuilder.<String, Provider>newMapBuilder(36).put(ClassKeys.consult, consultViewModelProvider)
                    .put(ClassKeys.cancel, cancelViewModelProvider).put(ClassKeys.cardPreview, cardPreviewViewModelProvider)
                    .put(ClassKeys.contact, contactViewModelProvider).put(ClassKeys.telecom, telecomViewModelProvider)
                    .put(ClassKeys.phoneList, phoneListViewModelProvider).put(ClassKeys.notification, notificationViewModelProvider)
                    .put(ClassKeys.signup, signupViewModelProvider).put(ClassKeys.notice, noticeViewModelProvider)
                    .put(ClassKeys.faq, faqViewModelProvider).put(ClassKeys.signupConfig, signupConfigViewModelProvider)
                    .put(ClassKeys.savedItem, savedItemViewModelProvider).put(ClassKeys.signupPreview, signupPreviewViewModelProvider)
                    .put(ClassKeys.agreement, agreementViewModelProvider).put(ClassKeys.shop, shopViewModelProvider)
                    .put(ClassKeys.guide, guideViewModelProvider).put(ClassKeys.settings, settingsViewModelProvider)
                    .put(ClassKeys.guideResult, guideResultViewModelProvider).put(ClassKeys.insurance, insuranceViewModelProvider)
                    .put(ClassKeys.message, messageViewModelProvider).put(ClassKeys.mobileDetail, mobileDetailViewModelProvider)
                    .put(ClassKeys.profile, profileViewModelProvider).put(ClassKeys.review, reviewViewModelProvider)
                    .put(ClassKeys.more, moreViewModelProvider).put(ClassKeys.title, titleViewModelProvider)
                    .put(ClassKeys.recorderSave, recorderSaveViewModelProvider).put(ClassKeys.recorder, recorderViewModelProvider)
                    .put(ClassKeys.support, supportViewModelProvider).put(ClassKeys.frequentText, frequentTextViewModelProvider)
                    .put(ClassKeys.service, serviceViewModelProvider).put(ClassKeys.midaNoChange, midaNoChangeViewModelProvider)
                    .put(ClassKeys.announcement, announcementViewModelProvider).put(ClassKeys.detailPrice, detailPriceViewModelProvider)
                    .put(ClassKeys.main, mainViewModelProvider).put(ClassKeys.midaNo, midaNoViewModelProvider)
                    .put(ClassKeys.survey, surveyViewModelProvider).build());
        }

        /**
         * Holds one entry, the SupportDetailViewModel factory, under the same class-name key
         * scheme. The get() runs on every call to this method, but after the first call
         * SingleCheck returns the cached factory. The factory's create takes the String the caller
         * supplies and builds a new SupportDetailViewModel around it.
         */
        @Override
        public Map getHiltViewModelAssistedMap() {
            return LazyClassKeyMap.of(Collections.singletonMap(ClassKeys.supportDetail, supportDetailViewModelFactoryProvider.get()));
        }

        /**
         * Stores every input before initialize runs, since initialize captures appComponent and
         * serviceComponent into each SwitchingProvider. The ViewModelLifecycle is passed only to
         * initialize.
         */
        private ViewModelComponentImpl(AppComponentImpl appComponent, ServiceComponentImpl serviceComponent, app.di.RepositoryFactory module,
                apimodule.ViewModelModule apiModule, SavedStateHandle handle, ViewModelLifecycle lifecycle) {
            this.appComponent = appComponent;
            this.serviceComponent = serviceComponent;
            this.lifecycleOwner = handle;
            this.viewModelModule = apiModule;
            this.activityModule = module;
            this.initialize(module, apiModule, handle, lifecycle);
        }

        /**
         * Same switch pattern as the application-scope provider, with more to read from: the
         * application component for shared singletons, and this view-model component for its
         * cached APIs, repositories, SavedStateHandle and modules. Ten ids (2, 10, 20, 27, 30, 35,
         * 38, 46, 49, 55) build API objects, about fifteen build repositories or their sources,
         * and the rest build view models or, for id 59, a factory.
         */
        private static final class SwitchingProvider implements Provider {
            private final AppComponentImpl appComponent;
            private final ServiceComponentImpl serviceComponent;
            private final ViewModelComponentImpl viewModelComponent;
            private final int id;

            SwitchingProvider(AppComponentImpl appComponent, ServiceComponentImpl serviceComponent, ViewModelComponentImpl viewModelComponent, int id) {
                this.appComponent = appComponent;
                this.serviceComponent = serviceComponent;
                this.viewModelComponent = viewModelComponent;
                this.id = id;
            }

            /**
             * Lets the anonymous factory in case 59 reach the enclosing component, which it needs
             * every time create runs.
             */
            static ViewModelComponentImpl getOuter(SwitchingProvider provider) {
                return provider.viewModelComponent;
            }

            /**
             * Each case builds a new object; only the fields that wrap a case in DoubleCheck or
             * SingleCheck make its result shared. An unknown id throws an AssertionError.
             */
            @Override
            public Object get() {
                switch (this.id) {
                    // Takes the SavedStateHandle first, then the CardRepository cached in
                    // mobileRepositoryProvider (id 1).
                    case 0: {
                        return new E9.ConsultViewModel(ViewModelComponentImpl.getLifecycleOwner(viewModelComponent),
                                (app.card.repository.CardRepository) ViewModelComponentImpl.getMobileRepositoryProvider(viewModelComponent).get());
                    }
                    // The id 2 object is cast to remote.CardRemoteDataSource here, so the
                    // MobileApiFactory result must be of that type or this line throws
                    // ClassCastException.
                    case 1: {
                        return repositorymodule.MobileRepositoryFactory.create((remote.CardRemoteDataSource) ViewModelComponentImpl.getMobileApiProvider(viewModelComponent).get());
                    }
                    // API factories take this component's own ViewModelModule plus the
                    // application-wide api.MonkeyPhoneApi. Each ViewModelComponentImpl therefore
                    // gets its own API object, built over one shared provider.
                    case 2: {
                        return apimodule.MobileApiFactory.create(ViewModelComponentImpl.getViewModelModule(viewModelComponent),
                                (api.MonkeyPhoneApi) AppComponentImpl.getUploadProvider(appComponent).get());
                    }
                    // Same inputs as ConsultViewModel, so both share one cached CardRepository per
                    // component.
                    case 3: {
                        return new CancelViewModel(ViewModelComponentImpl.getLifecycleOwner(viewModelComponent),
                                (app.card.repository.CardRepository) ViewModelComponentImpl.getMobileRepositoryProvider(viewModelComponent).get());
                    }
                    case 4: {
                        return new E9.CardPreviewViewModel(ViewModelComponentImpl.getLifecycleOwner(viewModelComponent),
                                (app.card.repository.CardRepository) ViewModelComponentImpl.getMobileRepositoryProvider(viewModelComponent).get());
                    }
                    // The repository argument comes first here, unlike in case 0. It is the
                    // application-wide object from id 5, so every contact view model shares it.
                    case 5: {
                        return new sjw.core.monkeysphone.ui.screen.contact.ContactViewModel((contact.ContactRepository) AppComponentImpl.getDbProvider(appComponent).get(),
                                ViewModelComponentImpl.getLifecycleOwner(viewModelComponent));
                    }
                    // Cases 6 and 7 share the application-wide telecom repository from id 7, and
                    // each takes the SavedStateHandle second.
                    case 6: {
                        return new TelecomViewModel((telecom.TelecomRepository) AppComponentImpl.getTaskProvider(appComponent).get(),
                                ViewModelComponentImpl.getLifecycleOwner(viewModelComponent));
                    }
                    case 7: {
                        return new app.telecom.list.PhoneListViewModel((telecom.TelecomRepository) AppComponentImpl.getTaskProvider(appComponent).get(),
                                ViewModelComponentImpl.getLifecycleOwner(viewModelComponent));
                    }
                    // Cases 8 and 11 to 17 all read the board repository (id 9), which is cached
                    // per component; this one needs no SavedStateHandle.
                    case 8: {
                        return new da.NotificationViewModel((board.BoardRepository) ViewModelComponentImpl.getBoardRepositoryProvider(viewModelComponent).get());
                    }
                    // Built over this component's own board API object from id 10.
                    case 9: {
                        return repositorymodule.BoardRepositoryFactory.create((api.MonkeyPhoneApi) ViewModelComponentImpl.getBoardApiProvider(viewModelComponent).get());
                    }
                    case 10: {
                        return apimodule.BoardApiFactory.create(ViewModelComponentImpl.getViewModelModule(viewModelComponent),
                                (api.MonkeyPhoneApi) AppComponentImpl.getUploadProvider(appComponent).get());
                    }
                    // One of two board view models that also take the SavedStateHandle; the other
                    // is case 12.
                    case 11: {
                        return new obvavia.signup.Config((board.BoardRepository) ViewModelComponentImpl.getBoardRepositoryProvider(viewModelComponent).get(),
                                ViewModelComponentImpl.getLifecycleOwner(viewModelComponent));
                    }
                    case 12: {
                        return new NoticeViewModel((board.BoardRepository) ViewModelComponentImpl.getBoardRepositoryProvider(viewModelComponent).get(),
                                ViewModelComponentImpl.getLifecycleOwner(viewModelComponent));
                    }
                    case 13: {
                        return new ha.FaqViewModel((board.BoardRepository) ViewModelComponentImpl.getBoardRepositoryProvider(viewModelComponent).get());
                    }
                    case 14: {
                        return new ja.SignupConfigViewModel((board.BoardRepository) ViewModelComponentImpl.getBoardRepositoryProvider(viewModelComponent).get());
                    }
                    case 15: {
                        return new SavedItemViewModel((board.BoardRepository) ViewModelComponentImpl.getBoardRepositoryProvider(viewModelComponent).get());
                    }
                    case 16: {
                        return new obvavia.signup2.SignupViewModel((board.BoardRepository) ViewModelComponentImpl.getBoardRepositoryProvider(viewModelComponent).get());
                    }
                    case 17: {
                        return new ea.AgreementViewModel((board.BoardRepository) ViewModelComponentImpl.getBoardRepositoryProvider(viewModelComponent).get());
                    }
                    // Shop view model over the cached shop repository (id 19), which wraps this
                    // component's shop API (id 20).
                    case 18: {
                        return new ma.ShopViewModel((shop.ShopRepository) ViewModelComponentImpl.getShopRepositoryProvider(viewModelComponent).get());
                    }
                    case 19: {
                        return repositorymodule.ShopRepositoryFactory.create((api.MonkeyPhoneApi) ViewModelComponentImpl.getShopApiProvider(viewModelComponent).get());
                    }
                    case 20: {
                        return apimodule.ShopApiFactory.create(ViewModelComponentImpl.getViewModelModule(viewModelComponent),
                                (api.MonkeyPhoneApi) AppComponentImpl.getUploadProvider(appComponent).get());
                    }
                    // Cases 21, 23 and 24 share the guide repository from id 22, and each also
                    // takes the SavedStateHandle.
                    case 21: {
                        return new guide.select.GuideSelectViewModel((guide.GuideRepository) ViewModelComponentImpl.getGuideRepositoryProvider(viewModelComponent).get(),
                                ViewModelComponentImpl.getLifecycleOwner(viewModelComponent));
                    }
                    // Turns the ApiRepository into the object that cases 21, 23 and 24 cast to
                    // guide.GuideRepository.
                    case 22: {
                        return repositorymodule.GuideRepositoryFactory.create(ViewModelComponentImpl.getSavedStateProvider(viewModelComponent));
                    }
                    case 23: {
                        return new ra.SettingsViewModel((guide.GuideRepository) ViewModelComponentImpl.getGuideRepositoryProvider(viewModelComponent).get(),
                                ViewModelComponentImpl.getLifecycleOwner(viewModelComponent));
                    }
                    case 24: {
                        return new pa.GuideResultViewModel((guide.GuideRepository) ViewModelComponentImpl.getGuideRepositoryProvider(viewModelComponent).get(),
                                ViewModelComponentImpl.getLifecycleOwner(viewModelComponent));
                    }
                    // Reads the insurance repository through insuranceRepositoryProvider, the
                    // cached wrapper around case 26.
                    case 25: {
                        return new insurance.InsuranceViewModel((insurance.repository.InsuranceRepository) ViewModelComponentImpl.getInsuranceRepositoryProvider(viewModelComponent).get(),
                                ViewModelComponentImpl.getLifecycleOwner(viewModelComponent));
                    }
                    // Constructed directly rather than through a factory, over the insurance API
                    // from id 27.
                    case 26: {
                        return new insurance.repository.InsuranceRepository((api.MonkeyPhoneApi) ViewModelComponentImpl.getInsuranceApiProvider(viewModelComponent).get());
                    }
                    case 27: {
                        return apimodule.InsuranceApiFactory.create(ViewModelComponentImpl.getViewModelModule(viewModelComponent),
                                (api.MonkeyPhoneApi) AppComponentImpl.getUploadProvider(appComponent).get());
                    }
                    // Message view model with the repository from id 29, which itself wraps the
                    // message API from id 30.
                    case 28: {
                        return new MessageViewModel((message.MessageRepository) ViewModelComponentImpl.getMessageRepositoryProvider(viewModelComponent).get(),
                                ViewModelComponentImpl.getLifecycleOwner(viewModelComponent));
                    }
                    case 29: {
                        return repositorymodule.MessageRepositoryFactory.create((api.MonkeyPhoneApi) ViewModelComponentImpl.getMessageApiProvider(viewModelComponent).get());
                    }
                    case 30: {
                        return apimodule.MessageApiFactory.create(ViewModelComponentImpl.getViewModelModule(viewModelComponent),
                                (api.MonkeyPhoneApi) AppComponentImpl.getUploadProvider(appComponent).get());
                    }
                    // Reads remoteConfigProvider, the cached wrapper, so this view model shares
                    // the application's single RemoteConfigSource, cast here to
                    // config.RemoteConfigRepository.
                    case 31: {
                        return new DetailMobileViewModel((app.card.repository.CardRepository) ViewModelComponentImpl.getMobileRepositoryProvider(viewModelComponent).get(),
                                (config.RemoteConfigRepository) AppComponentImpl.getRemoteConfigProvider(appComponent).get());
                    }
                    // Needs only the SavedStateHandle; no repository is passed in.
                    case 32: {
                        return new C9.ProfileViewModel(ViewModelComponentImpl.getLifecycleOwner(viewModelComponent));
                    }
                    // Mixes scopes: the review repository is per component (id 34), while the
                    // member and policy repositories come from application ids 11 and 13 and are
                    // shared application-wide.
                    case 33: {
                        return new Ra.ReviewViewModel((review.ReviewRepository) ViewModelComponentImpl.getReviewRepositoryProvider(viewModelComponent).get(),
                                (member.MemberRepository) AppComponentImpl.getConfigProvider(appComponent).get(),
                                (policy.PolicyRepository) AppComponentImpl.getSchedulerSource(appComponent).get());
                    }
                    // OptionType.create turns the review API (id 35) into the object that case 33
                    // casts to review.ReviewRepository.
                    case 34: {
                        return OptionType.create((api.MonkeyPhoneApi) ViewModelComponentImpl.getReviewApiProvider(viewModelComponent).get());
                    }
                    case 35: {
                        return apimodule.ReviewApiFactory.create(ViewModelComponentImpl.getViewModelModule(viewModelComponent),
                                (api.MonkeyPhoneApi) AppComponentImpl.getUploadProvider(appComponent).get());
                    }
                    // More view model over the menu repository (id 37, wrapping the menu API at id
                    // 38) and the SavedStateHandle.
                    case 36: {
                        return new Ta.MoreViewModel((menu.MenuRepository) ViewModelComponentImpl.getMenuRepositoryProvider(viewModelComponent).get(),
                                ViewModelComponentImpl.getLifecycleOwner(viewModelComponent));
                    }
                    case 37: {
                        return repositorymodule.MenuRepositoryFactory.create((api.MonkeyPhoneApi) ViewModelComponentImpl.getMenuApiProvider(viewModelComponent).get());
                    }
                    case 38: {
                        return apimodule.MenuApiFactory.create(ViewModelComponentImpl.getViewModelModule(viewModelComponent),
                                (api.MonkeyPhoneApi) AppComponentImpl.getUploadProvider(appComponent).get());
                    }
                    // Cases 39, 42 and 43 share the recording store cached in
                    // recordingRepositoryProvider (id 40).
                    case 39: {
                        return new Va.TitleViewModel((app.recording.RecordingStore) ViewModelComponentImpl.getRecordingRepositoryProvider(viewModelComponent).get());
                    }
                    // Wraps the store from id 41; both the input and the result are typed
                    // app.recording.RecordingStore.
                    case 40: {
                        return RecordingStoreFactory.create((app.recording.RecordingStore) ViewModelComponentImpl.getRecordingSourceProvider(viewModelComponent).get());
                    }
                    // Needs three inputs. The first is this component's RepositoryFactory, which
                    // ViewModelCBuilder.build creates fresh per component. The second is the
                    // application Context, taken from the builder's ApplicationContextModule. The
                    // third is the application-wide I/O dispatcher from prefsProvider (id 15).
                    case 41: {
                        return app.di.RepositoryProvider.provideRepository(ViewModelComponentImpl.getActivityModule(viewModelComponent),
                                ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.getAppModule(appComponent)),
                                (kotlinx.coroutines.CoroutineDispatcher) AppComponentImpl.getPrefsProvider(appComponent).get());
                    }
                    // The store does its file work on the I/O dispatcher it was built with.
                    case 42: {
                        return new sjw.core.monkeysphone.ui.screen.recorder.save.RecorderSaveViewModel((app.recording.RecordingStore) ViewModelComponentImpl.getRecordingRepositoryProvider(viewModelComponent).get(),
                                ViewModelComponentImpl.getLifecycleOwner(viewModelComponent));
                    }
                    case 43: {
                        return new app.recorder.RecorderViewModel((app.recording.RecordingStore) ViewModelComponentImpl.getRecordingRepositoryProvider(viewModelComponent).get(),
                                ViewModelComponentImpl.getLifecycleOwner(viewModelComponent));
                    }
                    // Support view model over the support repository from id 45, the same cached
                    // instance that case 59's factory uses.
                    case 44: {
                        return new Ca.SupportViewModel((support.SupportRepository) ViewModelComponentImpl.getSupportRepositoryProvider(viewModelComponent).get(),
                                ViewModelComponentImpl.getLifecycleOwner(viewModelComponent));
                    }
                    // ItemCategory.create turns the support API (id 46) into the support
                    // repository.
                    case 45: {
                        return ItemCategory.create((api.MonkeyPhoneApi) ViewModelComponentImpl.getSupportApiProvider(viewModelComponent).get());
                    }
                    case 46: {
                        return apimodule.SupportApiFactory.create(ViewModelComponentImpl.getViewModelModule(viewModelComponent),
                                (api.MonkeyPhoneApi) AppComponentImpl.getUploadProvider(appComponent).get());
                    }
                    case 47: {
                        // The frequent-text dialog's view model reaches the text API itself.
                        return new cb.ShowToastEvent(ViewModelComponentImpl.getLifecycleOwner(viewModelComponent));
                    }
                    // Built over the frequent-text API from id 49 and cached per component.
                    case 48: {
                        return repositorymodule.FrequentTextRepositoryFactory.create((api.MonkeyPhoneApi) ViewModelComponentImpl.getFrequentTextApiProvider(viewModelComponent).get());
                    }
                    case 49: {
                        return apimodule.FrequentTextApiFactory.create(ViewModelComponentImpl.getViewModelModule(viewModelComponent),
                                (api.MonkeyPhoneApi) AppComponentImpl.getUploadProvider(appComponent).get());
                    }
                    // Cases 50, 52, 53, 56 and 57 all cast application id 16 to
                    // price.PriceRepository, so they share one instance application-wide.
                    case 50: {
                        return new D9.ServiceViewModel((price.PriceRepository) AppComponentImpl.getSchedulerProvider(appComponent).get(),
                                ViewModelComponentImpl.getLifecycleOwner(viewModelComponent));
                    }
                    // No inputs at all; each get() returns a plain new instance.
                    case 51: {
                        return new sjw.core.monkeysphone.ui.screen.supportpricechange.MidaNoChangeViewModel();
                    }
                    case 52: {
                        return new ib.AnnouncementViewModel((price.PriceRepository) AppComponentImpl.getSchedulerProvider(appComponent).get());
                    }
                    // Takes five inputs from both scopes: the price, member and policy
                    // repositories from application ids 16, 11 and 13, the order repository cached
                    // per component (id 54, over the order API at id 55), and the
                    // SavedStateHandle.
                    case 53: {
                        return new app.pricedetail.ProductItemViewModel((price.PriceRepository) AppComponentImpl.getSchedulerProvider(appComponent).get(),
                                (member.MemberRepository) AppComponentImpl.getConfigProvider(appComponent).get(),
                                (policy.PolicyRepository) AppComponentImpl.getSchedulerSource(appComponent).get(),
                                (order.OrderRepository) ViewModelComponentImpl.getOrderRepositoryProvider(viewModelComponent).get(),
                                ViewModelComponentImpl.getLifecycleOwner(viewModelComponent));
                    }
                    // Wraps the order API from id 55.
                    case 54: {
                        return repositorymodule.OrderRepositoryFactory.create((api.MonkeyPhoneApi) ViewModelComponentImpl.getOrderApiProvider(viewModelComponent).get());
                    }
                    case 55: {
                        return apimodule.OrderApiFactory.create(ViewModelComponentImpl.getViewModelModule(viewModelComponent),
                                (api.MonkeyPhoneApi) AppComponentImpl.getUploadProvider(appComponent).get());
                    }
                    case 56: {
                        return new kb.MainViewModel((price.PriceRepository) AppComponentImpl.getSchedulerProvider(appComponent).get());
                    }
                    case 57: {
                        return new app.midano.notice.NoticeViewModel((price.PriceRepository) AppComponentImpl.getSchedulerProvider(appComponent).get(),
                                ViewModelComponentImpl.getLifecycleOwner(viewModelComponent));
                    }
                    // The survey repository is the application-wide object from id 18.
                    case 58: {
                        return new rb.SurveyViewModel((survey.SurveyRepository) AppComponentImpl.getPaymentProvider(appComponent).get());
                    }
                    // Returns a factory rather than a view model, because SupportDetailViewModel
                    // needs a String known only when the caller asks for one.
                    // SwitchingProvider.this is the provider holding id 59, and getOuter maps it
                    // to its component, so create always reads that component's support
                    // repository.
                    case 59: {
                        return new Da.SupportDetailViewModel.Factory() {
                            @Override
                            public Da.SupportDetailViewModel create(String arg) {
                                return new Da.SupportDetailViewModel((support.SupportRepository) ViewModelComponentImpl.getSupportRepositoryProvider(
                                        SwitchingProvider.getOuter(SwitchingProvider.this)).get(), arg);
                            }
                        };
                    }
                    // Reached only for ids that initialize never uses; those in use run from 0 to
                    // 59.
                    default:
                        throw new AssertionError(this.id);
                }
            }
        }

        // Class names of the view models, used as map keys
        private abstract static class ClassKeys {
            /**
             * Each string must be the exact fully qualified name of the class its provider
             * returns. For example, frequentText names cb.ShowToastEvent because case 47 builds
             * that class. With a mismatched string, lookups by that class miss. Field order has no
             * effect.
             */
            static String insurance = "insurance.InsuranceViewModel";
            static String mobileDetail = "app.core.monkeysphone.ui.screen.detailmobile.DetailMobileViewModel";
            static String supportDetail = "Da.SupportDetailViewModel";
            static String shop = "ma.ShopViewModel";
            static String consult = "E9.ConsultViewModel";
            static String more = "Ta.MoreViewModel";
            static String signup = "obvavia.signup.Config";
            static String savedItem = "ca.SavedItemViewModel";
            static String telecom = "H9.TelecomViewModel";
            static String main = "kb.MainViewModel";
            static String review = "Ra.ReviewViewModel";
            static String frequentText = "cb.ShowToastEvent";
            static String signupConfig = "ja.SignupConfigViewModel";
            static String guideResult = "pa.GuideResultViewModel";
            static String recorderSave = "sjw.core.monkeysphone.ui.screen.recorder.save.RecorderSaveViewModel";
            static String title = "Va.TitleViewModel";
            static String guide = "guide.select.GuideSelectViewModel";
            static String agreement = "ea.AgreementViewModel";
            static String support = "Ca.SupportViewModel";
            static String cardPreview = "E9.CardPreviewViewModel";
            static String service = "D9.ServiceViewModel";
            static String signupPreview = "obvavia.signup2.SignupViewModel";
            static String profile = "C9.ProfileViewModel";
            static String midaNo = "app.midano.notice.NoticeViewModel";
            static String survey = "rb.SurveyViewModel";
            static String midaNoChange = "sjw.core.monkeysphone.ui.screen.supportpricechange.MidaNoChangeViewModel";
            static String recorder = "app.recorder.RecorderViewModel";
            static String announcement = "ib.AnnouncementViewModel";
            static String faq = "ha.FaqViewModel";
            static String phoneList = "app.telecom.list.PhoneListViewModel";
            static String settings = "ra.SettingsViewModel";
            static String detailPrice = "app.pricedetail.ProductItemViewModel";
            static String message = "za.MessageViewModel";
            static String cancel = "M9.CancelViewModel";
            static String contact = "sjw.core.monkeysphone.ui.screen.contact.ContactViewModel";
            static String notification = "da.NotificationViewModel";
            static String notice = "app.notice.event.NoticeViewModel";
        }
    }

    /**
     * Collects the Fragment for one fragment component; the application, retained and activity
     * components are fixed when fragmentComponentBuilder creates the builder.
     */
    private static final class FragmentCBuilder implements FragmentComponentBuilder {
        private Fragment fragment;
        private final AppComponentImpl appComponent;
        private final ServiceComponentImpl serviceComponent;
        private final ActivityComponentImpl activityComponent;

        /**
         * Throws IllegalStateException when fragment was never called; every build returns a new
         * FragmentCImpl.
         */
        @Override
        public FullCallbacksBase build() {
            Preconditions.checkBuilderRequirement(this.fragment, Fragment.class);
            return new FragmentCImpl(this.appComponent, this.serviceComponent, this.activityComponent, this.fragment);
        }

        /**
         * Null is rejected with NullPointerException; calling again replaces the stored fragment.
         */
        @Override
        public FragmentCBuilder fragment(Fragment fragment) {
            this.fragment = (Fragment) Preconditions.checkNotNull(fragment);
            return this;
        }

        /**
         * Fragment component. Each method here that takes a fragment is empty, so this component
         * sets no fields on those types. Their view models come through
         * getHiltInternalFactoryFactory, which defers to the activity component.
         */
        private static final class FragmentCImpl extends FullCallbacksBase {
            private final FragmentCImpl component = this;
            private final AppComponentImpl appComponent;
            private final ServiceComponentImpl serviceComponent;
            private final ActivityComponentImpl activityComponent;

            @Override
            public void inject(D9.ServiceFragment fragment) {
            }

            @Override
            public void inject(E9.ConsultFragment fragment) {
            }

            @Override
            public void inject(Va.TitleFragment fragment) {
            }

            /**
             * Delegates, so a fragment uses its activity's key table and the same application and
             * retained components when it creates view models; the activity side supplies a new
             * ViewModelCBuilder on each call.
             */
            @Override
            public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
                return this.activityComponent.getHiltInternalFactoryFactory();
            }

            @Override
            public void onAction(app.cardissue.CardAction fragment) {
            }

            @Override
            public void inject(ha.FaqFragment fragment) {
            }

            @Override
            public void inject(ea.AgreementFragment fragment) {
            }

            @Override
            public void inject(app.midano.notice.MidaNoNotificationDialog fragment) {
            }

            @Override
            public void inject(app.notice.event.NoticeFragment fragment) {
            }

            @Override
            public void inject(Ta.MoreFragment fragment) {
            }

            @Override
            public void inject(guide.select.GuideSelectDialog fragment) {
            }

            @Override
            public void inject(kb.MainFragment fragment) {
            }

            @Override
            public void inject(da.NotificationFragment fragment) {
            }

            @Override
            public void inject(za.MessageFragment fragment) {
            }

            @Override
            public void inject(ja.SignupConfigFragment fragment) {
            }

            @Override
            public void onCaptured(app.dialog.ScreenshotBase fragment) {
            }

            @Override
            public void inject(Ca.SupportFragment fragment) {
            }

            @Override
            public void inject(app.pricedetail.MidaNoDetailFragment fragment) {
            }

            @Override
            public void inject(ib.AnnouncementFragment fragment) {
            }

            @Override
            public void inject(H9.PhoneListFragment fragment) {
            }

            @Override
            public void inject(ca.SavedItemFragment fragment) {
            }

            @Override
            public void inject(insurance.InsuranceDialog fragment) {
            }

            @Override
            public void inject(Da.SupportDetailFragment fragment) {
            }

            @Override
            public void inject(H9.TelecomFragment fragment) {
            }

            @Override
            public void onEvent(obvavia.signup2.ObvaviaSignupDialog fragment) {
            }

            @Override
            public void inject(ra.SettingsFragment fragment) {
            }

            @Override
            public void inject(cb.FrequentTextDialog fragment) {
            }

            @Override
            public void inject(pa.GuideResultFragment fragment) {
            }

            @Override
            public void inject(obvavia.signup.ObvaviaPreviewFragment fragment) {
            }

            /**
             * Keeps the parent components only; the fragment is checked by the builder but not
             * stored here.
             */
            private FragmentCImpl(AppComponentImpl appComponent, ServiceComponentImpl serviceComponent, ActivityComponentImpl activityComponent, Fragment fragment) {
                this.appComponent = appComponent;
                this.serviceComponent = serviceComponent;
                this.activityComponent = activityComponent;
            }
        }

        /**
         * Private; only ActivityComponentImpl.fragmentComponentBuilder makes one.
         */
        private FragmentCBuilder(AppComponentImpl appComponent, ServiceComponentImpl serviceComponent, ActivityComponentImpl activityComponent) {
            this.appComponent = appComponent;
            this.serviceComponent = serviceComponent;
            this.activityComponent = activityComponent;
        }
    }

    /**
     * Activity component. It sets fields on the two activity types that need them, builds the
     * view-model factory for its activity, and creates fragment and view-model builders that share
     * its parents. It caches nothing itself: everything it hands out comes from the application
     * component or from new builders.
     */
    private static final class ActivityComponentImpl extends AllCallbacksBase {
        private final ActivityComponentImpl component = this;
        private final AppComponentImpl appComponent;
        private final ServiceComponentImpl serviceComponent;

        /**
         * Sets the Retrofit from repositoryProvider (id 0), the single application-wide
         * instance.
         */
        private ActCompareTotal injectCompareTotal(ActCompareTotal total) {
            sjw.core.monkeysphone.ui.screen.comparesangdam.ActCompareBase_MembersInjector.injectRepository(total,
                    (retrofit2.Retrofit) AppComponentImpl.getRepositoryProvider(appComponent).get());
            return total;
        }

        /**
         * Sets the api.MonkeyPhoneApi from uploadProvider (id 4), the same instance the view-model
         * API factories build on.
         */
        private MobileDetailActivity injectMobileDetailActivity2(MobileDetailActivity activity) {
            app.core.monkeysphone.ui.screen.detailmobile.DetailActivityBinder.setOrderService(activity,
                    (api.MonkeyPhoneApi) AppComponentImpl.getUploadProvider(appComponent).get());
            return activity;
        }

        /**
         * Made anew on every call, pairing the key table from getViewModelKeys with a new
         * ViewModelCBuilder. The factory uses that builder to make a ViewModelComponentImpl for
         * each view model it creates, so repositories cached per component are not shared between
         * those view models.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(this.getViewModelKeys(),
                    new ViewModelCBuilder(appComponent, serviceComponent));
        }

        /**
         * Public entry point; the private helper does the work and returns the activity, and that
         * return value is dropped here.
         */
        @Override
        public void injectMobileDetailActivity(MobileDetailActivity activity) {
            this.injectMobileDetailActivity2(activity);
        }

        /**
         * Empty: this activity gets no fields from this component.
         */
        @Override
        public void injectContactActivity(ContactActivity activity) {
        }

        @Override
        public void inject(SplashActivity activity) {
        }

        @Override
        public void inject(MidaNoChangeActivity activity) {
        }

        /**
         * Uses the same key strings as ViewModelComponentImpl.getHiltViewModelMap plus
         * ClassKeys.supportDetail, 37 entries in all, with values from each key class's provide().
         * Keep the two tables in step: a view model added to one needs the identical string in the
         * other.
         */
        @Override
        public Map getViewModelKeys() {
            return LazyClassKeyMap.of(MapBuilder.<String, Boolean>newMapBuilder(37).put(ClassKeys.consult, E9.ConsultViewModelKey.provide())
                    .put(ClassKeys.cancel, M9.CancelViewModelKey.provide())
                    .put(ClassKeys.cardPreview, E9.CardPreviewViewModelKey.provide())
                    .put(ClassKeys.contact, contactkey.ContactViewModelKey.provide())
                    .put(ClassKeys.telecom, H9.TelecomViewModelKey.provide())
                    .put(ClassKeys.phoneList, H9.PhoneListViewModelKey.provide())
                    .put(ClassKeys.notification, da.NotificationViewModelKey.provide())
                    .put(ClassKeys.signup, obvavia.signup.SignupViewModelKey.provide())
                    .put(ClassKeys.notice, app.notice.event.NoticeViewModelKey.provide())
                    .put(ClassKeys.faq, ha.FaqViewModelKey.provide())
                    .put(ClassKeys.signupConfig, ja.SignupConfigViewModelKey.provide())
                    .put(ClassKeys.savedItem, ca.SavedItemViewModelKey.provide())
                    .put(ClassKeys.signupPreview, obvavia.signup2.SignupPreviewViewModelKey.provide())
                    .put(ClassKeys.agreement, ea.AgreementViewModelKey.provide())
                    .put(ClassKeys.shop, ma.ShopViewModelKey.provide())
                    .put(ClassKeys.guide, guide.select.GuideViewModelKey.provide())
                    .put(ClassKeys.settings, ra.SettingsViewModelKey.provide())
                    .put(ClassKeys.guideResult, pa.GuideResultViewModelKey.provide())
                    .put(ClassKeys.insurance, Ba.InsuranceViewModelKey.provide())
                    .put(ClassKeys.message, za.MessageViewModelKey.provide())
                    .put(ClassKeys.mobileDetail, DetailMobileProvider.provide())
                    .put(ClassKeys.profile, C9.ProfileViewModelKey.provide())
                    .put(ClassKeys.review, Ra.ReviewViewModelKey.provide())
                    .put(ClassKeys.more, Ta.MoreViewModelKey.provide())
                    .put(ClassKeys.title, Va.TitleViewModelKey.provide())
                    .put(ClassKeys.recorderSave, recorderkey.RecorderSaveViewModelKey.provide())
                    .put(ClassKeys.recorder, Ua.RecorderViewModelKey.provide())
                    .put(ClassKeys.supportDetail, Da.SupportDetailViewModelKey.provide())
                    .put(ClassKeys.support, Ca.SupportViewModelKey.provide())
                    .put(ClassKeys.frequentText, cb.FrequentTextViewModelKey.provide())
                    .put(ClassKeys.service, D9.ServiceViewModelKey.provide())
                    .put(ClassKeys.midaNoChange, supportpricekey.MidaNoChangeViewModelKey.provide())
                    .put(ClassKeys.announcement, ib.AnnouncementViewModelKey.provide())
                    .put(ClassKeys.detailPrice, app.pricedetail.DetailPriceViewModelKey.provide())
                    .put(ClassKeys.main, kb.MainViewModelKey.provide())
                    .put(ClassKeys.midaNo, app.midano.notice.MidaNoViewModelKey.provide())
                    .put(ClassKeys.survey, rb.SurveyViewModelKey.provide()).build());
        }

        @Override
        public void injectRecorderSaveActivity(RecorderSaveActivity activity) {
        }

        /**
         * Like the other empty methods in this class, this satisfies the base class and sets
         * nothing.
         */
        @Override
        public void inject(RankingActivity activity) {
        }

        @Override
        public void inject(PushActivity activity) {
        }

        @Override
        public void inject(ActCompareDalmelin dalmelin) {
        }

        @Override
        public void onMainActivityReady(MainActivity activity) {
        }

        @Override
        public void injectCableDetailActivity(CableDetailActivity activity) {
        }

        @Override
        public void inject(ActCompareSpec spec) {
        }

        /**
         * Routes to injectCompareTotal, which sets the application-wide Retrofit on the activity.
         */
        @Override
        public void inject(ActCompareTotal total) {
            this.injectCompareTotal(total);
        }

        @Override
        public void inject(LoginActivity activity) {
        }

        /**
         * Each call returns a new builder bound to this component's parents. Separate builds give
         * separate per-component APIs and repositories, but the same application-scope objects.
         */
        @Override
        public ViewModelComponentBuilder getViewModelComponentBuilder() {
            return new ViewModelCBuilder(appComponent, serviceComponent);
        }

        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            // Passes this activity component in so fragments can delegate getHiltInternalFactoryFactory to it.
            return new FragmentCBuilder(appComponent, serviceComponent, component);
        }

        @Override
        public void injectFindEmailPasswordActivity(FindEmailPasswordActivity activity) {
        }

        /**
         * Keeps only the parents; the Activity is checked by ActivityCBuilder but not stored.
         */
        private ActivityComponentImpl(AppComponentImpl appComponent, ServiceComponentImpl serviceComponent, Activity activity) {
            this.appComponent = appComponent;
            this.serviceComponent = serviceComponent;
        }

        // Class names of the view models, used as map keys
        private abstract static class ClassKeys {
            /**
             * Holds 37 names that match ViewModelComponentImpl.ClassKeys string for string; only
             * the field order differs. supportDetail is listed here as in the other table, but it
             * is served through the assisted map.
             */
            static String supportDetail = "Da.SupportDetailViewModel";
            static String mobileDetail = "app.core.monkeysphone.ui.screen.detailmobile.DetailMobileViewModel";
            static String announcement = "ib.AnnouncementViewModel";
            static String signup = "obvavia.signup.Config";
            static String agreement = "ea.AgreementViewModel";
            static String notice = "app.notice.event.NoticeViewModel";
            static String signupConfig = "ja.SignupConfigViewModel";
            static String survey = "rb.SurveyViewModel";
            static String review = "Ra.ReviewViewModel";
            static String title = "Va.TitleViewModel";
            static String settings = "ra.SettingsViewModel";
            static String profile = "C9.ProfileViewModel";
            static String consult = "E9.ConsultViewModel";
            static String guideResult = "pa.GuideResultViewModel";
            static String support = "Ca.SupportViewModel";
            static String signupPreview = "obvavia.signup2.SignupViewModel";
            static String detailPrice = "app.pricedetail.ProductItemViewModel";
            static String frequentText = "cb.ShowToastEvent";
            static String more = "Ta.MoreViewModel";
            static String service = "D9.ServiceViewModel";
            static String message = "za.MessageViewModel";
            static String cancel = "M9.CancelViewModel";
            static String faq = "ha.FaqViewModel";
            static String guide = "guide.select.GuideSelectViewModel";
            static String telecom = "H9.TelecomViewModel";
            static String shop = "ma.ShopViewModel";
            static String notification = "da.NotificationViewModel";
            static String midaNo = "app.midano.notice.NoticeViewModel";
            static String main = "kb.MainViewModel";
            static String contact = "sjw.core.monkeysphone.ui.screen.contact.ContactViewModel";
            static String savedItem = "ca.SavedItemViewModel";
            static String recorderSave = "sjw.core.monkeysphone.ui.screen.recorder.save.RecorderSaveViewModel";
            static String midaNoChange = "sjw.core.monkeysphone.ui.screen.supportpricechange.MidaNoChangeViewModel";
            static String recorder = "app.recorder.RecorderViewModel";
            static String insurance = "insurance.InsuranceViewModel";
            static String cardPreview = "E9.CardPreviewViewModel";
            static String phoneList = "app.telecom.list.PhoneListViewModel";
        }
    }

    /**
     * Collects the two per-view-model inputs. Both setters must have been called before each
     * build, and build copies the current values into a new component.
     */
    private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
        /**
         * The SavedStateHandle that build passes on to every view model of the new component.
         */
        private SavedStateHandle lifecycleOwner;
        /**
         * The ViewModelLifecycle that build passes to the new component.
         */
        private ViewModelLifecycle savedStateModule;
        private final AppComponentImpl appComponent;
        private final ServiceComponentImpl serviceComponent;

        /**
         * Throws IllegalStateException if either the SavedStateHandle or the ViewModelLifecycle
         * was never set. New RepositoryFactory and ViewModelModule instances are made on every build,
         * so module state never carries over between view-model components.
         */
        @Override
        public DelegateCallbacksBase build() {
            Preconditions.checkBuilderRequirement(this.lifecycleOwner, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(this.savedStateModule, ViewModelLifecycle.class);
            // The two modules are created here rather than supplied by callers, which is why the
            // builder has no setter for them.
            return new ViewModelComponentImpl(this.appComponent, this.serviceComponent,
                    new app.di.RepositoryFactory(), new apimodule.ViewModelModule(), this.lifecycleOwner, this.savedStateModule);
        }

        /**
         * Null throws NullPointerException. A later call overwrites the stored handle, so one
         * builder can serve several builds in turn.
         */
        @Override
        public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
            this.lifecycleOwner = (SavedStateHandle) Preconditions.checkNotNull(handle);
            return this;
        }

        /**
         * Null throws NullPointerException; a later call overwrites the stored lifecycle.
         */
        @Override
        public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
            this.savedStateModule = (ViewModelLifecycle) Preconditions.checkNotNull(lifecycle);
            return this;
        }

        /**
         * Private; created by ActivityComponentImpl both for the view-model factory and for
         * getViewModelComponentBuilder.
         */
        private ViewModelCBuilder(AppComponentImpl appComponent, ServiceComponentImpl serviceComponent) {
            this.appComponent = appComponent;
            this.serviceComponent = serviceComponent;
        }
    }

    /**
     * Collects the Activity for one activity component under a given retained component.
     */
    private static final class ActivityCBuilder implements ActivityComponentBuilder {
        private Activity activity;
        private final AppComponentImpl appComponent;
        private final ServiceComponentImpl serviceComponent;

        /**
         * Null throws NullPointerException; calling again replaces the stored activity.
         */
        @Override
        public ActivityCBuilder activity(Activity activity) {
            this.activity = (Activity) Preconditions.checkNotNull(activity);
            return this;
        }

        /**
         * Throws IllegalStateException when activity was never called; every build returns a new
         * ActivityComponentImpl.
         */
        @Override
        public AllCallbacksBase build() {
            Preconditions.checkBuilderRequirement(this.activity, Activity.class);
            return new ActivityComponentImpl(this.appComponent, this.serviceComponent, this.activity);
        }

        /**
         * Private; only ServiceComponentImpl.activityComponentBuilder creates one.
         */
        private ActivityCBuilder(AppComponentImpl appComponent, ServiceComponentImpl serviceComponent) {
            this.appComponent = appComponent;
            this.serviceComponent = serviceComponent;
        }
    }
}
