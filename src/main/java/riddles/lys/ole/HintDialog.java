/*
 * Dialog that offers a hint for a price. newInstance records the given number both in the fragment
 * arguments and in the static Coins field. If the argument is below 10, onCreateView hides the yes
 * button and shows a no-coins message instead. Yes reports 1 to the hosting activity and closes
 * the dialog; no only closes it. Both play the click sound. The hosting activity must implement
 * HintDialogListener.
 */
package riddles.lys.ole;

import android.app.DialogFragment;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

public class HintDialog  extends DialogFragment {

        // Контракт с родительской activity
        public interface HintDialogListener {
            /**
             * This dialog only ever sends 1, when yes is pressed.
             */
            public void onHintDialogEnd(int input);
        }
        /**
         * A static copy of the most recent "num"; onCreateView reads the instance's argument.
         */
        static int Coins=0;
        // Создание нового диалога
        static HintDialog newInstance(int Num) {
            HintDialog f = new HintDialog();
            // Параметры которые передаем в фрагмент
            Bundle args = new Bundle();
            args.putInt("num", Num);
            f.setArguments(args);
            // Overwritten by every newInstance call, so it holds the value from the most recent
            // call.
            Coins=Num;
            return f;
        }

        // Создание представления для диалога
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // Create a rootView
            View rootView = inflater.inflate(
                    R.layout.hint_dialog, container, false);

            // Assigning to TextView compiles only because FontTextview is a TextView subtype; the
            // cast just narrows the found view to it.
            TextView buttonNO = (FontTextview ) rootView.findViewById(R.id.btnNO);
            TextView buttonYES = (FontTextview )rootView.findViewById(R.id.btnYES);
            TextView HintPrice=(FontTextview) rootView.findViewById(R.id.hintprice);
            // Requested before the fragment's view is placed in the dialog; a window feature
            // cannot be requested once content is added.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            // Example: num 9 takes the no-coins branch with only an OK button; num 10 keeps yes
            // visible.
            if (getArguments().getInt("num")<10)
            {
                buttonYES.setVisibility(View.GONE);
                buttonNO.setText(R.string.no_coins_ok);
                TextView htext = (FontTextview )rootView.findViewById(R.id.Hint);
                htext.setText(R.string.no_coins);
                // getDimension returns pixels, which is why the unit is COMPLEX_UNIT_PX.
                htext.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.hint_tittle2));
            }

            // Слушаем нажатия на кнопках и посылаем их родительской activity
            View.OnClickListener clickListener = new View.OnClickListener() {
                public void onClick(View v) {

                    // Throws ClassCastException if the activity does not implement
                    // HintDialogListener.
                    HintDialogListener listener = (HintDialogListener) getActivity();
                    switch (v.getId()) {
                        case R.id.btnNO:
                            Const.PlayClick();
                            // No does not notify the activity.
                            getDialog().dismiss();
                            break;
                        case R.id.btnYES:
                            Const.PlayClick();
                            listener.onHintDialogEnd(1);
                            // закрываем окно
                            getDialog().dismiss();
                            break;


                    }
                }
            };

            buttonNO.setOnClickListener(clickListener);
            buttonYES.setOnClickListener(clickListener);
            // The price shows the literal 10, the same number as the threshold above, as
            // "<hint_price1> 10 <hint_price2>".
            HintPrice.setText(getResources().getString(R.string.hint_price1) + " " + String.valueOf(10) + " " + getResources().getString(R.string.hint_price2));




            return rootView;
        }

    }
