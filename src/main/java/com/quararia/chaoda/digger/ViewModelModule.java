/*
 * Contributes entries to a Dagger multibound map keyed by Class, where each value is bound as the
 * base ViewModel type. Every abstract method maps one concrete class, given by its ClassKey, to an
 * instance of that same class taken from its own binding. Dagger gathers all entries into one map
 * and also offers it with Provider values, so a consumer can create an instance per lookup for
 * whatever class it is asked for. Only the key and the parameter type take part in binding. Method
 * and parameter names play no part.
 */
package com.quararia.chaoda.digger;

import androidx.lifecycle.ViewModel;

import com.quararia.chaoda.ui.dialog.CouponDialogViewModel;
import com.quararia.chaoda.ui.dialog.MemberDialogFragmentViewModel;
import com.quararia.chaoda.ui.dialog.SignDialogViewModel;
import com.quararia.chaoda.ui.ejiayou.EjiayouViewModel;
import com.quararia.chaoda.ui.login.LoginViewModel;
import com.quararia.chaoda.ui.message.PushMessageViewModel;
import com.quararia.chaoda.ui.mine.ArticleFavoriteViewModel;
import com.quararia.chaoda.ui.mine.ChaodaCouponViewModel;
import com.quararia.chaoda.ui.movecar.ApplyForMoveCarQrViewModel;
import com.quararia.chaoda.ui.movecar.ApplyRecordViewModel;
import com.quararia.chaoda.ui.movecar.LoggingForApplyViewModel;
import com.quararia.chaoda.ui.movecar.MyMoveCarCodeViewModel;
import com.quararia.chaoda.ui.movecar.ShopListViewModel;
import com.quararia.chaoda.ui.refuel.RefuelDiscountViewModel;
import com.quararia.chaoda.ui.rescue.MyRescueOrderViewModel;
import com.quararia.chaoda.ui.rescue.OrderEvaluateViewModel;
import com.quararia.chaoda.ui.rescue.RescueStatusViewModel;
import com.quararia.chaoda.ui.rescue.RescueViewModel;
import com.quararia.chaoda.ui.scan.BindShopViewModel;
import com.quararia.chaoda.ui.scan.IntegralSubViewModel;
import com.quararia.chaoda.ui.tab.MoreFunctionViewModel;
import com.quararia.chaoda.ui.tab.TabCarLifeViewModel;
import com.quararia.chaoda.ui.tab.TabIndexViewModel;
import com.quararia.chaoda.ui.tab.TabMainViewModel;
import com.quararia.chaoda.ui.tab.TabMineViewModel;
import com.quararia.chaoda.ui.tab.TbkGoodsViewModel;
import com.quararia.chaoda.ui.tbk.TbkGoodsDetailsViewModel;
import com.quararia.chaoda.ui.tbk.TbkOrderItemViewModel;
import com.quararia.chaoda.ui.viewmodel.AccountViewModel;
import com.quararia.chaoda.ui.viewmodel.AdvertViewModel;
import com.quararia.chaoda.ui.viewmodel.AlarmDbViewModel;
import com.quararia.chaoda.ui.viewmodel.AoDuoViewModel;
import com.quararia.chaoda.ui.viewmodel.CarBrandViewModel;
import com.quararia.chaoda.ui.viewmodel.CarViewModel;
import com.quararia.chaoda.ui.viewmodel.CouponViewModel;
import com.quararia.chaoda.ui.viewmodel.DeviceViewModel;
import com.quararia.chaoda.ui.viewmodel.ImViewModel;
import com.quararia.chaoda.ui.viewmodel.MainViewModel;
import com.quararia.chaoda.ui.viewmodel.MaintainViewModel;
import com.quararia.chaoda.ui.viewmodel.RecorderViewModel;
import com.quararia.chaoda.ui.viewmodel.RefuelViewModel;
import com.quararia.chaoda.ui.viewmodel.StoreViewModel;
import com.quararia.chaoda.ui.viewmodel.TripViewModel;

import dagger.Binds;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@SuppressWarnings({"ALL"})
@dagger.Module
public abstract class ViewModelModule {
    // The ClassKey must name the same class as the parameter. Otherwise a lookup by one class
    // would yield an instance of another.
    @Binds
    @ClassKey(TabIndexViewModel.class)
    @IntoMap
    abstract ViewModel providesTabIndexViewModel(TabIndexViewModel tabIndexViewModel);

    // Each parameter type needs its own binding, such as an @Inject constructor. Without one, the
    // graph cannot be built.
    @Binds
    @ClassKey(TabCarLifeViewModel.class)
    @IntoMap
    abstract ViewModel providesTabCarLifeViewModel(TabCarLifeViewModel tabCarLifeViewModel);

