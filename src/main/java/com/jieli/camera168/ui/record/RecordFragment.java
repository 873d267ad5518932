/*
 * Hosts a two-tab record screen that swaps a video or photo child fragment into
 * R.id.record_container and highlights the chosen tab. It also wires the activity's shared top bar
 * and file-operation buttons, and passes user actions to the host via callbackMessage as a Message
 * with what 20577 and an operation code in arg1. mTable, isEditMode and isSelectAll are the shared
 * state: the tab is read from the "record_table" argument in onActivityCreated and applied on
 * every onResume, while edit mode changes only through updateEditUi. shareImages and shareVideo
 * build chooser intents over Uris produced by FileUtil.
 */
package com.jieli.camera168.ui.record;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jieli.camera168.R;
import com.jieli.camera168.tool.ClientManager;
import com.jieli.camera168.ui.MainActivity;
import com.jieli.camera168.ui.base.BaseFragment;
import com.jieli.camera168.util.FileUtil;
import com.jieli.camera168.util.JL_Log;
import com.jieli.camera168.util.ToastUtil;
import com.roughike.bottombar.BottomBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * My record fragment
 */
public class RecordFragment extends BaseFragment {
    private TextView mClipsTab, mPictureTab;
    private MainActivity mActivity;
    private TextView tvSelect, tvTitle;
    private LinearLayout editLayout;
    private TextView tvSelectAll;
    private BottomBar bottomBar;
    /**
     * Tab identifiers stored in mTable and in the "record_table" argument; any other value is
     * ignored by switchSubFragment.
     */
    private static final int TABLE_CLIPS = 1;
    private static final int TABLE_PICTURE = 2;
    /**
     * Changed only by updateEditUi; the click handler reads it to pick which operation code to
     * send.
     */
    private boolean isEditMode = false;
    private boolean isSelectAll;//是否全选
    /**
     * Defaults to clips, so a fragment created without arguments opens on the video tab.
     */
    private int mTable = TABLE_CLIPS;

    public static RecordFragment newInstance() {
        RecordFragment recordFragment = new RecordFragment();
        return recordFragment;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casting here ties this fragment to MainActivity; any other host fails at attach time.
        mActivity = (MainActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_record_container, container, false);
        initView(view);
        return view;
    }

    @Override
    public void initView(View view) {
        mClipsTab = view.findViewById(R.id.record_table_clips);
        mPictureTab = view.findViewById(R.id.record_table_picture);
        // The top bar and file-operation buttons live in the activity layout, not this fragment's
        // view, so they are found through getActivity() and share one click listener.
        if (getActivity() != null) {
            tvSelect = getActivity().findViewById(R.id.top_bar_right_tv);
            editLayout = getActivity().findViewById(R.id.file_operation_layout);
            tvSelectAll = getActivity().findViewById(R.id.top_bar_left_tv);
            tvTitle = getActivity().findViewById(R.id.top_bar_center_tv);
            getActivity().findViewById(R.id.delete_file_btn).setOnClickListener(mOnClickListener);
            getActivity().findViewById(R.id.share_file_btn).setOnClickListener(mOnClickListener);
        }
        mClipsTab.setOnClickListener(mOnClickListener);
        mPictureTab.setOnClickListener(mOnClickListener);
        // Styles the tabs for the current mTable at once; the child fragment itself is swapped in
        // later, in onResume.
        updateTabStatus(mTable);
    }

    /**
     * Always stores TABLE_CLIPS under the key that onActivityCreated reads back.
     */
    public static void setFragmentArguments(Fragment fragment) {
        Bundle bundle = new Bundle();
        bundle.putInt("record_table", TABLE_CLIPS);
        fragment.setArguments(bundle);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            // A missing key keeps the clips default.
            mTable = getArguments().getInt("record_table", TABLE_CLIPS);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applying mTable on each resume brings back the last tab chosen, since updateTabStatus
        // stores every switch in mTable.
        switchSubFragment(mTable);
    }

