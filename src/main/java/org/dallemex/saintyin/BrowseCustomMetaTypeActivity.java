/*
 * Lists the user's custom meta types and lets each one be edited, deleted, or shown and hidden.
 * Tapping a row checks it in the single-choice list and opens a contextual action bar bound to
 * that row's type. Each action persists through the meta type service and then closes the bar. The
 * list is reloaded from the service on every resume, so changes made in the edit screen show up on
 * return.
 */
package org.dallemex.saintyin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.actionbarsherlock.view.ActionMode;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.util.List;

import org.dallemex.saintyin.model.daymeta.CustomMetaBrowseAdapter;
import org.dallemex.saintyin.model.daymeta.MetaType;
import org.dallemex.saintyin3.R;

public class BrowseCustomMetaTypeActivity extends SaintYinOptionsItemActivity {

    private CustomMetaBrowseAdapter types;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.browse_custom_meta_type);
        final ListView listView = (ListView) findViewById(R.id.lstTypes);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        types = new CustomMetaBrowseAdapter(this);
        types.setLayoutAndTextLabelIds(R.layout.large_textview, R.id.lblText);
        // Any change the adapter reports for a type is saved straight back through the service.
        types.setItemChangedListener(new CustomMetaBrowseAdapter.ItemChangedListener() {
            @Override
            public void itemChanged(MetaType type) {
                getApp().getMetaTypeService().updateCustomMeta(type);
            }
        });
        listView.setAdapter(types);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The type is captured as a final local so the action callbacks below act on the
                // row that was tapped.
                final  MetaType type = types.get(position);
                listView.setItemChecked(position, true);
                startActionMode(new ActionMode.Callback() {
                    @Override
                    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
                        getSupportMenuInflater().inflate(R.menu.browse_custom_meta_types_context_menu, menu);
                        return true;
                    }

                    @Override
                    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
                        MenuItem item = menu.findItem(R.id.menuToggleVisible);
                        item.setTitle(type.isVisible() ? R.string.textHide : R.string.textShow);
                        return true;
                    }

                    @Override
                    public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
                        switch(menuItem.getItemId()) {
                            case R.id.menuEditValue:
                                // The editor gets the type's id as the metaTypeId extra. The
                                // reload right after runs before any edit is made, and onResume
                                // reloads again on return.
                                Intent intent = new Intent(BrowseCustomMetaTypeActivity.this, EditMetaTypeActivity.class);
                                intent.putExtra("metaTypeId", type.getId());
                                startActivity(intent);
                                actionMode.finish();
                                loadTypes();
                                break;
                            case R.id.menuDeleteValue:
                                // Deletion goes by id, then the list is reloaded so the removed
                                // row disappears.
                                getApp().getMetaTypeService().deleteCustomTypeById(type.getId());
                                loadTypes();
                                actionMode.finish();
                                break;
                            case R.id.menuToggleVisible:
                                // The type object held by the adapter is flipped in place and
                                // saved. Notifying the adapter is therefore enough to redraw the
                                // row without a reload.
                                type.setVisible(! type.isVisible());
                                getApp().getMetaTypeService().updateCustomMeta(type);
                                types.notifyDataSetChanged();
                                actionMode.finish();
                                break;
                        }
                        return true;
                    }

                    @Override
                    public void onDestroyActionMode(ActionMode actionMode) {

                    }
                });
            }
        });
        registerForContextMenu(listView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadTypes();
    }

    private void loadTypes() {
        List<MetaType> customTypes = getApp().getMetaTypeService().getCustomTypes();
        types.setItems(customTypes);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getSupportMenuInflater().inflate(R.menu.browse_custom_meta_types, menu);
        return true;
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        switch(item.getItemId()) {
            case R.id.menuAddType:
                // Opens the editor with no metaTypeId extra, unlike the edit action.
                startActivity(new Intent(this, EditMetaTypeActivity.class));
                break;
        }
        return super.onMenuItemSelected(featureId, item);
    }

}