    @Binds
    @ClassKey(TabMainViewModel.class)
    @IntoMap
    abstract ViewModel providesTabMainViewModel(TabMainViewModel tabMainViewModel);

    @Binds
    @ClassKey(TabMineViewModel.class)
    @IntoMap
    abstract ViewModel providesTabMineViewModel(TabMineViewModel tabMineViewModel);

    @Binds
    @ClassKey(MoreFunctionViewModel.class)
    @IntoMap
    abstract ViewModel providesMoreFunctionViewModel(MoreFunctionViewModel moreFunctionViewModel);

    // No scope is given on these methods, so whether an instance is shared depends on how the
    // bound class's own binding is scoped.
    @Binds
    @ClassKey(AdvertViewModel.class)
    @IntoMap
    abstract ViewModel providesAdvertViewModel(AdvertViewModel advertViewModel);


    // This method lacks the provides prefix, which is harmless because method names are not used
    // for lookup.
    @Binds
    @ClassKey(AlarmDbViewModel.class)
    @IntoMap
    abstract ViewModel alarmDbViewModel(AlarmDbViewModel alarmDbViewModel);

    @Binds
    @ClassKey(AccountViewModel.class)
    @IntoMap
    abstract ViewModel providesAccountViewModel(AccountViewModel accountViewModel);

    // The parameter is named accountViewModel, but the bound type is EjiayouViewModel, and only
    // the type is used.
    @Binds
    @ClassKey(EjiayouViewModel.class)
    @IntoMap
    abstract ViewModel providesEjiayouViewModel(EjiayouViewModel accountViewModel);

    @Binds
    @ClassKey(ApplyForMoveCarQrViewModel.class)
    @IntoMap
    abstract ViewModel providesApplyForMoveCarQrViewModel(ApplyForMoveCarQrViewModel applyForMoveCarQrViewModel);


    @Binds
    @ClassKey(MyMoveCarCodeViewModel.class)
    @IntoMap
    abstract ViewModel providesMyMoveCarCodeViewModel(MyMoveCarCodeViewModel myMoveCarCodeViewModel);

    // A consumer that looks up a class with no entry here, for example a ViewModel that was never
    // added, gets no value from the map.
    @Binds
    @ClassKey(LoginViewModel.class)
    @IntoMap
    abstract ViewModel providesLoginViewModel(LoginViewModel loginViewModel);

    @Binds
    @ClassKey(StoreViewModel.class)
    @IntoMap
    abstract ViewModel providesStoreViewModel(StoreViewModel storeViewModel);

    @Binds
    @ClassKey(RefuelDiscountViewModel.class)
    @IntoMap
    abstract ViewModel providesRefuelDiscountViewModel(RefuelDiscountViewModel refuelDiscountViewModel);

    @Binds
    @ClassKey(RefuelViewModel.class)
    @IntoMap
    abstract ViewModel providesRefuelViewModel(RefuelViewModel refuelViewModel);

    @Binds
    @ClassKey(PushMessageViewModel.class)
    @IntoMap
    abstract ViewModel providesPushMessageViewModel(PushMessageViewModel PushMessageViewModel);

    // Returns ViewModel rather than RecorderViewModel. The map's value type comes from the return
    // type, so this entry is in the ViewModel map.
    @Binds
    @ClassKey(RecorderViewModel.class)
    @IntoMap
    abstract ViewModel providesRecorderViewModel(RecorderViewModel recorderViewModel);

    // The method is named after a fragment, yet the entry binds TbkGoodsViewModel under its own
    // class key.
    @Binds
    @ClassKey(TbkGoodsViewModel.class)
    @IntoMap
    abstract ViewModel providesTbkGoodsFragment(TbkGoodsViewModel tbkGoodsViewModel);

    @Binds
    @ClassKey(AoDuoViewModel.class)
    @IntoMap
    abstract ViewModel providesAoDuoViewModel(AoDuoViewModel aoDuoViewModel);

    @Binds
    @ClassKey(CarBrandViewModel.class)
    @IntoMap
    abstract ViewModel providesCarBrandViewModel(CarBrandViewModel carBrandViewModel);

    @Binds
    @ClassKey(BindShopViewModel.class)
    @IntoMap
    abstract ViewModel providesBindShopViewModel(BindShopViewModel bindShopViewModel);

    @Binds
    @ClassKey(MainViewModel.class)
    @IntoMap
    abstract ViewModel providesMainViewModel(MainViewModel mainViewModel);

    // Methods spelled providers and provides behave the same; the prefix carries no meaning to
    // Dagger.
    @Binds
    @ClassKey(RescueViewModel.class)
    @IntoMap
    abstract ViewModel providersRescueViewModel(RescueViewModel rescueViewModel);

