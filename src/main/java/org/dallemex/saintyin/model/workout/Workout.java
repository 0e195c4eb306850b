/*
 * Holds the data shared by every workout kind: name, id, duration in minutes, an optional longer
 * description and a rest-day flag. Identity rests on the id alone, within a single concrete class,
 * while sorting follows the name without regard to case. Subclasses fill the fields through one of
 * the protected constructors.
 */
package org.dallemex.saintyin.model.workout;

import java.io.Serializable;

public abstract class Workout implements Serializable, Comparable<Workout> {

    private int durationInMinutes;
    private String extendedDescription;
    private String id;
    private String name;
    private boolean restDay;

    public Workout() {
    }

    protected Workout(int durationInMinutes, String extendedDescription, String id, String name, boolean restDay) {
        this.durationInMinutes = durationInMinutes;
        this.extendedDescription = extendedDescription;
        this.id = id;
        this.name = name;
        this.restDay = restDay;
    }

    /**
     * The shorter constructors set only the fields they take, and the rest keep Java defaults, so
     * duration stays 0, restDay false and description null.
     */
    protected Workout(String name, String id, String extendedDescription, int durationInMinutes){
        this.name = name;
        this.id = id;
        this.durationInMinutes = durationInMinutes;
        this.extendedDescription = extendedDescription;
    }

    protected Workout(String name, String id, String extendedDescription){
        this.name = name;
        this.id = id;
        this.extendedDescription = extendedDescription;
    }

    protected Workout(String name, String id, int durationInMinutes){
        this.name = name;
        this.id = id;
        this.durationInMinutes = durationInMinutes;
    }

    protected Workout(String name, String id){
        this.name = name;
        this.id = id;
    }

    protected Workout(String name, String id, boolean restDay){
        this.name = name;
        this.id = id;
        this.restDay = restDay;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isRestDay() {
        return restDay;
    }

    public void setRestDay(boolean restDay) {
        this.restDay = restDay;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is used rather than instanceof, so workouts of two different subclasses are
        // never equal, even when they share an id.
        if (o == null || getClass() != o.getClass()) return false;

        Workout workout = (Workout) o;

        // Two null ids count as equal; otherwise String equality decides.
        if (id != null ? !id.equals(workout.id) : workout.id != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the same field that equals compares, so equal workouts share a hash; every
        // id-less workout hashes to 0.
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public int compareTo(Workout o) {
        // Compares names only, so "cardio 1" and "Cardio 1" give 0 even under different ids, and a
        // null name on this side throws NullPointerException.
        return this.name.compareToIgnoreCase(o.getName());
    }

    public int getDurationInMinutes() {
        return durationInMinutes;
    }

    public void setDurationInMinutes(int durationInMinutes) {
        this.durationInMinutes = durationInMinutes;
    }

    @Override
    public String toString() {
        return name;
    }

    public String getExtendedDescription() {
        return extendedDescription;
    }

    public void setExtendedDescription(String extendedDescription) {
        this.extendedDescription = extendedDescription;
    }

}
