/*
 * Process-wide static state shared by the activities and dialogs: the sound-on flag, the ads flag,
 * a restart flag, and one SoundPool holding two loaded clips. soundinit must run before PlayClick
 * or PlayRiddleSolved, because both play through Sound.
 */
package riddles.lys.ole;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import java.io.IOException;

public class Const {
    public static boolean VolumeOn;
    public static boolean Ads=true;
    public static boolean Restarted=true;

    public static SoundPool Sound;
    static int SoundClickID;
    static int SolvedPlayID;

    public static void soundinit(AssetManager Assets)
    {
        // Cleared on every init, so it stays true only until the first sound setup.
        Restarted=false;
        if (Sound != null)
            Sound.release();
        // The previous pool is released. At most 6 sounds play at once, all on the music stream,
        // the same stream the volume keys control.
        Sound = new SoundPool(6, AudioManager.STREAM_MUSIC, 0);
        AssetFileDescriptor d;
        try {
            d = Assets.openFd("click.mp3");
            // Each load returns a clip id that play() uses later; priority 1 is passed for both
            // clips.
            SoundClickID = Sound.load(d, 1);
            d.close();
            d = Assets.openFd("solved.mp3");
            SolvedPlayID = Sound.load(d, 1);
            d.close();
        }
        catch (IOException e)
        {
            // If opening an asset fails, any clip loaded before it keeps its id and the later ones
            // are not loaded.
            return;
        }

    }
    public static void PlayClick()
    {
        // Left and right volume 1, priority 0, loop 0 (play once), rate 1 (normal speed). Nothing
        // plays while VolumeOn is false.
        if (VolumeOn)
            Sound.play(SoundClickID, 1, 1, 0, 0, 1);
    }

    public static void PlayRiddleSolved()
    {
        if (VolumeOn)
            Sound.play(SolvedPlayID, 1, 1, 0, 0, 1);
    }
}
