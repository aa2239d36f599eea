/*
 * Runs the SDK as a game would, printing every event and its data. It inits the manager with an
 * app id, creates an interstitial object, starts the Xiaomi module and shows with a scene field.
 * Idling the main looper runs the posted load and show. Nothing is asserted, so the test passes
 * unless a call throws.
 */
package cn.norrovia.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import cn.norrovia.base.NorroViaManager;
import cn.norrovia.module.sdk.ULAdvXiaomi;
import cn.norrovia.module.sdk.ULAdvXiaomiInter;

import com.eclipsesource.json.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Plays the game: shows an ad and prints each message it gets. */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {
    @Test
    public void play() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NorroViaManager.init(activity, new JsonObject().add("xiaomi_app_id", "2882303761"),
                (event, data) -> System.out.println("game got " + event + " " + data));
        ULAdvXiaomiInter inter = new ULAdvXiaomiInter("demo_tag");
        new ULAdvXiaomi().onInitModule();
        inter.showAdv(new JsonObject().add("scene", "level_end"));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
