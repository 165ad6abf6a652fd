package com.bravenex.presenter;

import com.bravenex.cameraRight.AppStandIn;
import static org.junit.Assert.assertEquals;

import com.blankj.utilcode.util.SPUtils;
import com.bravenex.base.base.http.ComponentsClient;
import com.bravenex.bean.ComplaintListBean;
import com.bravenex.bean.OrderListBean;
import com.bravenex.presenter.api.PersonalApi;
import com.bravenex.presenter.contract.OrderContract;
import com.bravenex.presenter.service.PersonalApiService;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class OrderPresenterTest {
    private StandInServer server;
    private final List<String> seen = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = AppStandIn.start();
    }

    @After
    public void tearDown() {
        AppStandIn.stop(server);
    }

    @Test
    public void complaintPagesAdvanceOnSuccessAndRestartOnClear() throws Exception {
        AppStandIn.login("13800000002");
        PersonalApi api = ComponentsClient.Companion.create(PersonalApi.class);
        for (String title : new String[] {"t1", "t2", "t3"}) {
            // blockingFirst waits for each add to finish, so the complaints are filed strictly in
            // the order t1, t2, t3.
            api.addComplaint(new PersonalApiService.ComplaintBody(title, "照片上链失败", "张三", "13800000002")).blockingFirst();
        }
        OrderPresenter presenter = new OrderPresenter(new OrderContract.View() {
            @Override public void showComplaintList(ComplaintListBean data) {
                StringBuilder titles = new StringBuilder(data.getTotal() + ":");
                for (ComplaintListBean.ComplaintBean c : data.getList()) titles.append(c.getTitle()).append(c.getHandleType());
                seen.add(titles.toString());
            }
            // Records the code followed by the message, so both the code and the text the server
            // sends are checked.
            @Override public void httpError(String error, int code) { seen.add(code + error); }
            @Override public void clearData() { }
            @Override public void showDataList(OrderListBean data) { }
            @Override public void setPresenter(OrderContract.Presenter presenter) { }
        }, AppStandIn.activity());
        presenter.setPageSize(2);
        presenter.getComplaintList();
        AppStandIn.await(() -> seen.size() == 1);
        String token = SPUtils.getInstance().getString("auth");
        SPUtils.getInstance().put("auth", "expired");
        presenter.getComplaintList();
        AppStandIn.await(() -> seen.size() == 2);
        SPUtils.getInstance().put("auth", token);
        presenter.getComplaintList();
        AppStandIn.await(() -> seen.size() == 3);
        presenter.clearData();
        presenter.getComplaintList();
        AppStandIn.await(() -> seen.size() == 4);
        // Newest first: page one is t3 and t2, then the failed call with 5009, then the retry with
        // page two (t1), and after clearData page one again. Every complaint has the same handle
        // type.
        assertEquals(List.of("3:t3待处理t2待处理", "5009登录已失效，请重新登录", "3:t1待处理", "3:t3待处理t2待处理"), seen);
    }
}
