/*
 * Spreads an answer's letters over a fixed number of letter buttons. NewAnswer puts each answer
 * character into a random free slot and fills the remaining slots with random characters from
 * Chars. The other methods track per-slot selected and hinted flags. Callers use 1-based button
 * ids, while the array is 0-based. NewAnswer must run before the other methods, since GLetters is
 * null until then.
 */
package riddles.lys.ole;

import android.util.Log;

import java.util.ArrayList;
import java.util.Random;

public class GuesLettersClass {
    private class GuesLetterClass
    {
        char Letter;
        boolean hinted=false;
        boolean selected=false;

    }
    private GuesLetterClass[] GLetters;
    int Letters;
    /**
     * Replaced by the constructor's chars argument.
     */
    private String Chars="\u0420\u0452\u0420\u2018\u0420\u2019\u0420\u201c\u0420\u201d\u0420\u2022\u0420\u0403\u0420\u2013\u0420\u2014\u0420\ufffd\u0420\u2122\u0420\u0459\u0420\u203a\u0420\u045a\u0420\u045c\u0420\u045b\u0420\u045f\u0420\u00a0\u0420\u040e\u0420\u045e\u0420\u0408\u0420\u00a4\u0420\u0490\u0420\u00a6\u0420\u00a7\u0420\u0401\u0420\u00a9\u0420\u00ab\u0420\u00ac\u0420\u00ad\u0420\u00ae\u0420\u0407";
    private int LetterButtonsCount;
    public GuesLettersClass(int lettercount, String chars)
    {
        Chars=chars;
        LetterButtonsCount = lettercount;
    }

    public char GetLetter(int id)
    {
        return GLetters[id-1].Letter;
    }

    public void NewAnswer(String Answer)
    {
        Log.d("",Answer);
        Letters=Answer.length();
        int i=0;
        // Fresh slot objects for each answer, so hinted and selected flags from the previous
        // answer are cleared.
        GLetters = new GuesLetterClass[LetterButtonsCount];
        for(i=0;i<LetterButtonsCount;i++)
            GLetters[i] = new GuesLetterClass();
        // Свободные позиции кнопок
        ArrayList<Integer> positions = new ArrayList<Integer>();
        for(i=0;i<LetterButtonsCount;i++)
        positions.add(i);
        int j=0;
        Random rand = new Random();
        for(i=0;i<Letters;i++)
        {
            // remove(int) deletes by index and returns the stored Integer, so j becomes the slot
            // number. The answer must not be longer than LetterButtonsCount, or nextInt(0) throws.
            // Example: with 12 buttons and a 5-letter answer, 5 slots get answer letters and 7 get
            // filler.
            j=rand.nextInt(positions.size());
            j=positions.remove(j);
            GLetters[j].Letter = Answer.charAt(i);
        }
        while (!positions.isEmpty())
        {
            j=rand.nextInt(positions.size());
            // Filler characters may repeat each other or letters of the answer.
            i=rand.nextInt(Chars.length());
            j=positions.remove(j);
            GLetters[j].Letter=Chars.charAt(i);
        }

    }

    public char selectLetter(int id)
    {
        GLetters[id-1].selected=true;
        return GLetters[id-1].Letter;
    }

    public int HintLetter(char Letter)
    {
        int i;
        for(i=0;i<LetterButtonsCount;i++)
            if (!(GLetters[i].hinted)&(Letter==GLetters[i].Letter))
            {
                GLetters[i].hinted=true;
                GLetters[i].selected=true;
                return i+1;
            }
        return 0;
    }

    public boolean isHinted(int id)
    {
        return GLetters[id-1].hinted;
    }

    public int DeleteLetter(char Char)
    {
        int i;
        for(i=0;i<LetterButtonsCount;i++)
            if ((GLetters[i].Letter==Char)&(!GLetters[i].hinted)&GLetters[i].selected)
            {
                GLetters[i].selected=false;
                return i+1;
            }
        return 0;
    }
}
