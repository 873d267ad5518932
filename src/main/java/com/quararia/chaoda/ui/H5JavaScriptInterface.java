/*
 * Bridge whose JavascriptInterface methods let page scripts in a WebView show an integral dialog,
 * open a goods detail fragment, go back, or share a page to WeChat. The share path strips the
 * token parameter from the URL and builds a webpage message. Its thumbnail is scaled to 200 by 200
 * and compressed by bmpToByteArray. A flag then decides whether the message goes to the timeline
 * or a chat.
 */
package com.quararia.chaoda.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.JavascriptInterface;

import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.tbk.TbkGoodsDetailsFragment;
import com.quararia.chaoda.util.BaseContext;
import com.quararia.chaoda.util.BitmapFillet;
import com.quararia.chaoda.util.IntegralDialogHelper;
import com.quararia.chaoda.util.NavigationHelper;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * @Description Webview调用iApp的JS方法
 */
public class H5JavaScriptInterface {
    /**
     * Must be an Activity, since showIntegral casts it to one to reach the UI thread.
     */
    private Context mContext;

    public H5JavaScriptInterface(Context ctx) {
        this.mContext = ctx;
    }

    @JavascriptInterface
    public void showIntegral(int amount) {
        ((Activity) mContext).runOnUiThread(() -> {
            IntegralDialogHelper.getInstance().showIntegralDialog((Activity) mContext, amount);
        });
    }

    @JavascriptInterface
    public void goTbkDetailPage(String numIid) {
        NavigationHelper.getInstance().goById(R.id.tbkGoodsDetailsFragment, TbkGoodsDetailsFragment.getParam(numIid));
    }

    @JavascriptInterface
    public void shareToWx(String url, String title, String imgUrl, String content, boolean haibao) {
        IWXAPI api = WXAPIFactory.createWXAPI(BaseContext.getInstance().getAppContext(), "YOUR_WX_APP_ID");

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = removeParam(url, "token");
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = content;
        msg.messageExt = "article";

        Bitmap bitmap = BitmapFillet.getBitmap(imgUrl);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 200, 200, true);
        msg.thumbData = bmpToByteArray(thumbBmp, 1);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage";
        req.message = msg;
        // haibao true sends to the WeChat timeline, false to a chat session.
        req.scene = haibao ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        req.userOpenId = "YOUR_WX_APP_ID";

        api.sendReq(req);
    }

    /**
     * Each param becomes part of a regular expression, and an optional leading & is removed with
     * the match; for example, removeParam("p?a=1&token=xy&b=2", "token") gives "p?a=1&b=2".
     */
    public static String removeParam(String url, String... params) {
        for (String param : params) {
            url = url.replaceAll("&?" + param + "=[^&]*", "");
        }
        return url;
    }

    @JavascriptInterface
    public void backToHome() {
        NavigationHelper.getInstance().back(NavigationHelper.getInstance().getHostFragment());
    }

    /**
     * 将Bitmap压缩成byte数组，长度超过指定字节数时逐步降低JPEG质量，最低到20。
     *
     * @param kb  数组长度上限，以字节为单位
     * @return 压缩后的数组
     */
    public static byte[] bmpToByteArray(Bitmap bmp, int kb) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
        int quality = 100;
        // The first encoding is lossless PNG. Each pass still over the limit re-encodes as JPEG at
        // the current quality, then lowers it by 10. With the limit of 1 passed by shareToWx, the
        // passes use 100, 90 and so on down to 20, and the loop stops when quality reaches 10,
        // returning the quality-20 JPEG.
        do {
            if (baos.toByteArray().length <= kb || quality == 10) {
                break;
            } else {
                baos.reset();
                bmp.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            }
            quality = quality - 10;
        } while (true);
        return baos.toByteArray();
    }
}
