/*
 * Static entry points that forward requests to the rollingballking activity. Most post a Message
 * to rollingballking.mAct.mHandler, first storing any string arguments in fields that the handler
 * reads later, since the message carries only ints. The two analytics methods instead send hits
 * through the app tracker. Every method swallows all exceptions, so a null activity or handler, or
 * a bad array index, silently does nothing.
 */
package com.evvolia.rollingballking;

import android.os.Message;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class NetworkJNI {
	public static void doJniMessage(int nProIdx, int number1, int number2) {
		try{
			// nProIdx becomes the message's what code and number1 and number2 its arg1 and arg2,
			// so the caller picks the handler case directly.
			Message msg = Message.obtain(rollingballking.mAct.mHandler, nProIdx, number1, number2);
			rollingballking.mAct.mHandler.sendMessage(msg);
		} catch(Exception e) {;}
	} 
	  
	public static void doGameCall(String pid) {
		try{
			// The pid must be stored before posting, because the handler reads it from the
			// activity.
			rollingballking.mAct.mstrPid = pid;
			Message msg = Message.obtain(rollingballking.mAct.mHandler, rollingballking.MSG_MOREGAMES);
			rollingballking.mAct.mHandler.sendMessage(msg);
		}catch(Exception e) {;}
	} 

	public static void doSaveGame_SaveInfo(int saveKind, String index, String path) {
		try{
			// saveKind indexes both arrays and also travels in arg1; a kind outside the arrays
			// throws before any message is sent.
			rollingballking.mAct.mStrSaveGameIndex[saveKind] = index;
			rollingballking.mAct.mStrSaveGamePath[saveKind] = path;
			Message msg = Message.obtain(rollingballking.mAct.mHandler, rollingballking.MSG_SAVEDGAME_SAVE, saveKind, 0);
			rollingballking.mAct.mHandler.sendMessage(msg);
		}catch(Exception e) {;}
	} 
	public static void doSaveGame_LoadInfo(int loadKind, String index, String path) {
		try{
			rollingballking.mAct.mStrSaveGameIndex[loadKind] = index;
			rollingballking.mAct.mStrSaveGamePath[loadKind] = path;
			Message msg = Message.obtain(rollingballking.mAct.mHandler, rollingballking.MSG_SAVEDGAME_LOAD, loadKind, 0);
			rollingballking.mAct.mHandler.sendMessage(msg);
		}catch(Exception e) {;}
	}
	
	public static void doAnalytics_ScreenName(String screenName) {
		try {
			Tracker t = rollingballking.mAct.getTracker(rollingballking.TrackerName.APP_TRACKER);
			// With no tracker, the hit is skipped.
			if (t != null) {
				t.setScreenName(screenName);
				t.send(new HitBuilders.ScreenViewBuilder().build());
			}
		} catch(Exception e) {;}
	}
	public static void doAnalytics_Event(String category, String action, String label) {
		try {
			Tracker t = rollingballking.mAct.getTracker(rollingballking.TrackerName.APP_TRACKER);
			if (t != null) {
				t.send(new HitBuilders.EventBuilder()
				.setCategory(category)
				.setAction(action)
				.setLabel(label)
				.build());
			}
		} catch(Exception e) {;}
	}
	
	public static void doMsgToast (String message) {
		try{
			rollingballking.mAct.mStrToast = message;
			Message msg = Message.obtain(rollingballking.mAct.mHandler, rollingballking.MSG_TOAST);
			rollingballking.mAct.mHandler.sendMessage(msg);
		} catch(Exception e) {;}
	} 	  
	
	public static void doStringMessage(int kind, String strParam1) {
		try{
			// Only these two kinds act; any other kind posts nothing.
			switch(kind) {
				case rollingballking.MSG_GAME_BLOCKPOS://블록통 위치 정보(문자열로 온다) ---즉시처리를 위해 핸들러 사용한다.
					rollingballking.mAct.mStrBlockPos = strParam1;
					Message msg = Message.obtain(rollingballking.mAct.mHandler, rollingballking.MSG_GAME_BLOCKPOS);
					rollingballking.mAct.mHandler.sendMessage(msg);
					break;
				case rollingballking.MSG_REWORD:// UUID 정보   ---즉시처리를 위해 핸들러 사용한다.
					// Stored in a static field of rollingballking, not on mAct.
					rollingballking.mStrUUID = strParam1;
					Message msg53 = Message.obtain(rollingballking.mAct.mHandler, rollingballking.MSG_REWORD);
					rollingballking.mAct.mHandler.sendMessage(msg53);
					break;
			}
		} catch(Exception e) {;}
	} 	
}
