/*
 * Holds a state id and its name. getStateId and getId return the same id.
 */
package com.torratra.model;

public class State {
    private int stateId;
    private String stateName;

    public int getStateId() { return stateId; }
    public int getId() { return stateId; }
    public void setStateId(int stateId) { this.stateId = stateId; }

    public String getStateName() { return stateName; }
    public void setStateName(String stateName) { this.stateName = stateName; }
}
