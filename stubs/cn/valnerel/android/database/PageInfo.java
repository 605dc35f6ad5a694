package cn.valnerel.android.database;

// Replacement for the maker's database library, written from the game's calls: the page PageQuery reads.
public class PageInfo {
	public int pageNo;
	public int pageSize;
}
