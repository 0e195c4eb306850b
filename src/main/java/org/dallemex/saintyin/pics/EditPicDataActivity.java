/*
 * Shows one stored picture with its file name and date, and lets the user change the date. The
 * picture id arrives as the "picId" extra and is looked up once through the pic service in
 * onCreate; every listener then reads and changes the shared pic field. The date can be changed
 * two ways, by tapping the date text or the date button. Both write the new date into pic, save it
 * with updatePic and redraw the date text. onResume redraws the date and decodes the image every
 * time the screen comes back.
 */
package org.dallemex.saintyin.pics;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.dallemex.saintyin.SaintYinOptionsItemActivity;
import org.dallemex.saintyin.util.DateUtil;
import org.dallemex.saintyin3.R;
import org.dallemex.synth.BundleHelper;
import org.dallemex.synth.android.AppTask;
import org.dallemex.synth.android.ClickTask;
import org.dallemex.synth.android.SynthBox;

public class EditPicDataActivity extends SaintYinOptionsItemActivity {

    private Pic pic;

    private ImageView picView;
    private WebView webView;

    private TextView dateText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_pic_data);

        Bundle extras = getIntent().getExtras();
        int picId = BundleHelper.getInt("picId", extras);
        pic = getApp().getPicService().getPic(picId);
        // An unknown id shows a message and closes the screen instead of wiring the views.
        if(pic == null) {
            SynthBox.toast("Could not find pic for id: "+picId, this);
            finish();
        } else {
            dateText = (TextView) findViewById(R.id.dateText);
            dateText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog starts at the pic's current date.
                    DateUtil.DateParts dateParts = DateUtil.getDatePartsFromDate(pic.getDate());
                    // Collects the dialog's three callbacks so that a cancel can be told apart
                    // from a confirmed pick. The isCanceled flag set by onCancel keeps onDismiss
                    // from saving.
                    class Listener implements DatePickerDialog.OnDateSetListener, DialogInterface.OnDismissListener, DialogInterface.OnCancelListener {
                        private boolean isCanceled;

                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            // Only changes the pic in memory; saving waits for onDismiss.
                            pic.setDate(DateUtil.getDateFromDatePicker(view));
                        }

                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Back or a touch outside the dialog sets isCanceled, so only a dialog
                            // closed without cancelling redraws and saves.
                            if(!isCanceled) {
                                updateView();
                                getApp().getPicService().updatePic(pic);
                            }
                        }

                        @Override
                        public void onCancel(DialogInterface dialog) {
                            isCanceled = true;
                        }
                    }
                    Listener listener = new Listener();
                    // The same listener object is the date-set callback here and is registered for
                    // cancel and dismiss below.
                    DatePickerDialog dpd = new DatePickerDialog(EditPicDataActivity.this, listener, dateParts.year, dateParts.month, dateParts.day);
                    dpd.setOnCancelListener(listener);
                    dpd.setOnDismissListener(listener);                    
                    dpd.show();
                }
            });

            TextView info = (TextView) findViewById(R.id.infoText);
            info.setText(pic.getFullFileName());
            picView = (ImageView) findViewById(R.id.picView);
            picView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hands the file to whatever app views images, through a file URI built from
                    // the full file name.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    File file = new File(pic.getFullFileName());
                    intent.setDataAndType(Uri.fromFile(file), "image/*");
                    startActivity(intent);
                }
            });
        }
        
        // The date button opens the second date editor, selectDate.
        new ClickTask(R.id.dateButton, this, new AppTask() {
            @Override public void run() {
                selectDate();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the image is decoded again each time.
        updateView();
        loadPic();
    }

    private void loadWebViewPic() {
        String url = "file://"+pic.getFullFileName();
        webView.loadUrl(url);
    }

    private void loadPic() {        
        // The screen width in pixels decides how much the image is shrunk.
        Display display = getWindowManager().getDefaultDisplay();
        int screenWidth = display.getWidth();
        
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size into options, without allocating pixels.
        options.inJustDecodeBounds = true;
        String fullFileName = pic.getFullFileName();
        BitmapFactory.decodeFile(fullFileName, options);
        
        int width = options.outWidth;
        // Both operands are ints, so the division already truncates. For example, a
        // 3264-pixel-wide image on a 720-pixel screen gives 4. Any image narrower than the screen
        // gives 0, which the decoder treats as 1 (full size).
        int sampleSize = (int) Math.floor(width/screenWidth);
        
        // The second pass decodes the pixels at the computed sample size.
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        options.inPurgeable = true;
        
        Bitmap bitmap = BitmapFactory.decodeFile(fullFileName, options);
        picView.setImageBitmap(bitmap);
    }

    /**
     * Shows the pic's date in medium format in the date text.
     */
    private void updateView() {
        dateText.setText(DateUtil.formatMedium(pic.getDate()));
    }

    void selectDate() {
        // A calendar set to the pic's date supplies the dialog's start values and later receives
        // the picked parts, so the time of day is kept.
        final Calendar cal = GregorianCalendar.getInstance();
        cal.setTime(pic.getDate());
        // Calendar months count from 0, the same as DatePickerDialog, so the values pass through
        // unchanged.
        int[] datePartsFromCal = {cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)};
        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                    int dayOfMonth) {
                // Only year, month and day are replaced; for example, a pic at 14:30 on 3 May
                // moved to 7 June stays at 14:30.
                cal.set(GregorianCalendar.YEAR, year);
                cal.set(GregorianCalendar.MONTH, monthOfYear);
                cal.set(GregorianCalendar.DAY_OF_MONTH, dayOfMonth);
                Date time = cal.getTime();
                pic.setDate(time);
                getApp().getPicService().updatePic(pic);
                updateView();
            }
        };

        DatePickerDialog dialog = new DatePickerDialog(this, listener, datePartsFromCal[0], datePartsFromCal[1], datePartsFromCal[2]);
        dialog.show();
    }
}
