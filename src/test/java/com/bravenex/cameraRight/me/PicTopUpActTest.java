/*
 * Checks that failed payments on PicTopUpAct report failure and grant nothing. The WeChat path is
 * driven by tapping pay until the loading dialog closes, then calling WXPayEntryActivity.onResp
 * directly with errCode -1. The Alipay path relies on the server answering unpaid. Finally, a
 * direct otherAllUp call must fail with StandInServer.NO_COUNTS. Polling uses waitFor from
 * PicEntrepotFragmentTest.
 */
package com.bravenex.cameraRight.me;

import static com.bravenex.cameraRight.entrepot.PicEntrepotFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.recyclerview.widget.RecyclerView;

import com.bravenex.cameraRight.AppStandIn;
import com.bravenex.base.base.http.exception.RespException;
import com.bravenex.cameraRight.PicApplication;
import com.bravenex.cameraRight.R;
import com.bravenex.cameraRight.wxapi.WXPayEntryActivity;
import com.bravenex.presenter.service.CameraApiService;
import com.tencent.mm.opensdk.modelpay.PayResp;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = PicApplication.class)
public class PicTopUpActTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppStandIn.start();
    }

    @After
    public void tearDown() {
        AppStandIn.stop(server);
    }

    @Test
    public void buyingUnpaidShowsTheFailureAndAddsNoCounts() throws Exception {
        AppStandIn.login("u1");
        PicTopUpAct act = Robolectric.buildActivity(PicTopUpAct.class).setup().get();
        RecyclerView prices = act.findViewById(R.id.recyclerView);
        // Three price rows must be laid out before pay has an option to use.
        waitFor(() -> prices.getChildCount() == 3);
        // WeChat: the order goes to WeChat, which answers failed (-1) through its callback screen
        for (int tap = 0; tap < 2; tap++) { // WeChat does not answer the first tap
            act.findViewById(R.id.payBt).performClick();
            // Waits until the latest dialog, the one the tap opened, has closed again.
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        }
        // The reset clears earlier toasts, so the count below covers only what onResp shows.
        ShadowToast.reset();
        PayResp failed = new PayResp();
        failed.errCode = -1;
        // A fresh callback screen is built, and onResp is called on it directly with the failed
        // response.
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(failed);
        assertEquals("支付失败", AppStandIn.toast());
        // Exactly one toast means the failure is reported once.
        assertEquals(1, ShadowToast.shownToastCount());
        // Alipay: the payment stand-in answers unpaid
        ShadowToast.reset();
        act.findViewById(R.id.aliRb).performClick();
        act.findViewById(R.id.payBt).performClick();
        waitFor(() -> "支付失败".equals(AppStandIn.toast()));
        assertFalse(act.isFinishing());
        // materialize turns the error into a Notification, so blockingFirst returns it instead of
        // throwing. getError then gives the RespException whose code is checked.
        RespException noCounts = (RespException) CameraApiService.Companion.getInstance(act).otherAllUp().materialize().blockingFirst().getError();
        assertEquals(StandInServer.NO_COUNTS, noCounts.getErrorCode());
    }
}