    @Binds
    @ClassKey(TripViewModel.class)
    @IntoMap
    abstract ViewModel providesTripViewModel(TripViewModel tripViewModel);

    @Binds
    @ClassKey(OrderEvaluateViewModel.class)
    @IntoMap
    abstract ViewModel providersOrderEvaluateViewModel(OrderEvaluateViewModel orderEvaluateViewModel);

    @Binds
    @ClassKey(SignDialogViewModel.class)
    @IntoMap
    abstract ViewModel providesSignDialogViewModel(SignDialogViewModel signDialogViewModel);

    // The method shares its name with a class, which Java allows because methods and types live in
    // separate namespaces. The binding is the same as the others.
    @Binds
    @ClassKey(TbkGoodsDetailsViewModel.class)
    @IntoMap
    abstract ViewModel TbkGoodsDetailsViewModel(TbkGoodsDetailsViewModel tbkGoodsDetailsViewModel);

    @Binds
    @ClassKey(RescueStatusViewModel.class)
    @IntoMap
    abstract ViewModel providersRescueStatusViewModel(RescueStatusViewModel rescueStatusViewModel);

    @Binds
    @ClassKey(MaintainViewModel.class)
    @IntoMap
    abstract ViewModel providesMaintainViewModel(MaintainViewModel maintainViewModel);

    // The ChaodaCouponViewModel entry sits beside a separate CouponViewModel and
    // CouponDialogViewModel entry, and each class gets its own key.
    @Binds
    @ClassKey(ChaodaCouponViewModel.class)
    @IntoMap
    abstract ViewModel providesChaodaCouponViewModel(ChaodaCouponViewModel chaodaCouponViewModel);


    @Binds
    @ClassKey(ApplyRecordViewModel.class)
    @IntoMap
    abstract ViewModel providesApplyRecordViewModel(ApplyRecordViewModel applyRecordViewModel);

    @Binds
    @ClassKey(IntegralSubViewModel.class)
    @IntoMap
    abstract ViewModel providesIntegralSubViewModel(IntegralSubViewModel integralSubViewModel);

    @Binds
    @ClassKey(CouponDialogViewModel.class)
    @IntoMap
    abstract ViewModel providesCouponDialogViewModel(CouponDialogViewModel couponDialogViewModel);

    // Returns ViewModel like the Recorder entry, so this entry is also in the
    // ViewModel map.
    @Binds
    @ClassKey(TbkOrderItemViewModel.class)
    @IntoMap
    abstract ViewModel providesTbkOrderItemViewModel(TbkOrderItemViewModel tbkOrderItemViewModel);


    // Blank lines between entries carry no meaning. Entry order does not affect the map's
    // contents.
    @Binds
    @ClassKey(ShopListViewModel.class)
    @IntoMap
    abstract ViewModel providesShopListViewModel(ShopListViewModel shopListViewModel);


    @Binds
    @ClassKey(ArticleFavoriteViewModel.class)
    @IntoMap
    abstract ViewModel providesArticleFavoriteViewModel(ArticleFavoriteViewModel articleFavoriteViewModel);

    @Binds
    @ClassKey(CarViewModel.class)
    @IntoMap
    abstract ViewModel providesCarViewModel(CarViewModel carViewModel);

    @Binds
    @ClassKey(ImViewModel.class)
    @IntoMap
    abstract ViewModel providesImViewModel(ImViewModel imViewModel);

    @Binds
    @ClassKey(CouponViewModel.class)
    @IntoMap
    abstract ViewModel providesCouponViewModel(CouponViewModel couponViewModel);

    // Each @Binds method must be abstract and take exactly one parameter whose type can be
    // assigned to the return type.
    @Binds
    @ClassKey(DeviceViewModel.class)
    @IntoMap
    abstract ViewModel providesDeviceViewModel(DeviceViewModel deviceViewModel );

    @Binds
    @ClassKey(LoggingForApplyViewModel.class)
    @IntoMap
    abstract ViewModel providersLoggingForApplyViewModel(LoggingForApplyViewModel loggingForApplyViewModel);

    // The parameter name matches its type name exactly, which compiles and does not affect the
    // binding.
    @Binds
    @ClassKey(MemberDialogFragmentViewModel.class)
    @IntoMap
    abstract ViewModel providesMemberDialogFragmentViewModel(MemberDialogFragmentViewModel MemberDialogFragmentViewModel);

    // To add a ViewModel, write another method like this with the ClassKey matching the parameter
    // type and IntoMap set. The class must also be injectable.
    @Binds
    @ClassKey(MyRescueOrderViewModel.class)
    @IntoMap
    abstract ViewModel providersMyRescueOrderViewModel(MyRescueOrderViewModel myRescueOrderViewModel);
}
