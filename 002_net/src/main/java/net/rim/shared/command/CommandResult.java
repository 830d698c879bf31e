/*
 * Carries a command's outcome as keyed errors and keyed return values in two maps, plus a forward
 * string. Each map is created lazily on its first add, so the single-key getters return null both
 * for an absent key and for a map never touched.
 */
package net.rim.shared.command;

import java.io.Serializable;
import java.util.HashMap;

public class CommandResult implements Serializable {
    private HashMap errorMap;
    private HashMap returnValueMap;
    public String forwardExecution;

    public void addError(String key, Object value) {
        // A duplicate key replaces the earlier value.
        if (this.errorMap == null) this.errorMap = new HashMap();
        this.errorMap.put(key, value);
    }

    public void addReturnValue(String key, Object value) {
        if (this.returnValueMap == null) this.returnValueMap = new HashMap();
        this.returnValueMap.put(key, value);
    }

    public String getForwardExecution() {
        return this.forwardExecution;
    }

    public void setForwardExecution(String forwardExecution) {
        this.forwardExecution = forwardExecution;
    }

    public Object getError(String key) {
        return this.errorMap == null ? null : this.errorMap.get(key);
    }

    public Object getReturnValue(String key) {
        return this.returnValueMap == null ? null : this.returnValueMap.get(key);
    }

    /**
     * Returns null, not an empty map, when no error has been added or set.
     */
    public HashMap getErrors() {
        return this.errorMap;
    }

    public void setErrors(HashMap errors) {
        this.errorMap = errors;
    }

    public HashMap getReturnValues() {
        return this.returnValueMap;
    }

    public void setReturnValues(HashMap returnValues) {
        this.returnValueMap = returnValues;
    }
}
