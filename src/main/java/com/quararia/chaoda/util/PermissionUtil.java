/*
 * Checks and requests Android runtime permissions for a Fragment or FragmentActivity. The camera
 * helpers gather the permissions from a fixed array that are not yet granted, ask for them in one
 * request, and return true when a request was started, so the caller should wait for the
 * fragment's permission result. checkSdCard has the opposite sense and returns true when write
 * storage is already granted. call shows a one-item action sheet and, when that item is picked,
 * asks for the call permission through PermissionX before dialing.
 */
package com.quararia.chaoda.util;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.flyco.dialog.widget.ActionSheetDialog;
import com.permissionx.guolindev.PermissionX;
import com.quararia.chaoda.R;
import com.xh.baselibrary.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限申请 工具
 */

public class PermissionUtil {

    //==============相机相关==================//

    private static String[] mPermissions = new String[]{
            WRITE_EXTERNAL_STORAGE,
            READ_EXTERNAL_STORAGE,
            CAMERA
    };

    /**
     * Camera only, for needCarma when storage access is not needed.
     */
    private static String[] mPermissions2 = new String[]{
            CAMERA
    };

    //检查拍照权限是否全部打开（6.0动态）
    public static boolean needCarmaAndSdCard(Fragment fragment) {
        List<String> mPermissionList = new ArrayList<>();
        // Below API 23 permissions are granted at install time, so nothing is requested and false
        // means the caller can go ahead.
        if (Build.VERSION.SDK_INT < 23) { //6.0才用动态权限
            return false;
        }

        for (int i = 0; i < mPermissions.length; i++) {
            if (ContextCompat.checkSelfPermission(fragment.getContext(), mPermissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(mPermissions[i]);
            }
        }
        if (!mPermissionList.isEmpty()) {//未授予的权限为empty表示都授予了
            // Only the missing permissions are requested: with storage granted and camera denied,
            // the array holds just CAMERA. needCarma uses the same request code 1002, so a
            // fragment that calls both gets the same code back for each.
            fragment.requestPermissions(mPermissionList.toArray(new String[mPermissionList.size()]), 1002);
            return true;
        }

        return false;
    }

    public static boolean needCarma(Fragment fragment) {
        List<String> mPermissionList = new ArrayList<>();
        if (Build.VERSION.SDK_INT < 23) { //6.0才用动态权限
            return false;
        }

        for (int i = 0; i < mPermissions2.length; i++) {
            if (ContextCompat.checkSelfPermission(fragment.getContext(), mPermissions2[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(mPermissions2[i]);
            }
        }
        if (!mPermissionList.isEmpty()) {//未授予的权限为empty表示都授予了
            fragment.requestPermissions(mPermissionList.toArray(new String[mPermissionList.size()]), 1002);
            return true;
        }

        return false;
    }

    //检查存储权限是否打开
    public static boolean checkSdCard(Fragment fragment) {
        // There is no API-level check here, unlike the camera helpers; false means a request for
        // write storage was just started under code 11005.
        if (ContextCompat.checkSelfPermission(fragment.getContext(), WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            fragment.requestPermissions(new String[]{WRITE_EXTERNAL_STORAGE}, 11005);
            return false;
        }

        return true;

    }


    /**
     * 申请权限后直接拨打电话
     */
    public static void call(FragmentActivity activity, String phone) {

        // Only null is rejected here, with a toast and no dialog.
        if (phone == null) {
            ToastUtil.showToast("当前服务电话未设置");
            return;
        }
        ActionSheetDialog mActionSheetDialog = new ActionSheetDialog(activity,
                new String[]{activity.getString(R.string.call, phone)},
                null);
        // Index 0 is the only item, the call entry built from R.string.call and the number.
        mActionSheetDialog.setOnOperItemClickL((parent, v, i, l) -> {
            if (i == 0) {
                PermissionX.init(activity)
                        .permissions(Manifest.permission.CALL_PHONE)
                        .onExplainRequestReason((scope, deniedList) -> {
                            // When the user has denied the permission, this dialog explains why it
                            // is needed, and PermissionX asks again if they confirm.
                            scope.showRequestReasonDialog(deniedList,
                                    "即将重新申请的权限是程序必须依赖的权限",
                                    "我已明白", "取消");
                        })
                        .request((allGranted, grantedList, deniedList) -> {
                            if (allGranted) {
                                // ACTION_CALL dials at once without showing the dialer, which is
                                // why CALL_PHONE has to be granted first.
                                Intent intentCall = new Intent(Intent.ACTION_CALL);
                                intentCall.setData(Uri.parse("tel:" + phone));
                                activity.startActivity(intentCall);
                            } else {
                                ToastUtil.showToast("请先打开拨打电话权限");
                            }
                        });
                // The sheet closes as soon as the request starts; the call or the toast comes
                // later, from the callback.
                mActionSheetDialog.dismiss();
            }
        });
        mActionSheetDialog.isTitleShow(false);
        mActionSheetDialog.show();
    }



}
