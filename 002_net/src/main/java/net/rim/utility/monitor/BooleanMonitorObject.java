/*
 * Holds a named boolean monitor value that also serves as its own value object. It renders 1 or 0
 * for SQL, and one of two configurable labels for display, by default True and False. Values read
 * back from the database become new unnamed objects that carry the same labels.
 */
package net.rim.utility.monitor;

import java.sql.ResultSet;
import java.sql.SQLException;

public class BooleanMonitorObject
extends MonitorObject
implements MonitorObjectValue {
    public static final String TRUE_STRING = "True";
    public static final String FALSE_STRING = "False";
    private String trueString;
    private String falseString;
    private boolean value;

    public BooleanMonitorObject(String string, boolean bl) {
        this(string, bl, TRUE_STRING, FALSE_STRING);
    }

    public BooleanMonitorObject(String string, boolean bl, String string2, String string3) {
        super(string);
        this.initialize(bl, string2, string3);
    }

    public BooleanMonitorObject(boolean bl) {
        // Constructors without a name pass null, so getName returns null.
        this(null, bl, TRUE_STRING, FALSE_STRING);
    }

    public BooleanMonitorObject(boolean bl, String string, String string2) {
        this(null, bl, string, string2);
    }

    protected void initialize(boolean bl, String string, String string2) {
        this.value = bl;
        this.trueString = string;
        this.falseString = string2;
    }

    public void setValue(boolean bl) {
        this.value = bl;
    }

    public boolean getValue() {
        return this.value;
    }

    @Override
    public MonitorObjectValue getMonitorObjectValue() {
        // Returns this object itself, so a held value reflects later setValue calls.
        return this;
    }

    @Override
    public MonitorObjectValue extractValueFromResultSet(ResultSet resultSet, int n) throws SQLException {
        boolean bl = resultSet.getBoolean(n);
        // The copy keeps this object's labels, so values read from the database display the same
        // way.
        return new BooleanMonitorObject(bl, this.trueString, this.falseString);
    }

    @Override
    public String getValueSQLString() {
        String string;
        if (this.value) {
            string = Integer.toString(1);
        } else {
            string = Integer.toString(0);
        }
        return string;
    }

    @Override
    public String stringValue() {
        String string;
        if (this.value) {
            string = this.trueString;
        } else {
            string = this.falseString;
        }
        return string;
    }
}
