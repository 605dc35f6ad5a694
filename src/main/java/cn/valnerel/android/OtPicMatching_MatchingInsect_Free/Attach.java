/*
 * Decides whether two cells of the shared CmdTool.map that hold the same value can be joined by a
 * path of at most three straight segments over empty cells, which are marked -1, and removes
 * matched tiles. checkLink runs the straight, one-corner and two-corner tests in turn. The
 * two-corner test widens a scan outward from the pair one step at a time and keeps the route's
 * corners in ACorerPoint and BCorerPoint. isDeadLock runs checkLink over every pair of live tiles
 * listed per type in gameSameArr. Loop counters, scan bounds and scratch points are fields shared
 * by these methods, so searches on one instance must not overlap.
 */
package cn.valnerel.android.OtPicMatching_MatchingInsect_Free;

public class Attach {
  private int arrindex;
  private int kindex;
  public int[] arr;
  public int[] keyPic;
  /**
   * Holds one row per tile type, with x,y pairs flattened as x0,y0,x1,y1 and so on; a removed tile
   * has both entries set to -1. The loops here read BestPairCnt*2 pairs, so each row needs at
   * least BestPairCnt*4 ints.
   */
  public int gameSameArr[][];
  /**
   * Holds the corner of the last one-corner route, or the first corner of a two-corner route;
   * oneCorner writes it even when the corner it tried fails.
   */
  public Point ACorerPoint;
  public Point BCorerPoint = null;

  /**
   * Scratch points that isDeadLock reuses for every pair it tests.
   */
  public Point dLpA = new Point();
  public Point dLpB = new Point();

  private int dlforI;
  private int dlforJ;
  private int dlforK;

  /**
   * Returns false as soon as any two live tiles of one type can be linked, and true when none can;
   * null arrays or any exception also count as a dead lock.
   */
  public Boolean isDeadLock() {
    try { 
      if (gameSameArr != null && keyPic != null) {
        Boolean isAutoClear = true; 
        for (dlforI = 0; dlforI < gameSameArr.length; dlforI++) { 
          arr = gameSameArr[dlforI];
          if (arr != null) {
            arrindex = 0;
            for (dlforJ = 0; dlforJ < CmdTool.BestPairCnt * 2; dlforJ++) { 
              if (arr[arrindex] != -1 && arr[arrindex + 1] != -1) {
                dLpA.XPoint = arr[arrindex];
                dLpA.YPoint = arr[arrindex + 1];
                kindex = 0;
                for (dlforK = 0; dlforK < CmdTool.BestPairCnt * 2; dlforK++) { 
                  // Skips comparing a slot with itself; the two index tests are equivalent because
                  // both indexes step by 2.
                  if (arr[kindex] != -1 && arr[kindex + 1] != -1 &&
                      kindex != arrindex && kindex + 1 != arrindex + 1) {
                    dLpB.XPoint = arr[kindex];
                    dLpB.YPoint = arr[kindex + 1];
                    // While probing, checkLink may overwrite ACorerPoint and BCorerPoint.
                    if (checkLink(dLpA, dLpB) != -1) {
                      return  false;
                    }
                  }
                  kindex += 2;
                } 
              }
              arrindex += 2;
            } 
          }
        } 
        return  isAutoClear;
      } else {
    	  return true;
      }
    } catch (Exception e) {
      return  true;
    }
  }

  /**
   * Clears each slot of row type whose coordinates match a or b, so duplicate entries are all
   * cleared; an out-of-range type or a null argument does nothing.
   */
  private void removePoint(Point a, Point b, int type) {
    if (gameSameArr != null && a != null && b != null &&
        gameSameArr.length > type) {
      arr = gameSameArr[type];
      arrindex = 0;
      for (int i = 0; i < CmdTool.BestPairCnt * 2; i++) {
        if (arr[arrindex] != -1 && arr[arrindex + 1] != -1) {
          if (arr[arrindex] == a.XPoint && arr[arrindex + 1] == a.YPoint) {
            arr[arrindex] = -1;
            arr[arrindex + 1] = -1;
          } else if (arr[arrindex] == b.XPoint &&
                     arr[arrindex + 1] == b.YPoint) {
            arr[arrindex] = -1;
            arr[arrindex + 1] = -1;
          }
        }
        arrindex += 2;
      }
      gameSameArr[type] = arr;
    } else {
      return;
    }
  }

  /**
   * Empties both map cells first and then the matching slots; a and b are dereferenced whenever
   * the map is non-empty.
   */
  public void removeMapPoint(Point a, Point b, int type) {
    if (CmdTool.map != null && CmdTool.map.length > 0) {
      CmdTool.map[a.XPoint][a.YPoint] = -1;
      CmdTool.map[b.XPoint][b.YPoint] = -1;
    }
    removePoint(a, b, type);
  }

