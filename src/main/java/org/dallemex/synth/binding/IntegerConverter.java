/*
 * Converts Integer values to and from text; fromString returns null for null, non-numeric or
 * out-of-range input instead of throwing.
 */
package org.dallemex.synth.binding;

/**
 * Integer converter
 */
public class IntegerConverter implements Converter<Integer> {
    @Override
    public String toString(Integer val) {
        return Integer.toString(val);
    }

    @Override
    public Integer fromString(String stringVal) {
        try {
            return Integer.parseInt(stringVal);
        } catch (NullPointerException | NumberFormatException e) {
            return null;
        }
    }
}
