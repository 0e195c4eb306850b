/*
 * Confirms and then deletes one program together with its workout days, chosen by the programId
 * extra. onCreate looks the program up and, if there is none, reports it and finishes; otherwise
 * it shows a warning naming the program and wires the confirm and cancel buttons. Confirm shows a
 * blocking progress dialog and starts DeleteActiveProgram. That worker thread deletes through
 * ProgramService and then posts to a Handler, which dismisses the dialog and closes the activity.
 */
package org.dallemex.saintyin;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import org.dallemex.saintyin.model.program.Program;
import org.dallemex.saintyin.model.program.ProgramService;
import org.dallemex.saintyin.tasks.FinishActivity;
import org.dallemex.saintyin3.R;
import org.dallemex.synth.BundleHelper;
import org.dallemex.synth.android.AppTask;
import org.dallemex.synth.android.ClickTask;
import org.dallemex.synth.android.SynthBox;

public class DeleteProgramActivity extends SaintYinOptionsItemActivity {
    private Program program;
    private ProgramService programService;

    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.delete_program);
        programService = getApp().getProgramService();

        int programId = BundleHelper.getInt("programId", getIntent().getExtras());

        program = programService.getProgramById(programId);
        if (program == null) {
            SynthBox.showMessage("No program found for Id: " + programId, this);
            finish();
        } else {
            String deleteLabel = getString(R.string.deleteWarning, program.getName());
            TextView warning = (TextView) findViewById(R.id.txtWarning);
            warning.setText(deleteLabel);

            new ClickTask(R.id.btnConfirmDelete, this, new AppTask() {
                public void run() {
                    // The dialog is indeterminate and not cancelable, so the user cannot leave
                    // while the worker thread deletes. The field is read again by the handler to
                    // dismiss it.
                    dialog = ProgressDialog.show(DeleteProgramActivity.this, "Delete", "Deleting program ", true, false);
                    new DeleteActiveProgram().start();

                }
            });

            new ClickTask(R.id.btnCancel, this, new FinishActivity(this));
        }

    }

    public class DeleteActiveProgram extends Thread {
        /**
         * The no-argument Handler binds to the Looper of the thread that constructs this object,
         * so dismiss() and finish() run on that thread and not on the worker thread.
         */
        private  Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                dialog.dismiss();
                finish();
            }
        };

        @Override
        public void run() {
            // The delete runs first, then the message is queued, and notifyProgramWidgets() runs
            // on the worker thread after that.
            programService.deleteProgramAndWorkoutDaysByProgramId(program.getId());
            handler.sendEmptyMessage(0);
            notifyProgramWidgets();
        }
    }
}
