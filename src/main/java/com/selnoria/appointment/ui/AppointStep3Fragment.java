/*
 * Shows the confirmation step from the selections held in the shared AppointViewModel and submits
 * the booking. Observers fill in the project type, car, shop, date with slot times and coupon
 * list. The confirm button builds an AppointRecord from the same view model plus UserContext and
 * passes it to confirm. An appointResult emission reveals the success panel, and back closes the
 * whole activity.
 */
package com.selnoria.appointment.ui;

import android.view.View;

import com.selnoria.appointment.R;
import com.selnoria.appointment.databinding.AppointStep3FragmentBinding;
import com.selnoria.appointment.di.DaggerAppointComponent;
import com.selnoria.appointment.model.AppointRecord;
import com.selnoria.appointment.model.ConfigCouponRelation;
import com.xh.baselibrary.base.AbsDataBindingBaseFragment;
import com.xh.baselibrary.model.UserContext;
import com.xh.baselibrary.util.AnimationUtil;
import com.xh.baselibrary.util.DateUtils;

public class AppointStep3Fragment extends AbsDataBindingBaseFragment<AppointViewModel, AppointStep3FragmentBinding> {

    public static AppointStep3Fragment newInstance() {
        return new AppointStep3Fragment();
    }


    @Override
    public void load() {

    }

    @Override
    public void initDigger() {
        DaggerAppointComponent.builder().build().inject(this);
    }

    @Override
    public int layoutId() {
        return R.layout.appoint_step3_fragment;
    }

    @Override
    public boolean initView() {
        // Requires selectedAppointInfo, selectedShop, selectedCar, the car's shop and the stored
        // date to be set, since each is dereferenced without checks.
        mViewBinding.tvConfirm.setOnClickListener(v -> {
            AppointRecord appointRecord = new AppointRecord();
            appointRecord.setAppointConfigId(mViewModel.selectedAppointInfo.getValue().getId());
            // The stored yyyy-MM-dd date is reformatted with a time part, which holds whatever
            // time of day the parsed Date carries.
            appointRecord.setAppointDate(DateUtils.dateFormat(DateUtils.dateParse(mViewModel.date, "yyyy-MM-dd"), "yyyy-MM-dd HH:mm:ss"));
            appointRecord.setAppointShopId(mViewModel.selectedShop.getValue().getId());
            appointRecord.setCarId(mViewModel.selectedCar.getValue().getId());
            // The project name is read back from the label the isMaintain observer wrote, so it is
            // one of the two fixed strings for maintenance or repair.
            appointRecord.setProjectName(mViewBinding.tvProjectName.getText().toString());
            appointRecord.setCarModel(mViewModel.selectedCar.getValue().getAnnualFee());
            appointRecord.setCustomerPhone(UserContext.getInstance().getUserName());
            appointRecord.setCustomerName(UserContext.getInstance().getCustomer().getName());
            // Two shop ids are sent: appointShopId comes from the chosen shop and shopId from the
            // car's own shop record.
            appointRecord.setShopId(mViewModel.selectedCar.getValue().getFourSShopVo().getId());

            mViewModel.confirm(appointRecord);

        });
        mViewBinding.tvBack.setOnClickListener(v -> {
            getActivity().finish();
        });
        return false;
    }

    @Override
    public void initViewModel() {
        mViewModel = getActivityProvider().get(AppointViewModel.class);
        // Also hands the view model to the binding so layout expressions can read it.
        mViewBinding.setViewModel(mViewModel);

        mViewModel.isMaintain.observe(this, aBoolean -> mViewBinding.tvProjectName.setText(aBoolean ? "保养" : "维修"));
        mViewModel.selectedCar.observe(this, car -> {
            mViewBinding.tvCarType.setText((car.getCarNum() + " " + car.getAnnualFee()));
        });
        mViewModel.selectedShop.observe(this, shop -> mViewBinding.tvShopName.setText(shop.getShortName()));
        mViewModel.selectedAppointInfo.observe(this, appointInfo -> {
            mViewBinding.tvAppointDate.setText((mViewModel.date + "  " + appointInfo.getBeginTime() + "-" + appointInfo.getEndTime()));
            StringBuffer sb = new StringBuffer();
            for (ConfigCouponRelation configCouponRelationVO : appointInfo.getConfigCouponRelationVOS()) {
                sb.append(configCouponRelationVO.getCouponTemplate().getCouponName() + " x" + configCouponRelationVO.getCount() + "\n");
            }
            // Drops the trailing newline after the last coupon line, so "A x1\nB x2\n" becomes "A
            // x1\nB x2"; an empty list gives "" through substring(0, 0).
            mViewBinding.tvCouponDesc.setText(sb.toString().substring(0, sb.length() > 0 ? sb.toString().length() - 1 : 0));
        });

        mViewModel.appointResult.observe(getViewLifecycleOwner(), result -> {
            mViewBinding.llSuccess.setVisibility(View.VISIBLE);
            mViewBinding.llSuccess.setAnimation(AnimationUtil.moveToViewLocation());
        });
    }
}