  private int x_start;
  private int x_end;
  private int horizonX;

  /**
   * Tests that the straight run along row a.XPoint between the two columns is clear, excluding
   * both end cells; b's row is not checked, so callers pass points on one row. Example: a=(2,1),
   * b=(2,4) checks map[2][2] and map[2][3]. Identical points, or an index past the map, give
   * false.
   */
  private Boolean horizon(Point a, Point b) {
    try {
      if (a.XPoint != b.XPoint || a.YPoint != b.YPoint) { 
        x_start = a.YPoint <= b.YPoint ? a.YPoint : b.YPoint;
        x_end = a.YPoint <= b.YPoint ? b.YPoint : a.YPoint;
        Boolean res = true;
        for (horizonX = x_start + 1; horizonX < x_end; horizonX++) { 
          if (CmdTool.map[a.XPoint][horizonX] != -1) {
            return  false;
          }
        } 
        return  res;
      } else {
        return   false;
      }
    } catch (Exception e) {
      return   false;
    }
  }

  private int y_start;
  private int y_end;
  private int verticalY;

  /**
   * Runs the same test along column a.YPoint, walking the rows strictly between a.XPoint and
   * b.XPoint.
   */
  private boolean vertical(Point a, Point b) {
    try {
      if (a.XPoint != b.XPoint || a.YPoint != b.YPoint) { 
        y_start = a.XPoint <= b.XPoint ? a.XPoint : b.XPoint;
        y_end = a.XPoint <= b.XPoint ? b.XPoint : a.XPoint;
        boolean res = true;
        for (verticalY = y_start + 1; verticalY < y_end; verticalY++) { 
          if (CmdTool.map[verticalY][a.YPoint] != -1) {
        	  return false;
          }
        } 
        return  res;
      } else {
        return   false;
      }
    } catch (Exception e) {
      return   false;
    }
  }

  private Point oneCornerc, oneCornerd;
  private boolean method;

  /**
   * Tries the corner (a.XPoint, b.YPoint) and then (b.XPoint, a.YPoint). The corner must itself be
   * empty, and both the leg sharing a's row or column and the leg sharing b's must be clear.
   */
  private boolean oneCorner(Point a, Point b) {
    try {
      oneCornerc = new Point(a.XPoint, b.YPoint);
      oneCornerd = new Point(b.XPoint, a.YPoint);
      if (CmdTool.map[oneCornerc.XPoint][oneCornerc.YPoint] == -1) {
        method = horizon(a, oneCornerc) && vertical(b, oneCornerc);
        ACorerPoint = oneCornerc;
        if (method)
          return true;
      }
      if (CmdTool.map[oneCornerd.XPoint][oneCornerd.YPoint] == -1) {
        method = vertical(a, oneCornerd) && horizon(b, oneCornerd);
        ACorerPoint = oneCornerd;
        if (method) {
          return true;
        } else {
          return false;
        }
      }
    } catch (Exception e) {
      return false;
    }
    return false;
  }

  private int zFirst;
  private int fFirst;
  private int[][] ll = null;
  private int isfirst = -1;
  
  private boolean isscanEnd = false;

  private int scanzX;
  private int scanfX;
  private int scanzY;
  private int scanfY;
  private Point scanA, scanB;
  private int scanX;
  private int scanY;
  private int scanIndex;

