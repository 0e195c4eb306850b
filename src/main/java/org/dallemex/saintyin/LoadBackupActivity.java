/*
 * Lets the user pick one of the application's backups and restore the app's data from it. The
 * backups are listed in descending order; tapping one enables the load button and puts its file
 * name in a text view. The load button, if a name is present, shows a progress dialog and starts a
 * Restore thread, which loads the file through the application's XmlLoader. The thread then posts
 * to a handler that closes the dialog and either closes the screen on success or shows the
 * failure.
 */
package org.dallemex.saintyin;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import org.dallemex.saintyin.model.backup.Backup;
import org.dallemex.saintyin.model.backup.BackupAdapter;
import org.dallemex.saintyin.model.backup.BackupComparator;
import org.dallemex.saintyin.model.backup.BackupResult;
import org.dallemex.saintyin.model.backup.XmlLoader;
import org.dallemex.saintyin3.R;
import org.dallemex.synth.android.AppItemTask;
import org.dallemex.synth.android.AppTask;
import org.dallemex.synth.android.ClickTask;
import org.dallemex.synth.android.ItemClickTask;
import org.dallemex.synth.android.SynthBox;

public class LoadBackupActivity extends SaintYinOptionsItemActivity {
  private SaintYinApplication application;
  private TextView backupLocation;
  private TextView resultsText;
  /**
   * Holds the name of the chosen backup; both the load button's check and the Restore thread read
   * it from here.
   */
  private TextView selectedFile;
  private Button loadButton;
  /**
   * Set when the restore starts and dismissed by Restore's handler.
   */
  private ProgressDialog dialog;

  private AppItemTask<Backup> selectBackup = new AppItemTask<Backup>() {
    @Override
    public void run(Backup backup) {
      // The load button stays disabled until a backup is picked.
      loadButton.setEnabled(true);
      selectedFile.setText(backup.getFileName());
    }
  };

  private AppTask loadBackup = new AppTask() {
    @Override
    public void run() {
      String fileName = selectedFile.getText().toString().trim();
      // A trimmed, empty name means no backup has been chosen yet.
      if (fileName.length() > 0) {
        dialog =
            ProgressDialog.show(LoadBackupActivity.this, "Restore", "Restoring from "
                + fileName, true, false);
        new Restore().start();
      } else {
        SynthBox.showMessage("You must first select a file to restore",
            LoadBackupActivity.this);
      }
    }
  };

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.load_backup);

    application = (SaintYinApplication) this.getApplication();

    resultsText = (TextView) findViewById(R.id.txtResults);
    selectedFile = (TextView) findViewById(R.id.txtSelectedFile);
    backupLocation = (TextView) findViewById(R.id.txtBackupLocation);

    TextView warning = (TextView) findViewById(R.id.txtWarning);
    warning.setText(getString(R.string.restorationWarning));

    ListView lstBackup = (ListView) findViewById(R.id.lstBackups);

    BackupAdapter backups = new BackupAdapter(this);
    backups.setSortComparator(new BackupComparator(BackupComparator.Sort.DESCENDING));
    backups.setAutoSort(true);
    lstBackup.setAdapter(backups);

    List<Backup> items = application.getBackups();
    loadButton = (Button) findViewById(R.id.btnLoadBackup);
    // Disabled until a backup is selected in the list.
    loadButton.setEnabled(false);

    // The message is only a notice; the screen stays open with an empty list.
    if (items.size() == 0) {
      SynthBox.showMessage("There are no backups to restore.", this);
    }

    backups.addAll(items);

    new ItemClickTask<Backup>(R.id.lstBackups, this, selectBackup);
    new ClickTask(loadButton, loadBackup);
  }

  @Override
  protected void onResume() {
    super.onResume();
    backupLocation.setText(application.getBackupLocation().toString());
  }

  /**
   * The restore is done on this thread, away from the UI thread; its Handler is created when the
   * thread object is built in the load button's task, so it is bound to the UI thread and can
   * change views and the dialog.
   */
  public class Restore extends Thread {

    /**
     * Written on the worker thread before the message is sent, so the handler sees the finished
     * result.
     */
    private BackupResult result;

    private Handler handler = new Handler() {
      @Override
      public void handleMessage(Message msg) {
        try {
          dialog.dismiss();
        } catch (IllegalArgumentException e) {
          // ignored: the dialog may already be detached from the window
        }

        // Success needs both a non-null result and its success flag; anything else counts as
        // failure.
        if ((result != null) && result.isSuccessful()) {
          resultsText.setText("Restore succeeded");
          SynthBox.toast("Restore succeeded", LoadBackupActivity.this);
          finish();
        } else {
          // When there is no result, the text reads "restore failed null".
          resultsText.setText("restore failed " + (result == null ? null : result.getException()));
          if (result != null && result.getException() != null) {
            result.getException().printStackTrace();
          }
        }
      }
    };

    @Override
    public void run() {

      XmlLoader loader = application.getXmlLoader();
      // This blocking load is the reason for the thread; control goes back to the UI only through
      // the handler message that follows.
      result = application.loadBackup(loader, selectedFile.getText().toString());
      handler.sendEmptyMessage(0);
      notifyProgramWidgets();
    }
  }
}
