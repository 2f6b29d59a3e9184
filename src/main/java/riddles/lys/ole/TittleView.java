/*
 * A TextView that switches its typeface to the tittle.ttf asset when created from an XML layout.
 */
package riddles.lys.ole;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TittleView extends TextView {



    /**
     * Only the XML constructor exists, so inflation is the way this view is built.
     */
    public TittleView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();

    }

    private void init()

    {
        Typeface typeFace= Typeface.createFromAsset(getContext().getAssets(), "tittle.ttf");
        this.setTypeface(typeFace);

    }
}
