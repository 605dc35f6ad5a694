package cn.valnerel.android.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.valnerel.android.tools.AppHelper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Map;

// Replacement for the maker's database helper, written from the game's calls. Every helper shares one
// database, which is created from res/raw/dbinit the first time.
public class OtTemplateDBHelper {
	private static SQLiteOpenHelper dbOpener;
	// Helpers that are open now; the database closes when the last one closes and reopens on next use.
	private static int openCnt = 0;
	private boolean isOpen = false;

	public static synchronized void InitIt() {
		final Context ctx = AppHelper.getRoot().getApplicationContext();
		dbOpener = new SQLiteOpenHelper(ctx, "gamedata.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				try {
					InputStream in = ctx.getResources().openRawResource(
							ctx.getResources().getIdentifier("dbinit", "raw", ctx.getPackageName()));
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					byte[] buf = new byte[4096];
					for (int n; (n = in.read(buf)) > 0;) {
						out.write(buf, 0, n);
					}
					in.close();
					for (String sql : out.toString("UTF-8").split(";")) {
						if (sql.trim().length() > 0) {
							db.execSQL(sql);
						}
					}
				} catch (java.io.IOException e) {
					throw new RuntimeException(e);
				}
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		dbOpener.getWritableDatabase();
	}

	private static SQLiteDatabase Db() {
		return dbOpener.getWritableDatabase();
	}

	public void open() {
		synchronized (OtTemplateDBHelper.class) {
			if (!isOpen) {
				Db();
				isOpen = true;
				openCnt++;
			}
		}
	}

	public void close() {
		synchronized (OtTemplateDBHelper.class) {
			if (isOpen) {
				isOpen = false;
				if (--openCnt == 0) {
					dbOpener.close();
				}
			}
		}
	}

	// This replacement keeps no queue, so it has no unfinished entries to mark finished.
	public void EndDispProg() {
	}

	public void begin() {
		Db().beginTransaction();
	}

	public void Commit() {
		SQLiteDatabase db = Db();
		db.setTransactionSuccessful();
		db.endTransaction();
	}

	public void Rollback() {
		try {
			SQLiteDatabase db = Db();
			if (db.inTransaction()) {
				db.endTransaction();
			}
		} catch (Exception e) {
		}
	}

	public boolean executeSQL(String sql) {
		try {
			Db().execSQL(sql);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public QryResult PageQuery(String sql, String orderBy, PageInfo pageInfo, DataBean fields) {
		Cursor c = null;
		try {
			c = Db().rawQuery(sql + " " + orderBy + " LIMIT ? OFFSET ?", new String[] {
					String.valueOf(pageInfo.pageSize), String.valueOf((pageInfo.pageNo - 1) * pageInfo.pageSize)});
			QryResult qr = new QryResult();
			qr.resultData = new ArrayList<DataBean>();
			while (c.moveToNext()) {
				DataBean row = new DataBean();
				for (Map.Entry<String, DataBean.FieldType> f : fields.fields.entrySet()) {
					int i = c.getColumnIndexOrThrow(f.getKey());
					row.fields.put(f.getKey(), f.getValue());
					row.values.put(f.getKey(), c.isNull(i) ? null
							: f.getValue() == DataBean.FieldType.INTEGER ? (Object) c.getInt(i) : c.getString(i));
				}
				qr.resultData.add(row);
			}
			return qr;
		} catch (Exception e) {
			return null;
		} finally {
			if (c != null) {
				c.close();
			}
		}
	}
}
