/*
 * Holds a String in memory as a binding, with no widget or field behind it.
 */
package org.dallemex.synth.binding;

/**
 * string binding
 */
public class StringBinding extends BaseBinding {

    private String string;

    @Override
    public Object getValue() {
        return string;
    }

    @Override
    public void setValue(Object val) {
        // Null is stored as an empty string, so getValue never returns null after setValue. A
        // non-String value fails the cast.
        if (val == null) {
            string = "";
        } else {
            string = (String) val;
        }
    }


    /**
     * get string
     * @return -
     */
    public String getString() {
        return string;
    }

    /**
     * set string
     * @param string -
     */
    public void setString(String string) {
        this.string = string;
    }

}
