package com.bravenex.presenter;

import com.bravenex.cameraRight.AppStandIn;
import static org.junit.Assert.assertEquals;

import com.bravenex.bean.PowerRecordListBean;
import com.bravenex.presenter.contract.PowerListContract;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PowerListPresenterTest {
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
    public void allRecordsByNameAndDateAndRecordsOfOneItemRight() throws Exception {
        AppStandIn.login("13800000003");
        int digital = server.addDigital("13800000003", "龙年藏品", 0, 3);
        // giveItem returns the new item's id as a string, which getDataList later takes together
        // with a rights id.
        String first = server.giveItem("13800000003", digital), second = server.giveItem("13800000003", digital);
        int coffee = server.addRights(digital, "咖啡兑换"), ticket = server.addRights(digital, "门票");
        server.useRights(first, coffee, "咖啡店", "拿铁");
        server.useRights(first, ticket, "景区", "成人票");
        server.useRights(second, coffee, "咖啡店", "美式");
        PowerListPresenter presenter = new PowerListPresenter(new PowerListContract.View() {
            @Override public void showDataList(PowerRecordListBean data) {
                StringBuilder names = new StringBuilder(data.getTotal() + ":");
                for (PowerRecordListBean.PowerRecordBean r : data.getList()) names.append(r.getArticleName());
                seen.add(names.toString());
            }
            @Override public void httpError(String error, int code) { }
            @Override public void setPresenter(PowerListContract.Presenter presenter) { }
        }, AppStandIn.activity());
        // The uses above are recorded while the test runs, so today's date matches them and
        // 2000-01-01 matches none.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        presenter.setPageSize(1);
        presenter.getAllDataList("咖啡", today);
        AppStandIn.await(() -> seen.size() == 1);
        // Without clearData this asks for page two. With a page size of 1 the two coffee uses come
        // one at a time, newest first: 美式, then 拿铁.
        presenter.getAllDataList("咖啡", today);
        AppStandIn.await(() -> seen.size() == 2);
        presenter.clearData();
        presenter.getAllDataList("", "2000-01-01");
        AppStandIn.await(() -> seen.size() == 3);
        presenter.clearData();
        // Only the first item's coffee use matches, so the total is 1.
        presenter.getDataList(first, coffee);
        AppStandIn.await(() -> seen.size() == 4);
        assertEquals(List.of("2:美式", "2:拿铁", "0:", "1:拿铁"), seen);
    }
}
