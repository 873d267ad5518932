/*
 * Shows stored pictures in a square three-column grid. A tap opens ImageBrowserActivity with every
 * URL in the list, the tapped index and the cell's screen rect. A long press opens one shared
 * action sheet. Its first choice saves the picture to the gallery on an IO thread. Its second
 * choice reports the file's alarm id to OnItemDeleteListener and removes the row.
 */
package com.quararia.chaoda.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.quararia.chaoda.R;
import com.quararia.chaoda.model.OssFile;
import com.quararia.chaoda.ui.ImageBrowserActivity;
import com.quararia.chaoda.util.FileUtils;
import com.quararia.chaoda.util.Tool;
import com.xh.baselibrary.adapter.CustomAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class RecorderPicAdapter extends CustomAdapter<OssFile> {

    /**
     * Sheet entries by index: 0 saves to the album, 1 deletes; the switch in convert relies on
     * this order.
     */
    private static String[] stringItems = {"保存到相册", "删除"};
    private OnItemDeleteListener onItemDeleteListener;
    /**
     * One dialog is built per adapter and reused by every cell; each long press installs a new
     * item listener, so the choice applies to the file that was pressed.
     */
    private ActionSheetDialog actionSheetDialog;
    Disposable mDisposable;

    public RecorderPicAdapter(Context context, List<OssFile> datas) {
        super(context, R.layout.item_oss_pic, datas);

        if (actionSheetDialog == null) {
            actionSheetDialog = new ActionSheetDialog(mContext, stringItems, null);
        }
    }

    @Override
    protected void convert(ViewHolder holder, OssFile ossFile, int i) {
        // Only files with ossType 0 are loaded into the image view.
        if (ossFile.getOssType() == 0) {
            Glide.with(holder.itemView.getContext())
                    .load(ossFile.getOssUrl())
                    .into((ImageView) holder.getView(R.id.iv));
        }
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) holder.getView(R.id.iv).getLayoutParams();
        // Square cells take a third of the screen width after 6px of gaps, e.g. (1080 − 6) / 3 =
        // 358px for both width and height.
        lp.height = lp.width = (Tool.getScreenWidth(mContext) - 6) / 3;
        holder.getView(R.id.iv).setLayoutParams(lp);
        holder.getView(R.id.iv).setOnLongClickListener((view) -> {
            // 底部弹出框
            actionSheetDialog.setOnOperItemClickL((adapterView, view1, index, l) -> {
                switch (index) {
                    case 0:
                        Glide.with(mContext)
                                .asBitmap()
                                .load(ossFile.getOssUrl())
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        // Writing the bitmap runs on an IO thread and the toast is
                                        // posted back on the main thread; the emitted 1 only
                                        // signals completion.
                                        mDisposable = Observable.create((emitter) -> {
                                            // mContext is cast to Activity, so the adapter must be
                                            // created with an Activity context; every save uses
                                            // the same file name.
                                            FileUtils.saveBitmap((Activity) mContext, resource, "qrcode.JPEG");
                                            emitter.onNext(1);
                                        }).subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe((result) -> {
                                                    Toast.makeText(mContext, "已保存到相册", Toast.LENGTH_SHORT).show();
                                                });
                                    }
                                });
                        // The sheet is hidden at once, before the bitmap has finished loading and
                        // saving.
                        actionSheetDialog.hide();

                        break;
                    case 1:
                        if (onItemDeleteListener != null) {
                            // The listener receives the file's alarm id, not its list position.
                            onItemDeleteListener.onDelete(ossFile.getAlarmId());
                        }
                        actionSheetDialog.hide();
                        // removeItem uses the position captured when this row was bound.
                        removeItem(i);
                        break;
                }
            });
            actionSheetDialog.isTitleShow(false).show();

            // Returning true consumes the long-press.
            return true;
        });
        holder.setOnClickListener(R.id.iv, (v) -> {
            Intent intent = new Intent(mContext, ImageBrowserActivity.class);
            List<String> urls = new ArrayList<>();
            for (OssFile datum : getDatas()) {
                urls.add(datum.getOssUrl());
            }
            // The browser receives all URLs in list order plus the tapped index, so both refer to
            // getDatas() as it is at tap time.
            intent.putExtra("index", i);
            Rect rect = new Rect();
            v.getGlobalVisibleRect(rect);
            // The tapped cell's visible rect travels as the intent's source bounds, and
            // overridePendingTransition(0, 0) turns off the default activity animation.
            intent.setSourceBounds(rect);
            intent.putStringArrayListExtra("urls", (ArrayList<String>) urls);
            v.getContext().startActivity(intent);
            ((Activity) v.getContext()).overridePendingTransition(0, 0);
        });
    }

    public void setOnItemDeleteListener(OnItemDeleteListener onItemDeleteListener) {
        this.onItemDeleteListener = onItemDeleteListener;
    }

    public interface OnItemDeleteListener {
        /**
         * Called with the alarm id of the file chosen for deletion.
         */
        void onDelete(long id);
    }
}
