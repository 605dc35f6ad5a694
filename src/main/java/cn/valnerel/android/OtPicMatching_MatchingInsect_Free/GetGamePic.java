/*
 * Builds the board for a pair-matching game. getGamePicList fills a list with pairs of random
 * picture numbers and picks which pictures carry special icons. getGameMap then shuffles that list
 * and lays it into CmdTool.map inside a border of -1 cells, recording where each picture sits. The
 * position table and picture set go to CmdTool.attach, whose deadlock check decides isDeadLock.
 * The two direction methods read the points a, b and A set by a caller and return angles from 0,
 * 90, 180 and 270, also writing end angles into aRoate and bRoate. getGamePicList must run before
 * getGameMap, since the map reads gamepiclist.
 */
package cn.valnerel.android.OtPicMatching_MatchingInsect_Free;

import java.util.Random;

public class GetGamePic {
	
	/**
	 * Points set by a caller before the direction methods run; setTwoCornerDirection compares A
	 * with a and b, and B is not read in this class.
	 */
	public Point A;
	public Point B;
	public Point a;
	public Point b;
	/**
	 * Angles from 0, 90, 180 and 270, written by both direction methods alongside their return
	 * value and stale until one of them runs.
	 */
	public int aRoate ;
	public int bRoate ; 

	// >>获取图片的方法
	public int[] gamepiclist;
	private int picIndex = 0;
	private Random random = new Random();
	/**
	 * Starts true and is only cleared when getGameMap reaches the deadlock check and
	 * CmdTool.attach reports no deadlock; an exception before that check leaves the previous
	 * value.
	 */
	public boolean isDeadLock = true;
	private int randomnum = 0;
	/**
	 * Each special slot holds -1 for none; randomIcoIndex first stores a list position in it and
	 * then swaps that for the picture number at that position.
	 */
	public int randomOTlogoIndex = -1;
	public int randomPromptIndex = -1;
	public int randomRearrangeIndex = -1;
	public int randomtime1Index = -1;
    public int randomtime2Index = -1;	
	private int[] num;//临时保存变量
	private int[] arr;//临时保存变量
	private int[] keyName;//临时保存变量
	/**
	 * Per picture number, a flat list of row,col values for the cells holding that picture, built
	 * by checkPairAdd.
	 */
	private int[][] gameSameArr;//临时保存变量
	private int row;//临时保存变量
	private int col;//临时保存变量
	private int mapIndex;//临时保存变量
	private int roundnum;//临时保存变量
	
	/**
	 * Writes StartGamePicCnt/2 pairs into the front of gamepiclist, each pair being the same
	 * picture in two adjacent slots, so horCount*verCount must be at least that many slots. Here
	 * keyName counts pairs per picture.
	 */
	public void getGamePicList() {
		gamepiclist = new int[CmdTool.horCount * CmdTool.verCount];
		keyName = new int[CmdTool.GamePicCnt + 1];
		picIndex = 0;
		// Retries until it draws a picture with fewer than BestPairCnt pairs, so the loop only
		// ends if StartGamePicCnt/2 does not exceed GamePicCnt*BestPairCnt.
		for (int i = 0; i < CmdTool.StartGamePicCnt / 2; i++) {
			do {
				// floor(random*(GamePicCnt+1)) gives 0..GamePicCnt and 0 is bumped to 1, so
				// results are 1..GamePicCnt with 1 twice as likely; e.g. GamePicCnt 10 gives 11
				// equal buckets, two of which become 1.
				roundnum = (int) Math.round(Math.floor(Math.random()
						* (CmdTool.GamePicCnt + 1)));
				if (roundnum == 0) {
					roundnum += 1;
				}
			} while (keyName[roundnum] >= CmdTool.BestPairCnt);
			keyName[roundnum] += 1;
			gamepiclist[picIndex] = roundnum;
			picIndex += 1;
			gamepiclist[picIndex] = roundnum;
			picIndex += 1;
		}

		randomIcoIndex();
	}

