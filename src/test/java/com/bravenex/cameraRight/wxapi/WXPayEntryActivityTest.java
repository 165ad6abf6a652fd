/*
 * Checks that a pay response handed to the entry activity reaches the listener given to
 * WxPayManager, and that the entry activity then finishes. Only the cancel code raises a toast.
 * Each answer builds a new payer activity and sends a new request with the same listener, so the
 * results from all three answers build up in order.
 */
package com.bravenex.cameraRight.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bravenex.cameraRight.PicApplication;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = PicApplication.class)
public class WXPayEntryActivityTest {
    /**
     * Gets one boolean per answer from the pay listener, so the final assertion checks both the
     * values and their order.
     */
    private final List<Boolean> results = new ArrayList<>();

    /** WeChat answers the pay request with errCode; returns the toast shown, or null. */
    private String answer(int errCode) {
        Activity payer = Robolectric.buildActivity(Activity.class).setup().get();
        new WxPayManager(payer).sendWxPayRequest("nonce", "partner", "prepay", "Sign=WXPay", "1", "sign", results::add);
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        // Reset after the entry activity is built, so only a toast raised by onResp counts.
        ShadowToast.reset();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        entry.onResp(resp);
        // Runs anything onResp posted to the main looper, such as the toast or the listener call,
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(entry.isFinishing());
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : text(toast.getView());
    }

    /**
     * Searches the toast's view depth first and returns the first TextView's text, because the
     * view may be a layout that wraps the text; returns null when there is no TextView.
     */
    private static String text(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String found = text(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void payResultReachesTheListenerAndCancelShowsToast() {
        assertNull(answer(0));
        assertEquals("取消支付", answer(-2));
        assertNull(answer(-1));
        // Codes 0, -2 and -1 give true, false, false, so only code 0 reports a success to the
        // listener.
        assertEquals(List.of(true, false, false), results);
    }
}
