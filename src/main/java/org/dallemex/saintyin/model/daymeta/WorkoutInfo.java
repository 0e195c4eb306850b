package org.dallemex.saintyin.model.daymeta;

/**
 * Workout details a MetaValue may carry; nothing fills it yet.
 */
public class WorkoutInfo {
}
