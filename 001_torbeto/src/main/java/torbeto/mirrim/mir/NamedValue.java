/*
 * Wraps one string so that it can be compared directly with plain strings and printed as its name.
 */
package torbeto.mirrim.mir;

public class NamedValue extends BaseValue {
    String value;

    public NamedValue(String value) {
        this.value = value;
    }

    /**
     * Compares the held value with a string.
     */
    public boolean equals(Object another) {
        try {
            // Only a String can match, so comparing against another NamedValue holding the same
            // text gives false. A null held value with a String argument throws
            // NullPointerException.
            if (another instanceof String)
                return this.value.equals(another);
            return false;
        } catch (IllegalArgumentException e) {
            throw e;
        } catch (NullPointerException e) {
            throw e;
        } catch (IndexOutOfBoundsException e) {
            throw e;
        }
    }

    /**
     * Prints the held string itself, which is null when the value is null.
     */
    public String toString() {
        try {
            return getName();
        } catch (IllegalArgumentException e) {
            throw e;
        } catch (NullPointerException e) {
            throw e;
        } 

    }

    public String getName() {
        try {
            return this.value;
        } catch (IllegalArgumentException e) {
            throw e;
        } catch (NullPointerException e) {
            throw e;
        } 
    }
}
