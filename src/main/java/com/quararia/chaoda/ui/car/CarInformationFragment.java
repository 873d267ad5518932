/*
 * Edits one bound vehicle. The car arrives as a JSON string in the arguments and pre-fills the
 * plate, engine, frame, colour, registration date and model fields. The plate prefix comes from a
 * popup grid of provincial abbreviations. The model comes from the brand screen through the
 * activity-scoped CarBrandViewModel, whose observer stores mBrandId and mCarAudiId for updateCar
 * to read. Frame and engine numbers can also be filled by photographing a vehicle licence and
 * running it through RecognizeService. Saving validates and sends a new Car through
 * CarViewModel.updateCar, and deleting calls unBindCar after a confirmation dialog, then navigates
 * up on success.
 */
package com.quararia.chaoda.ui.car;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.bigkoo.pickerview.TimePickerView;
import com.flyco.dialog.listener.OnBtnClickL;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quararia.chaoda.R;
import com.quararia.chaoda.adapter.ProvinceAdapter;
import com.quararia.chaoda.model.CarModel;
import com.quararia.chaoda.model.Drive;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.ui.viewmodel.CarBrandViewModel;
import com.quararia.chaoda.ui.viewmodel.CarViewModel;
import com.quararia.chaoda.ui.viewmodel.MainViewModel;
import com.quararia.chaoda.util.FileUtils;
import com.quararia.chaoda.util.RecognizeService;
import com.quararia.commonui.DialogHelper;
import com.xh.baselibrary.model.BaseResponse;
import com.xh.baselibrary.model.vo.Car;
import com.xh.baselibrary.util.AnimationUtil;
import com.xh.baselibrary.util.DateUtils;
import com.xh.baselibrary.widget.ClickImageView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.Arrays;

import javax.inject.Inject;

public class CarInformationFragment extends BaseFragment {

