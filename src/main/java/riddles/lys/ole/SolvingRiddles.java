/*
 * Runs the riddle screen. Riddles are read from the riddles.json asset, and the unsolved ones are
 * collected using a saved string of solved flags. One is picked at random and shown with its
 * answer cells and sixteen letter tiles. Tapping a tile moves its letter into the next empty cell
 * through GuesLettersClass and WordLettersClass. Once every cell is filled, the word is either
 * accepted, which earns coins and marks the riddle solved, or rejected and reset. Dialog callbacks
 * then lead to the next riddle, a paid hint or FullscreenActivity, and coins and solved flags are
 * written to the "Data" preferences on pause and before leaving.
 */
package riddles.lys.ole;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Random;

public class SolvingRiddles extends Activity implements MyDialogFragment.SolvedDialogListener,
        HintDialog.HintDialogListener,
        AllRiddlesSolvedDialog.AllRiddlesSolvedDialogListener{


    /**
     * Static, so the balance is shared by every instance of this activity; onCreate reloads it
     * from preferences with 50 as the default.
     */
    static  int Coins;
    static TextView CoinsView;
    String Coinstext;
    /**
     * Number of answer cells bound in EnterLetters at slots 1 to 9; slot 0 of both view arrays is
     * left unbound, so cell and tile numbers here start at 1.
     */
    int MaxWordLettersCount = 9;
    /**
     * Tiles bound in GLArray at slots 1 to 16; the loops run i from 1 to GuesLettersCount
     * inclusive.
     */
    int GuesLettersCount = 16;
    static TextView RiddleNumber;
    SecretTextView RiddleText;
    String Riddle;
    String Answer;
    static TextView DeleteButton;
    static TextView[] GLArray = new TextView[19];
    static TextView[] EnterLetters = new TextView[10];
    String Chars;
    GuesLettersClass GuesLetters;
    WordLettersClass Word;
    /**
     * Size of NotSolvedRiddles as of the last LoadRiddles call; showInterstitial reads it after
     * the solved riddle was removed, so it still gives the number of the riddle just solved.
     */
    int RiddlesLeft;
    /**
     * Index into NotSolvedRiddles, not into RiddlesBase or SolvedSave.
     */
    int CurrentRiddle;
    Riddle[] RiddlesBase;
    static TextView HintButton;
    SharedPreferences savedData;
    /**
     * One character per riddle in RiddlesBase order, "1" for solved and "0" for unsolved, stored
     * under "SolvedSave".
     */
    String SolvedSave;
    InterstitialAd interstitial;
    private AdView adView;
    AdRequest adRequestI;

    /**
     * Guards the one-time sizing and first riddle load in onWindowFocusChanged, which runs again
     * whenever focus comes back, for example after a dialog closes.
     */
    boolean OneTime = true;
    ArrayList<Riddle> NotSolvedRiddles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // There is no return after this start, so the setup below still runs.
        if(Const.Restarted){
            Intent intent = new Intent(SolvingRiddles.this, FullscreenActivity.class);
            startActivity(intent);
        }
        RiddlesBase = new Riddle[350];
        for(int i = 0; i<350; i++){
            RiddlesBase[i] =new Riddle();
        }
        Type riddleArrayType = new TypeToken<Riddle[]>(){}.getType();
        Gson gson = new Gson();
        // Replaces the array built above with the parsed asset, so riddle order and SolvedSave
        // positions follow the order in the file.
        RiddlesBase = gson.fromJson(loadJSONFromAsset(), riddleArrayType);

        // Passed to each GuesLettersClass built in LoadRiddles.
        Chars = getBaseContext().getString(R.string.Alphabet);
        savedData = getSharedPreferences("Data", MODE_PRIVATE);
        Coins = savedData.getInt("Coins", 50);
        // A first run gets "0", which is padded to 350 zeros, one per riddle.
        SolvedSave = savedData.getString("SolvedSave", "0");
        if(SolvedSave.equals("0")){
            for(int i = 1; i<350;i++){
                SolvedSave += "0";
            }
        }
        NotSolvedRiddles.clear();
        // Adds the very objects from RiddlesBase, which RunRiddleSolvedDialog relies on when it
        // matches them by reference; e.g. with SolvedSave starting "110", RiddlesBase[2] becomes
        // entry 0 here.
        for(int i=0;i<350;i++){
            if(SolvedSave.substring(i, i+1).contains("0")){
                NotSolvedRiddles.add(RiddlesBase[i]);
            }
        }
        Riddle = getResources().getString(R.string.riddle);
        Coinstext = getResources().getString(R.string.coins_text);
        setVolumeControlStream( AudioManager.STREAM_MUSIC );
        // requestWindowFeature has to come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_solving_riddles);

        // With ads on, an interstitial is preloaded that moves on to the next riddle when closed,
        // and a banner is placed in adLayout; failures in either block are ignored. With ads off,
        // the banner area is hidden.
        if(Const.Ads){
            try {
                interstitial = new InterstitialAd(this);
                interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                adRequestI = new AdRequest.Builder()
                        .build();
                interstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        nextRiddle();
                    }
                });

                // Begin loading your interstitial.
                interstitial.loadAd(adRequestI);}
                catch (Exception e){

                }
            try {
                adView = new AdView(this);
                adView.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
                adView.setAdSize(AdSize.SMART_BANNER);
                FrameLayout layout = (FrameLayout)findViewById(R.id.adLayout);
                layout.addView(adView);
                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                adView.loadAd(adRequest);
            }
            catch (Exception e){

            }
        }
        else {   findViewById(R.id.adLayout).setVisibility(View.GONE);
        }
        CoinsView = ((TextView)findViewById(R.id.Coins));
        // Adds zero only to show the loaded balance.
        UpdateCoins(0);
        RiddleText = ((SecretTextView)findViewById(R.id.RidddleText));
        RiddleNumber =  ((TextView)findViewById(R.id.RiddleNumber));
        EnterLetters[1] = ((TextView)findViewById(R.id.Letter1));
        EnterLetters[2] = ((TextView)findViewById(R.id.Letter2));
        EnterLetters[3] = ((TextView)findViewById(R.id.Letter3));
        EnterLetters[4] = ((TextView)findViewById(R.id.Letter4));
        EnterLetters[5] = ((TextView)findViewById(R.id.Letter5));
        EnterLetters[6] = ((TextView)findViewById(R.id.Letter6));
        EnterLetters[7] = ((TextView)findViewById(R.id.Letter7));
        EnterLetters[8] = ((TextView)findViewById(R.id.Letter8));
        EnterLetters[9] = ((TextView)findViewById(R.id.Letter9));
        GLArray[1] = ((TextView)findViewById(R.id.Row1Leter1));
        GLArray[2] = ((TextView)findViewById(R.id.Row1Leter2));
        GLArray[3] = ((TextView)findViewById(R.id.Row1Leter3));
        GLArray[4] = ((TextView)findViewById(R.id.Row1Leter4));
        GLArray[5] = ((TextView)findViewById(R.id.Row1Leter5));
        GLArray[6] = ((TextView)findViewById(R.id.Row2Leter1));
        GLArray[7] = ((TextView)findViewById(R.id.Row2Leter2));
        GLArray[8] = ((TextView)findViewById(R.id.Row2Leter3));
        GLArray[9] = ((TextView)findViewById(R.id.Row2Leter4));
        GLArray[10] = ((TextView)findViewById(R.id.Row2Leter5));
        GLArray[11] = ((TextView)findViewById(R.id.Row3Leter1));
        GLArray[12] = ((TextView)findViewById(R.id.Row3Leter2));
        GLArray[13] = ((TextView)findViewById(R.id.Row3Leter3));
        GLArray[14] = ((TextView)findViewById(R.id.Row3Leter4));
        GLArray[15] = ((TextView)findViewById(R.id.Row3Leter5));
        GLArray[16] = ((TextView)findViewById(R.id.Row3Leter6));
        DeleteButton = ((TextView)findViewById(R.id.Delete));
        HintButton = ((TextView)findViewById(R.id.Hint));
        HintButton.setText("?");
        // One listener for both Delete and Hint, told apart by view id.
        View.OnClickListener DeleteAndHintClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Const.PlayClick();
                switch (v.getId())
                {
                    case R.id.Delete:
                        // Removes the rightmost letter the player placed, skipping hinted cells,
                        // and returns its 1-based cell or 0 when none is left. The character stays
                        // stored in the cell, which is why getLetter below can still read it to
                        // find the tile to show again.
                        int cell = Word.DeleteLetter();
                        if(cell > 0) {
                            EnterLetters[cell].setText("");
                            int tile = GuesLetters.DeleteLetter(Word.getLetter(cell));
                            if(tile > 0)
                            {GLArray[tile].setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                    case R.id.Hint:
                        // The dialog only gets the balance; the coins are taken in
                        // onHintDialogEnd.
                        DialogFragment dialog = HintDialog.newInstance(Coins);
                        dialog.setCancelable(true);
                        dialog.show(getFragmentManager(), "dialog");
                        break;
                }
            }
        };

        HintButton.setOnClickListener(DeleteAndHintClick);
        DeleteButton.setOnClickListener(DeleteAndHintClick);


        View.OnClickListener GLClick =new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Const.PlayClick();
                // Starts at 1 because Row1Leter1 has no case of its own.
                int tile=1;
               switch (v.getId())
               {
                   case R.id.Row1Leter2: tile =2; break;
                   case R.id.Row1Leter3: tile =3; break;
                   case R.id.Row1Leter4: tile =4; break;
                   case R.id.Row1Leter5: tile =5; break;
                   case R.id.Row2Leter1: tile =6; break;
                   case R.id.Row2Leter2: tile =7; break;
                   case R.id.Row2Leter3: tile =8; break;
                   case R.id.Row2Leter4: tile =9; break;
                   case R.id.Row2Leter5:tile =10 ; break;
                   case R.id.Row3Leter1: tile =11 ; break;
                   case R.id.Row3Leter2: tile =12 ; break;
                   case R.id.Row3Leter3: tile =13 ; break;
                   case R.id.Row3Leter4: tile =14 ; break;
                   case R.id.Row3Leter5: tile =15 ; break;
                   case R.id.Row3Leter6: tile =16 ; break;
               }
                GLArray[tile].setVisibility(View.INVISIBLE);
                // The tile is hidden first, then its letter goes to the first empty answer cell;
                // cell is 0 only when no cell was empty.
                char letter = GuesLetters.selectLetter(tile);
                int cell = Word.PutLetter(letter);
                if(cell>0)
                {RepaintWord(cell);}
                CheckWord(cell);
            }
        };

        // Only slots 1 to 16 get the listener, matching the ids handled in GLClick.
        for(int i =1; i< GuesLettersCount+1; i++){
        GLArray[i].setOnClickListener(GLClick);
        }
    }


    /**
     * Shows cells 1 to count, cleared, and hides the rest up to MaxWordLettersCount; e.g. a
     * 5-letter answer leaves cells 6 to 9 gone.
     */
    private void PrepareEnterLetters(int count)
    {
        for(int i = count+1;i<MaxWordLettersCount+1;i++) {
            EnterLetters[i].setVisibility(View.GONE);
        }for(int i = 1;i<count+1;i++) {
            EnterLetters[i].setVisibility(View.VISIBLE);
            EnterLetters[i].setText("");}
    }

    /**
     * Acts only once every cell is filled. A match pays one coin per cell the player filled, and
     * hinted cells earn nothing, so a 6-letter answer with 2 hints pays 4; a mismatch resets the
     * word.
     */
    private void CheckWord(int cell)
    {
        if(Word.isFull())
        {
            if(Word.isCorrectlySolved())
            {
                int newCoins = Word.countNewCoins(1);
                UpdateCoins(newCoins);
                RunRiddleSolvedDialog(newCoins);

            }
            else
            { WrongWord();
            }
        }
    }
    private void RunRiddleSolvedDialog(int newCoins) {
        Const.PlayRiddleSolved();
        // SolvedSave is indexed by position in RiddlesBase, not in NotSolvedRiddles
        int solvedIndex = CurrentRiddle;
        // Finds the current riddle in RiddlesBase by reference; e.g. with riddles 0 and 1 already
        // solved, entry 0 of NotSolvedRiddles is RiddlesBase[2], so character 2 of SolvedSave
        // becomes "1".
        for (int i = 0; i < RiddlesBase.length; i++) {
            if (RiddlesBase[i] == NotSolvedRiddles.get(CurrentRiddle)) { solvedIndex = i; break; }
        }
        SolvedSave = SolvedSave.substring(0, solvedIndex) + "1" + SolvedSave.substring(solvedIndex+1);
        // After this removal, the next LoadRiddles sees one riddle fewer, so the counter advances.
        NotSolvedRiddles.remove(CurrentRiddle);
        DialogFragment dialog = MyDialogFragment.newInstance(newCoins,getApplicationContext());
        // Cannot be dismissed with back or a tap outside.
        dialog.setCancelable(false);
        dialog.show(getFragmentManager(), "dialog");
    }

    private void showInterstitial() {
        // Every 15th riddle show the ad if it's ready; otherwise go on to the next riddle.
       if(Const.Ads&&((350-RiddlesLeft+1) % 15==0)) {
            // The number is that of the riddle just solved: if RiddlesLeft was 336 when it loaded,
            // 350-336+1 = 15 and the ad is due.
            try {if (interstitial.isLoaded()) {
                interstitial.show();
            } else {
                // Either way nextRiddle runs once, directly here or from onAdClosed after the ad.
                nextRiddle();
            }
            } catch (Exception e) {
                nextRiddle();
            }

        }
        else
        { nextRiddle();}
    }

    private void nextRiddle(){
        LoadRiddles(-1);
        RiddleText.show();

    }

    boolean LoadRiddles(int currentriddle){

        // The counter shows solved riddles plus one; e.g. 350 unsolved shows 1, and 336 unsolved
        // shows 15.
        RiddlesLeft = NotSolvedRiddles.size();
        RiddleNumber.setText(Riddle + " " + String.valueOf((350-RiddlesLeft+1)));
        if(RiddlesLeft>0) {
               // Picks a random unsolved riddle, so the order differs between runs; new tile and
               // word objects are built for its upper-cased answer.
               int rnd = new Random().nextInt(RiddlesLeft);
               CurrentRiddle = rnd;
                Answer = NotSolvedRiddles.get(rnd).Answer;
                Answer = Answer.toUpperCase();
                GuesLetters = new GuesLettersClass(GuesLettersCount, Chars);
                GuesLetters.NewAnswer(Answer);
                Word =new WordLettersClass();
                Word.NewAnswer(Answer);
                String Rid = NotSolvedRiddles.get(CurrentRiddle).Text;
               // The sequence " 11 " in riddle text is turned into a line break.
               Rid=Rid.replaceAll(" 11 ", "\n");
               RiddleText.setText(Rid);
                PaintGuesLetters();
                PrepareEnterLetters(Word.getLettersCount());
                RiddleText.show();

                // Loads the next interstitial now so it may be ready by the time showInterstitial
                // checks isLoaded.
                if(Const.Ads) {
                    try{
                    interstitial.loadAd(adRequestI);}
                    catch (Exception e){}
                }

            }


        else
        { DialogFragment dialog = AllRiddlesSolvedDialog.newInstance(0);
            dialog.setCancelable(false);
            dialog.show(getFragmentManager(), "dialog");
        }
        return false;


    }
    private void WrongWord(){
        // Empties every cell the player filled but keeps hinted ones, then blanks only those cells
        // on screen.
        Word.clear();
        for(int i =1; i<Word.getLettersCount()+1 ;i++)
        { if(Word.isDeletable(i))
            {EnterLetters[i].setText("");}
        }
        // Hinted tiles stay hidden, and every other tile is shown again.
        for(int i =1; i< GuesLettersCount+1; i++){
            if(!GuesLetters.isHinted(i)) {
            GLArray[i].setVisibility(View.VISIBLE);
            // Frees one tile of this letter, so that no shown tile stays selected.
            GuesLetters.DeleteLetter(GuesLetters.GetLetter(i));}
           }
        // Flashes all answer cells from the wrong-word colour back to white over one second.
        Integer colorFrom = getResources().getColor(R.color.wrongword);
        Integer colorTo = getResources().getColor(R.color.white);
        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animator) {

                for(int i =1; i<Word.getLettersCount()+1;i++)
                {EnterLetters[i].setBackgroundColor((Integer)animator.getAnimatedValue());}
            }

        });
        colorAnimation.setDuration(1000);
        colorAnimation.start();


    }
    protected void RepaintWord(int cell){
        // Shows the letter stored in the given 1-based cell.
        EnterLetters[cell].setText(String.valueOf(Word.getLetter(cell)));
    }

    private void PaintGuesLetters (){
        // Fills all 16 tiles from the new GuesLetters and makes them visible, undoing the hides
        // left from the previous riddle.
        for(int i = 1; i<GuesLettersCount+1; i++){
            GLArray[i].setText(String.valueOf(GuesLetters.GetLetter(i)));
            GLArray[i].setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (OneTime ) {
            // Every cell gets one shared LayoutParams of W by W, where W is an eleventh of the
            // Letters container width; e.g. 1100 px wide gives 100 px squares. The width is known
            // only after layout, which is why this waits for window focus instead of running in
            // onCreate.
            LinearLayout.LayoutParams cellParams = ( LinearLayout.LayoutParams)EnterLetters[1].getLayoutParams();
            int W = findViewById(R.id.Letters).getWidth();
            W /=11;
            cellParams.height = W;
            cellParams.width = W;
            for (int i = 1; i < MaxWordLettersCount + 1; i++) {

                EnterLetters[i].setLayoutParams(cellParams);

            }

            // The first riddle loads here, once the cells exist and are sized, and the Letters row
            // fades in 100 ms later.
            LoadRiddles(savedData.getInt("Riddle", -1));
             new Handler().postDelayed(new Runnable() {
                 @Override
                 public void run() {
                     YoYo.with(Techniques.FadeIn).duration(1200).playOn(findViewById(R.id.Letters));
                     findViewById(R.id.Letters).setVisibility(View.VISIBLE);
                 }
             }, 100);



            OneTime = false;


        }

    }

    @Override
    public void onDialogEnd(int action) {
       // Action 4 saves and returns to FullscreenActivity, 2 goes on to the next riddle through
       // showInterstitial, and 1 opens a store search.
       switch (action){
           case 4:
               MakeSave();
               finish();
               Intent intent = new Intent(SolvingRiddles.this, FullscreenActivity.class);
               startActivity(intent);
               break;
           case 2:
               showInterstitial();
                break;
           case 1:
               Intent intent1 = new Intent(Intent.ACTION_VIEW);
               intent1.setData(Uri.parse("market://search?q=pub:Example.Studio"));
               try {
                   startActivity(intent1);
               } catch (ActivityNotFoundException e) {
                   // No app on this device opens store links.
               }
               break;

       }
        }
    @Override
    protected void onPause() {
        // The banner is paused, and progress is saved on every pause, so leaving the app keeps
        // coins and solved flags.
        if(Const.Ads) {
            adView.pause();
        }
        super.onPause();
        MakeSave();
    }
    /**
     * apply writes in the background; only Coins and SolvedSave are stored here.
     */
    private void MakeSave(){
        SharedPreferences.Editor DataEditor;
        DataEditor = savedData.edit();
        DataEditor.putInt("Coins", Coins);
        DataEditor.putString("SolvedSave", SolvedSave);
        DataEditor.apply();
    }

    @Override
    public void onHintDialogEnd(int input) {
        if(input==1){
            // Costs 10 coins. The hinted cell gets the right letter and cannot be deleted, and its
            // tile is hidden. HintRandomUnsolvedLetter needs at least one empty cell, since
            // Random.nextInt(0) throws. CheckWord runs because the hint may fill the last cell.
            UpdateCoins(-10);
            int cell = Word.HintRandomUnsolvedLetter();
            RepaintWord(cell);
            int tile = GuesLetters.HintLetter(Word.getLetter(cell));
            GLArray[tile].setVisibility(View.INVISIBLE);
            CheckWord(cell);
        }
    }
    private void UpdateCoins(int C){
        // C is negative for a hint; the label is rebuilt from Coinstext and the new total.
        Coins += C;
        CoinsView.setText(Coinstext + " " + String.valueOf(Coins));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back saves, closes this screen and starts FullscreenActivity with "moretime" set;
        // returning true consumes the key, and other keys are reported as not handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MakeSave();
            finish();
            Intent intent = new Intent(SolvingRiddles.this, FullscreenActivity.class );
            intent.putExtra("moretime", true);
            startActivity(intent);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            return true;
        }
        return false;
    }

    @Override
    public void onAllSolvedDialogEnd(int input) {
        // Only input 2 leaves the screen; any other value does nothing here.
        if(input==2)
        {MakeSave();
        finish();
        Intent intent1 = new Intent(SolvingRiddles.this, FullscreenActivity.class);
        startActivity(intent1);}
    }

    @Override
    public void onResume() {
        super.onResume();
        // Ad lifecycle calls are forwarded only when ads are on, as in onCreate where the banner
        // is created.
        if(Const.Ads) {
            adView.resume();
        }
    }
    @Override
    public void onDestroy() {
        if(Const.Ads) {
            adView.destroy();
        }
        super.onDestroy();
    }
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent data) {
        // Request 1001 with RESULT_OK turns the "Ads" preference off, saves, and restarts
        // FullscreenActivity.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            SharedPreferences.Editor DataEditor;
            DataEditor = savedData.edit();
            DataEditor.putBoolean("Ads", false);
            DataEditor.apply();
            MakeSave();
            finish();
            Intent intent = new Intent(SolvingRiddles.this, FullscreenActivity.class );
            intent.putExtra("moretime", true);
            startActivity(intent);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        }
    }

    /**
     * Reads the whole riddles.json asset into a buffer sized by available() and decodes it as
     * UTF-8; returns null if an IOException occurs.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = getAssets().open("riddles.json");
            int size = is.available();
            byte[] buffer = new byte[size];
                is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
                return null;
        }
        return json;
    }


}
