/*
 * Lets the user type feedback and send it by email together with device details. onCreate inflates
 * the layout, builds the clickable data explanation and binds the views. onResume then fills the
 * OS, phone and app version labels. When the send button runs sendMail, it reads those labels back
 * into the message body, so the body reports whatever the labels show at that moment, and hands
 * the text to an ACTION_SEND target.
 */
package org.dallemex.saintyin;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.dallemex.saintyin.model.preference.Preference;
import org.dallemex.saintyin3.R;
import org.dallemex.synth.android.AppTask;
import org.dallemex.synth.android.ClickTask;
import org.dallemex.synth.android.SynthBox;

public class SoundOffActivity extends SaintYinOptionsItemActivity {
    private TextView osLabel;
    private TextView phoneInfo;
    private EditText message;
    /**
     * Read once in onCreate and copied into the version label on every resume.
     */
    private String versionString;
    private TextView appVersion;

    /**
     * Trims the input and refuses a message that is empty or only whitespace. Otherwise the body
     * is the text framed by dashed lines, followed by OS, phone and version lines and, only when
     * the SHOW_EXPERIMENTAL preference is true, the error dump.
     */
    private AppTask sendMail = new AppTask() {
        @Override
        public void run() {
            String messageBody = message.getText().toString().trim();
            if (messageBody.length() > 0) {
                StringBuilder totalMessage = new StringBuilder();
                totalMessage.append("--------\n\nMessage:\n\n").append(messageBody).append("\n\n--------");
                totalMessage.append("\n\nosVersion: ").append(osLabel.getText());
                totalMessage.append(",\n\n phoneModel:").append(phoneInfo.getText());
                totalMessage.append(",\n\n appVersion:").append(appVersion.getText());
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(SoundOffActivity.this);
                boolean showExperimental = preferences.getBoolean(Preference.SHOW_EXPERIMENTAL.name(), false);
                if (showExperimental) {
                    totalMessage.append(",\n\n errors: ").append(getApp().getErrorService().getErrorDumpString());
                }

                String address = getString(R.string.soundOffEmail);
                // Any exception from building or starting the intent, such as no app handling
                // ACTION_SEND, is shown to the user, and the screen stays open with the typed
                // text.
                try {
                    Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                    String[] aEmailList = {address};
                    emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, aEmailList);
                    emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Saint Yin Sound Off!");
                    emailIntent.setType("text/plain");
                    emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, totalMessage.toString());
                    startActivity(emailIntent);
                    // Closes this screen only after the send activity was started.
                    finish();

                } catch (Exception e) {
                    SynthBox.showMessage("An error occurred while trying to send the message: " + e, SoundOffActivity.this);
                }
            } else {
                SynthBox.showMessage("Can't send an empty message", SoundOffActivity.this);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sound_off);
        versionString = getApp().getAppVersionString();
        TextView explanationLink = (TextView) findViewById(R.id.txtSoundOffExplanation);
        // Without LinkMovementMethod the TextView would not deliver clicks to the ClickableSpan
        // set below.
        explanationLink.setMovementMethod(LinkMovementMethod.getInstance());
        explanationLink.setText(getDataExplanationLink());
        bind();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on each resume; bind has already looked these views up in onCreate, which the
        // lifecycle runs first.
        osLabel.setText(getOsInfo());
        phoneInfo.setText(getPhoneInfo());
        appVersion.setText(versionString);
    }

    private CharSequence getOsInfo() {
        return String.format("release: %s, sdk: %d", Build.VERSION.RELEASE, Build.VERSION.SDK_INT);
    }

    /**
     * Must run after setContentView, since findViewById searches the inflated layout.
     */
    private void bind() {
        osLabel = (TextView) findViewById(R.id.lblOs);
        phoneInfo = (TextView) findViewById(R.id.lblPhone);
        appVersion = (TextView) findViewById(R.id.lblAppVersion);
        message = (EditText) findViewById(R.id.txtContent);
        new ClickTask(R.id.btnSend,this,sendMail);
    }

    private CharSequence getPhoneInfo() {
        // Model then manufacturer, joined by a comma with no space.
        return Build.MODEL + "," + Build.MANUFACTURER;
    }
    private Spannable getDataExplanationLink(){
        SpannableString string = new SpannableString("What data is being sent?");
        ClickableSpan click = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                SynthBox.showMessage(getString(R.string.soundOffDataExplanation),SoundOffActivity.this);
            }
        };
        // The span covers the whole text, so tapping anywhere on it shows the explanation string
        // in a message.
        string.setSpan(click,0,string.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return string;
    }
}
