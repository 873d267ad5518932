/*
 * Shows the scanned videos as a two-column grid and lets the parent RecordFragment drive an edit
 * mode for selecting, deleting and sharing them. After the activity is created it registers its
 * message listener with a RecordFragment parent and builds a CoverFlowAdapter from FileScanner's
 * video list. A tap toggles selection in edit mode, keeping mSelectedSet and the parent's
 * select-all flag aligned, and otherwise opens VideoActivity with that file's path and name.
 * Parent commands arrive as Messages keyed by arg1, and sharing accepts exactly one selected
 * video.
 */
package com.jieli.camera168.ui.record;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jieli.camera168.R;
import com.jieli.camera168.model.FileInfo;
import com.jieli.camera168.thread.FileScanner;
import com.jieli.camera168.ui.MainActivity;
import com.jieli.camera168.ui.VideoActivity;
import com.jieli.camera168.ui.adapter.CoverFlowAdapter;
import com.jieli.camera168.ui.base.BaseFragment;
import com.jieli.camera168.ui.base.IChildMessageListener;
import com.jieli.camera168.util.JL_Log;
import com.jieli.camera168.util.ScanFilesHelper;
import com.jieli.camera168.util.ToastUtil;

import java.io.File;
import java.util.HashSet;
import java.util.List;

public class RecordVideoFragment extends BaseFragment {
    private GridView rvPictureView;
    private TextView tvNoFile;
    private CoverFlowAdapter mAdapter;
    /**
     * Taken from FileScanner's video list in resetAdapter and shrunk as deletions succeed; its
     * size is compared against the selection to decide select-all.
     */
    private List<FileInfo> mAllDataList;
    /**
     * Selected videos; a set, so re-adding an item already chosen changes nothing.
     */
    private final HashSet<FileInfo> mSelectedSet = new HashSet<>();
    /**
     * Null when the parent is not a RecordFragment; every use guards against that.
     */
    private RecordFragment mParentFragment;

