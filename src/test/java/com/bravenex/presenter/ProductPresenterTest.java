package com.bravenex.presenter;

import com.bravenex.cameraRight.AppStandIn;
import static org.junit.Assert.assertEquals;

import com.bravenex.bean.ProductBean;
import com.bravenex.bean.ProductListBean;
import com.bravenex.bean.SeriesListBean;
import com.bravenex.presenter.contract.ProductContract;

import com.bravenex.base.base.http.ComponentsClient;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ProductPresenterTest {
    private static final String USER = "13800000004";
    private StandInServer server;
    private final List<String> seen = new ArrayList<>();
    private ProductPresenter presenter;

    @Before
    public void setUp() throws Exception {
        server = AppStandIn.start();
        AppStandIn.login(USER);
        presenter = new ProductPresenter(new ProductContract.View() {
            @Override public void showDataList(ProductListBean data) {
                StringBuilder names = new StringBuilder(data.getTotal() + ":");
                for (ProductBean p : data.getList()) {
                    // Each product adds its name and classificationNum, then "," when itemList is
                    // null or "xN," for N items. So "龙1x2," means classification 1 with two items.
                    names.append(p.getName()).append(p.getClassificationNum()).append(p.getItemList() == null ? "," : "x" + p.getItemList().size() + ",");
                }
                seen.add(names.toString());
            }
            @Override public void showSeriesList(SeriesListBean data) { seen.add("series " + data.getTotal() + ":" + data.getList().get(0).getName()); }
            @Override public void httpError(String error, int code) { }
            @Override public void setPresenter(ProductContract.Presenter presenter) { }
        }, AppStandIn.activity());
    }

    @After
    public void tearDown() {
        AppStandIn.stop(server);
    }

    private void load(Runnable call) throws InterruptedException {
        int before = seen.size();
        presenter.clearData();
        call.run();
        AppStandIn.await(() -> seen.size() == before + 1);
    }

    @Test
    public void listsComeFromTheCatalogueAndTheUsersHoldings() throws Exception {
        int zodiac = server.addSeries("生肖");
        // Dragon and tiger are in the zodiac series, rabbit in none, and the user holds one dragon
        // item.
        int dragon = server.addDigital(USER, "龙", zodiac, 3);
        server.addDigital(USER, "虎", zodiac, 1);
        server.addDigital(USER, "兔", 0, 2);
        server.giveItem(USER, dragon);
        load(presenter::getDataList);
        load(() -> presenter.getNeedList(true));
        load(() -> presenter.getNeedList(false));
        load(presenter::getSeriesList);
        load(() -> presenter.getSeriesNfrList(zodiac));
        load(presenter::getUserAddList);
        load(presenter::getUserDataList);
        load(() -> presenter.getDataList("group", "code"));
        // In call order: getDataList has dragon only; getNeedList(true) has tiger and
        // getNeedList(false) rabbit. The series list has the zodiac series, and that series' list
        // has dragon. getUserAddList has all three; getUserDataList and the group and code query
        // have dragon.
        assertEquals(List.of("1:龙0,", "1:虎0,", "1:兔0,", "series 1:生肖", "1:龙0,", "3:兔0,虎0,龙0,", "1:龙0,", "1:龙0,"), seen);
    }

    @Test
    public void classificationMergesTheItemsOfProductsHeldMoreThanOnce() throws Exception {
        int dragon = server.addDigital(USER, "龙", 0, 3), tiger = server.addDigital(USER, "虎", 0, 3);
        server.giveItem(USER, dragon);
        server.giveItem(USER, dragon);
        server.giveItem(USER, tiger);
        load(() -> presenter.getClassification(""));
        load(() -> presenter.getClassification("龙"));
        load(() -> presenter.getClassification("凤"));
        // The two dragon items merge into one entry with classification 1 and two items, while
        // tiger, held once, has no item list. A name filter keeps only matching products, and a
        // name that matches nothing gives an empty page.
        assertEquals(List.of("2:虎0,龙1x2,", "1:龙1x2,", "0:"), seen);
    }

    @Test
    public void aFailedDetailStillShowsTheClassification() throws Exception {
        server.stop();
        String product = "{\"digitalId\":%d,\"name\":\"%s\",\"classificationNum\":1}";
        String page = "{\"errorCode\":0,\"data\":{\"total\":2,\"list\":[" + String.format(product, 1, "龙") + "," + String.format(product, 2, "虎") + "]}}";
        try (MockWebServer mock = new MockWebServer()) {
            mock.setDispatcher(new Dispatcher() {
                @Override public MockResponse dispatch(RecordedRequest request) {
                    if (!request.getPath().contains("detail")) return new MockResponse().setBody(page);
                    // Detail requests for digitalId 1 get the page body back, and all other detail
                    // requests fail with status 500.
                    return request.getPath().contains("digitalId=1") ? new MockResponse().setBody(page) : new MockResponse().setResponseCode(500);
                }
            });
            // Binding to the port of BASE_API_URL points the presenter's client at the mock
            // without changing the client.
            mock.start(InetAddress.getByName("127.0.0.1"), HttpUrl.get(ComponentsClient.Companion.getBASE_API_URL()).port());
            load(() -> presenter.getClassification(""));
        }
        // Dragon's detail succeeds, and the two-element list in its body gives it two items.
        // Tiger's detail fails, yet tiger still shows with classification 1 and no item list.
        assertEquals(List.of("2:龙1x2,虎1,"), seen);
    }
}