    @Override
    public void updateTopBar() {
        // onAttach may not have run yet when this is called, so the activity is fetched again.
        if (mActivity == null) {
            mActivity = (MainActivity) this.getActivity();
        }
        // While editing, the top bar keeps what updateEditUi set, so the selected count in the
        // title is not overwritten.
        if (mActivity != null && !isEditMode) {
            mActivity.updateTopBar(getString(R.string.my_record),
                    -1,
                    mOnClickListener,
                    -1,
                    null,
                    getString(R.string.select),
                    mOnClickListener);
        }
    }

    private void updateTabStatus(int table) {
        // The value is stored even when it matches neither case, in which case the tab styles are
        // left unchanged.
        mTable = table;
        switch (table) {
            case TABLE_CLIPS:
                //更新切换UI
                mClipsTab.setBackgroundResource(R.drawable.bg_orange_oval);
                mClipsTab.setTextColor(getResources().getColor(R.color.text_orange));
                mPictureTab.setBackground(null);
                mPictureTab.setTextColor(getResources().getColor(R.color.text_white));
                break;
            case TABLE_PICTURE:
                mClipsTab.setBackground(null);
                mClipsTab.setTextColor(getResources().getColor(R.color.text_white));
                mPictureTab.setBackgroundResource(R.drawable.bg_orange_oval);
                mPictureTab.setTextColor(getResources().getColor(R.color.text_orange));
                break;
        }
    }

