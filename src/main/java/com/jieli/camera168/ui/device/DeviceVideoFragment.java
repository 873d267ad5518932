/*
 * Shows a device's video files in a two-column staggered grid, paging entries in from the list
 * held by JSonManager at most six at a time and asking DeviceFilesManager for covers of any video
 * whose local copy does not exist yet. The refresh button loads the first page, shows a loading
 * dialog and posts a 10-second timeout that closes it; pulling up loads the next page. Two message
 * codes are routed from the shared main handler through a HandlerFilter to mOnMessageCallback: one
 * ends the pull-refresh animation, the other selects a clicked item and asks the parent
 * LiveStreamingFragment to open it. A file-change listener, registered in onAttach and removed in
 * onDetach, clears the grid on op 3 and adds one new video on op 1. initView must run before
 * onActivityCreated, because the adapter setup and button handler use the views and mHandler it
 * sets.
 */
package com.jieli.camera168.ui.device;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.jieli.camera168.R;
import com.jieli.camera168.model.FileInfo;
import com.jieli.camera168.model.JL_Error;
import com.jieli.camera168.tool.DeviceFilesManager;
import com.jieli.camera168.tool.HandlerManage;
import com.jieli.camera168.tool.JSonManager;
import com.jieli.camera168.tool.OnCoverListener;
import com.jieli.camera168.tool.OnDeviceFileChangeListener;
import com.jieli.camera168.ui.MainActivity;
import com.jieli.camera168.ui.adapter.DeviceFileCoverAdapter;
import com.jieli.camera168.ui.adapter.OnItemClickListener;
import com.jieli.camera168.ui.base.BaseFragment;
import com.jieli.camera168.ui.widget.dialog.CommonDialog;
import com.jieli.camera168.ui.widget.refreshView.OnRefreshListener;
import com.jieli.camera168.ui.widget.refreshView.PullRefreshLayout;
import com.jieli.camera168.util.FileUtil;
import com.jieli.camera168.util.JL_Log;
import com.jieli.camera168.util.ToastUtil;
import com.jieli.lib.dv.control.model.MediaInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 功   能：设备视频Fragment
 */
public class DeviceVideoFragment extends BaseFragment {
    /**
     * Both codes come from HandlerManage.getFreeMessageCode(), and initHandler registers a filter
     * for exactly these two, so only they reach mOnMessageCallback.
     */
    private static final int MSG_STOP_REFRESH_VIDEO = HandlerManage.getFreeMessageCode();
    private static final int MSG_LOADING_VIDEO_THUMB = HandlerManage.getFreeMessageCode();
    private MainActivity mActivity;
    private RecyclerView gvVideoGrid;
    private DeviceFileCoverAdapter mVideoAdapter;
    private DeviceFilesManager mDeviceFilesManager;
    private Handler mHandler;
    private PullRefreshLayout mRefreshLayout;
    private HandlerManage.HandlerFilter mHandlerFilter;
    //当前加载的视频列表
    private List<FileInfo> mCurrentVideoList;
    //加载设备视频封面对话框
    private CommonDialog mVideoLoadingDialog;
    /**
     * Posted 10 s after a refresh-button load and kept in a field so dismissVideoLoadingDialog can
     * remove it again.
     */
    private LoadingVideoTimeout mLoadingVideoTimeout;
    private Button mVideoRefreshBtn;

