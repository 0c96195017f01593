/*
 * Tells Hilt's view-model factory which view models it can build and how. viewModelKeys marks each
 * class in VIEW_MODELS, and getHiltViewModelMap maps each class to the ViewModelSupplier that the
 * ViewModelProviderRegistry subclass holds for it. The link between class and supplier is the
 * supplier's own index into VIEW_MODELS, not its place in the suppliers array, so a wrong index
 * gives Hilt a different view model for that class. The map method casts this to
 * ViewModelProviderRegistry, so it works only on that subclass.
 */
package com.ixlefen.bilu;

import androidx.lifecycle.ViewModel;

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

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The view-model component, in the form of Hilt's generated one: Hilt's view-model factory asks it
 * for the supplier of a view-model class. VIEW_MODELS lists the classes by supplier index, the
 * numbers that ViewModelProviderRegistry and ViewModelSupplier share.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class ViewModelFactoryBase implements ViewModelComponent, GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    // Adding a view model takes three matching edits: its class here, a supplier in the registry
    // whose index is the class's position, and that supplier in getHiltViewModelMap's array. A
    // class listed here without a supplier appears in the key map but not in the view-model map.
    static final Class<?>[] VIEW_MODELS = {
            BindThirdAccountViewModel.class,
            BindTiktokViewModel.class,
            CargoDetailViewModel.class,
            CargoPlazaViewModel.class,
            CashOutViewModel.class,
            ChangeEmailViewModel.class,
            ChangePasswordViewModel.class,
            CommonViewModel.class,
            ContactUsViewModel.class,
            DailyRewardsViewModel.class,
            DeleteAccountViewModel.class,
            EarningViewModel.class,
            EmailLoginViewModel.class,
            FollowerListViewModel.class,
            FollowingListViewModel.class,
            GuideViewModel.class,
            InviteViewModel.class,
            LoadingConfigViewModel.class,
            MainActivityViewModel.class,
            MeViewModel.class,
            MutualAidViewModel.class,
            MyMissionViewModel.class,
            MyVideoMarkerViewModel.class,
            PushViewModel.class,
            ReviewViewModel.class,
            SettingViewModel.class,
            UserInfoViewModel.class,
            WebViewViewModel.class
    };

    /**
     * The classes that Hilt's factory builds; any other class goes to the activity's default factory.
     */
    public static Map<Class<?>, Boolean> viewModelKeys() {
        // A new map on each call, holding one entry per listed class.
        Map<Class<?>, Boolean> keys = new HashMap<>();
        for (Class<?> viewModel : VIEW_MODELS) {
            keys.put(viewModel, Boolean.TRUE);
        }
        return keys;
    }

    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
        // The cast holds only because ViewModelProviderRegistry is the subclass in use, and any
        // other subclass would throw ClassCastException here.
        ViewModelProviderRegistry registry = (ViewModelProviderRegistry) this;
        // Order here need not match VIEW_MODELS, because each entry's index picks its key.
        ViewModelSupplier[] suppliers = {
            registry.bindThirdAccountViewModelProvider,
            registry.bindTiktokViewModelProvider,
            registry.cargoDetailViewModelProvider,
            registry.cargoPlazaViewModelProvider,
            registry.cashOutViewModelProvider,
            registry.changeEmailViewModelProvider,
            registry.changePasswordViewModelProvider,
            registry.commonViewModelProvider,
            registry.contactUsViewModelProvider,
            registry.dailyRewardsViewModelProvider,
            registry.deleteAccountViewModelProvider,
            registry.earningViewModelProvider,
            registry.emailLoginViewModelProvider,
            registry.followerListViewModelProvider,
            registry.followingListViewModelProvider,
            registry.guideViewModelProvider,
            registry.inviteViewModelProvider,
            registry.loadingConfigViewModelProvider,
            registry.mainActivityViewModelProvider,
            registry.meViewModelProvider,
            registry.mutualAidViewModelProvider,
            registry.myMissionViewModelProvider,
            registry.myVideoMarkerViewModelProvider,
            registry.pushViewModelProvider,
            registry.reviewViewModelProvider,
            registry.settingViewModelProvider,
            registry.userInfoViewModelProvider,
            registry.webViewViewModelProvider
        };
        // The raw map lets each supplier go in under the declared Provider value type without a
        // cast.
        Map map = new HashMap<>();
        for (ViewModelSupplier supplier : suppliers) {
            // Say meViewModelProvider.index is 19: VIEW_MODELS[19] is MeViewModel.class, counting
            // from 0, so that class maps to it. Two suppliers with the same index would leave only
            // the later one.
            map.put(VIEW_MODELS[supplier.index], supplier);
        }
        return map;
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // Empty, so Hilt finds no class here to build with assisted arguments.
        return Collections.emptyMap();
    }
}