    public static RecordVideoFragment newInstance() {
        return new RecordVideoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cover, container, false);
        initView(view);
        return view;
    }

    /**
     * Runs after onCreateView, so the grid found in initView is ready for resetAdapter.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Fragment fragment = getParentFragment();
        if (fragment != null && fragment instanceof RecordFragment) {
            mParentFragment = (RecordFragment) fragment;
            mParentFragment.setChildMessageListener(onChildMessageListener);
        }
        resetAdapter();
    }

    @Override
    public void initView(View view) {
        rvPictureView = view.findViewById(R.id.picture_list);
        tvNoFile = view.findViewById(R.id.no_file_tv);
        // Clicks go to onItemClickListener, which reads from mAdapter, so resetAdapter must have
        // run first.
        rvPictureView.setNumColumns(2);
        rvPictureView.setOnItemClickListener(onItemClickListener);
    }

    /**
     * Each call replaces the adapter with a new one built from the current video list, then
     * updates the empty label.
     */
    private void resetAdapter() {
        mAllDataList = FileScanner.getInstance().getVideoList();
        mAdapter = new CoverFlowAdapter();
        mAdapter.addData(mAllDataList);
        rvPictureView.setAdapter(mAdapter);
        updateNoFileUI();
    }

    /**
     * Drops the deleted video from mAllDataList, then decides whether the empty label should
     * appear.
     */
    private void updateDeleteUI(FileInfo info) {
        if (null != info && null != mAllDataList) {
            mAllDataList.remove(info);
        }
        updateNoFileUI();
    }

    /**
     * Does nothing outside edit mode; with two videos selected the title reads as the selected
     * label plus ": 2".
     */
    @Override
    public void updateTopBar() {
        if (null == getActivity() || !mAdapter.getEditMode()) return;
        String title = getString(R.string.selected) + ": " + mSelectedSet.size();
        ((MainActivity) getActivity()).updateTopBar(title, R.string.select_all, null, -1, null, getString(R.string.exit), null);
    }

    /**
     * Visible for a null or empty list, gone otherwise.
     */
    private void updateNoFileUI() {
        enableViewUI(tvNoFile, null == mAllDataList || mAllDataList.size() <= 0);
    }

    /**
     * Requires a parent that is both in edit mode and flagged as select-all.
     */
    private boolean isSelectAll() {
        return null != mParentFragment && mParentFragment.isSelectAll() && mParentFragment.isEditMode();
    }

    /**
     * Skips the update when the parent already holds the requested value.
     */
    private void changeSelectListStatus(boolean isSelectALl) {
        if (null == mParentFragment || mParentFragment.isSelectAll() == isSelectALl) return;
        mParentFragment.setSelectAll(isSelectALl);
        mParentFragment.updateSelectionText();
    }

    /**
     * Turning edit mode off clears the selection; turning it on with no videos shows a toast and
     * falls back to off, and that final value is what the adapter and parent see.
     */
    private void changeEditModeStatus(boolean enableEdit) {
        if (null != mAdapter) {
            if (!enableEdit) {
                if (mSelectedSet.size() > 0) {
                    mSelectedSet.clear();
                }
            } else if (mAdapter.isEmpty()) {
                ToastUtil.showToastShort(R.string.no_file);
                enableEdit = false;
                updateNoFileUI();
            }
            mAdapter.setEditMode(enableEdit);
            if (null != mParentFragment) {
                mParentFragment.updateEditUi(enableEdit);
            }
        } else {
            JL_Log.e(tag, "adapter null");
        }
    }

    private void enableViewUI(View view, boolean isShow) {
        int visibility = isShow ? View.VISIBLE : View.GONE;
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
            // A null item from the adapter stops the handling.
            FileInfo checkBox = (FileInfo) mAdapter.getItem(i);
            if (checkBox == null) {
                return;
            }
            if (mAdapter.getEditMode()) {
                // Selecting the last unselected video makes the set size equal the list size (say
                // 5 == 5) and raises the parent's select-all flag; deselecting while that flag is
                // on lowers it.
                boolean status = !checkBox.isSelected();
                checkBox.setSelected(status);
                if (status) {
                    mSelectedSet.add(checkBox);
                    boolean isSelectAll = (null != mSelectedSet && null != mAllDataList && mSelectedSet.size() == mAllDataList.size());
                    changeSelectListStatus(isSelectAll);
                } else {
                    mSelectedSet.remove(checkBox);
                    if (isSelectAll()) {
                        changeSelectListStatus(false);
                    }
                }
                updateTopBar();
                mAdapter.notifyDataSetChanged();
            } else {
                // Outside edit mode the video plays in VideoActivity, provided the fragment is
                // still attached to an activity.
                if (null != getActivity()) {
                    VideoActivity.intentTo(getActivity(), checkBox.getPath(), checkBox.getName());
                }
            }
        }
    };

    private IChildMessageListener onChildMessageListener = new IChildMessageListener() {

        @Override
        public void onChildMessageCallback(Message msg) {
            // Only this what value is handled, with arg1 naming the command; unknown commands fall
            // to the default and do nothing.
            if (null != msg && msg.what == 20577) {
                switch (msg.arg1) {
                    case 161: // enter edit mode
                        changeEditModeStatus(true);
                        break;
                    case 162: // exit edit mode
                        changeEditModeStatus(false);
                        break;
                    case 165: // select all / none
                        // Marks and adds every video; a deselect then empties the set, so it ends
                        // with all videos or none.
                        if (null != mSelectedSet && null != mAllDataList) {
                            boolean selectAll = (boolean) msg.obj;
                            for (FileInfo fileInfo : mAllDataList) {
                                fileInfo.setSelected(selectAll);
                                mSelectedSet.add(fileInfo);
                            }
                            if (!selectAll) mSelectedSet.clear();
                            updateTopBar();
                            if (null != mAdapter) mAdapter.notifyDataSetChanged();
                        }
                        break;
                    case 164: // delete selected
                        if (null != mSelectedSet && mSelectedSet.size() > 0) {
                            // A video leaves the list, the adapter and ScanFilesHelper's records
                            // only when its file exists, is a regular file and is deleted;
                            // otherwise it stays selected and is logged.
                            HashSet<FileInfo> hasDeleteSet = new HashSet<>();
                            for (FileInfo fileInfo : mSelectedSet) {
                                File file = new File(fileInfo.getPath());
                                if (file.exists() && file.isFile() && file.delete()) {
                                    ScanFilesHelper.getInstance().updateToDeleteFile(fileInfo.getPath());
                                    hasDeleteSet.add(fileInfo);
                                    if (null != mAdapter) {
                                        updateDeleteUI(fileInfo);
                                        mAdapter.remove(fileInfo);
                                    }
                                } else {
                                    JL_Log.e(tag, "Delete failure");
                                }
                            }
                            // With no videos left, edit mode is switched off, which also clears
                            // the selection.
                            if (null != mAdapter && mAdapter.isEmpty()) {
                                changeEditModeStatus(false);
                            }
                            // Successful deletions are removed only after the loop finishes, since
                            // the loop iterates over mSelectedSet.
                            mSelectedSet.removeAll(hasDeleteSet);
                            if (null != mAdapter) mAdapter.notifyDataSetChanged();
                            updateTopBar();
                        } else {
                            ToastUtil.showToastShort(getString(R.string.please_select_a_file));
                        }
                        break;
                    case 167: // share selected (only one video at a time)
                        if (null != mSelectedSet) {
                            if (mSelectedSet.size() > 0) {
                                // Exactly one selected video is handed to the parent; two or more
                                // show the one-at-a-time toast.
                                int size = mSelectedSet.size();
                                if (size == 1) {
                                    FileInfo fileInfo = mSelectedSet.iterator().next();
                                    if (null != mParentFragment) {
                                        mParentFragment.shareVideo(fileInfo.getPath());
                                    }
                                } else {
                                    ToastUtil.showToastShort(getString(R.string.only_support_one_sharing));
                                }
                            } else {
                                ToastUtil.showToastShort(getString(R.string.please_select_a_file));
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    };
}
