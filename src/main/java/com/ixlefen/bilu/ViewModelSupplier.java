/*
 * Constructs one view model on demand from an AppComponent and a fixed case number, acting as a
 * javax.inject Provider. Because the number is fixed at construction, every get call on the same
 * supplier builds the same view model type, and each call returns a new instance. Every case
 * passes the value from SavedStateHandleModule.provide for the component's
 * applicationContextModule as the first argument. It then pulls the repositories or helpers that
 * view model needs from the component's provider fields. The class keeps no mutable state of its
 * own.
 */
package com.ixlefen.bilu;

import com.ixlefen.bilu.interceptor.HeaderInterceptor;
import com.ixlefen.bilu.repository.ICargoRepository;
import com.ixlefen.bilu.repository.ICoinRepository;
import com.ixlefen.bilu.repository.ICommonRepository;
import com.ixlefen.bilu.repository.IInviteRepository;
import com.ixlefen.bilu.repository.IMissionRepository;
import com.ixlefen.bilu.repository.IReviewRepository;
import com.ixlefen.bilu.repository.IUserRepository;
import com.ixlefen.bilu.ui.cargodetail.CargoDetailViewModel;
import com.ixlefen.bilu.ui.cargoplaza.CargoPlazaViewModel;
import com.ixlefen.bilu.ui.cashout.CashOutViewModel;
import com.ixlefen.bilu.ui.contactus.ContactUsViewModel;
import com.ixlefen.bilu.ui.dailyrewards.DailyRewardsViewModel;
import com.ixlefen.bilu.ui.earning.EarningViewModel;
import com.ixlefen.bilu.ui.login.EmailLoginViewModel;
import com.ixlefen.bilu.ui.main.MainActivityViewModel;
import com.ixlefen.bilu.ui.me.MeViewModel;
import com.ixlefen.bilu.ui.mutualaid.FollowerListViewModel;
import com.ixlefen.bilu.ui.mutualaid.FollowingListViewModel;
import com.ixlefen.bilu.ui.mutualaid.MutualAidViewModel;
import com.ixlefen.bilu.ui.mymission.MyMissionViewModel;
import com.ixlefen.bilu.ui.setting.BindTiktokViewModel;
import com.ixlefen.bilu.ui.setting.ChangeEmailViewModel;
import com.ixlefen.bilu.ui.setting.ChangePasswordViewModel;
import com.ixlefen.bilu.ui.setting.SettingViewModel;
import com.ixlefen.bilu.ui.webview.WebViewViewModel;
import com.ixlefen.bilu.viewmodel.BindThirdAccountViewModel;
import com.ixlefen.bilu.viewmodel.CommonViewModel;
import com.ixlefen.bilu.viewmodel.DeleteAccountViewModel;
import com.ixlefen.bilu.viewmodel.GuideViewModel;
import com.ixlefen.bilu.viewmodel.InviteViewModel;
import com.ixlefen.bilu.viewmodel.LoadingConfigViewModel;
import com.ixlefen.bilu.viewmodel.MyVideoMarkerViewModel;
import com.ixlefen.bilu.viewmodel.PushViewModel;
import com.ixlefen.bilu.viewmodel.ReviewViewModel;
import com.ixlefen.bilu.viewmodel.UserInfoViewModel;

/**
 * Implements the raw Provider type, so get returns Object and callers must cast to the view model
 * they expect.
 */
public final class ViewModelSupplier implements javax.inject.Provider {
    /**
     * Source of every dependency; its provider fields are read on each get call rather than cached
     * here.
     */
    public final AppComponent component;
    /**
     * Case number from 0 to 27; any other value makes get throw AssertionError.
     */
    public final int index;

    /**
     * Stores both values without checking them, so a bad index only surfaces when get runs.
     */
    public ViewModelSupplier(AppComponent component, int i) {
        this.component = component;
        this.index = i;
    }

