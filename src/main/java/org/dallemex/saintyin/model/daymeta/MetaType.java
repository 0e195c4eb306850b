/*
 * Describes one kind of per-day metadata entry: a display name, an upper-case type name derived
 * from it, an Android input type for editing, an ordinal for ordering, a database id and a
 * visibility flag. Equality and hashing use the type name alone, while compareTo orders by
 * ordinal, so the two rules can disagree. The shared OTHER instance takes the largest possible
 * ordinal so that it sorts after every other type.
 */
package org.dallemex.saintyin.model.daymeta;

import android.text.InputType;

import java.util.Locale;

public class MetaType implements Comparable<MetaType> {
    /**
     * Fallback entry that pick lists append after the stored types; it is edited as plain text.
     */
    public static final MetaType OTHER = new MetaType("Other", Integer.MAX_VALUE, InputType.TYPE_CLASS_TEXT);
    public static final int SIGNED_DECIMAL_NUMBER = 0x3002; // see android.text.InputType

    private String displayName;
    private String typeName;

    private int inputType;

    private int ordinal;

    private int id;

    private boolean isVisible = true;

    protected MetaType() {
    }

    public MetaType(String name, int ordinal, int type) {
        this.inputType = type;
        this.displayName = name;
        this.ordinal = ordinal;
        // The type name is derived from the display name, so "Blood pressure" becomes
        // "BLOOD_PRESSURE".
        this.typeName = nameToTypeName(name);
    }

    /**
     * Used when both names come from storage, so nothing is derived; ordinal and input type stay 0
     * until their setters run.
     */
    public MetaType(String typeName, String displayName) {
        setDisplayName(displayName);
        setTypeName(typeName);
    }

    /**
     * Upper-cases with the English locale so the result doesn't depend on the device locale,
     * trims, then turns every character that isn't a letter or digit into an underscore; for
     * example " sleep hrs " gives "SLEEP_HRS". A null name returns null.
     */
    public static String nameToTypeName(String name) {
        String typeName = null;
        if (name != null) {
            typeName = name.toUpperCase(Locale.ENGLISH).trim();
            StringBuilder b = new StringBuilder(typeName.length());

            for (char c : typeName.toCharArray()) {
                if (Character.isLetterOrDigit(c)) {
                    b.append(c);
                } else {
                    b.append("_");
                }
            }
            typeName = b.toString();
        }
        return typeName;
    }

    void setDisplayName(String name) {
        this.displayName = name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getOrdinal() {
        return ordinal;
    }

    public void setOrdinal(int ordinal) {
        this.ordinal = ordinal;
    }

    public int getInputType() {
        return inputType;
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    @Override
    public int compareTo(MetaType type) {
        // Ascending ordinal, computed as the difference of the two ordinals.
        return ordinal - type.ordinal;
    }

    public String getTypeName() {
        return typeName;
    }

    void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    @Override
    public boolean equals(Object o) {
        // Identity is the type name only: display name, ordinal and id are ignored, and two null
        // type names count as equal.
        return this == o || o instanceof MetaType && (typeName != null ? typeName.equals(((MetaType)o).typeName) : ((MetaType)o).typeName == null);
    }

    @Override
    public int hashCode() {
        return typeName != null ? typeName.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "MetaType{" +
                "name='" + displayName + '\'' +
                ", typeName='" + typeName + '\'' +
                ", ordinal=" + ordinal +
                ", inputType=" + inputType +
                '}';
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
