/*
 * Shows the scanned pictures as a two-column grid and lets the parent RecordFragment drive an edit
 * mode for selecting, deleting and sharing them. Once the activity exists, the fragment registers
 * its message listener with a RecordFragment parent and fills a CoverFlowAdapter from
 * FileScanner's picture list. A tap either toggles an item's selection, keeping mSelectedSet and
 * the parent's select-all flag in step, or opens PhotoViewFragment with the whole list and the
 * tapped position. Commands from the parent arrive as Messages whose arg1 picks the action, and
 * mAllDataList, mAdapter and mSelectedSet are the shared state that every path updates together.
 */
package com.jieli.camera168.ui.record;

import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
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
import com.jieli.camera168.ui.CommonActivity;
import com.jieli.camera168.ui.MainActivity;
import com.jieli.camera168.ui.adapter.CoverFlowAdapter;
import com.jieli.camera168.ui.base.BaseFragment;
import com.jieli.camera168.ui.base.IChildMessageListener;
import com.jieli.camera168.ui.browse.PhotoViewFragment;
import com.jieli.camera168.util.JL_Log;
import com.jieli.camera168.util.ScanFilesHelper;
import com.jieli.camera168.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class RecordPhotoFragment extends BaseFragment {
    private GridView rvPictureView;
    private TextView tvNoFile;
    /**
     * Filled by resetAdapter from FileScanner and shrunk as files are deleted; its size is what
     * select-all and the empty label are judged against.
     */
    private List<FileInfo> mAllDataList;
    private CoverFlowAdapter mAdapter;
    /**
     * Items picked in edit mode; as a set, adding an item that is already selected does not grow
     * it, which the select-all loop relies on.
     */
    private final HashSet<FileInfo> mSelectedSet = new HashSet<>();
    /**
     * Stays null unless the parent is a RecordFragment, so each use checks it first.
     */
    private RecordFragment mParentFragment;

    public static RecordPhotoFragment newInstance() {
        return new RecordPhotoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cover, container, false);
        initView(view);
        return view;
    }

    /**
     * This runs after onCreateView, so rvPictureView set in initView already exists when
     * resetAdapter attaches the adapter.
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
        // Clicks are read back through mAdapter, so taps depend on resetAdapter having run.
        rvPictureView.setNumColumns(2);
        rvPictureView.setOnItemClickListener(onItemClickListener);
    }

    /**
     * A fresh adapter is built on each call, so any earlier edit-mode state on the old adapter is
     * dropped; the empty label is then judged from the new list.
     */
    private void resetAdapter() {
        mAllDataList = FileScanner.getInstance().getPictureList();
        mAdapter = new CoverFlowAdapter();
        mAdapter.addData(mAllDataList);
        rvPictureView.setAdapter(mAdapter);
        updateNoFileUI();
    }

    /**
     * Removes a deleted file from mAllDataList and rechecks the empty label; with a null info only
     * the label is refreshed.
     */
    private void updateDeleteUI(FileInfo info) {
        if (null != info && null != mAllDataList) {
            mAllDataList.remove(info);
        }
        updateNoFileUI();
    }

    /**
     * Only acts while the adapter is in edit mode; with three items selected, the title is the
     * selected label followed by ": 3".
     */
    @Override
    public void updateTopBar() {
        if (null == getActivity() || !mAdapter.getEditMode()) return;
        String title = getString(R.string.selected) + ": " + mSelectedSet.size();
        ((MainActivity) getActivity()).updateTopBar(title, R.string.select_all, null, -1, null, getString(R.string.exit), null);
    }

    private void updateNoFileUI() {
        // The label shows when the list is null or empty and is hidden otherwise.
        enableViewUI(tvNoFile, null == mAllDataList || mAllDataList.size() <= 0);
    }

    /**
     * True only when a parent exists, is in edit mode and has its select-all flag set.
     */
    private boolean isSelectAll() {
        return null != mParentFragment && mParentFragment.isSelectAll() && mParentFragment.isEditMode();
    }

    /**
     * Returns early when the parent's flag already matches, so the selection text is refreshed
     * only on a real change.
     */
    private void changeSelectListStatus(boolean isSelectALl) {
        if (null == mParentFragment || mParentFragment.isSelectAll() == isSelectALl) return;
        mParentFragment.setSelectAll(isSelectALl);
        mParentFragment.updateSelectionText();
    }

    /**
     * Leaving edit mode empties the selection set; asking to enter it with an empty adapter shows
     * a toast and is turned into a leave, so the adapter and the parent both get false.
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
            // The tapped item comes from the adapter; a null item ends the handling.
            FileInfo checkBox = (FileInfo) mAdapter.getItem(i);
            if (checkBox == null) {
                return;
            }
            if (mAdapter.getEditMode()) {
                // Selecting checks whether every picture is now chosen: with 4 pictures and 3
                // selected, tapping the fourth gives 4 == 4 and sets the parent's select-all flag,
                // while deselecting any item clears a flag that is on.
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
                // Outside edit mode, the viewer opens only when the index falls inside
                // mAllDataList, and it gets the full list plus the tapped position.
                int size = null != mAllDataList ? mAllDataList.size() : 0;
                if (size > 0 && i < size) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("path_list", (ArrayList<? extends Parcelable>) mAllDataList);
                    bundle.putInt("position", i);
                    CommonActivity.gotoSubFragment(getActivity(), PhotoViewFragment.class.getSimpleName(), bundle);
                }
            }
        }
    };

    private IChildMessageListener onChildMessageListener = new IChildMessageListener() {

        @Override
        public void onChildMessageCallback(Message msg) {
            // Only messages with this what value are handled; arg1 chooses the command and any
            // other arg1 is ignored.
            if (null != msg && msg.what == 20577) {
                switch (msg.arg1) {
                    case 161: // enter edit mode
                        changeEditModeStatus(true);
                        break;
                    case 162: // exit edit mode
                        changeEditModeStatus(false);
                        break;
                    case 165: // select all / none
                        // Every picture is marked and added; for deselect the set is then emptied,
                        // so it ends either holding all items or none.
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
                            // Only files that exist as regular files and are actually deleted
                            // leave the list, the adapter and ScanFilesHelper's records; failures
                            // are logged and stay selected, so with 3 selected and 1 failing the
                            // title ends showing 1.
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
                            // Once the last picture is gone, edit mode is left, which also clears
                            // the set.
                            if (null != mAdapter && mAdapter.isEmpty()) {
                                changeEditModeStatus(false);
                            }
                            // Deleted entries are taken out after the loop rather than during it,
                            // since the loop is iterating mSelectedSet.
                            mSelectedSet.removeAll(hasDeleteSet);
                            if (null != mAdapter) mAdapter.notifyDataSetChanged();
                            updateTopBar();
                        } else {
                            ToastUtil.showToastShort(getString(R.string.please_select_a_file));
                        }
                        break;
                    case 167: // share selected
                        if (null != mSelectedSet) {
                            if (mSelectedSet.size() > 0) {
                                if (null != mParentFragment) {
                                    // Collects the paths of every selected picture in the set's
                                    // iteration order, which a HashSet does not fix, and passes
                                    // them to the parent to share.
                                    Iterator<FileInfo> iterator = mSelectedSet.iterator();
                                    List<String> stringList = new ArrayList<>();
                                    while (iterator.hasNext()) {
                                        stringList.add(iterator.next().getPath());
                                    }
                                    mParentFragment.shareImages(stringList);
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
