/*
 * Exercises the rule classes without a screen. WordLettersClass holds the answer cells: PutLetter
 * and DeleteLetter return the 1-based cell they changed, or 0 for none. GuesLettersClass deals the
 * tiles and tracks which ones are selected or hinted.
 */
package riddles.lys.ole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules under the game screen: answer cells and letter tiles. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void putDeleteAndHintNeverTouchAHintedCell() {
        WordLettersClass word = new WordLettersClass();
        word.NewAnswer("КОТ");
        // К goes to cell 1 and Т to cell 2. The hint then fills the only empty cell, 3, with the
        // answer's Т.
        assertEquals(1, word.PutLetter('К'));
        assertEquals(2, word.PutLetter('Т'));
        assertEquals(3, word.HintRandomUnsolvedLetter());
        assertEquals('Т', word.getLetter(3));
        assertTrue(word.isFull());
        assertFalse(word.isCorrectlySolved());
        // A full word refuses a further letter with 0.
        assertEquals(0, word.PutLetter('А'));
        // Deletes take back cells 2 and 1, stop at 0, and leave hinted cell 3 in place.
        assertEquals(2, word.DeleteLetter());
        assertEquals(1, word.DeleteLetter());
        assertEquals(0, word.DeleteLetter());
        assertEquals(1, word.PutLetter('К'));
        assertEquals(2, word.PutLetter('О'));
        assertTrue(word.isCorrectlySolved());
    }

    @Test
    public void clearKeepsHintsAndCoinsCountOnlyPlacedLetters() {
        WordLettersClass word = new WordLettersClass();
        word.NewAnswer("ЛУК");
        int hinted = word.HintRandomUnsolvedLetter();
        word.PutLetter('Я');
        word.PutLetter('Я');
        word.clear();
        assertFalse(word.isDeletable(hinted));
        assertEquals(0, word.DeleteLetter());
        // Л goes to the first cell that is not hinted.
        assertEquals(hinted == 1 ? 2 : 1, word.PutLetter('Л'));
        assertEquals(2, word.countNewCoins(1));
        assertEquals("ЛУК".charAt(hinted - 1), word.getLetter(hinted));
    }

    @Test
    public void everyAnswerLetterIsAmongTheTilesAndTheRestComeFromTheAlphabet() {
        // The alphabet is a single Я, so the ten tiles beyond the six answer letters can only be
        // Я.
        GuesLettersClass tiles = new GuesLettersClass(16, "Я");
        tiles.NewAnswer("МОЛОКО");
        StringBuilder letters = new StringBuilder();
        for (int i = 1; i <= 16; i++)
            letters.append(tiles.GetLetter(i));
        for (char letter : "МОЛОКО".toCharArray())
            letters.deleteCharAt(letters.indexOf(String.valueOf(letter)));
        assertEquals("ЯЯЯЯЯЯЯЯЯЯ", letters.toString());
    }

    @Test
    public void aDeletedLetterFreesOnlyASelectedTileThatIsNotHinted() {
        GuesLettersClass tiles = new GuesLettersClass(3, "Я");
        tiles.NewAnswer("ООО");
        // No tile is selected yet, so deleting О frees none.
        assertEquals(0, tiles.DeleteLetter('О'));
        int hinted = tiles.HintLetter('О');
        assertTrue(tiles.isHinted(hinted));
        // Picks a tile other than the hinted one.
        int selected = hinted == 3 ? 2 : 3;
        assertEquals('О', tiles.selectLetter(selected));
        assertEquals(selected, tiles.DeleteLetter('О'));
        // That tile is already freed, and Я is on no tile, so both calls return 0.
        assertEquals(0, tiles.DeleteLetter('О'));
        assertEquals(0, tiles.DeleteLetter('Я'));
    }
}
