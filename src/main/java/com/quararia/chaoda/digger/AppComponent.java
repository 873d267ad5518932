/*
 * Declares a Dagger component: Dagger implements this interface, takes its bindings from
 * AppModule, and exposes one inject overload per screen class. Each overload performs members
 * injection, filling the non-private @Inject fields and methods of an Activity, Fragment or dialog
 * the Android framework has already created, including members declared in its superclasses. The
 * caller must invoke the matching inject before reading any injected member. @Singleton bindings
 * are held by the component instance, so every target injected from it shares those objects, while
 * unscoped bindings give each call new ones.
 */
package com.quararia.chaoda.digger;

import com.quararia.chaoda.ui.AdvertActivity;
import com.quararia.chaoda.ui.MainActivity;
import com.quararia.chaoda.ui.PdfBrowserFragment;
import com.quararia.chaoda.ui.PermissionFragment;
import com.quararia.chaoda.ui.WebViewActivity;
import com.quararia.chaoda.ui.WebViewFragment;
import com.quararia.chaoda.ui.account.ChangePwdActivity;
import com.quararia.chaoda.ui.account.FindPwdActivity;
import com.quararia.chaoda.ui.account.PwdUnSafeActivity;
import com.quararia.chaoda.ui.account.RegisterActivity;
import com.quararia.chaoda.ui.account.SetPwdActivity;
import com.quararia.chaoda.ui.account.WechatRegisterActivity;
import com.quararia.chaoda.ui.alarm.AlarmDetailFragment;
import com.quararia.chaoda.ui.alarm.AlarmRecordFragment;
import com.quararia.chaoda.ui.car.AddCarFragment;
import com.quararia.chaoda.ui.car.AmendMileageFragment;
import com.quararia.chaoda.ui.car.CarBrandFragment;
import com.quararia.chaoda.ui.car.CarInformationFragment;
import com.quararia.chaoda.ui.car.CarMapFragment;
import com.quararia.chaoda.ui.car.CarModelFragment;
import com.quararia.chaoda.ui.car.CarSettingFragment;
import com.quararia.chaoda.ui.car.CarShopListFragment;
import com.quararia.chaoda.ui.car.DeviceInformationFragment;
import com.quararia.chaoda.ui.car.DeviceSettingFragment;
import com.quararia.chaoda.ui.car.GuideRecorderFragment;
import com.quararia.chaoda.ui.car.PanoramaFragment;
import com.quararia.chaoda.ui.car.PhoneControlFragment;
import com.quararia.chaoda.ui.car.ShockSensitivityFragment;
import com.quararia.chaoda.ui.chat.ChatActivity;
import com.quararia.chaoda.ui.chat.ChatFragment;
import com.quararia.chaoda.ui.chat.ChatMessageListFragment;
import com.quararia.chaoda.ui.chat.GroupDetailFragment;
import com.quararia.chaoda.ui.chat.MyConversationFragment;
import com.quararia.chaoda.ui.dialog.CouponDialogFragment;
import com.quararia.chaoda.ui.dialog.MemberDialogFragment;
import com.quararia.chaoda.ui.dialog.SignDialogFragment;
import com.quararia.chaoda.ui.ejiayou.EjiayouMapFragment;
import com.quararia.chaoda.ui.ejiayou.EjiayouOrderFragment;
import com.quararia.chaoda.ui.ejiayou.EjiayouRefuelDiscountFragment;
import com.quararia.chaoda.ui.feedback.FeedbackFragment;
import com.quararia.chaoda.ui.feedback.FeedbackRecordFragment;
import com.quararia.chaoda.ui.index.BreakRuleFragment;
import com.quararia.chaoda.ui.index.EditInfoFragment;
import com.quararia.chaoda.ui.index.MyLifeFragment;
import com.quararia.chaoda.ui.index.PeripheryFragment;
import com.quararia.chaoda.ui.insurance.InsuranceCardFragment;
import com.quararia.chaoda.ui.insurance.InsuranceSearchFragment;
import com.quararia.chaoda.ui.login.LaunchActivity;
import com.quararia.chaoda.ui.login.LoginActivity;
import com.quararia.chaoda.ui.maintain.FixRecordFragment;
import com.quararia.chaoda.ui.maintain.LastMaintainFragment;
import com.quararia.chaoda.ui.maintain.NextMaintainFragment;
import com.quararia.chaoda.ui.mall.AddressFragment;
import com.quararia.chaoda.ui.mall.CartFragment;
import com.quararia.chaoda.ui.mall.ConfirmOrderFragment;
import com.quararia.chaoda.ui.mall.EditAddressFragment;
import com.quararia.chaoda.ui.mall.MallIndexFragment;
import com.quararia.chaoda.ui.mall.MallUserFragment;
import com.quararia.chaoda.ui.mall.OrderDetailFragment;
import com.quararia.chaoda.ui.mall.OrderItemFragment;
import com.quararia.chaoda.ui.mall.ProductDetailsFragment;
import com.quararia.chaoda.ui.mall.StoreFragment;
import com.quararia.chaoda.ui.message.MessageFragment;
import com.quararia.chaoda.ui.message.PushMessageFragment;
import com.quararia.chaoda.ui.mine.ArticleFavoriteFragment;
import com.quararia.chaoda.ui.mine.CertFragment;
import com.quararia.chaoda.ui.mine.ChaodaCouponFragment;
import com.quararia.chaoda.ui.mine.CouponDetailFragment;
import com.quararia.chaoda.ui.mine.CouponFragment;
import com.quararia.chaoda.ui.mine.CouponItemFragment;
import com.quararia.chaoda.ui.mine.InformationFragment;
import com.quararia.chaoda.ui.mine.ShareFragment;
import com.quararia.chaoda.ui.movecar.ApplyForMoveCarQrFragment;
import com.quararia.chaoda.ui.movecar.ApplyRecordFragment;
import com.quararia.chaoda.ui.movecar.LoggingForApplyFragment;
import com.quararia.chaoda.ui.movecar.MyMoveCarCodeFragment;
import com.quararia.chaoda.ui.movecar.ShopListFragment;
import com.quararia.chaoda.ui.recorder.PhotoAlbumActivity;
import com.quararia.chaoda.ui.recorder.PhotoAlbumFragment;
import com.quararia.chaoda.ui.recorder.RecorderActivity;
import com.quararia.chaoda.ui.recorder.RecorderCloudFileActivity;
import com.quararia.chaoda.ui.recorder.RecorderPicFragment;
import com.quararia.chaoda.ui.recorder.WifiLivingActivity;
import com.quararia.chaoda.ui.refuel.GasStationFragment;
import com.quararia.chaoda.ui.refuel.InvoiceDetailFragment;
import com.quararia.chaoda.ui.refuel.InvoiceFragment;
import com.quararia.chaoda.ui.refuel.InvoiceRecordFragment;
import com.quararia.chaoda.ui.refuel.InvoiceStepFragment;
import com.quararia.chaoda.ui.refuel.RefuelBookingFragment;
import com.quararia.chaoda.ui.refuel.RefuelDiscountFragment;
import com.quararia.chaoda.ui.refuel.RefuelDiscountItemFragment;
import com.quararia.chaoda.ui.refuel.RefuelMapFragment;
import com.quararia.chaoda.ui.refuel.RefuelOrderFragment;
import com.quararia.chaoda.ui.rescue.CallRescueFragment;
import com.quararia.chaoda.ui.rescue.MyRescueOrderFragment;
import com.quararia.chaoda.ui.rescue.OrderEvaluateFragment;
import com.quararia.chaoda.ui.rescue.RescueFragment;
import com.quararia.chaoda.ui.rescue.RescueStatusFragment;
import com.quararia.chaoda.ui.rescue.RoadRescueFragment;
import com.quararia.chaoda.ui.rescue.SosSuccessFragment;
import com.quararia.chaoda.ui.scan.BindShopFragment;
import com.quararia.chaoda.ui.scan.IntegralSubFragment;
import com.quararia.chaoda.ui.tab.MoreFunctionFragment;
import com.quararia.chaoda.ui.tab.TabCarLifeFragment;
import com.quararia.chaoda.ui.tab.TabIndexFragment;
import com.quararia.chaoda.ui.tab.TabMainFragment;
import com.quararia.chaoda.ui.tab.TabMineFragment;
import com.quararia.chaoda.ui.tab.TbkGoodsFragment;
import com.quararia.chaoda.ui.tbk.AuthFragment;
import com.quararia.chaoda.ui.tbk.TbkGoodsDetailsFragment;
import com.quararia.chaoda.ui.tbk.TbkOrderItemFragment;
import com.quararia.chaoda.ui.track.TrackActivity;
import com.quararia.chaoda.ui.track.TrackSubsectionFragment;
import com.quararia.chaoda.ui.trip.ActiveTripCardFragment;
import com.quararia.chaoda.ui.trip.AppointFragment;
import com.quararia.chaoda.ui.trip.AppointRecordFragment;
import com.quararia.chaoda.ui.trip.AppointRecordItemFragment;
import com.quararia.chaoda.ui.trip.BuyTripCardFragment;
import com.quararia.chaoda.ui.trip.SpotDetailFragment;
import com.quararia.chaoda.ui.trip.TripCardDetailFragment;
import com.quararia.chaoda.ui.trip.TripCardFragment;
import com.quararia.chaoda.ui.trip.TripCardOrderFragment;
import com.quararia.chaoda.ui.trip.TripCardOrderItemFragment;
import com.quararia.chaoda.ui.trip.TripIndexFragment;
import com.quararia.chaoda.ui.trip.TripSpotSearchFragment;
import com.quararia.chaoda.wxapi.WXEntryActivity;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class})
public interface AppComponent {

