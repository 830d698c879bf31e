package shared.common.util;

import java.util.Properties;

/**
 * Properties answered from the overriding properties first, then from the defaults.
 */
public class ChainedProperties extends Properties {
    private Properties overrides;

    public ChainedProperties(Properties defaults, Properties overrides) {
        super(defaults);
        this.overrides = overrides;
    }

    public String getProperty(String key) {
        String value = overrides == null ? null : overrides.getProperty(key);
        return value != null ? value : super.getProperty(key);
    }

    public String getProperty(String key, String defaultValue) {
        String value = getProperty(key);
        return value != null ? value : defaultValue;
    }
}
