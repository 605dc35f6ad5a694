package cn.valnerel.android.OtPicMatching_MatchingInsect_Free;

public final class R
{
	public static final class anim
	{
		public static final int push_left_in = 2130968576;
		public static final int push_left_out = 2130968577;
		public static final int push_right_in = 2130968578;
		public static final int push_right_out = 2130968579;
	}

	public static final class attr
	{
	}

	public static final class color
	{
		public static final int blanktv = 2131165184;
	}

	public static final class drawable
	{
		public static final int bg = 2130837504;
		public static final int bzbg = 2130837505;
		public static final int icon = 2130837506;
		public static final int jdt = 2130837507;
		public static final int jdt01 = 2130837508;
		public static final int lrbg = 2130837509;
		public static final int restbtn = 2130837510;
		public static final int tb01 = 2130837511;
		public static final int tb02 = 2130837512;
		public static final int tctb = 2130837513;
	}

	public static final class id
	{
		public static final int IcoImgV = 2131230720;
		public static final int ItemListView = 2131230726;
		public static final int ShowEXITbtn = 2131230725;
		public static final int itemListDate = 2131230723;
		public static final int itemListLevelCnt = 2131230721;
		public static final int itemListScore = 2131230722;
		public static final int showBoxBox = 2131230724;
		public static final int webtitletv = 2131230727;
		public static final int webview = 2131230728;
	}

	public static final class layout
	{
		public static final int item_recordlist = 2130903040;
		public static final int main = 2130903041;
		public static final int probar = 2130903042;
		public static final int recordlist = 2130903043;
		public static final int showweb = 2130903044;
	}

	public static final class raw
	{
		public static final int bgsound = 2131034112;
		public static final int dbinit = 2131034113;
		public static final int dbupdate = 2131034114;
		public static final int elec = 2131034115;
		public static final int explosion = 2131034116;
		public static final int fivegodlike = 2131034117;
		public static final int fourcrazycombo = 2131034118;
		public static final int itemboom = 2131034119;
		public static final int onecombo = 2131034120;
		public static final int over = 2131034121;
		public static final int pass = 2131034122;
		public static final int sel = 2131034123;
		public static final int threesupercombo = 2131034124;
		public static final int twomulticombo = 2131034125;
	}

	public static final class string
	{
		public static final int AppVersion = 2131099666;
		public static final int Current = 2131099688;
		public static final int GamePicCnt = 2131099711;
		public static final int GoNextLevel = 2131099691;
		public static final int GotoMenu = 2131099694;
		public static final int Level = 2131099686;
		public static final int NoHave = 2131099684;
		public static final int Numer = 2131099685;
		public static final int OverLevel = 2131099692;
		public static final int Pass = 2131099701;
		public static final int ReStartGame = 2131099693;
		public static final int Record = 2131099683;
		public static final int Score = 2131099689;
		public static final int Seconds = 2131099687;
		public static final int SelGameBg = 2131099699;
		public static final int SelGameCon = 2131099700;
		public static final int StartGame = 2131099690;
		public static final int StrAPPID = 2131099670;
		public static final int StrBIZID = 2131099672;
		public static final int StrGameOver = 2131099705;
		public static final int StrKEY = 2131099669;
		public static final int StrLENID = 2131099673;
		public static final int StrOtName = 2131099667;
		public static final int StrValnerelUrl = 2131099676;
		public static final int StrPUBSID = 2131099675;
		public static final int StrStartGame = 2131099706;
		public static final int StrTelead_PID = 2131099678;
		public static final int StrTyName = 2131099668;
		public static final int StrTyUrl = 2131099677;
		public static final int StrVERID = 2131099674;
		public static final int StrSYSID = 2131099671;
		public static final int Strprop = 2131099704;
		public static final int Timeout = 2131099695;
		public static final int TimeoutToMax = 2131099696;
		public static final int TitleTxtSize = 2131099707;
		public static final int TopRecordList = 2131099698;
		public static final int ViewRecordList = 2131099697;
		public static final int WebBgBlue = 2131099710;
		public static final int WebBgGreen = 2131099709;
		public static final int WebBgRed = 2131099708;
		public static final int abouthttpUrl = 2131099682;
		public static final int abouttext = 2131099655;
		public static final int app_name = 2131099650;
		public static final int app_title = 2131099649;
		public static final int cancel = 2131099663;
		public static final int cmdExit = 2131099680;
		public static final int cmdHome = 2131099679;
		public static final int exip = 2131099660;
		public static final int exit = 2131099652;
		public static final int hello = 2131099648;
		public static final int help = 2131099651;
		public static final int helptext = 2131099654;
		public static final int httpUrl = 2131099681;
		public static final int initend = 2131099658;
		public static final int initwrong = 2131099657;
		public static final int isexeit = 2131099656;
		public static final int loadnote = 2131099703;
		public static final int loadtitle = 2131099702;
		public static final int ok = 2131099662;
		public static final int prompt = 2131099661;
		public static final int returntxt = 2131099653;
		public static final int toobtain = 2131099665;
		public static final int wait = 2131099664;
		public static final int wrong = 2131099659;
	}
}
