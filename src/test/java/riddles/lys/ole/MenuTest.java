/*
 * Drives the menu screen: the title, the sound toggle and its saved state, sharing, store links,
 * the paid-version result that turns ads off, and the reset dialog. It also covers the rating
 * prompt, whose first-launch time is set in the "apprate" preferences. Volume icons are told apart
 * by the resource id their drawable was created from.
 */
package riddles.lys.ole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.SoundPool;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    private static int icon(Activity menu) {
        // Robolectric records the resource a drawable was loaded from, so the icon can be compared
        // with R.drawable ids.
        return shadowOf(((ImageView) menu.findViewById(R.id.Volume)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void menuOpensWithRainbowTitleButtonsAndSavedSoundState() {
        // Sound saved as off before launch must show the volumeoff icon.
        App.data().edit().putBoolean("Sound", false).commit();
        FullscreenActivity menu = App.menu();
        TextView title = menu.findViewById(R.id.tittleView1);
        assertEquals("ЗАГАДКИ", title.getText().toString());
        // Seven colour spans over the seven letters of the title, one per letter.
        assertEquals(7, ((Spanned) title.getText()).getSpans(0, 7, ForegroundColorSpan.class).length);
        assertEquals(View.VISIBLE, title.getVisibility());
        for (int id : new int[] {R.id.btnRiddles, R.id.btnFull, R.id.btnMore, R.id.btnReset})
            assertEquals(View.VISIBLE, menu.findViewById(id).getVisibility());
        assertEquals(R.drawable.volumeoff, icon(menu));
    }

    @Test
    public void volumeTogglesSoundAndANewLaunchShowsIt() {
        FullscreenActivity menu = App.menu();
        assertTrue(Const.VolumeOn);
        assertEquals(R.drawable.volumeon, icon(menu));
        // App.touch sends a real down/up pair, since the icon reacts to touch events.
        App.touch(menu.findViewById(R.id.Volume));
        assertFalse(Const.VolumeOn);
        assertEquals(R.drawable.volumeoff, icon(menu));
        assertFalse(App.data().getBoolean("Sound", true));
        // Keeps the current pool so the check below can see whether the next launch releases it.
        SoundPool sounds = Const.Sound;
        assertEquals(R.drawable.volumeoff, icon(App.menu()));
        assertEquals(0, (int) ReflectionHelpers.getField(sounds, "mState")); // the old pool is released
    }

    @Test
    public void shareOpensAChooserOfTheSubjectAndBody() {
        FullscreenActivity menu = App.menu();
        App.touch(menu.findViewById(R.id.share));
        Intent chooser = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the SEND intent under EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(menu.getString(R.string.share_subject), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(menu.getString(R.string.share_body), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateAndMoreGamesOpenTheStore() {
        FullscreenActivity menu = App.menu();
        App.touch(menu.findViewById(R.id.Rate));
        assertEquals("market://details?id=riddles.lys.ole", shadowOf(menu).getNextStartedActivity().getDataString());
        menu.findViewById(R.id.btnMore).performClick();
        assertEquals("market://search?q=pub:Example.Studio", shadowOf(menu).getNextStartedActivity().getDataString());

        // Once no activity can open store links, the three taps must neither throw nor close the
        // menu.
        shadowOf(menu.getApplication()).checkActivities(true); // no app opens store links
        App.touch(menu.findViewById(R.id.Rate));
        menu.findViewById(R.id.btnMore).performClick();
        menu.findViewById(R.id.btnFull).performClick();
        assertFalse(menu.isFinishing());
    }

    @Test
    public void fullVersionOpensThePaidPageAndOnlyAPurchaseTurnsAdsOff() {
        FullscreenActivity menu = App.menu();
        menu.findViewById(R.id.btnFull).performClick();
        // The paid page is started for a result, so the menu can react to how the store returns.
        Intent store = shadowOf(menu).getNextStartedActivityForResult().intent;
        assertEquals("market://details?id=riddles.paid.lys.ole", store.getDataString());
        // A cancelled result keeps Ads true. Only RESULT_OK writes false, finishes the menu and
        // starts a new one with "moretime".
        shadowOf(menu).receiveResult(store, Activity.RESULT_CANCELED, null);
        assertTrue(App.data().getBoolean("Ads", true));
        shadowOf(menu).receiveResult(store, Activity.RESULT_OK, null);
        assertFalse(App.data().getBoolean("Ads", true));
        assertTrue(menu.isFinishing());
        Intent again = shadowOf(menu).getNextStartedActivity();
        assertEquals(FullscreenActivity.class.getName(), again.getComponent().getClassName());
        assertTrue(again.getBooleanExtra("moretime", false));
    }

    private static DialogFragment reset(FullscreenActivity menu) {
        menu.findViewById(R.id.btnReset).performClick();
        App.idle(1);
        // The reset dialog is looked up under its own tag, after the looper has run the
        // transaction.
        return (DialogFragment) menu.getFragmentManager().findFragmentByTag("resetdialog");
    }

    @Test
    public void resetYesClearsProgress() {
        App.data().edit().putInt("Coins", 7).putString("SolvedSave", "1").commit();
        FullscreenActivity menu = App.menu();
        reset(menu).getDialog().findViewById(R.id.btnYES).performClick();
        // Yes writes 350 zeros, 50 coins and Riddle -1.
        assertEquals(new String(new char[350]).replace('\0', '0'), App.data().getString("SolvedSave", ""));
        assertEquals(50, App.data().getInt("Coins", 0));
        assertEquals(-1, App.data().getInt("Riddle", 0));
    }

    @Test
    public void resetNoClosesAndKeepsProgress() {
        App.data().edit().putInt("Coins", 7).commit();
        DialogFragment dialog = reset(App.menu());
        dialog.getDialog().findViewById(R.id.btnNO).performClick();
        App.idle(1);
        assertFalse(dialog.isAdded());
        assertEquals(7, App.data().getInt("Coins", 0));
        // No leaves the existing values, and SolvedSave is never created.
        assertFalse(App.data().contains("SolvedSave"));
    }

    /** Launches the menu as if the first launch had been this many days ago. */
    private static FullscreenActivity launchDaysAfterFirst(int days) {
        // The 1000L makes the product long. The int part stays small, for example 2 * 24 * 3600 =
        // 172800, giving 172,800,000 ms for two days.
        RuntimeEnvironment.getApplication().getSharedPreferences("apprate", 0).edit()
                .putLong("first_launch", System.currentTimeMillis() - days * 24 * 3600 * 1000L).commit();
        return App.menu();
    }

    @Test
    public void ratingPromptComesAfterTwoLaunchesAndTwoDays() {
        // The first launch and a second launch one day in show no prompt. The third launch, two
        // days after the first, shows it.
        App.menu();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        FullscreenActivity menu = launchDaysAfterFirst(1);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        menu = launchDaysAfterFirst(2);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        assertEquals(menu.getString(R.string.rating_dialog_header), shadowOf(prompt).getTitle().toString());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Rate opens the app's store page, and later launches ask no more, even five days in.
        assertEquals("market://details?id=riddles.lys.ole", shadowOf(menu).getNextStartedActivity().getDataString());
        // Clears the recorded dialog so the next null check sees only dialogs shown after this
        // point.
        ShadowAlertDialog.reset();
        launchDaysAfterFirst(5);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void ratingPromptLaterCountsAgainAndNoStopsAsking() {
        App.menu();
        launchDaysAfterFirst(2);
        // Later restarts the count: the next launch shows nothing, and the one after that shows
        // the prompt again.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ShadowAlertDialog.reset();
        launchDaysAfterFirst(3);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        launchDaysAfterFirst(3);
        // No stops the prompt for good, even nine days in.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowAlertDialog.reset();
        launchDaysAfterFirst(9);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void noRatingPromptAfterACrash() throws Exception {
        App.menu();
        // An uncaught exception on another thread must suppress the prompt at a launch three days
        // in. join() makes sure the crash has happened before that launch.
        Thread crashing = new Thread(new Runnable() {
            @Override
            public void run() {
                throw new IllegalStateException("crash");
            }
        });
        crashing.start();
        crashing.join();
        launchDaysAfterFirst(3);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
