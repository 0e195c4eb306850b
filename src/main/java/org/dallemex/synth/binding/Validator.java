package org.dallemex.synth.binding;

import java.util.List;

/**
 * A generic validator interface.
 */
public interface Validator<T> {
    /**
     * returns a list of ValidationErrors that occurred during validation
     * @param value -
     * @return - validation errors
     */
    List<ValidationError> validate(T value);
}