    /*LaunchActivity*/
    void inject(LaunchActivity launchActivity);

    /*MainActivity*/
    void inject(MainActivity mainActivity);

    // Dagger selects members by the DeviceInformationFragment type alone; the parameter name has
    // no effect on what gets injected.
    void inject(DeviceInformationFragment carSupportFragment);

    /*RescueFragment*/
    void inject(RescueFragment rescueFragment);

    /*ShopListFragment*/
    void inject(ShopListFragment shopListFragment);

    /*RefuelOrderFragment*/
    void inject(RefuelOrderFragment refuelOrderFragment);

    /*GasStationFragment*/
    void inject(GasStationFragment gasStationFragment);

    /*RecorderCloudFileActivity*/
    void inject(RecorderCloudFileActivity recorderCloudFileActivity);

    /*RefuelBookingFragment*/
    void inject(RefuelBookingFragment refuelBookingFragment);

    /*RecorderActivity*/
    void inject(RecorderActivity recorderActivity);

    /*RefuelMapFragment*/
    void inject(RefuelMapFragment refuelMapFragment);

    /*ApplyRecordFragment*/
    void inject(ApplyRecordFragment applyRecordFragment);

    /*LoggingForApplyFragment*/
    void inject(LoggingForApplyFragment loggingForApplyFragment);

