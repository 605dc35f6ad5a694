package cn.valnerel.android.models;

import java.util.ArrayList;
import java.util.HashMap;

// Replacement for the maker's list model, written from the game's calls.
public class ListData extends ArrayList<HashMap<String, Object>> {
}
