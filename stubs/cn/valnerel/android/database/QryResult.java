package cn.valnerel.android.database;

import java.util.List;

// Replacement for the maker's database library, written from the game's calls: the rows PageQuery read.
public class QryResult {
	public List<DataBean> resultData;
}
