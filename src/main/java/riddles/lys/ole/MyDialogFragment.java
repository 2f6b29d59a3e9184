package riddles.lys.ole;

import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

/**
 * The hosting activity must implement SolvedDialogListener, or the casts in the click and key
 * handlers throw.
 */
public class MyDialogFragment extends DialogFragment {

    public interface SolvedDialogListener {
        public void onDialogEnd(int action);
    }

	/**
	 * Create a new instance of MyDialogFragment, providing "num" as an
	 * argument.
	 */
	static MyDialogFragment newInstance(int num,Context ctx) {
		MyDialogFragment f = new MyDialogFragment();
		// A static copy of the most recent value; onCreateView reads the "num" argument.
		NewCoins=num;

		// Supply num input as an argument.
		Bundle args = new Bundle();
		args.putInt("num", num);
		f.setArguments(args);

		return f;
	}

	static int NewCoins;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout containing a title and body text.
		View v = inflater.inflate(R.layout.riddle_solved_dialog, container,
				false);

		// Watch for button clicks.
		TextView btnnext = (TextView) v.findViewById(R.id.btnnext);
		TextView btnMoreGames = (TextView) v.findViewById(R.id.btnmoregames);
		TextView btnFull = (TextView) v.findViewById(R.id.btnFull);

		TextView newCoins = (TextView) v.findViewById(R.id.newCoins);
		
		// With ads off, the button that opens the store page is hidden.
		if (!Const.Ads) {
			btnFull.setVisibility(View.GONE);
		}

		// Runs before the view is returned, so the title bar is removed before content is
		// attached.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		
		newCoins.setText(getResources().getText(R.string.new_coins_text) + " " + String.valueOf(getArguments().getInt("num")));

		View.OnClickListener ocl = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Const.PlayClick();
                SolvedDialogListener activity = (SolvedDialogListener) getActivity();
				// Actions reported to the activity: 2 is next, 1 is more games, and 4 is the back
				// key.
				switch (v.getId()) {
				
				case R.id.btnnext:
					activity.onDialogEnd(2);
                    getDialog().dismiss();
					break;

				case R.id.btnFull:					
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse("market://details?id=riddles.paid.lys.ole"));
					try {
						startActivity(intent);
					} catch (ActivityNotFoundException e) {
						// No app on this device opens store links.
					}
					break;
					
				case R.id.btnmoregames:
                    // Unlike next, this keeps the dialog open.
                    activity.onDialogEnd(1);
					break;
				}
				

			}
		};
		btnnext.setOnClickListener(ocl);
		btnMoreGames.setOnClickListener(ocl);
		btnFull.setOnClickListener(ocl);

		return v;
	}

	@Override
	public void onResume() {
		 // Back is consumed here so the activity is told before the dialog closes.
		 getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				if ((keyCode == KeyEvent.KEYCODE_BACK))
				{
					// To dismiss the fragment when the back-button is pressed.
                    ((SolvedDialogListener) getActivity()).onDialogEnd(4);
                    getDialog().dismiss();
					return true;
				}
				else
					return false; // Do not consume the event
				}
			});
		super.onResume();
		}
}
