package nuts;

import java.util.HashMap;
import java.util.Properties;

public class Config
{
    protected HashMap configMap = new HashMap(10);

    /**
     * Copies the values of the specified Propeties into this Config.
     */
    public void add(Properties inProperties)
    {
        if (inProperties == null) return;
	// Entries overwrite earlier values with the same key. Defaults chained inside the Properties
	// are not copied.
	configMap.putAll(inProperties);
    }

    /**
     * Adds a single property
     */
    public void set(String inPropertyName, Object inProperty)
    {
	configMap.put(inPropertyName, inProperty);
    }

    /**
     * Returns the property value for the specified String.
     * Could return null.
     */ 
    public Object get(String inPropertyName)
    {
	return configMap.get(inPropertyName);
    }

} // END CLASS