    /*CarMapFragment*/
    void inject(CarMapFragment carMapTabFragment);

    /*ApplyForMoveCarQrFragment*/
    void inject(ApplyForMoveCarQrFragment applyForMoveCarQrCodeFragment);

    /*SpotDetailFragment*/
    void inject(SpotDetailFragment spotDetailFragment);

    /*CarSettingFragment*/
    void inject(CarSettingFragment carSettingFragment);

    /*MyRescueOrderFragment*/
    void inject(MyRescueOrderFragment myRescueOrderFragment);

    /*LastMaintainFragment*/
    void inject(LastMaintainFragment lastMaintainFragment);

    /*NextMaintainFragment*/
    void inject(NextMaintainFragment nextMaintainFragment);

    /*RefuelDiscountFragment*/
    void inject(RefuelDiscountFragment refuelDiscountFragment);

    /*GuideRecorderFragment*/
    void inject(GuideRecorderFragment guideRecorderFragment);

    /*RescueStatusFragment*/
    void inject(RescueStatusFragment rescueStatusFragment);

    // Java picks the overload from the argument's static type, so a PdfBrowserFragment held as a
    // plain Fragment matches no overload here.
    void inject(PdfBrowserFragment pdfBrowserFragment);

    /*InsuranceCardFragment*/
    void inject(InsuranceCardFragment insuranceCardFragment);

