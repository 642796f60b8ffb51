/*
 * Holds six string values for one project row: the project name, the actual figures for this year
 * and last year, a target, an increase and an achieving rate. Every value is kept as a String, so
 * any arithmetic or comparison needs parsing first. Unset fields are null.
 */
package com.ixnerix.lingyou.mvp.model;

public class Home1Model {
    private String actuallyLyear;
    private String actualThisyear;
    /**
     * The rate is stored as given; it is not computed here from aims and actualThisyear.
     */
    private String achievingRate;
    private String aims;
    private String increase;
    private String project;

    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public String getActualThisyear() {
        return actualThisyear;
    }

    public void setActualThisyear(String actualThisyear) {
        this.actualThisyear = actualThisyear;
    }

    public String getActuallyLyear() {
        return actuallyLyear;
    }

    public void setActuallyLyear(String actuallyLyear) {
        this.actuallyLyear = actuallyLyear;
    }

    public String getIncrease() {
        return increase;
    }

    public void setIncrease(String increase) {
        this.increase = increase;
    }

    public String getAims() {
        return aims;
    }

    public void setAims(String aims) {
        this.aims = aims;
    }

    public String getAchievingRate() {
        return achievingRate;
    }

    public void setAchievingRate(String achievingRate) {
        this.achievingRate = achievingRate;
    }
}