    /**
     * Receives only the messages matched by mHandlerFilter and drops them once the fragment is no
     * longer added or is detached, since the views it touches may be gone by then.
     */
    private HandlerManage.OnMessageCallback mOnMessageCallback = new HandlerManage.OnMessageCallback() {
        @Override
        public void handleMessage(Message msg) {
            if (!isAdded() || isDetached() || msg == null) return;
            int what = msg.what;
            if (MSG_STOP_REFRESH_VIDEO == what) {
                mRefreshLayout.onRefreshComplete();
            } else if (MSG_LOADING_VIDEO_THUMB == what) {
                // arg1 holds the adapter position that onItemClick packed into the message.
                mVideoAdapter.selectItem(msg.arg1);
                tryToLoadingThumb(msg.arg1);
            }
        }
    };
    /**
     * A pull-up loads the next page, starting from the current item count: with 6 items shown and
     * 14 in total, loadMoreVideos(6) extends the list to 12. The stop message is then removed and
     * re-sent, so the spinner ends 2 s after the last pull rather than after the first.
     */
    private OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onPullUpRefresh() {
            //加载视频
            if (mCurrentVideoList != null) {
                loadMoreVideos(mVideoAdapter.getItemCount());
            } else {
                JL_Log.e(tag, "mCurrentVideoList is null");
                // With no list loaded yet, paging starts again from the first entry.
                loadMoreVideos(0);
            }
            //删除发送消息，防止频繁触发停下刷新的动作
            mHandler.removeMessages(MSG_STOP_REFRESH_VIDEO);
            //发送消息延时停下刷新的动作
            mHandler.sendEmptyMessageDelayed(MSG_STOP_REFRESH_VIDEO, 2000);
        }
    };

    public static DeviceVideoFragment newInstance() {
        return new DeviceVideoFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        JL_Log.d(tag, "onAttach ");
        // The cast requires the host activity to be a MainActivity, or a ClassCastException is
        // thrown.
        mActivity = (MainActivity) context;
        mDeviceFilesManager = DeviceFilesManager.getInstance();
        // The listener stays registered from here until onDetach, so file changes arrive for the
        // whole attached lifetime.
        mDeviceFilesManager.registerOnDeviceFileChangeListener(mOnDeviceFileChangeListener);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JL_Log.d(tag, "onCreate ");

        // Falls back to getActivity() when onAttach left the field unset.
        if (mActivity == null)
            mActivity = (MainActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        JL_Log.d(tag, "onCreateView ");
        View rootView = inflater.inflate(R.layout.fragment_device_video, container, false);
        initView(rootView);
        enableClientCallback();
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        JL_Log.d(tag, " onActivityCreated");
        // Both objects are created only when null, so a rebuilt view reuses the same timeout
        // runnable and attaches the same adapter instance to the new RecyclerView.
        if (mLoadingVideoTimeout == null) {
            mLoadingVideoTimeout = new LoadingVideoTimeout(this);
        }
        if (mVideoAdapter == null) {
            mVideoAdapter = new DeviceFileCoverAdapter();
        }
        gvVideoGrid.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        gvVideoGrid.setAdapter(mVideoAdapter);
        mVideoAdapter.setOnItemClickListener(onItemClickListener);
        //刷新视频
        mVideoRefreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On success the dialog stays open until the cover session stops or errs, a cover
                // fails, or the 10-s timeout fires, and the grid replaces the button. When there
                // is nothing to load, the button stays visible and the grid stays hidden.
                if (loadMoreVideos(0)) {
                    mHandler.postDelayed(mLoadingVideoTimeout, 10 * 1000);
                    showVideoLoadingDialog();
                    mVideoRefreshBtn.setVisibility(View.GONE);
                    mRefreshLayout.setVisibility(View.VISIBLE);
                } else {
                    mVideoRefreshBtn.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        JL_Log.d(tag, "onResume ");

    }


    @Override
    public void onStop() {
        super.onStop();
        JL_Log.d(tag, "onStop ");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        JL_Log.d(tag, "onDestroyView ");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        JL_Log.d(tag, "onDestroy ");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        JL_Log.d(tag, "onDetach ");
        dismissVideoLoadingDialog();

        // Unregistering the filter stops the shared main handler from delivering this fragment's
        // codes after it has been detached. Nulling the field lets initHandler register again on a
        // later attach.
        if (mHandlerFilter != null) {
            mHandlerManage.unregisterHandlerFilter(mHandlerFilter);
            mHandlerFilter = null;
        }
        mDeviceFilesManager.unregisterOnDeviceFileChangeListener(mOnDeviceFileChangeListener);
    }

    @Override
    public void initView(View view) {
        // Without an activity it returns before looking up views or setting up the handler, so
        // those fields stay unset.
        if (getActivity() == null) return;
        gvVideoGrid = view.findViewById(R.id.device_video_grid_view);
        mRefreshLayout = view.findViewById(R.id.refresh_video_layout);
        mRefreshLayout.setOnRefreshListener(onRefreshListener);
        mVideoRefreshBtn = view.findViewById(R.id.refresh_device_video);
        initHandler();
    }

    @Override
    public void initHandler() {
        // The null check keeps a recreated view from registering a second filter; the field is
        // cleared only in onDetach.
        if (mHandlerFilter == null) {
            mHandler = mHandlerManage.getMainHandler();
            mHandlerFilter = new HandlerManage.HandlerFilter(MSG_STOP_REFRESH_VIDEO);
            mHandlerFilter.addMessageCode(MSG_LOADING_VIDEO_THUMB);
            mHandlerFilter.setOnMessageCallback(mOnMessageCallback);
            mHandlerManage.registerHandlerFilter(mHandlerFilter);
        }
    }

    /**
     * 新增文件
     *
     * @param fileInfo 文件信息
     */
    public void updateNewFile(FileInfo fileInfo) {
        if (fileInfo == null) {
            JL_Log.e(tag, "updateNewFile: fileInfo is null");
            return;
        }
        JL_Log.i(tag, "updateNewFile:" + fileInfo.getPath());
        // Files that are not videos are skipped, and so is everything before onActivityCreated has
        // made the adapter. Each new video gets a cover request of its own, containing one item.
        if (mVideoAdapter != null && fileInfo.isVideo()) {
            mVideoAdapter.addNewData(fileInfo);
            List<FileInfo> reqList = new ArrayList<>(1);
            reqList.add(fileInfo);
            requestDeviceVideoCover(reqList);
        } else {
            JL_Log.w(tag, "Not a video");
        }
    }

    /**
     * Returns true only when at least one entry lies past startOffset. mCurrentVideoList becomes
     * the prefix list.subList(0, min(total, startOffset + 6)), and that whole prefix goes to the
     * adapter and to the cover request. For example, with a total of 14 and an offset of 12 the
     * difference is 2, giving subList(0, 14). With an offset of 14 the difference is 0: it shows a
     * "no more data" toast, stops the refresh after 1 s and returns false. An offset past the
     * total returns false without a toast, and an empty or null source list behaves like the zero
     * case.
     */
    private boolean loadMoreVideos(int startOffset) {
        List<FileInfo> list = JSonManager.getInstance().getVideoInfoList();
        if (list == null || list.size() <= 0) {
            JL_Log.e(tag, "data list is null");
            mHandler.sendEmptyMessageDelayed(MSG_STOP_REFRESH_VIDEO, 1000);
            ToastUtil.showToastLong(getString(R.string.no_more_data));
            return false;
        }
        int totalSize = list.size();
        JL_Log.w(tag, "-loadMoreData- total size : " + totalSize + ", startOffset = " + startOffset);
        int difference = totalSize - startOffset;
        if (difference > 0) {//每次最多多加载6个
            if (difference > 6) {
                // subList returns a view backed by the list JSonManager returned, not a separate
                // copy.
                mCurrentVideoList = list.subList(0, startOffset + 6);
            } else {
                mCurrentVideoList = list.subList(0, startOffset + difference);
            }
            JL_Log.w(tag, "-loadMoreData- mCurrentVideoList size:" + mCurrentVideoList.size() + ", difference=" + difference);
            mVideoAdapter.addData(mCurrentVideoList);
            if (mCurrentVideoList != null) {
                requestDeviceVideoCover(mCurrentVideoList);
            }
            return true;
        } else {
            if (difference == 0) {
                JL_Log.e(tag, " difference is zero");
                mHandler.sendEmptyMessageDelayed(MSG_STOP_REFRESH_VIDEO, 1000);
                ToastUtil.showToastLong(getString(R.string.no_more_data));
            }
            return false;
        }
    }


    /**
     * Works only when the parent fragment is a LiveStreamingFragment, or there is no parent.
     * Nothing happens when no item exists at the position.
     */
    private void tryToLoadingThumb(int position) {
        Object object = mVideoAdapter.getItem(position);
        if (object != null) {
            LiveStreamingFragment liveStreamingFragment = (LiveStreamingFragment)getParentFragment();
            if(liveStreamingFragment != null){
                liveStreamingFragment.enterWorkModeFromDeviceFile((FileInfo) object);
            }
        }
    }

    public void setSelectState(int position) {
        if (mVideoAdapter != null) {
            mVideoAdapter.selectItem(position);
        }
    }

    /**
     * Covers are requested only for files whose local path does not exist yet; when every file
     * already has one, the grid is simply refreshed. The loading dialog closes on onStop, on
     * onError, or on the first onCoverFailed. onStop also refreshes the grid, so rows rebind once
     * the session ends.
     */
    private void requestDeviceVideoCover(List<FileInfo> videoInfoList) {
        List<String> pathList = new ArrayList<>();
        for (FileInfo fileInfo : videoInfoList) {
            if (FileUtil.checkFileExist(fileInfo.getLocalPath())) {
                JL_Log.i(tag, "fileInfo has save ->" + fileInfo.getLocalPath());
            } else {
                pathList.add(fileInfo.getPath());
            }
        }
        JL_Log.i(tag, "requestMulitCover: " + pathList.size());
        if (pathList.size() <= 0) {
            mVideoAdapter.notifyDataSetChanged();
            return;
        }
        mDeviceFilesManager.requestMulitCover(pathList, new OnCoverListener() {
            @Override
            public void onStart(int sessionId) {
                JL_Log.i(tag, "onStart=" + sessionId);
            }

            @Override
            public void onCoverSuccess(byte[] thumbData, int sessionId, MediaInfo mediaInfo) {
                JL_Log.i(tag, "onCoverSuccess=" + mediaInfo.getPath());
            }

            @Override
            public void onCoverFailed(String s, int sessionId, MediaInfo mediaInfo, JL_Error jL_Error) {
                JL_Log.w(tag, "onCoverFailed=" + sessionId);
                dismissVideoLoadingDialog();
            }

            @Override
            public void onStop(int sessionId) {
                JL_Log.w(tag, "onStop=" + sessionId);
                mVideoAdapter.notifyDataSetChanged();
                dismissVideoLoadingDialog();
            }

            @Override
            public void onError(int sessionId, JL_Error jL_Error) {
                JL_Log.e(tag, "onError=" + sessionId + ", msg=" + jL_Error);
                dismissVideoLoadingDialog();
            }
        });
    }

    /**
     * The dialog is built lazily with cancel(false). Because dismissVideoLoadingDialog nulls the
     * field, a fresh dialog is built for each loading round.
     */
    private void showVideoLoadingDialog() {
        if (mVideoLoadingDialog == null) {
            mVideoLoadingDialog = new CommonDialog.Builder().cancel(false)
                    .width(0.75f).height(0.3f)
                    .showProgressBar(true)
                    .content(getString(R.string.pull_up_loading_label))
                    .build();
        }
        if (!mVideoLoadingDialog.isShow()) mVideoLoadingDialog.show(getFragmentManager(), "loading_thumb_dialog");
    }

    /**
     * Removing the pending timeout means that whichever comes first, the end of the cover session
     * or the 10-s timeout, ends the loading state, and the later one only finds nothing to
     * dismiss.
     */
    private void dismissVideoLoadingDialog() {
        if (mVideoLoadingDialog != null && mVideoLoadingDialog.isShow()) {
            mVideoLoadingDialog.dismiss();
        }
        mVideoLoadingDialog = null;
        if (mLoadingVideoTimeout != null) {
            mHandler.removeCallbacks(mLoadingVideoTimeout);
        }
    }


    /**
     * Taps are debounced: any pending select message is removed and a new one is sent 300 ms
     * later, so quick repeated taps act only on the last position.
     */
    private OnItemClickListener<FileInfo> onItemClickListener = new OnItemClickListener<FileInfo>() {
        @Override
        public void onItemClick(View v, int position, FileInfo data) {
            mHandler.removeMessages(MSG_LOADING_VIDEO_THUMB);
            Message msg = Message.obtain();
            msg.what = MSG_LOADING_VIDEO_THUMB;
            msg.arg1 = position;
            mHandler.sendMessageDelayed(msg,300);

        }

        @Override
        public void onItemLongClick(View v, int position) {

        }
    };
    /**
     * Op 3 empties the grid and resets mCurrentVideoList, so the next pull-up starts from offset
     * 0. Op 1 adds the file only while the grid is visible, which is after a successful
     * refresh-button load. Other ops are ignored. The tag parameter shadows the field, so the log
     * uses DeviceVideoFragment.this.tag.
     */
    private OnDeviceFileChangeListener mOnDeviceFileChangeListener = new OnDeviceFileChangeListener() {
        @Override
        public void onFileChange(String tag, int op, FileInfo fileInfo) {
            JL_Log.i(DeviceVideoFragment.this.tag, "onFileChange: op=" + op);
            if (3 == op) {//重建文件列表
                if (mVideoAdapter != null) {
                    mVideoAdapter.clear();
                    mCurrentVideoList = null;
                    mVideoAdapter.notifyDataSetChanged();
                }
            } else if (1 == op) {//添加新文件
                if (mRefreshLayout.getVisibility() == View.VISIBLE) {
                    updateNewFile(fileInfo);
                }

            }
        }
    };

    /**
     * Being static and holding only a weak reference, a pending post does not keep the fragment
     * alive; if the fragment has been collected, run does nothing.
     */
    static class LoadingVideoTimeout implements Runnable {
        private WeakReference<DeviceVideoFragment> mDeviceVideoFragmentRef;

        LoadingVideoTimeout(DeviceVideoFragment fragment) {
            mDeviceVideoFragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void run() {
            if (mDeviceVideoFragmentRef.get() != null) {
                mDeviceVideoFragmentRef.get().dismissVideoLoadingDialog();
            }
        }
    }
}