    // RecorderPicFragment is created by the fragment framework, not by Dagger, so its dependencies
    // arrive only through this call.
    void inject(RecorderPicFragment recorderPicFragment);

    // If CarBrandFragment declares no @Inject members, this call is still valid and leaves the
    // instance unchanged.
    void inject(CarBrandFragment carBrandFragment);

    /*MoreFunctionFragment*/
    void inject(MoreFunctionFragment moreFunctionFragment);

    // The argument's type, TabIndexFragment, decides which members are set, not the parameter
    // name.
    void inject(TabIndexFragment indexFragment);

    // The type MallUserFragment drives injection here; the parameter name plays no part.
    void inject(MallUserFragment bindCardFragment);

    // Injects a MallIndexFragment; the parameter name is irrelevant to Dagger.
    void inject(MallIndexFragment mallOrderFragment);

    /*ConfirmOrderFragment*/
    void inject(ConfirmOrderFragment confirmOrderFragment);

    // Calling this again on the same CartFragment reassigns every injected field; @Singleton
    // bindings come back as the same objects.
    void inject(CartFragment mallCartTabFragment);

    // A recreated PhotoAlbumActivity is a new instance and needs this call again, because injected
    // fields are not carried over.
    void inject(PhotoAlbumActivity photoAlbumActivity);

    // @Inject members declared in ArticleFavoriteFragment's superclasses are filled as well.
    void inject(ArticleFavoriteFragment collectionFragment);

    /*ShockSensitivityFragment*/
    void inject(ShockSensitivityFragment shockSensitivityFragment);

    /*AlarmRecordFragment*/
    void inject(AlarmRecordFragment alarmRecordFragment);

    /*TripIndexFragment*/
    void inject(TripIndexFragment tripIndexFragment);

    // RegisterActivity is injected by type; the parameter name has no effect.
    void inject(RegisterActivity registerResultFragment);

    // The overload for ChangePwdActivity is likewise chosen by parameter type only.
    void inject(ChangePwdActivity changePwdResultFragment);

    // Dagger cannot set private @Inject fields, so FindPwdActivity's injected members must be at
    // least package-visible.
    void inject(FindPwdActivity findPwdResultFragment);

    /*FixRecordFragment*/
    void inject(FixRecordFragment fixRecordFragment);

    /*InsuranceSearchFragment*/
    void inject(InsuranceSearchFragment insuranceSearchFragment);

    // Overload for MessageFragment; Dagger ignores the parameter name.
    void inject(MessageFragment messageActivity);

    /*AddCarFragment*/
    void inject(AddCarFragment addCarFragment);

    /*ChaodaCouponFragment*/
    void inject(ChaodaCouponFragment couponFragment);

    // Overload for CouponDetailFragment, matched on type alone.
    void inject(CouponDetailFragment carMapFragment);

    /*InvoiceFragment*/
    void inject(InvoiceFragment invoiceFragment);

    // Injects ShareFragment; the parameter name plays no role in which members are set.
    void inject(ShareFragment spotDetailFragment);

    // CouponFragment and ChaodaCouponFragment have separate overloads, so each call fills only the
    // members its own class and superclasses declare.
    void inject(CouponFragment chaodaCouponFragment);

    /*InvoiceRecordFragment*/
    void inject(InvoiceRecordFragment invoiceRecordFragment);

    // Call this before AppointFragment reads any injected field; until then those fields keep
    // their initial values.
    void inject(AppointFragment appointFragment);

    /*PhoneControlFragment*/
    void inject(PhoneControlFragment phoneControlFragment);

    /*AmendMileageFragment*/
    void inject(AmendMileageFragment amendMileageFragment);

    /*CarInformationFragment*/
    void inject(CarInformationFragment carInformationFragment);

    // CallRescueFragment has its own overload apart from RescueFragment's; only the overload
    // matching the argument's static type runs.
    void inject(CallRescueFragment rescueFragment);

    /*LoginActivity*/
    void inject(LoginActivity loginActivity);

    // Injects CouponItemFragment by its type, whatever the parameter is called.
    void inject(CouponItemFragment couponDetailFragment);

