package net.rim.service;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import net.rim.application.ipproxyservice.RimPublicProperties;

import shared.runtime.util.Resources;

/**
 * The filter stream classes of the configuration, keyed as ServiceToServiceFilterStream looks them
 * up: the configuration entry Filter.&lt;own id&gt;&lt;other id&gt;&lt;IN|OUT&gt;&lt;index&gt;=&lt;class name&gt;
 * gives the key &lt;own id&gt;&lt;other id&gt;&lt;IN|OUT&gt;&lt;index&gt; and the loaded class.
 */
public class FilterClassTable extends Hashtable {
    private static final String PREFIX = "Filter.";

    public FilterClassTable() {
        Properties properties = RimPublicProperties.getInstance();

        for (Enumeration e = properties.propertyNames(); e.hasMoreElements();) {
            String name = (String) e.nextElement();

            if (name.startsWith(PREFIX)) {
                try {
                    put(name.substring(PREFIX.length()),
                        Class.forName(properties.getProperty(name)));
                } catch (Throwable t) {
                    // an entry naming a missing class is left out; the others still load
                    Resources.logException(t);
                }
            }
        }
    }
}
