/*
 * Reads and writes game data (score history, best score and combo, per-level times, the app user
 * id, level info, and puzzle layouts with their angles) through one OtTemplateDBHelper over SQLite
 * tables. Each method first describes the columns it wants in a DataBean, with types, and sets a
 * PageInfo with page 1 and a row limit. It runs the work only if CmdTool.allowExecSql() returns
 * true, then sets CmdTool.dbIsBusy to false on success and in the catch block. Writes run between
 * begin and Commit and roll back on an exception. Any failure gives a default result instead of an
 * exception: -1, 0, zeros, null, false or "". Puzzle loading nests calls: GetPuzzlesArrLevelList
 * calls GetPuzzles for each level, which calls GetPuzXYPoint for each puzzle whose four angles are
 * set.
 */
package cn.valnerel.android.OtPicMatching_MatchingInsect_Free.biz;

import cn.valnerel.android.OtPicMatching_MatchingInsect_Free.CmdTool;
import cn.valnerel.android.OtPicMatching_MatchingInsect_Free.DataCls;
import cn.valnerel.android.OtPicMatching_MatchingInsect_Free.LevelInfo;
import cn.valnerel.android.controls.ControlTools;
import cn.valnerel.android.database.DataBean;
import cn.valnerel.android.database.DataBean.FieldType;
import cn.valnerel.android.database.OtTemplateDBHelper;
import cn.valnerel.android.database.PageInfo;
import cn.valnerel.android.database.QryResult;
import cn.valnerel.android.models.ListData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ResBiz {
	/**
	 * Helper opened in the constructor and shared by every method of this instance, so a ResBiz
	 * must not be used after finalize has closed it.
	 */
	OtTemplateDBHelper dbTool;

	/**
	 * Column definitions cached across calls: each of these three is built on the first call of
	 * its method and reused by every later query from that method.
	 */
	private DataBean PuzAnglesdb = null;
	private DataBean puzAngledb = null;
	private DataBean puzxydb = null;
	
	public ResBiz()
	{
		// Each ResBiz opens its own helper, and finalize closes just that one.
		dbTool = new OtTemplateDBHelper();
		dbTool.open();
	}
	
	/**
	 * Runs only when the garbage collector reclaims this object, so the close may happen late or
	 * not at all. Errors from close or super.finalize are swallowed.
	 */
	@Override
	public void finalize()
	{
		try {
			dbTool.close();
			super.finalize();
		} catch (Throwable e) {
		}
	}
	
	/**
	 * Returns the highest Score in GameRecord. It returns -1 when allowExecSql refuses, when the
	 * query gives null, or when reading the first row throws, for example on an empty resultData
	 * or a value that cannot be unboxed.
	 */
	public int GetGameRecord() {
		int rtnTimes = -1;			
		try {			
		  PageInfo pageInfo = new PageInfo();
		  pageInfo.pageNo = 1;
		  pageInfo.pageSize = 1;			  
			DataBean dataDefi = new DataBean();
			dataDefi.SetFieldDefi("MaxScore", FieldType.INTEGER);
			//Wait for the system to query the database
			if(CmdTool.allowExecSql()){
				QryResult qresult = dbTool.PageQuery("SELECT MAX(Score) AS MaxScore FROM GameRecord"
		    		  , "", pageInfo, dataDefi);
				// Once allowExecSql has let the query run, the flag ends false either here or in
				// the catch block.
				CmdTool.dbIsBusy = false;
	    
		  if (qresult != null) rtnTimes = (Integer)(qresult.resultData.get(0).GetValue("MaxScore"));
			}

		} catch (Exception e) {
			CmdTool.dbIsBusy = false;
		  rtnTimes = -1;
		}
				
		return rtnTimes;
	}

	/**
	 * Returns {BestScore, BestCombo} from the single GameRecord row with Id 0. Because the array
	 * starts as {0, 0}, a refused, empty or failing query gives zeros rather than null.
	 */
	public int[] GetGameBestRecord() {
		int[] rtnTimes = new int[2];			
		try {			
		  PageInfo pageInfo = new PageInfo();
		  pageInfo.pageNo = 1;
		  pageInfo.pageSize = 1;			  
			DataBean dataDefi = new DataBean();
			dataDefi.SetFieldDefi("Id", FieldType.INTEGER);
			dataDefi.SetFieldDefi("BestScore", FieldType.INTEGER);
			dataDefi.SetFieldDefi("BestCombo", FieldType.INTEGER);
			//Wait for the system to query the database
			if(CmdTool.allowExecSql()){
				QryResult qresult = dbTool.PageQuery("SELECT Id,BestScore,BestCombo FROM GameRecord WHERE Id=0"
		    		  , "", pageInfo, dataDefi);
				CmdTool.dbIsBusy = false;
	    
		  if (qresult != null) {
			  // Going through toString and Integer.valueOf accepts any stored value whose text is
			  // a whole number, not only an Integer object.
			  rtnTimes[0] = Integer.valueOf(qresult.resultData.get(0).GetValue("BestScore").toString());
			  rtnTimes[1] = Integer.valueOf(qresult.resultData.get(0).GetValue("BestCombo").toString());			  
		  }
			}

		} catch (Exception e) {
			CmdTool.dbIsBusy = false;
		}
				
		return rtnTimes;
	}

	/**
	 * Overwrites BestScore on row Id 0 with no comparison, so the caller must decide whether
	 * updateEntry beats the old best. Returns executeSQL's result, or false if allowExecSql
	 * refuses or the statement throws.
	 */
	public boolean SetGameBestScoreRecord(int updateEntry) {
		boolean rtnVar = false;
		
		try {
			if(CmdTool.allowExecSql()){
			    dbTool.begin();
			    rtnVar = dbTool.executeSQL("UPDATE GameRecord SET BestScore = " + updateEntry + " WHERE Id = 0");
	        dbTool.Commit();
	        
	        CmdTool.dbIsBusy = false;
			}
	    } catch (Exception e) {
	  	  CmdTool.dbIsBusy = false;
	  	  // Undoes the open transaction so a failed update leaves the old best score in place.
	  	  dbTool.Rollback();
	  	  rtnVar = false;
	    }
		
		return rtnVar;
	}

	/**
	 * Same flow as SetGameBestScoreRecord but for the BestCombo column of row Id 0.
	 */
	public boolean SetGameBestComboRecord(int updateEntry) {
		boolean rtnVar = false;
		
		try {
			if(CmdTool.allowExecSql()){
			    dbTool.begin();
			    rtnVar = dbTool.executeSQL("UPDATE GameRecord SET BestCombo = " + updateEntry + " WHERE Id = 0");
	        dbTool.Commit();
	        
	        CmdTool.dbIsBusy = false;
			}
	    } catch (Exception e) {
	  	  CmdTool.dbIsBusy = false;
	  	  dbTool.Rollback();
	  	  rtnVar = false;
	    }
		
		return rtnVar;
	}
	
	/**
	 * Returns up to five GameRecord rows as maps with LevelCnt, Score and CreateDate, lowest score
	 * first. No rows gives an empty ListData. A refused or failing query gives null, so callers
	 * must tell "no records" from "could not read".
	 */
	public ListData GetGameRecordList() {
		ListData rtnRecords = null;		
		HashMap<String, Object> rowMap = null;
		try {
			
		  rtnRecords = new ListData();			
		  PageInfo pageInfo = new PageInfo();
		  pageInfo.pageNo = 1;
		  // SetGameRecord trims the table to five rows, so after it has run this one page of five
		  // covers every row.
		  pageInfo.pageSize = 5;			  
			DataBean dataDefi = new DataBean();
			dataDefi.SetFieldDefi("LevelCnt", FieldType.INTEGER);
			dataDefi.SetFieldDefi("Score", FieldType.INTEGER);
			dataDefi.SetFieldDefi("CreateDate", FieldType.TEXT);
			//Wait for the system to query the database
			if(CmdTool.allowExecSql()){
				QryResult qresult = dbTool.PageQuery("SELECT * FROM GameRecord"
		    		  , "ORDER BY Score ASC", pageInfo, dataDefi);
				CmdTool.dbIsBusy = false;
	    
		  if (qresult != null && qresult.resultData != null && qresult.resultData.size() > 0) {
			  
			  for (int i=0; i < qresult.resultData.size(); i++) {
				  
				  rowMap = new HashMap<String, Object>();    			
				  rowMap.put("LevelCnt", qresult.resultData.get(i).GetValue("LevelCnt"));
				  rowMap.put("Score", qresult.resultData.get(i).GetValue("Score"));
				  rowMap.put("CreateDate", qresult.resultData.get(i).GetValue("CreateDate"));
				  
				  rtnRecords.add(rowMap);    			  
			  }		  
		  }
			} else {
				rtnRecords = null;
			}
		} catch (Exception e) {
			CmdTool.dbIsBusy = false;
		  rtnRecords = null;
		}
				
		return rtnRecords;
	}
	
	/**
	 * Looks up Name, Note and Timeout of one LevelRecord row. It returns null when allowExecSql
	 * refuses, the query gives null, or no row exists, because get(0) then throws into the catch
	 * block. SetLevelRecord relies on this null to mean "no stored time".
	 */
	public HashMap<String, Object> GetLevelRecord(int levelId) {
		HashMap<String, Object> rtnTimes = null;			
		try {			
	      HashMap<String, Object> rtnObj = new HashMap<String, Object>();
	      
		  PageInfo pageInfo = new PageInfo();
		  pageInfo.pageNo = 1;
		  pageInfo.pageSize = 1;			  
			DataBean dataDefi = new DataBean();
			dataDefi.SetFieldDefi("Name", FieldType.TEXT);
			dataDefi.SetFieldDefi("Note", FieldType.TEXT);
			dataDefi.SetFieldDefi("Timeout", FieldType.INTEGER);
			//Wait for the system to query the database
			if(CmdTool.allowExecSql()){
				QryResult qresult = dbTool.PageQuery("SELECT Name, Note, Timeout FROM LevelRecord WHERE Level = " + levelId
		    		  , "", pageInfo, dataDefi);
				CmdTool.dbIsBusy = false;
	  
		  if (qresult != null) {
	    	rtnObj.put("Name", qresult.resultData.get(0).GetValue("Name"));
	    	rtnObj.put("Note", qresult.resultData.get(0).GetValue("Note"));
	    	rtnObj.put("Timeout", qresult.resultData.get(0).GetValue("Timeout"));

			  rtnTimes = rtnObj;
		  }
			}
		} catch (Exception e) {
			CmdTool.dbIsBusy = false;
      rtnTimes = null;
		}
				
		return rtnTimes;
	}

	/**
	 * Counts LevelRecord rows. A refused query leaves the result at 0, and a failing one sets it
	 * to 0.
	 */
	public int GetLevelCnt() {
		int rtnTimes = 0;			
		try {			
		  PageInfo pageInfo = new PageInfo();
		  pageInfo.pageNo = 1;
		  pageInfo.pageSize = 1;			  
			DataBean dataDefi = new DataBean();
			dataDefi.SetFieldDefi("LevelCnt", FieldType.INTEGER);
			//Wait for the system to query the database
			if(CmdTool.allowExecSql()){
				QryResult qresult = dbTool.PageQuery("SELECT COUNT(*) AS LevelCnt FROM LevelRecord"
		    		  , "", pageInfo, dataDefi);
				CmdTool.dbIsBusy = false;
	    
		  if (qresult != null) rtnTimes = (Integer)(qresult.resultData.get(0).GetValue("LevelCnt"));
			}
		} catch (Exception e) {
			CmdTool.dbIsBusy = false;
      rtnTimes = 0;

		}
				
		return rtnTimes;
	}
	
	/**
	 * Adds a result and keeps only the five best. Inside one transaction it inserts the new row
	 * with the local time, reads the top five by Score (ties newest first), deletes every row and
	 * inserts those five again. Example: stored 90, 80, 70, 60, 50 plus a new 75 leaves 90, 80,
	 * 75, 70, 60, and 50 is dropped. If any step throws, the rollback restores the earlier table.
	 */
	public boolean SetGameRecord(int LevelCnt, int Score) {

		boolean rtnVar = false;
		
		try {
			if(CmdTool.allowExecSql()){
			    dbTool.begin();
			    // The insert's result is not kept; the method returns the result of the later
			    // DELETE or of the last reinsert.
			    dbTool.executeSQL("INSERT INTO GameRecord(LevelCnt, Score, CreateDate) VALUES(" + LevelCnt + "," + Score + ", datetime('now','localtime'))");
			    
	    	 PageInfo pageInfo = new PageInfo();
			   pageInfo.pageNo = 1;
			   pageInfo.pageSize = 5;			  
		      
			  DataBean dataDefi = new DataBean();
			  dataDefi.SetFieldDefi("LevelCnt", FieldType.INTEGER);
			  dataDefi.SetFieldDefi("Score", FieldType.INTEGER);
			  dataDefi.SetFieldDefi("CreateDate", FieldType.TEXT);

			 // This read runs after the insert on the same helper inside the open transaction, so
			 // the new row competes for the five places.
			 QryResult qresult = dbTool.PageQuery("SELECT * FROM GameRecord"
			    		  , "ORDER BY Score DESC, CreateDate DESC", pageInfo, dataDefi);
					
			  ArrayList<HashMap<String, Object>> lsts = new ArrayList<HashMap<String, Object>>();
			  if (qresult != null && qresult.resultData != null && qresult.resultData.size() > 0) {
				      
					  for (int i=0; i < qresult.resultData.size(); i++) {
				    		  
			 			    HashMap<String, Object> rowMap = new HashMap<String, Object>();    			
					    rowMap.put("LevelCnt", qresult.resultData.get(i).GetValue("LevelCnt"));
					    rowMap.put("Score", qresult.resultData.get(i).GetValue("Score"));
					    rowMap.put("CreateDate", qresult.resultData.get(i).GetValue("CreateDate"));
					    
					   lsts.add(rowMap);    			  
				     }		  
			  }
			  	
			  //Release all record
				rtnVar = dbTool.executeSQL("DELETE FROM GameRecord");
				 
				//Put list top 5
				if (lsts.size() > 0) {
				  for (int i=0; i < lsts.size(); i++) {
			  		
					  HashMap<String, Object> insObj = lsts.get(i);
					  
					  // LevelCnt and Score go back as bare numbers and CreateDate as a quoted text
					  // literal, so the stored timestamp text is kept unchanged.
					  rtnVar = dbTool.executeSQL("INSERT INTO GameRecord(LevelCnt, Score, CreateDate) VALUES("
					      + insObj.get("LevelCnt").toString() + ","
					      + insObj.get("Score").toString() + ",'"
					      + insObj.get("CreateDate").toString() + "')");
			    }
				}
			  
			  dbTool.Commit();
	      CmdTool.dbIsBusy = false;
				
			}
		} catch (Exception e) {
			CmdTool.dbIsBusy = false;
			// A rollback that itself fails is ignored, so the method still returns false instead
			// of throwing.
			try {
			  dbTool.Rollback();
			} catch (Exception ex) {
			}  
			
			rtnVar = false;
			
		}
		
		return rtnVar;
	}

	/**
	 * Keeps the fastest time per level: it writes Timeout only when no current value could be read
	 * (-1) or the new value is lower. Example: stored 45 and new 38 updates to 38, while new 50
	 * leaves 45 and still returns true. If the level has no row, curMaxTimeout is -1 and the
	 * UPDATE matches nothing.
	 */
	public boolean SetLevelRecord(int level, int Timeout) {
		boolean rtnVar = false;
		try {
			
			int curMaxTimeout = -1;
			//Get current Max timeout.
			HashMap<String, Object> curMaxTimeoutObj = GetLevelRecord(level);
      if (curMaxTimeoutObj != null) curMaxTimeout = Integer.valueOf(curMaxTimeoutObj.get("Timeout").toString());
			
			if(CmdTool.allowExecSql()){
			  dbTool.begin();
			  rtnVar = true;
			  if (curMaxTimeout == -1 || Timeout < curMaxTimeout) {
			  rtnVar = dbTool.executeSQL("UPDATE LevelRecord SET Timeout = " + Timeout + " WHERE Level = " + level);
			  }
			  dbTool.Commit();
		      
	    	  CmdTool.dbIsBusy = false;	
			}
		} catch (Exception e) {
			CmdTool.dbIsBusy = false;
			dbTool.Rollback();
			
			rtnVar = false;
		}
		
		return rtnVar;
	}
	
	/**
	 * Returns the Id of the first row from AppUser, or "" when the table is empty, the query is
	 * refused, or reading fails. The inner try blocks print the error and fall through to "".
	 */
	public String GetAppUserId() {
		String rtnTimes = "";			
		try {			
		  PageInfo pageInfo = new PageInfo();
		  pageInfo.pageNo = 1;
		  pageInfo.pageSize = 1;			  
			DataBean dataDefi = new DataBean();
			try {
				dataDefi.SetFieldDefi("Id", FieldType.TEXT);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			//Wait for the system to query the database
			if(CmdTool.allowExecSql()){
				QryResult qresult = dbTool.PageQuery("SELECT * FROM AppUser "
		    		  , "", pageInfo, dataDefi);
				CmdTool.dbIsBusy = false;
	    
		  if (qresult != null &&  qresult.resultData.size() > 0) {
			  DataBean dbn = qresult.resultData.get(0);
  			try {
  				return dbn.GetValue("Id").toString();
  			} catch (Exception e) {
  				e.printStackTrace();
  			}

		  }
			}
		} catch (Exception e) {
			CmdTool.dbIsBusy = false; 
		}
				
		return rtnTimes;
	}

	/**
	 * Inserts a new AppUser row on every call without checking for an existing one. GetAppUserId
	 * reads only the first row returned, so later ids may never be seen. String.valueOf stores a
	 * null id as the text null.
	 */
	public boolean SetAppUserId(String appuserid) {
		
		boolean rtnTimes = false;			
		try {			
			//Wait for the system to query the database
			if(CmdTool.allowExecSql()){
				dbTool.begin();
				// Escape quotes so the id cannot break out of the SQL literal
				rtnTimes = dbTool.executeSQL("INSERT INTO AppUser(Id) VALUES('" + String.valueOf(appuserid).replace("'", "''") + "')");
				dbTool.Commit();
			  CmdTool.dbIsBusy = false;
	    
			}
		} catch (Exception e) {
			CmdTool.dbIsBusy = false;
			try {
				dbTool.Rollback();
			} catch (Exception e1) {
			} 		
			rtnTimes = false;
		}
				
		return rtnTimes;
	}
	
	/**
	 * Builds a map from level number 1 to 50 to that level's puzzles. A level whose query is
	 * refused or fails maps to null rather than being left out.
	 */
	public HashMap<Integer,List<DataCls>> GetPuzzlesArrLevelList()
	{
		HashMap<Integer,List<DataCls>> rtnTimes = null;
		try{
			HashMap<Integer,List<DataCls>> hsLst = new HashMap<Integer,List<DataCls>>();
			for(int i = 0 ; i < 50 ; i++)
			{
				hsLst.put((i+1), GetPuzzles((i+1)));
			}
			return hsLst;
		} catch (Exception e) {
			CmdTool.dbIsBusy = false;
		}
		return rtnTimes;
	}
	
	/**
	 * Loads up to twelve Puzzles rows for a level, newest Id first. Positions are scaled to the
	 * screen, and the point list is loaded only for puzzles whose four angles are all set. It
	 * returns an empty list when the level has no rows and null when the query is refused or
	 * throws.
	 */
	public List<DataCls> GetPuzzles(int level)
	{
		List<DataCls> rtnTimes = null;
		try{
			List<DataCls> listobj = new ArrayList<DataCls>();
			 PageInfo pageInfo = new PageInfo();
			  pageInfo.pageNo = 1;
			  pageInfo.pageSize = 12;			  
				DataBean dataDefi = new DataBean();
				dataDefi.SetFieldDefi("Id", FieldType.INTEGER);
				dataDefi.SetFieldDefi("ImgName", FieldType.TEXT);
				dataDefi.SetFieldDefi("Level", FieldType.INTEGER);
				dataDefi.SetFieldDefi("XPoint", FieldType.INTEGER);
				dataDefi.SetFieldDefi("YPoint", FieldType.INTEGER);
				dataDefi.SetFieldDefi("Angle0", FieldType.INTEGER);
				dataDefi.SetFieldDefi("Angle1", FieldType.INTEGER);
				dataDefi.SetFieldDefi("Angle2", FieldType.INTEGER);
				dataDefi.SetFieldDefi("Angle3", FieldType.INTEGER);
				//Wait for the system to query the database
				if(CmdTool.allowExecSql()){
					QryResult qresult = dbTool.PageQuery("SELECT * FROM Puzzles WHERE Level="+level
			    		  , "ORDER BY Id DESC", pageInfo, dataDefi);
					CmdTool.dbIsBusy = false;
		    
			  if (qresult != null) {
				  for(DataBean dbn:qresult.resultData)
				  {
					  DataCls dcls = new DataCls();
					   dcls.Id = (Integer)dbn.GetValue("Id");
					   dcls.ImgName = (String)dbn.GetValue("ImgName");
					   dcls.Level = (Integer)dbn.GetValue("Level");
					   dcls.XPoint = (Integer)dbn.GetValue("XPoint");
					   // Stored coordinates are doubled and multiplied by the system scale, then
					   // truncated. Example: XPoint 101 with scale 0.75 gives 101*2*0.75 = 151.5,
					   // stored as 151.
					   dcls.XPoint = (int)(dcls.XPoint * 2 * ControlTools.GetSysScale());
					   dcls.YPoint = (Integer)dbn.GetValue("YPoint");
					   dcls.YPoint = (int)(dcls.YPoint * 2 * ControlTools.GetSysScale());
					   dcls.Angle0 = (Integer)dbn.GetValue("Angle0");
					   dcls.Angle1 = (Integer)dbn.GetValue("Angle1");
					   dcls.Angle2 = (Integer)dbn.GetValue("Angle2");
					   dcls.Angle3 = (Integer)dbn.GetValue("Angle3");
					   // An angle of -1 marks an unset angle. Such a puzzle keeps the PuzXYList
					   // value that DataCls starts with and gets no GetPuzXYPoint query.
					   if(dcls.Angle0 == -1 || dcls.Angle1 == -1 || dcls.Angle2 == -1 || dcls.Angle3 == -1)
					   {
						   
					   }
					   else
					   {
						   //All four angles are set: load the points and angles of this puzzle
						   dcls.PuzXYList = GetPuzXYPoint(dcls.Id);
					   }
					   listobj.add(dcls);
				  }

				  
				  return listobj;
			  }

				}
			} catch (Exception e) {
				CmdTool.dbIsBusy = false;
			}
					
			return rtnTimes;
	}

	/**
	 * Reads the four angles of the first GameAnles row for a point id. Only the angle fields of
	 * the returned DataCls are filled, and it returns null when there is no row or the query is
	 * refused or fails.
	 */
	public DataCls GetPuzAngles(int PointId) {
		DataCls rtnTimes = null;			
		PageInfo pageInfo = new PageInfo();
		try {			
		  pageInfo.pageNo = 1;
		  pageInfo.pageSize = 1;	
			if(PuzAnglesdb ==null)
			{
				PuzAnglesdb = new DataBean();
				PuzAnglesdb.SetFieldDefi("PointId", FieldType.INTEGER);
				PuzAnglesdb.SetFieldDefi("Angle0", FieldType.INTEGER);
				PuzAnglesdb.SetFieldDefi("Angle1", FieldType.INTEGER);
				PuzAnglesdb.SetFieldDefi("Angle2", FieldType.INTEGER);
				PuzAnglesdb.SetFieldDefi("Angle3", FieldType.INTEGER);
			}
			//Wait for the system to query the database
			if(CmdTool.allowExecSql()){
				QryResult qresult = dbTool.PageQuery("SELECT * FROM GameAnles WHERE PointId="+PointId
		    		  , "", pageInfo, PuzAnglesdb);
				CmdTool.dbIsBusy = false;
	    
		  if (qresult != null) {
			  for(DataBean dbn:qresult.resultData)
			  {
				   DataCls dcls = new DataCls();
				   dcls.Angle0 = (Integer)dbn.GetValue("Angle0");
				   dcls.Angle1 = (Integer)dbn.GetValue("Angle1");
				   dcls.Angle2 = (Integer)dbn.GetValue("Angle2");
				   dcls.Angle3 = (Integer)dbn.GetValue("Angle3");
				  return dcls;
			  }

		  }
			}
		} catch (Exception e) {
			CmdTool.dbIsBusy = false;
		}
				
		return rtnTimes;
	}

	/**
	 * Same shape as GetPuzAngles, but reads the GameAnle table keyed by PuzId and uses its own
	 * cached column definition.
	 */
	public DataCls GetPuzAngle(int puzId) {
		DataCls rtnTimes = null;			
		 PageInfo pageInfo = new PageInfo();
		try {
		  pageInfo.pageNo = 1;
		  pageInfo.pageSize = 1;
		  if(puzAngledb ==null)
		  {
			puzAngledb = new DataBean();
			puzAngledb.SetFieldDefi("PuzId", FieldType.INTEGER);
			puzAngledb.SetFieldDefi("Angle0", FieldType.INTEGER);
			puzAngledb.SetFieldDefi("Angle1", FieldType.INTEGER);
			puzAngledb.SetFieldDefi("Angle2", FieldType.INTEGER);
			puzAngledb.SetFieldDefi("Angle3", FieldType.INTEGER);
		  }
			//Wait for the system to query the database
			if(CmdTool.allowExecSql()){
				QryResult qresult = dbTool.PageQuery("SELECT * FROM GameAnle WHERE PuzId="+puzId
		    		  , "", pageInfo, puzAngledb);
				CmdTool.dbIsBusy = false;
	    
		  if (qresult != null) {
			  for(DataBean dbn:qresult.resultData)
			  {
				   DataCls dcls = new DataCls();
				   dcls.Angle0 = (Integer)dbn.GetValue("Angle0");
				   dcls.Angle1 = (Integer)dbn.GetValue("Angle1");
				   dcls.Angle2 = (Integer)dbn.GetValue("Angle2");
				   dcls.Angle3 = (Integer)dbn.GetValue("Angle3");
				  return dcls;
			  }

		  }
			}
		} catch (Exception e) {
			CmdTool.dbIsBusy = false;
		}
				
		return rtnTimes;
	}
	
	/**
	 * Joins GamePoints to GameAnles on the point id and returns up to eight points of one puzzle,
	 * each with scaled coordinates and four angles. Unlike GetPuzzles, an empty result gives null
	 * rather than an empty list, so a puzzle with no points leaves PuzXYList null.
	 */
	public List<DataCls> GetPuzXYPoint(int PuzId) {
		List<DataCls> rtnTimes = null;			
		PageInfo pageInfo = new PageInfo();
		try {			
		  pageInfo.pageNo = 1;
		  pageInfo.pageSize = 8;	
			if(puzxydb==null)
			{
				puzxydb = new DataBean();
				puzxydb.SetFieldDefi("XPoint", FieldType.INTEGER);
				puzxydb.SetFieldDefi("YPoint", FieldType.INTEGER);
				puzxydb.SetFieldDefi("Angle0", FieldType.INTEGER);
				puzxydb.SetFieldDefi("Angle1", FieldType.INTEGER);
				puzxydb.SetFieldDefi("Angle2", FieldType.INTEGER);
				puzxydb.SetFieldDefi("Angle3", FieldType.INTEGER);
			}
			//Wait for the system to query the database
			if(CmdTool.allowExecSql()){
				QryResult qresult = dbTool.PageQuery("SELECT B.*, A.XPoint, A.YPoint FROM GamePoints A INNER JOIN  GameAnles B ON A.Id = B.PointId WHERE  A.PuzId ="+PuzId
		    		  , "", pageInfo, puzxydb);
				CmdTool.dbIsBusy = false;
	    
		  if (qresult != null&&qresult.resultData.size()>0) {
			  List<DataCls> listobj = new ArrayList<DataCls>();
			  for(DataBean dbn:qresult.resultData)
			  {
				   DataCls dcls = new DataCls();
				   dcls.XPoint = (Integer)dbn.GetValue("XPoint");
				   // Same scaling as in GetPuzzles, so points and the puzzle position share one
				   // screen scale.
				   dcls.XPoint = (int)(dcls.XPoint * 2 * ControlTools.GetSysScale());
				   dcls.YPoint = (Integer)dbn.GetValue("YPoint");
				   dcls.YPoint = (int)(dcls.YPoint * 2 * ControlTools.GetSysScale());
				   dcls.Angle0 = (Integer)dbn.GetValue("Angle0");
				   dcls.Angle1 = (Integer)dbn.GetValue("Angle1");
				   dcls.Angle2 = (Integer)dbn.GetValue("Angle2");
				   dcls.Angle3 = (Integer)dbn.GetValue("Angle3");
				   listobj.add(dcls);
			  }
		      return listobj;
		  }
		      
			}
		} catch (Exception e) {
			CmdTool.dbIsBusy = false;
		}
				
		return rtnTimes;
	}
	
	/**
	 * Returns name, note and number of a GameLevel row for the level, with LevelName mapped to
	 * Name and Level to Id. It returns null when there is no row or the query is refused or fails.
	 */
	public LevelInfo GetLevelInfo(int Level) {
		LevelInfo rtnTimes = null;			
		try {			
		  PageInfo pageInfo = new PageInfo();
		  pageInfo.pageNo = 1;
		  pageInfo.pageSize = 1;			  
			DataBean dataDefi = new DataBean();
			dataDefi.SetFieldDefi("Level", FieldType.INTEGER);
			dataDefi.SetFieldDefi("LevelName", FieldType.TEXT);
			dataDefi.SetFieldDefi("Note", FieldType.TEXT);
			//Wait for the system to query the database
			if(CmdTool.allowExecSql()){
				
				QryResult qresult = dbTool.PageQuery("SELECT * FROM GameLevel WHERE Level="+Level
		    		  , "ORDER BY Level DESC", pageInfo, dataDefi);
				CmdTool.dbIsBusy = false;
	    		
		  if (qresult != null) {
			  for(DataBean dbn: qresult.resultData)
			  {
				  LevelInfo levelinfo = new LevelInfo();
				  levelinfo.Note = (String)dbn.GetValue("Note");
				  levelinfo.Name = (String)dbn.GetValue("LevelName");
				  levelinfo.Id = (Integer)dbn.GetValue("Level");
				  return levelinfo;
			  }

		  }
			}
	    
		} catch (Exception e) {
			CmdTool.dbIsBusy = false;
		}
				
		return rtnTimes;
	}

}
