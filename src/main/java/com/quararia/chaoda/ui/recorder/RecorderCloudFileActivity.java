/*
 * Shows the customer's cloud-stored recorder captures as a list grouped under sticky date headers.
 * initView loads the customer's car product and then uses its product id to request the file list.
 * On a zero response code it builds the adapter, sorts the list newest day first and attaches it
 * with the header decoration. Tapping an entry opens an image browser for type 0 entries and a
 * video map screen for any other type.
 */
package com.quararia.chaoda.ui.recorder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.quararia.chaoda.R;
import com.quararia.chaoda.adapter.RecorderCloudFileAdapter;
import com.quararia.chaoda.model.recorder.RecorderCloudFile;
import com.quararia.chaoda.ui.ImageBrowserActivity;
import com.quararia.chaoda.ui.base.BaseActivity;
import com.quararia.chaoda.ui.viewmodel.MainViewModel;
import com.quararia.chaoda.ui.viewmodel.RecorderViewModel;
import com.quararia.chaoda.util.CustomDecoration;
import com.quararia.commonui.DialogHelper;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.xh.baselibrary.model.BaseResponse;
import com.xh.baselibrary.model.vo.CustomerCarProduct;
import com.xh.baselibrary.util.DateUtils;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

/**
 * 我的抓拍
 */
public class RecorderCloudFileActivity extends BaseActivity {

    @Inject
    RecorderViewModel recorderViewModel;

    @Inject
    MainViewModel mainViewModel;

    @BindView(R.id.rv)
    RecyclerView rv;

    private RecorderCloudFileAdapter recorderCloudFileAdapter;

    /**
     * Reads the tapped entry from the adapter's data, which is only set once the file-list
     * callback has attached the adapter.
     */
    MultiItemTypeAdapter.OnItemClickListener onItemClickListener = new MultiItemTypeAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            if (recorderCloudFileAdapter.getDatas().get(position).getType() == 0) {
                // Copies the entry's URL list into an ArrayList because putStringArrayListExtra
                // takes that type.
                ArrayList<String> arrayList = new ArrayList<>();
                arrayList.addAll(recorderCloudFileAdapter.getDatas().get(position).getmUrl());
                Intent intent = new Intent(view.getContext(), ImageBrowserActivity.class);
                // The tapped view's visible screen bounds go out as the intent's source bounds,
                // and the default activity transition is turned off with zero animations. The cast
                // assumes the view's context is an Activity.
                Rect rect = new Rect();
                view.getGlobalVisibleRect(rect);
                intent.setSourceBounds(rect);
                intent.putStringArrayListExtra("urls", arrayList);
                view.getContext().startActivity(intent);
                ((Activity) view.getContext()).overridePendingTransition(0, 0);
            } else {
                // Non-image entries are passed whole as a Gson JSON string under the key file, so
                // the receiving screen must parse it back into a RecorderCloudFile.
                Intent intent = new Intent(RecorderCloudFileActivity.this, VideoMapActivity.class);
                intent.putExtra("file", new Gson().toJson(recorderCloudFileAdapter.getDatas().get(position)));
                startActivity(intent);
            }
        }

        @Override
        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
            return false;
        }
    };

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_recorder_cloud_file);
        ButterKnife.bind(this);
        getDigger().inject(this);
        initTitleBar(true, true, "我的抓拍");
        rv.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        rv.addItemDecoration(new CustomDecoration(this, 0, 10, 0, 0));
        DialogHelper.getInstance().showLoading(this, "加载中..");

        // Null, failed or product-less responses stop here without requesting any files.
        mainViewModel.getCustomerCarProduct(true).observe(this, new Observer<BaseResponse<CustomerCarProduct>>() {
            @Override
            public void onChanged(BaseResponse<CustomerCarProduct> customerCarProductBaseResponse) {
                if (customerCarProductBaseResponse == null || !customerCarProductBaseResponse.isSuccess()
                        || customerCarProductBaseResponse.getData() == null
                        || customerCarProductBaseResponse.getData().getProduct() == null) {
                    return;
                }
                recorderViewModel.getRecorderCloudFile(customerCarProductBaseResponse.getData().getProduct().getId()).observe(RecorderCloudFileActivity.this, new Observer<BaseResponse<List<RecorderCloudFile>>>() {
                    @Override
                    public void onChanged(BaseResponse<List<RecorderCloudFile>> listBaseResponse) {
                        // Only code 0 counts as success here. Any other code leaves the list
                        // without an adapter.
                        if (listBaseResponse.getCode() == 0) {
                            recorderCloudFileAdapter = new RecorderCloudFileAdapter(RecorderCloudFileActivity.this, listBaseResponse.getData());
                            // The list is sorted in place after the adapter is built from it but
                            // before the adapter is attached.
                            Collections.sort(listBaseResponse.getData(), new Comparator<RecorderCloudFile>() {

                                @Override
                                public int compare(RecorderCloudFile o1, RecorderCloudFile o2) {
                                    // Times are reduced to yyyy-MM-dd strings, which sort
                                    // lexically in the same order as calendar days. Comparing the
                                    // second string to the first gives descending order, so a
                                    // later day comes first. Entries on the same day compare
                                    // equal, and because Collections.sort is stable they keep the
                                    // order the server sent.
                                    String year = DateUtils.dateFormat(o1.getTime(), "yyyy-MM-dd");
                                    String year1 = DateUtils.dateFormat(o2.getTime(), "yyyy-MM-dd");
                                    return year1.compareTo(year);
                                }
                            });
                            // The header decoration is built from the adapter, which must
                            // implement the sticky-headers adapter interface to supply each
                            // position's header.
                            StickyRecyclerHeadersDecoration headersDecoration = new StickyRecyclerHeadersDecoration(recorderCloudFileAdapter);
                            rv.addItemDecoration(headersDecoration);
                            recorderCloudFileAdapter.setOnItemClickListener(onItemClickListener);
                            rv.setAdapter(recorderCloudFileAdapter);
                        }
                    }
                });
            }
        });
    }
}
