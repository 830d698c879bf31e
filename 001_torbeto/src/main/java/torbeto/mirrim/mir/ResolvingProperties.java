package torbeto.mirrim.mir;

import java.util.Properties;

/**
 * Values double as keys, so one property can point to another; lookups go through super, which
 * includes defaults.
 */
public class ResolvingProperties extends Properties {
	
	public ResolvingProperties(Properties defaults) {
		super(defaults);
	}
	
	public ResolvingProperties(){
		super();			
	}

	
	/**
	 * Resolve a property through indirections: each value found is
	 * looked up again as a key (trimmed) until no further property exists.
	 * The last value found is returned, trimmed.
	 */

	@Override
	public String getProperty(String key) {
		
		String value = super.getProperty(key);
		// work through outer indirections
		while (value != null){
			String next = super.getProperty(value.trim());
			if(next == null){
				break;
			}
			value = next;
		}
		// Intermediate values are trimmed before lookup, but the key passed in is not; e.g. a="
		// b", b="c" gives "c".
		return (value == null) ? null : value.trim();
	}

	@Override
	public String getProperty(String key, String defaultValue) {
		String value = super.getProperty(key);
		while (value != null){
			String next = super.getProperty(value.trim());
			if(next == null){
				break;
			}
			value = next;
		}
		// The default is used only when the first lookup fails, and it is not resolved further.
		if(value == null){
			value = defaultValue;
		}
		return (value == null) ? null : value.trim();
	}
	
	
	
	
	
}
