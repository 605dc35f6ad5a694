-- The game's database, written from the SQL in biz/ResBiz.java. Statements end with a semicolon.
CREATE TABLE GameRecord (Id INTEGER PRIMARY KEY, LevelCnt INTEGER, Score INTEGER, CreateDate TEXT, BestScore INTEGER, BestCombo INTEGER);
INSERT INTO GameRecord (Id, LevelCnt, Score, CreateDate, BestScore, BestCombo) VALUES (0, 0, 0, datetime('now','localtime'), 0, 0);
CREATE TABLE LevelRecord (Level INTEGER, Name TEXT, Note TEXT, Timeout INTEGER);
CREATE TABLE AppUser (Id TEXT);
CREATE TABLE GameLevel (Level INTEGER, LevelName TEXT, Note TEXT);
CREATE TABLE Puzzles (Id INTEGER PRIMARY KEY, ImgName TEXT, Level INTEGER, XPoint INTEGER, YPoint INTEGER, Angle0 INTEGER, Angle1 INTEGER, Angle2 INTEGER, Angle3 INTEGER);
CREATE TABLE GamePoints (Id INTEGER PRIMARY KEY, PuzId INTEGER, XPoint INTEGER, YPoint INTEGER);
CREATE TABLE GameAnles (PointId INTEGER, Angle0 INTEGER, Angle1 INTEGER, Angle2 INTEGER, Angle3 INTEGER);
CREATE TABLE GameAnle (PuzId INTEGER, Angle0 INTEGER, Angle1 INTEGER, Angle2 INTEGER, Angle3 INTEGER);