    /**
     * Shared by the camera launch in onClick and the check in onActivityResult, so only results
     * from that launch trigger recognition.
     */
    private static final int REQUEST_CODE_VEHICLE_LICENSE = 120;
    @BindView(R.id.et_carNum)
    EditText etCarNum;
    @BindView(R.id.et_carEngine)
    EditText etCarEngine;
    @BindView(R.id.tv_carYear)
    TextView tvCarYear;
    @BindView(R.id.et_color)
    EditText etColor;
    @BindView(R.id.et_carFrame)
    EditText etCarFrame;
    @BindView(R.id.tv_editInfo)
    TextView tvEditInfo;
    @BindView(R.id.tv_provincialAbbreviation)
    TextView tvAbbreviation;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_register_date)
    TextView tvRegisterDate;
    @BindView(R.id.ll_question)
    LinearLayout llQuestion;
    @BindView(R.id.iv_close)
    ClickImageView ivClose;
    @Inject
    CarViewModel carViewModel;
    @Inject
    MainViewModel mainViewModel;
    @BindView(R.id.iv_question)
    ImageView ivQuestion;
    /**
     * Fetched from the activity provider in initView, so a selection made on the brand screen, a
     * different destination of the same activity, is visible here.
     */
    CarBrandViewModel carBrandViewModel;
    PopupWindow popupWindow;
    private ProvinceAdapter provinceAdapter;
    /**
     * Parsed from the "car" argument. Its values seed the form, and its id is what updateCar and
     * unBindCar send.
     */
    private Car mCar;
    /**
     * Stays 0 until a model selection arrives. updateCar sends the brand id only when it is
     * non-zero, so 0 means no change was picked.
     */
    private int mBrandId;
    /**
     * Series id, with the same 0-means-unchanged rule as mBrandId.
     */
    private int mCarAudiId;
    private TimePickerView pickerView;


    /**
     * The car must be a JSON string that Gson can map to Car. initView reads it back under the
     * same "car" key.
     */
    public static CarInformationFragment newInstance(String car) {
        Bundle args = new Bundle();
        args.putString("car", car);
        CarInformationFragment fragment = new CarInformationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_car_infomation;
    }

    /**
     * When offline, this shows the loading status and returns without attaching the observer.
     * Otherwise it listens for the model picked on the brand screen.
     */
    @Override
    public void onLoadRetry() {
        if (!isNetworkConnected(getContext())) {
            mHolder.showLoadingStatus(1000);
            return;
        }

        carBrandViewModel.getSelectedCarModel().observe(getViewLifecycleOwner(), new Observer<CarModel>() {
            @Override
            public void onChanged(CarModel carModel) {
                if (carModel != null) {
                    // Clears the shared value after reading it, so a later re-attach does not
                    // reapply the same pick. The null this delivers back to the observer is
                    // skipped by the check above.
                    carBrandViewModel.getSelectedCarModel().setValue(null);
                    // A non-null model year marks a full model entry, which carries its own id and
                    // series id. Otherwise the brand and series are taken from the separately
                    // selected audi and brand values.
                    if (carModel.getModelYear() != null) {
                        //车型
                        tvCarYear.setText(carModel.getName());
                        mBrandId = carModel.getId();
                        mCarAudiId = carModel.getAudiId();
                    } else {
                        //车系
                        if (carBrandViewModel.getSelectedCarAudi().getValue() != null) {
                            mCarAudiId = carBrandViewModel.getSelectedCarAudi().getValue().getId();
                            tvCarYear.setText(carBrandViewModel.getSelectedCarAudi().getValue().getName());
                        }

                        if (carBrandViewModel.getSelectedBrand().getValue() != null) {
                            mBrandId = carBrandViewModel.getSelectedBrand().getValue().getId();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calling onLoadRetry here attaches the observer to each new view lifecycle, so a pick
        // made while this view was away is applied when it is recreated.
        onLoadRetry();
    }

    @Override
    public boolean initView() {
        // Injection must come first, because carViewModel is used by the click handlers set up
        // below.
        getDigger().inject(this);
        carBrandViewModel = getActivityProvider(CarBrandViewModel.class);
        // The chosen date is written as yyyy-MM-dd into tvRegisterDate, which updateCar later
        // reads back as the licence date.
        pickerView = getTimePickerView((date, v) -> {
            tvRegisterDate.setText(DateUtils.dateFormat(date, "yyyy-MM-dd"));
        }).build();
        initPopWindow();
        mCar = new Gson().fromJson(getArguments().getString("car"), Car.class);

        // The plate is split into its first character, shown in the abbreviation label, and the
        // rest, shown in the text field. For a seven-character plate, that gives one character
        // plus six. An empty or null plate gets the fixed default abbreviation.
        if (mCar.getCarNum() == null || mCar.getCarNum().length() <= 0) {
            tvAbbreviation.setText("京");
        } else {
            tvAbbreviation.setText(mCar.getCarNum().substring(0, 1));
            // A one-character plate has only the prefix, so the number field stays empty.
            if (mCar.getCarNum().length() > 1) {
                etCarNum.setText(mCar.getCarNum().substring(1, mCar.getCarNum().length()));
            }
        }

        // Shows the model name when present and falls back to the series name otherwise.
        if (mCar.getConfigCarEn() != null) {
            if (mCar.getConfigCarEn().getPChexingmingcheng() != null) {
                tvCarYear.setText(mCar.getConfigCarEn().getPChexingmingcheng());
            } else {
                tvCarYear.setText(mCar.getConfigCarEn().getPChexi());
            }
        }

        etCarEngine.setText(mCar.getCarEngine());
        tvRegisterDate.setText(mCar.getDriveLicenseDate());
        etColor.setText(mCar.getCarColor());
        etCarFrame.setText(mCar.getCarFrame());
        // Puts the caret after the pre-filled plate text.
        if (etCarNum.getText().toString().trim().length() > 0) {
            etCarNum.setSelection(etCarNum.getText().toString().trim().length());
        }

        return false;
    }

    @OnClick({R.id.tv_provincialAbbreviation, R.id.tv_delete, R.id.tv_editInfo, R.id.tv_carYear,
              R.id.tv_register_date, R.id.iv_close, R.id.iv_question, R.id.tv_scan})
    public void onClick(View v) {
        // Every id in the annotation lands here through the debounced listeners set up in
        // CarInformationFragment_ViewBinding.
        switch (v.getId()) {
            case R.id.tv_carYear:
                // Opens the brand screen. Its choice returns through CarBrandViewModel to the
                // observer in onLoadRetry.
                goById(R.id.carBrandFragment, null);
                break;
            case R.id.tv_provincialAbbreviation:
                // Anchored to the fragment root at the bottom edge. The grid's item click writes
                // the label and dismisses it.
                popupWindow.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_delete:
                showNormalDialog(true, "提示", "是否确定要删除此车辆", new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // The response goes to the unBindCar observer, which leaves this screen on
                        // success.
                        carViewModel.unBindCar(mCar.getId()).observe(getViewLifecycleOwner(),
                                unBindCar);
                        dismissDialog();
                    }
                }, new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dismissDialog();
                    }
                });
                break;
            case R.id.tv_editInfo:
                updateCar();
                break;
            case R.id.tv_register_date:
                pickerView.show();
                break;
            case R.id.tv_scan:
                // The camera saves the photo to the FileUtils.getSaveFile path. onActivityResult
                // reads the same path, so both must resolve to the same file.
                Intent intent = new Intent(getContext(), CameraActivity.class);
                intent.putExtra("outputFilePath",
                        FileUtils.getSaveFile(getMyAppliaction()).getAbsolutePath());
                intent.putExtra("contentType",
                        "general");
                startActivityForResult(intent, REQUEST_CODE_VEHICLE_LICENSE);
                break;
            case R.id.iv_question:
            // Both the question icon and the close icon toggle the same help panel.
            case R.id.iv_close:
                showOrHideQuestion();
                break;
        }
    }

    /**
     * Toggles the help panel. It slides out toward the bottom when hiding and back into place when
     * showing.
     */
    private void showOrHideQuestion() {
        if (llQuestion.getVisibility() == View.VISIBLE) {
            llQuestion.setVisibility(View.GONE);
            llQuestion.setAnimation(AnimationUtil.moveToViewBottom());
        } else {
            llQuestion.setVisibility(View.VISIBLE);
            llQuestion.setAnimation(AnimationUtil.moveToViewLocation());
        }
    }

    /**
     * Builds the province picker once. The adapter holds the abbreviations from the string array,
     * and a click on an item copies that text into tvAbbreviation.
     */
    private void initPopWindow() {
        provinceAdapter = new ProvinceAdapter(getContext(),
                Arrays.asList(getResources().getStringArray(R.array.provincialAbbreviation)));
        provinceAdapter.setOnItemClickListener(onItemClickListener);
        popupWindow = new PopupWindow();
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.showPopupAnimation);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // Resets the activity window's decor view to full opacity whenever the popup closes.
        popupWindow.setOnDismissListener(() -> backgroundAlpha(1f));
        View root = LayoutInflater.from(getContext()).inflate(R.layout.popup_window_province, null, false);
        RecyclerView recyclerView = root.findViewById(R.id.rv);
        // Eight columns per row. For example, the item at position 9 sits in the second row,
        // second column.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 8));
        recyclerView.setAdapter(provinceAdapter);
        popupWindow.setContentView(root);
    }

    /**
     * Sets the alpha of the whole activity decor view, not just the popup, so everything behind
     * and around the popup is affected.
     */
    private void backgroundAlpha(float bgAlpha) {
        Window window = getActivity().getWindow();
        View decorView = window.getDecorView();
        decorView.setAlpha(bgAlpha);
    }

    /**
     * Builds a new Car from the form rather than editing mCar, so only the id and the fields set
     * here are sent. The plate is the prefix plus the trimmed number, upper-cased. If the number
     * part is empty, the plate is sent as an empty string instead of the prefix alone.
     */
    private void updateCar() {
        String carNumber = tvAbbreviation.getText().toString() +
                           etCarNum.getText().toString().trim();
        String frame = etCarFrame.getText().toString().trim();
        String engine = etCarEngine.getText().toString().trim();
        String date = tvRegisterDate.getText().toString().trim();

        Car car = new Car();
        car.setId(mCar.getId());
        if (!TextUtils.isEmpty(etCarNum.getText().toString().trim())) {
            car.setCarNum(carNumber.toUpperCase());
        } else {
            car.setCarNum("");
        }

        // The frame must be exactly 17 characters and the engine at least 6. For example, a
        // 16-character frame or a 5-character engine shows a toast, focuses that field and sends
        // nothing.
        if (TextUtils.isEmpty(frame) || frame.length() != 17) {
            showToast("请输入17位的车架码");
            etCarFrame.requestFocus();
        } else if (TextUtils.isEmpty(engine) || engine.length() < 6) {
            showToast("发动机号须大于或等于6位");
            etCarEngine.requestFocus();
        } else {
            car.setCarFrame(frame);
            car.setCarEngine(engine);
            car.setDriveLicenseDate(date);
            car.setCarColor(etColor.getText().toString().trim());
            // The model/series label text is stored in the annual fee field.
            car.setAnnualFee(tvCarYear.getText().toString());
            if (mBrandId != 0) {
                car.setBrandId(mBrandId);
            }

            if (mCarAudiId != 0) {
                car.setSeriesId(mCarAudiId);
            }
            // The reply is shown by the updateCar observer as a success toast or the server
            // message.
            carViewModel.updateCar(car).observe(getViewLifecycleOwner(), updateCar);
        }
    }

    /**
     * The position indexes the adapter's data list, which is the province array passed in
     * initPopWindow.
     */
    MultiItemTypeAdapter.OnItemClickListener onItemClickListener = new MultiItemTypeAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            tvAbbreviation.setText(provinceAdapter.getDatas().get(position));
            popupWindow.dismiss();
        }

        @Override
        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
            return false;
        }
    };

    /**
     * Ignores null. On success it shows the saved toast, otherwise the response message. The
     * screen stays open in both cases.
     */
    Observer<BaseResponse<String>> updateCar = new Observer<BaseResponse<String>>() {
        @Override
        public void onChanged(BaseResponse<String> baseResponse) {
            if (baseResponse == null) return;
            if (baseResponse.isSuccess()) {
                showToast("保存成功");
            } else {
                showToast(baseResponse.getMsg());
            }
        }
    };

    /**
     * On success it pops this destination, because the car no longer exists for the user. On
     * failure it shows the server message.
     */
    Observer<BaseResponse<String>> unBindCar = new Observer<BaseResponse<String>>() {
        @Override
        public void onChanged(BaseResponse<String> baseResponse) {
            if (baseResponse == null) return;
            if (baseResponse.isSuccess()) {
                NavHostFragment.findNavController(CarInformationFragment.this).navigateUp();
            } else {
                showToast(baseResponse.getMsg());
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Recognition only runs for this request code with RESULT_OK. A cancelled camera leaves
        // the fields untouched.
        if (requestCode == REQUEST_CODE_VEHICLE_LICENSE && resultCode == Activity.RESULT_OK) {
            DialogHelper.getInstance().showLoading(getActivity(), "识别中");
            // 行驶证识别
            RecognizeService.recVehicleLicense(getMyAppliaction(), FileUtils.getSaveFile(getMyAppliaction()).getAbsolutePath(),
                    new RecognizeService.ServiceListener() {
                        @Override
                        public void onResult(String result) {
                            // The loading dialog is dismissed before the result is checked, so it
                            // closes on both success and failure.
                            DialogHelper.getInstance().dismissLoading();
                            if (result != null) {
                                // Any exception from parsing or from a missing entry in
                                // words_result falls into the catch and shows the same failure
                                // toast as a null result.
                                try {
                                    JsonParser parser = new JsonParser();
                                    JsonObject jsonObject = parser.parse(result).getAsJsonObject();

                                    Drive drive = new Gson().fromJson(jsonObject, Drive.class);
                                    // Only the frame and engine fields are overwritten from the
                                    // recognised text. The user still has to save through
                                    // updateCar.
                                    etCarFrame.setText(drive.getWords_result().get车辆识别代号().getWords());
                                    etCarEngine.setText(drive.getWords_result().get发动机号码().getWords());
                                } catch (Exception e) {
                                    showToast("识别失败");
                                }
                            } else {
                                showToast("识别失败");
                            }
                        }
                    });
        }
    }
}
