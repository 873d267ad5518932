/*
 * Shows one camera channel's recorder album as a paged, pull-to-refresh list with inline video
 * playback, download and delete. It waits for MainViewModel to deliver the car product and keeps
 * the device. Only then does it request pages from RecorderViewModel, using the channel stored by
 * newInstance. The first response creates the adapter and the visibility calculator; later
 * responses pass the page number and items to the adapter's refresh. Refresh, a successful delete
 * and load-more all go through getData, and pageNo together with total decides when load-more
 * stops.
 */
package com.quararia.chaoda.ui.recorder;

import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quararia.chaoda.R;
import com.quararia.chaoda.adapter.DevicePhotoAlbumAdapter;
import com.quararia.chaoda.model.recorder.RecorderBaseResponse;
import com.quararia.chaoda.model.recorder.RecorderPhotoAlbum;
import com.quararia.chaoda.receiver.DownloadReceiver;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.ui.viewmodel.MainViewModel;
import com.quararia.chaoda.ui.viewmodel.RecorderViewModel;
import com.lormelio.videolist.visibility.calculator.SingleListViewItemActiveCalculator;
import com.lormelio.videolist.visibility.scroll.RecyclerViewItemPositionGetter;
import com.xh.baselibrary.model.BaseResponse;
import com.xh.baselibrary.model.vo.CustomerCarProduct;
import com.xh.baselibrary.model.vo.Device;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.util.Date;

import javax.inject.Inject;

public class PhotoAlbumFragment extends BaseFragment {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView rv;

    MainViewModel mainViewModel;
    @Inject
    RecorderViewModel recorderViewModel;

    private DevicePhotoAlbumAdapter devicePhotoAlbumAdapter;
    /**
     * The page counter starts at 1. Refresh and a successful delete reset it to 1, and each
     * load-more adds one.
     */
    private int pageNo = 1;
    private int pageSize = 15;
    /**
     * Holds the total reported by the latest successful response. Load-more compares the number of
     * loaded items against it.
     */
    private int total = 0;
    private Device mDevice;
    private LinearLayoutManager mLayoutManager;
    private SingleListViewItemActiveCalculator mCalculator;
    /**
     * Keeps the latest scroll state so that onScrolled can pass it to the calculator.
     */
    private int mScrollState;

    /**
     * Only a successful response with a non-null product starts the first fetch, because getData
     * reads the device's equipment number.
     */
    Observer carObserver = new Observer<BaseResponse<CustomerCarProduct>>() {
        @Override
        public void onChanged(BaseResponse<CustomerCarProduct> productBaseResponse) {
            if (productBaseResponse.isSuccess()) {
                mDevice = productBaseResponse.getData().getProduct();
                if (mDevice != null) {
                    getData();
                }
            }
        }
    };


    /**
     * The channel is stored in the arguments bundle, which the framework restores when it
     * recreates the fragment. getData reads it again on every call.
     */
    public static PhotoAlbumFragment newInstance(int channel) {
        PhotoAlbumFragment fragment = new PhotoAlbumFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("channel", channel);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onLoadRetry();
    }

