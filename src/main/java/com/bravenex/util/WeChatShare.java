/*
 * Shares text, images, files, web pages and mini programs through the WeChat OpenSDK using one
 * shared instance. init must run first, because it stores the context and creates and registers
 * the API object that every share method sends through. Each share builds a media object and
 * attaches an optional title, description and thumbnail. It then wraps the message in a
 * SendMessageToWX request whose transaction is the current time in milliseconds and returns
 * sendReq's result. Bitmaps passed in are recycled along the way.
 */
package com.bravenex.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;

public class WeChatShare {

    /**
     * The lowest getWXAppSupportAPI result for which isTimelineSupported reports true.
     */
    private static final int TIMELINE_SUPPORTED_VERSION = 654314752;

    private Context context;

    /**
     * Null until the first init call; later calls reuse the same object.
     */
    public static WeChatShare instance;
    private IWXAPI api;

    public static WeChatShare init(Context context, String app_id) {
        if (instance == null) {
            instance = new WeChatShare();
        }
        //重复init不会重复注册
        if (instance.api != null) {
            // The previous API object is unregistered before a new one replaces it, so the context
            // and app ID from the latest call win.
            instance.api.unregisterApp();
        }
        instance.context = context;
        instance.registerApi(app_id);
        return instance;
    }

    private byte[] compressThumb(final Bitmap image, final boolean recycleFlag) {
        //从左上角截取正方形区域作为缩略图
        int length = image.getHeight() > image.getWidth() ? image.getWidth() : image.getHeight();
        // Both sides take the shorter edge, so a 300x200 image gives a 200x200 square from (0,0).
        // The 300x300 and 150x150 thumbs passed by the share methods are kept whole.
        int length1 = image.getHeight() > image.getWidth() ? image.getWidth() : image.getHeight();
        Bitmap thumb = Bitmap.createBitmap(length, length1, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(thumb);
        canvas.drawBitmap(image, new Rect(0, 0, length, length1), new Rect(0, 0, length, length1), null);

        if (recycleFlag) {
            image.recycle();
        }

        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Compressed as JPEG at quality 100; the RGB_565 copy has no alpha, so any transparency is
        // lost.
        thumb.compress(Bitmap.CompressFormat.JPEG, 100, output);
        thumb.recycle();
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            int length2 = image.getHeight() > image.getWidth() ? image.getHeight() : image.getHeight();
            int length3 = image.getHeight() > image.getWidth() ? image.getHeight() : image.getHeight();
        }

        return result;
    }


    public static byte[] readFileBytes(String filePath) {
        // Reads the whole file into memory one byte at a time. Any failure, such as a missing
        // file, prints the stack trace and returns null.
        try (FileInputStream instream = new FileInputStream(filePath)) {
            ByteArrayOutputStream outstream = new ByteArrayOutputStream();
            int code = 0;
            while ((code = instream.read()) != -1) {
                outstream.write(code);
            }
            byte[] data = outstream.toByteArray();
            outstream.close();
            return data;
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }


    private void registerApi(String app_id) {
        // Relies on the context stored by init, which is set just before this call.
        this.api = WXAPIFactory.createWXAPI(this.context, app_id, true);
        api.registerApp(app_id);
    }

    private boolean sendMediaWithThumb(WXMediaMessage.IMediaObject mediaObject, Bitmap thumb, int scene) {
        return sendMedia(mediaObject, null, thumb, null, scene);
    }

    private boolean sendMediaWithDescription(WXMediaMessage.IMediaObject mediaObject, String description, int scene) {
        return sendMedia(mediaObject, null, null, description, scene);
    }


    private boolean sendMedia(WXMediaMessage.IMediaObject mediaObject, String title, Bitmap thumb, String description, int scene) {
        WXMediaMessage message = new WXMediaMessage(mediaObject);
        if (title != null) message.title = title;
        if (description != null) message.description = description;
        // Null fields are left unset. A thumb is always consumed, since compressThumb is told to
        // recycle it.
        if (thumb != null) message.thumbData = compressThumb(thumb, true);

        SendMessageToWX.Req request = new SendMessageToWX.Req();
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.message = message;
        request.scene = scene;
        return this.api.sendReq(request);
    }

    public boolean isTimelineSupported() {
        // Queries the SDK object, so init must already have run.
        return this.api.getWXAppSupportAPI() >= TIMELINE_SUPPORTED_VERSION;
    }

    public boolean shareFile(String filePath, String title) {
        WXFileObject fileObject = new WXFileObject();
        // The whole file is loaded into memory; if reading fails, fileData is null and only the
        // path is sent.
        fileObject.fileData = readFileBytes(filePath);
        fileObject.filePath = filePath;
        WXMediaMessage message = new WXMediaMessage(fileObject);
        message.title = title;
        SendMessageToWX.Req request = new SendMessageToWX.Req();
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.message = message;
        // Files always go to a chat session, since this method takes no scene.
        request.scene = SendMessageToWX.Req.WXSceneSession;
        return this.api.sendReq(request);
    }

    public boolean shareMiniProgram(String path, String title, Bitmap image, String description, int scene) {
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        miniProgramObj.path = path;
        // Scales to 300x300 whatever the aspect ratio. The caller's bitmap is recycled and cannot
        // be used after this call: here, or by sendMedia when it is already 300x300 and so is the
        // scaled bitmap itself.
        Bitmap bitmap = Bitmap.createScaledBitmap(image, 300, 300, true);
        if (bitmap != image) image.recycle();
        return sendMedia(miniProgramObj, title, bitmap, description, scene);
    }

    public boolean shareImage(Bitmap image, int scene) {
        WXImageObject imageObject = new WXImageObject(image);
        // The 300x300 thumbnail is scaled from the same bitmap, which is recycled unless scaling
        // returned it unchanged.
        Bitmap bitmap = Bitmap.createScaledBitmap(image, 300, 300, true);
        if (bitmap != image) image.recycle();
        return sendMediaWithThumb(imageObject, bitmap, scene);
    }

    public boolean shareText(String text, int scene) {
        WXTextObject textObject = new WXTextObject();
        textObject.text = text;
        // The text fills both the text object and the message description.
        return sendMediaWithDescription(textObject, text, scene);
    }

    public boolean shareWebpage(String url, String title, Bitmap thumb, String description, int scene) {
        WXWebpageObject webObject = new WXWebpageObject();
        webObject.webpageUrl = url;
        // Web page thumbnails are 150x150. The caller's thumb is recycled here, or by sendMedia
        // when it is already that size.
        Bitmap bitmap = Bitmap.createScaledBitmap(thumb, 150, 150, true);
        if (bitmap != thumb) thumb.recycle();
        return sendMedia(webObject, title, bitmap, description, scene);
    }

}
