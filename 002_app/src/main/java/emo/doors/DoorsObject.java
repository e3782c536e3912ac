package emo.doors;

import java.io.Serializable;

/**
 * A formatted cell of a sheet: its value, and the attribute it shares from the library, by the
 * library's row type and index there.
 */
public class DoorsObject implements Serializable {

	public Object value;
	private final int attrType, sharedAttrIndex;

	public DoorsObject(Object value, int attrType, int sharedAttrIndex) {
		this.value = value;
		this.attrType = attrType;
		this.sharedAttrIndex = sharedAttrIndex;
	}

	public int getAttrType() {
		return attrType;
	}

	public int getSharedAttrIndex() {
		return sharedAttrIndex;
	}

	public boolean equals(Object o) {
		return o instanceof DoorsObject && java.util.Objects.equals(value, ((DoorsObject) o).value)
				&& attrType == ((DoorsObject) o).attrType && sharedAttrIndex == ((DoorsObject) o).sharedAttrIndex;
	}

	public int hashCode() {
		return java.util.Objects.hashCode(value) + 31 * sharedAttrIndex;
	}

	public String toString() {
		return String.valueOf(value);
	}
}