	/**
	 * Chooses up to five distinct list positions, the logo always and prompt and rearrange each
	 * with about a 30% chance, then replaces each chosen position with the picture stored there.
	 * The time loops retry until they miss the earlier picks, so gamepiclist needs at least five
	 * entries for them to end.
	 */
	private void randomIcoIndex() {
		randomOTlogoIndex = -1;
		randomPromptIndex = -1;
		randomRearrangeIndex = -1;
		randomtime1Index = -1;
        randomtime2Index = -1;
        // getCritical never returns -1, so the logo always gets a position.
        randomOTlogoIndex = getCritical(gamepiclist.length);
        // Values run 0..99, so < 30 holds for 30 of the 100 outcomes.
        randomnum = getCritical(100);
        if (randomnum < 30) {
            randomPromptIndex = getCritical(gamepiclist.length);
        }
        // A clash with the logo cancels the prompt instead of redrawing it; rearrange below is
        // handled the same way.
        if (randomPromptIndex == randomOTlogoIndex) {
            randomPromptIndex = -1;
        }
        randomnum = getCritical(100);
        if (randomnum < 30) {
            randomRearrangeIndex = getCritical(gamepiclist.length);
        }
        if (randomRearrangeIndex == randomOTlogoIndex || randomRearrangeIndex == randomPromptIndex) {
            randomRearrangeIndex = -1;
        }
        do {
            randomtime1Index = getCritical(gamepiclist.length);
        } 
        while (randomtime1Index == randomOTlogoIndex || randomtime1Index == randomPromptIndex 
    		|| randomtime1Index == randomRearrangeIndex);
        do {
            randomtime2Index = getCritical(gamepiclist.length);
        } 
        while (randomtime2Index == randomOTlogoIndex || randomtime2Index == randomPromptIndex ||
    		randomtime2Index == randomRearrangeIndex || randomtime2Index == randomtime1Index);

        // From here the fields hold picture numbers, not positions; distinct positions can still
        // give the same picture, since pictures come in pairs.
        if (randomOTlogoIndex != -1) {
            randomOTlogoIndex = gamepiclist[randomOTlogoIndex];
        }
        if (randomPromptIndex != -1) {
            randomPromptIndex = gamepiclist[randomPromptIndex];
        }
        if (randomRearrangeIndex != -1) {
            randomRearrangeIndex = gamepiclist[randomRearrangeIndex];
        }
        if (randomtime1Index != -1) {
            randomtime1Index = gamepiclist[randomtime1Index];
        }
        if (randomtime2Index != -1) {
            randomtime2Index = gamepiclist[randomtime2Index];
        }
	}
	
	//得到临界值 
    public int getCritical(int criticalValue) { 
        return (int) Math.round(Math.floor(Math.random() * criticalValue));
    }

	/**
	 * Fisher-Yates shuffle: walking i down from the last slot, each slot swaps with a random slot
	 * in 0..i; e.g. with four entries i=3 swaps with one of 0..3, then i=2 with one of 0..2, and
	 * i=0 swaps with itself.
	 */
	public void changePosition() {
		for (int i = gamepiclist.length - 1; i >= 0; i--) {
			exchange(random.nextInt(i + 1), i);
		}
	}
	
	private void exchange(int x1, int x2){
		int tmp = gamepiclist[x1];
		gamepiclist[x1] = gamepiclist[x2];
		gamepiclist[x2] = tmp;
	}
	
