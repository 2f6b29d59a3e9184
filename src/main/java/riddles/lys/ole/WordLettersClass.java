/*
 * Tracks the answer cells for one riddle, each holding a letter, an empty flag and a deletable
 * flag that hints clear. Letters go in left to right and come out right to left, hinted cells are
 * skipped both ways, and callers see cells numbered from 1. NewAnswer must run before any other
 * method, since it creates the cells.
 */
package riddles.lys.ole;

import java.util.ArrayList;
import java.util.Random;

public class WordLettersClass {
    private int wordLength;
    private String Word;
    private LetterClass[] Letters;
    /**
     * NOTadded true means the cell is empty; the old Letter stays stored but is ignored until
     * refilled. deletable false marks a hinted cell.
     */
    private  class LetterClass
    {   char Letter;
        boolean NOTadded;
        boolean deletable;

        public LetterClass()
        {
            deletable = true;
            NOTadded = true;
        }
    }

    public WordLettersClass(){
    }
    /**
     * Returns the 1-based cell filled, or 0 when no cell is empty.
     */
    public int PutLetter(char L) {

        int Result = 0;
        for (int i = 0; i < wordLength; i++) {
            if (Letters[i].NOTadded) {
                Letters[i].Letter = L;
                Letters[i].NOTadded = false;
                Result = i + 1;
                break;
            }
        }
        return Result;
    }

    public  void NewAnswer (String A){
        Word = A;
        wordLength = A.length();
        Letters = new LetterClass[wordLength];
        for (int i = 0; i < wordLength; i++) {
            Letters[i] =new LetterClass();
        }

    }

    public char getLetter(int N)
    {return Letters[N-1].Letter;}

    /**
     * Builds the word from every cell, including stale letters in empty ones, so the result holds
     * only when isFull is true.
     */
    public boolean isCorrectlySolved(){
        String CurrentWord = "";
        for (int i = 0; i < wordLength; i++) {
        CurrentWord = CurrentWord + String.valueOf(Letters[i].Letter);
         }
        if(CurrentWord.equals(Word)){
            return true;
        }
        else {
            return false;
        }
    }

    public int getLettersCount(){
        return wordLength;
    }

    /**
     * Empties all non-hinted cells without erasing their characters.
     */
    public void clear()
    {for (int i = 0; i < wordLength; i++) {
        if (Letters[i].deletable) {
            Letters[i].NOTadded = true;
        }
    }
    }

    /**
     * Picks one empty cell at random, fills it with the answer's letter and locks it; e.g. answer
     * CAT with only cell 2 empty returns 2 holding A.
     */
    public int HintRandomUnsolvedLetter()
    {ArrayList<Integer> UnsolvedLetters = new ArrayList<>();
    for (int i = 0; i < wordLength; i++) {
    if (Letters[i].NOTadded) {
       UnsolvedLetters.add(i);

    }
}
        int rnd = new Random().nextInt(UnsolvedLetters.size());
        int H = UnsolvedLetters.remove(rnd);
        Letters[H].NOTadded=false;
        Letters[H].deletable=false;
        Letters[H].Letter=Word.charAt(H);
        return H+1;

    }

    public boolean isDeletable(int D ){
        return Letters[D-1].deletable;
    }

    /**
     * Scans from the right for a filled, non-hinted cell; e.g. with cells 1 to 3 filled and 4
     * hinted, it empties cell 3 and returns 3, or returns 0 if none is found.
     */
    public int DeleteLetter(){
        int Result = 0;
        for (int i = wordLength-1; i >-1; i--) {
            if ((!Letters[i].NOTadded)&Letters[i].deletable) {
                Letters[i].NOTadded = true;
                Result = i+1;
                break;
            }
        }
        return Result;

    }
    /**
     * Pays coins for each non-hinted cell; e.g. 5 letters with 2 hinted and coins 1 gives 3.
     */
    public int countNewCoins(int coins)
{int Result = 0;
for (int i = 0; i < wordLength; i++) {
if (Letters[i].deletable) {
Result +=coins;

}
}
return Result;
}
public boolean isFull()
    {boolean Result = true;
          for(int i = 0; i <wordLength; i++)
          {if(Letters[i].NOTadded)
              {Result = false;
                  }
          }
        return Result;
    }
}
