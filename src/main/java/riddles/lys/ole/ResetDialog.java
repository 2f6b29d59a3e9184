/*
 * Shows a titleless yes/no confirmation dialog; yes reports action 1 to the hosting activity
 * through ResetDialogListener and then dismisses, while no only dismisses. The host activity must
 * implement ResetDialogListener, since the click handler casts getActivity() to it.
 */
package riddles.lys.ole;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public class ResetDialog extends DialogFragment {
	public interface ResetDialogListener
	{
		public void onResetDialogEnd(int action);
	}
	
	static ResetDialog newInstance(int num) {
        ResetDialog f = new ResetDialog();

        // Supply num input as an argument.
        Bundle args = new Bundle();
        args.putInt("num", num);
        f.setArguments(args);

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout containing a title and body text.
    	View v = inflater.inflate(R.layout.reset_dialog, container, false);
    	
        // Watch for button clicks.
    	final FontTextview btnNo = (FontTextview) v.findViewById(R.id.btnNO) ;
    	final FontTextview btnYes = (FontTextview) v.findViewById(R.id.btnYES) ;
    	
    	// The title feature is removed here in onCreateView because window features must be
    	// requested before the dialog sets its content view.
    	getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    	
        View.OnClickListener ocl = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Const.PlayClick();
				// The cast runs on each click, so a host that does not implement the listener
				// fails only when a button is pressed.
				ResetDialogListener activity = (ResetDialogListener) getActivity();
				switch (v.getId()) 
				{
				case R.id.btnNO:
					getDialog().dismiss();
					break;
					
				case R.id.btnYES:
					activity.onResetDialogEnd(1);
		        	getDialog().dismiss();
					break;
				}
			}
		};
		btnNo.setOnClickListener(ocl);
		btnYes.setOnClickListener(ocl);
		return v;
	}
}
