/*
 * Shows the user's move-car code as a sticker image and saves it to storage. initView parses a
 * MoveCarCode from the JSON string under CODE, then waits for the first layout pass to learn the
 * ImageView width. It generates a QR code for the code's URL with a rounded-corner logo and
 * composes it onto the sticker background with the code number printed below. The save button
 * copies the displayed image and writes it to a file off the main thread. When checkSdCard fails
 * the save stops, and a granted answer to request 11005 runs the save again.
 */
package com.quararia.chaoda.ui.movecar;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.quararia.chaoda.R;
import com.quararia.chaoda.model.movecar.MoveCarCode;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.util.BitmapFillet;
import com.quararia.chaoda.util.FileUtils;
import com.quararia.chaoda.util.PermissionUtil;
import com.quararia.chaoda.util.Tool;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

import javax.inject.Inject;

public class MyMoveCarCodeFragment extends BaseFragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.bt_save)
    Button btSave;
    @BindView(R.id.iv)
    ImageView iv;

    Disposable mDisposable;
    private MoveCarCode mMoveCarCode;
    public static MyMoveCarCodeFragment newInstance() {
        return new MyMoveCarCodeFragment();
    }

    /**
     * Builds the arguments this fragment expects; the value must be a MoveCarCode in JSON, since
     * initView parses it with Gson.
     */
    public static Bundle getParam(String code){
        Bundle bundle = new Bundle();
        bundle.putString(CODE,code);
        return bundle;
    }

    @Inject
    MyMoveCarCodeViewModel myMoveCarCodeViewModel;

    public static final String CODE = "code";


    @Override
    public int layoutId() {
        return R.layout.my_move_car_code_fragment;
    }

    @Override
    public boolean initView() {
        setBackgroundColor(R.color.bg);
        tvTitle.setText("我的挪车码");
        // Requires arguments holding CODE; without any arguments getArguments() returns null and
        // this line throws.
        mMoveCarCode = new Gson().fromJson(getArguments().getString(CODE),MoveCarCode.class);

        iv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // The QR side is half the view width; a 720 px wide view gives a 360 by 360 QR
                // code.
                int width = (int) (iv.getWidth()*0.5);
                Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
                Bitmap logoRoundCorner = BitmapFillet.setBitmapBorder(logo,30);

                Bitmap bgTemp = BitmapFactory.decodeResource(getResources(),R.mipmap.move_car_sticker_bg);

                Bitmap qr = Tool.generateBitmap(mMoveCarCode.getUrl(),width,width,logoRoundCorner);

                Bitmap screenBitmapScale = getShareBitmap(bgTemp,qr);


                iv.setImageBitmap(screenBitmapScale);
                // Removing the listener builds the bitmap once; otherwise every later layout pass
                // would rebuild it.
                iv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        return true;
    }

    @OnClick({R.id.bt_save,R.id.iv_back})
    public void click(View view){
        switch (view.getId()){
            case R.id.iv_back:
                NavHostFragment.findNavController(this).navigateUp();
                break;
            case R.id.bt_save:
                if(!PermissionUtil.checkSdCard(this)) return;
                // The image is read from the view's drawing cache, which is turned on here and
                // turned off again in the callback once the file is written.
                iv.setDrawingCacheEnabled(true);
                final Bitmap bitmap = Bitmap.createBitmap(iv.getDrawingCache());
                mDisposable = Observable.create(new ObservableOnSubscribe<Integer>() {
                    @Override
                    public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                        // The file name is the current time in milliseconds plus .png, so saves
                        // made at different milliseconds get different names.
                        FileUtils.saveBitmap(getActivity(),bitmap,new Date().getTime()+".png");
                        emitter.onNext(1);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        iv.setDrawingCacheEnabled(false);
                        showToast("保存至相册");
                    }
                });
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked; when it is granted, performClick runs the save path
        // again.
        if(requestCode==11005){
            if(grantResults.length>0&&grantResults[0]==PackageManager.PERMISSION_GRANTED){
                btSave.performClick();
            }
        }
    }

    /**
     * Returns a copy of the background with the QR code centred and the code number below it. A
     * 600x900 background and a 300 px QR give left 150 and top 300, with the text centred at x 300
     * and baseline 600 plus 20dp. Top uses the QR width, which matches its height because initView
     * passes equal sizes. Returns null if the background is empty or anything throws, and the
     * background itself if the QR is empty.
     */
    public Bitmap getShareBitmap(Bitmap bgBitmap, Bitmap qrBitmap){
        try {
            int widthOne = bgBitmap.getWidth();
            int heightOne = bgBitmap.getHeight();
            int widthOtwo = qrBitmap.getWidth();
            int heightTwo = qrBitmap.getHeight();
            if(widthOne==0||heightOne==0){
                return null;
            }
            if(widthOtwo==0||heightTwo==0){
                return bgBitmap;
            }

            int widthOne1 = bgBitmap.getWidth();
            int heightOne1 = bgBitmap.getHeight();
            int widthOtwo1 = qrBitmap.getWidth();
            int heightTwo1 = qrBitmap.getHeight();
            int top = (heightOne1 - widthOtwo1) / 2;
            int left = (widthOne1 - widthOtwo1) / 2;
            Bitmap newBitmap = Bitmap.createBitmap(widthOne1, heightOne1, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(newBitmap);
            canvas.drawBitmap(bgBitmap, 0, 0, null);
            canvas.save();
            canvas.drawBitmap(qrBitmap,left,top,null);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            // Text is 10dp and centred on x because of Align.CENTER.
            paint.setTextSize(Tool.dip2px(getContext(),10));
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setColor(getResources().getColor(R.color.black));
            int x = widthOne /2;
            int y = top+heightTwo + Tool.dip2px(getContext(),20);
            canvas.drawText("编号: "+mMoveCarCode.getPid(),x,y,paint);
            canvas.restore();
            return newBitmap;
        }catch (Exception e){

        }
        return null;
    }

    @Override
    public void onLoadRetry() {

    }
}
