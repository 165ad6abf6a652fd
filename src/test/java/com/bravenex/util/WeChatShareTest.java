/*
 * Drives WeChatShare through the WeChat OpenSDK and reads each request back from the Intent the
 * SDK starts. Every share is therefore checked as the SDK itself would accept it. With no WeChat
 * installed a share returns false. A package named com.tencent.mm, carrying the signature the SDK
 * expects, is then installed so sendReq goes ahead. Text, image, webpage and file shares are
 * checked for their content, scene and thumbnail width; the mini program share is only checked for
 * not crashing.
 */
package com.bravenex.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.*;
import android.graphics.*;
import com.tencent.mm.opensdk.modelmsg.*;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WeChatShareTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The request the SDK handed to WeChat's entry activity, read back from the intent. */
    private WXMediaMessage handedOver(int scene) {
        // Each call takes the next started Intent, so calls must match successful shares one for
        // one.
        SendMessageToWX.Req req = new SendMessageToWX.Req(shadowOf(app).getNextStartedActivity().getExtras());
        // checkArgs is the SDK's own validation, so a request WeChat would reject fails here.
        assertTrue(req.checkArgs());
        assertEquals(scene, req.scene);
        return req.message;
    }

    private static int width(byte[] image) {
        // Decoding the bytes reveals the width, which shows how large an image or thumbnail was
        // sent.
        return BitmapFactory.decodeByteArray(image, 0, image.length).getWidth();
    }

    @Test
    public void eachShareReachesWeChatAsARequestItsSdkAccepts() throws Exception {
        WeChatShare share = WeChatShare.init(app, "wx0123456789abcdef");
        // No com.tencent.mm package exists yet, so the share is refused.
        assertFalse(share.shareText("没装微信", 0));

        // a stand-in WeChat, signed as the SDK checks, so sendReq goes on to checkArgs
        Field cert = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        cert.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // The signature is read from the SDK's own field by reflection, so the package passes the
        // SDK's check exactly.
        weChat.signatures = new Signature[]{new Signature((String) cert.get(null))};
        shadowOf(app.getPackageManager()).installPackage(weChat);

        assertTrue(share.shareText("你好", 0));
        WXMediaMessage msg = handedOver(0);
        // A text share puts the same text in the text object and in the description.
        assertEquals("你好|你好", ((WXTextObject) msg.mediaObject).text + "|" + msg.description);

        assertTrue(share.shareImage(Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888), 1));
        msg = handedOver(1);
        // The full image keeps its 600 px width, while the thumbnail below is scaled to 300.
        assertEquals(600, width(((WXImageObject) msg.mediaObject).imageData));
        assertEquals(300, width(msg.thumbData));
        // immutable (as decoded) and already thumbnail-sized: the scaled bitmap is the caller's own
        assertTrue(share.shareImage(Bitmap.createBitmap(new int[300 * 300], 300, 300, Bitmap.Config.ARGB_8888), 0));
        assertEquals(300, width(handedOver(0).thumbData));
        share.shareMiniProgram("pages/index", "标题", Bitmap.createBitmap(new int[300 * 300], 300, 300, Bitmap.Config.ARGB_8888), "说明", 0); // no crash (refused: no user name)

        assertTrue(share.shareWebpage("https://example.com/p", "标题", Bitmap.createBitmap(new int[150 * 150], 150, 150, Bitmap.Config.ARGB_8888), "说明", 0));
        msg = handedOver(0);
        // URL, title and description reach the webpage message unchanged.
        assertEquals("https://example.com/p|标题|说明", ((WXWebpageObject) msg.mediaObject).webpageUrl + "|" + msg.title + "|" + msg.description);

        // The file is written first; shareFile reads it from this path, and the request must carry
        // exactly these bytes.
        File file = new File(app.getCacheDir(), "a.txt");
        Files.write(file.toPath(), "内容".getBytes("UTF-8"));
        assertTrue(share.shareFile(file.getPath(), "a.txt"));
        assertArrayEquals(Files.readAllBytes(file.toPath()), ((WXFileObject) handedOver(0).mediaObject).fileData);
    }
}
