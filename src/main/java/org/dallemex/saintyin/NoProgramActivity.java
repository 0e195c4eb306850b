/*
 * Screen shown when no program is active, with one button that opens the program manager and
 * another that opens the backup restore screen.
 */
package org.dallemex.saintyin;

import android.os.Bundle;

import org.dallemex.saintyin3.R;
import org.dallemex.synth.android.ClickRouter;

public class NoProgramActivity extends SaintYinOptionsItemActivity {
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.no_program);
        
        
        new ClickRouter(R.id.btnProgram, this, ProgramMangerActivity.class);
        new ClickRouter(R.id.btnRestore, this, LoadBackupActivity.class);   
    }        
}
