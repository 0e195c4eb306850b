/*
 * Converts Float values to and from text; fromString returns null for null or unparseable input
 * instead of throwing.
 */
package org.dallemex.synth.binding;

/**
 * float converter
 */
public class FloatConverter implements Converter<Float> {
    @Override
    public String toString(Float val) {
        return Float.toString(val);
    }

    @Override
    public Float fromString(String stringVal) {
        try {
            return Float.parseFloat(stringVal);
        } catch (NullPointerException | NumberFormatException e) {
            return null;
        }
    }
}
