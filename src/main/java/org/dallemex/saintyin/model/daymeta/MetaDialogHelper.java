/*
 * Builds and shows the dialog for entering or editing one logged value of a meta type on a given
 * date. Both public entry points go through _showDialog: a null value means add, and a non-null
 * value means edit that object in place. Rating types get a rating bar, other types a text field
 * that is taller for notes, and OK passes the filled-in value to the listener.
 */
package org.dallemex.saintyin.model.daymeta;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.Date;

import org.dallemex.saintyin3.R;

public class MetaDialogHelper {
    /**
     * Labels for ratings 1 to 5; the index is the rating minus one.
     */
    private static String RATINGS[] = {"Awful", "Not Good", "Ok", "Good", "Great!"};
    private MetaTypeService metaTypeService;

    public MetaDialogHelper(MetaTypeService metaTypeService) {
        this.metaTypeService = metaTypeService;
    }

    public void showMetaDialog(MetaType metaType, final Date metaDate, final Context context, final MetaValueChangeListener listener) {
        _showDialog(metaType, metaDate, context, listener, null);
    }

    private void _showDialog(final MetaType metaType, final Date metaDate, final Context context,
                             final MetaValueChangeListener listener,
                             final MetaValue metaValue) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.meta_value_dialog);
        // Widens the dialog window to the full screen width.
        dialog.getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        final EditText valueText = (EditText)dialog.findViewById(R.id.metaValue);
        if (metaValue != null) {
            valueText.setText(metaValue.getValue());
        }
        valueText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Forces the soft keyboard to stay visible once the field gains focus.
                    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            }
            
        });
        // The field's input type comes from the meta type.
        valueText.setInputType(metaType.getInputType());
        valueText.setFocusable(true);
        
        String title = metaType.getDisplayName();
        dialog.setTitle(title);
        
        ViewGroup layoutText = (ViewGroup)dialog.findViewById(R.id.layoutText);
        ViewGroup layoutRating = (ViewGroup)dialog.findViewById(R.id.layoutRating);
        final RatingBar ratingBar = (RatingBar)dialog.findViewById(R.id.rbWorkout);
        if (metaTypeService.isRatingType(metaType)) {
            layoutText.setVisibility(View.GONE);
            layoutRating.setVisibility(View.VISIBLE);
            final TextView ratingLabel = (TextView)dialog.findViewById(R.id.lblRating);
            ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

                @Override
                public void onRatingChanged(RatingBar ratingBar,
                        float rating, boolean fromUser) {
                    
                    // Rating 3.0 maps to index 2, "Ok"; 0 gives -1, "No Rating"; anything from 6
                    // up shows "Wow". Fractions truncate, so 2.5 gives index 1, "Not Good".
                    int i = (int)(rating - 1);
                    if (i < 0) {
                        ratingLabel.setText("No Rating");
                    } else if (i >= RATINGS.length) {
                        ratingLabel.setText("Wow");
                    } else {
                        ratingLabel.setText(RATINGS[i]);
                    }
                }                
            });
            if (metaValue != null) {
                // Setting the stored rating triggers the listener above, so the label shows the
                // text for the existing rating.
                ratingBar.setRating(metaValue.getFloatValue());
            }
        } else {
            if (metaTypeService.isNoteType(metaType)) {
                valueText.setMinLines(5);
            }
        }
            
        // The OK button is already part of the content view, so setting its text and click handler
        // after show still takes effect.
        dialog.show();
        Button okButton = (Button)dialog.findViewById(R.id.ok);
        // The button reads Add for a new value and Update when editing.
        if (metaValue == null) {
            okButton.setText(context.getString(R.string.btnTextAdd));
        } else {
            okButton.setText(context.getString(R.string.btnTextUpdate));
        }
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Edits change the passed-in MetaValue itself, while adds build a new value of
                    // this type.
                    MetaValue metaVal = metaValue;
                    if (metaVal == null ) {
                        metaVal = new MetaValue();
                        metaVal.setType(metaType);
                    }
                    if (metaTypeService.isRatingType(metaType)) {
                        // Ratings go through the float setter; text input is trimmed first.
                        metaVal.setValue(ratingBar.getRating());
                    } else {
                        metaVal.setValue(valueText.getText().toString().trim());
                    }
                    metaVal.setDate(metaDate);
                
                    // Empty or whitespace-only values are dropped, and the dialog closes without
                    // notifying the listener.
                    if (metaVal.getValue().trim().length() > 0) {
                        listener.valueUpdated(metaVal);
                    }
                }
                // Dismissed on every OK press, whether or not the listener was called.
                dialog.dismiss();
            }
        });
    }
    
    public void showEditMetaDialog(MetaValue metaValue, final Date metaDate, final Context context,
            final MetaValueChangeListener listener) {
        // Edits take their meta type from the value itself.
        _showDialog(metaValue.getType(), metaDate, context, listener, metaValue);
    }

    public static interface MetaValueChangeListener {
        public void valueUpdated(MetaValue metaVal);
    }

    public MetaTypeService getMetaTypeService() {
        return metaTypeService;
    }

    public void setMetaTypeService(MetaTypeService metaTypeService) {
        this.metaTypeService = metaTypeService;
    }
}
