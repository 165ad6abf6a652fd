/*
 * Checks that MessagePresenter moves through the pages of one message type only when a page loads.
 * A call with an expired token ends in a log-out event on EventBus, and the same page is asked for
 * again. The test registers itself on the default bus to count log-outs, and unregisters in
 * tearDown so events from later tests do not reach it.
 */
package com.bravenex.presenter;

import com.bravenex.cameraRight.AppStandIn;
import static org.junit.Assert.assertEquals;

import com.blankj.utilcode.util.SPUtils;
import com.bravenex.bean.MessageBean;
import com.bravenex.bean.MessageListBean;
import com.bravenex.presenter.contract.MessageContract;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MessagePresenterTest {
    private StandInServer server;
    private final List<String> pages = new ArrayList<>();
    /**
     * Counts the LoginOutMessage events received; await polls it after the failing call.
     */
    private int loggedOut;

    @Before
    public void setUp() throws Exception {
        server = AppStandIn.start();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        AppStandIn.stop(server);
    }

    @Subscribe
    public void onLoginOut(EventBusMessage.LoginOutMessage message) {
        loggedOut++;
    }

    @Test
    public void pagesOfOneTypeAdvanceOnlyOnSuccess() throws Exception {
        AppStandIn.login("13800000001");
        // Three messages of type 3 are pushed in the order a, b, c.
        for (String title : new String[] {"a", "b", "c"}) server.pushMessage("13800000001", 3, title, "content " + title);
        MessagePresenter presenter = new MessagePresenter(new MessageContract.View() {
            @Override public void showDataList(MessageListBean data) {
                StringBuilder titles = new StringBuilder(data.getTotal() + ":");
                for (MessageBean m : data.getList()) titles.append(m.getTitle());
                pages.add(titles.toString());
            }
            @Override public void httpError(String error, int code) { }
            @Override public void setPresenter(MessageContract.Presenter presenter) { }
        }, AppStandIn.activity());
        presenter.setPageSize(2);
        presenter.getDataList(3);
        AppStandIn.await(() -> pages.size() == 1);
        String token = SPUtils.getInstance().getString("auth");
        SPUtils.getInstance().put("auth", "expired");
        presenter.getDataList(3);
        // A failure shows no page, so the test waits for the log-out event instead.
        AppStandIn.await(() -> loggedOut == 1);
        SPUtils.getInstance().put("auth", token);
        presenter.getDataList(3);
        AppStandIn.await(() -> pages.size() == 2);
        // Resets paging so type 0 starts at its first page.
        presenter.clearData();
        presenter.getDataList(0);
        AppStandIn.await(() -> pages.size() == 3);
        // With a page size of 2 and the newest first, page one is "cb". The failed call does not
        // move the page, so the retry gets "a". Type 0 holds a single message.
        assertEquals(List.of("3:cb", "3:a", "1:欢迎"), pages);
    }
}