    /*DeviceSettingFragment*/
    void inject(DeviceSettingFragment deviceSettingFragment);

    /*TrackActivity*/
    void inject(TrackActivity trackActivity);

    /*AlarmDetailFragment*/
    void inject(AlarmDetailFragment alarmDetailFragment);

    /*OrderEvaluateFragment*/
    void inject(OrderEvaluateFragment orderEvaluateFragment);

    /*StoreFragment*/
    void inject(StoreFragment storeFragment);

    // Injection for PushMessageFragment follows the parameter type, not its name.
    void inject(PushMessageFragment jPushMessageFragment);

    /*FeedbackFragment*/
    void inject(FeedbackFragment feedbackFragment);

    /*BuyTripCardFragment*/
    void inject(BuyTripCardFragment buyTripCardFragment);

    /*PeripheryFragment*/
    void inject(PeripheryFragment peripheryFragment);

    /*WebViewActivity*/
    void inject(WebViewActivity webViewActivity);

    /*ChatActivity*/
    void inject(ChatActivity chatActivity);

    /*ChatFragment*/
    void inject(ChatFragment chatFragment);

    // AppointRecordItemFragment and AppointRecordFragment are separate targets with separate
    // overloads.
    void inject(AppointRecordItemFragment appointRecordFragment);

    /*CertFragment*/
    void inject(CertFragment certFragment);

    // CarShopListFragment is injected through this overload alone; ShopListFragment's overload is
    // separate.
    void inject(CarShopListFragment carShopFragment);

    /*WXEntryActivity*/
    void inject(WXEntryActivity wxEntryActivity);

    /*AddressFragment*/
    void inject(AddressFragment addressFragment);

    /*AdvertActivity*/
    void inject(AdvertActivity advertActivity);

    /*InvoiceDetailFragment*/
    void inject(InvoiceDetailFragment invoiceDetailFragment);

    // Overload for EjiayouOrderFragment, keyed on its type; sharing a parameter name with the next
    // overload is irrelevant.
    void inject(EjiayouOrderFragment deviceInformationFragment);

    // Overload for EjiayouRefuelDiscountFragment; Java tells overloads apart by parameter type, so
    // two can share a parameter name.
    void inject(EjiayouRefuelDiscountFragment deviceInformationFragment);

    // PermissionFragment gets its dependencies only through this call, since the framework
    // constructs it.
    void inject(PermissionFragment permissionFragment);

    /*TripSpotSearchFragment*/
    void inject(TripSpotSearchFragment tripSpotSearchFragment);

    // CouponDialogFragment is a different target from CouponFragment; each call injects only its
    // own class and superclasses.
    void inject(CouponDialogFragment couponFragment);

    /*ChatMessageListFragment*/
    void inject(ChatMessageListFragment chatMessageListFragment);

    /*TrackSubsectionFragment*/
    void inject(TrackSubsectionFragment trackSubsectionFragment);

    /*WebViewFragment*/
    void inject(WebViewFragment webViewFragment);

    /*EjiayouMapFragment*/
    void inject(EjiayouMapFragment ejiayouMapFragment);

    /*EditInfoFragment*/
    void inject(EditInfoFragment editInfoFragment);

    // Injects a TabMainFragment; the name mainActivity does not tie this to the MainActivity
    // overload.
    void inject(TabMainFragment mainActivity);

    // SignDialogFragment overload; MemberDialogFragment has its own further down.
    void inject(SignDialogFragment memberDialogFragment);

    /*TripCardFragment*/
    void inject(TripCardFragment tripCardFragment);

    // WifiLivingActivity is injected by type; Dagger ignores the parameter name.
    void inject(WifiLivingActivity recorderFragment);

    /*MyConversationFragment*/
    void inject(MyConversationFragment myConversationFragment);

    /*TripCardOrderFragment*/
    void inject(TripCardOrderFragment tripCardOrderFragment);

    // Injects ActiveTripCardFragment; the parameter name does not affect which members are filled.
    void inject(ActiveTripCardFragment ejiayouOrderFragment);

    // MemberDialogFragment overload; its @Singleton dependencies are the same objects other
    // targets receive from this component instance.
    void inject(MemberDialogFragment couponFragment1);

