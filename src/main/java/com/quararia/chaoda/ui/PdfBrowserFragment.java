/*
 * Shows documents in a view pager from a list of full addresses, after turning each into a signed
 * OSS resource address. onViewCreated calls onLoadRetry. That method checks the network, then
 * observes the STS result from the injected view model. On success it builds an OSSManage and
 * converts the addresses on an IO thread, then hands the list to a PdfAdapter on the main thread.
 * ossManage doubles as a done flag: once set, retries do nothing, and an error clears it so a
 * retry can run again.
 */
package com.quararia.chaoda.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.quararia.chaoda.R;
import com.quararia.chaoda.adapter.PdfAdapter;
import com.quararia.chaoda.model.STS;
import com.quararia.chaoda.oss.OSSManage;
import com.quararia.chaoda.oss.STSGetter;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.ui.viewmodel.MainViewModel;
import com.xh.baselibrary.model.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PdfBrowserFragment extends BaseFragment {

  public static PdfBrowserFragment newInstance() {
    return new PdfBrowserFragment();
  }

  @BindView(R.id.view_pager)
  ViewPager viewPager;

  @BindView(R.id.tv_title)
  TextView title;
  Disposable mDisposable;

  @Inject
  MainViewModel mainViewModel;
  private OSSManage ossManage;

  /**
   * Stores the addresses under "urls", the key that onLoadRetry reads back from the arguments.
   */
  public static Bundle getParam(ArrayList<String> url) {
    Bundle bundle = new Bundle();
    bundle.putStringArrayList("urls", url);
    return bundle;
  }

  @Override
  public void onLoadRetry() {
    // Without a network the holder shows status 1000 and nothing is requested; failures use the
    // same status.
    if (!isNetworkConnected(getContext())) {
      mHolder.showLoadingStatus(1000);
      return;
    }
    // A non-null ossManage means signing has already started or finished, so a repeated retry is
    // ignored.
    if (ossManage != null) {
      return;
    }
    mHolder.showLoadingStatus(1002);
    // The observer is tied to the view lifecycle. An unsuccessful response leaves the loading
    // status showing.
    mainViewModel.getSTSResult().observe(getViewLifecycleOwner(), new Observer<BaseResponse<STS>>() {
      @Override
      public void onChanged(BaseResponse<STS> stsBaseResponse) {
        if (stsBaseResponse.isSuccess()) {
          mDisposable = Observable.<List<String>>create(emitter -> {
            ossManage = new OSSManage(getContext(), new STSGetter(stsBaseResponse.getData()));

            // 将完整地址转换为带签名的 OSS 资源地址
            List<String> urls = getArguments().getStringArrayList("urls");
            List<String> newUrl = new ArrayList<>();
            for (String url : urls) {
              if (url != null) {
                // The fixed host prefix is stripped to get the object key, which is then signed
                // against the bucket. Null entries are skipped, so the list can be shorter than
                // the arguments.
                newUrl.add(ossManage.getOssResUrl(ossManage.getBucket(), url.replace("http://files.app.example/", "")));
              }
            }
            emitter.onNext(newUrl);
          })
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new Consumer<List<String>>() {
                @Override
                public void accept(List<String> urls) throws Exception {
                  mHolder.showLoadSuccess();
                  PdfAdapter pdfAdapter = new PdfAdapter(urls);
                  viewPager.setAdapter(pdfAdapter);
                }
              }, throwable -> {
                // Clearing ossManage lets the next onLoadRetry start over.
                ossManage = null;
                mHolder.showLoadingStatus(1000);
              });
        }
      }
    });

  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    onLoadRetry();
  }

  @Override
  public boolean initView() {
    // mainViewModel must be injected before onLoadRetry uses it.
    getDigger().inject(this);
    title.setText("保单");
    return true;
  }

  @Override
  public void onDestroyView() {
    // Disposing keeps a late emission from touching viewPager after the view is gone.
    if (mDisposable != null)
      mDisposable.dispose();
    super.onDestroyView();
  }

  @OnClick(R.id.bt_left)
  public void backClick() {
    NavHostFragment.findNavController(this).navigateUp();
  }

  @Override
  public int layoutId() {
    return R.layout.fragment_pdf_browser;
  }
}
