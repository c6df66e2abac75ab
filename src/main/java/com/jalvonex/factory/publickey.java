/*
 * Supplies the ad unit id passed to every ad constructor and the gravity the banner layout uses.
 */
package com.jalvonex.factory;

import android.view.Gravity;

public class publickey {
	public static String getadmobkey()
	{
		return "ca-app-pub-0000000000000000/0000000000";
	}
	
	public static int getbannerlocation()
	{
		// The letter picks the banner gravity; TOP is also the fallback.
		String str = "t";// t -top b -bottom l -left r -right
		int rtInt = Gravity.TOP;
			
		if(str=="t")
		{
			rtInt = Gravity.TOP;
		} 
		else if(str=="b")
		{
			rtInt = Gravity.BOTTOM;
		}
		else if(str=="l")
		{
			rtInt = Gravity.LEFT;
		}
		else if(str=="r")
		{
			rtInt = Gravity.RIGHT;
		}
		return rtInt;
	}
}
