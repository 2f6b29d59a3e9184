package riddles.lys.ole;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text view that always uses the font.ttf typeface from assets, as the dialogs' texts and buttons do.
 */
public class FontTextview extends TextView {

    public FontTextview(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    private void init()
    {
        Typeface typeFace = Typeface.createFromAsset(getContext().getAssets(), "font.ttf");
        this.setTypeface(typeFace);
    }
}