	/**
	 * Shuffles gamepiclist, then fills CmdTool.map, sized verCount+2 by horCount+2, row by row
	 * inside a -1 frame. Any exception is swallowed and may leave CmdTool.map partly filled.
	 */
	public void getGameMap() {
		try {
			changePosition();
			CmdTool.map = new int[CmdTool.verCount + 2][CmdTool.horCount + 2];
			gameSameArr = new int[CmdTool.GamePicCnt + 2][];
			// keyName is reused with a new meaning: here it marks which picture numbers appear,
			// each entry holding its own number or 0.
			keyName = new int[CmdTool.GamePicCnt + 2];
			row = 0;
			col = 0;
			if (gamepiclist != null) {
					// row is 0 here, so the top and bottom border rows are always set, and both
					// refer to one shared array of -1s.
					if (row == 0) {
						num = new int[CmdTool.horCount + 2];
						for (int i = 0; i < CmdTool.horCount + 2; i++) {
							num[i] = -1;
						}
						CmdTool.map[row] = num;
						CmdTool.map[CmdTool.verCount + 1] = num;
						row += 1;
					}

					mapIndex = 0;
					while (mapIndex < gamepiclist.length) {
						// Starting a row: a fresh array with the left border at index 0, so cells
						// fill columns 1..horCount.
						if (col == 0) {
							num = new int[CmdTool.horCount + 2];
							num[col] = -1;
							col += 1;
						}
						num[col] = gamepiclist[mapIndex];
						if (num[col] != -1) {
							this.checkPairAdd(num[col], row, col);
							if (randomOTlogoIndex == mapIndex) {
								randomOTlogoIndex = num[col];
							} else if (randomPromptIndex == mapIndex) {
								randomPromptIndex = num[col];
							} else if (randomRearrangeIndex == mapIndex) {
								randomRearrangeIndex = num[col];
							}
						}
						col += 1;
						// After column horCount the right border goes at horCount+1 and the row is
						// stored; e.g. horCount 4 fills columns 1..4 and writes -1 at 5. Filling
						// stops after row verCount, so extra list entries are ignored.
						if (col == CmdTool.horCount + 1) {
							num[col] = -1;
							col = 0;
							CmdTool.map[row] = num;
							row += 1;
							if (row > CmdTool.verCount) {
								break;
							}
						}
						mapIndex += 1;
					}
			}
			// The position table and picture set are handed to CmdTool.attach before asking it
			// about deadlock, so its check sees this board.
			CmdTool.attach.gameSameArr = gameSameArr;
			CmdTool.attach.keyPic = keyName;
			isDeadLock = false;	
			if (CmdTool.attach.isDeadLock()){
				isDeadLock = true;
			}
		} catch (Exception ex) {

		}
	}

	/**
	 * Appends (row, col) to the picture's flat list in gameSameArr, creating it with
	 * BestPairCnt*BestPairCnt slots of -1 on first use. Stored rows and columns are at least 1 and
	 * go in two at a time from index 0, so the first -1 found is the next free row slot.
	 */
	private void checkPairAdd(int num, int row, int col) {
		if (keyName[num] == 0) {
			keyName[num] = num;
		}
		arr = gameSameArr[num];
		if (arr == null) {
			arr = new int[CmdTool.BestPairCnt * CmdTool.BestPairCnt];
			for (int i = 0; i < CmdTool.BestPairCnt * CmdTool.BestPairCnt; i++) {
				arr[i] = -1;
			}
			arr[0] = row;
			arr[1] = col;
		} else {
			for (int i = 0; i < arr.length; i++) {
				if (arr[i] == -1) {
					arr[i] = row;
					arr[i + 1] = col;
					break;
				}
			}
		}
		gameSameArr[num] = arr;
	}
	
	/**
	 * Picks the direction for a path with one corner from two tests, whether cornerPoint shares
	 * a's YPoint and whether a.YPoint is smaller than b.YPoint, each case also setting aRoate and
	 * bRoate; e.g. same YPoint as a with a.YPoint < b.YPoint returns 180, aRoate 270, bRoate 0.
	 * Needs a and b set.
	 */
	public int setOneCornerDirection(Point cornerPoint) 
	{
		int direction;
		if (cornerPoint.YPoint == a.YPoint) 
		{
			if (a.YPoint < b.YPoint) 
			{
			    direction = 180;
			    aRoate = 270;
			    bRoate = 0;
			}
			else 
			{
			    direction = 90;
			    aRoate = 270;
			    bRoate = 180;
			}
		}
		else 
		{
			if (a.YPoint < b.YPoint) 
			{
			    direction = 0;
			    aRoate = 180;
			    bRoate = 90;
			}
			else
			{
			    direction = 270;
			    aRoate = 0;
			    bRoate = 90;
			}
		}
		return direction;
	}
	
