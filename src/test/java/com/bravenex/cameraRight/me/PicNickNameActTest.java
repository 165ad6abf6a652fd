/*
 * Checks PicNickNameAct's input rules and that a saved nickname flows back to the profile and the
 * app's user bean. The nickname screen is built from the intent the profile started, so it gets
 * the same extras and shows the current name. The input rejects any text containing a disallowed
 * character and caps it at 8 characters with a toast. Saving finishes the screen and updates the
 * profile label.
 */
package com.bravenex.cameraRight.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.bravenex.cameraRight.PicApplication;
import com.bravenex.cameraRight.R;
import com.bravenex.cameraRight.AppStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PicNickNameActTest {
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
    public void nicknameIsCheckedSavedAndShownOnTheProfile() throws Exception {
        AppStandIn.login("13800000083");
        PicEditAct profile = Robolectric.buildActivity(PicEditAct.class).setup().get();
        TextView profileName = profile.findViewById(R.id.nameTv);
        AppStandIn.await(() -> "13800000083".contentEquals(profileName.getText()));
        profile.findViewById(R.id.nameCl).performClick();
        // Building from the captured intent reproduces what the real start would pass in.
        PicNickNameAct act = Robolectric.buildActivity(PicNickNameAct.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        assertEquals("13800000083", ((TextView) act.findViewById(R.id.nameTv)).getText().toString());

        EditText name = act.findViewById(R.id.titleEt);
        act.findViewById(R.id.addBt).performClick();
        assertEquals("请输入昵称", AppStandIn.toast());
        // A disallowed character in setText leaves the field empty: the whole replacement is
        // dropped, not only that character, and the append is rejected too.
        name.setText("小明@");
        name.append("！");
        assertEquals("", name.getText().toString());
        name.setText("一二三四五六七八");
        // The cursor is put at the end so the ninth character is appended past the limit. It is
        // refused, and the field keeps the eight.
        name.setSelection(8);
        name.append("九");
        assertEquals("一二三四五六七八", name.getText().toString());
        assertEquals("最多8个字符", AppStandIn.toast());

        name.setText("小明");
        act.findViewById(R.id.addBt).performClick();
        // All three must hold together: the screen closed, the still-open profile relabelled, and
        // the app's user bean updated.
        AppStandIn.await(() -> act.isFinishing() && "小明".contentEquals(profileName.getText())
                && "小明".equals(PicApplication.Companion.getInstance().getUserBean().getNickName()));
        profile.findViewById(R.id.nameCl).performClick();
        PicNickNameAct again = Robolectric.buildActivity(PicNickNameAct.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        // A second nickname screen opened from the profile shows the new name.
        assertEquals("小明", ((TextView) again.findViewById(R.id.nameTv)).getText().toString());
    }
}
