/*
 * Shows a rating dialog and reports what the user does to the listener given to
 * setRatingDialogListener, which must be set before the user acts, since every callback calls it
 * directly. A change of stars calls onRatingChanged, the submit button calls onSubmit with the
 * current rating and then closes the dialog, and cancelling calls onDismiss.
 */
package com.evririo.chhattisgarhisongs.ratinghelper;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;

import com.evririo.chhattisgarhisongs.R;

public class RatingDialog {

    // The submit button of the dialog shown last, which the caller animates.
    public static Button btnSubmit;

    private final Context context;
    private RatingDialogInterFace ratingDialogInterFace;

    public RatingDialog(Context context) {
        this.context = context;
    }

    public void setRatingDialogListener(RatingDialogInterFace ratingDialogInterFace) {
        this.ratingDialogInterFace = ratingDialogInterFace;
    }

    public void showDialog() {
        // The root is null because the dialog, not a parent view, gives the layout its place.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_rating, null);
        final RatingBar ratingBar = view.findViewById(R.id.ratingBar);
        // Reassigned on every showDialog call, so the static field always points to the button of
        // the newest dialog.
        btnSubmit = view.findViewById(R.id.btnSubmit);

        // Cancelling (back, or a touch outside) is a dismissal; closing after submit is not.
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("Rate this app")
                .setView(view)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        ratingDialogInterFace.onDismiss();
                    }
                })
                .create();

        // fromUser is ignored, so a rating set from code reports a change too.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
                ratingDialogInterFace.onRatingChanged(rating);
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ratingDialogInterFace.onSubmit(ratingBar.getRating());
                // dismiss() does not run the cancel listener, so a submit never reaches onDismiss
                // as well.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public interface RatingDialogInterFace {
        void onDismiss();

        void onSubmit(float rating);

        void onRatingChanged(float rating);
    }
}
