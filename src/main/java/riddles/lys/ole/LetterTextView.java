/*
 * TextView that loads font.ttf from the assets as it is constructed. After every layout it sets
 * its text size to 90% of its own width, so one letter fills the button; a 100 px wide view gets
 * 90 px text.
 */
package riddles.lys.ole;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class LetterTextView  extends TextView{
    /**
     * The only constructor is the two-argument one used when inflating from XML.
     */
    public LetterTextView(Context context,  AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Each instance creates its own Typeface from the asset.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "font.ttf");
        //Способ переопределения шрифта для кнопок.
        setTypeface(typeface);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only delegates to the superclass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = getWidth();

        // размер буквы подгоняется под ширину
        setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(width*0.9));
    }
}
