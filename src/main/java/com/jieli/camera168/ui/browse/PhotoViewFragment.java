/*
 * Shows a swipeable gallery of image paths with a "current / total" counter, and puts the current
 * file name in the host activity's title. A caller builds the fragment through newInstance with
 * paths and a start index, which are stored in a bundle. Once the activity exists, updatePhotoView
 * reads the bundle back, builds the adapter and moves to the start page. After that, each page
 * change updates the counter and title through the pager listener.
 */
package com.jieli.camera168.ui.browse;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.jieli.camera168.R;
import com.jieli.camera168.model.FileInfo;
import com.jieli.camera168.ui.CommonActivity;
import com.jieli.camera168.ui.base.BaseFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class PhotoViewFragment extends BaseFragment {

    private ViewPager mViewPager;
    private PhotoViewAdapter mAdapter;
    private TextView tvCounter;


    /**
     * Keeps the counter and title in step with the page the user swipes to. It does nothing until
     * updatePhotoView has set an adapter.
     */
    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            if (mAdapter != null) {
                setCounter(i, mAdapter.getCount());
                String path = mAdapter.getItem(i);
                setTitle(path);
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    public static PhotoViewFragment newInstance() {
        return new PhotoViewFragment();
    }

    /**
     * Returns null unless the list is non-empty and position lies inside it; for example, three
     * paths with position 3 give null. Each path is wrapped in a FileInfo that carries only its
     * path, because the adapter reads records rather than strings.
     */
    public static PhotoViewFragment newInstance(ArrayList<String> dataList, int position) {
        if (dataList != null && dataList.size() > 0 && position >= 0 && position < dataList.size()) {
            Bundle bundle = new Bundle();
            ArrayList<FileInfo> fileList = new ArrayList<>();
            for (String path : dataList) {
                FileInfo fileInfo = new FileInfo();
                fileInfo.setPath(path);
                fileList.add(fileInfo);
            }
            bundle.putParcelableArrayList("path_list", fileList);
            bundle.putInt("position", position);
            PhotoViewFragment fragment = new PhotoViewFragment();
            fragment.setBundle(bundle);
            return fragment;
        }
        return null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo_view, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The gallery loads here, once the activity exists, because updatePhotoView needs it for
        // the application context and returns early without it.
        updatePhotoView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void initView(View view) {
        mViewPager = view.findViewById(R.id.photo_view_pager);
        tvCounter = view.findViewById(R.id.photo_view_counter);
        // The gap between pages is 15 dp converted to pixels; for example, density 3.0 gives 45
        // px.
        mViewPager.setPageMargin((int) (getResources().getDisplayMetrics().density * 15));
        mViewPager.addOnPageChangeListener(mOnPageChangeListener);
    }

    private void updatePhotoView() {
        if (getActivity() == null) {
            return;
        }
        Bundle bundle = getBundle();
        if (bundle != null) {
            // If the key is missing, the list is null and the adapter reports zero pages. The
            // range check below then skips positioning.
            ArrayList dataList = bundle.getParcelableArrayList("path_list");
            int position = bundle.getInt("position");
            mAdapter = new PhotoViewAdapter(getActivity().getApplicationContext(), dataList);
            mViewPager.setAdapter(mAdapter);
            if (position >= 0 && position < mAdapter.getCount()) {
                // The counter and title are set directly here as well, because the pager's
                // listener does not fire when the start page is already current, as for position
                // 0.
                mViewPager.setCurrentItem(position);
                setCounter(position, mAdapter.getCount());
                String path = mAdapter.getItem(position);
                if (!TextUtils.isEmpty(path)) {
                    setTitle(path);
                }
            }
        }
    }

    private void setCounter(int position, int itemCount) {
        // The position is zero-based, so the first of twelve pages reads "1 / 12".
        String counterText = String.format(Locale.getDefault(),"%1$d / %2$d", position + 1, itemCount);
        if (tvCounter != null) {
            tvCounter.setText(counterText);
        }
    }

    private void setTitle(String path) {
        if (!TextUtils.isEmpty(path) && getActivity() != null) {
            // Only the last name part becomes the title; a path ending in "DCIM/a.jpg" gives
            // "a.jpg". The host must be a CommonActivity, or the cast throws.
            File file = new File(path);
            ((CommonActivity) getActivity()).updateTopBar(file.getName(), 0, null, 0, null);
        }
    }

    private String formatTitle(String fileName) {
        if (!TextUtils.isEmpty(fileName)) {
            if (fileName.contains(File.separator)) {
                String[] strings = fileName.split(File.separator);
                fileName = strings[strings.length - 1];
            }
            return fileName;
        }
        return null;
    }
}
