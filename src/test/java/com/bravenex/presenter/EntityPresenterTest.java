package com.bravenex.presenter;

import com.bravenex.cameraRight.AppStandIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.SPUtils;
import com.bravenex.base.base.http.ComponentsClient;
import com.bravenex.bean.ArticleConfigBean;
import com.bravenex.bean.EntityBean;
import com.bravenex.bean.EntityListBean;
import com.bravenex.bean.PublisherListBean;
import com.bravenex.bean.SysNfrAndPowerBean;
import com.bravenex.presenter.contract.EntityContract;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class EntityPresenterTest {
    private static final String USER = "13800000005";
    private StandInServer server;
    /**
     * One line per callback, for example "data 2:1" for a total of 2 with 1 item on the page, so
     * order and counts are checked together.
     */
    private final List<String> seen = new ArrayList<>();
    /**
     * Keeps the last entity detail, so later steps can compare picture paths or create a new
     * entity from it.
     */
    private EntityBean detail;
    private EntityPresenter presenter;

    @Before
    public void setUp() throws Exception {
        server = AppStandIn.start();
        AppStandIn.login(USER);
        presenter = new EntityPresenter(new EntityContract.View() {
            @Override public void upDateResult(boolean success, int type, String msg) { seen.add("update " + success + msg); }
            @Override public void showEntityList(EntityListBean data) { seen.add("entity " + data.getTotal() + ":" + data.getList().size()); }
            @Override public void showDataList(EntityListBean data) { seen.add("data " + data.getTotal() + ":" + data.getList().size()); }
            @Override public void showEntityDetail(EntityBean data) { detail = data; seen.add("detail"); }
            @Override public void setNfrAndPowerList(ArrayList<SysNfrAndPowerBean> data) {
                StringBuilder rights = new StringBuilder("nfr " + data.get(0).getDigitalName() + ":");
                for (SysNfrAndPowerBean.RightsNameListDTO r : data.get(0).getRightsNameList()) rights.append(r.getName());
                seen.add(rights.toString());
            }
            @Override public void showPublisher(PublisherListBean data) {
                seen.add("publisher " + data.getList().get(0).getName() + ":" + data.getList().get(0).getArticleList().size());
            }
            @Override public void httpError(String error, int code) { seen.add("error " + code); }
            @Override public void setPresenter(EntityContract.Presenter presenter) { }
        }, AppStandIn.activity());
    }

    @After
    public void tearDown() {
        AppStandIn.stop(server);
    }

    /**
     * clearData runs first so every load starts at the first page. Waiting for exactly one more
     * line keeps the next step from starting before this call's callback has arrived.
     */
    private void load(Runnable call) throws InterruptedException {
        int before = seen.size();
        presenter.clearData();
        call.run();
        AppStandIn.await(() -> seen.size() == before + 1);
    }

    /**
     * Writes the text as UTF-8 into the app cache dir, so the picture the server later serves can
     * be compared with it as plain text.
     */
    private File file(String name, String content) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /**
     * digitalAndRights must come in pairs of digital id and rights id; each pair becomes one
     * config with a count of 1. The dates, price and spec list are always the same.
     */
    private void create(String name, File img, File infoImg, boolean save, EntityBean from, int... digitalAndRights) throws Exception {
        ArrayList<ArticleConfigBean> configs = new ArrayList<>();
        for (int i = 0; i < digitalAndRights.length; i += 2) {
            ArticleConfigBean config = new ArticleConfigBean();
            config.setDigitalId(digitalAndRights[i]);
            config.setRightsId(digitalAndRights[i + 1]);
            configs.add(config.setNum(1));
        }
        load(() -> presenter.createEntity(name, "2024-01-01", "2024-12-31", "5", img, infoImg, save, new ArrayList<>(List.of("500ml")), configs, from));
    }

    /**
     * Fetches a stored picture path from the pic host with a plain OkHttp call and returns the
     * body, which shows what the server actually holds.
     */
    private static String served(String path) throws Exception {
        Request request = new Request.Builder().url(ComponentsClient.Companion.getPicHost() + path).build();
        return new OkHttpClient().newCall(request).execute().body().string();
    }

    @Test
    public void createEditAndCreateFromAnExistingEntitysPictures() throws Exception {
        create("杯子", file("a.png", "IMG-A"), file("b.png", "INFO-A"), false, null);
        // A blank name is rejected with the presenter's message. The rejection is still one
        // callback, so load moves on.
        create(" ", file("a.png", "IMG-A"), file("b.png", "INFO-A"), false, null);
        load(() -> presenter.getEntityDetail(1));
        EntityBean first = detail;
        File info = file("c.png", "INFO-B");
        // No new main picture is passed, only a new info picture, so the main picture path must
        // stay unchanged.
        load(() -> presenter.editEntity(1, "杯子", "2024-01-01", "2024-12-31", "6", null, info, false, new ArrayList<>(), new ArrayList<>()));
        load(() -> presenter.getEntityDetail(1));
        assertEquals(first.getImg(), detail.getImg());
        assertEquals("INFO-B", served(detail.getInfoImg()));
        // With no files given, the presenter copies the pictures of the entity passed in. The new
        // entity gets its own main picture path, but with the same content.
        create("杯子二", null, null, false, detail);
        load(() -> presenter.getEntityDetail(2));
        assertNotEquals(first.getImg(), detail.getImg());
        assertEquals("IMG-A", served(detail.getImg()));
        assertEquals("INFO-B", served(detail.getInfoImg()));
        assertEquals(List.of("update true", "update false名称不能为空", "detail", "update true", "detail", "update true", "detail"), seen);

        detail.setImg("/missing.png"); // a picture that can't be fetched fails the create
        create("杯子三", null, null, false, detail);
        // Index 7 is the callback of this last create, which comes after the seven entries
        // asserted above.
        assertTrue(seen.get(7).startsWith("update false"));
    }

    @Test
    public void listsComeFromTheEntitiesAndTheirRights() throws Exception {
        int dragon = server.addDigital(USER, "龙", 0, 3);
        // One digital with two rights. Entity A gets both rights, B and C only the discount, and B
        // is created with the save flag set.
        int gift = server.addRights(dragon, "兑换"), discount = server.addRights(dragon, "折扣");
        create("A", file("a.png", "A"), file("b.png", "B"), false, null, dragon, gift, dragon, discount);
        create("B", file("a.png", "A"), file("b.png", "B"), true, null, dragon, discount);
        create("C", file("a.png", "A"), file("b.png", "B"), false, null, dragon, discount);
        seen.clear();
        load(presenter::getCasualList);
        load(() -> presenter.getDataList(EntityPresenter.MY_STATE, 0));
        load(() -> presenter.getDataList(EntityPresenter.ENTITY_STATE, dragon));
        load(() -> presenter.getDataList(EntityPresenter.ENTITY_STATE, 99));
        load(presenter::getNfrAndPower);
        load(() -> presenter.getPowerEntityList(discount));
        load(() -> presenter.getPowerEntityList(gift, dragon));
        load(() -> presenter.getPowerEntityList(gift, 99));
        load(presenter::getPublisherList);
        load(() -> presenter.getStoreProduct(1));
        // Only the size of 1 stays in effect: the three sys pages below each hold at most one of
        // the two entities, and the third page is empty.
        presenter.setPageSize(1);
        presenter.setPageSize(0);
        presenter.setPageSize(100);
        load(presenter::getSysEntityList);
        // Without clearData these calls move on to the second and third pages.
        presenter.getSysEntityList();
        AppStandIn.await(() -> seen.size() == 12);
        presenter.getSysEntityList();
        AppStandIn.await(() -> seen.size() == 13);
        // In call order: casual list 1 entity, my list 2, the dragon's list 2, unknown digital 99
        // none. The rights list is dragon with discount and gift. Power lists: discount 2, gift
        // with dragon 1, gift with 99 none. Then the publisher with 2 articles and the store
        // product list with 2.
        assertEquals(List.of("entity 1:1", "data 2:2", "data 2:2", "data 0:0", "nfr 龙:折扣兑换", "data 2:2", "data 1:1", "data 0:0",
                "publisher " + USER + ":2", "entity 2:2", "data 2:1", "data 2:1", "data 2:0"), seen);
    }

    @Test
    public void aFailedDataPageReachesTheViewAndIsAskedForAgain() throws Exception {
        create("杯子", file("a.png", "A"), file("b.png", "B"), false, null);
        String token = SPUtils.getInstance().getString("auth");
        SPUtils.getInstance().put("auth", "expired");
        presenter.setPageSize(1);
        // With the expired token the view gets error 5009. The page does not advance, so the retry
        // with the real token below gets the first page, holding the one entity.
        presenter.getDataList(EntityPresenter.MY_STATE, 0);
        AppStandIn.await(() -> seen.size() == 2);
        SPUtils.getInstance().put("auth", token);
        presenter.getDataList(EntityPresenter.MY_STATE, 0);
        AppStandIn.await(() -> seen.size() == 3);
        // State 7 is answered with error 4001.
        presenter.getDataList(7, 0);
        AppStandIn.await(() -> seen.size() == 4);
        assertEquals(List.of("update true", "error 5009", "data 1:1", "error 4001"), seen);
    }
}
