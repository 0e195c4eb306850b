/*
 * Lists all programs and lets the user make one active by tapping it or through the context menu,
 * or open a delete screen for it. Activation passes the chosen id to the service, then clears the
 * active flag on the other listed Program objects, refreshes the list and notifies program
 * widgets. The list is reloaded from the service on each resume. An optional launch extra shows a
 * one-time notice that no program is active.
 */
package org.dallemex.saintyin;

import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import org.dallemex.saintyin.model.program.Program;
import org.dallemex.saintyin.model.program.ProgramAdapter;
import org.dallemex.saintyin.model.program.ProgramService;
import org.dallemex.saintyin.model.program.ProgramStartDateComparator;
import org.dallemex.saintyin3.R;
import org.dallemex.synth.android.AppItemTask;
import org.dallemex.synth.android.AppTask;
import org.dallemex.synth.android.ClickRouter;
import org.dallemex.synth.android.ClickTask;
import org.dallemex.synth.android.ItemClickTask;
import org.dallemex.synth.android.SynthBox;

public class ProgramMangerActivity extends SaintYinOptionsItemActivity {

    enum Status {
        ACTIVATE, DEACTIVATE
    }
    private SaintYinApplication application;
    private ProgramAdapter programAdapter;
    /**
     * Set from the launch extra and cleared once the notice is shown, so later resumes do not
     * repeat it.
     */
    private boolean showNoActiveProgramMessage;
    private AppTask viewPrograms = new AppTask() {
        @Override
        public void run() {
            startActivity(new Intent(ProgramMangerActivity.this, BrowseProgramActivity.class));
        }
    };
    /**
     * The save button only closes the screen; activation is stored as soon as it is chosen.
     */
    private AppTask saveSettings = new AppTask() {
        @Override
        public void run() {
            finish();
        }
    };
    /**
     * Only the chosen id goes to the service; the loop updates the other in-memory items so the
     * list shows a single active program without reloading.
     */
    private AppItemTask<Program> makeProgramActive = new AppItemTask<Program>() {
        @Override
        public void run(Program program) {

            ProgramService programService = application.getProgramService();
            program.setActive(true);
            programService.makeProgramActive(program.getId());

            for (Program other : programAdapter.getItems()) {
                if (other.equals(program)) {
                    continue;
                }
                if (other.isActive()) {
                    other.setActive(false);
                }
            }

            programAdapter.notifyDataSetChanged();
            notifyProgramWidgets();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.program_manager);

        application = (SaintYinApplication) getApplication();

        // Extras are null when the activity is started without any, and the notice flag then stays
        // false.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            showNoActiveProgramMessage = bundle.getBoolean("showNoActiveProgramMessage", false);
        }        
        bind();
    }

    @Override
    protected void onResume() {
        super.onResume();
        
        ProgramService programService = application.getProgramService();        
        // Reloading on resume picks up programs created or deleted by the activities started from
        // this screen.
        programAdapter.setItems(programService.getAll());
        
        if(showNoActiveProgramMessage) {            
            showNoActiveProgramMessage = false;
            SynthBox.showMessage(getString(R.string.noActiveProgramsMessage),this);
        }
        
    }

    private void bind() {
        new ClickTask(R.id.btnSave,this,saveSettings);
        new ClickTask(R.id.btnBrowseTemplates,this,viewPrograms);
        
        new ClickRouter(R.id.btnNewProgram,this,SetupNewProgramActivity.class);
        new ItemClickTask<Program>(R.id.lstPrograms, this, makeProgramActive);        
        
        programAdapter = new ProgramAdapter(this);
        programAdapter.setSortComparator(new ProgramStartDateComparator());
        programAdapter.setAutoSort(true);
        
        ListView programList = (ListView) findViewById(R.id.lstPrograms);
        programList.setAdapter(programAdapter);

        // Single choice mode lets the list keep one row checked.
        programList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        registerForContextMenu(programList);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

        if (v.getId() == R.id.lstPrograms) {
            AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;

            // The header shows the pressed program's name, and Activate is removed when that
            // program is already active.
            Program program = programAdapter.get(info.position);

            getMenuInflater().inflate(R.menu.program_manager_context_menu, menu);
            menu.setHeaderTitle(program.getName());

            if (program.isActive()) {
                menu.removeItem(R.id.menuItemActivate);
            }
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The superclass result is ignored; this method returns true for the two handled items and
        // false for any other.
        super.onContextItemSelected(item);

        boolean rv = true;

        AdapterView.AdapterContextMenuInfo contextMenuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();

        // Uses the row position, the same way onCreateContextMenu looked up the program.
        Program program = programAdapter.get(contextMenuInfo.position);

        switch (item.getItemId()) {
            case R.id.menuItemActivate:
                makeProgramActive.run(program);
                break;
            case R.id.menuItemDelete:
                // Deletion is left to DeleteProgramActivity, which receives only the program id;
                // the list refreshes on the next onResume.
                Intent intent = new Intent(this,DeleteProgramActivity.class);
                intent.putExtra("programId",program.getId());
                startActivity(intent);
                break;
            default:
                rv = false;
                break;
        }

        return rv;
    }
}