	/**
	 * Returns two directions, at index 0 and 1, for a path with two corners, chosen by how a and b
	 * compare on XPoint and YPoint and where A lies relative to a and b; each branch also sets
	 * aRoate and bRoate. When a.XPoint is not less than b.XPoint, only A.XPoint against a.XPoint
	 * decides. Needs A, a and b set.
	 */
	public int[] setTwoCornerDirection() 
	{
        int[] direction = new int[2];
        if (a.XPoint < b.XPoint) 
        {
            if (a.YPoint < b.YPoint)
            {
                if (A.XPoint < a.XPoint)
                {
                    direction[0] = 270; // 270
                    direction[1] = 0; // 0
                    aRoate = 90;
                    bRoate = 90;
                }
                else if (A.XPoint == a.XPoint)
                {
                    if (A.YPoint < a.YPoint)
                    {
                        direction[0] = 270;
                        direction[1] = 180;
                        aRoate = 0;
                        bRoate = 0;
                    }
                    else if (A.YPoint > a.YPoint && A.YPoint < b.YPoint)
                    {
                        direction[0] = 0;
                        direction[1] = 180;
                        aRoate = 180;
                        bRoate = 0;
                    }
                    else
                    {
                        direction[0] = 0;
                        direction[1] = 90;
                        aRoate = 180;
                        bRoate = 180;
                    }
                }
                else if (A.XPoint > a.XPoint && A.XPoint < b.XPoint)
                {
                    direction[0] = 180; //180
                    direction[1] = 0; //0
                    aRoate = 270;
                    bRoate = 90;
                }
                else
                {
                    direction[0] = 180; //180
                    direction[1] = 90; //90
                    aRoate = 270;
                    bRoate = 270;
                }
            }
            else if (a.YPoint == b.YPoint)
            {
                if (A.YPoint > a.YPoint)
                {
                    direction[0] = 0; //0
                    direction[1] = 90; //90
                    aRoate = 180;
                    bRoate = 180;
                }
                else
                {
                    direction[0] = 270; //270
                    direction[1] = 180; //180
                    aRoate = 0;
                    bRoate = 0;
                }
            }
            else if (a.YPoint > b.YPoint)
            {
               if (A.XPoint < a.XPoint)
                {
                    direction[0] = 0; //0
                    direction[1] = 270; //270
                    aRoate = 90;
                    bRoate = 90;
                }
                else if (A.XPoint == a.XPoint)
                {
                    if (A.YPoint > a.YPoint)
                    {
                        direction[0] = 0;
                        direction[1] = 90;
                        aRoate = 180;
                        bRoate = 180;
                    }
                    else if (A.YPoint < a.YPoint && A.YPoint > b.YPoint)
                    {
                        direction[0] = 270;
                        direction[1] = 90;
                        aRoate = 0;
                        bRoate = 180;
                    }
                    else
                    {
                        direction[0] = 270;
                        direction[1] = 180;
                        aRoate = 0;
                        bRoate = 0;
                    }
                }
                else if (A.XPoint > a.XPoint && A.XPoint < b.XPoint)
                {
                    direction[0] = 90; //90
                    direction[1] = 270; //270
                    aRoate = 270;
                    bRoate = 90;
                }
                else
                {
                    direction[0] = 90; //90
                    direction[1] = 180; //180
                    aRoate = 270;
                    bRoate = 270;
                }
            }
        }
        else
        {
            if (A.XPoint > a.XPoint)
            {
                direction[0] = 180; //180
                direction[1] = 90; //90
                aRoate = 270;
                bRoate = 270;
            }
            else
            {
                direction[0] = 270; //270
                direction[1] = 0; //0
                aRoate = 90;
                bRoate = 90;
            }
         }
         return direction;
     }
}
