/*
 * Carries one instruction's fields as plain mutable properties: a type string, ids for activities,
 * transitions and their instances, and a cancel flag. Lombok's @Data adds equals, hashCode and
 * toString over all seven fields, and it skips any accessor already written out below, so callers
 * get these hand-written getters and setters. Nothing here checks that the ids that are set fit
 * the type.
 */
package com.evvirio.orchestrator.dto;

import lombok.Data;

@Data
public class ProcessInstanceModificationInstructionDto {
    
    /**
     * Kept as a free string with no fixed set of values; the protected fields let subclasses read
     * and write them without going through the accessors.
     */
    protected String type;
    
    protected String activityId;

    protected String transitionId;
    
    protected String activityInstanceId;
    
    protected String transitionInstanceId;
    
    protected String ancestorActivityInstanceId;
    
    /**
     * Primitive, so an instance that never has it set reports false rather than null.
     */
    protected boolean cancelCurrentActiveActivityInstances;

    public String getType() {
        return type;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getTransitionId() {
        return transitionId;
    }

    public String getActivityInstanceId() {
        return activityInstanceId;
    }

    public String getTransitionInstanceId() {
        return transitionInstanceId;
    }

    public String getAncestorActivityInstanceId() {
        return ancestorActivityInstanceId;
    }

    public boolean isCancelCurrentActiveActivityInstances() {
        return cancelCurrentActiveActivityInstances;
    }

    public void setType(final String type) {
        this.type = type;
    }

    public void setActivityId(final String activityId) {
        this.activityId = activityId;
    }

    public void setTransitionId(final String transitionId) {
        this.transitionId = transitionId;
    }

    public void setActivityInstanceId(final String activityInstanceId) {
        this.activityInstanceId = activityInstanceId;
    }

    public void setTransitionInstanceId(final String transitionInstanceId) {
        this.transitionInstanceId = transitionInstanceId;
    }

    public void setAncestorActivityInstanceId(final String ancestorActivityInstanceId) {
        this.ancestorActivityInstanceId = ancestorActivityInstanceId;
    }

    public void setCancelCurrentActiveActivityInstances(final boolean cancelCurrentActiveActivityInstances) {
        this.cancelCurrentActiveActivityInstances = cancelCurrentActiveActivityInstances;
    }


    
}
