package org.dallemex.synth.binding;

/**
 * One failed rule, as a Validator reports it.
 */
public class ValidationError {
}
