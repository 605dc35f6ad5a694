package cn.valnerel.android.database;

import java.util.HashMap;
import java.util.LinkedHashMap;

// Replacement for the maker's database library, written from the game's calls: the fields to read, and
// one row's values.
public class DataBean {
	public static enum FieldType {INTEGER, TEXT}

	final LinkedHashMap<String, FieldType> fields = new LinkedHashMap<String, FieldType>();
	final HashMap<String, Object> values = new HashMap<String, Object>();

	public void SetFieldDefi(String name, FieldType type) {
		fields.put(name, type);
	}

	public Object GetValue(String name) {
		return values.get(name);
	}
}
