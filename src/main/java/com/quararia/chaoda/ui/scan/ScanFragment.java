/*
 * Runs a single-shot barcode decode and resumes or pauses the camera view along with the fragment,
 * and again once camera permission is granted. barcodeResult parses the text as a Uri and routes
 * on which query parameter is present, replacing the scanner with the target screen. Anything
 * unrecognised gets a toast and a new decode.
 */
package com.quararia.chaoda.ui.scan;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.util.PermissionUtil;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * The scanner that the Mine tab and the move-car page open. A shop's code is a link whose query
 * carries the arguments of the screen it opens, under their names: sysUserId (an account manager,
 * BindShopFragment), or cashierId, consumeItemId and consumeItem (a counter, IntegralSubFragment).
 * Any other code is not recognised and the scanner goes on.
 */
public class ScanFragment extends BaseFragment implements BarcodeCallback {
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.barcode_view)
    DecoratedBarcodeView barcodeView;

    @Override
    public int layoutId() {
        return R.layout.fragment_scan;
    }

    @Override
    public boolean initView() {
        title.setText("扫一扫");
        // Asks for the camera permission; the answer arrives in onRequestPermissionsResult.
        PermissionUtil.needCarma(this);
        // decodeSingle reports only one result, so each later attempt must call it again, as
        // barcodeResult does.
        barcodeView.decodeSingle(this);
        return true;
    }

    @Override
    public void onLoadRetry() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the preview only when the permission is already held; otherwise the grant
        // callback starts it.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            barcodeView.resume();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Reacts only to request 1002 with its first result granted, and only while resumed, so a
        // grant that arrives after onPause does not restart a paused camera.
        if (requestCode == 1002 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && isResumed()) {
            barcodeView.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing stops the camera view while the fragment is not in front.
        barcodeView.pause();
    }

    @Override
    public void barcodeResult(BarcodeResult result) {
        // Example: a link whose query is sysUserId=42 opens BindShopFragment with 42; a query of
        // cashierId=3&consumeItemId=7&consumeItem=Tea opens IntegralSubFragment with 3, 7 and
        // "Tea".
        Uri code = Uri.parse(result.getText());
        try {
            // isHierarchical guards getQueryParameter, which throws for opaque URIs such as
            // "scheme:text". sysUserId is checked first, so a code that carries both keys opens
            // the bind screen.
            if (code.isHierarchical() && code.getQueryParameter(BindShopFragment.SYS_USER_ID) != null) {
                open(R.id.bindShopFragment, BindShopFragment.getParam(Long.parseLong(code.getQueryParameter(BindShopFragment.SYS_USER_ID))));
                return;
            }
            // Only cashierId is tested for presence. A missing consumeItemId makes parseLong(null)
            // throw and leads to the toast, while a missing consumeItem is passed on as null.
            if (code.isHierarchical() && code.getQueryParameter(IntegralSubFragment.CASHIER_ID) != null) {
                open(R.id.integralSubFragment, IntegralSubFragment.getParam(
                        Long.parseLong(code.getQueryParameter(IntegralSubFragment.CASHIER_ID)),
                        Long.parseLong(code.getQueryParameter(IntegralSubFragment.CONSUME_ITEM_ID)),
                        code.getQueryParameter(IntegralSubFragment.CONSUME_ITEM)));
                return;
            }
        } catch (NumberFormatException e) {
            // an id that is missing or not a number: not one of the shop's codes
        }
        // Reached for an unknown or malformed code; decoding restarts so the user can try another.
        showToast("无法识别的二维码");
        barcodeView.decodeSingle(this);
    }

    /** Opens the code's screen in the scanner's place, so that going back leaves both. */
    private void open(int destination, Bundle args) {
        NavHostFragment.findNavController(this).navigate(destination, args,
                new NavOptions.Builder().setPopUpTo(R.id.scanFragment, true).build());
    }

    @OnClick(R.id.iv_back)
    public void backClick() {
        NavHostFragment.findNavController(this).navigateUp();
    }
}