    @Override
    public boolean initView() {
        getDigger().inject(this);
        mainViewModel = getActivityProvider(MainViewModel.class);

        mLayoutManager = new LinearLayoutManager(getContext());
        rv.setLayoutManager(mLayoutManager);
        // When a row holding the player that is currently playing gets recycled, that player is
        // released, so playback does not carry over into a reused row.
        rv.setRecyclerListener(new RecyclerView.RecyclerListener() {
            @Override
            public void onViewRecycled(RecyclerView.ViewHolder holder) {
                NiceVideoPlayer niceVideoPlayer = ((ViewHolder) holder).getView(R.id.video_player);
                if (niceVideoPlayer == NiceVideoPlayerManager.instance().getCurrentNiceVideoPlayer()) {
                    NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
                }
            }
        });
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                mScrollState = newState;
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The adapter check also guards mCalculator, which is created in the same
                    // first response as the adapter.
                    if (devicePhotoAlbumAdapter != null && devicePhotoAlbumAdapter.getItemCount() > 0) {
                        mCalculator.onScrollStateIdle();// 屏幕静止时检查
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                mCalculator.onScrolled(mScrollState);// 边滑动边检查
            }
        });
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Load-more is switched back on because it turns itself off once the list reaches
            // total.
            smartRefreshLayout.setEnableLoadMore(true);
            pageNo = 1;
            getData();
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Example: with total 40 and pageSize 15, once the adapter holds 40 items, the next
            // pull finishes and disables load-more instead of asking for another page.
            if (devicePhotoAlbumAdapter.getDatas().size() >= total) {
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.setEnableLoadMore(false);
            } else {
                pageNo++;
                getData();
            }
        });
        // The fragment is the lifecycle owner, so product updates stop arriving after it is
        // destroyed.
        mainViewModel.getCustomerCarProduct(false).observe(this, carObserver);
        return false;
    }

    @Override
    public void onLoadRetry() {

    }

    public void getData() {
        // Each call observes a fresh LiveData with the shared observer, so every refresh, delete
        // and load-more response passes through the same handler.
        recorderViewModel.getPhotoAlbum(mDevice.getEquipNum(), getArguments().getInt("channel"), pageNo, pageSize, 2).observe(this, observer);
    }

    Observer observer = new Observer<RecorderBaseResponse<RecorderPhotoAlbum>>() {
        @Override
        public void onChanged(RecorderBaseResponse<RecorderPhotoAlbum> recorderPhotoAlbumRecorderBaseResponse) {
            // Both loading indicators are stopped on every response, including failures.
            smartRefreshLayout.finishLoadMore();
            smartRefreshLayout.finishRefresh();
            if (recorderPhotoAlbumRecorderBaseResponse.isSuccess()) {
                RecorderPhotoAlbum recorderPhotoAlbum = recorderPhotoAlbumRecorderBaseResponse.getResult();
                // The total is refreshed on every successful page, so deletions on the device
                // lower the load-more limit.
                total = recorderPhotoAlbum.getTotal();
                if (devicePhotoAlbumAdapter == null) {
                    // On the first response, the adapter is built with the items, the click
                    // handler is attached, and the calculator is created over the same layout
                    // manager and list before the adapter is set.
                    devicePhotoAlbumAdapter = new DevicePhotoAlbumAdapter(getContext(), recorderPhotoAlbumRecorderBaseResponse.getResult().getIndexs());
                    devicePhotoAlbumAdapter.setOnButtonClick(onButtonClick);
                    mCalculator = new SingleListViewItemActiveCalculator(devicePhotoAlbumAdapter, new RecyclerViewItemPositionGetter(mLayoutManager, rv));
                    rv.setAdapter(devicePhotoAlbumAdapter);
                } else {
                    // Later pages, and page 1 after a refresh or delete, go through refresh
                    // together with pageNo.
                    devicePhotoAlbumAdapter.refresh(pageNo, recorderPhotoAlbum.getIndexs());
                }
            } else {
                // On failure, only the reason is shown; total and the list keep their previous
                // contents.
                showToast(recorderPhotoAlbumRecorderBaseResponse.getReason());
            }
        }
    };

    DevicePhotoAlbumAdapter.OnButtonClick onButtonClick = new DevicePhotoAlbumAdapter.OnButtonClick() {
        @Override
        public void onDownLoad(String path) {
            showToast("开始下载,在通知栏查看下载进度");
            // The download request is built and enqueued on a new thread, away from the UI thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(path));
                    request.setAllowedOverRoaming(false);//设置漫游状态下是否可以下载
                    //设置文件类型
                    MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
                    String mimeString = mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(path));
                    request.setMimeType(mimeString);
                    //在通知栏中显示，默认就是显示的
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
                    request.setVisibleInDownloadsUi(true);
                    //保存到外部公共视频目录下的 包名/download 文件夹
                    String fileName = new Date().getTime() + ".mp4";
                    // The file is saved as the current time in milliseconds plus ".mp4", under the
                    // public Movies directory in a folder named after the package followed by
                    // download.
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_MOVIES, getContext().getPackageName() + File.separator + "download" + File.separator + fileName);
                    //将下载请求加入下载队列
                    DownloadManager downloadManager = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
                    //加入下载队列后会给该任务返回一个long型的id，通过该id可以取消任务，重启任务、获取下载的文件等等
                    long downLoadId = downloadManager.enqueue(request);
                    // A new receiver is registered for each download, given the id returned by
                    // enqueue and the file name, and it listens for the download-complete
                    // broadcast.
                    DownloadReceiver downloadReceiver = new DownloadReceiver(getContext(), downloadManager, downLoadId, fileName);
                    getContext().registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                }
            }).start();
        }

        @Override
        public void onDelete(String bid) {
            // The result is observed with the view's lifecycle owner, and a successful delete
            // reloads the list from page 1 through delObserver.
            recorderViewModel.deleteFile(mDevice.getEquipNum(), bid).observe(getViewLifecycleOwner(), delObserver);
        }

        @Override
        public void onPlay(int pos) {
            // Scrolls the tapped item so that its top aligns with the top of the list.
            mLayoutManager.scrollToPositionWithOffset(pos, 0);
        }
    };

    Observer delObserver = new Observer<RecorderBaseResponse<String>>() {
        @Override
        public void onChanged(RecorderBaseResponse<String> res) {
            // A null or failed delete result is ignored, with no message and no reload.
            if (res != null && res.isSuccess()) {
                showToast("删除成功");
                smartRefreshLayout.setEnableLoadMore(true);
                pageNo = 1;
                getData();
            }
        }
    };

    @Override
    public int layoutId() {
        return R.layout.fragment_photo_album;
    }

}
