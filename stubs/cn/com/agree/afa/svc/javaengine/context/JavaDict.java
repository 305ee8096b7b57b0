// Stand-in for the script engine's request and response items.
package cn.com.agree.afa.svc.javaengine.context;

import java.util.LinkedHashMap;

/**
 * An insertion-ordered map; a missing or null item reads as null, or as the given default.
 */
public class JavaDict extends LinkedHashMap<String, Object>
{
	public String getStringItem(String key)
	{
		Object value = get(key);
		return value == null ? null : value.toString();
	}

	public String getStringItem(String key, String defaultValue)
	{
		String value = getStringItem(key);
		return value == null ? defaultValue : value;
	}

	public void setItem(String key, Object value)
	{
		put(key, value);
	}
}
