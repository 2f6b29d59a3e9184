/*
 * Main menu screen. onCreate reads the "Data" preferences into Const's flags and builds the sound
 * pool. It wires four menu buttons through one click listener and three icons through one touch
 * listener. On the first window focus it sizes the title to its measured width, then starts the
 * title and button animations after a delay and sets up the rating prompt when a network exists.
 * Results come back in two ways. The reset dialog calls onResetDialogEnd, which wipes saved
 * progress. The store page, opened with request code 1001, answers in onActivityResult; there a
 * RESULT_OK turns ads off and restarts this screen.
 */
package riddles.lys.ole;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.tjeannin.apprate.AppRate;

public class FullscreenActivity extends Activity implements ResetDialog.ResetDialogListener {

    MaimMenuView btnRiddles;
    MaimMenuView btnFull;
    MaimMenuView btnMore;
    MaimMenuView btnReset;
    TextView title;
    SharedPreferences savedData;
    ImageView RateButton;
    ImageView ShareButton;
    ImageView VolumeControlButton;
    /**
     * Ensures the sizing, animation and rating setup in onWindowFocusChanged run only once per
     * instance.
     */
    boolean once = true;
    boolean moretime = false; //Пришли ли мы в главное меню из игры, если да то нужно тянуть анимацию.

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Инициализация рекламы.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Загружаем сохранённые данные.
        savedData = getSharedPreferences("Data", MODE_PRIVATE);
        // Sound defaults to on when nothing is saved.
        Const.VolumeOn = savedData.getBoolean("Sound", true);
        // With no saved value, the flag keeps its current Const value, which starts out true.
        Const.Ads = savedData.getBoolean("Ads", Const.Ads);
        //Клавиши громкости управляют музыкальным потоком
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Window features must be requested before setContentView, so this comes before the layout
        // is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); // делаеем фуллскрин
        moretime = getIntent().getBooleanExtra("moretime", false);//Пришли ли мы в главное меню из игры, если да то нужно тянуть анимацию.
        setContentView(R.layout.activity_fullscreen); // видимо нужно сначала задать вью а потом получать её элементы
        // soundinit releases any earlier pool, so reopening this screen does not leave a second
        // SoundPool behind.
        Const.soundinit(getAssets());// Звуки загружаются при каждом запуске
        title = (TextView) findViewById(R.id.tittleView1);
        // Each character of the title is wrapped in its own font colour, giving a multicoloured
        // heading.
        title.setText(Html.fromHtml("<font color='#FF0000'>\u0417</font><font color='#FF7F00'>\u0410</font><font color='#FFFF00'>\u0413</font><font color='#00FF00'>\u0410</font><font color='#0000FF'>\u0414</font><font color='#4B0082'>\u041a</font><font color='#8B00FF'>\u0418</font>"));

        //  Наш View для меню
        btnRiddles = (MaimMenuView) findViewById(R.id.btnRiddles);
        btnFull = (MaimMenuView) findViewById(R.id.btnFull);
        btnMore = (MaimMenuView) findViewById(R.id.btnMore);
        btnReset = (MaimMenuView) findViewById(R.id.btnReset);

