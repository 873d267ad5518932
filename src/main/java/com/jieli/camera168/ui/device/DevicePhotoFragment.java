/*
 * Shows the device's pictures in a two-column staggered grid, loading them in batches of six from
 * the list held by JSonManager; each pull-up refresh extends the batch. All timed work goes
 * through the shared main handler: the HandlerFilter registered in initHandler sends the three
 * message codes to mOnMessageCallback, which stops the refresh spinner, selects a tapped item and
 * passes it to the parent LiveStreamingFragment, or runs the first load. A DeviceFilesManager
 * listener clears the grid or appends new non-video files as the device reports changes.
 * Long-pressing an item opens a confirmation dialog that queues a MediaTaskInfo with
 * MediaTaskManager and shows a toast when the task reports success.
 */
package com.jieli.camera168.ui.device;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.jieli.camera168.R;
import com.jieli.camera168.model.FileInfo;
import com.jieli.camera168.model.MediaTaskInfo;
import com.jieli.camera168.tool.DeviceFilesManager;
import com.jieli.camera168.tool.HandlerManage;
import com.jieli.camera168.tool.JSonManager;
import com.jieli.camera168.tool.MediaTaskManager;
import com.jieli.camera168.tool.OnDeviceFileChangeListener;
import com.jieli.camera168.tool.OnResponseListener;
import com.jieli.camera168.ui.MainActivity;
import com.jieli.camera168.ui.adapter.DeviceFileCoverAdapter;
import com.jieli.camera168.ui.adapter.OnItemClickListener;
import com.jieli.camera168.ui.base.BaseFragment;
import com.jieli.camera168.ui.widget.dialog.CommonDialog;
import com.jieli.camera168.ui.widget.dialog.OnViewClickListener;
import com.jieli.camera168.ui.widget.refreshView.OnRefreshListener;
import com.jieli.camera168.ui.widget.refreshView.PullRefreshLayout;
import com.jieli.camera168.util.JL_Log;
import com.jieli.camera168.util.ToastUtil;

import java.util.List;

/**
 * 设备图片
 */
public class DevicePhotoFragment extends BaseFragment {
    private MainActivity mActivity;
    private DeviceFilesManager mDeviceFilesManager;
    private Handler mHandler;
    private HandlerManage.HandlerFilter mHandlerFilter;
    private PullRefreshLayout mRefreshLayout;
    private RecyclerView gvPhotoGrid;
    private DeviceFileCoverAdapter mAdapter;
    /**
     * Null means no batch has been loaded yet; onActivityCreated and prepare test this to decide
     * whether to start the first load, and op 3 in the file-change listener sets it back to null.
     */
    private List<FileInfo> mCurrentPhotoList;
    /**
     * Set to null on every dismissal, so each long press builds a new dialog whose confirm
     * listener captures the item just pressed.
     */
    private CommonDialog mDownloadTipsDialog;

    /**
     * The codes are taken from HandlerManage once, when the class loads, and are routed to this
     * fragment only through the filter registered in initHandler.
     */
    private static final int MSG_STOP_REFRESH_PHOTO = HandlerManage.getFreeMessageCode();
    private static final int MSG_LOADING_PHOTO_THUMB = HandlerManage.getFreeMessageCode();
    private static final int MSG_FIRST_LOADING = HandlerManage.getFreeMessageCode();

    public static DevicePhotoFragment newInstance() {
        return new DevicePhotoFragment();
    }

