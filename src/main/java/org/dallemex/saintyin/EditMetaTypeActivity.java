/*
 * Creates a new custom meta type, or changes the input kind of an existing one, depending on the
 * metaTypeId extra. An id that getCustomTypeById cannot resolve, including the default 0 when the
 * extra is absent, leaves the screen in CREATE mode. Otherwise EDIT mode locks the name field and
 * preselects the number or text radio button. The save task builds a MetaType from the form and
 * then either registers it and returns its type name to the caller, or copies only the input type
 * onto the existing type.
 */
package org.dallemex.saintyin;

import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.dallemex.saintyin.model.daymeta.MetaType;
import org.dallemex.saintyin.model.daymeta.MetaTypeService;
import org.dallemex.saintyin3.R;
import org.dallemex.synth.android.AppTask;
import org.dallemex.synth.android.ClickTask;
import org.dallemex.synth.android.SynthBox;

public class EditMetaTypeActivity extends SaintYinOptionsItemActivity {
    private EditText name;
    private MetaType metaType;
    /**
     * Settled in onCreate before any save can run; the save task branches on it.
     */
    private Mode mode = Mode.CREATE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_meta_type_activity);

        name = (EditText) findViewById(R.id.txtName);

        new ClickTask(R.id.btnSave, this, save);

        int typeId = getIntent().getIntExtra("metaTypeId", 0);

        metaType = getApp().getMetaTypeService().getCustomTypeById(typeId);
        if (metaType == null) {
            mode = Mode.CREATE;
        } else {
            mode = Mode.EDIT;
            name.setEnabled(false);
            updateView(metaType);
        }
    }

    private void updateView(MetaType type) {
        name.setText(type.getDisplayName());
        RadioButton num = (RadioButton) findViewById(R.id.radioTypeNumber);
        RadioButton text = (RadioButton) findViewById(R.id.radioTypeText);

        // Tests the number-class bit. A saved number type holds TYPE_CLASS_NUMBER (2) plus the
        // decimal and signed flags, so the AND is nonzero. TYPE_CLASS_TEXT (1) AND 2 gives 0,
        // which selects the text button.
        if ((type.getInputType() & InputType.TYPE_CLASS_NUMBER) > 0) {
            num.setChecked(true);
        } else
            text.setChecked(true);
    }

    private AppTask save = new AppTask() {
        public void run() {
            String typeName = name.getText().toString().trim();
            // An empty or whitespace-only name makes the save do nothing, without any message.
            if (typeName.length() > 0) {
                MetaType meta = new MetaType(MetaType.nameToTypeName(typeName), typeName);

                RadioGroup type = (RadioGroup) findViewById(R.id.radioGroupType);
                // Any state other than the number button, including no button checked, saves a
                // text type.
                switch (type.getCheckedRadioButtonId()) {
                    case R.id.radioTypeNumber:
                        meta.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
                                | InputType.TYPE_NUMBER_FLAG_SIGNED);
                        break;
                    default:
                        meta.setInputType(InputType.TYPE_CLASS_TEXT);
                }

                MetaTypeService metaTypeService = getApp().getMetaTypeService();
                if (mode == Mode.CREATE) {
                    if (metaTypeService.isNewCustomMetaNameOk(typeName)) {
                        metaTypeService.addCustomMeta(meta);
                        // The type name is put on this activity's own intent and returned with
                        // ADD_NEW_TYPE as the result code. Callers read only the metaType extra
                        // from it.
                        getIntent().putExtra("metaType", meta.getTypeName());
                        setResult(EditWorkoutDayActivity.ADD_NEW_TYPE, getIntent());
                        finish();
                    } else
                        SynthBox.toast("That name already exists or is invalid.", EditMetaTypeActivity.this);
                } else {
                    // In EDIT mode the name field is disabled, so only the form's input type is
                    // copied onto the loaded type.
                    metaType.setInputType(meta.getInputType());
                    metaTypeService.updateCustomMeta(metaType);
                    finish();
                }
            }
        }
    };

    private enum Mode {
        EDIT, CREATE;
    }
}
