/*
 * Lazily created singleton wrapping the WeChat API handle. The constructor creates the handle and
 * registers it with the app id. shareByWeixin builds a webpage message from a ShareContent,
 * attaches an optional thumbnail and sends it to the chosen scene. ShareContent is a non-static
 * inner class, so instances are created through a manager, e.g. manager.new
 * ShareContentWebpage(...).
 */
package com.galnorex.takeout.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.galnorex.takeout.utils.WechatConfig;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享: 网页分享到会话(0)或朋友圈(1)
 */
public class WeixinShareManager {

    /** 缩略图边长(px), 压缩后需小于32K */
    private static final int THUMB_SIZE = 150;

    /**
     * Created once per process and guarded by the synchronized getInstance.
     */
    private static WeixinShareManager instance;

    private final Context context;
    private final IWXAPI wxApi;

    private WeixinShareManager(Context context) {
        this.context = context;
        // Registration happens right after creation so the handle is ready before any sendReq.
        wxApi = WXAPIFactory.createWXAPI(context, WechatConfig.APP_ID);
        wxApi.registerApp(WechatConfig.APP_ID);
    }

    public static synchronized WeixinShareManager getInstance(Context context) {
        if (instance == null) {
            // Holding the application context keeps the long-lived singleton from pinning an
            // Activity.
            instance = new WeixinShareManager(context.getApplicationContext());
        }
        return instance;
    }

    public boolean isWXInstalled() {
        return wxApi.isWXAppInstalled();
    }

    /**
     * @param type 0 分享给好友, 1 分享到朋友圈
     */
    public void shareByWeixin(ShareContent shareContent, int type) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareContent.url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareContent.title;
        msg.description = shareContent.content;
        // If the resource cannot be decoded, bmp is null and the message is sent without
        // thumbData.
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), shareContent.pictureResource);
        if (bmp != null) {
            // Scales to a 150 by 150 square regardless of aspect ratio, so non-square pictures are
            // stretched.
            Bitmap thumb = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            thumb.compress(Bitmap.CompressFormat.JPEG, 85, out);
            msg.thumbData = out.toByteArray();
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp suffix gives each share a distinct transaction id across calls.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // Any type other than 1 falls back to a chat share; for example, 2 goes to a chat just
        // like 0.
        req.scene = type == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        wxApi.sendReq(req);
    }

    /**
     * 分享内容
     */
    public abstract class ShareContent {
        /**
         * Package-private final fields that shareByWeixin reads directly.
         */
        final String title;
        final String content;
        final String url;
        final int pictureResource;

        ShareContent(String title, String content, String url, int pictureResource) {
            this.title = title;
            this.content = content;
            this.url = url;
            this.pictureResource = pictureResource;
        }
    }

    /**
     * 网页: 标题, 描述, 链接和缩略图资源
     */
    public class ShareContentWebpage extends ShareContent {
        public ShareContentWebpage(String title, String content, String url, int pictureResource) {
            super(title, content, url, pictureResource);
        }
    }
}
