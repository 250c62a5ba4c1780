/*
 * Holds one field name and value pair, both fixed at construction since nothing sets them
 * afterwards.
 */
package velrarel;

public class IPSOResourceInfo {

	private String field;
	private String value;
	
	public IPSOResourceInfo(String field, String value) {
		this.field = field;
		this.value = value;
	}

	public String getField() {
		return field;
	}

	public String getValue() {
		return value;
	}
	
}