    public void updateEditUi(boolean isEdit) {
        // Returns when detached or when the mode is already as requested, so repeated calls do not
        // reset the labels.
        if (getActivity() == null || this.isEditMode == isEdit) {
            return;
        }
        isEditMode = isEdit;
        if (!isEdit) {
            // Leaving edit mode clears the select-all flag, so the next edit session starts with
            // "select all" offered.
            isSelectAll = false;
            tvSelectAll.setVisibility(View.GONE);
            tvSelect.setText(getString(R.string.select));
            tvTitle.setText(getString(R.string.my_record));
        } else {
            tvSelectAll.setVisibility(View.VISIBLE);
            tvSelectAll.setText(R.string.select_all);
            tvSelect.setText(getString(R.string.exit));
            // Entering edit mode starts the title count at zero; later counts must be set by
            // whoever tracks the selection.
            tvTitle.setText(getString(R.string.selected) + ": 0");
        }
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v != null) {
                if (v.getId() == R.id.record_table_clips) {
                    // Switching tabs while editing first sends 162, the same code the top-bar
                    // button sends in edit mode, before the new tab is shown.
                    if (isEditMode) {
                        sendFileOperation(162);
                    }
                    switchSubFragment(TABLE_CLIPS);
                } else if (v.getId() == R.id.record_table_picture) {
                    if (isEditMode) {
                        sendFileOperation(162);
                    }
                    switchSubFragment(TABLE_PICTURE);
                } else if (v.getId() == R.id.top_bar_right_tv) {//Enter or exit edit mode
                    // Sends 161 when not editing and 162 when editing; isEditMode itself changes
                    // only when updateEditUi is called.
                    if (!isEditMode) {
                        sendFileOperation(161);
                    } else {
                        sendFileOperation(162);
                    }
                } else if (v.getId() == R.id.share_file_btn) {
                    // Sharing is refused with a toast while ClientManager reports a connected
                    // client; 167 is sent only when no client is connected.
                    if (ClientManager.getInstance().isClientConnected()) {
                        ToastUtil.showToastLong(getString(R.string.make_sure_phone_can_access_internet));
                        return;
                    }
                    sendFileOperation(167);
                } else if (v.getId() == R.id.delete_file_btn) {
                    sendFileOperation(164);
                } else if (v.getId() == R.id.top_bar_left_tv) {//全选或取消全选
                    JL_Log.i(tag, "isSelectAll=" + isSelectAll);
                    // Example: with isSelectAll false, the label becomes deselect_all, the flag
                    // turns true, and a message with arg1 165 and obj Boolean.TRUE is sent.
                    if (isSelectAll) {
                        tvSelectAll.setText(R.string.select_all);
                    } else {
                        tvSelectAll.setText(R.string.deselect_all);
                    }
                    isSelectAll = !isSelectAll;
                    sendFileOperation(165, isSelectAll);
                }
            }
        }
    };
    private void sendFileOperation(int operation) {
        // The single-argument form leaves obj null.
        sendFileOperation(operation, null);
    }

    private void sendFileOperation(int operation, Object extra) {
        // Message.obtain takes a message from the shared pool; callbackMessage delivers it with
        // what 20577 marking it as a file operation.
        Message message = Message.obtain();
        message.what = 20577;
        message.arg1 = operation;
        message.obj = extra;
        callbackMessage(message);
    }

    private void switchSubFragment(int table) {
        // The current child is reused when it already matches the requested tab, otherwise a new
        // instance is made.
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.record_container);
        switch (table) {
            case TABLE_CLIPS:
                if (!(fragment instanceof RecordVideoFragment)) {
                    fragment = RecordVideoFragment.newInstance();
                }
                break;
            case TABLE_PICTURE:
                if (!(fragment instanceof RecordPhotoFragment)) {
                    fragment = RecordPhotoFragment.newInstance();
                }
                break;
            default:
                // An unknown table returns before any fragment or tab change.
                return;
        }
        changeFragment(R.id.record_container, fragment);
        fragment.onStop();
        updateTabStatus(table);
    }


    public void shareImages(List<String> imageList) {
        // A null or empty list is logged and ignored, so no empty chooser is shown.
        if (null == imageList || imageList.size() <= 0) {
            JL_Log.e(tag, "Shared list is incorrect.");
            return;
        }
        ArrayList<Uri> fileUris = new ArrayList<>();
        for (int i = 0; i < imageList.size(); i++) {
            Uri fileUri = FileUtil.getFileUri(mApplication, "image/*", new File(imageList.get(i)));
            fileUris.add(fileUri);
        }

        final Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.addCategory(Intent.CATEGORY_DEFAULT);
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The read grant lets the chosen app open the Uris placed in EXTRA_STREAM.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, fileUris);
        shareIntent.setType("image/*");
        // Started for a result with request code 10, so any result returns to this fragment's
        // onActivityResult.
        startActivityForResult(Intent.createChooser(shareIntent, getString(R.string.share)), 10);
    }

    public void shareVideo(String path) {
        // An empty or null path is logged and ignored.
        if (TextUtils.isEmpty(path)) {
            JL_Log.e(tag, "Shared list is incorrect.");
            return;
        }
        JL_Log.i(tag,"path="+path);
        Uri fileUri = FileUtil.getFileUri(mApplication,  "video/*",new File(path));
        // A single video goes out through ACTION_SEND with one stream Uri and is started without
        // asking for a result.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(Intent.EXTRA_STREAM, fileUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setType("video/*");
        startActivity(Intent.createChooser(intent, getString(R.string.share)));
    }

    /**
     * Sets the label from isSelectAll alone, so a caller that changed the flag with setSelectAll
     * can refresh the top bar to match.
     */
    public void updateSelectionText() {
        JL_Log.i(tag, "updateSelectionText:isSelectAll=" + isSelectAll);
        if (isSelectAll) {
            tvSelectAll.setText(R.string.deselect_all);
        } else {
            tvSelectAll.setText(R.string.select_all);
        }
    }

    public boolean isSelectAll() {
        return isSelectAll;
    }

    public void setSelectAll(boolean selectAll) {
        isSelectAll = selectAll;
    }

    public boolean isEditMode() {
        return isEditMode;
    }

}
