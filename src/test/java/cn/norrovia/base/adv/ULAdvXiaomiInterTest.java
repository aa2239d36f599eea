/*
 * Drives ULAdvXiaomiInter through the SDK entry points under Robolectric and checks what
 * NorroViaManager passes to the game. Each start re-inits the manager with a fresh config and
 * listener, creates an ad object and runs module init. show calls showAdv and then idles the main
 * looper, so the posted load and the dialog callbacks run.
 */
package cn.norrovia.base.adv;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import cn.norrovia.base.NorroViaManager;
import cn.norrovia.module.sdk.ULAdvXiaomi;
import cn.norrovia.module.sdk.ULAdvXiaomiInter;

import com.eclipsesource.json.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Runs the module from its start and checks what reaches the game. */
@RunWith(RobolectricTestRunner.class)
public class ULAdvXiaomiInterTest {
    private String got = "";
    private JsonObject last;
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private ULAdvXiaomiInter start(Activity gameActivity, String appId, String orientation, String tagId) {
        JsonObject config = new JsonObject().add("xiaomi_app_id", appId).add("screen_orientation", orientation);
        NorroViaManager.init(gameActivity, config,
                (event, data) -> got += " " + (last = data).getString("state", event + data.getString("msg", "")));
        // Created before onInitModule so that it is already in the ad map when the init result is
        // sent out.
        ULAdvXiaomiInter inter = new ULAdvXiaomiInter(tagId);
        new ULAdvXiaomi().onInitModule();
        return inter;
    }

    private static Dialog show(ULAdvXiaomiInter inter) {
        inter.showAdv(new JsonObject());
        return idle();
    }

    private static Dialog idle() {
        // getLatestDialog returns the newest dialog, which can come from an earlier show if no new
        // one opened.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void showReportsEachStepOnceAndFollowsOrientation() {
        Dialog dialog = show(start(activity, "app1", "portrait", "t1"));
        // Portrait must give width 1080. The ad's dialog takes imageWidth for a vertical video and
        // imageHeight for a horizontal one, so the landscape check below expects 1920.
        assertEquals(1080, dialog.getWindow().getAttributes().width);
        // Two clicks, but the expected record holds one click, so a repeated click must not be
        // reported again.
        dialog.getWindow().getDecorView().performClick();
        dialog.getWindow().getDecorView().performClick();
        dialog.dismiss();
        // Dismiss callbacks run only after the looper idles.
        idle();
        // Expected order: request, then show and pauseSound, one click, and on dismissal
        // resumeSound before close.
        assertEquals(" request show pauseSound click resumeSound close", got);
        // The key is the class simple name, an underscore and the tag id.
        assertEquals("ULAdvXiaomiInter_t1", last.getString("advKey", null));
        assertEquals(1920, show(start(activity, "app1", "landscape", "t2")).getWindow().getAttributes().width);
    }

    @Test
    public void refusalsAndFailuresReachTheGame() {
        // With a null game activity, nothing may reach the game, not even request.
        show(start(null, "app1", "portrait", "t3"));
        assertEquals("", got);
        // An empty app id makes SDK init fail, so the show must report only a skip, with no
        // request, carrying the not-initialised message.
        show(start(activity, "", "portrait", "t4"));
        assertEquals(" skip", got);
        assertEquals("sdk未初始化，或初始化失败", last.getString("msg", null));

        got = "";
        // An empty tag id makes the load fail. The game gets request then skip with the MMAdError
        // text, and the counter for key ULAdvXiaomiInter_ reaches 1.
        show(start(activity, "app1", "portrait", ""));
        assertEquals(" request skip", got);
        assertTrue(last.getString("msg", "").startsWith("MMAdError"));
        assertEquals(1, (int) ULAdvManager.advFailCounts.get("ULAdvXiaomiInter_"));

        got = "";
        // Finishing the activity before the posted load runs makes showAd fail to render. The game
        // must get eventShowXiaomiAdvCallBack with that msg, then a skip carrying the same msg.
        start(activity, "app1", "portrait", "t5").showAdv(new JsonObject());
        activity.finish();
        idle();
        String fail = last.getString("msg", "");
        assertTrue(fail.startsWith("渲染失败"));
        assertEquals(" request eventShowXiaomiAdvCallBack" + fail + " skip", got);
    }

    @Test
    public void disposeDestroysEveryLoadedAdOnce() {
        ULAdvXiaomiInter inter = start(activity, "app1", "portrait", "t6");
        // Two shows of one object leave two loaded ads. Dispose must destroy both, and each
        // dismissal reports resumeSound then close.
        show(inter);
        show(inter);
        got = "";
        inter.onDisposeModule();
        idle();
        assertEquals(" resumeSound close resumeSound close", got);
    }
}
