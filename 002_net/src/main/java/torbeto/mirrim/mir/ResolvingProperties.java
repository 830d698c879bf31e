package torbeto.mirrim.mir;

import java.util.HashSet;
import java.util.Properties;

/**
 * <P>
 * A simple subclass of Properties that resolves nested references.
 * </P>
 * 
 * <P>
 * For example, a.b=x, x=y results in a.b=y and x=y.
 * </P>
 * 
 */

public class ResolvingProperties extends Properties
{

  /* javadoc inherited */
  public ResolvingProperties()
  {
    super();
  }

  /* javadoc inherited */
  public ResolvingProperties(Properties defaults)
  {
    super(defaults);
  }

  /**
   * <P>
   * Does special resolution on the given key. Returns null if the key has no
   * value; otherwise follows values that are themselves keys and returns the
   * last value found, trimmed.
   * </P>
   * 
   */
  public String getProperty(String key)
  {
    // This lookup includes the defaults, as does every step of the chain.
    String lookup = super.getProperty(key);
    String nextVal;
    HashSet followed = new HashSet();

    // Repeatedly look up keys until the returned value does
    // not exist as a key.
    // A key followed before (a value naming itself, or a cycle) ends the chain.

    while ((lookup != null) && followed.add(lookup.trim()) && (nextVal = super.getProperty(lookup.trim())) != null) {
      lookup = nextVal;
    }

    // Example: a=" x " and x="y" give "y".
    return lookup == null ? null : lookup.trim();
  }

  /**
   * <P>
   * Does special resolution on the given key. If the key has no value, returns
   * the default value parameter.
   * </P>
   * 
   */
  public String getProperty(String key, String defaultValue)
  {
    String lookup = super.getProperty(key);
    String nextVal;
    // The default is used only when the key is absent; a null default gives null.
    String result = lookup == null ? defaultValue : lookup;
    HashSet followed = new HashSet();

    // Repeatedly look up keys until the returned value does
    // not exist as a key.
    // A key followed before (a value naming itself, or a cycle) ends the chain.

    while ((lookup != null) && followed.add(lookup.trim()) && (nextVal = super.getProperty(lookup.trim())) != null) {
      lookup = nextVal;
      result = nextVal;
    }

    // The default value is trimmed too.
    return result == null ? null : result.trim();
  }
}
