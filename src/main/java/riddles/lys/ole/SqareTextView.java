/*
 * A TextView drawn in the font.ttf asset that keeps itself square and sizes its text to its width
 * on first layout.
 */
package riddles.lys.ole;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class  SqareTextView  extends TextView {

    private int mWidth;
    private boolean once = true;

    public  SqareTextView (Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    private void init()

    {
        Typeface typeFace= Typeface.createFromAsset(getContext().getAssets(), "font.ttf");
        this.setTypeface(typeFace);

    }

    /**
     * Height is forced to the measured width. After the first layout the stored width is reused
     * and no longer follows later measures.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if(once) {
            mWidth = getMeasuredWidth();
            setMeasuredDimension(mWidth, mWidth);
          }
        setMeasuredDimension(mWidth, mWidth);

    }
@Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

    super.onLayout(changed, left, top, right, bottom);

    if(once) {
        // Text height is set once to 80% of the width in pixels; e.g. 100 px wide gives 80 px.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(getWidth() *0.8));
        once = false;


    }}


}
