/*
 * Sits over MetaTypeDao and answers the UI's questions about meta types: pick-list items, name
 * validation, lookup by type name, and creating, updating and deleting types. Each lookup reloads
 * all rows through the DAO, so nothing is cached. setMetaTypeDao must be called before any other
 * method. The is*Type checks compare the type name, ignoring case, against fixed words.
 */
package org.dallemex.saintyin.model.daymeta;

import android.text.InputType;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.dallemex.synth.android.dialog.DialogItem;

public class MetaTypeService {
    private MetaTypeDao metaTypeDao;

    /**
     * Visible types are sorted by name, and OTHER is appended last whatever its name; each item is
     * labelled with its type's display name.
     */
    public DialogItem<MetaType>[] getVisibleMetaTypesDialogItems() {
        List<MetaType> types = new LinkedList<MetaType>();
        Collections.addAll(types, metaTypeDao.getVisibleTypes());
        Collections.sort(types, new MetaTypeNameComparator());
        types.add(MetaType.OTHER);

        DialogItem<MetaType>[] items = new DialogItem[types.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = new DialogItem<MetaType>(types.get(i).getDisplayName(), types.get(i));
        }

        return items;
    }

    /**
     * A name is valid when it is not blank and no stored type name equals it, ignoring case. The
     * IllegalArgumentException from valueOf is the "not found" signal. The name is upper-cased but
     * not normalised, so "Sleep hrs" is not matched against SLEEP_HRS.
     */
    public boolean isCustomMetaNameValid(String displayName) {
        boolean isOk = false;
        if (displayName != null && displayName.trim().length() != 0) {
            try {
                valueOf(displayName.toUpperCase(Locale.ENGLISH));
            } catch (IllegalArgumentException e) {
                isOk = true;
            }
        }

        return isOk;
    }

    public boolean isNewCustomMetaNameOk(String displayName) {
        // Also rejects a trimmed display name that is already stored, ignoring case.
        return isCustomMetaNameValid(displayName) && !metaTypeDao.nameExists(displayName.trim());
    }

    public void addCustomMeta(MetaType type) {
        metaTypeDao.insert(type);
    }

    public MetaTypeDao getMetaTypeDao() {
        return metaTypeDao;
    }

    public void setMetaTypeDao(MetaTypeDao metaTypeDao) {
        this.metaTypeDao = metaTypeDao;
    }

    /**
     * Linear scan over all stored types in which the first match wins. It throws
     * IllegalArgumentException when nothing matches, and isCustomMetaNameValid and valueOfSafe
     * depend on that.
     */
    public MetaType valueOf(String typeName) {
        MetaType[] types = metaTypeDao.getTypes();
        for (MetaType t : types) {
            if (t.getTypeName().equalsIgnoreCase(typeName)) {
                return t;
            }
        }
        throw new IllegalArgumentException("unknown type name '" + typeName);
    }

    /**
     * name becomes the display name and metaTypeName is normalised into the type name. The type
     * gets text input and ordinal 1000, and it is inserted right away so that the returned object
     * carries its new id.
     */
    public MetaType makeCustomType(String name, String metaTypeName) {
        String typeName = MetaType.nameToTypeName(metaTypeName);
        MetaType newType = new MetaType(typeName, name);
        newType.setInputType(InputType.TYPE_CLASS_TEXT);
        newType.setOrdinal(1000);

        metaTypeDao.insert(newType);
        return newType;
    }

    /**
     * Returns null instead of throwing when no type matches.
     */
    public MetaType valueOfSafe(String name) {
        MetaType value = null;
        try {
            value = valueOf(name);
        } catch (IllegalArgumentException e) {
        }
        return value;
    }

    public List<MetaType> getCustomTypes() {
        MetaType[] types = getMetaTypeDao().getTypes();
        // Includes hidden types. The list is backed by the array and has a fixed size, so add and
        // remove throw UnsupportedOperationException.
        return Arrays.asList(types);
    }

    public void deleteCustomTypeById(int id) {
        metaTypeDao.deleteById(id);
    }

    public MetaType getCustomTypeById(int metaTypeId) {
        // Ids below 1 return null without querying the database.
        return metaTypeId < 1 ? null : metaTypeDao.getTypeById(metaTypeId);
    }

    public void updateCustomMeta(MetaType editedType) {
        metaTypeDao.update(editedType);
    }

    public boolean isNoteType(MetaType type) {
        // The comparison ignores case, so a type name of "NOTE" matches.
        return type.getTypeName().equalsIgnoreCase("note");
    }

    public boolean isCalorieType(MetaType type) {
        return type.getTypeName().equalsIgnoreCase("calorie");
    }

    public boolean isRatingType(MetaType type) {
        return type.getTypeName().equalsIgnoreCase("rating");
    }

    public boolean isOtherType(MetaType type) {
        // MetaType.OTHER, whose type name is "OTHER", matches here.
        return type.getTypeName().equalsIgnoreCase("other");
    }

}
