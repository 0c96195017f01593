/*
 * Holds the app-wide object graph built from the application context: the databases, the JSON and
 * HTTP stack, the image loader and the repositories. Each binding is a DoubleCheck provider whose
 * lambda runs on the first get() and whose result every later get() returns, so there is one
 * instance of each per component. Providers reach each other only through get() inside their
 * lambdas, so the constructor builds nothing and the first request pulls in whatever it depends
 * on. retainedComponentBuilder() creates the retained components, and injectBiluApplicaiton gives
 * the application its image loader as a Lazy.
 */
package com.ixlefen.bilu;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import coil.ImageLoader;

import com.ixlefen.bilu.database.AppDatabase;
import com.ixlefen.bilu.database.UserInfoDatabase;
import com.ixlefen.bilu.di.DaosModule;
import com.ixlefen.bilu.di.NetworkModule;
import com.ixlefen.bilu.interceptor.AuthenticationInterceptor;
import com.ixlefen.bilu.interceptor.HeaderInterceptor;
import com.ixlefen.bilu.network.DataSource;
import com.ixlefen.bilu.network.RetrofitNetwork;
import com.ixlefen.bilu.repository.CargoRepository;
import com.ixlefen.bilu.repository.CoinRepository;
import com.ixlefen.bilu.repository.CommonRepository;
import com.ixlefen.bilu.repository.InviteRepository;
import com.ixlefen.bilu.repository.MissionRepository;
import com.ixlefen.bilu.repository.ReviewRepository;
import com.ixlefen.bilu.repository.UserRepository;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.serialization.json.Json;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * The singleton component, written by hand in the form of Hilt's generated one (no annotation
 * processor runs in this build). Every binding of the di modules is a singleton here, built on
 * first use; BiluApplicaiton's base creates this once.
 */
public final class AppComponent implements SingletonComponent, GeneratedComponent, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {
    public final ApplicationContextModule applicationContextModule;
    public final Provider<Json> networkJsonProvider;
    public final Provider<HeaderInterceptor> headerInterceptorProvider;
    public final Provider<AuthenticationInterceptor> authenticationInterceptorProvider;
    public final Provider<OkHttpClient> okHttpClientProvider;
    public final Provider<Retrofit> retrofitProvider;
    public final Provider<RetrofitNetwork> retrofitNetworkProvider;
    public final Provider<AppDatabase> appDatabaseProvider;
    public final Provider<UserInfoDatabase> userInfoDatabaseProvider;
    public final Provider<ImageLoader> imageLoaderProvider;
    public final Provider<UserRepository> userRepositoryProvider;
    public final Provider<CommonRepository> commonRepositoryProvider;
    public final Provider<CargoRepository> cargoRepositoryProvider;
    public final Provider<CoinRepository> coinRepositoryProvider;
    public final Provider<MissionRepository> missionRepositoryProvider;
    public final Provider<InviteRepository> inviteRepositoryProvider;
    public final Provider<ReviewRepository> reviewRepositoryProvider;

