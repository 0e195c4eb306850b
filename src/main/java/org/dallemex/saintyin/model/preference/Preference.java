/*
 * Enum of setting keys, covering week layout, calorie and workout goals, a device GUID, display
 * and debug flags and the last meta date range.
 */
package org.dallemex.saintyin.model.preference;

/**
 * All possible preference keys
 */
public enum Preference {
    BEGINNING_OF_WEEK,
    SCROLL_TO_DAY,
    HIDE_THE_PAST,
    SORT_BY_END_DATE,
    DAILY_CALORIE_BUDGET,
    FAVORITES_BOUNDARY,
    WEEKLY_CALORIE_BURN_GOAL,
    WEEKLY_WORKOUT_GOAL,
    DEVICE_GUID,
    SHOW_EMPTY_DAYS,
    SHOW_EXPERIMENTAL,
    GLOBAL_DEBUG,
    LAST_META_START_DATE,
    LAST_META_END_DATE,
    SHOW_PROGRESS_PIC,
}
