/*
 * Binds function items to cells, each with a name and an icon. The icon is loaded through Glide
 * when the item's value is a file path, or set from a resource id when it is an Integer. The
 * constructor reads the screen width once, and each bind then sizes its cell so that at most five
 * cells share that width.
 */
package com.jieli.camera168.ui.device;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jieli.camera168.MainApplication;
import com.jieli.camera168.R;
import com.jieli.camera168.model.CommonItem;
import com.jieli.camera168.ui.widget.timeRuler.TimeRulerUtil;

import java.util.List;

public class DeviceControlAdapter extends BaseQuickAdapter<CommonItem, BaseViewHolder> {
    /**
     * Screen width in pixels, rounded. It stays 0 when no resolution is returned, and then cells
     * keep their layout width.
     */
    private int mScreenWidth;

    public DeviceControlAdapter(List<CommonItem> data) {
        super(R.layout.item_live_function, data);
        float[] screenResolution = TimeRulerUtil.getScreenResolution(MainApplication.getApplication());
        if (screenResolution != null) {
            mScreenWidth = Math.round(screenResolution[0]);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonItem item) {
        if (helper == null || item == null) {
            return;
        }
        View view = helper.getView(R.id.item_live_function_main);
        if (mScreenWidth > 0) {
            ViewGroup.LayoutParams rootParams = view.getLayoutParams();
            int dataSize = getData().size();
            // Width is the screen width less the view's left and bottom padding, divided by the
            // item count capped at five. With 1080 px and no padding, three items get 360 px each
            // and seven items get 216 px each.
            rootParams.width = (mScreenWidth - view.getPaddingLeft() - view.getPaddingBottom()) /(dataSize >= 5 ? 5 : dataSize);
        }
        int[] padding = item.getPadding();
        // Item padding is applied only when it has exactly four values, in left, top, right,
        // bottom order. Any other length keeps the layout's padding.
        if (padding != null && padding.length == 4) {
            view.setPadding(padding[0], padding[1], padding[2], padding[3]);
        }
        helper.setText(R.id.item_live_function_tv, item.getName());
        // A value that is neither a String nor an Integer leaves the icon untouched.
        Object value = item.getValue();
        if (value instanceof String) {
            ImageView imageView = (ImageView) helper.getView(R.id.item_live_function_img);
            String filePath = (String) value;
            Glide.with(MainApplication.getApplication()).setDefaultRequestOptions(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).load(filePath)
                    .into(imageView);
        } else if (value instanceof Integer) {
            int res = (int) value;
            helper.setImageResource(R.id.item_live_function_img, res);
        }
    }
}
