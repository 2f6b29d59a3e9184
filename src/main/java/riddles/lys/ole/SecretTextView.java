/*
 * Fades the view's current text in letter by letter. show() gives each character a random start in
 * the first two thirds of a two-second animator. On every frame it rebuilds the text with one
 * colour span per character, whose alpha ramps from zero up to the text colour's own alpha over a
 * third of the run.
 */
package riddles.lys.ole;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Random;

/**
 * Text view whose show() reveals its current text, each letter fading in at its own random moment.
 */
public class SecretTextView extends TextView {

    private ValueAnimator animator;

    public SecretTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void show()
    {
        // A second call cancels the running animation first, so the old listener cannot keep
        // writing its captured text over the new run.
        if (animator != null)
            animator.cancel();
        final String text = getText().toString();
        // Each letter starts to appear somewhere in the first two thirds of the animation.
        final float[] starts = new float[text.length()];
        Random random = new Random();
        for (int i = 0; i < starts.length; i++)
            starts[i] = random.nextFloat() * 0.66f;
        final int color = getCurrentTextColor();
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(2000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (Float) animation.getAnimatedValue();
                SpannableString s = new SpannableString(text);
                for (int i = 0; i < starts.length; i++) {
                    // Each letter fades in over a third of the run: with start 0.3 at progress
                    // 0.5, (0.5 - 0.3) * 3 = 0.6 alpha, clamped to 0..1. The latest start, below
                    // 0.66, reaches full alpha before progress 0.99, so every letter is fully
                    // shown at the end.
                    float alpha = Math.max(0, Math.min(1, (progress - starts[i]) * 3));
                    s.setSpan(new ForegroundColorSpan(Color.argb((int) (alpha * Color.alpha(color)),
                            Color.red(color), Color.green(color), Color.blue(color))),
                            i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                setText(s);
            }
        });
        animator.start();
    }
}