    /**
     * The file-change listener stays registered from attach to detach, so changes may arrive while
     * no view exists; its handlers check mAdapter before touching the grid.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (MainActivity) context;
        mDeviceFilesManager = DeviceFilesManager.getInstance();
        mDeviceFilesManager.registerOnDeviceFileChangeListener(mOnDeviceFileChangeListener);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fallback for when onAttach has not supplied the activity.
        if (mActivity == null){
            mActivity = (MainActivity) getActivity();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_device_photo, container, false);

        initView(rootView);
        enableClientCallback();
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter outlives the view, so when the view is recreated the new RecyclerView is
        // given the same adapter and its loaded items.
        if (mAdapter == null){
            mAdapter = new DeviceFileCoverAdapter();
        }
        gvPhotoGrid.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        gvPhotoGrid.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(onItemClickListener);
        // The first load is delayed by 400 ms; prepare can start it sooner by removing this
        // pending message and sending one at once.
        if (null == mCurrentPhotoList) {
            mHandler.sendEmptyMessageDelayed(MSG_FIRST_LOADING, 400);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
        // The dismiss helper also nulls the dialog, so a dialog shown before the pause is rebuilt,
        // not reused, on the next long press.
        dismissDownloadTipsDialog();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unregistering the filter stops the shared handler from delivering this fragment's codes
        // after detach; nulling it keeps this from running twice.
        if (mHandlerFilter != null) {
            mHandlerManage.unregisterHandlerFilter(mHandlerFilter);
            mHandlerFilter = null;
        }
        mDeviceFilesManager.unregisterOnDeviceFileChangeListener(mOnDeviceFileChangeListener);
    }

    @Override
    public void initView(View rootView) {
        if (getActivity() == null){
            return;
        }
        gvPhotoGrid = rootView.findViewById(R.id.device_photo_grid_view);
        mRefreshLayout = rootView.findViewById(R.id.refresh_photo_layout);
        mRefreshLayout.setOnRefreshListener(onRefreshListener);
        initHandler();
    }

    @Override
    public void initHandler() {
        // The mHandler check means the filter is registered only once, even when the view is
        // inflated again.
        if (mHandler == null) {
            mHandler = mHandlerManage.getMainHandler();
            mHandlerFilter = new HandlerManage.HandlerFilter(MSG_STOP_REFRESH_PHOTO);
            mHandlerFilter.addMessageCode(MSG_LOADING_PHOTO_THUMB);
            mHandlerFilter.addMessageCode(MSG_FIRST_LOADING);
            mHandlerFilter.setOnMessageCallback(mOnMessageCallback);
            mHandlerManage.registerHandlerFilter(mHandlerFilter);
        }
    }

    private HandlerManage.OnMessageCallback mOnMessageCallback = new HandlerManage.OnMessageCallback() {
        @Override
        public void handleMessage(Message msg) {
            // Messages can arrive after the fragment has left its activity, for example a delayed
            // first load, so they are dropped then.
            if (!isAdded() || isDetached() || null == msg) return;
            if (msg.what == MSG_STOP_REFRESH_PHOTO) {
                mRefreshLayout.onRefreshComplete();
            } else if (MSG_LOADING_PHOTO_THUMB == msg.what) {
                mAdapter.selectItem(msg.arg1);
                tryToLoadingThumb(msg.arg1);
            } else if (MSG_FIRST_LOADING == msg.what) {
                loadMorePictures(0);
            }
        }
    };

    private OnRefreshListener onRefreshListener = new OnRefreshListener() {

        @Override
        public void onPullUpRefresh() {
            // The adapter's item count is used as the offset, so the next batch continues after
            // what is already shown.
            if (mCurrentPhotoList != null) {
                loadMorePictures(mAdapter.getItemCount());
            }else {
                JL_Log.e(tag, "mCurrentVideoList is null");
                loadMorePictures(0);
            }

            // Restarting the timer means the spinner stops 2 seconds after the latest pull,
            // whether or not any data was loaded.
            mHandler.removeMessages(MSG_STOP_REFRESH_PHOTO);
            mHandler.sendEmptyMessageDelayed(MSG_STOP_REFRESH_PHOTO, 2000);
        }
    };

    private OnItemClickListener<FileInfo> onItemClickListener = new OnItemClickListener<FileInfo>() {

        @Override
        public void onItemClick(View view, int position, FileInfo object) {
            // Dropping any pending selection means that, when taps come within 300 ms of each
            // other, only the last one is acted on.
            mHandler.removeMessages(MSG_LOADING_PHOTO_THUMB);
            Message msg = Message.obtain();
            msg.what = MSG_LOADING_PHOTO_THUMB;
            msg.arg1 = position;
            mHandler.sendMessageDelayed(msg, 300);
        }

        @Override
        public void onItemLongClick(View view, int position) {
            Object object = mAdapter.getItem(position);
            if (object != null) {
                showDownloadTipsDialog(object);
            }
        }
    };

    private OnResponseListener<Message> iActionListener = new OnResponseListener<Message>() {
        @Override
        public void response(Message message) {
            // Only a response whose what is 83 is handled; any other value is logged and ignored.
            if (message.what != 83) {
                JL_Log.w(tag, "result what=" + message.what);
                return;
            }

            // arg1 values 1 and 2 both count as success; the toast is posted through mHandler, not
            // shown directly from the callback.
            if (message.arg1 == 1 || message.arg1 == 2) {
                mHandler.post(new Runnable() {
                    public void run() {
                        ToastUtil.showToastLong(mActivity.getString(R.string.download_ok));
                    }
                });

            } else {
                JL_Log.w(tag, "result arg1=" + message.arg1);
            }
        }
    };

    /**
     * The grid is given a prefix of the full list, starting at index 0, with up to six more items
     * than the offset. Example: 20 pictures and offset 6 give difference 14, which is more than 6,
     * so subList(0, 12); offset 18 gives difference 2, so subList(0, 20).
     */
    private void loadMorePictures(int startOffset) {
        List<FileInfo> dataList = JSonManager.getInstance().getPictureInfoList();
        if (dataList != null && dataList.size() > 0) {
            int size = dataList.size();
            int difference = size - startOffset;
            JL_Log.w(tag, "loadMorePictures: total size : " + size + ", startOffset = " + startOffset + ", difference=" + difference);
            if (difference > 0) {
                // Caps each step at six new items beyond the offset.
                if (difference > 6) {
                    mCurrentPhotoList = dataList.subList(0, startOffset + 6);
                } else {
                    mCurrentPhotoList = dataList.subList(0, startOffset + difference);
                }
                JL_Log.w(tag, "loadMorePictures: dataList size : " + mCurrentPhotoList.size());
                mAdapter.addData(mCurrentPhotoList);
                mAdapter.notifyDataSetChanged();
            } else if (difference == 0){
                JL_Log.e(tag, "loadMorePictures: difference is zero");
                mHandler.sendEmptyMessageDelayed(MSG_STOP_REFRESH_PHOTO, 1000);
                ToastUtil.showToastLong(getString(R.string.no_more_data));
            }

        } else {
            JL_Log.e(tag, "loadMorePictures:data list is null");
            // An empty or null list is treated the same as having no more data.
            mHandler.sendEmptyMessageDelayed(MSG_STOP_REFRESH_PHOTO, 1000);
            ToastUtil.showToastLong(getString(R.string.no_more_data));
        }
    }