    public AppComponent(ApplicationContextModule applicationContextModule) {
        this.applicationContextModule = applicationContextModule;
        Context context = applicationContextModule.applicationContext;
        // The assignments must keep this order: each lambda names only providers assigned above
        // it, and Java rejects a lambda that reads a blank final field before that field is
        // definitely assigned.
        this.appDatabaseProvider = DoubleCheck.provider(() -> DaosModule.INSTANCE.providesAppDatabase(context));
        // Getting the user-info database first builds the cached AppDatabase, then takes the dao
        // from it.
        this.userInfoDatabaseProvider = DoubleCheck.provider(() -> DaosModule.INSTANCE.providesUserInfoDatabase(DaosModule.INSTANCE.providesUserdataDao(appDatabaseProvider.get())));
        this.networkJsonProvider = DoubleCheck.provider(() -> NetworkModule.INSTANCE.providesNetworkJson());
        this.headerInterceptorProvider = DoubleCheck.provider(() -> NetworkModule.INSTANCE.providesHeaderInterceptor(context));
        // The authentication interceptor receives the same cached Json and UserInfoDatabase
        // instances that the other providers hand out.
        this.authenticationInterceptorProvider = DoubleCheck.provider(() -> NetworkModule.INSTANCE.providesAuthenticationInterceptor(context, networkJsonProvider.get(), userInfoDatabaseProvider.get()));
        this.okHttpClientProvider = DoubleCheck.provider(() -> NetworkModule.INSTANCE.providesOkHttpClient(headerInterceptorProvider.get(), authenticationInterceptorProvider.get()));
        // The first get() builds the OkHttpClient, which builds the header interceptor, then the
        // Json, AppDatabase, UserInfoDatabase and authentication interceptor, and then reuses the
        // cached Json. A second get() returns the same Retrofit without running any of this.
        this.retrofitProvider = DoubleCheck.provider(() -> NetworkModule.INSTANCE.providesRetrofit(okHttpClientProvider.get(), networkJsonProvider.get()));
        // RetrofitNetwork gets the same Json as Retrofit and is the one DataSource behind every
        // repository below and mutualAidDependency.
        this.retrofitNetworkProvider = DoubleCheck.provider(() -> new RetrofitNetwork(retrofitProvider.get(), networkJsonProvider.get()));
        this.imageLoaderProvider = DoubleCheck.provider(() -> NetworkModule.INSTANCE.providesImageLoader(context));
        // UserRepository receives the same cached HeaderInterceptor that providesOkHttpClient was
        // given.
        this.userRepositoryProvider = DoubleCheck.provider(() -> new UserRepository(retrofitNetworkProvider.get(), userInfoDatabaseProvider.get(), headerInterceptorProvider.get()));
        // Each of these repositories takes only the shared RetrofitNetwork, so building any of
        // them builds the whole network chain if it doesn't exist yet.
        this.commonRepositoryProvider = DoubleCheck.provider(() -> new CommonRepository(retrofitNetworkProvider.get()));
        this.cargoRepositoryProvider = DoubleCheck.provider(() -> new CargoRepository(retrofitNetworkProvider.get()));
        this.coinRepositoryProvider = DoubleCheck.provider(() -> new CoinRepository(retrofitNetworkProvider.get()));
        this.missionRepositoryProvider = DoubleCheck.provider(() -> new MissionRepository(retrofitNetworkProvider.get()));
        this.inviteRepositoryProvider = DoubleCheck.provider(() -> new InviteRepository(retrofitNetworkProvider.get()));
        this.reviewRepositoryProvider = DoubleCheck.provider(() -> new ReviewRepository(retrofitNetworkProvider.get()));
    }

    /**
     * The DataSource that MutualAidViewModel takes besides its repositories.
     */
    public static DataSource mutualAidDependency(AppComponent appComponent) {
        // Returns the cached RetrofitNetwork, building the network chain on the first call.
        return appComponent.retrofitNetworkProvider.get();
    }

    public void injectBiluApplicaiton(BiluApplicaiton application) {
        // DoubleCheck.lazy defers the ImageLoader until the first Lazy.get(), and it draws on the
        // same provider, so the application shares one loader with every other user of
        // imageLoaderProvider.
        application.imageLoader = DoubleCheck.lazy(imageLoaderProvider);
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // A new builder per call: the holder is null-checked but not kept, and each build()
        // creates a separate RetainedComponentImpl over this component.
        return new ActivityRetainedComponentBuilder() {
            @Override
            public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
                Preconditions.checkNotNull(savedStateHandleHolder);
                return this;
            }

            @Override
            public ActivityRetainedComponent build() {
                return new RetainedComponentImpl(AppComponent.this);
            }
        };
    }

    /**
     * The application context that the component and every view model are built with.
     */
    public static final class ApplicationContextModule {
        public final Context applicationContext;

        public ApplicationContextModule(Context applicationContext) {
            this.applicationContext = applicationContext;
        }
    }
}
