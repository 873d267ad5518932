/*
 * Screen where the user rates a rescue ticket with three star bars and optional text, then submits
 * the rating. initView injects dependencies and fetches the view model, and onViewCreated then
 * registers the result observer through onLoadRetry. The confirm button builds a RescueEvaluate
 * and hands it to OrderEvaluateViewModel.evaluate. A successful reply shows a toast and navigates
 * up, and a failed one shows the server message.
 */
package com.quararia.chaoda.ui.rescue;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.quararia.chaoda.R;
import com.quararia.chaoda.model.chaoda.RescueEvaluate;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.widget.StarView;
import com.xh.baselibrary.model.BaseResponse;
import com.xh.baselibrary.model.ViewModelFactory;

import javax.inject.Inject;

public class OrderEvaluateFragment extends BaseFragment {


    /**
     * Argument key for the ticket id. getParam writes it into a bundle and click reads it back, so
     * a fragment created with newInstance's empty bundle submits a null ticket id.
     */
    public static final String ID = "ID";
    @Inject
    ViewModelFactory mViewModelFactory;

    private OrderEvaluateViewModel mViewModel;

    public static OrderEvaluateFragment newInstance() {
        OrderEvaluateFragment fragment = new OrderEvaluateFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @BindView(R.id.tv_title)
    TextView title;

    @BindView(R.id.star_view1)
    StarView starView1;

    @BindView(R.id.star_view2)
    StarView starView2;

    @BindView(R.id.star_view3)
    StarView starView3;

    @BindView(R.id.et_desc)
    EditText etDesc;

    @Override
    public void onLoadRetry() {
        mViewModel.getEvaluateResult().observe(getViewLifecycleOwner(), new Observer<BaseResponse<Object>>() {
            @Override
            public void onChanged(BaseResponse<Object> objectBaseResponse) {
                // The view model resets its result to null before returning it, so this check
                // skips that first null instead of replaying an earlier submission's outcome.
                if (objectBaseResponse != null) {
                    if (objectBaseResponse.isSuccess()) {
                        showToast("评价成功");
                        backClick();
                    }else {
                        showToast(objectBaseResponse.getMsg());
                    }
                }
            }
        });
    }

    @Override
    public boolean initView() {
        getDigger().inject(this);
        mViewModel = getProvider(OrderEvaluateViewModel.class);
        setBackgroundColor(R.color.bg);
        title.setText(getString(R.string.title_order_evaluate));
        return true;
    }

    public static Bundle getParam(String id){
        Bundle bundle = new Bundle();
        bundle.putString(ID, id);
        return bundle;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onLoadRetry();
    }

    @OnClick(R.id.bt_confirm)
    public void click(View view){
        switch (view.getId()) {
            case R.id.bt_confirm:
                // A level of 0 means a bar was left untouched. All three bars must be set before
                // anything is sent, while the text may be empty.
                if (starView1.getCurrentLevel() != 0 && starView2.getCurrentLevel() != 0 && starView3.getCurrentLevel() != 0){
                    RescueEvaluate evaluate = new RescueEvaluate();
                    evaluate.setFeedback(etDesc.getText().toString());
                    // The bars map as follows: the first to the overall rating, the second to
                    // service attitude and the third to answer speed.
                    evaluate.setAnswerSpeed(starView3.getCurrentLevel());
                    evaluate.setOverallEvaluate(starView1.getCurrentLevel());
                    evaluate.setServiceAttitude(starView2.getCurrentLevel());
                    evaluate.setTicketId(getArguments().getString(ID));
                    mViewModel.evaluate(evaluate);
                }else {
                    showToast("请先评价");
                }
                break;
        }
    }

    @OnClick(R.id.iv_back)
    public void backClick() {
        NavHostFragment.findNavController(this).navigateUp();
    }

    @Override
    public int layoutId() {
        return R.layout.order_evaluate_fragment;
    }
}