    // Builds the view model selected by the index.
    @Override
    public final Object get() {
        // Copies both fields into locals, and the switch then creates the view model in one
        // expression per case. Each provider is asked for its object at call time, so which
        // repository instance arrives depends on how that provider is scoped in the component.
        AppComponent viewModelSupplier = this.component;
        int index = this.index;
        // Each case returns directly, so there is no fall-through between cases.
        switch (index) {
            case 0:
                // Cases 0, 12, 17, 18, 19 and 25 all take the user repository then the common
                // repository after the first argument.
                return new BindThirdAccountViewModel(com.ixlefen.bilu.viewmodel.SavedStateHandleModule.provide(viewModelSupplier.applicationContextModule), (IUserRepository) viewModelSupplier.userRepositoryProvider.get(), (ICommonRepository) viewModelSupplier.commonRepositoryProvider.get());
            case 1:
                // Cases 1, 5, 6, 9, 10 and 26 take only the user repository.
                return new BindTiktokViewModel(com.ixlefen.bilu.viewmodel.SavedStateHandleModule.provide(viewModelSupplier.applicationContextModule), (IUserRepository) viewModelSupplier.userRepositoryProvider.get());
            case 2:
                // Cases 2 and 3 take the cargo repository before the user repository; argument
                // order follows each constructor.
                return new CargoDetailViewModel(com.ixlefen.bilu.viewmodel.SavedStateHandleModule.provide(viewModelSupplier.applicationContextModule), (ICargoRepository) viewModelSupplier.cargoRepositoryProvider.get(), (IUserRepository) viewModelSupplier.userRepositoryProvider.get());
            case 3:
                return new CargoPlazaViewModel(com.ixlefen.bilu.viewmodel.SavedStateHandleModule.provide(viewModelSupplier.applicationContextModule), (ICargoRepository) viewModelSupplier.cargoRepositoryProvider.get(), (IUserRepository) viewModelSupplier.userRepositoryProvider.get());
            case 4:
                // Case 4 is the only case that takes the coin repository alone.
                return new CashOutViewModel(com.ixlefen.bilu.viewmodel.SavedStateHandleModule.provide(viewModelSupplier.applicationContextModule), (ICoinRepository) viewModelSupplier.coinRepositoryProvider.get());
            case 5:
                return new ChangeEmailViewModel(com.ixlefen.bilu.viewmodel.SavedStateHandleModule.provide(viewModelSupplier.applicationContextModule), (IUserRepository) viewModelSupplier.userRepositoryProvider.get());
            case 6:
                return new ChangePasswordViewModel(com.ixlefen.bilu.viewmodel.SavedStateHandleModule.provide(viewModelSupplier.applicationContextModule), (IUserRepository) viewModelSupplier.userRepositoryProvider.get());
            case 7:
                // Cases 7, 8, 15 and 23 take only the common repository.
                return new CommonViewModel(com.ixlefen.bilu.viewmodel.SavedStateHandleModule.provide(viewModelSupplier.applicationContextModule), (ICommonRepository) viewModelSupplier.commonRepositoryProvider.get());
            case 8:
                return new ContactUsViewModel(com.ixlefen.bilu.viewmodel.SavedStateHandleModule.provide(viewModelSupplier.applicationContextModule), (ICommonRepository) viewModelSupplier.commonRepositoryProvider.get());
            case 9:
                return new DailyRewardsViewModel(com.ixlefen.bilu.viewmodel.SavedStateHandleModule.provide(viewModelSupplier.applicationContextModule), (IUserRepository) viewModelSupplier.userRepositoryProvider.get());
            case 10:
                return new DeleteAccountViewModel(com.ixlefen.bilu.viewmodel.SavedStateHandleModule.provide(viewModelSupplier.applicationContextModule), (IUserRepository) viewModelSupplier.userRepositoryProvider.get());
            case 11:
                // Case 11 takes the user repository first, then the coin repository.
                return new EarningViewModel(com.ixlefen.bilu.viewmodel.SavedStateHandleModule.provide(viewModelSupplier.applicationContextModule), (IUserRepository) viewModelSupplier.userRepositoryProvider.get(), (ICoinRepository) viewModelSupplier.coinRepositoryProvider.get());
            case 12:
                return new EmailLoginViewModel(com.ixlefen.bilu.viewmodel.SavedStateHandleModule.provide(viewModelSupplier.applicationContextModule), (IUserRepository) viewModelSupplier.userRepositoryProvider.get(), (ICommonRepository) viewModelSupplier.commonRepositoryProvider.get());
            case 13:
                // Cases 13 and 14 both draw on the mission repository provider.
                return new FollowerListViewModel(com.ixlefen.bilu.viewmodel.SavedStateHandleModule.provide(viewModelSupplier.applicationContextModule), (IMissionRepository) viewModelSupplier.missionRepositoryProvider.get());
            case 14:
                return new FollowingListViewModel(com.ixlefen.bilu.viewmodel.SavedStateHandleModule.provide(viewModelSupplier.applicationContextModule), (IMissionRepository) viewModelSupplier.missionRepositoryProvider.get());
            case 15:
                return new GuideViewModel(com.ixlefen.bilu.viewmodel.SavedStateHandleModule.provide(viewModelSupplier.applicationContextModule), (ICommonRepository) viewModelSupplier.commonRepositoryProvider.get());
            case 16:
                // Case 16 is the only one reading inviteRepositoryProvider.
                return new InviteViewModel(com.ixlefen.bilu.viewmodel.SavedStateHandleModule.provide(viewModelSupplier.applicationContextModule), (IInviteRepository) viewModelSupplier.inviteRepositoryProvider.get());
            case 17:
                return new LoadingConfigViewModel(com.ixlefen.bilu.viewmodel.SavedStateHandleModule.provide(viewModelSupplier.applicationContextModule), (IUserRepository) viewModelSupplier.userRepositoryProvider.get(), (ICommonRepository) viewModelSupplier.commonRepositoryProvider.get());
            case 18:
                return new MainActivityViewModel(com.ixlefen.bilu.viewmodel.SavedStateHandleModule.provide(viewModelSupplier.applicationContextModule), (IUserRepository) viewModelSupplier.userRepositoryProvider.get(), (ICommonRepository) viewModelSupplier.commonRepositoryProvider.get());
            case 19:
                return new MeViewModel(com.ixlefen.bilu.viewmodel.SavedStateHandleModule.provide(viewModelSupplier.applicationContextModule), (IUserRepository) viewModelSupplier.userRepositoryProvider.get(), (ICommonRepository) viewModelSupplier.commonRepositoryProvider.get());
            case 20:
                // Case 20 is the only one whose last argument is not a provider result; it comes
                // from the static AppComponent.mutualAidDependency called with the whole
                // component.
                return new MutualAidViewModel(com.ixlefen.bilu.viewmodel.SavedStateHandleModule.provide(viewModelSupplier.applicationContextModule), (IMissionRepository) viewModelSupplier.missionRepositoryProvider.get(), (IUserRepository) viewModelSupplier.userRepositoryProvider.get(), AppComponent.mutualAidDependency(viewModelSupplier));
            case 21:
                // Case 21 takes the cargo repository alone.
                return new MyMissionViewModel(com.ixlefen.bilu.viewmodel.SavedStateHandleModule.provide(viewModelSupplier.applicationContextModule), (ICargoRepository) viewModelSupplier.cargoRepositoryProvider.get());
            case 22:
                // Case 22 takes the review repository alone.
                return new MyVideoMarkerViewModel(com.ixlefen.bilu.viewmodel.SavedStateHandleModule.provide(viewModelSupplier.applicationContextModule), (IReviewRepository) viewModelSupplier.reviewRepositoryProvider.get());
            case 23:
                return new PushViewModel(com.ixlefen.bilu.viewmodel.SavedStateHandleModule.provide(viewModelSupplier.applicationContextModule), (ICommonRepository) viewModelSupplier.commonRepositoryProvider.get());
            case 24:
                // Case 24 has the longest list: user, review, cargo and common repositories in
                // that order, each fetched by a separate get.
                return new ReviewViewModel(com.ixlefen.bilu.viewmodel.SavedStateHandleModule.provide(viewModelSupplier.applicationContextModule), (IUserRepository) viewModelSupplier.userRepositoryProvider.get(), (IReviewRepository) viewModelSupplier.reviewRepositoryProvider.get(), (ICargoRepository) viewModelSupplier.cargoRepositoryProvider.get(), (ICommonRepository) viewModelSupplier.commonRepositoryProvider.get());
            case 25:
                return new SettingViewModel(com.ixlefen.bilu.viewmodel.SavedStateHandleModule.provide(viewModelSupplier.applicationContextModule), (IUserRepository) viewModelSupplier.userRepositoryProvider.get(), (ICommonRepository) viewModelSupplier.commonRepositoryProvider.get());
            case 26:
                return new UserInfoViewModel(com.ixlefen.bilu.viewmodel.SavedStateHandleModule.provide(viewModelSupplier.applicationContextModule), (IUserRepository) viewModelSupplier.userRepositoryProvider.get());
            case 27:
                // Case 27 is the only case that reads headerInterceptorProvider, passing the
                // interceptor alongside the user repository.
                return new WebViewViewModel(com.ixlefen.bilu.viewmodel.SavedStateHandleModule.provide(viewModelSupplier.applicationContextModule), (IUserRepository) viewModelSupplier.userRepositoryProvider.get(), (HeaderInterceptor) viewModelSupplier.headerInterceptorProvider.get());
            default:
                // Any index outside 0 to 27 lands here; the AssertionError carries the index as
                // its message, so for example 28 produces an error whose message is 28.
                throw new AssertionError(index);

        }
    }
}
