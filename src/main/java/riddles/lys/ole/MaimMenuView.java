/*
 * Renders a menu label in the asset font, with its height fixed at a quarter of its measured
 * width, then sizes the text once from that height according to the button id.
 */
package riddles.lys.ole;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class MaimMenuView extends TextView{
	public MaimMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private int mWidth, mHeight;

	private boolean once = true;

	private void init() {
		Typeface tf = Typeface.createFromAsset(getContext().getAssets(),
				"font.ttf");
		setTypeface(tf);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (once) {
			mWidth = getMeasuredWidth();
			// Height is a quarter of width, truncated, so a width of 400 gives a height of 100;
			// this repeats on every measure until the first layout clears once.
			mHeight = (int) (mWidth * 0.25);
		}
		setMeasuredDimension(mWidth, mHeight);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (once) {
			int mTextSize = getHeight();
			// The compound assignment truncates to int, so a height of 100 gives 45 px text for
			// btnReset.
			if (getId() == R.id.btnReset)
				mTextSize *= 0.45;
			if (getId() == R.id.btnRiddles)
				mTextSize *= 0.7;
			if (getId() == R.id.btnFull)
				mTextSize *= 0.5;
			if (getId() == R.id.btnMore)
				mTextSize *= 0.7;
			
			setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
			once = false;
		}
	}
}
