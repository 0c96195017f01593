/*
 * Builds one ViewModelSupplier per view model and keeps each in a final field, all sharing the
 * same AppComponent. Each supplier carries a fixed number from 0 to 27, and that number alone
 * picks which view model its get call constructs. The field name and the number must therefore
 * agree with the case order in ViewModelSupplier.get. Nothing is built until a supplier's get
 * runs, and each call then makes a fresh view model.
 */
package com.ixlefen.bilu;

/**
 * Extends ViewModelFactoryBase and adds no methods; what it contributes is the set of supplier
 * fields.
 */
public final class ViewModelProviderRegistry extends ViewModelFactoryBase {
    /**
     * Fields are ordered by name, and each field's position in this list matches the number passed
     * to it in the constructor, from 0 here to 27 for webViewViewModelProvider.
     */
    public final ViewModelSupplier bindThirdAccountViewModelProvider;
    public final ViewModelSupplier bindTiktokViewModelProvider;
    public final ViewModelSupplier cargoDetailViewModelProvider;
    public final ViewModelSupplier cargoPlazaViewModelProvider;
    public final ViewModelSupplier cashOutViewModelProvider;
    public final ViewModelSupplier changeEmailViewModelProvider;
    public final ViewModelSupplier changePasswordViewModelProvider;
    public final ViewModelSupplier commonViewModelProvider;
    public final ViewModelSupplier contactUsViewModelProvider;
    public final ViewModelSupplier dailyRewardsViewModelProvider;
    public final ViewModelSupplier deleteAccountViewModelProvider;
    public final ViewModelSupplier earningViewModelProvider;
    public final ViewModelSupplier emailLoginViewModelProvider;
    public final ViewModelSupplier followerListViewModelProvider;
    public final ViewModelSupplier followingListViewModelProvider;
    public final ViewModelSupplier guideViewModelProvider;
    public final ViewModelSupplier inviteViewModelProvider;
    public final ViewModelSupplier loadingConfigViewModelProvider;
    public final ViewModelSupplier mainActivityViewModelProvider;
    public final ViewModelSupplier meViewModelProvider;
    public final ViewModelSupplier mutualAidViewModelProvider;
    public final ViewModelSupplier myMissionViewModelProvider;
    public final ViewModelSupplier myVideoMarkerViewModelProvider;
    public final ViewModelSupplier pushViewModelProvider;
    public final ViewModelSupplier reviewViewModelProvider;
    public final ViewModelSupplier settingViewModelProvider;
    public final ViewModelSupplier userInfoViewModelProvider;
    public final ViewModelSupplier webViewViewModelProvider;

    /**
     * Fills all 28 fields in one pass; every supplier gets the same appComponent, so all view
     * models draw their repositories from that one component.
     */
    public ViewModelProviderRegistry(AppComponent appComponent, RetainedComponentImpl retainedComponent) {
        // Index 0 selects case 0, which builds a BindThirdAccountViewModel; swapping two numbers
        // here would make each field build the other's view model.
        this.bindThirdAccountViewModelProvider = new ViewModelSupplier(appComponent, 0);
        this.bindTiktokViewModelProvider = new ViewModelSupplier(appComponent, 1);
        this.cargoDetailViewModelProvider = new ViewModelSupplier(appComponent, 2);
        this.cargoPlazaViewModelProvider = new ViewModelSupplier(appComponent, 3);
        this.cashOutViewModelProvider = new ViewModelSupplier(appComponent, 4);
        this.changeEmailViewModelProvider = new ViewModelSupplier(appComponent, 5);
        this.changePasswordViewModelProvider = new ViewModelSupplier(appComponent, 6);
        this.commonViewModelProvider = new ViewModelSupplier(appComponent, 7);
        this.contactUsViewModelProvider = new ViewModelSupplier(appComponent, 8);
        this.dailyRewardsViewModelProvider = new ViewModelSupplier(appComponent, 9);
        this.deleteAccountViewModelProvider = new ViewModelSupplier(appComponent, 10);
        this.earningViewModelProvider = new ViewModelSupplier(appComponent, 11);
        this.emailLoginViewModelProvider = new ViewModelSupplier(appComponent, 12);
        this.followerListViewModelProvider = new ViewModelSupplier(appComponent, 13);
        this.followingListViewModelProvider = new ViewModelSupplier(appComponent, 14);
        this.guideViewModelProvider = new ViewModelSupplier(appComponent, 15);
        this.inviteViewModelProvider = new ViewModelSupplier(appComponent, 16);
        this.loadingConfigViewModelProvider = new ViewModelSupplier(appComponent, 17);
        this.mainActivityViewModelProvider = new ViewModelSupplier(appComponent, 18);
        this.meViewModelProvider = new ViewModelSupplier(appComponent, 19);
        this.mutualAidViewModelProvider = new ViewModelSupplier(appComponent, 20);
        this.myMissionViewModelProvider = new ViewModelSupplier(appComponent, 21);
        this.myVideoMarkerViewModelProvider = new ViewModelSupplier(appComponent, 22);
        this.pushViewModelProvider = new ViewModelSupplier(appComponent, 23);
        this.reviewViewModelProvider = new ViewModelSupplier(appComponent, 24);
        this.settingViewModelProvider = new ViewModelSupplier(appComponent, 25);
        this.userInfoViewModelProvider = new ViewModelSupplier(appComponent, 26);
        // 27 is the highest case in ViewModelSupplier.get; a new view model needs both a new field
        // here with index 28 and a matching case there, or get throws AssertionError.
        this.webViewViewModelProvider = new ViewModelSupplier(appComponent, 27);
    }
}