        View.OnClickListener ClickListener = new View.OnClickListener() {
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.btnRiddles:
                        Const.PlayClick();
                        // Finishing before starting the riddles screen takes this menu off the
                        // back stack, so Back from that screen does not come back to this
                        // instance.
                        finish();

                        Intent intent = new Intent(FullscreenActivity.this, SolvingRiddles.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        break;
                    case R.id.btnFull:
                        Const.PlayClick();
                        // Полная версия: its store page answers through onActivityResult.
                        Intent intent3 = new Intent(Intent.ACTION_VIEW);
                        intent3.setData(Uri.parse("market://details?id=riddles.paid.lys.ole"));
                        try {
                            // Request code 1001 is matched in onActivityResult.
                            startActivityForResult(intent3, 1001);
                        } catch (ActivityNotFoundException e) {
                            // No app on this device opens store links.
                        }
                        break;
                    case R.id.btnMore:
                        Const.PlayClick();
                        Intent intent1 = new Intent(Intent.ACTION_VIEW);
                        intent1.setData(Uri.parse("market://search?q=pub:Example.Studio"));
                        try {
                            startActivity(intent1);
                        } catch (ActivityNotFoundException e) {
                            // No app on this device opens store links.
                        }
                        break;
                    case R.id.btnReset:
                        // обнуляем играю заново
                        Const.PlayClick();
                        // The dialog answers through onResetDialogEnd, which this activity
                        // implements.
                        DialogFragment newFragment = ResetDialog.newInstance(6);
                        newFragment.setCancelable(true);
                        // Being cancelable, the dialog can be closed with Back or an outside tap
                        // without reporting a result.
                        newFragment.show(getFragmentManager(), "resetdialog");
                        break;
                }
            }
        };

        btnRiddles.setOnClickListener(ClickListener);
        btnFull.setOnClickListener(ClickListener);
        btnReset.setOnClickListener(ClickListener);
        btnMore.setOnClickListener(ClickListener);

        View.OnTouchListener TouchListener = new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                switch (v.getId()) {
                    case R.id.Rate:
                        Const.PlayClick();
                        Intent intent2 = new Intent(Intent.ACTION_VIEW);
                        intent2.setData(Uri.parse("market://details?id=riddles.lys.ole"));
                        try {
                            startActivity(intent2);
                        } catch (ActivityNotFoundException e) {
                            // No app on this device opens store links.
                        }
                        break;
                    case R.id.share:
                        // Отправка в соцсети.
                        Const.PlayClick();
                        Intent s = new Intent(android.content.Intent.ACTION_SEND);
                        s.setType("text/plain");
                        s.putExtra(android.content.Intent.EXTRA_SUBJECT,
                                getResources().getText(R.string.share_subject));
                        s.putExtra(android.content.Intent.EXTRA_TEXT,
                                getResources().getText(R.string.share_body));
                        // The chooser lets the user pick any app that accepts plain text.
                        startActivity(Intent.createChooser(s, getResources()
                                .getText(R.string.share_chooser_text)));
                        break;
                    // The flag is flipped before PlayClick, so the click sounds only when turning
                    // sound on: on→off plays nothing, off→on plays the click.
                    case R.id.Volume:
                        if (Const.VolumeOn) {
                            Const.VolumeOn = false;
                            VolumeControlButton.setImageResource(R.drawable.volumeoff);
                        } else {
                            Const.VolumeOn = true;
                            VolumeControlButton.setImageResource(R.drawable.volumeon);
                        }
                        Const.PlayClick();

                        SharedPreferences.Editor ed = savedData.edit();
                        ed.putBoolean("Sound", Const.VolumeOn); // сохраняем состояние звука
                        // apply() writes to memory at once and to disk in the background.
                        ed.apply();// здесь происходит само сохранение.
                        break;
                }
                // Returning false leaves the touch unconsumed, so the view's own touch handling
                // still runs.
                return false;
            }
        };

        ShareButton = (ImageView) findViewById(R.id.share);
        RateButton = (ImageView) findViewById(R.id.Rate);
        VolumeControlButton = (ImageView) findViewById(R.id.Volume);

        ShareButton.setOnTouchListener(TouchListener);
        RateButton.setOnTouchListener(TouchListener);
        VolumeControlButton.setOnTouchListener(TouchListener);

        // The icon starts out matching the flag loaded from preferences.
        if (Const.VolumeOn)
            VolumeControlButton.setImageResource(R.drawable.volumeon);
        else
            VolumeControlButton.setImageResource(R.drawable.volumeoff);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        // Focus also changes when dialogs open and close; the flag confines this block to the
        // first time. Views have a real width only after layout, which is why the title is sized
        // here and not in onCreate.
        if (once) {
            int width = title.getWidth();
            // The text size is 18% of the title's width in pixels: a 500 px wide title gets 90 px
            // text.
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (width * 0.18));
            // Coming back from the game (moretime true) waits 1200 ms before animating; a normal
            // launch waits 100 ms.
            int time = moretime ? 1200 : 100;
            // задаеться задержка в миллисекундах после которой будет выполнено действие в new Runnable.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    YoYo.with(Techniques.FlipInX).duration(1200).playOn(findViewById(R.id.tittleView1));
                    // The title is made visible right as its flip-in starts, so it does not show
                    // before animating.
                    title.setVisibility(View.VISIBLE);
                    AnimateButtons();
                }
            }, time);
            // здесь будет проидходить показ диалогового окошка.

            if (isNetworkAvailable()) {
                // The buttons get null listeners here; what each button does is left to AppRate,
                // which receives this builder.
                AlertDialog.Builder dialog = new AlertDialog.Builder(this)
                        .setTitle(R.string.rating_dialog_header)
                        .setCancelable(false)
                        .setMessage(R.string.rating_dialog_body)
                        .setPositiveButton(R.string.rating_dialog_rate, null)
                        .setNegativeButton(R.string.rating_dialog_no, null)
                        .setNeutralButton(R.string.rating_dialog_later, null);
                // The prompt is only set up when some network is active.
                AppRate AR = new AppRate(this); // Создаеться экземпляр AppRate.
                AR.setShowIfAppHasCrashed(false); // false не показываит диалоговое окно если приложение упало.
                AR.setMinDaysUntilPrompt(2); // минимальное количество дней между первым запуском приложения
                AR.setMinLaunchesUntilPrompt(2); // минимальное количество перезапусков пока не будет открыто окно.
                AR.setCustomDialog(dialog); // Еще одна настрока диалогового окна, здесь куча жесткой кастомизации.
                AR.init(); // это метод который инициуркт окно.
            }
            // Cleared only after the whole setup, so later focus changes skip it.
            once = false;
        }
    }

    /**
     * Slides the menu buttons in over 1200 ms. When Const.Ads is true, btnFull is animated as well
     * and btnMore slides from the left. Without ads, btnFull is not animated, btnReset slides from
     * the left and btnMore from the right. Both branches set only btnRiddles, btnMore and btnReset
     * visible; btnFull keeps whatever visibility the layout gives it.
     */
    protected void AnimateButtons() {
        if (Const.Ads) {
            YoYo.with(Techniques.SlideInLeft).duration(1200).playOn(findViewById(R.id.btnRiddles));

            YoYo.with(Techniques.SlideInLeft).duration(1200).playOn(findViewById(R.id.btnMore));

            YoYo.with(Techniques.SlideInRight).duration(1200).playOn(findViewById(R.id.btnFull));

            YoYo.with(Techniques.SlideInRight).duration(1200).playOn(findViewById(R.id.btnReset));

            btnRiddles.setVisibility(View.VISIBLE);
            btnMore.setVisibility(View.VISIBLE);
            btnReset.setVisibility(View.VISIBLE);
        } else {
            YoYo.with(Techniques.SlideInLeft).duration(1200).playOn(findViewById(R.id.btnRiddles));

            YoYo.with(Techniques.SlideInLeft).duration(1200).playOn(findViewById(R.id.btnReset));

            YoYo.with(Techniques.SlideInRight).duration(1200).playOn(findViewById(R.id.btnMore));

            btnRiddles.setVisibility(View.VISIBLE);
            btnMore.setVisibility(View.VISIBLE);
            btnReset.setVisibility(View.VISIBLE);

        }


    }

    // Диалоговое окно начнет играть заново
    @Override
    public void onResetDialogEnd(int input) {
        // Only result 1 resets progress; any other value leaves saved data unchanged.
        if (input == 1) {
            int i = 0;
            String Solved = "0";
            // Starts from one "0" and adds 349 more, giving a 350-character string of zeros.
            for (i = 1; i < 350; i++)
                Solved = Solved + "0";
            SharedPreferences.Editor editor = savedData.edit();
            // Saves the riddle position as -1, with 50 coins below.
            editor.putInt("Riddle", -1);
            editor.putString("SolvedSave", Solved);

            editor.putInt("Coins", 50);
            // All three keys are written in one apply(), so they are saved together.
            editor.apply();
        }
    }

    /**
     * Checks only that some active network exists, not that it can reach the internet.
     * getActiveNetworkInfo returns null when there is no default network.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    /**
     * Adds nothing beyond the superclass's teardown.
     */
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK from the 1001 store request acts. It saves Ads as false, then finishes
        // and starts a fresh instance with moretime true. That instance's onCreate reads Ads
        // false, so AnimateButtons takes the branch without btnFull, and the title waits 1200 ms.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            SharedPreferences.Editor ed = savedData.edit();
            ed.putBoolean("Ads", false);
            ed.apply();
            finish();

            Intent intent = new Intent(FullscreenActivity.this, FullscreenActivity.class);
            intent.putExtra("moretime", true);
            startActivity(intent);
        }

    }
}