  /**
   * Builds one batch of candidate middle segments for a two-corner route in a fresh ll. Each entry
   * is {dir, x1, y1, x2, y2}, with dir 1 for a row segment and 0 for a column segment; entries
   * fill from index 0 and the rest stay null.
   */
  private int[][] scan() {
    try { 
      ll = new int[CmdTool.horCount + CmdTool.verCount + 4][];
      scanIndex = 0;
      if (CmdTool.map.length == 0) {
        return  ll;
      } else {
        // When the pair is on one row, each call moves one row further above and below and tries
        // row segments there. Example with 5 rows and the pair on row 2: the first call tries rows
        // 3 and 1, and the second tries rows 4 and 0 and sets isscanEnd.
        if (scanA.XPoint == scanB.XPoint) { 
          if (zFirst == -1) {
            zFirst = scanA.XPoint;
          }
          if (fFirst == -1) {
            fFirst = scanA.XPoint;
          }
          if (zFirst + 1 < CmdTool.map.length) {
            zFirst++;
            horizonScan(zFirst);
          }
          if (fFirst - 1 >= 0) {
            fFirst--;
            horizonScan(fFirst);
          }
          if (zFirst + 1 == CmdTool.map.length && fFirst == 0) {
            isscanEnd = true;
          }
        } else if (scanA.YPoint == scanB.YPoint) { 
          if (zFirst == -1) {
            zFirst = scanA.YPoint;
          }
          if (fFirst == -1) {
            fFirst = scanA.YPoint;
          }
          if (zFirst + 1 < CmdTool.map[0].length) {
            zFirst++;
            verticalScan(zFirst);
          }
          if (fFirst - 1 >= 0) {
            fFirst--;
            verticalScan(fFirst);
          }
          if (zFirst + 1 == CmdTool.map[0].length && fFirst == 0) {
            isscanEnd = true;
          }
        } else { 
          if (scanzX == -1 && scanfX == -1 && scanzY == -1 && scanfY == -1) {
            if (scanA.XPoint > scanB.XPoint) {
              scanzX = scanA.XPoint;
              scanfX = scanB.XPoint;
            } else {
              scanzX = scanB.XPoint;
              scanfX = scanA.XPoint;
            }
            if (scanA.YPoint > scanB.YPoint) {
              scanzY = scanA.YPoint;
              scanfY = scanB.YPoint;
            } else {
              scanzY = scanB.YPoint;
              scanfY = scanA.YPoint;
            }
          }
          // The first call tries every row and column strictly between the two points; later calls
          // widen each of the four bounds by one.
          if (isfirst == -1) {
            for (scanY = scanfY + 1; scanY < scanzY; scanY++) { 
              verticalScan(scanY);
            } 
            for (scanX = scanzX - 1; scanX > scanfX; scanX--) { 
              horizonScan(scanX);
            } 
            isfirst = 1;
          } else { 
            if (scanzX + 1 < CmdTool.map.length) {
              scanzX++;
              horizonScan(scanzX);
            }
            if (scanfX - 1 >= 0) {
              scanfX--;
              horizonScan(scanfX);
            }
            if (scanzY + 1 < CmdTool.map[0].length) {
              scanzY++;
              verticalScan(scanzY);
            }
            if (scanfY - 1 >= 0) {
              scanfY--;
              verticalScan(scanfY);
            }
          }
          // The scan ends only when all four bounds sit on the grid edges.
          if (scanzX + 1 == CmdTool.map.length && scanfX == 0 && 
              scanzY + 1 == CmdTool.map[0].length && scanfY == 0) {
            isscanEnd = true;
          }
        } 
        return  ll;
      }
    } catch (Exception e) {
      return  ll;
    }
  }

  /**
   * Adds the row-val segment joining columns scanA.YPoint and scanB.YPoint when its end cells are
   * empty and its interior is clear.
   */
  private void horizonScan(int val) {
    if (CmdTool.map[val][scanA.YPoint] == -1 && 
        CmdTool.map[val][scanB.YPoint] == -1) {
      if (horizon(new Point(val, scanA.YPoint), new Point(val, scanB.YPoint))) {
        ll[scanIndex] = new int[] { 1, val, scanA.YPoint, val, scanB.YPoint };
        scanIndex++;
      }
    }
  }

  private void verticalScan(int val) {
    if (CmdTool.map[scanA.XPoint][val] == -1 && 
        CmdTool.map[scanB.XPoint][val] == -1) {
      if (vertical(new Point(scanA.XPoint, val), new Point(scanB.XPoint, val))) {
        ll[scanIndex] =
            new int[] { 0, scanA.XPoint, val, scanB.XPoint, val };
        scanIndex++;
      }
    }
  }

  /**
   * Resets the scan bounds and isscanEnd so the previous pair's state is not reused, also after a
   * route found on the last step. Returns false once the scan reaches the edges with no route.
   */
  private boolean twoCorner(Point a, Point b) {
    try {
      isscanEnd = false;
      zFirst = -1;
      fFirst = -1;
      scanzX = -1;
      scanfX = -1;
      scanzY = -1;
      scanfY = -1;
      isfirst = -1;
      scanA = a;
      scanB = b;
      ll = scan();
      // Each batch is checked before the next, wider one, so routes nearer the pair are found
      // first.
      while (!calTwoCorner()) {
        if (isscanEnd) {
          isscanEnd = false;

          return  false;
        } else {
          ll = scan();
        }
      }
      return   true;
    } catch (Exception e) {
      return   false;
    }
  }

  private int twoCornerIndex;
  private int linIndex;
  private int minValue;
  private int val;
  private int[] cornerLine = null;
  private Point testA = new Point();
  private Point testB = new Point();

