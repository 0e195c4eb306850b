/*
 * On an item click, shows a dialog listing the registered action names and runs the chosen action
 * on the clicked item. It subclasses ItemClickTask only to register itself as the list's click
 * listener; because onItemClick is overridden, the null task passed up is never called.
 */
package org.dallemex.synth.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import java.util.LinkedHashMap;
import java.util.Map;

public class MultiActionItemClickTask<T> extends ItemClickTask<T> {

    private String menuTitle = "Please Choose";

    /**
     * Insertion order is kept, so the menu lists actions in the order addTask was called.
     */
    private Map<String, AppItemTask<T>> actions = new LinkedHashMap<String, AppItemTask<T>>();

    public MultiActionItemClickTask(int resourceId, Activity activity) {
        super(resourceId,activity,null);
    }

    public void addTask(String name, AppItemTask task) {
        // Reusing a name replaces its task but keeps the name's original menu position.
        actions.put(name, task);
    }

    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // The item is captured when the list is clicked, so the dialog's action runs on that item
        // even if the list changes before the user picks.
        final T item = (T)adapterView.getItemAtPosition(position);
        final String[] items = new String[actions.size()];
        int i = 0;
        for (String name : actions.keySet()) {
            items[i++] = name;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(adapterView.getContext());

        builder.setTitle(menuTitle);
        builder.setItems(items,new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int itemIndex) {
                // The chosen index maps back through the same label array to its action; the null
                // check skips a name registered with a null task.
                AppItemTask<T> task = actions.get(items[itemIndex]);
                if (task != null) {
                    task.run(item);
                }
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    public String getMenuTitle() {
        return menuTitle;
    }

    public void setMenuTitle(String menuTitle) {
        this.menuTitle = menuTitle;
    }

}
