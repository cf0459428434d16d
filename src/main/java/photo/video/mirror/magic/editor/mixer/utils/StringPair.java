/*
 * Holds a mutable pair of strings, a key and a value, both set by the constructor and replaceable
 * through setters.
 */
package photo.video.mirror.magic.editor.mixer.utils;

public class StringPair {

	private String value;
	private String key;

	public StringPair(String key, String value){

		this.key = key;
		this.value = value;


	}

	public String getValue()
	{
		return this.value;
	}
	public void setValue(String val){


		this.value = val;
	}
	public String getKey()
	{
		return this.key;
	}
	public void setKey(String s)
	{
		this.key = s;
	}

}
