/*
 * Shows a dialog fragment with two tappable text views once every riddle is solved. The first
 * reports code 2 to the hosting activity through AllRiddlesSolvedDialogListener and then closes
 * the dialog. The second opens a store search and leaves the dialog open. Both play the click
 * sound first. The hosting activity must implement the listener interface, because the click
 * handler casts getActivity() to it.
 */
package riddles.lys.ole;

import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

public class AllRiddlesSolvedDialog extends DialogFragment {
    // Контракт с родительской activity
    public interface AllRiddlesSolvedDialogListener {
        /**
         * The only value this dialog sends is 2, from the main-menu button.
         */
        public void onAllSolvedDialogEnd(int input);
    }

    // Создание нового диалога
    static AllRiddlesSolvedDialog newInstance(int Num) {
        AllRiddlesSolvedDialog allRiddlesSolvedDialogFragment = new AllRiddlesSolvedDialog();

        // Параметры которые передаем в фрагмент
        Bundle args = new Bundle();
        // "num" is saved in the arguments so it survives fragment re-creation, but onCreateView
        // never reads it.
        args.putInt("num", Num);
        allRiddlesSolvedDialogFragment.setArguments(args);
        return allRiddlesSolvedDialogFragment;
    }

    // Создание представления для диалога
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Create a rootView
        View rootView = inflater.inflate(R.layout.all_riddles_solved, container, false);
        TextView buttonMain = (TextView) rootView.findViewById(R.id.btnmain);
        TextView buttonMoreGames = (TextView) rootView.findViewById(R.id.btnmoregames);
        // Asks the fragment's dialog for a window with no title bar. A window feature has to be
        // requested before content is added; onCreateView runs before the fragment puts its view
        // into the dialog.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // Listen for button clicks and send them to our activity
        View.OnClickListener clickListener = new View.OnClickListener() {
            public void onClick(View view) {
                Const.PlayClick();

                // Throws ClassCastException if the hosting activity does not implement
                // AllRiddlesSolvedDialogListener.
                AllRiddlesSolvedDialogListener listener = (AllRiddlesSolvedDialogListener) getActivity();

                switch (view.getId()) {
                    case R.id.btnmain:
                        // The listener is told first, then the dialog is dismissed.
                        listener.onAllSolvedDialogEnd(2);
                        getDialog().dismiss();
                        break;
                    case R.id.btnmoregames:
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("market://search?q=pub:Example.Studio"));
                        // On a device with no store app, the exception is swallowed and the dialog
                        // stays open.
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            // No app on this device opens store links.
                        }
                        break;
                }
            }
        };

        // Both buttons share one listener, which tells them apart by view id.
        buttonMain.setOnClickListener(clickListener);
        buttonMoreGames.setOnClickListener(clickListener);
        return rootView;
    }
}
