/*
 * Tests PicComplaintAct's paged list, its pull-to-load-more and pull-to-refresh, and adding a
 * complaint through PicAddComplaintActivity. Twelve complaints are seeded through PersonalApi, so
 * the first page shows 10 with the newest on top and loading more adds the last 2. The
 * SmartRefreshLayout's pull animations only finish when runAnimations moves the looper clock. For
 * that reason each pull is followed by runAnimations before its state is checked against
 * RefreshState.None.
 */
package com.bravenex.cameraRight.other;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravenex.base.base.http.ComponentsClient;
import com.bravenex.cameraRight.AppStandIn;
import com.bravenex.cameraRight.R;
import com.bravenex.presenter.api.PersonalApi;
import com.bravenex.presenter.service.PersonalApiService;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PicComplaintActTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppStandIn.start();
    }

    @After
    public void tearDown() {
        AppStandIn.stop(server);
    }

    private static String firstTitle(RecyclerView list) {
        // Returns null for an empty list, so the equals checks in await stay false until rows
        // exist.
        return list.getChildCount() == 0 ? null : ((TextView) list.getChildAt(0).findViewById(R.id.titleTv)).getText().toString();
    }

    /** The list's pull animations run on the looper's clock. */
    private static void runAnimations() {
        // Two seconds of looper time is enough for a pull animation to end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void listPagesRefreshesAndShowsANewComplaint() throws Exception {
        AppStandIn.login("13800000081");
        PersonalApi api = ComponentsClient.Companion.create(PersonalApi.class);
        // Seeds t1 to t12 in order, so t12 is the newest.
        for (int i = 1; i <= 12; i++) {
            api.addComplaint(new PersonalApiService.ComplaintBody("t" + i, "照片上链失败", "张三", "13800000081")).blockingFirst();
        }
        PicComplaintAct act = Robolectric.buildActivity(PicComplaintAct.class).setup().get();
        RecyclerView list = act.findViewById(R.id.recyclerView);
        // The first page is 10 rows, newest first.
        AppStandIn.await(() -> list.getAdapter().getItemCount() == 10 && "t12".equals(firstTitle(list)));
        SmartRefreshLayout refresh = act.findViewById(R.id.smartRefresh);
        refresh.autoLoadMore();
        runAnimations();
        // The second page adds the remaining 2 of 12.
        AppStandIn.await(() -> list.getAdapter().getItemCount() == 12);
        runAnimations();
        // The footer must return to idle after loading, not stay in a loading state.
        assertEquals(RefreshState.None, refresh.getState());

        act.findViewById(R.id.addIv).performClick();
        Intent intent = shadowOf(act).getNextStartedActivity();
        PicAddComplaintActivity add = Robolectric.buildActivity(PicAddComplaintActivity.class, intent).setup().get();
        // The title is checked first and only a toast appears, so nothing is sent.
        add.findViewById(R.id.addBt).performClick();
        assertEquals("请输入投诉标题", AppStandIn.toast());
        ((EditText) add.findViewById(R.id.titleEt)).setText("视频无法上链");
        ((EditText) add.findViewById(R.id.desEt)).setText("上链排队后没有结果");
        add.findViewById(R.id.addBt).performClick();
        AppStandIn.await(add::isFinishing);
        runAnimations();
        // After the add screen finishes, the list reloads its first page of 10 with the new
        // complaint on top.
        AppStandIn.await(() -> list.getAdapter().getItemCount() == 10 && "视频无法上链".equals(firstTitle(list)));

        server.stop(); // a pull that fails ends
        refresh.autoRefresh();
        // The animations run inside every poll, because the failed refresh only returns to None
        // once its animation has played.
        AppStandIn.await(() -> {
            runAnimations();
            return refresh.getState() == RefreshState.None;
        });
    }
}