    private void tryToLoadingThumb(int position) {
        // A null item at that position, or no parent fragment, means nothing is opened.
        Object object = mAdapter.getItem(position);
        if (object != null) {
            LiveStreamingFragment liveStreamingFragment = (LiveStreamingFragment) getParentFragment();
            if (null != liveStreamingFragment) {
                liveStreamingFragment.enterWorkModeFromDeviceFile((FileInfo) object);
            }
        }
    }

    /**
     * 手动刷新
     */
    public void prepare(){
        // Runs only before anything has loaded; removing the delayed message first means the first
        // load runs only once.
        if (null == mCurrentPhotoList){
            JL_Log.i(tag, " prepare ");
            mHandler.removeMessages(MSG_FIRST_LOADING);
            mHandler.sendEmptyMessage(MSG_FIRST_LOADING);
        }
    }

    /**
     * 选中指定图片
     * @param index 图片所在位置
     */
    public void setSelectState(int index){
        // Does nothing if the adapter has not been created yet.
        if (null != mAdapter){
            mAdapter.selectItem(index);
        }
    }

    private OnDeviceFileChangeListener mOnDeviceFileChangeListener = new OnDeviceFileChangeListener() {
        @Override
        public void onFileChange(String currentPath, int op, FileInfo fileInfo) {
            JL_Log.i(tag, "onFileChange: op=" + op);
            // Op 3 empties the grid and marks the list as unloaded, so prepare can reload it; op 1
            // adds a single file, and any other op is only logged.
            if (3 == op) {
                if (mAdapter != null) {
                    mCurrentPhotoList = null;
                    mAdapter.clear();
                    mAdapter.notifyDataSetChanged();
                }
            } else if (1 == op) {
                updateNewFile(fileInfo);
            }
        }
    };

    public void updateNewFile(FileInfo fileInfo) {
        // Videos are skipped because this grid lists pictures only.
        if (fileInfo == null || mAdapter == null || fileInfo.isVideo()) {
            return;
        }
        JL_Log.i(tag, "updateNewFile:" + fileInfo.getPath());
        mAdapter.addNewData(fileInfo);
        // The adapter is refreshed 200 ms after the item is added, on the shared handler.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mAdapter.notifyDataSetChanged();
            }
        }, 200);
    }

    /**
     * 弹出下载提示弹框
     *
     * @param tag 将要下载的FileInfo
     */
    private void showDownloadTipsDialog(final Object tag) {
        // The builder runs only when no dialog is kept, which is the case after every dismissal.
        if (null == mDownloadTipsDialog) {
            mDownloadTipsDialog = new CommonDialog.Builder()
                    .cancel(false)
                    .width(0.75f)
                    .height(0.3f)
                    .title(getString(R.string.tips))
                    .content(getString(R.string.sure_to_download))
                    .left(getString(R.string.cancel))
                    .leftClickListener(new OnViewClickListener() {
                        @Override
                        public void onClick(View view, DialogFragment dialogFragment) {
                            dismissDownloadTipsDialog();
                        }
                    })
                    .right(getString(R.string.confirm))
                    .rightClickListener(new OnViewClickListener() {
                        @Override
                        public void onClick(View view, DialogFragment dialogFragment) {
                            dismissDownloadTipsDialog();
                            // The file captured in tag is sent as a MediaTaskInfo with op 163; its
                            // result comes back through iActionListener.
                            if (null == tag) return;//没有选择下载的文件，直接返回
                            MediaTaskInfo mediaTaskInfo = new MediaTaskInfo();
                            mediaTaskInfo.setInfo((FileInfo) tag);
                            mediaTaskInfo.setOp(163);
                            mediaTaskInfo.setListener(iActionListener);
                            MediaTaskManager.getInstance().tryToStartTask(mediaTaskInfo);
                        }
                    })
                    .build();
        }
        // Stops the same dialog instance from being shown twice.
        if (!mDownloadTipsDialog.isShow()) {
            mDownloadTipsDialog.show(getFragmentManager(), "download_tips_dialog");
        }
    }

    /**
     * 隐藏下载提示弹框
     */
    private void dismissDownloadTipsDialog() {
        if (null != mDownloadTipsDialog && mDownloadTipsDialog.isShow()) {
            mDownloadTipsDialog.dismiss();
        }
        // Nulled even if it was not showing, so the next long press builds a dialog bound to the
        // new item.
        mDownloadTipsDialog = null;
    }
}
