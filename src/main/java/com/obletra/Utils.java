/*
 * Keeps a riddle game's progress and question bank in static fields shared across the app. init
 * reads the next question index, the first-run flag and a comma-joined favourites string from
 * private preferences, then parses a GBK-encoded raw resource into a list of title/answer maps.
 * Callers change index or add favourites through addCollect, then call save to write them back.
 * init must run before addCollect, since collect is null until then.
 */
package com.obletra;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class Utils {
	//偏好设置
	public static final String PREF = "Riddle";
	//下次加载的题号
	public static int index;
	//是否是首次进入游戏
	public static boolean isFirst;
	//已收藏的题目
	public static ArrayList<String> collect;
	//题目列表
	public static ArrayList<HashMap<String, Object>> dataList;
	
	//初始化数据
	public static synchronized void init(Context ctx) {
		SharedPreferences pref = ctx.getSharedPreferences(PREF, Context.MODE_PRIVATE);
		
		//读取是否首次进入
		isFirst = pref.getBoolean("isFirst", true);
		//读取下次进入的题号
		index = pref.getInt("index", 0);
		//读取收藏的题目列表
		String collectStr = pref.getString("collect", null);
		//载入收藏的题目列表
		collectStr2list(collectStr);
		
		//加载数据
		loadData(ctx);
	}
	
	//保存数据
	public static void save(Context ctx) {
		SharedPreferences pref = ctx.getSharedPreferences(PREF, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = pref.edit();
		edit.putInt("index", index);
		// Saving always clears the first-run flag, whatever it held before.
		edit.putBoolean("isFirst", false);
		//保存收藏的题目列表
		edit.putString("collect", collectList2str());
		
		edit.commit();
	}
	
	//收藏题目列表(字符串转列表)
	private static void collectStr2list(String collectStr) {
		// A null or blank stored string gives an empty list; otherwise the string splits on
		// commas, so "3,7" gives ["3","7"].
		if(collectStr == null || collectStr.trim().equals("")) {
			collect = new ArrayList<String>();
		} else {
			String[] strArr = collectStr.split(",");
			// Copied into an ArrayList because the list from Arrays.asList is fixed-size, and
			// addCollect must be able to add to it.
			collect = new ArrayList<String>(Arrays.asList(strArr));
		}
	}
	
	//将题目列表转换成字符串
	private static String collectList2str() {
		if(collect == null || collect.size() <= 0) {
			return "";
		}
		
		StringBuffer sb = new StringBuffer();
		
		for(String s: collect) {
			sb.append(s);
			sb.append(",");
		}
		
		// Drops the trailing comma, so ["3","7"] becomes "3,7," and then "3,7".
		return sb.substring(0, sb.length() - 1);
	}
	
	//收藏当前题号，并返回是否收藏成功，true:收藏成功，false:旧有收藏
	public static boolean addCollect(int index) {
		// Favourites are stored as decimal strings, so the number is compared as text, such as
		// "5".
		if(collect.contains("" + index)) {
			return false;
		}
		
		collect.add("" + index);
		return true;
	}
	
	//获得当前应用的版本号code
	public static int getVersionCode(Context ctx) {
		int versionCode = 0;
		
		try {
			PackageManager pm = ctx.getPackageManager();
			PackageInfo info = pm.getPackageInfo(ctx.getPackageName(), 0);
			versionCode = info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			// A failed lookup returns Integer.MAX_VALUE, not 0.
			versionCode = Integer.MAX_VALUE;
		}
		
		return versionCode;
	}

	//加载数据
	public static void loadData(Context ctx) {
		//读取Android中的资源文件
		try (BufferedReader bufRead = new BufferedReader(new InputStreamReader(
					ctx.getResources().openRawResource(R.raw.question), "gbk"))) {
		
			// Numbering starts at 1 and runs across all lines, so "a|b;c|d" then "e|f" gives items
			// 1, 2 and 3.
			int itemIndex = 1;
			String readStr;
			String[] items;
			HashMap<String, Object> map;
			
			dataList = new ArrayList<HashMap<String, Object>>();
			
			// 逐行读取，遇到空行结束
			while (((readStr = bufRead.readLine()) != null)
					&& !readStr.trim().equals("")) {
				// 每行按分号分成多道题
				items = readStr.split(";");
				
				for (String s : items) {
					// 文件格式：题目|答案，进行分隔
					String[] itemsStr = s.split("\\|", 2);
					
					// 初始化数据
					map = new HashMap<String, Object>();
					// The split limit of 2 keeps any further '|' in the answer; an item with no
					// '|' throws here and stops the load.
					map.put("ItemTitle", itemsStr[0]);
					map.put("ItemAnswer", itemsStr[1]);
					// 数据项编号
					map.put("ItemIndex", itemIndex++);
					
					// 把数据项添加到数据列表
					dataList.add(map);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
