/*
 * Shows and edits the signed-in customer's profile: avatar, nickname, email, sex, birthday, region
 * address and WeChat binding, and also offers a password change and logout. initView wires the
 * pickers, observers and EventBus, builds the region lists, then calls onLoadRetry, which asks for
 * the bind status, the STS credentials and the customer record and fills the views from them. Each
 * edit sends a new Customer that holds only the id and the one changed field through
 * uploadCustomer, and the shared observer reloads the record on success. An avatar change runs
 * from the image picker to a square crop, then an OSS upload, then uploadCustomer with the
 * returned URL. WeChat binding runs from toWx to an auth code event, then wxCodeLogin, then
 * bindWxByToken, and finally the bind label.
 */
package com.quararia.chaoda.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.flyco.dialog.listener.OnBtnClickL;
import com.makeramen.roundedimageview.RoundedImageView;
import com.quararia.chaoda.R;
import com.quararia.chaoda.model.AddressBean;
import com.quararia.chaoda.model.Edit;
import com.quararia.chaoda.model.STS;
import com.quararia.chaoda.model.WxAccessInfo;
import com.quararia.chaoda.oss.OSSManage;
import com.quararia.chaoda.oss.STSGetter;
import com.quararia.chaoda.ui.account.ChangePwdActivity;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.ui.index.EditInfoFragmentArgs;
import com.quararia.chaoda.ui.viewmodel.AccountViewModel;
import com.quararia.chaoda.ui.viewmodel.MainViewModel;
import com.quararia.chaoda.util.FileUtils;
import com.quararia.chaoda.util.GlideUtils;
import com.quararia.chaoda.util.PermissionUtil;
import com.quararia.chaoda.util.SPUtils;
import com.quararia.chaoda.widget.SexChooseView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xh.baselibrary.constant.EventBusMessageType;
import com.xh.baselibrary.model.BaseResponse;
import com.xh.baselibrary.model.EventMessage;
import com.xh.baselibrary.model.UserContext;
import com.xh.baselibrary.model.vo.Customer;
import com.xh.baselibrary.model.vo.CustomerCarProduct;
import com.xh.baselibrary.service.wrap.AppServiceWrap;
import com.xh.baselibrary.util.CloseActivityClass;
import com.xh.baselibrary.util.DateUtils;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.rong.imkit.RongIM;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class InformationFragment extends BaseFragment {
    public static InformationFragment newInstance() {
        return new InformationFragment();
    }

    @Inject
    AccountViewModel accountViewModel;
    /**
     * Not injected: initView takes it from getActivityProvider, so it is only usable after
     * initView has run.
     */
    MainViewModel mainViewModel;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.headPic)
    RoundedImageView headpic;
    @BindView(R.id.choose_sex)
    SexChooseView chooseSex;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_wx)
    TextView tvWx;
    @BindView(R.id.tv_resetPwd)
    TextView tvResetPwd;
    @BindView(R.id.bt_logout)
    TextView btLogout;
    /**
     * Folder part of the OSS object key, set once the customer loads; customer id 42 gives
     * "42headpic/".
     */
    private String prefix;
    /**
     * Set when an image is picked and read again when the crop result arrives, so the crop file
     * name and the upload key share one yyyyMMdd_HHmmss stamp.
     */
    String timeStamp;
    private ArrayList<AddressBean> addressBeans;
    /**
     * The three picker lists are index-aligned: options2Items.get(p) holds the cities of province
     * p, and options3Items.get(p).get(c) holds the districts of city c in that province.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Crop destination, a PNG in the app's external files directory named by timeStamp.
     */
    private Uri uriTempFile;
    private OSSManage ossManage;
    IWXAPI api;
    /**
     * Last customer record loaded in onLoadRetry; every edit copies its id into the update it
     * sends.
     */
    private Customer mCustomer;
    private TimePickerView timePickerView;
    private OptionsPickerView optionsPickerView;
    /**
     * Builds OSSManage once, on a background thread, from the first successful STS response. Until
     * that thread finishes, ossManage stays null, and a crop result arriving earlier is not
     * uploaded.
     */
    Observer stsObserver = new Observer<BaseResponse<STS>>() {
        @Override
        public void onChanged(BaseResponse<STS> stsBaseResponse) {
            if (stsBaseResponse.isSuccess() && ossManage == null) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        ossManage = new OSSManage(getContext(), new STSGetter(stsBaseResponse.getData()));
                    }
                }).start();
            }
        }
    };
    /**
     * A successful unbind asks for the bind status again; a failure only shows the server message.
     */
    Observer unBindObserver = new Observer<BaseResponse<String>>() {
        @Override
        public void onChanged(BaseResponse<String> response) {
            if (response.isSuccess()) {
                showToast("成功");
                accountViewModel.checkBindthird();
            } else {
                showToast(response.getMsg());
            }
        }
    };
    /**
     * Shared by every uploadCustomer call in this class; on success it reloads the customer record
     * so the views and mCustomer are refilled from the server.
     */
    Observer observer = new Observer<BaseResponse<String>>() {
        @Override
        public void onChanged(BaseResponse<String> response) {
            if (response == null) {
                return;
            }
            if (response.isSuccess()) {
                showToast("修改成功");
                mainViewModel.getCustomerCarProduct(true);
            } else {
                showToast(response.getMsg());
            }
        }
    };

    @Override
    public void onLoadRetry() {
        // While offline, none of the three requests below is made, and nothing is observed until a
        // later retry.
        if (!isNetworkConnected(getContext())) {
            mHolder.showLoadingStatus(1000);
            return;
        }
        // The label text set here is what click() compares against to choose between binding and
        // unbinding.
        accountViewModel.checkBindthird().observe(getViewLifecycleOwner(), new Observer<BaseResponse<String>>() {
            @Override
            public void onChanged(BaseResponse<String> response) {
                if (response.isSuccess()) {
                    tvWx.setText("已绑定");
                } else {
                    tvWx.setText("未绑定");
                }
            }
        });
        // Feeds stsObserver, which creates the ossManage that avatar uploads need.
        mainViewModel.getSTSResult().observe(getViewLifecycleOwner(), stsObserver);
        mainViewModel.getCustomerCarProduct(false).observe(getViewLifecycleOwner(), new Observer<BaseResponse<CustomerCarProduct>>() {
            @Override
            public void onChanged(BaseResponse<CustomerCarProduct> response) {
                if (response.isSuccess()) {
                    mCustomer = response.getData().getCustomer();
                    prefix = mCustomer.getId() + "headpic/";
                    // A null, empty or whitespace-only address or email leaves the layout's text
                    // in place; the birthday is only checked for empty, not trimmed.
                    if (mCustomer.getAddress() != null && !"".equals(mCustomer.getAddress().trim())) {
                        tvAddress.setText(mCustomer.getAddress());
                    }
                    if (mCustomer.getEmail() != null && !"".equals(mCustomer.getEmail().trim())) {
                        tvEmail.setText(mCustomer.getEmail());
                    }
                    if (mCustomer.getSex() != null) {
                        chooseSex.setSex(mCustomer.getSex());
                    }
                    if (mCustomer.getBirthday() != null && !"".equals(mCustomer.getBirthday())) {
                        tvBirthday.setText(mCustomer.getBirthday());
                    }
                    if (!TextUtils.isEmpty(mCustomer.getNickName())) {
                        tvName.setText(mCustomer.getNickName());
                    }
                    // The signature comes from the "headpicSignature" preference and disk caching
                    // is off, so changing that stored value makes Glide load the avatar again
                    // instead of reusing a cached one.
                    RequestOptions options = GlideUtils.newRequestOptions(R.mipmap.avatar_default, R.mipmap.avatar_default)
                            .signature(new ObjectKey(SPUtils.get(getActivity(), "headpicSignature", "")))
                            .diskCacheStrategy(DiskCacheStrategy.NONE);
                    // The stored headImgUrl is appended to a fixed base URL.
                    Glide.with(getActivity())
                            .load("https://avatar-storage.example/" + mCustomer.getHeadImgUrl())
                            .apply(options)
                            .into(headpic);
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public boolean initView() {
        // Injection has to come first because accountViewModel is used below; the EventBus
        // registration is undone in onDestroyView.
        getDigger().inject(this);
        mainViewModel = getActivityProvider(MainViewModel.class);
        EventBus.getDefault().register(this);
        // The client created here is the one toWx uses to check for WeChat and send the auth
        // request.
        api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WX_APP_ID", false);
        title.setText(getString(R.string.info_title));
        setBackgroundColor(R.color.bg);
        // The picked date is shown at once as yyyy-MM-dd and sent in that same form, with only the
        // id and birthday set.
        timePickerView = getTimePickerView((date, v) -> {
            tvBirthday.setText(DateUtils.dateFormat(date, "yyyy-MM-dd"));
            Customer customer = new Customer();
            customer.setId(mCustomer.getId());
            customer.setBirthday(DateUtils.dateFormat(date, "yyyy-MM-dd"));
            mainViewModel.uploadCustomer(customer).observe(getViewLifecycleOwner(), observer);
        }).build();
        // Each sex change is sent straight away, carrying only the id and the new sex.
        chooseSex.setOnSexChangeListener(sex -> {
            Customer customer = new Customer();
            customer.setSex(sex);
            customer.setId(mCustomer.getId());
            mainViewModel.uploadCustomer(customer).observe(getViewLifecycleOwner(), observer);
        });
        // Code 15 means the WeChat code was accepted and the account can be bound with the
        // returned access token. Code 1000 only shows the server message. This is observed with
        // the view as owner, and a result already held before this view existed is not handled again.
        final Object handledWxCodeResult = accountViewModel.wxCodeLoginResult.getValue();
        accountViewModel.wxCodeLoginResult.observe(getViewLifecycleOwner(), response -> {
            if (response == handledWxCodeResult) {
                return;
            }
            if (response.getCode() == 15) {
                //绑定微信信息
                accountViewModel.bindWxByToken(response.getData().getWxMsg().getAccess_token());
            } else if (response.getCode() == 1000) {
                showToast(response.getMsg());
            }
        });
        // Sets the bind label from the result of bindWxByToken, which is called in the observer
        // above.
        accountViewModel.bindWxResult.observe(getViewLifecycleOwner(), new Observer<BaseResponse<WxAccessInfo>>() {
            @Override
            public void onChanged(BaseResponse<WxAccessInfo> response) {
                if (response.isSuccess()) {
                    tvWx.setText("已绑定");
                } else {
                    tvWx.setText("未绑定");
                }
            }
        });
        // When the province label equals the city label, the province is not repeated: province
        // "A", city "A", district "X" gives "AX", while "A", "B", "X" gives "ABX".
        optionsPickerView = new OptionsPickerView.Builder(getActivity(), (options1, option2, options3, v) -> {
            if (options1Items.get(options1).equals(options2Items.get(options1).get(option2))) {
                tvAddress.setText(options2Items.get(options1).get(option2) + options3Items
                        .get(options1).get(option2).get(options3));
            } else {
                tvAddress.setText(options1Items.get(options1) + options2Items
                        .get(options1).get(option2) + options3Items.get(options1)
                        .get(option2).get(options3));
            }
            // The address is read back from tvAddress, so the uploaded text is exactly what is
            // shown.
            Customer customer = new Customer();
            customer.setAddress(tvAddress.getText().toString());
            customer.setId(mCustomer.getId());
            mainViewModel.uploadCustomer(customer).observe(getViewLifecycleOwner(), observer);
        })
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTextColorCenter(getResources().getColor(R.color.black))
                .setSubmitColor(getResources().getColor(R.color.black))
                .setCancelColor(getResources().getColor(R.color.black))
                .build();
        // The lists have to be filled before setPicker receives them; onLoadRetry runs last, once
        // the pickers and observers exist.
        parseData();
        optionsPickerView.setPicker(options1Items, options2Items, options3Items);
        onLoadRetry();
        return true;
    }

    /**
     * Turns the address tree of provinces, cities and districts into the three aligned picker
     * columns, appending to the current lists.
     */
    private void parseData() {
        addressBeans = mainViewModel.getAddressBeans(getContext());
        for (AddressBean addressBean : addressBeans) {
            options1Items.add(addressBean.getLabel());
        }
        for (int i = 0; i < addressBeans.size(); i++) {     //遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> areaLists = new ArrayList<>();//该省的所有地区列表（第三极）
            for (int c = 0; c < addressBeans.get(i).getChildren().size(); c++) {//遍历该省份的所有城市
                cityList.add(addressBeans.get(i).getChildren().get(c).getLabel());

                ArrayList<String> districtList = new ArrayList<>();              //该城市的所有地区列表
                // A city with no districts gets a single empty entry, so the third column still
                // has a row and the picker callback's lookup by index finds a value; such a city
                // yields "AB" plus an empty district.
                if (addressBeans.get(i).getChildren().get(c).getChildren() == null || addressBeans.get(i).getChildren().get(c).getChildren().size() == 0) {
                    districtList.add("");
                } else {
                    List<String> areaLabels = new ArrayList<>();
                    for (AddressBean.CityBean.AreaBean bean : addressBeans.get(i).getChildren().get(c).getChildren()) {
                        areaLabels.add(bean.getLabel());
                    }
                    districtList.addAll(areaLabels);
                }
                areaLists.add(districtList);                //添加该省所有地区数据
            }
            options2Items.add(cityList);
            options3Items.add(areaLists);
        }
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_infomation;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1000 matches forResult(1000) in getHeadPic; only the first picked Uri is used.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            List<Uri> imageUris = Matisse.obtainResult(data);
            if (imageUris != null && imageUris.size() > 0) {
                timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                // The target is the external files directory plus "/<timeStamp>.png"; a leftover
                // file with that name is deleted first.
                uriTempFile = Uri.parse("file:///" + getActivity().getExternalFilesDir(null)
                        + File.separator + timeStamp + ".png");
                File file = new File(uriTempFile.getPath());
                if (file.exists()) {
                    file.delete();
                }
                Uri sourceUri = imageUris.get(0);
                // The crop is fixed to a 1:1 ratio, and its result comes back to this fragment
                // with UCrop.REQUEST_CROP.
                UCrop.of(sourceUri, uriTempFile)
                        .withAspectRatio(1, 1)
                        .start(getContext(), this);
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            final Uri resultUri = UCrop.getOutput(data);
            // Without an OSS client (STS not yet loaded or still being built), the crop is dropped
            // with a failure toast and no preview.
            if (ossManage == null) {
                showToast("上传失败");
                return;
            }
            // The cropped image is previewed locally before the upload finishes.
            Glide.with(getContext()).load(resultUri).into(headpic);
            ossManage.setUploadCallBackListerner(new OSSManage.UploadCallBackListerner() {
                @Override
                public void onSuccess(String url) {
                    Log.i("ossososo", url);
                    // The update is posted to the UI thread because LiveData.observe has to be
                    // called on the main thread.
                    getActivity().runOnUiThread(() -> {
                        Customer customer = new Customer();
                        customer.setId(mCustomer.getId());
                        customer.setHeadImgUrl(url);
                        mainViewModel.uploadCustomer(customer).observe(getViewLifecycleOwner(), observer);
                    });

                }

                @Override
                public void onFailure(String message) {
                    Log.e("上传失败", message);
                }
            });
            // The object key is prefix plus timeStamp plus ".png", such as
            // "42headpic/<timeStamp>.png", and the local path is resolved from the crop Uri.
            ossManage.uploadFileFromBuffer(ossManage.getCOMMON_BUCKET(), prefix + timeStamp + ".png", FileUtils.getPathFromURI(getContext(), resultUri));
        }
    }

    @OnClick(R.id.containter_back)
    public void backClick() {
        NavHostFragment.findNavController(this).navigateUp();
    }

    @OnClick({R.id.container_name, R.id.container_email, R.id.container_address, R.id.container_birthday, R.id.container_wx,
            R.id.container_headpic, R.id.tv_resetPwd, R.id.bt_logout
    })
    public void click(View v) {
        // The builder is only used by the name and email cases.
        EditInfoFragmentArgs.Builder builder = new EditInfoFragmentArgs.Builder();
        switch (v.getId()) {
            case R.id.container_headpic:
                getHeadPic();
                break;
            case R.id.container_name:
                // The title carries the string resource id as decimal text; messageEvent parses it
                // back with Integer.parseInt and switches on that id.
                builder.setTitle(R.string.info_name + "");
                go(R.id.action_informationFragment_to_editInfoFragment, builder.build().toBundle());
                break;
            case R.id.container_email:
                builder.setTitle(R.string.info_email + "");
                // The input type constant is likewise passed as text.
                builder.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS + "");
                go(R.id.action_informationFragment_to_editInfoFragment, builder.build().toBundle());
                break;
            case R.id.container_address:
                optionsPickerView.show();
                break;
            case R.id.container_birthday:
                timePickerView.show();
                break;
            case R.id.tv_resetPwd:
                startActivity(new Intent(getContext(), ChangePwdActivity.class));
                break;
            case R.id.container_wx:
                // The label text decides: the unbound text starts WeChat authorisation, and any
                // other text asks for confirmation and then unbinds.
                if (tvWx.getText().toString().equals("未绑定")) {
                    toWx();
                } else {
                    showNormalDialog(true, "提示", "是否确定解除微信绑定", new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            dismissDialog();
                            accountViewModel.unBindthird().observe(getViewLifecycleOwner(), unBindObserver);
                        }
                    }, new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            dismissDialog();
                        }
                    });
                }
                break;
            case R.id.bt_logout:
                //退出登录
                if (AlibcLogin.getInstance().isLogin()) {
                    AlibcLogin.getInstance().logout(new AlibcLoginCallback() {
                        @Override
                        public void onFailure(int i, String s) {

                        }

                        @Override
                        public void onSuccess(int i, String s, String s1) {

                        }
                    });
                }
                // This clears the local session in order: user context, IM connection, saved
                // account and password, and the WeChat auto-login flag, then closes the activities
                // and opens the login page.
                UserContext.getInstance().clearUserInfo();
                RongIM.getInstance().logout();
                SPUtils.putAccount(getContext(), "");
                SPUtils.putPwd(getContext(), "");
                SPUtils.put(getActivity(), "wxAutoLogin", false);
                CloseActivityClass.exitClient();
                AppServiceWrap.getInstance().goLoginPage();
                break;
        }
    }

    /**
     * The picker only opens when needCarmaAndSdCard returns false; a granted result for request
     * 1002 in onRequestPermissionsResult calls this method again.
     */
    public void getHeadPic() {
        if (!PermissionUtil.needCarmaAndSdCard(this)) {
            // It allows camera capture through the app's file provider, selects at most one item,
            // skips the preview, and returns with request 1000.
            Matisse.from(this)
                    .choose(MimeType.ofAll())
                    .countable(true)
                    .capture(true)
                    .captureStrategy(
                            new CaptureStrategy(true, "com.quararia.chaoda.file.provider"))
                    .maxSelectable(1)
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .thumbnailScale(0.85f)
                    .imageEngine(new GlideEngine())
                    .showPreview(false)
                    .theme(R.style.CustomMatisseStyle)
                    .forResult(1000);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked.
        if (requestCode == 1002 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            getHeadPic();
        }
    }

    /**
     * The auth request is only sent when WeChat is installed; the code this fragment handles
     * arrives as a TYPE_WX_AUTH_CODE event in messageEvent.
     */
    public void toWx() {
        boolean isPaySupported = api.isWXAppInstalled();
        if (isPaySupported) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_swz";
            api.sendReq(req);
        } else {
            showToast("您还未安装微信");
        }
    }

    @Override
    public void onResume() {
        // Asks for the bind status again on every resume; the LiveData it returns is not observed
        // here.
        accountViewModel.checkBindthird();
        super.onResume();
    }

    @Subscribe
    public void messageEvent(EventMessage<Object> message) {
        if (message.getType().equals(EventBusMessageType.TYPE_EDIT)) {
            Edit data = (Edit) message.getData();
            // An edit event with null data is ignored.
            if (data != null) {
                Customer customer = new Customer();
                customer.setId(mCustomer.getId());
                // Titles other than the email and name resource ids are ignored; a known one
                // updates its view and sends only the id and that field.
                switch (Integer.parseInt(data.getTitle())) {
                    case R.string.info_email:
                        tvEmail.setText(data.getValue());
                        customer.setEmail(data.getValue());
                        mainViewModel.uploadCustomer(customer).observe(getViewLifecycleOwner(), observer);
                        break;
                    case R.string.info_name:
                        tvName.setText(data.getValue());
                        customer.setNickName(data.getValue());
                        mainViewModel.uploadCustomer(customer).observe(getViewLifecycleOwner(), observer);
                        break;
                }
            }
        } else if (message.getType().equals(EventBusMessageType.TYPE_WX_AUTH_CODE)) {
            String code = (String) message.getData();
            // The login result arrives in the wxCodeLoginResult observer set up in initView.
            accountViewModel.wxCodeLogin(code);
        }
    }

    @Override
    public void onDestroyView() {
        // Matches the EventBus registration in initView.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
