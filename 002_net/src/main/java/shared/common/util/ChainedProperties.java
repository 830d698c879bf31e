/*
 * Builds Properties that copy every override as their own entry, with the given defaults behind
 * them, so getProperty finds an override first.
 */
package shared.common.util;

import java.util.Enumeration;
import java.util.Properties;

/**
 * Properties answered from the overriding properties first, then from the defaults.
 */
public class ChainedProperties extends Properties {

    public ChainedProperties(Properties defaults, Properties overrides) {
        super(defaults);
        // A null overrides object leaves only the defaults.
        if (overrides != null) {
            for (Enumeration names = overrides.propertyNames(); names.hasMoreElements();) {
                String name = (String) names.nextElement();
                setProperty(name, overrides.getProperty(name));
            }
        }
    }
}
