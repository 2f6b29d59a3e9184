/*
 * Helpers that drive the app under Robolectric: launching the menu or the game the way the menu's
 * intent chains them, seeding the shared "Data" preferences, tapping tiles, reading answer cells
 * and advancing the main looper. The tile and cell helpers read static views on SolvingRiddles, so
 * they act on the game launched last.
 */
package riddles.lys.ole;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.time.Duration;
import java.util.Arrays;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the app's screens as the app joins them and acts on their views as a user does. */
class App {
    static FullscreenActivity menu() {
        // Const.Ads is static, so it is set before every launch instead of keeping whatever an
        // earlier launch left there.
        Const.Ads = true;
        FullscreenActivity menu = Robolectric.buildActivity(FullscreenActivity.class).setup()
                .windowFocusChanged(true).get();
        // Three seconds of looper time let delayed work posted at launch run before the caller
        // asserts.
        idle(3);
        return menu;
    }

    /** Opens the game from the menu's Play button. */
    static ActivityController<SolvingRiddles> play() {
        FullscreenActivity menu = menu();
        menu.findViewById(R.id.btnRiddles).performClick();
        // The game is built from the intent the click recorded, so any extras the menu put on it
        // reach the game.
        Intent started = shadowOf(menu).getNextStartedActivity();
        ActivityController<SolvingRiddles> game = Robolectric.buildActivity(SolvingRiddles.class, started).setup()
                .windowFocusChanged(true);
        idle(3);
        return game;
    }

    /** Leaves only the riddles with these answers unsolved. */
    static void onlyUnsolved(String... answers) throws Exception {
        Riddle[] riddles = new Gson().fromJson(new InputStreamReader(
                RuntimeEnvironment.getApplication().getAssets().open("riddles.json"), "UTF-8"), Riddle[].class);
        StringBuilder solved = new StringBuilder();
        // One character per riddle in file order, '0' for unsolved and '1' for solved: with three
        // riddles where only the second is the given answer, the string is "101".
        for (Riddle riddle : riddles)
            solved.append(Arrays.asList(answers).contains(riddle.Answer) ? '0' : '1');
        // commit() writes synchronously, so the game launched next already reads the new string.
        data().edit().putString("SolvedSave", solved.toString()).commit();
    }

    /** Taps, for each letter, the first visible tile that holds it. */
    static void tapTiles(String letters) {
        // Only tiles 1 to 16 are searched. The break keeps it to one tap per letter, and a tapped
        // tile is no longer visible, so a letter needed twice takes two different tiles.
        for (char letter : letters.toCharArray())
            for (int i = 1; i <= 16; i++)
                if (SolvingRiddles.GLArray[i].getVisibility() == View.VISIBLE
                        && SolvingRiddles.GLArray[i].getText().toString().equals(String.valueOf(letter))) {
                    SolvingRiddles.GLArray[i].performClick();
                    break;
                }
    }

    static String cells(int count) {
        StringBuilder word = new StringBuilder();
        // Cells are joined with commas so empty ones still show as gaps: six cells with two filled
        // read "К,Р,,,,".
        for (int i = 1; i <= count; i++)
            word.append(SolvingRiddles.EnterLetters[i].getText()).append(i < count ? "," : "");
        return word.toString();
    }

    /** A finger put down on the view through its window, as the touch listeners of the menu icons get it. */
    static void touch(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the view's centre in window coordinates are dispatched from the root
        // view, so the event reaches the view through normal hit testing.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, action,
                    at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0));
        idle(1);
    }

    static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static SharedPreferences data() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Data", Context.MODE_PRIVATE);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
