/*
 * Wires the app's activities and fragments to their ViewModels. It builds one shared Retrofit, and
 * a FingertipApi on top of it, the first time either is needed, and registers 41 ViewModel
 * providers in a map keyed by ViewModel class. Each public inject override hands the screen to a
 * private helper. That helper first sets the base-class ViewModelFactory field, then any concrete
 * ViewModel fields, each built new through a getter. The nested Builder supplies the three
 * modules, filling any unset one with a default, and the constructor then runs initialize, which
 * assigns provider fields in dependency order.
 */
package com.quararia.chaoda.digger;

import androidx.lifecycle.ViewModel;

import com.quararia.chaoda.api.FingertipApi;
import com.quararia.chaoda.ui.AdvertActivity;
import com.quararia.chaoda.ui.AdvertActivity_MembersInjector;
import com.quararia.chaoda.ui.MainActivity;
import com.quararia.chaoda.ui.PdfBrowserFragment;
import com.quararia.chaoda.ui.PdfBrowserFragment_MembersInjector;
import com.quararia.chaoda.ui.PermissionFragment;
import com.quararia.chaoda.ui.WebViewActivity;
import com.quararia.chaoda.ui.WebViewFragment;
import com.quararia.chaoda.ui.WebViewFragment_MembersInjector;
import com.quararia.chaoda.ui.account.ChangePwdActivity;
import com.quararia.chaoda.ui.account.ChangePwdActivity_MembersInjector;
import com.quararia.chaoda.ui.account.FindPwdActivity;
import com.quararia.chaoda.ui.account.FindPwdActivity_MembersInjector;
import com.quararia.chaoda.ui.account.PwdUnSafeActivity;
import com.quararia.chaoda.ui.account.PwdUnSafeActivity_MembersInjector;
import com.quararia.chaoda.ui.account.RegisterActivity;
import com.quararia.chaoda.ui.account.RegisterActivity_MembersInjector;
import com.quararia.chaoda.ui.account.SetPwdActivity;
import com.quararia.chaoda.ui.account.SetPwdActivity_MembersInjector;
import com.quararia.chaoda.ui.account.WechatRegisterActivity;
import com.quararia.chaoda.ui.account.WechatRegisterActivity_MembersInjector;
import com.quararia.chaoda.ui.alarm.AlarmDetailFragment;
import com.quararia.chaoda.ui.alarm.AlarmRecordFragment;
import com.quararia.chaoda.ui.alarm.AlarmRecordFragment_MembersInjector;
import com.quararia.chaoda.ui.base.AbsBaseFragment_MembersInjector;
import com.quararia.chaoda.ui.base.BaseActivity_MembersInjector;
import com.quararia.chaoda.ui.base.BaseFragment_MembersInjector;
import com.quararia.chaoda.ui.car.AddCarFragment;
import com.quararia.chaoda.ui.car.AddCarFragment_MembersInjector;
import com.quararia.chaoda.ui.car.AmendMileageFragment;
import com.quararia.chaoda.ui.car.AmendMileageFragment_MembersInjector;
import com.quararia.chaoda.ui.car.CarBrandFragment;
import com.quararia.chaoda.ui.car.CarInformationFragment;
import com.quararia.chaoda.ui.car.CarInformationFragment_MembersInjector;
import com.quararia.chaoda.ui.car.CarMapFragment;
import com.quararia.chaoda.ui.car.CarMapFragment_MembersInjector;
import com.quararia.chaoda.ui.car.CarModelFragment;
import com.quararia.chaoda.ui.car.CarSettingFragment;
import com.quararia.chaoda.ui.car.CarShopListFragment;
import com.quararia.chaoda.ui.car.CarShopListFragment_MembersInjector;
import com.quararia.chaoda.ui.car.DeviceInformationFragment;
import com.quararia.chaoda.ui.car.DeviceInformationFragment_MembersInjector;
import com.quararia.chaoda.ui.car.DeviceSettingFragment;
import com.quararia.chaoda.ui.car.DeviceSettingFragment_MembersInjector;
import com.quararia.chaoda.ui.car.GuideRecorderFragment;
import com.quararia.chaoda.ui.car.PanoramaFragment;
import com.quararia.chaoda.ui.car.PhoneControlFragment;
import com.quararia.chaoda.ui.car.PhoneControlFragment_MembersInjector;
import com.quararia.chaoda.ui.car.ShockSensitivityFragment;
import com.quararia.chaoda.ui.car.ShockSensitivityFragment_MembersInjector;
import com.quararia.chaoda.ui.chat.ChatActivity;
import com.quararia.chaoda.ui.chat.ChatActivity_MembersInjector;
import com.quararia.chaoda.ui.chat.ChatFragment;
import com.quararia.chaoda.ui.chat.ChatFragment_MembersInjector;
import com.quararia.chaoda.ui.chat.ChatMessageListFragment;
import com.quararia.chaoda.ui.chat.GroupDetailFragment;
import com.quararia.chaoda.ui.chat.GroupDetailFragment_MembersInjector;
import com.quararia.chaoda.ui.chat.MyConversationFragment;
import com.quararia.chaoda.ui.chat.MyConversationFragment_MembersInjector;
import com.quararia.chaoda.ui.dialog.CouponDialogFragment;
import com.quararia.chaoda.ui.dialog.CouponDialogViewModel;
import com.quararia.chaoda.ui.dialog.CouponDialogViewModel_Factory;
import com.quararia.chaoda.ui.dialog.MemberDialogFragment;
import com.quararia.chaoda.ui.dialog.MemberDialogFragmentViewModel;
import com.quararia.chaoda.ui.dialog.MemberDialogFragmentViewModel_Factory;
import com.quararia.chaoda.ui.dialog.SignDialogFragment;
import com.quararia.chaoda.ui.dialog.SignDialogViewModel;
import com.quararia.chaoda.ui.dialog.SignDialogViewModel_Factory;
import com.quararia.chaoda.ui.ejiayou.EjiayouMapFragment;
import com.quararia.chaoda.ui.ejiayou.EjiayouMapFragment_MembersInjector;
import com.quararia.chaoda.ui.ejiayou.EjiayouOrderFragment;
import com.quararia.chaoda.ui.ejiayou.EjiayouOrderFragment_MembersInjector;
import com.quararia.chaoda.ui.ejiayou.EjiayouRefuelDiscountFragment;
import com.quararia.chaoda.ui.ejiayou.EjiayouRefuelDiscountFragment_MembersInjector;
import com.quararia.chaoda.ui.ejiayou.EjiayouViewModel;
import com.quararia.chaoda.ui.ejiayou.EjiayouViewModel_Factory;
import com.quararia.chaoda.ui.feedback.FeedbackFragment;
import com.quararia.chaoda.ui.feedback.FeedbackFragment_MembersInjector;
import com.quararia.chaoda.ui.feedback.FeedbackRecordFragment;
import com.quararia.chaoda.ui.feedback.FeedbackRecordFragment_MembersInjector;
import com.quararia.chaoda.ui.index.BreakRuleFragment;
import com.quararia.chaoda.ui.index.BreakRuleFragment_MembersInjector;
import com.quararia.chaoda.ui.index.EditInfoFragment;
import com.quararia.chaoda.ui.index.MyLifeFragment;
import com.quararia.chaoda.ui.index.MyLifeFragment_MembersInjector;
import com.quararia.chaoda.ui.index.PeripheryFragment;
import com.quararia.chaoda.ui.index.PeripheryFragment_MembersInjector;
import com.quararia.chaoda.ui.insurance.InsuranceCardFragment;
import com.quararia.chaoda.ui.insurance.InsuranceCardFragment_MembersInjector;
import com.quararia.chaoda.ui.insurance.InsuranceSearchFragment;
import com.quararia.chaoda.ui.insurance.InsuranceSearchFragment_MembersInjector;
import com.quararia.chaoda.ui.login.LaunchActivity;
import com.quararia.chaoda.ui.login.LaunchActivity_MembersInjector;
import com.quararia.chaoda.ui.login.LoginActivity;
import com.quararia.chaoda.ui.login.LoginActivity_MembersInjector;
import com.quararia.chaoda.ui.login.LoginViewModel;
import com.quararia.chaoda.ui.login.LoginViewModel_Factory;
import com.quararia.chaoda.ui.maintain.FixRecordFragment;
import com.quararia.chaoda.ui.maintain.FixRecordFragment_MembersInjector;
import com.quararia.chaoda.ui.maintain.LastMaintainFragment;
import com.quararia.chaoda.ui.maintain.LastMaintainFragment_MembersInjector;
import com.quararia.chaoda.ui.maintain.NextMaintainFragment;
import com.quararia.chaoda.ui.maintain.NextMaintainFragment_MembersInjector;
import com.quararia.chaoda.ui.mall.AddressFragment;
import com.quararia.chaoda.ui.mall.AddressFragment_MembersInjector;
import com.quararia.chaoda.ui.mall.CartFragment;
import com.quararia.chaoda.ui.mall.CartFragment_MembersInjector;
import com.quararia.chaoda.ui.mall.ConfirmOrderFragment;
import com.quararia.chaoda.ui.mall.ConfirmOrderFragment_MembersInjector;
import com.quararia.chaoda.ui.mall.EditAddressFragment;
import com.quararia.chaoda.ui.mall.EditAddressFragment_MembersInjector;
import com.quararia.chaoda.ui.mall.MallIndexFragment;
import com.quararia.chaoda.ui.mall.MallIndexFragment_MembersInjector;
import com.quararia.chaoda.ui.mall.MallUserFragment;
import com.quararia.chaoda.ui.mall.MallUserFragment_MembersInjector;
import com.quararia.chaoda.ui.mall.OrderDetailFragment;
import com.quararia.chaoda.ui.mall.OrderItemFragment;
import com.quararia.chaoda.ui.mall.OrderItemFragment_MembersInjector;
import com.quararia.chaoda.ui.mall.ProductDetailsFragment;
import com.quararia.chaoda.ui.mall.ProductDetailsFragment_MembersInjector;
import com.quararia.chaoda.ui.mall.StoreFragment;
import com.quararia.chaoda.ui.mall.StoreFragment_MembersInjector;
import com.quararia.chaoda.ui.message.MessageFragment;
import com.quararia.chaoda.ui.message.MessageFragment_MembersInjector;
import com.quararia.chaoda.ui.message.PushMessageFragment;
import com.quararia.chaoda.ui.message.PushMessageFragment_MembersInjector;
import com.quararia.chaoda.ui.message.PushMessageViewModel;
import com.quararia.chaoda.ui.message.PushMessageViewModel_Factory;
import com.quararia.chaoda.ui.mine.ArticleFavoriteFragment;
import com.quararia.chaoda.ui.mine.ArticleFavoriteViewModel;
import com.quararia.chaoda.ui.mine.ArticleFavoriteViewModel_Factory;
import com.quararia.chaoda.ui.mine.CertFragment;
import com.quararia.chaoda.ui.mine.ChaodaCouponFragment;
import com.quararia.chaoda.ui.mine.ChaodaCouponFragment_MembersInjector;
import com.quararia.chaoda.ui.mine.ChaodaCouponViewModel;
import com.quararia.chaoda.ui.mine.ChaodaCouponViewModel_Factory;
import com.quararia.chaoda.ui.mine.CouponDetailFragment;
import com.quararia.chaoda.ui.mine.CouponFragment;
import com.quararia.chaoda.ui.mine.CouponFragment_MembersInjector;
import com.quararia.chaoda.ui.mine.CouponItemFragment;
import com.quararia.chaoda.ui.mine.CouponItemFragment_MembersInjector;
import com.quararia.chaoda.ui.mine.InformationFragment;
import com.quararia.chaoda.ui.mine.InformationFragment_MembersInjector;
import com.quararia.chaoda.ui.mine.ShareFragment;
import com.quararia.chaoda.ui.mine.ShareFragment_MembersInjector;
import com.quararia.chaoda.ui.movecar.ApplyForMoveCarQrFragment;
import com.quararia.chaoda.ui.movecar.ApplyForMoveCarQrFragment_MembersInjector;
import com.quararia.chaoda.ui.movecar.ApplyForMoveCarQrViewModel;
import com.quararia.chaoda.ui.movecar.ApplyForMoveCarQrViewModel_Factory;
import com.quararia.chaoda.ui.movecar.ApplyRecordFragment;
import com.quararia.chaoda.ui.movecar.ApplyRecordFragment_MembersInjector;
import com.quararia.chaoda.ui.movecar.ApplyRecordViewModel;
import com.quararia.chaoda.ui.movecar.ApplyRecordViewModel_Factory;
import com.quararia.chaoda.ui.movecar.LoggingForApplyFragment;
import com.quararia.chaoda.ui.movecar.LoggingForApplyFragment_MembersInjector;
import com.quararia.chaoda.ui.movecar.LoggingForApplyViewModel;
import com.quararia.chaoda.ui.movecar.LoggingForApplyViewModel_Factory;
import com.quararia.chaoda.ui.movecar.MyMoveCarCodeFragment;
import com.quararia.chaoda.ui.movecar.MyMoveCarCodeFragment_MembersInjector;
import com.quararia.chaoda.ui.movecar.MyMoveCarCodeViewModel;
import com.quararia.chaoda.ui.movecar.MyMoveCarCodeViewModel_Factory;
import com.quararia.chaoda.ui.movecar.ShopListFragment;
import com.quararia.chaoda.ui.movecar.ShopListFragment_MembersInjector;
import com.quararia.chaoda.ui.movecar.ShopListViewModel;
import com.quararia.chaoda.ui.movecar.ShopListViewModel_Factory;
import com.quararia.chaoda.ui.recorder.PhotoAlbumActivity;
import com.quararia.chaoda.ui.recorder.PhotoAlbumActivity_MembersInjector;
import com.quararia.chaoda.ui.recorder.PhotoAlbumFragment;
import com.quararia.chaoda.ui.recorder.PhotoAlbumFragment_MembersInjector;
import com.quararia.chaoda.ui.recorder.RecorderActivity;
import com.quararia.chaoda.ui.recorder.RecorderActivity_MembersInjector;
import com.quararia.chaoda.ui.recorder.RecorderCloudFileActivity;
import com.quararia.chaoda.ui.recorder.RecorderCloudFileActivity_MembersInjector;
import com.quararia.chaoda.ui.recorder.RecorderPicFragment;
import com.quararia.chaoda.ui.recorder.RecorderPicFragment_MembersInjector;
import com.quararia.chaoda.ui.recorder.WifiLivingActivity;
import com.quararia.chaoda.ui.recorder.WifiLivingActivity_MembersInjector;
import com.quararia.chaoda.ui.refuel.GasStationFragment;
import com.quararia.chaoda.ui.refuel.GasStationFragment_MembersInjector;
import com.quararia.chaoda.ui.refuel.InvoiceDetailFragment;
import com.quararia.chaoda.ui.refuel.InvoiceDetailFragment_MembersInjector;
import com.quararia.chaoda.ui.refuel.InvoiceFragment;
import com.quararia.chaoda.ui.refuel.InvoiceFragment_MembersInjector;
import com.quararia.chaoda.ui.refuel.InvoiceRecordFragment;
import com.quararia.chaoda.ui.refuel.InvoiceRecordFragment_MembersInjector;
import com.quararia.chaoda.ui.refuel.InvoiceStepFragment;
import com.quararia.chaoda.ui.refuel.InvoiceStepFragment_MembersInjector;
import com.quararia.chaoda.ui.refuel.RefuelBookingFragment;
import com.quararia.chaoda.ui.refuel.RefuelBookingFragment_MembersInjector;
import com.quararia.chaoda.ui.refuel.RefuelDiscountFragment;
import com.quararia.chaoda.ui.refuel.RefuelDiscountFragment_MembersInjector;
import com.quararia.chaoda.ui.refuel.RefuelDiscountItemFragment;
import com.quararia.chaoda.ui.refuel.RefuelDiscountItemFragment_MembersInjector;
import com.quararia.chaoda.ui.refuel.RefuelDiscountViewModel;
import com.quararia.chaoda.ui.refuel.RefuelDiscountViewModel_Factory;
import com.quararia.chaoda.ui.refuel.RefuelMapFragment;
import com.quararia.chaoda.ui.refuel.RefuelMapFragment_MembersInjector;
import com.quararia.chaoda.ui.refuel.RefuelOrderFragment;
import com.quararia.chaoda.ui.refuel.RefuelOrderFragment_MembersInjector;
import com.quararia.chaoda.ui.rescue.CallRescueFragment;
import com.quararia.chaoda.ui.rescue.CallRescueFragment_MembersInjector;
import com.quararia.chaoda.ui.rescue.MyRescueOrderFragment;
import com.quararia.chaoda.ui.rescue.MyRescueOrderViewModel;
import com.quararia.chaoda.ui.rescue.MyRescueOrderViewModel_Factory;
import com.quararia.chaoda.ui.rescue.OrderEvaluateFragment;
import com.quararia.chaoda.ui.rescue.OrderEvaluateFragment_MembersInjector;
import com.quararia.chaoda.ui.rescue.OrderEvaluateViewModel;
import com.quararia.chaoda.ui.rescue.OrderEvaluateViewModel_Factory;
import com.quararia.chaoda.ui.rescue.RescueFragment;
import com.quararia.chaoda.ui.rescue.RescueFragment_MembersInjector;
import com.quararia.chaoda.ui.rescue.RescueStatusFragment;
import com.quararia.chaoda.ui.rescue.RescueStatusViewModel;
import com.quararia.chaoda.ui.rescue.RescueStatusViewModel_Factory;
import com.quararia.chaoda.ui.rescue.RescueViewModel;
import com.quararia.chaoda.ui.rescue.RescueViewModel_Factory;
import com.quararia.chaoda.ui.rescue.RoadRescueFragment;
import com.quararia.chaoda.ui.rescue.SosSuccessFragment;
import com.quararia.chaoda.ui.rescue.SosSuccessFragment_MembersInjector;
import com.quararia.chaoda.ui.scan.BindShopFragment;
import com.quararia.chaoda.ui.scan.BindShopViewModel;
import com.quararia.chaoda.ui.scan.BindShopViewModel_Factory;
import com.quararia.chaoda.ui.scan.IntegralSubFragment;
import com.quararia.chaoda.ui.scan.IntegralSubFragment_MembersInjector;
import com.quararia.chaoda.ui.scan.IntegralSubViewModel;
import com.quararia.chaoda.ui.scan.IntegralSubViewModel_Factory;
import com.quararia.chaoda.ui.tab.MoreFunctionFragment;
import com.quararia.chaoda.ui.tab.MoreFunctionFragment_MembersInjector;
import com.quararia.chaoda.ui.tab.MoreFunctionViewModel;
import com.quararia.chaoda.ui.tab.MoreFunctionViewModel_Factory;
import com.quararia.chaoda.ui.tab.TabCarLifeFragment;
import com.quararia.chaoda.ui.tab.TabCarLifeFragment_MembersInjector;
import com.quararia.chaoda.ui.tab.TabCarLifeViewModel;
import com.quararia.chaoda.ui.tab.TabCarLifeViewModel_Factory;
import com.quararia.chaoda.ui.tab.TabIndexFragment;
import com.quararia.chaoda.ui.tab.TabIndexViewModel;
import com.quararia.chaoda.ui.tab.TabIndexViewModel_Factory;
import com.quararia.chaoda.ui.tab.TabMainFragment;
import com.quararia.chaoda.ui.tab.TabMainViewModel;
import com.quararia.chaoda.ui.tab.TabMainViewModel_Factory;
import com.quararia.chaoda.ui.tab.TabMineFragment;
import com.quararia.chaoda.ui.tab.TabMineFragment_MembersInjector;
import com.quararia.chaoda.ui.tab.TabMineViewModel;
import com.quararia.chaoda.ui.tab.TabMineViewModel_Factory;
import com.quararia.chaoda.ui.tab.TbkGoodsFragment;
import com.quararia.chaoda.ui.tab.TbkGoodsFragment_MembersInjector;
import com.quararia.chaoda.ui.tab.TbkGoodsViewModel;
import com.quararia.chaoda.ui.tab.TbkGoodsViewModel_Factory;
import com.quararia.chaoda.ui.tbk.AuthFragment;
import com.quararia.chaoda.ui.tbk.AuthFragment_MembersInjector;
import com.quararia.chaoda.ui.tbk.TbkGoodsDetailsFragment;
import com.quararia.chaoda.ui.tbk.TbkGoodsDetailsFragment_MembersInjector;
import com.quararia.chaoda.ui.tbk.TbkGoodsDetailsViewModel;
import com.quararia.chaoda.ui.tbk.TbkGoodsDetailsViewModel_Factory;
import com.quararia.chaoda.ui.tbk.TbkOrderItemFragment;
import com.quararia.chaoda.ui.tbk.TbkOrderItemFragment_MembersInjector;
import com.quararia.chaoda.ui.tbk.TbkOrderItemViewModel;
import com.quararia.chaoda.ui.track.TrackActivity;
import com.quararia.chaoda.ui.track.TrackActivity_MembersInjector;
import com.quararia.chaoda.ui.track.TrackSubsectionFragment;
import com.quararia.chaoda.ui.track.TrackSubsectionFragment_MembersInjector;
import com.quararia.chaoda.ui.trip.ActiveTripCardFragment;
import com.quararia.chaoda.ui.trip.ActiveTripCardFragment_MembersInjector;
import com.quararia.chaoda.ui.trip.AppointFragment;
import com.quararia.chaoda.ui.trip.AppointFragment_MembersInjector;
import com.quararia.chaoda.ui.trip.AppointRecordFragment;
import com.quararia.chaoda.ui.trip.AppointRecordItemFragment;
import com.quararia.chaoda.ui.trip.AppointRecordItemFragment_MembersInjector;
import com.quararia.chaoda.ui.trip.BuyTripCardFragment;
import com.quararia.chaoda.ui.trip.SpotDetailFragment;
import com.quararia.chaoda.ui.trip.SpotDetailFragment_MembersInjector;
import com.quararia.chaoda.ui.trip.TripCardDetailFragment;
import com.quararia.chaoda.ui.trip.TripCardDetailFragment_MembersInjector;
import com.quararia.chaoda.ui.trip.TripCardFragment;
import com.quararia.chaoda.ui.trip.TripCardFragment_MembersInjector;
import com.quararia.chaoda.ui.trip.TripCardOrderFragment;
import com.quararia.chaoda.ui.trip.TripCardOrderItemFragment;
import com.quararia.chaoda.ui.trip.TripCardOrderItemFragment_MembersInjector;
import com.quararia.chaoda.ui.trip.TripIndexFragment;
import com.quararia.chaoda.ui.trip.TripIndexFragment_MembersInjector;
import com.quararia.chaoda.ui.trip.TripSpotSearchFragment;
import com.quararia.chaoda.ui.trip.TripSpotSearchFragment_MembersInjector;
import com.quararia.chaoda.ui.viewmodel.AccountViewModel;
import com.quararia.chaoda.ui.viewmodel.AccountViewModel_Factory;
import com.quararia.chaoda.ui.viewmodel.AdvertViewModel;
import com.quararia.chaoda.ui.viewmodel.AdvertViewModel_Factory;
import com.quararia.chaoda.ui.viewmodel.AlarmDbViewModel;
import com.quararia.chaoda.ui.viewmodel.AlarmDbViewModel_Factory;
import com.quararia.chaoda.ui.viewmodel.AoDuoViewModel;
import com.quararia.chaoda.ui.viewmodel.AoDuoViewModel_Factory;
import com.quararia.chaoda.ui.viewmodel.CarBrandViewModel;
import com.quararia.chaoda.ui.viewmodel.CarBrandViewModel_Factory;
import com.quararia.chaoda.ui.viewmodel.CarViewModel;
import com.quararia.chaoda.ui.viewmodel.CarViewModel_Factory;
import com.quararia.chaoda.ui.viewmodel.CouponViewModel;
import com.quararia.chaoda.ui.viewmodel.CouponViewModel_Factory;
import com.quararia.chaoda.ui.viewmodel.DeviceViewModel;
import com.quararia.chaoda.ui.viewmodel.DeviceViewModel_Factory;
import com.quararia.chaoda.ui.viewmodel.ImViewModel;
import com.quararia.chaoda.ui.viewmodel.ImViewModel_Factory;
import com.quararia.chaoda.ui.viewmodel.MainViewModel;
import com.quararia.chaoda.ui.viewmodel.MainViewModel_Factory;
import com.quararia.chaoda.ui.viewmodel.MaintainViewModel;
import com.quararia.chaoda.ui.viewmodel.MaintainViewModel_Factory;
import com.quararia.chaoda.ui.viewmodel.RecorderViewModel;
import com.quararia.chaoda.ui.viewmodel.RefuelViewModel;
import com.quararia.chaoda.ui.viewmodel.RefuelViewModel_Factory;
import com.quararia.chaoda.ui.viewmodel.StoreViewModel;
import com.quararia.chaoda.ui.viewmodel.StoreViewModel_Factory;
import com.quararia.chaoda.ui.viewmodel.TripViewModel;
import com.quararia.chaoda.ui.viewmodel.TripViewModel_Factory;
import com.quararia.chaoda.wxapi.WXEntryActivity;
import com.quararia.chaoda.wxapi.WXEntryActivity_MembersInjector;
import com.xh.baselibrary.base.AbsDataBindingBaseActivity_MembersInjector;
import com.xh.baselibrary.base.AbsDataBindingBaseFragment_MembersInjector;
import com.xh.baselibrary.base.AbsDataBindingDialogBaseFragment_MembersInjector;
import com.xh.baselibrary.base.BaseModule;
import com.xh.baselibrary.base.BaseModule_NewRetrofitFactory;
import com.xh.baselibrary.base.TokenInterceptor_Factory;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Holds one object graph. Every provider field is set once in initialize while the constructor
 * runs and is never reassigned, so inject calls may run any number of times afterwards. The
 * Retrofit and FingertipApi singletons are cached per provider field, so two instances of this
 * component each build their own and share nothing.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Kept from the Builder so the getters and injectBreakRuleFragment can call the database provide
   * method on it directly. It is assigned as the last step of initialize, which is enough because
   * no getter can run before the constructor has returned.
   */
  private AppModule appModule;

  /**
   * Wrapped in DoubleCheck, so the first get builds the Retrofit from BaseModule and the token
   * interceptor factory, and every later get, from any thread, returns that same object. Every
   * getter below except getAlarmDbViewModel reads it, as do most of the map providers.
   */
  private Provider<Retrofit> newRetrofitProvider;

  /**
   * Each *_Factory field from here down is read only by getMapOfClassOfAndProviderOfViewModel,
   * where it becomes the provider for its ViewModel class. The ViewModel fields set in the inject
   * helpers do not use these; they call the constructors through the getters. LoginViewModel's
   * factory is built on the cached FingertipApi provider rather than on Retrofit.
   */
  private LoginViewModel_Factory loginViewModelProvider;

  /**
   * Takes both Retrofit and the database provider. It is one of four map entries with that pair;
   * the others are PushMessage, TabIndex and TabMine.
   */
  private ArticleFavoriteViewModel_Factory articleFavoriteViewModelProvider;

  private TabMainViewModel_Factory tabMainViewModelProvider;

  private BindShopViewModel_Factory bindShopViewModelProvider;

  private SignDialogViewModel_Factory signDialogViewModelProvider;

  private MoreFunctionViewModel_Factory moreFunctionViewModelProvider;

  private IntegralSubViewModel_Factory integralSubViewModelProvider;

  private PushMessageViewModel_Factory pushMessageViewModelProvider;

  private CouponDialogViewModel_Factory couponDialogViewModelProvider;

  private TbkGoodsViewModel_Factory tbkGoodsViewModelProvider;

  private RefuelDiscountViewModel_Factory refuelDiscountViewModelProvider;

  /**
   * The map entry gets its database through providersDataBaseProvider, while getTabIndexViewModel
   * calls the module method directly. Both routes end at the same AppModule instance.
   */
  private TabIndexViewModel_Factory tabIndexViewModelProvider;

  private ShopListViewModel_Factory shopListViewModelProvider;

  private ApplyRecordViewModel_Factory applyRecordViewModelProvider;

  private CouponViewModel_Factory couponViewModelProvider;

  /**
   * Besides LoginViewModel's, the only map entry built on FingertipApi. It therefore shares the
   * one cached API provider that is created while loginViewModelProvider is initialized.
   */
  private TabCarLifeViewModel_Factory tabCarLifeViewModelProvider;

  private TabMineViewModel_Factory tabMineViewModelProvider;

  private ApplyForMoveCarQrViewModel_Factory applyForMoveCarQrViewModelProvider;

  private ImViewModel_Factory imViewModelProvider;

  private CarBrandViewModel_Factory carBrandViewModelProvider;

  private TripViewModel_Factory tripViewModelProvider;

  private ChaodaCouponViewModel_Factory chaodaCouponViewModelProvider;

  private AccountViewModel_Factory accountViewModelProvider;

  private AoDuoViewModel_Factory aoDuoViewModelProvider;

  private DeviceViewModel_Factory deviceViewModelProvider;

  private AdvertViewModel_Factory advertViewModelProvider;

  private StoreViewModel_Factory storeViewModelProvider;

  private CarViewModel_Factory carViewModelProvider;

  private MaintainViewModel_Factory maintainViewModelProvider;

  private RefuelViewModel_Factory refuelViewModelProvider;

  private MainViewModel_Factory mainViewModelProvider;

  private EjiayouViewModel_Factory ejiayouViewModelProvider;

  private TbkGoodsDetailsViewModel_Factory tbkGoodsDetailsViewModelProvider;

  /**
   * No DoubleCheck wraps this provider, so it adds no caching of its own. Whether the database
   * object is shared between gets is left to the AppModule provide method.
   */
  private AppModule_ProvidersDataBaseFactory providersDataBaseProvider;

  /**
   * The only map entry that depends on the database alone, with no Retrofit.
   */
  private AlarmDbViewModel_Factory alarmDbViewModelProvider;

  /**
   * Assigned inside the loginViewModelProvider expression in initialize rather than on a line of
   * its own. DoubleCheck caches it, so the FingertipApi is created once, from the shared Retrofit,
   * on its first get.
   */
  private Provider<FingertipApi> providesFingertipApiProvider;

  private RescueViewModel_Factory rescueViewModelProvider;

  private LoggingForApplyViewModel_Factory loggingForApplyViewModelProvider;

  private RescueStatusViewModel_Factory rescueStatusViewModelProvider;

  private MyRescueOrderViewModel_Factory myRescueOrderViewModelProvider;

  private OrderEvaluateViewModel_Factory orderEvaluateViewModelProvider;

  /**
   * Private, so instances come only from Builder.build, which makes sure all three modules are
   * non-null before initialize reads them.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns a Builder with no modules set; build supplies a default for each one still unset.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Shorthand for a builder with every module left at its default. For example, create() gives the
   * same wiring as builder().build().
   */
  public static AppComponent create() {
    return new Builder().build();
  }

  /**
   * Sets every provider field once. Order matters here: newRetrofitProvider must exist before
   * anything captures it. providesFingertipApiProvider is assigned as a side effect of building
   * loginViewModelProvider, so that step must stay ahead of tabCarLifeViewModelProvider, which
   * would otherwise capture null. The factories here only capture providers; no Retrofit, API or
   * database is built until some get is called.
   */
  private void initialize(final Builder builder) {
    // The Retrofit is built from the builder's BaseModule plus a token interceptor provider.
    // DoubleCheck turns the result into a per-component singleton that is created on the first
    // get.
    this.newRetrofitProvider =
        DoubleCheck.provider(
            BaseModule_NewRetrofitFactory.create(
                builder.baseModule, TokenInterceptor_Factory.create()));
    // The inner assignment stores the cached FingertipApi provider in its field and passes that
    // same object to LoginViewModel_Factory, so both consumers share one API instance.
    this.loginViewModelProvider =
        LoginViewModel_Factory.create(
            providesFingertipApiProvider =
                DoubleCheck.provider(
                    ApiModule_ProvidesFingertipApiFactory.create(
                        builder.apiModule, newRetrofitProvider)));
    // The four providers below that take a database read this field, so it must be set before
    // articleFavoriteViewModelProvider.
    this.providersDataBaseProvider =
        AppModule_ProvidersDataBaseFactory.create(builder.appModule);
    this.articleFavoriteViewModelProvider =
        ArticleFavoriteViewModel_Factory.create(newRetrofitProvider, providersDataBaseProvider);
    // From here most providers take only the shared Retrofit provider. As Dagger factories without
    // a scope, they build a new ViewModel on each get.
    this.tabMainViewModelProvider = TabMainViewModel_Factory.create(newRetrofitProvider);
    this.bindShopViewModelProvider = BindShopViewModel_Factory.create(newRetrofitProvider);
    this.signDialogViewModelProvider = SignDialogViewModel_Factory.create(newRetrofitProvider);
    this.moreFunctionViewModelProvider = MoreFunctionViewModel_Factory.create(newRetrofitProvider);
    this.integralSubViewModelProvider = IntegralSubViewModel_Factory.create(newRetrofitProvider);
    this.pushMessageViewModelProvider =
        PushMessageViewModel_Factory.create(newRetrofitProvider, providersDataBaseProvider);
    this.couponDialogViewModelProvider = CouponDialogViewModel_Factory.create(newRetrofitProvider);
    this.tbkGoodsViewModelProvider = TbkGoodsViewModel_Factory.create(newRetrofitProvider);
    this.refuelDiscountViewModelProvider =
        RefuelDiscountViewModel_Factory.create(newRetrofitProvider);
    this.tabIndexViewModelProvider =
        TabIndexViewModel_Factory.create(newRetrofitProvider, providersDataBaseProvider);
    this.shopListViewModelProvider = ShopListViewModel_Factory.create(newRetrofitProvider);
    this.applyRecordViewModelProvider = ApplyRecordViewModel_Factory.create(newRetrofitProvider);
    this.couponViewModelProvider = CouponViewModel_Factory.create(newRetrofitProvider);
    // Relies on the API provider that the LoginViewModel step above assigned; moving this line
    // above that step would pass null.
    this.tabCarLifeViewModelProvider =
        TabCarLifeViewModel_Factory.create(providesFingertipApiProvider);
    this.tabMineViewModelProvider =
        TabMineViewModel_Factory.create(newRetrofitProvider, providersDataBaseProvider);
    this.applyForMoveCarQrViewModelProvider =
        ApplyForMoveCarQrViewModel_Factory.create(newRetrofitProvider);
    this.imViewModelProvider = ImViewModel_Factory.create(newRetrofitProvider);
    this.carBrandViewModelProvider = CarBrandViewModel_Factory.create(newRetrofitProvider);
    this.tripViewModelProvider = TripViewModel_Factory.create(newRetrofitProvider);
    this.chaodaCouponViewModelProvider = ChaodaCouponViewModel_Factory.create(newRetrofitProvider);
    this.accountViewModelProvider = AccountViewModel_Factory.create(newRetrofitProvider);
    this.aoDuoViewModelProvider = AoDuoViewModel_Factory.create(newRetrofitProvider);
    this.deviceViewModelProvider = DeviceViewModel_Factory.create(newRetrofitProvider);
    this.advertViewModelProvider = AdvertViewModel_Factory.create(newRetrofitProvider);
    this.storeViewModelProvider = StoreViewModel_Factory.create(newRetrofitProvider);
    this.carViewModelProvider = CarViewModel_Factory.create(newRetrofitProvider);
    this.maintainViewModelProvider = MaintainViewModel_Factory.create(newRetrofitProvider);
    this.refuelViewModelProvider = RefuelViewModel_Factory.create(newRetrofitProvider);
    this.mainViewModelProvider = MainViewModel_Factory.create(newRetrofitProvider);
    this.ejiayouViewModelProvider = EjiayouViewModel_Factory.create(newRetrofitProvider);
    this.tbkGoodsDetailsViewModelProvider =
        TbkGoodsDetailsViewModel_Factory.create(newRetrofitProvider);
    // Built on the database alone, with no Retrofit.
    this.alarmDbViewModelProvider = AlarmDbViewModel_Factory.create(providersDataBaseProvider);
    this.rescueViewModelProvider = RescueViewModel_Factory.create(newRetrofitProvider);
    this.loggingForApplyViewModelProvider =
        LoggingForApplyViewModel_Factory.create(newRetrofitProvider);
    this.rescueStatusViewModelProvider = RescueStatusViewModel_Factory.create(newRetrofitProvider);
    this.myRescueOrderViewModelProvider =
        MyRescueOrderViewModel_Factory.create(newRetrofitProvider);
    this.orderEvaluateViewModelProvider =
        OrderEvaluateViewModel_Factory.create(newRetrofitProvider);
    // Stored last. The getters that read it run only from inject calls, and none can happen before
    // the constructor returns.
    this.appModule = builder.appModule;
  }

  /**
   * Each public inject override passes the instance to a private helper, which sets its fields in
   * place; the helper's return value is dropped. Calling inject twice on one object overwrites its
   * fields with newly built ViewModels and a new ViewModelFactory.
   */
  @Override
  public void inject(LoginActivity activity) {
    injectLoginActivity(activity);
  }

  @Override
  public void inject(MainActivity activity) {
    injectMainActivity(activity);
  }

  @Override
  public void inject(InformationFragment fragment) {
    injectInformationFragment(fragment);
  }

  @Override
  public void inject(EditInfoFragment fragment) {
    injectEditInfoFragment(fragment);
  }

  @Override
  public void inject(CarSettingFragment fragment) {
    injectCarSettingFragment(fragment);
  }

  @Override
  public void inject(GasStationFragment fragment) {
    injectGasStationFragment(fragment);
  }

  @Override
  public void inject(RefuelMapFragment fragment) {
    injectRefuelMapFragment(fragment);
  }

  @Override
  public void inject(RefuelBookingFragment fragment) {
    injectRefuelBookingFragment(fragment);
  }

  @Override
  public void inject(RefuelOrderFragment fragment) {
    injectRefuelOrderFragment(fragment);
  }

  @Override
  public void inject(InvoiceFragment fragment) {
    injectInvoiceFragment(fragment);
  }

  @Override
  public void inject(InvoiceStepFragment fragment) {
    injectInvoiceStepFragment(fragment);
  }

  @Override
  public void inject(InvoiceDetailFragment fragment) {
    injectInvoiceDetailFragment(fragment);
  }

  @Override
  public void inject(InvoiceRecordFragment fragment) {
    injectInvoiceRecordFragment(fragment);
  }

  @Override
  public void inject(AmendMileageFragment fragment) {
    injectAmendMileageFragment(fragment);
  }

  @Override
  public void inject(CarMapFragment fragment) {
    injectCarMapFragment(fragment);
  }

  @Override
  public void inject(PanoramaFragment fragment) {
    injectPanoramaFragment(fragment);
  }

  @Override
  public void inject(AlarmRecordFragment fragment) {
    injectAlarmRecordFragment(fragment);
  }

  @Override
  public void inject(AlarmDetailFragment fragment) {
    injectAlarmDetailFragment(fragment);
  }

  @Override
  public void inject(TrackActivity activity) {
    injectTrackActivity(activity);
  }

  @Override
  public void inject(TrackSubsectionFragment fragment) {
    injectTrackSubsectionFragment(fragment);
  }

  @Override
  public void inject(RecorderPicFragment fragment) {
    injectRecorderPicFragment(fragment);
  }

  @Override
  public void inject(InsuranceSearchFragment fragment) {
    injectInsuranceSearchFragment(fragment);
  }

  @Override
  public void inject(InsuranceCardFragment fragment) {
    injectInsuranceCardFragment(fragment);
  }

  @Override
  public void inject(BreakRuleFragment fragment) {
    injectBreakRuleFragment(fragment);
  }

  @Override
  public void inject(PeripheryFragment fragment) {
    injectPeripheryFragment(fragment);
  }

  @Override
  public void inject(CertFragment fragment) {
    injectCertFragment(fragment);
  }

  @Override
  public void inject(PhoneControlFragment fragment) {
    injectPhoneControlFragment(fragment);
  }

  @Override
  public void inject(AdvertActivity activity) {
    injectAdvertActivity(activity);
  }

  @Override
  public void inject(FindPwdActivity activity) {
    injectFindPwdActivity(activity);
  }

  @Override
  public void inject(ChangePwdActivity activity) {
    injectChangePwdActivity(activity);
  }

  @Override
  public void inject(RegisterActivity activity) {
    injectRegisterActivity(activity);
  }

  @Override
  public void inject(TripIndexFragment fragment) {
    injectTripIndexFragment(fragment);
  }

  @Override
  public void inject(SpotDetailFragment fragment) {
    injectSpotDetailFragment(fragment);
  }

  @Override
  public void inject(TripCardFragment fragment) {
    injectTripCardFragment(fragment);
  }

  @Override
  public void inject(TripSpotSearchFragment fragment) {
    injectTripSpotSearchFragment(fragment);
  }

  @Override
  public void inject(TripCardDetailFragment fragment) {
    injectTripCardDetailFragment(fragment);
  }

  @Override
  public void inject(BuyTripCardFragment fragment) {
    injectBuyTripCardFragment(fragment);
  }

  @Override
  public void inject(AppointRecordFragment fragment) {
    injectAppointRecordFragment(fragment);
  }

  @Override
  public void inject(AppointRecordItemFragment fragment) {
    injectAppointRecordItemFragment(fragment);
  }

  @Override
  public void inject(AppointFragment fragment) {
    injectAppointFragment(fragment);
  }

  @Override
  public void inject(LastMaintainFragment fragment) {
    injectLastMaintainFragment(fragment);
  }

  @Override
  public void inject(NextMaintainFragment fragment) {
    injectNextMaintainFragment(fragment);
  }

  @Override
  public void inject(FeedbackFragment fragment) {
    injectFeedbackFragment(fragment);
  }

  @Override
  public void inject(FeedbackRecordFragment fragment) {
    injectFeedbackRecordFragment(fragment);
  }

  @Override
  public void inject(TripCardOrderFragment fragment) {
    injectTripCardOrderFragment(fragment);
  }

  @Override
  public void inject(TripCardOrderItemFragment fragment) {
    injectTripCardOrderItemFragment(fragment);
  }

  @Override
  public void inject(ActiveTripCardFragment fragment) {
    injectActiveTripCardFragment(fragment);
  }

  @Override
  public void inject(CarInformationFragment fragment) {
    injectCarInformationFragment(fragment);
  }

  @Override
  public void inject(DeviceInformationFragment fragment) {
    injectDeviceInformationFragment(fragment);
  }

  @Override
  public void inject(CarBrandFragment fragment) {
    injectCarBrandFragment(fragment);
  }

  @Override
  public void inject(CarModelFragment fragment) {
    injectCarModelFragment(fragment);
  }

  @Override
  public void inject(AddCarFragment fragment) {
    injectAddCarFragment(fragment);
  }

  @Override
  public void inject(CarShopListFragment fragment) {
    injectCarShopListFragment(fragment);
  }

  @Override
  public void inject(RecorderActivity activity) {
    injectRecorderActivity(activity);
  }

  @Override
  public void inject(DeviceSettingFragment fragment) {
    injectDeviceSettingFragment(fragment);
  }

  @Override
  public void inject(ShockSensitivityFragment fragment) {
    injectShockSensitivityFragment(fragment);
  }

  @Override
  public void inject(ShareFragment fragment) {
    injectShareFragment(fragment);
  }

  @Override
  public void inject(GroupDetailFragment fragment) {
    injectGroupDetailFragment(fragment);
  }

  @Override
  public void inject(PermissionFragment fragment) {
    injectPermissionFragment(fragment);
  }

  @Override
  public void inject(ChatFragment fragment) {
    injectChatFragment(fragment);
  }

  /**
   * The helper for this fragment sets only ImViewModel; it passes it no ViewModelFactory.
   */
  @Override
  public void inject(MyConversationFragment fragment) {
    injectMyConversationFragment(fragment);
  }

  @Override
  public void inject(FixRecordFragment fragment) {
    injectFixRecordFragment(fragment);
  }

  @Override
  public void inject(WechatRegisterActivity activity) {
    injectWechatRegisterActivity(activity);
  }

  @Override
  public void inject(SetPwdActivity activity) {
    injectSetPwdActivity(activity);
  }

  @Override
  public void inject(WXEntryActivity activity) {
    injectWXEntryActivity(activity);
  }

  @Override
  public void inject(CouponItemFragment fragment) {
    injectCouponItemFragment(fragment);
  }

  @Override
  public void inject(CouponFragment fragment) {
    injectCouponFragment(fragment);
  }

  @Override
  public void inject(CouponDetailFragment fragment) {
    injectCouponDetailFragment(fragment);
  }

  @Override
  public void inject(GuideRecorderFragment fragment) {
    injectGuideRecorderFragment(fragment);
  }

  @Override
  public void inject(WebViewActivity activity) {
    injectWebViewActivity(activity);
  }

  @Override
  public void inject(WebViewFragment fragment) {
    injectWebViewFragment(fragment);
  }

  @Override
  public void inject(PdfBrowserFragment fragment) {
    injectPdfBrowserFragment(fragment);
  }

  @Override
  public void inject(ChatMessageListFragment fragment) {
    injectChatMessageListFragment(fragment);
  }

  @Override
  public void inject(ChatActivity activity) {
    injectChatActivity(activity);
  }

  @Override
  public void inject(PhotoAlbumActivity activity) {
    injectPhotoAlbumActivity(activity);
  }

  @Override
  public void inject(PhotoAlbumFragment fragment) {
    injectPhotoAlbumFragment(fragment);
  }

  @Override
  public void inject(WifiLivingActivity activity) {
    injectWifiLivingActivity(activity);
  }

  @Override
  public void inject(RecorderCloudFileActivity activity) {
    injectRecorderCloudFileActivity(activity);
  }

  @Override
  public void inject(MallIndexFragment fragment) {
    injectMallIndexFragment(fragment);
  }

  @Override
  public void inject(StoreFragment fragment) {
    injectStoreFragment(fragment);
  }

  @Override
  public void inject(ProductDetailsFragment fragment) {
    injectProductDetailsFragment(fragment);
  }

  @Override
  public void inject(CartFragment fragment) {
    injectCartFragment(fragment);
  }

  @Override
  public void inject(AddressFragment fragment) {
    injectAddressFragment(fragment);
  }

  @Override
  public void inject(EditAddressFragment fragment) {
    injectEditAddressFragment(fragment);
  }

  @Override
  public void inject(ConfirmOrderFragment fragment) {
    injectConfirmOrderFragment(fragment);
  }

  @Override
  public void inject(OrderItemFragment fragment) {
    injectOrderItemFragment(fragment);
  }

  @Override
  public void inject(MallUserFragment fragment) {
    injectMallUserFragment(fragment);
  }

  @Override
  public void inject(OrderDetailFragment fragment) {
    injectOrderDetailFragment(fragment);
  }

  @Override
  public void inject(MyLifeFragment fragment) {
    injectMyLifeFragment(fragment);
  }

  @Override
  public void inject(RefuelDiscountFragment fragment) {
    injectRefuelDiscountFragment(fragment);
  }

  @Override
  public void inject(RefuelDiscountItemFragment fragment) {
    injectRefuelDiscountItemFragment(fragment);
  }

  @Override
  public void inject(RescueFragment fragment) {
    injectRescueFragment(fragment);
  }

  @Override
  public void inject(RoadRescueFragment fragment) {
    injectRoadRescueFragment(fragment);
  }

  @Override
  public void inject(CallRescueFragment fragment) {
    injectCallRescueFragment(fragment);
  }

  @Override
  public void inject(SosSuccessFragment fragment) {
    injectSosSuccessFragment(fragment);
  }

  @Override
  public void inject(PwdUnSafeActivity activity) {
    injectPwdUnSafeActivity(activity);
  }

  @Override
  public void inject(OrderEvaluateFragment fragment) {
    injectOrderEvaluateFragment(fragment);
  }

  @Override
  public void inject(MyRescueOrderFragment fragment) {
    injectMyRescueOrderFragment(fragment);
  }

  @Override
  public void inject(RescueStatusFragment fragment) {
    injectRescueStatusFragment(fragment);
  }

  /**
   * The helper for this activity sets only MainViewModel, with no ViewModelFactory.
   */
  @Override
  public void inject(LaunchActivity activity) {
    injectLaunchActivity(activity);
  }

  @Override
  public void inject(EjiayouRefuelDiscountFragment fragment) {
    injectEjiayouRefuelDiscountFragment(fragment);
  }

  @Override
  public void inject(EjiayouOrderFragment fragment) {
    injectEjiayouOrderFragment(fragment);
  }

  @Override
  public void inject(EjiayouMapFragment fragment) {
    injectEjiayouMapFragment(fragment);
  }

  @Override
  public void inject(LoggingForApplyFragment fragment) {
    injectLoggingForApplyFragment(fragment);
  }

  @Override
  public void inject(ApplyForMoveCarQrFragment fragment) {
    injectApplyForMoveCarQrFragment(fragment);
  }

  @Override
  public void inject(ApplyRecordFragment fragment) {
    injectApplyRecordFragment(fragment);
  }

  @Override
  public void inject(ShopListFragment fragment) {
    injectShopListFragment(fragment);
  }

  /**
   * The helper builds this fragment's ViewModel with its no-argument constructor rather than
   * through a getter.
   */
  @Override
  public void inject(MyMoveCarCodeFragment fragment) {
    injectMyMoveCarCodeFragment(fragment);
  }

  @Override
  public void inject(TabIndexFragment fragment) {
    injectTabIndexFragment(fragment);
  }

  @Override
  public void inject(TabCarLifeFragment fragment) {
    injectTabCarLifeFragment(fragment);
  }

  @Override
  public void inject(TabMineFragment fragment) {
    injectTabMineFragment(fragment);
  }

  @Override
  public void inject(TbkGoodsFragment fragment) {
    injectTbkGoodsFragment(fragment);
  }

  @Override
  public void inject(TbkOrderItemFragment fragment) {
    injectTbkOrderItemFragment(fragment);
  }

  @Override
  public void inject(TbkGoodsDetailsFragment fragment) {
    injectTbkGoodsDetailsFragment(fragment);
  }

  @Override
  public void inject(AuthFragment fragment) {
    injectAuthFragment(fragment);
  }

  @Override
  public void inject(MoreFunctionFragment fragment) {
    injectMoreFunctionFragment(fragment);
  }

  @Override
  public void inject(TabMainFragment fragment) {
    injectTabMainFragment(fragment);
  }

  @Override
  public void inject(ChaodaCouponFragment fragment) {
    injectChaodaCouponFragment(fragment);
  }

  @Override
  public void inject(PushMessageFragment fragment) {
    injectPushMessageFragment(fragment);
  }

  @Override
  public void inject(MessageFragment fragment) {
    injectMessageFragment(fragment);
  }

  @Override
  public void inject(IntegralSubFragment fragment) {
    injectIntegralSubFragment(fragment);
  }

  @Override
  public void inject(ArticleFavoriteFragment fragment) {
    injectArticleFavoriteFragment(fragment);
  }

  @Override
  public void inject(BindShopFragment fragment) {
    injectBindShopFragment(fragment);
  }

  @Override
  public void inject(SignDialogFragment fragment) {
    injectSignDialogFragment(fragment);
  }

  @Override
  public void inject(CouponDialogFragment fragment) {
    injectCouponDialogFragment(fragment);
  }

  @Override
  public void inject(MemberDialogFragment fragment) {
    injectMemberDialogFragment(fragment);
  }

  /**
   * The factory field is set through the data-binding activity injector, unlike the other
   * activities here, which use BaseActivity's. That call has to match the base type declaring the
   * field, so it must change if LoginActivity's base class changes. AccountViewModel is a new
   * object backed by the shared Retrofit.
   */
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    AbsDataBindingBaseActivity_MembersInjector.injectViewModelFactory(
        instance, getViewModelFactory());
    LoginActivity_MembersInjector.injectAccountViewModel(instance, getAccountViewModel());
    return instance;
  }

  /**
   * Only the factory field is set; MainActivity gets no concrete ViewModel from this component.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    BaseActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  /**
   * The factory goes through BaseFragment's injector, then a new AccountViewModel is built from
   * the cached Retrofit.
   */
  private InformationFragment injectInformationFragment(InformationFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    InformationFragment_MembersInjector.injectAccountViewModel(instance, getAccountViewModel());
    return instance;
  }

  /**
   * EditInfoFragment receives only the factory from this component.
   */
  private EditInfoFragment injectEditInfoFragment(EditInfoFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  /**
   * The factory field is set through AbsBaseFragment's injector rather than BaseFragment's. The
   * same holds for RefuelDiscount, EjiayouRefuelDiscount, TabMain, IntegralSub, ArticleFavorite
   * and BindShop fragments.
   */
  private CarSettingFragment injectCarSettingFragment(CarSettingFragment instance) {
    AbsBaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  /**
   * Builds four objects: one ViewModelFactory, two RefuelViewModel instances and a MainViewModel.
   * Each getter call uses new, so the otherApiViewModel and refuelViewModel fields end up holding
   * two different objects of the same type. All three ViewModels share the single Retrofit.
   */
  private GasStationFragment injectGasStationFragment(GasStationFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    GasStationFragment_MembersInjector.injectOtherApiViewModel(instance, getRefuelViewModel());
    GasStationFragment_MembersInjector.injectRefuelViewModel(instance, getRefuelViewModel());
    GasStationFragment_MembersInjector.injectMainViewModel(instance, getMainViewModel());
    return instance;
  }

  /**
   * Factory plus a MainViewModel of its own, distinct from the MainViewModel any other screen
   * receives.
   */
  private RefuelMapFragment injectRefuelMapFragment(RefuelMapFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    RefuelMapFragment_MembersInjector.injectMainViewModel(instance, getMainViewModel());
    return instance;
  }

  /**
   * The TabIndexViewModel here gets its database by calling the AppModule method directly, not
   * through the providersDataBaseProvider field used by the map.
   */
  private RefuelBookingFragment injectRefuelBookingFragment(RefuelBookingFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    RefuelBookingFragment_MembersInjector.injectRefuelViewModel(instance, getRefuelViewModel());
    RefuelBookingFragment_MembersInjector.injectTabIndexViewModel(
        instance, getTabIndexViewModel());
    return instance;
  }

  /**
   * The field named otherApiViewModel receives a RefuelViewModel.
   */
  private RefuelOrderFragment injectRefuelOrderFragment(RefuelOrderFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    RefuelOrderFragment_MembersInjector.injectOtherApiViewModel(instance, getRefuelViewModel());
    return instance;
  }

  /**
   * InvoiceFragment, InvoiceStepFragment and InvoiceRecordFragment all fill otherApiViewModel with
   * a new RefuelViewModel. InvoiceDetailFragment fills a refuelViewModel field instead.
   */
  private InvoiceFragment injectInvoiceFragment(InvoiceFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    InvoiceFragment_MembersInjector.injectOtherApiViewModel(instance, getRefuelViewModel());
    return instance;
  }

  private InvoiceStepFragment injectInvoiceStepFragment(InvoiceStepFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    InvoiceStepFragment_MembersInjector.injectOtherApiViewModel(instance, getRefuelViewModel());
    return instance;
  }

  /**
   * Same ViewModel type as the other invoice screens, but set through the refuelViewModel field.
   */
  private InvoiceDetailFragment injectInvoiceDetailFragment(InvoiceDetailFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    InvoiceDetailFragment_MembersInjector.injectRefuelViewModel(instance, getRefuelViewModel());
    return instance;
  }

  private InvoiceRecordFragment injectInvoiceRecordFragment(InvoiceRecordFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    InvoiceRecordFragment_MembersInjector.injectOtherApiViewModel(instance, getRefuelViewModel());
    return instance;
  }

  /**
   * Factory plus a new CarViewModel.
   */
  private AmendMileageFragment injectAmendMileageFragment(AmendMileageFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    AmendMileageFragment_MembersInjector.injectCarViewModel(instance, getCarViewModel());
    return instance;
  }

  /**
   * Three independent ViewModels are built: device, then car, then AoDuo. Each getter only reads
   * the cached Retrofit, so their order does not change the result.
   */
  private CarMapFragment injectCarMapFragment(CarMapFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    CarMapFragment_MembersInjector.injectDeviceViewModel(instance, getDeviceViewModel());
    CarMapFragment_MembersInjector.injectCarViewModel(instance, getCarViewModel());
    CarMapFragment_MembersInjector.injectAoDuoViewModel(instance, getAoDuoViewModel());
    return instance;
  }

  /**
   * Factory only.
   */
  private PanoramaFragment injectPanoramaFragment(PanoramaFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  /**
   * AlarmDbViewModel is built from the database alone, while the device and main ViewModels take
   * Retrofit. On a new component, the first of these Retrofit getters to run is what builds the
   * Retrofit.
   */
  private AlarmRecordFragment injectAlarmRecordFragment(AlarmRecordFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    AlarmRecordFragment_MembersInjector.injectDeviceViewModel(instance, getDeviceViewModel());
    AlarmRecordFragment_MembersInjector.injectAlarmDbViewModel(instance, getAlarmDbViewModel());
    AlarmRecordFragment_MembersInjector.injectMainViewModel(instance, getMainViewModel());
    return instance;
  }

  /**
   * Factory only; no ViewModel is injected for the detail screen.
   */
  private AlarmDetailFragment injectAlarmDetailFragment(AlarmDetailFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  /**
   * Activity form: the factory goes through BaseActivity's injector, then new device and main
   * ViewModels are set.
   */
  private TrackActivity injectTrackActivity(TrackActivity instance) {
    BaseActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    TrackActivity_MembersInjector.injectDeviceViewModel(instance, getDeviceViewModel());
    TrackActivity_MembersInjector.injectMainViewModel(instance, getMainViewModel());
    return instance;
  }

  /**
   * Has the same two ViewModel types as TrackActivity, but as separate instances, so this fragment
   * and TrackActivity share no DeviceViewModel or MainViewModel through injection.
   */
  private TrackSubsectionFragment injectTrackSubsectionFragment(
      TrackSubsectionFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    TrackSubsectionFragment_MembersInjector.injectDeviceViewModel(instance, getDeviceViewModel());
    TrackSubsectionFragment_MembersInjector.injectMainViewModel(instance, getMainViewModel());
    return instance;
  }

  /**
   * Factory plus a DeviceViewModel.
   */
  private RecorderPicFragment injectRecorderPicFragment(RecorderPicFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    RecorderPicFragment_MembersInjector.injectDeviceViewModel(instance, getDeviceViewModel());
    return instance;
  }

  /**
   * Factory plus a new CarViewModel.
   */
  private InsuranceSearchFragment injectInsuranceSearchFragment(
      InsuranceSearchFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    InsuranceSearchFragment_MembersInjector.injectCarViewModel(instance, getCarViewModel());
    return instance;
  }

  /**
   * Car and main ViewModels, each newly built.
   */
  private InsuranceCardFragment injectInsuranceCardFragment(InsuranceCardFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    InsuranceCardFragment_MembersInjector.injectCarViewModel(instance, getCarViewModel());
    InsuranceCardFragment_MembersInjector.injectMainViewModel(instance, getMainViewModel());
    return instance;
  }

  /**
   * Factory and CarViewModel, then the database is injected straight from the stored AppModule.
   */
  private BreakRuleFragment injectBreakRuleFragment(BreakRuleFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    BreakRuleFragment_MembersInjector.injectCarViewModel(instance, getCarViewModel());
    // Calls the AppModule provide method directly on the saved module and bypasses
    // providersDataBaseProvider. Any single-instance rule for the database has to come from that
    // method.
    BreakRuleFragment_MembersInjector.injectAppDatabase(
        instance, AppModule_ProvidersDataBaseFactory.proxyProvidersDataBase(appModule));
    return instance;
  }

  /**
   * Factory plus a MainViewModel.
   */
  private PeripheryFragment injectPeripheryFragment(PeripheryFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    PeripheryFragment_MembersInjector.injectMainViewModel(instance, getMainViewModel());
    return instance;
  }

  /**
   * Factory only.
   */
  private CertFragment injectCertFragment(CertFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  /**
   * AoDuo, then device ViewModel, each a fresh instance sharing the Retrofit.
   */
  private PhoneControlFragment injectPhoneControlFragment(PhoneControlFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    PhoneControlFragment_MembersInjector.injectAoDuoViewModel(instance, getAoDuoViewModel());
    PhoneControlFragment_MembersInjector.injectDeviceViewModel(instance, getDeviceViewModel());
    return instance;
  }

  /**
   * The factory goes through BaseActivity's injector, plus an AdvertViewModel. That ViewModel is a
   * different object from the one the map's advert provider would make.
   */
  private AdvertActivity injectAdvertActivity(AdvertActivity instance) {
    BaseActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    AdvertActivity_MembersInjector.injectAdvertViewModel(instance, getAdvertViewModel());
    return instance;
  }

  /**
   * FindPwd, ChangePwd, Register, SetPwd, WechatRegister, PwdUnSafe and WXEntry activities share
   * this shape: the BaseActivity factory, then a new AccountViewModel of their own.
   */
  private FindPwdActivity injectFindPwdActivity(FindPwdActivity instance) {
    BaseActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    FindPwdActivity_MembersInjector.injectAccountViewModel(instance, getAccountViewModel());
    return instance;
  }

  private ChangePwdActivity injectChangePwdActivity(ChangePwdActivity instance) {
    BaseActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    ChangePwdActivity_MembersInjector.injectAccountViewModel(instance, getAccountViewModel());
    return instance;
  }

  private RegisterActivity injectRegisterActivity(RegisterActivity instance) {
    BaseActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    RegisterActivity_MembersInjector.injectAccountViewModel(instance, getAccountViewModel());
    return instance;
  }

  /**
   * Each trip screen receives its own TripViewModel; no instance is shared between trip fragments
   * through injection.
   */
  private TripIndexFragment injectTripIndexFragment(TripIndexFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    TripIndexFragment_MembersInjector.injectTripViewModel(instance, getTripViewModel());
    return instance;
  }

  /**
   * Trip, then main ViewModel.
   */
  private SpotDetailFragment injectSpotDetailFragment(SpotDetailFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    SpotDetailFragment_MembersInjector.injectTripViewModel(instance, getTripViewModel());
    SpotDetailFragment_MembersInjector.injectMainViewModel(instance, getMainViewModel());
    return instance;
  }

  private TripCardFragment injectTripCardFragment(TripCardFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    TripCardFragment_MembersInjector.injectTripViewModel(instance, getTripViewModel());
    return instance;
  }

  /**
   * Main is set before trip here, the reverse of SpotDetail. Each getter is independent, so the
   * order does not change the result.
   */
  private TripSpotSearchFragment injectTripSpotSearchFragment(
      TripSpotSearchFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    TripSpotSearchFragment_MembersInjector.injectMainViewModel(instance, getMainViewModel());
    TripSpotSearchFragment_MembersInjector.injectTripViewModel(instance, getTripViewModel());
    return instance;
  }

  private TripCardDetailFragment injectTripCardDetailFragment(
      TripCardDetailFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    TripCardDetailFragment_MembersInjector.injectTripViewModel(instance, getTripViewModel());
    return instance;
  }

  /**
   * BuyTripCardFragment, AppointRecordFragment and TripCardOrderFragment receive only the factory.
   */
  private BuyTripCardFragment injectBuyTripCardFragment(BuyTripCardFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  private AppointRecordFragment injectAppointRecordFragment(AppointRecordFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  /**
   * Unlike AppointRecordFragment, this item fragment also gets a TripViewModel.
   */
  private AppointRecordItemFragment injectAppointRecordItemFragment(
      AppointRecordItemFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    AppointRecordItemFragment_MembersInjector.injectTripViewModel(instance, getTripViewModel());
    return instance;
  }

  private AppointFragment injectAppointFragment(AppointFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    AppointFragment_MembersInjector.injectTripViewModel(instance, getTripViewModel());
    return instance;
  }

  /**
   * LastMaintainFragment takes only a CarViewModel; NextMaintainFragment also takes a
   * MaintainViewModel.
   */
  private LastMaintainFragment injectLastMaintainFragment(LastMaintainFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    LastMaintainFragment_MembersInjector.injectCarViewModel(instance, getCarViewModel());
    return instance;
  }

  private NextMaintainFragment injectNextMaintainFragment(NextMaintainFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    NextMaintainFragment_MembersInjector.injectMaintainViewModel(
        instance, getMaintainViewModel());
    NextMaintainFragment_MembersInjector.injectCarViewModel(instance, getCarViewModel());
    return instance;
  }

  /**
   * The feedback screens are wired with AccountViewModel, not a feedback-specific type.
   */
  private FeedbackFragment injectFeedbackFragment(FeedbackFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    FeedbackFragment_MembersInjector.injectAccountViewModel(instance, getAccountViewModel());
    return instance;
  }

  private FeedbackRecordFragment injectFeedbackRecordFragment(FeedbackRecordFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    FeedbackRecordFragment_MembersInjector.injectAccountViewModel(
        instance, getAccountViewModel());
    return instance;
  }

  private TripCardOrderFragment injectTripCardOrderFragment(TripCardOrderFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  /**
   * The item form gets a TripViewModel; TripCardOrderFragment gets none.
   */
  private TripCardOrderItemFragment injectTripCardOrderItemFragment(
      TripCardOrderItemFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    TripCardOrderItemFragment_MembersInjector.injectTripViewModel(instance, getTripViewModel());
    return instance;
  }

  /**
   * Factory plus a TripViewModel.
   */
  private ActiveTripCardFragment injectActiveTripCardFragment(
      ActiveTripCardFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    ActiveTripCardFragment_MembersInjector.injectTripViewModel(instance, getTripViewModel());
    return instance;
  }

  /**
   * Car and main ViewModels, each a new object.
   */
  private CarInformationFragment injectCarInformationFragment(CarInformationFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    CarInformationFragment_MembersInjector.injectCarViewModel(instance, getCarViewModel());
    CarInformationFragment_MembersInjector.injectMainViewModel(instance, getMainViewModel());
    return instance;
  }

  /**
   * Device, then car ViewModel.
   */
  private DeviceInformationFragment injectDeviceInformationFragment(
      DeviceInformationFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    DeviceInformationFragment_MembersInjector.injectDeviceViewModel(
        instance, getDeviceViewModel());
    DeviceInformationFragment_MembersInjector.injectCarViewModel(instance, getCarViewModel());
    return instance;
  }

  /**
   * CarBrandFragment and CarModelFragment receive only the factory. CarBrandViewModel has no
   * getter in this component and exists here only as a map entry.
   */
  private CarBrandFragment injectCarBrandFragment(CarBrandFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  private CarModelFragment injectCarModelFragment(CarModelFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  /**
   * Factory plus a new CarViewModel.
   */
  private AddCarFragment injectAddCarFragment(AddCarFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    AddCarFragment_MembersInjector.injectCarViewModel(instance, getCarViewModel());
    return instance;
  }

  /**
   * Factory plus a new CarViewModel.
   */
  private CarShopListFragment injectCarShopListFragment(CarShopListFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    CarShopListFragment_MembersInjector.injectCarViewModel(instance, getCarViewModel());
    return instance;
  }

  /**
   * RecorderViewModel has no map entry, so the direct fields set in RecorderActivity,
   * PhotoAlbumActivity, PhotoAlbumFragment, WifiLivingActivity and RecorderCloudFileActivity are
   * the only way this component supplies it.
   */
  private RecorderActivity injectRecorderActivity(RecorderActivity instance) {
    BaseActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    RecorderActivity_MembersInjector.injectRecorderViewModel(
        instance, getRecorderViewModel());
    RecorderActivity_MembersInjector.injectMainViewModel(instance, getMainViewModel());
    return instance;
  }

  /**
   * Factory plus a DeviceViewModel.
   */
  private DeviceSettingFragment injectDeviceSettingFragment(DeviceSettingFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    DeviceSettingFragment_MembersInjector.injectDeviceViewModel(instance, getDeviceViewModel());
    return instance;
  }

  /**
   * Factory plus a DeviceViewModel.
   */
  private ShockSensitivityFragment injectShockSensitivityFragment(
      ShockSensitivityFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    ShockSensitivityFragment_MembersInjector.injectDeviceViewModel(
        instance, getDeviceViewModel());
    return instance;
  }

  /**
   * ShareFragment is wired with AccountViewModel.
   */
  private ShareFragment injectShareFragment(ShareFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    ShareFragment_MembersInjector.injectAccountViewModel(instance, getAccountViewModel());
    return instance;
  }

  /**
   * GroupDetail, Chat and MyConversation fragments, ChatActivity and WebViewFragment each get
   * their own ImViewModel, built from the shared Retrofit.
   */
  private GroupDetailFragment injectGroupDetailFragment(GroupDetailFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    GroupDetailFragment_MembersInjector.injectImViewModel(instance, getImViewModel());
    return instance;
  }

  /**
   * Factory only.
   */
  private PermissionFragment injectPermissionFragment(PermissionFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  private ChatFragment injectChatFragment(ChatFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    ChatFragment_MembersInjector.injectImViewModel(instance, getImViewModel());
    return instance;
  }

  /**
   * Only ImViewModel is set; unlike the other fragments here, no ViewModelFactory is passed to
   * this one.
   */
  private MyConversationFragment injectMyConversationFragment(MyConversationFragment instance) {
    MyConversationFragment_MembersInjector.injectImViewModel(instance, getImViewModel());
    return instance;
  }

  /**
   * Maintain, then car ViewModel, the same pair NextMaintainFragment receives.
   */
  private FixRecordFragment injectFixRecordFragment(FixRecordFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    FixRecordFragment_MembersInjector.injectMaintainViewModel(
        instance, getMaintainViewModel());
    FixRecordFragment_MembersInjector.injectCarViewModel(instance, getCarViewModel());
    return instance;
  }

  private WechatRegisterActivity injectWechatRegisterActivity(WechatRegisterActivity instance) {
    BaseActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    WechatRegisterActivity_MembersInjector.injectAccountViewModel(
        instance, getAccountViewModel());
    return instance;
  }

  private SetPwdActivity injectSetPwdActivity(SetPwdActivity instance) {
    BaseActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    SetPwdActivity_MembersInjector.injectAccountViewModel(instance, getAccountViewModel());
    return instance;
  }

  /**
   * Same AccountViewModel wiring as the account activities, through BaseActivity's factory
   * injector.
   */
  private WXEntryActivity injectWXEntryActivity(WXEntryActivity instance) {
    BaseActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    WXEntryActivity_MembersInjector.injectAccountViewModel(instance, getAccountViewModel());
    return instance;
  }

  /**
   * Besides its CouponViewModel, the coupon item also gets a TabIndexViewModel, whose database
   * comes from the direct AppModule call.
   */
  private CouponItemFragment injectCouponItemFragment(CouponItemFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    CouponItemFragment_MembersInjector.injectCouponViewModel(instance, getCouponViewModel());
    CouponItemFragment_MembersInjector.injectTabIndexViewModel(
        instance, getTabIndexViewModel());
    return instance;
  }

  /**
   * Factory plus a CouponViewModel.
   */
  private CouponFragment injectCouponFragment(CouponFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    CouponFragment_MembersInjector.injectCouponViewModel(instance, getCouponViewModel());
    return instance;
  }

  /**
   * The factory is set through the data-binding fragment injector, as for the TabIndex, TabCarLife
   * and TabMine fragments.
   */
  private CouponDetailFragment injectCouponDetailFragment(CouponDetailFragment instance) {
    AbsDataBindingBaseFragment_MembersInjector.injectViewModelFactory(
        instance, getViewModelFactory());
    return instance;
  }

  /**
   * Factory only.
   */
  private GuideRecorderFragment injectGuideRecorderFragment(GuideRecorderFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  /**
   * WebViewActivity receives only the factory.
   */
  private WebViewActivity injectWebViewActivity(WebViewActivity instance) {
    BaseActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  /**
   * Main and Im ViewModels besides the factory.
   */
  private WebViewFragment injectWebViewFragment(WebViewFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    WebViewFragment_MembersInjector.injectMainViewModel(instance, getMainViewModel());
    WebViewFragment_MembersInjector.injectImViewModel(instance, getImViewModel());
    return instance;
  }

  /**
   * Factory plus a MainViewModel.
   */
  private PdfBrowserFragment injectPdfBrowserFragment(PdfBrowserFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    PdfBrowserFragment_MembersInjector.injectMainViewModel(instance, getMainViewModel());
    return instance;
  }

  /**
   * Factory only.
   */
  private ChatMessageListFragment injectChatMessageListFragment(
      ChatMessageListFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  /**
   * BaseActivity factory plus an ImViewModel.
   */
  private ChatActivity injectChatActivity(ChatActivity instance) {
    BaseActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    ChatActivity_MembersInjector.injectImViewModel(instance, getImViewModel());
    return instance;
  }

  /**
   * Main, then recorder ViewModel; WifiLivingActivity takes the same pair in the same order.
   */
  private PhotoAlbumActivity injectPhotoAlbumActivity(PhotoAlbumActivity instance) {
    BaseActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    PhotoAlbumActivity_MembersInjector.injectMainViewModel(instance, getMainViewModel());
    PhotoAlbumActivity_MembersInjector.injectRecorderViewModel(
        instance, getRecorderViewModel());
    return instance;
  }

  private PhotoAlbumFragment injectPhotoAlbumFragment(PhotoAlbumFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    PhotoAlbumFragment_MembersInjector.injectRecorderViewModel(
        instance, getRecorderViewModel());
    return instance;
  }

  private WifiLivingActivity injectWifiLivingActivity(WifiLivingActivity instance) {
    BaseActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    WifiLivingActivity_MembersInjector.injectMainViewModel(instance, getMainViewModel());
    WifiLivingActivity_MembersInjector.injectRecorderViewModel(
        instance, getRecorderViewModel());
    return instance;
  }

  private RecorderCloudFileActivity injectRecorderCloudFileActivity(
      RecorderCloudFileActivity instance) {
    BaseActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    RecorderCloudFileActivity_MembersInjector.injectRecorderViewModel(
        instance, getRecorderViewModel());
    RecorderCloudFileActivity_MembersInjector.injectMainViewModel(instance, getMainViewModel());
    return instance;
  }

  /**
   * Each mall screen gets a new StoreViewModel, and MallIndex and MallUser also take a
   * MainViewModel, so no StoreViewModel is shared between these fragments through injection.
   */
  private MallIndexFragment injectMallIndexFragment(MallIndexFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    MallIndexFragment_MembersInjector.injectStoreViewModel(instance, getStoreViewModel());
    MallIndexFragment_MembersInjector.injectMainViewModel(instance, getMainViewModel());
    return instance;
  }

  private StoreFragment injectStoreFragment(StoreFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    StoreFragment_MembersInjector.injectStoreViewModel(instance, getStoreViewModel());
    return instance;
  }

  private ProductDetailsFragment injectProductDetailsFragment(ProductDetailsFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    ProductDetailsFragment_MembersInjector.injectStoreViewModel(instance, getStoreViewModel());
    return instance;
  }

  private CartFragment injectCartFragment(CartFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    CartFragment_MembersInjector.injectStoreViewModel(instance, getStoreViewModel());
    return instance;
  }

  private AddressFragment injectAddressFragment(AddressFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    AddressFragment_MembersInjector.injectStoreViewModel(instance, getStoreViewModel());
    return instance;
  }

  /**
   * Main is set before store here; the getters are independent, so this order has no effect.
   */
  private EditAddressFragment injectEditAddressFragment(EditAddressFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    EditAddressFragment_MembersInjector.injectMainViewModel(instance, getMainViewModel());
    EditAddressFragment_MembersInjector.injectStoreViewModel(instance, getStoreViewModel());
    return instance;
  }

  private ConfirmOrderFragment injectConfirmOrderFragment(ConfirmOrderFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    ConfirmOrderFragment_MembersInjector.injectStoreViewModel(instance, getStoreViewModel());
    return instance;
  }

  private OrderItemFragment injectOrderItemFragment(OrderItemFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    OrderItemFragment_MembersInjector.injectStoreViewModel(instance, getStoreViewModel());
    return instance;
  }

  private MallUserFragment injectMallUserFragment(MallUserFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    MallUserFragment_MembersInjector.injectStoreViewModel(instance, getStoreViewModel());
    MallUserFragment_MembersInjector.injectMainViewModel(instance, getMainViewModel());
    return instance;
  }

  /**
   * OrderDetailFragment gets only the factory, unlike OrderItemFragment.
   */
  private OrderDetailFragment injectOrderDetailFragment(OrderDetailFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  /**
   * Factory plus a MainViewModel.
   */
  private MyLifeFragment injectMyLifeFragment(MyLifeFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    MyLifeFragment_MembersInjector.injectMainViewModel(instance, getMainViewModel());
    return instance;
  }

  /**
   * AbsBaseFragment factory, then refuel and device ViewModels.
   */
  private RefuelDiscountFragment injectRefuelDiscountFragment(RefuelDiscountFragment instance) {
    AbsBaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    RefuelDiscountFragment_MembersInjector.injectRefuelViewModel(instance, getRefuelViewModel());
    RefuelDiscountFragment_MembersInjector.injectDeviceViewModel(instance, getDeviceViewModel());
    return instance;
  }

  /**
   * The mViewModel field takes a RefuelDiscountViewModel, and the fragment also gets a
   * DeviceViewModel and an EjiayouViewModel. All three come from separate getter calls on the same
   * Retrofit.
   */
  private RefuelDiscountItemFragment injectRefuelDiscountItemFragment(
      RefuelDiscountItemFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    RefuelDiscountItemFragment_MembersInjector.injectDeviceViewModel(
        instance, getDeviceViewModel());
    RefuelDiscountItemFragment_MembersInjector.injectMViewModel(
        instance, getRefuelDiscountViewModel());
    RefuelDiscountItemFragment_MembersInjector.injectEjiayouViewModel(
        instance, getEjiayouViewModel());
    return instance;
  }

  /**
   * Main, device and AoDuo ViewModels, each new.
   */
  private RescueFragment injectRescueFragment(RescueFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    RescueFragment_MembersInjector.injectMainViewModel(instance, getMainViewModel());
    RescueFragment_MembersInjector.injectDeviceViewModel(instance, getDeviceViewModel());
    RescueFragment_MembersInjector.injectAoDuoViewModel(instance, getAoDuoViewModel());
    return instance;
  }

  /**
   * Factory only.
   */
  private RoadRescueFragment injectRoadRescueFragment(RoadRescueFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  /**
   * getViewModelFactory runs twice, so the base factory field and mViewModelFactory hold two
   * different ViewModelFactory objects. Each has its own freshly built map, and both maps point at
   * the same provider fields. OrderEvaluateFragment and EjiayouOrderFragment follow the same
   * pattern.
   */
  private CallRescueFragment injectCallRescueFragment(CallRescueFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    CallRescueFragment_MembersInjector.injectMViewModelFactory(instance, getViewModelFactory());
    CallRescueFragment_MembersInjector.injectMainViewModel(instance, getMainViewModel());
    return instance;
  }

  /**
   * Factory plus a MainViewModel.
   */
  private SosSuccessFragment injectSosSuccessFragment(SosSuccessFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    SosSuccessFragment_MembersInjector.injectMainViewModel(instance, getMainViewModel());
    return instance;
  }

  private PwdUnSafeActivity injectPwdUnSafeActivity(PwdUnSafeActivity instance) {
    BaseActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    PwdUnSafeActivity_MembersInjector.injectAccountViewModel(instance, getAccountViewModel());
    return instance;
  }

  /**
   * Two factory fields and two separate factory objects, as in CallRescueFragment.
   */
  private OrderEvaluateFragment injectOrderEvaluateFragment(OrderEvaluateFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    OrderEvaluateFragment_MembersInjector.injectMViewModelFactory(
        instance, getViewModelFactory());
    return instance;
  }

  /**
   * MyRescueOrderFragment and RescueStatusFragment get only the factory; their ViewModel types
   * appear here only as map entries.
   */
  private MyRescueOrderFragment injectMyRescueOrderFragment(MyRescueOrderFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  private RescueStatusFragment injectRescueStatusFragment(RescueStatusFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  /**
   * Only MainViewModel is set; this component gives LaunchActivity no ViewModelFactory.
   */
  private LaunchActivity injectLaunchActivity(LaunchActivity instance) {
    LaunchActivity_MembersInjector.injectMainViewModel(instance, getMainViewModel());
    return instance;
  }

  /**
   * The factory goes through AbsBaseFragment's injector, then main, device and tab-index
   * ViewModels follow. The last of these also calls the AppModule database method.
   */
  private EjiayouRefuelDiscountFragment injectEjiayouRefuelDiscountFragment(
      EjiayouRefuelDiscountFragment instance) {
    AbsBaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    EjiayouRefuelDiscountFragment_MembersInjector.injectMainViewModel(
        instance, getMainViewModel());
    EjiayouRefuelDiscountFragment_MembersInjector.injectDeviceViewModel(
        instance, getDeviceViewModel());
    EjiayouRefuelDiscountFragment_MembersInjector.injectTabIndexViewModel(
        instance, getTabIndexViewModel());
    return instance;
  }

  /**
   * Two distinct factory objects, one per factory field.
   */
  private EjiayouOrderFragment injectEjiayouOrderFragment(EjiayouOrderFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    EjiayouOrderFragment_MembersInjector.injectMViewModelFactory(
        instance, getViewModelFactory());
    return instance;
  }

  /**
   * Factory plus a MainViewModel.
   */
  private EjiayouMapFragment injectEjiayouMapFragment(EjiayouMapFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    EjiayouMapFragment_MembersInjector.injectMainViewModel(instance, getMainViewModel());
    return instance;
  }

  /**
   * Car and shop-list ViewModels. LoggingForApplyViewModel has no getter and appears here only as
   * a map entry.
   */
  private LoggingForApplyFragment injectLoggingForApplyFragment(LoggingForApplyFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    LoggingForApplyFragment_MembersInjector.injectCarViewModel(instance, getCarViewModel());
    LoggingForApplyFragment_MembersInjector.injectShopListViewModel(
        instance, getShopListViewModel());
    return instance;
  }

  /**
   * Factory, a move-car QR ViewModel, then a MainViewModel.
   */
  private ApplyForMoveCarQrFragment injectApplyForMoveCarQrFragment(ApplyForMoveCarQrFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    ApplyForMoveCarQrFragment_MembersInjector.injectApplyForMoveCarQrViewModel(
        instance, getApplyForMoveCarQrViewModel());
    ApplyForMoveCarQrFragment_MembersInjector.injectMainViewModel(
        instance, getMainViewModel());
    return instance;
  }

  /**
   * mViewModel gets an ApplyRecordViewModel, and a separate ApplyForMoveCarQrViewModel is built
   * for the second field.
   */
  private ApplyRecordFragment injectApplyRecordFragment(ApplyRecordFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    ApplyRecordFragment_MembersInjector.injectMViewModel(instance, getApplyRecordViewModel());
    ApplyRecordFragment_MembersInjector.injectApplyForMoveCarQrViewModel(
        instance, getApplyForMoveCarQrViewModel());
    return instance;
  }

  /**
   * mViewModel gets a ShopListViewModel, plus a MainViewModel.
   */
  private ShopListFragment injectShopListFragment(ShopListFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    ShopListFragment_MembersInjector.injectMViewModel(instance, getShopListViewModel());
    ShopListFragment_MembersInjector.injectMainViewModel(instance, getMainViewModel());
    return instance;
  }

  /**
   * The ViewModel is made with its no-argument constructor, not through a getter, so it takes no
   * Retrofit. Its map entry likewise uses a factory created with no arguments.
   */
  private MyMoveCarCodeFragment injectMyMoveCarCodeFragment(MyMoveCarCodeFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    MyMoveCarCodeFragment_MembersInjector.injectMyMoveCarCodeViewModel(
        instance, new MyMoveCarCodeViewModel());
    return instance;
  }

  /**
   * Factory only, through the data-binding fragment injector.
   */
  private TabIndexFragment injectTabIndexFragment(TabIndexFragment instance) {
    AbsDataBindingBaseFragment_MembersInjector.injectViewModelFactory(
        instance, getViewModelFactory());
    return instance;
  }

  /**
   * Maintain, car and device ViewModels after the data-binding factory.
   */
  private TabCarLifeFragment injectTabCarLifeFragment(TabCarLifeFragment instance) {
    AbsDataBindingBaseFragment_MembersInjector.injectViewModelFactory(
        instance, getViewModelFactory());
    TabCarLifeFragment_MembersInjector.injectMaintainViewModel(
        instance, getMaintainViewModel());
    TabCarLifeFragment_MembersInjector.injectCarViewModel(instance, getCarViewModel());
    TabCarLifeFragment_MembersInjector.injectDeviceViewModel(instance, getDeviceViewModel());
    return instance;
  }

  /**
   * Coupon and store ViewModels after the data-binding factory.
   */
  private TabMineFragment injectTabMineFragment(TabMineFragment instance) {
    AbsDataBindingBaseFragment_MembersInjector.injectViewModelFactory(
        instance, getViewModelFactory());
    TabMineFragment_MembersInjector.injectCouponViewModel(instance, getCouponViewModel());
    TabMineFragment_MembersInjector.injectStoreViewModel(instance, getStoreViewModel());
    return instance;
  }

  /**
   * mViewModel gets a TbkGoodsViewModel.
   */
  private TbkGoodsFragment injectTbkGoodsFragment(TbkGoodsFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    TbkGoodsFragment_MembersInjector.injectMViewModel(instance, getTbkGoodsViewModel());
    return instance;
  }

  /**
   * TbkOrderItemViewModel has no map entry, so this field is the only place the component supplies
   * it.
   */
  private TbkOrderItemFragment injectTbkOrderItemFragment(TbkOrderItemFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    TbkOrderItemFragment_MembersInjector.injectMViewModel(instance, getTbkOrderItemViewModel());
    return instance;
  }

  /**
   * mViewModel gets a TbkGoodsDetailsViewModel.
   */
  private TbkGoodsDetailsFragment injectTbkGoodsDetailsFragment(
      TbkGoodsDetailsFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    TbkGoodsDetailsFragment_MembersInjector.injectMViewModel(
        instance, getTbkGoodsDetailsViewModel());
    return instance;
  }

  /**
   * AuthFragment is wired with a TbkGoodsDetailsViewModel of its own, distinct from the one
   * TbkGoodsDetailsFragment gets.
   */
  private AuthFragment injectAuthFragment(AuthFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    AuthFragment_MembersInjector.injectTbkGoodsDetailsViewModel(
        instance, getTbkGoodsDetailsViewModel());
    return instance;
  }

  /**
   * mViewModel gets a MoreFunctionViewModel, plus a TabIndexViewModel.
   */
  private MoreFunctionFragment injectMoreFunctionFragment(MoreFunctionFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    MoreFunctionFragment_MembersInjector.injectMViewModel(instance, getMoreFunctionViewModel());
    MoreFunctionFragment_MembersInjector.injectTabIndexViewModel(
        instance, getTabIndexViewModel());
    return instance;
  }

  /**
   * TabMainFragment gets only the AbsBaseFragment factory.
   */
  private TabMainFragment injectTabMainFragment(TabMainFragment instance) {
    AbsBaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  /**
   * mViewModel gets a ChaodaCouponViewModel.
   */
  private ChaodaCouponFragment injectChaodaCouponFragment(ChaodaCouponFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    ChaodaCouponFragment_MembersInjector.injectMViewModel(instance, getChaodaCouponViewModel());
    return instance;
  }

  /**
   * PushMessageViewModel takes both Retrofit and the database.
   */
  private PushMessageFragment injectPushMessageFragment(PushMessageFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    PushMessageFragment_MembersInjector.injectMViewModel(instance, getPushMessageViewModel());
    return instance;
  }

  /**
   * Each of the three getters here calls the AppModule database method once, so one injection
   * makes three such calls.
   */
  private MessageFragment injectMessageFragment(MessageFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    MessageFragment_MembersInjector.injectPushMessageViewModel(
        instance, getPushMessageViewModel());
    MessageFragment_MembersInjector.injectAlarmDbViewModel(instance, getAlarmDbViewModel());
    MessageFragment_MembersInjector.injectTabIndexViewModel(instance, getTabIndexViewModel());
    return instance;
  }

  /**
   * The StoreViewModel field is filled directly, while IntegralSubViewModel is reachable only
   * through the map.
   */
  private IntegralSubFragment injectIntegralSubFragment(IntegralSubFragment instance) {
    AbsBaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    IntegralSubFragment_MembersInjector.injectStoreViewModel(instance, getStoreViewModel());
    return instance;
  }

  /**
   * ArticleFavoriteFragment and BindShopFragment get only the AbsBaseFragment factory.
   */
  private ArticleFavoriteFragment injectArticleFavoriteFragment(ArticleFavoriteFragment instance) {
    AbsBaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  private BindShopFragment injectBindShopFragment(BindShopFragment instance) {
    AbsBaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  /**
   * Dialogs use the dialog-base injector. SignDialog, CouponDialog and MemberDialog receive
   * nothing else from this component.
   */
  private SignDialogFragment injectSignDialogFragment(SignDialogFragment instance) {
    AbsDataBindingDialogBaseFragment_MembersInjector.injectViewModelFactory(
        instance, getViewModelFactory());
    return instance;
  }

  private CouponDialogFragment injectCouponDialogFragment(CouponDialogFragment instance) {
    AbsDataBindingDialogBaseFragment_MembersInjector.injectViewModelFactory(
        instance, getViewModelFactory());
    return instance;
  }

  private MemberDialogFragment injectMemberDialogFragment(MemberDialogFragment instance) {
    AbsDataBindingDialogBaseFragment_MembersInjector.injectViewModelFactory(
        instance, getViewModelFactory());
    return instance;
  }

  /**
   * Builds a new class-to-provider map on each call. The raw Provider casts let differently typed
   * factories sit in one map keyed by ViewModel class. Two entries create their factory inline
   * with no arguments, and the other 39 reuse fields set in initialize. Building the map calls no
   * get, so it creates no Retrofit, API or database.
   */
  private Map<Class<?>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
    // The size hint of 41 matches the 41 put calls below.
    return MapBuilder.<Class<?>, Provider<ViewModel>>newMapBuilder(41)
        .put(MemberDialogFragmentViewModel.class, (Provider) MemberDialogFragmentViewModel_Factory.create())
        .put(LoginViewModel.class, (Provider) loginViewModelProvider)
        .put(ArticleFavoriteViewModel.class, (Provider) articleFavoriteViewModelProvider)
        .put(TabMainViewModel.class, (Provider) tabMainViewModelProvider)
        .put(BindShopViewModel.class, (Provider) bindShopViewModelProvider)
        .put(SignDialogViewModel.class, (Provider) signDialogViewModelProvider)
        .put(MoreFunctionViewModel.class, (Provider) moreFunctionViewModelProvider)
        .put(IntegralSubViewModel.class, (Provider) integralSubViewModelProvider)
        .put(PushMessageViewModel.class, (Provider) pushMessageViewModelProvider)
        .put(CouponDialogViewModel.class, (Provider) couponDialogViewModelProvider)
        .put(TbkGoodsViewModel.class, (Provider) tbkGoodsViewModelProvider)
        .put(RefuelDiscountViewModel.class, (Provider) refuelDiscountViewModelProvider)
        .put(TabIndexViewModel.class, (Provider) tabIndexViewModelProvider)
        .put(ShopListViewModel.class, (Provider) shopListViewModelProvider)
        .put(ApplyRecordViewModel.class, (Provider) applyRecordViewModelProvider)
        .put(CouponViewModel.class, (Provider) couponViewModelProvider)
        .put(TabCarLifeViewModel.class, (Provider) tabCarLifeViewModelProvider)
        .put(TabMineViewModel.class, (Provider) tabMineViewModelProvider)
        .put(ApplyForMoveCarQrViewModel.class, (Provider) applyForMoveCarQrViewModelProvider)
        .put(ImViewModel.class, (Provider) imViewModelProvider)
        .put(CarBrandViewModel.class, (Provider) carBrandViewModelProvider)
        .put(TripViewModel.class, (Provider) tripViewModelProvider)
        .put(ChaodaCouponViewModel.class, (Provider) chaodaCouponViewModelProvider)
        .put(AccountViewModel.class, (Provider) accountViewModelProvider)
        .put(AoDuoViewModel.class, (Provider) aoDuoViewModelProvider)
        .put(DeviceViewModel.class, (Provider) deviceViewModelProvider)
        .put(AdvertViewModel.class, (Provider) advertViewModelProvider)
        .put(StoreViewModel.class, (Provider) storeViewModelProvider)
        .put(CarViewModel.class, (Provider) carViewModelProvider)
        .put(MaintainViewModel.class, (Provider) maintainViewModelProvider)
        .put(RefuelViewModel.class, (Provider) refuelViewModelProvider)
        .put(MainViewModel.class, (Provider) mainViewModelProvider)
        .put(MyMoveCarCodeViewModel.class, (Provider) MyMoveCarCodeViewModel_Factory.create())
        .put(EjiayouViewModel.class, (Provider) ejiayouViewModelProvider)
        .put(TbkGoodsDetailsViewModel.class, (Provider) tbkGoodsDetailsViewModelProvider)
        .put(AlarmDbViewModel.class, (Provider) alarmDbViewModelProvider)
        .put(RescueViewModel.class, (Provider) rescueViewModelProvider)
        .put(LoggingForApplyViewModel.class, (Provider) loggingForApplyViewModelProvider)
        .put(RescueStatusViewModel.class, (Provider) rescueStatusViewModelProvider)
        .put(MyRescueOrderViewModel.class, (Provider) myRescueOrderViewModelProvider)
        .put(OrderEvaluateViewModel.class, (Provider) orderEvaluateViewModelProvider)
        .build();
  }

  /**
   * Returns a new ViewModelFactory wrapping a freshly built map each time. For example, injecting
   * CallRescueFragment builds two maps and two factories.
   */
  private ViewModelFactory getViewModelFactory() {
    return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
  }

  /**
   * Each getter below calls the constructor directly with the cached Retrofit, so every call
   * returns a distinct ViewModel while all share one Retrofit. On a new component, the first such
   * getter call is what triggers the Retrofit build.
   */
  private AccountViewModel getAccountViewModel() {
    return new AccountViewModel(newRetrofitProvider.get());
  }

  private RefuelViewModel getRefuelViewModel() {
    return new RefuelViewModel(newRetrofitProvider.get());
  }

  private MainViewModel getMainViewModel() {
    return new MainViewModel(newRetrofitProvider.get());
  }

  /**
   * Calls the AppModule provide method on the stored module directly, so this path never touches
   * providersDataBaseProvider.
   */
  private TabIndexViewModel getTabIndexViewModel() {
    return new TabIndexViewModel(
        newRetrofitProvider.get(), AppModule_ProvidersDataBaseFactory.proxyProvidersDataBase(appModule));
  }

  private CarViewModel getCarViewModel() {
    return new CarViewModel(newRetrofitProvider.get());
  }

  private DeviceViewModel getDeviceViewModel() {
    return new DeviceViewModel(newRetrofitProvider.get());
  }

  private AoDuoViewModel getAoDuoViewModel() {
    return new AoDuoViewModel(newRetrofitProvider.get());
  }

  /**
   * Database only; no Retrofit is fetched.
   */
  private AlarmDbViewModel getAlarmDbViewModel() {
    return new AlarmDbViewModel(AppModule_ProvidersDataBaseFactory.proxyProvidersDataBase(appModule));
  }

  private AdvertViewModel getAdvertViewModel() {
    return new AdvertViewModel(newRetrofitProvider.get());
  }

  private TripViewModel getTripViewModel() {
    return new TripViewModel(newRetrofitProvider.get());
  }

  /**
   * No map entry exists for RecorderViewModel, so this getter is its only source here.
   */
  private RecorderViewModel getRecorderViewModel() {
    return new RecorderViewModel(newRetrofitProvider.get());
  }

  private ImViewModel getImViewModel() {
    return new ImViewModel(newRetrofitProvider.get());
  }

  private MaintainViewModel getMaintainViewModel() {
    return new MaintainViewModel(newRetrofitProvider.get());
  }

  private CouponViewModel getCouponViewModel() {
    return new CouponViewModel(newRetrofitProvider.get());
  }

  private StoreViewModel getStoreViewModel() {
    return new StoreViewModel(newRetrofitProvider.get());
  }

  private RefuelDiscountViewModel getRefuelDiscountViewModel() {
    return new RefuelDiscountViewModel(newRetrofitProvider.get());
  }

  private EjiayouViewModel getEjiayouViewModel() {
    return new EjiayouViewModel(newRetrofitProvider.get());
  }

  private ShopListViewModel getShopListViewModel() {
    return new ShopListViewModel(newRetrofitProvider.get());
  }

  private ApplyForMoveCarQrViewModel getApplyForMoveCarQrViewModel() {
    return new ApplyForMoveCarQrViewModel(newRetrofitProvider.get());
  }

  private ApplyRecordViewModel getApplyRecordViewModel() {
    return new ApplyRecordViewModel(newRetrofitProvider.get());
  }

  private TbkGoodsViewModel getTbkGoodsViewModel() {
    return new TbkGoodsViewModel(newRetrofitProvider.get());
  }

  private TbkOrderItemViewModel getTbkOrderItemViewModel() {
    return new TbkOrderItemViewModel(newRetrofitProvider.get());
  }

  private TbkGoodsDetailsViewModel getTbkGoodsDetailsViewModel() {
    return new TbkGoodsDetailsViewModel(newRetrofitProvider.get());
  }

  private MoreFunctionViewModel getMoreFunctionViewModel() {
    return new MoreFunctionViewModel(newRetrofitProvider.get());
  }

  private ChaodaCouponViewModel getChaodaCouponViewModel() {
    return new ChaodaCouponViewModel(newRetrofitProvider.get());
  }

  /**
   * Same two dependencies as the map's PushMessage provider, but the database comes through the
   * direct module call.
   */
  private PushMessageViewModel getPushMessageViewModel() {
    return new PushMessageViewModel(
        newRetrofitProvider.get(), AppModule_ProvidersDataBaseFactory.proxyProvidersDataBase(appModule));
  }

  /**
   * Collects the three modules; build gives any module left unset a default instance.
   */
  public static final class Builder {
    private BaseModule baseModule;

    private ApiModule apiModule;

    private AppModule appModule;

    private Builder() {}

    /**
     * Fills each unset module with a no-argument instance, then constructs the component. For
     * example, builder().appModule(m).build() keeps m and defaults BaseModule and ApiModule. Each
     * call makes a new component with its own Retrofit singleton.
     */
    public AppComponent build() {
      if (baseModule == null) {
        this.baseModule = new BaseModule();
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on null, so a null module fails here
     * rather than later in initialize. A second call replaces the earlier module.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Same null rule; this module feeds the Retrofit factory.
     */
    public Builder baseModule(BaseModule baseModule) {
      this.baseModule = Preconditions.checkNotNull(baseModule);
      return this;
    }

    /**
     * Same null rule; this module feeds the FingertipApi factory.
     */
    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }
  }
}