  /**
   * Among the candidate segments in ll whose two connecting legs to scanA and scanB are clear,
   * picks the one with the smallest difference between leg lengths; on a tie the earlier entry is
   * kept.
   */
  private boolean calTwoCorner() {
    if (ll == null || ll.length == 0 || ll[0] == null) {
      return   false;
    } else { 
      twoCornerIndex = 0;
      linIndex = -1;
      minValue = -1;
      val = -1;
      for (twoCornerIndex = 0; twoCornerIndex < ll.length; twoCornerIndex++) { 
        cornerLine = ll[twoCornerIndex];
        if (cornerLine != null) {
          testA.XPoint = cornerLine[1];
          testA.YPoint = cornerLine[2];
          testB.XPoint = cornerLine[3];
          testB.YPoint = cornerLine[4];
          if (cornerLine[0] == 1) { 
            if (vertical(scanA, testA)) {
              if (vertical(scanB, testB)) {
                // Example: a=(1,2), b=(3,5) with a segment on row 0 gives legs of 1 and 3, so val
                // is 2.
                val =
                    Math.abs(Math.abs(scanA.XPoint - testA.XPoint) - 
                             Math.abs(scanB.XPoint - testB.XPoint));
                if (minValue == -1) {
                  minValue = val;
                  linIndex = twoCornerIndex;
                } else {
                  if (minValue > val) {
                    minValue = val;
                    linIndex = twoCornerIndex;
                  }
                }
              }
            }
          } else { 
            if (horizon(scanA, testA)) {
              if (horizon(scanB, testB)) {
                val =
                    Math.abs(Math.abs(scanA.YPoint - testA.YPoint) - 
                             Math.abs(scanB.YPoint - testB.YPoint));
                if (minValue == -1) {
                  minValue = val;
                  linIndex = twoCornerIndex;
                } else {
                  if (minValue > val) {
                    minValue = val;
                    linIndex = twoCornerIndex;
                  }
                }
              }
            }
          }
        } else {
          // A null entry marks the end of the filled part of ll.
          break;
        }
      } 
      if (linIndex != -1) { 
        cornerLine = ll[linIndex];
        testA.XPoint = cornerLine[1];
        testA.YPoint = cornerLine[2];
        testB.XPoint = cornerLine[3];
        testB.YPoint = cornerLine[4];
        // Both fields now refer to testA and testB, whose coordinates the next calTwoCorner call
        // overwrites in place.
        ACorerPoint = testA;
        BCorerPoint = testB;
        return   true;
      } else {
        return   false;
      }
    }
  }

  /**
   * Unless the rows or the columns differ by exactly 1, returns true when all four neighbours of a
   * and all four of b are occupied, so neither tile can start a route. A neighbour index past the
   * map edge throws, and the catch also returns true.
   */
  private boolean isObstacle(Point a, Point b) {
    try {
      return Math.abs(a.XPoint - b.XPoint) != 1 && Math.abs(a.YPoint - b.YPoint) != 1 ? 
             CmdTool.map[a.XPoint - 1][a.YPoint] != -1 && 
             CmdTool.map[a.XPoint + 1][a.YPoint] != -1 && 
             CmdTool.map[a.XPoint][a.YPoint - 1] != -1 && 
             CmdTool.map[a.XPoint][a.YPoint + 1] != -1 && 
             CmdTool.map[b.XPoint - 1][b.YPoint] != -1 && 
             CmdTool.map[b.XPoint + 1][b.YPoint] != -1 && 
             CmdTool.map[b.XPoint][b.YPoint - 1] != -1 && 
             CmdTool.map[b.XPoint][b.YPoint + 1] != -1 : 
             false;
    } catch (Exception e) {
      return true;
    }
  }

  /**
   * Returns -1 for different values, boxed-in tiles or no route. Otherwise returns the kind of the
   * first route found, in the order straight row, straight column, one corner, two corners; any
   * exception gives -1.
   */
  public int checkLink(Point a, Point b) {
    try {
      if (CmdTool.map != null && CmdTool.map.length != 0) {
        if (CmdTool.map[a.XPoint][a.YPoint] != CmdTool.map[b.XPoint][b.YPoint])
          return -1;
        else if (isObstacle(a, b))
          return -1;
        else if (a.XPoint == b.XPoint && horizon(a, b))
          return CmdTool.LINK_HORIZON;
        else if (a.YPoint == b.YPoint && vertical(a, b))
          return CmdTool.LINK_VERTICAL;
        else if (oneCorner(a, b))
          return CmdTool.LINK_ONECORNER;
        else if (twoCorner(a, b))
          return CmdTool.LINK_TWOCORNER;
        return -1;
      } else
        return -1;
    } catch (Exception e) {
      return -1;
    }
  }

}
