/*
 * Plays the riddle screen end to end. Each test seeds progress through App, opens the game from
 * the menu, taps tiles or buttons, then checks several results: the static views of
 * SolvingRiddles, the coins and solved string saved under "Data", the dialog shown under the tag
 * "dialog", and the activity started next. The dialog helper runs the looper before looking the
 * fragment up.
 */
package riddles.lys.ole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    private static DialogFragment dialog(Activity game) {
        // A DialogFragment is attached through a fragment transaction, which only runs on the
        // looper, so it is idled before the lookup.
        App.idle(1);
        return (DialogFragment) game.getFragmentManager().findFragmentByTag("dialog");
    }

    private static View button(DialogFragment dialog, int id) {
        return dialog.getDialog().findViewById(id);
    }

    /**
     * Leaving for the menu finishes the current screen and starts FullscreenActivity; a missing
     * "moretime" extra reads as false.
     */
    private static void assertMenuOpened(Activity from, boolean moretime) {
        assertTrue(from.isFinishing());
        Intent menu = shadowOf(from).getNextStartedActivity();
        assertEquals(FullscreenActivity.class.getName(), menu.getComponent().getClassName());
        assertEquals(moretime, menu.getBooleanExtra("moretime", false));
    }

    @Test
    public void playClosesTheMenuAndOpensTheGame() {
        FullscreenActivity menu = App.menu();
        menu.findViewById(R.id.btnRiddles).performClick();
        assertTrue(menu.isFinishing());
        assertEquals(SolvingRiddles.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewGameShowsTheRiddleItsTilesAndCells() throws Exception {
        // With only ЕЛКА unsolved, the game has a single riddle to pick, so its text, number and
        // tiles are fixed.
        App.onlyUnsolved("ЕЛКА");
        SolvingRiddles game = App.play().get();
        TextView riddle = game.findViewById(R.id.RidddleText);
        assertEquals("Зимой и летом\nодним цветом", riddle.getText().toString());
        // Range 0..26 covers all 26 characters of the riddle text. play() idles three seconds,
        // longer than the two-second fade, so every span must already be at alpha 255.
        for (ForegroundColorSpan letter : ((Spanned) riddle.getText()).getSpans(0, 26, ForegroundColorSpan.class))
            assertEquals(255, Color.alpha(letter.getForegroundColor()));
        assertEquals("Загадка 350", App.text(game.getWindow().getDecorView(), R.id.RiddleNumber));
        // Fresh data starts at 50 coins.
        assertEquals("Монеты 50", App.text(game.getWindow().getDecorView(), R.id.Coins));
        StringBuilder tiles = new StringBuilder();
        for (int i = 1; i <= 16; i++) {
            assertEquals(View.VISIBLE, SolvingRiddles.GLArray[i].getVisibility());
            assertTrue(game.getString(R.string.Alphabet).contains(SolvingRiddles.GLArray[i].getText()));
            tiles.append(SolvingRiddles.GLArray[i].getText());
        }
        // deleteCharAt(-1) throws when a letter is missing, so this passes only if the tiles hold
        // every letter of ЕЛКА, once per occurrence.
        for (char letter : "ЕЛКА".toCharArray())
            tiles.deleteCharAt(tiles.indexOf(String.valueOf(letter)));
        // Only as many cells as the answer has letters are shown: 1 to 4 visible for ЕЛКА, and 5
        // to 9 GONE.
        for (int i = 1; i <= 9; i++)
            assertEquals(i <= 4 ? View.VISIBLE : View.GONE, SolvingRiddles.EnterLetters[i].getVisibility());
    }

    @Test
    public void tappedTilesFillTheLeftmostCellsAndDeleteTakesBackTheLast() throws Exception {
        App.onlyUnsolved("КРОЛИК");
        SolvingRiddles game = App.play().get();
        // Tapped letters fill cells from the left: two taps give "К,Р,,,," across six cells.
        App.tapTiles("КР");
        assertEquals("К,Р,,,,", App.cells(6));
        View tile = null;
        // Finds the tile that was tapped for Р, which is now invisible, to check that delete
        // brings it back.
        for (int i = 1; i <= 16; i++)
            if (SolvingRiddles.GLArray[i].getText().toString().equals("Р")
                    && SolvingRiddles.GLArray[i].getVisibility() == View.INVISIBLE)
                tile = SolvingRiddles.GLArray[i];
        game.findViewById(R.id.Delete).performClick();
        assertEquals("К,,,,,", App.cells(6));
        assertEquals(View.VISIBLE, tile.getVisibility());
    }

    @Test
    public void aWrongWordEmptiesTheCellsReturnsTheTilesAndFlashes() throws Exception {
        App.onlyUnsolved("ЛУК");
        SolvingRiddles game = App.play().get();
        // КУЛ uses the answer's letters in the wrong order. Once the word is full it is rejected:
        // all cells empty and all 16 tiles are visible again.
        App.tapTiles("КУЛ");
        assertEquals(",,", App.cells(3));
        for (int i = 1; i <= 16; i++)
            assertEquals(View.VISIBLE, SolvingRiddles.GLArray[i].getVisibility());
        assertEquals(game.getColor(R.color.wrongword), ((ColorDrawable) SolvingRiddles.EnterLetters[1].getBackground()).getColor());
        // After two more seconds the flash ends and the first cell's background is white again.
        App.idle(2);
        assertEquals(Color.WHITE, ((ColorDrawable) SolvingRiddles.EnterLetters[1].getBackground()).getColor());
    }

    @Test
    public void afterAWrongWordDeleteReturnsTheTileThatWasTapped() throws Exception {
        App.onlyUnsolved("МОЛОКО");
        App.play();
        // МОЛОКО has three О tiles. ОМЛОКО fills all six cells with a wrong word, which resets
        // them.
        App.tapTiles("ОМЛОКО");
        List<TextView> letterO = new ArrayList<>();
        for (int i = 1; i <= 16; i++)
            if (SolvingRiddles.GLArray[i].getText().toString().equals("О"))
                letterO.add(SolvingRiddles.GLArray[i]);
        // The second О tile is tapped after the reset. Delete must make that same tile visible
        // again, not another О.
        letterO.get(1).performClick();
        SolvingRiddles.DeleteButton.performClick();
        assertEquals(View.VISIBLE, letterO.get(1).getVisibility());
    }

    @Test
    public void theRightWordPaysPlacedLettersMarksTheRiddleAndShowsTheSolvedDialog() throws Exception {
        App.onlyUnsolved("ЛУК");
        SolvingRiddles game = App.play().get();
        App.tapTiles("ЛУК");
        // The solved word pays one coin per placed letter: 50 + 3 letters of ЛУК = 53.
        assertEquals(53, SolvingRiddles.Coins);
        assertEquals("Монеты 53", App.text(game.getWindow().getDecorView(), R.id.Coins));
        // It was the only unsolved riddle, so no '0' remains in the solved string.
        assertFalse(game.SolvedSave.contains("0"));
        DialogFragment solved = dialog(game);
        assertTrue(solved instanceof MyDialogFragment);
        assertEquals(game.getString(R.string.new_coins_text) + " 3",
                ((TextView) button(solved, R.id.newCoins)).getText().toString());
    }

    private static DialogFragment solve(SolvingRiddles game) {
        App.tapTiles(game.Answer);
        return dialog(game);
    }

    @Test
    public void solvedDialogNextLoadsTheNextRiddleEveryFifteenthThroughTheAd() {
        StringBuilder solved = new StringBuilder();
        // The first 14 of 350 riddles are marked solved, so the game opens at riddle 15.
        for (int i = 0; i < 350; i++)
            solved.append(i < 14 ? '1' : '0');
        App.data().edit().putString("SolvedSave", solved.toString()).commit();
        SolvingRiddles game = App.play().get();
        final InterstitialAd ad = game.interstitial;
        final int[] shown = {0};
        // Wraps the game's interstitial to count show() calls while still passing them on to the
        // original ad.
        game.interstitial = new InterstitialAd(game) {
            @Override
            public void show() {
                shown[0]++;
                ad.show();
            }
        };
        game.interstitial.loadAd(null);
        for (int riddle = 15; riddle <= 16; riddle++) {
            assertEquals("Загадка " + riddle, App.text(game.getWindow().getDecorView(), R.id.RiddleNumber));
            DialogFragment dialog = solve(game);
            button(dialog, R.id.btnnext).performClick();
            App.idle(1);
            assertFalse(dialog.isAdded());
            // The count is 1 after riddle 15 and stays 1 after riddle 16, so the ad shows when
            // leaving riddle 15 and not after the next one.
            assertEquals(1, shown[0]);
        }
        assertEquals("Загадка 17", App.text(game.getWindow().getDecorView(), R.id.RiddleNumber));
    }

    @Test
    public void solvedDialogOpensTheStoreOrGoesBackToTheMenu() {
        SolvingRiddles game = App.play().get();
        DialogFragment dialog = solve(game);
        button(dialog, R.id.btnmoregames).performClick();
        // Each store button starts a view intent whose data is its store link.
        assertEquals("market://search?q=pub:Example.Studio", shadowOf(game).getNextStartedActivity().getDataString());
        button(dialog, R.id.btnFull).performClick();
        assertEquals("market://details?id=riddles.paid.lys.ole", shadowOf(game).getNextStartedActivity().getDataString());
        shadowOf(game.getApplication()).checkActivities(true); // no app opens store links
        // With no activity able to open the links, tapping both buttons again must not throw.
        button(dialog, R.id.btnmoregames).performClick();
        button(dialog, R.id.btnFull).performClick();
        // Back on the solved dialog saves progress and returns to the menu without "moretime".
        dialog.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Once zeros are removed, a single '1' is left: exactly the one riddle solved here is
        // saved.
        assertEquals(1, App.data().getString("SolvedSave", "").replace("0", "").length());
        assertEquals(SolvingRiddles.Coins, App.data().getInt("Coins", 0));
        assertMenuOpened(game, false);
    }

    @Test
    public void aHintCostsTenCoinsAndFixesOneRightLetter() throws Exception {
        App.onlyUnsolved("КРОЛИК");
        SolvingRiddles game = App.play().get();
        game.findViewById(R.id.Hint).performClick();
        DialogFragment hint = dialog(game);
        // The hint dialog states a price of 10 coins.
        assertEquals("Открыть букву за 10 монет?", ((TextView) button(hint, R.id.hintprice)).getText().toString());
        button(hint, R.id.btnYES).performClick();
        // Yes pays for the hint: 50 - 10 = 40.
        assertEquals(40, SolvingRiddles.Coins);
        String cells = App.cells(6);
        // Removing the commas from six cells leaves one letter, the hinted one.
        assertEquals(1, cells.replace(",", "").length());
        // Any filled cell holds the letter of КРОЛИК at that position.
        for (int i = 1; i <= 6; i++)
            if (SolvingRiddles.EnterLetters[i].length() > 0)
                assertEquals("КРОЛИК".charAt(i - 1), SolvingRiddles.EnterLetters[i].getText().charAt(0));
        int hidden = 0;
        for (int i = 1; i <= 16; i++)
            if (SolvingRiddles.GLArray[i].getVisibility() != View.VISIBLE)
                hidden++;
        // The hint also hides exactly one tile.
        assertEquals(1, hidden);
        // Delete skips the hinted cell, so the cells read the same afterwards.
        game.findViewById(R.id.Delete).performClick();
        assertEquals(cells, App.cells(6));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void hintNoAndTooFewCoinsChangeNothing() {
        SolvingRiddles game = App.play().get();
        game.findViewById(R.id.Hint).performClick();
        DialogFragment hint = dialog(game);
        button(hint, R.id.btnNO).performClick();
        App.idle(1);
        assertFalse(hint.isAdded());
        // No closes the dialog without charging: still 50 coins.
        assertEquals(50, SolvingRiddles.Coins);

        // Nine coins is less than the ten a hint costs, so the next hint dialog shows its no-coins
        // form.
        App.data().edit().putInt("Coins", 9).commit();
        game = App.play().get();
        game.findViewById(R.id.Hint).performClick();
        hint = dialog(game);
        assertEquals(View.GONE, button(hint, R.id.btnYES).getVisibility());
        assertEquals(game.getString(R.string.no_coins), ((TextView) button(hint, R.id.Hint)).getText().toString());
        // The 0.5 tolerance covers rounding of the pixel size.
        assertEquals(game.getResources().getDimension(R.dimen.hint_tittle2), ((TextView) button(hint, R.id.Hint)).getTextSize(), 0.5);
        assertEquals(game.getString(R.string.no_coins_ok), ((TextView) button(hint, R.id.btnNO)).getText().toString());
        button(hint, R.id.btnNO).performClick();
        assertEquals(9, SolvingRiddles.Coins);
        // Dismissing the no-coins dialog places no letter.
        assertEquals("", App.cells(game.Answer.length()).replace(",", ""));
    }

    @Test
    public void progressIsSavedAndASolvedRiddleIsNeverOfferedAgain() throws Exception {
        // Two riddles are unsolved and either may open, so the first answer is read back from the
        // game.
        App.onlyUnsolved("ЛУК", "ЧЕСНОК");
        ActivityController<SolvingRiddles> controller = App.play();
        SolvingRiddles game = controller.get();
        String first = game.Answer;
        solve(game);
        controller.pause();
        // Once paused, the saved coins are 50 plus one per letter of the solved answer.
        assertEquals(50 + first.length(), App.data().getInt("Coins", 0));
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back from the game returns to the menu with "moretime" set.
        assertMenuOpened(game, true);
        // Each of five relaunches must offer the other riddle and show the saved coin count.
        for (int again = 0; again < 5; again++) {
            game = App.play().get();
            assertNotEquals(first, game.Answer);
            assertEquals("Монеты " + (50 + first.length()), App.text(game.getWindow().getDecorView(), R.id.Coins));
        }
    }

    @Test
    public void whenAllAreSolvedTheDialogLeadsToTheMenuOrTheStore() {
        // 350 ones mark every riddle solved, so the game opens straight into
        // AllRiddlesSolvedDialog.
        App.data().edit().putString("SolvedSave", new String(new char[350]).replace('\0', '1')).commit();
        SolvingRiddles game = App.play().get();
        DialogFragment dialog = dialog(game);
        assertTrue(dialog instanceof AllRiddlesSolvedDialog);
        button(dialog, R.id.btnmoregames).performClick();
        assertEquals("market://search?q=pub:Example.Studio", shadowOf(game).getNextStartedActivity().getDataString());
        shadowOf(game.getApplication()).checkActivities(true); // no app opens store links
        // With no activity able to open store links, this tap must not throw, and main must still
        // lead to the menu.
        button(dialog, R.id.btnmoregames).performClick();
        button(dialog, R.id.btnmain).performClick();
        assertMenuOpened(game, false);
    }

    @Test
    public void adsShowABannerUntilTheyAreTurnedOff() {
        SolvingRiddles game = App.play().get();
        ViewGroup ads = game.findViewById(R.id.adLayout);
        // With ads on by default, adLayout is visible and holds an AdView.
        assertEquals(View.VISIBLE, ads.getVisibility());
        assertTrue(ads.getChildAt(0) instanceof AdView);

        // A saved Ads flag of false hides the banner layout and the solved dialog's full-version
        // button.
        App.data().edit().putBoolean("Ads", false).commit();
        game = App.play().get();
        assertEquals(View.GONE, game.findViewById(R.id.adLayout).getVisibility());
        assertEquals(View.GONE, button(solve(game), R.id.btnFull).getVisibility());
    }
}