    /*AppointRecordFragment*/
    void inject(AppointRecordFragment appointRecordFragment1);

    /*MyLifeFragment*/
    void inject(MyLifeFragment myLifeFragment);

    // TabMineFragment overload, selected by type.
    void inject(TabMineFragment userFragment);

    // SetPwdActivity overload; it shares a parameter name with PwdUnSafeActivity's, which Java
    // allows because the types differ.
    void inject(SetPwdActivity changePwdActivity);

    /*BreakRuleFragment*/
    void inject(BreakRuleFragment breakRuleFragment);

    // TabCarLifeFragment is injected by type alone.
    void inject(TabCarLifeFragment carLifeFragment);

    /*GroupDetailFragment*/
    void inject(GroupDetailFragment groupDetailFragment);

    /*FeedbackRecordFragment*/
    void inject(FeedbackRecordFragment feedbackRecordFragment);

    /*TripCardDetailFragment*/
    void inject(TripCardDetailFragment tripCardDetailFragment);

    /*TripCardOrderItemFragment*/
    void inject(TripCardOrderItemFragment tripCardOrderItemFragment);

    // Injects PwdUnSafeActivity; this must be called on each new instance the framework creates.
    void inject(PwdUnSafeActivity changePwdActivity);

    // ProductDetailsFragment overload, chosen by type whatever the parameter is called.
    void inject(ProductDetailsFragment mallIndexActivity);

    /*BindShopFragment*/
    void inject(BindShopFragment bindShopFragment);

    // RefuelDiscountItemFragment is separate from RefuelDiscountFragment; injecting one does not
    // inject the other.
    void inject(RefuelDiscountItemFragment refuelDiscountActivity);

    // Injects TbkGoodsFragment; call it before any of its injected members are used.
    void inject(TbkGoodsFragment tbkGoodsFragment);

    // Injects TbkGoodsDetailsFragment; each call resolves unscoped dependencies afresh.
    void inject(TbkGoodsDetailsFragment tbkGoodsDetailsFragment);

    // Injects TbkOrderItemFragment by type.
    void inject(TbkOrderItemFragment tbkOrderItemFragment);

    // AuthFragment overload; a dependency missing from the graph for any target makes Dagger
    // reject the whole component at build time.
    void inject(AuthFragment authFragment);

    // WechatRegisterActivity overload, separate from RegisterActivity's.
    void inject(WechatRegisterActivity wechatRegisterActivity);

    // CarModelFragment and CarBrandFragment are injected by separate calls.
    void inject(CarModelFragment carModelFragment);

    // PanoramaFragment is built by the framework, and this call supplies its dependencies.
    void inject(PanoramaFragment panoramaFragment);

    // EditAddressFragment overload, distinct from AddressFragment's.
    void inject(EditAddressFragment editAddressFragment);

    // OrderDetailFragment overload, keyed on its type.
    void inject(OrderDetailFragment orderDetailFragment);

    // OrderItemFragment overload, separate from the TbkOrderItemFragment and
    // TripCardOrderItemFragment overloads.
    void inject(OrderItemFragment orderItemFragment);

    // Injects InformationFragment and any @Inject members its superclasses declare.
    void inject(InformationFragment informationFragment);

    // Injects MyMoveCarCodeFragment by type.
    void inject(MyMoveCarCodeFragment myMoveCarCodeFragment);

    // PhotoAlbumFragment and PhotoAlbumActivity need separate calls, because injecting the
    // activity leaves its fragments untouched.
    void inject(PhotoAlbumFragment photoAlbumFragment);

    // InvoiceStepFragment overload, distinct from the other invoice fragments' overloads.
    void inject(InvoiceStepFragment invoiceStepFragment);

    // RoadRescueFragment overload, separate from RescueFragment and CallRescueFragment.
    void inject(RoadRescueFragment roadRescueFragment);

    // Injects SosSuccessFragment by type.
    void inject(SosSuccessFragment sosSuccessFragment);

    // IntegralSubFragment overload; each new target class needs one more inject overload in this
    // interface.
    void inject(IntegralSubFragment integralSubFragment);

}
