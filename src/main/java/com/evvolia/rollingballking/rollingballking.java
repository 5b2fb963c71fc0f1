/*
 * Hosts a native Cocos2d-x game and connects it to Android and Google Play services. Native code
 * calls into Java by posting MSG_ codes to mHandler. Java answers through the static native done*
 * methods, most often by writing a J_ code into the first bytes of the shared mJniMsg buffer. The
 * class handles Play Games sign-in, two-player real-time rooms whose peers exchange byte packets
 * tagged by P_ codes, cloud save snapshots mirrored into local save files, consumable in-app
 * purchases, ads, leaderboards, achievements and a reward request to a web server. Room state
 * (mRoomId, mParticipants, mMyId) is filled by the room callbacks and must exist before
 * broadcastMessage sends anything, while actions that need sign-in park their MSG_ code in
 * mSigninNextAction for onSignInSucceeded to replay.
 */
package com.evvolia.rollingballking;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesActivityResultCodes;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Multiplayer;
import com.google.android.gms.games.multiplayer.OnInvitationReceivedListener;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessageReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateListener;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.games.snapshot.Snapshots;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.google.example.games.basegameutils.SaveGame;
import com.evvolia.admob.EvvoliaAdMob;
import com.evvolia.door.callShop;
import com.evvolia.google.IabBroadcastReceiver;
import com.evvolia.google.IabHelper;
import com.evvolia.google.IabResult;
import com.evvolia.google.Inventory;
import com.evvolia.google.Purchase;
import com.evvolia.util.CrossManager;
import com.evvolia.util.MoreManager;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * Extends BaseGameActivity, which supplies the inherited getApiClient, isSignedIn,
 * beginUserInitiatedSignIn, signOut and onSignIn* callbacks used below. The listener interfaces
 * let this one instance receive room, message, invitation and billing broadcast events.
 */
public class rollingballking extends BaseGameActivity
        implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, RealTimeMessageReceivedListener,
        RoomStatusUpdateListener, RoomUpdateListener, OnInvitationReceivedListener, IabBroadcastReceiver.IabBroadcastListener {
    /**
     * Set in onCreate and read by the static helpers (ads, reward, purchases) and by callbacks
     * that have no activity reference of their own; it points at the most recently created
     * instance.
     */
    public static rollingballking mAct = null;
    /**
     * Must be assigned before MSG_REWORD is posted, because doReward URL-encodes it and a null
     * there throws inside the worker, which reports -1.
     */
    public static String mStrUUID = null;

    public CrossManager crossManager;
    public MoreManager moreManager;
    public int m_nNationKind;
    public String strContry = "";
    public final int[] CHARGE_NUM = {500, 1000, 5500, 11000, 33000, 10000};
    /**
     * Native entry points into the game engine; each done* call pushes one result or event from
     * Java to native code. doneGooPlayMessage takes the 13-byte mJniMsg frame whose byte 0 is a J_
     * code, and doneIntMessage carries a kind byte plus three ints.
     */
    public static native void doneLangageCode(int nLangageCode);
    public static native void doneVerCode(int nVerCode);
    public static native void doneGooPlayMessage(byte[] msg);
    public static native void doneGooPlayNation(String strNation);
    public static native void doneGooPlayEnemyName(String strEnemyName);
    public static native void doneGooPlayEnemyNation(String strEnemyNation);
    public static native void doneCountryCode(int nCountryCode);
    public static native void doneEnemyBlockPos(String strEnemyBlockPos);
    public static native void doneIntMessage(byte kindOfMsg, int nMsg1, int nMsg2, int nMsg3);
    public static native void doneInappList(String strInappListPrice);

    /**
     * Message.what codes understood by MyHandler.handleMessage. All of them fit in a signed byte,
     * which matters because mSigninNextAction stores one as a byte before it is posted again.
     */
    public static final int MSG_RECOMMAND = 101;
    public static final int MSG_REVIEW = 102;
    public static final int MSG_MOREGAMES = 103;
    public static final int MSG_GMOBIRIXLINK = 104;
    public static final int MSG_YOUTUBE_LINK = 91;
    public static final int MSG_FACEBOOK_LINK = 90;
    public static final int MSG_SHARELINK = 92;
    public static final int MSG_TOAST = 93;

    public static final int MSG_HIDEAD = 83;
    public static final int MSG_SHOWAD = 82;
    public static final int MSG_FULLAD = 84;

    public static final int MSG_HELP = 118;

    public static final int MSG_GAME_STANDBY = 24;
    public static final int MSG_MULTIGAME = 20;
    public static final int MSG_GAME_EXIT = 31;
    public static final int MSG_GAME_MULTIWIN = 26;
    public static final int MSG_GAME_MULTILOSE = 27;
    public static final int MSG_GAME_REMATCH = 28;
    public static final int MSG_GAME_BLOCKPOS = 25;
    public static final int MSG_NATION = 21;
    public static final int MSG_WINLOSECOUNT = 22;
    public static final int MSG_SELECTMAP = 23;
    public static final int MSG_EXITWATINGROOM = 30;
    public static final int MSG_GOOGLEPLUS_CONTROL = 65;

    public static final int MSG_INVITEFRIEND_VIEW = 60;
    public static final int MSG_INVITATION_VIEW = 61;
    public static final int MSG_DISCONNECT = 66;
    public static final int MSG_ACCEPT_INVITE = 64;
    public static final int MSG_GOOLOGIN = 40;
    public static final int MSG_GOOLOGOUT = 41;
    public static final int MSG_SHOWMIDAD = 80;
    public static final int MSG_HIDEMIDAD = 81;

    public static final int MSG_SAVEDGAME_SAVE = 42;
    public static final int MSG_SAVEDGAME_LOAD = 43;
    public static final int MSG_CHARGE = 51;
    public static final int MSG_CHECKAGREED = 50;
    public static final int MSG_EXIT = 52;
    public static final int MSG_REWORD = 53;

    public static final int MSG_VER = 122;

    public static final int MSG_LEADERBOARD_VIEW = 70;
    public static final int MSG_ACHIEVEMENTS_VIEW = 71;
    public static final int MSG_LEADERRECORD_TOTALSTAR = 73;
    public static final int MSG_LEADERRECORD_CHALLENGEDISTANCE = 74;
    public static final int MSG_LEADERRECORD_MULTIPOINT = 75;
    public static final int MSG_ACHIEVEMENTS_RECODE = 78;

    /**
     * Codes placed in byte 0 of mJniMsg, or passed as doneIntMessage's kind, to tell native code
     * what happened on the Java side.
     */
    public static final byte J_GAME_STANDBY = 101;
    public static final byte J_ENEMYWIN = 103;
    public static final byte J_ENEMYLOSE = 104;
    public static final byte J_GAME_REMATCH = 105;
    public static final byte J_GAME_EXIT = 106;
    public static final byte J_GAME_ENEMYEXIT = 107;
    public static final byte J_GAME_DISCONNECT = 108;

    public static final byte J_NATION = 98;
    public static final byte J_INVITE = 110;
    public static final byte J_AGREE = 111;
    public static final byte J_GOO = 112;
    public static final byte J_BACK = 113;
    public static final byte J_SAVEDGAME_RELOAD = 114;
    public static final byte J_SAVEDGAME_SAVE = 115;
    public static final byte J_DISCONNECT = 116;
    public static final byte J_ERROR = 117;
    public static final byte J_REWARD = 118;
    public static final byte J_ACHIEVEMENTCALLBACK = 120;
    public static final byte J_WAIT = 121;
    public static final byte J_PURCHASE = 122;

    /**
     * Codes in byte 0 of packets sent to the opponent; onRealTimeMessageReceived turns the
     * received control codes into J_ codes, while the int packets pass their P_ code straight to
     * doneIntMessage.
     */
    public static final byte P_NATION = 66;
    public static final byte P_GAME_MYSCORE = 67;
    public static final byte P_GAME_SELECTMAP = 68;
    public static final byte P_GAME_STANDBY = 69;
    public static final byte P_GAME_BLOCKPOS = 70;
    public static final byte P_GAME_MYWIN = 71;
    public static final byte P_GAME_MYLOSE = 72;
    public static final byte P_GAME_REMATCH = 73;
    public static final byte P_GAME_EXIT = 74;

    /* * * * * * * * * * * *
     * GAME VARIABLES
     * * * * * * * * * * * */
    private String GAMEID = "1245";

    /**
     * FREE_GAME is the mode handed to IabHelper together with GAMEID when the helper is built in
     * onCreate.
     */
    public final String FREE_GAME = "0";
    public final String CHARGE_GAME = "1";


    /**
     * Product id used by MSG_MOREGAMES to build a store intent; for NAVER_STORE it is parsed as a
     * full URI instead.
     */
    public String mstrPid = null;
    /**
     * Text for the next MSG_TOAST; it has to be set before that message is posted.
     */
    public String mStrToast = null;
    /**
     * Text sent to the opponent by MSG_GAME_BLOCKPOS; if it is still null at that point the
     * handler throws and the outer catch discards the message.
     */
    public String mStrBlockPos = null;
    /**
     * Four save slots: mStrSaveGamePath holds each slot's local file path and mStrSaveGameIndex
     * the snapshot name in the cloud. A slot number from msg.arg1 indexes both arrays, so 0-3 are
     * the only valid values.
     */
    public String[] mStrSaveGamePath = new String[4];
    public String[] mStrSaveGameIndex = new String[4];
    /**
     * SKU ids in the order native code relies on: MSG_CHARGE picks one by index, the price list is
     * joined in this order, and a consumed purchase is reported as its index here, e.g. gold_3000
     * as 2.
     */
    public static String[] ITEM_CODE = { "gold_500", "gold_1000", "gold_3000",  "gold_7000", "package_01"};
    String mPackageName = "";

    public String m_strLanguage = null;
    public Toast m_ToastMsg = null;

    /**
     * Limit for processSnapshotOpenResult; the counter is raised on entry, so a run of conflicts
     * gets at most three resolveConflict calls before the method gives up.
     */
    private static final int MAX_SNAPSHOT_RESOLVE_RETRIES = 3;
    SaveGame mSaveGame = new SaveGame();

    public final int SAVEDGAMEKIND_RESULT = 0;
    public final int SAVEDGAMEKIND_ETC = 1;

    /**
     * Request codes for the leaderboard and achievement screens; onActivityResult has no case for
     * them, so their results only reach the billing helper and super.
     */
    static final int RE_LEADERBOARD = 2000;
    static final int RE_ACHIEVEMENTS = 2001;

    static final int leaderboard_total_star_ranking = 0;
    static final int leaderboard_challenge_ranking = 1;
    static final int leaderboard_multiplay_ranking = 2;

    private static final String MY_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String MY_MIDAD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String MY_INTERAD_UNIT_ID = "ca-app-pub-0000000000000000/0000000001";

    /**
     * Registered in the billing setup callback only when setup succeeds and null otherwise, which
     * onDestroy and MSG_EXIT check before unregistering.
     */
    IabBroadcastReceiver mBroadcastReceiver = null;
    /**
     * Store kinds switched on by MSG_MOREGAMES; TEST_MODE and SAMSUNG_STORE have no case there, so
     * that message starts nothing for them.
     */
    private static final int TEST_MODE = 0;
    private static final int T_STORE = 1;
    private static final int OLLEH_MARKET = 2;
    private static final int OZ_STORE = 3;
    private static final int GOOGLE_MARKET = 4;
    private static final int NAVER_STORE = 5;
    private static final int SAMSUNG_STORE = 6;

    private static final String PROPERTY_ID = "UA-00000000-0";
    /**
     * Keys for the analytics trackers that getTracker builds on first use.
     */
    public enum TrackerName {
        APP_TRACKER,
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER,
    }

    /**
     * Cache filled by getTracker and guarded by that method's lock.
     */
    HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

    /**
     * Chooses the store used by MSG_MOREGAMES; static and initialised to GOOGLE_MARKET.
     */
    public static int m_nMarketKind = GOOGLE_MARKET;
    /**
     * Ad wrapper built in onCreate; it stays null if its constructor throws, and every ad helper
     * checks for that.
     */
    EvvoliaAdMob myAdmob = null;

    /**
     * Mirrors the sign-in callbacks; the multiplayer and save paths require both this flag and
     * isSignedIn before they run.
     */
    public boolean m_bConnected = false;
    /**
     * Id of the last invitation received; MSG_ACCEPT_INVITE consumes it, and it is cleared when
     * that invitation is removed or a waiting room opens.
     */
    public String mIncomingInvitationId = null;
    /**
     * Cleared by MSG_EXITWATINGROOM when the user backs out while a room is still being created,
     * so onRoomCreated leaves that room instead of showing the waiting room. startQuickGame, the
     * invitation inbox result and the player selection result set it again.
     */
    boolean m_bQuickStartGame = true;

    public final int THREAD_NONE = 0;
    public final int THREAD_CH_CHANGE = 1;
    public final int THREAD_FRIST_WH = 2;
    public final int THREAD_FORMATION = 3;
    public final int THREAD_GAME_START = 4;
    public int mThreadType = 0;

    /**
     * Values of msg.arg1 for MSG_ACHIEVEMENTS_RECODE; the handler maps each one to an achievement
     * id stored as a string resource.
     */
    public final int achievement_first_3_star_clear_classic = 0;
    public final int achievement_first_3_star_clear_time = 1;
    public final int achievement_first_3_star_clear_spin = 2;
    public final int achievement_first_3_star_clear_hall = 3;
    public final int achievement_first_3_star_clear_combine = 4;
    public final int achievement_collect_100_total_stars = 5;
    public final int achievement_achieve_100m_in_challenge = 6;
    public final int achievement_multiplay_10_wins = 7;
    public final int achievement_multiplay_100_wins = 8;
    public final int achievement_multiplay_1000_wins = 9;

    /**
     * Last win and loss counts received from native code with MSG_WINLOSECOUNT and forwarded to
     * the opponent.
     */
    private int m_nMultiWinCount = 0;
    private int m_nMultiLoseCount = 0;

    /**
     * mRoomId is set when a room is created or connected and cleared on leave or disconnect.
     * mParticipants is refreshed by onConnectedToRoom and onRoomConnected and cleared by
     * onLeftRoom, and mMyId is this device's participant id. broadcastMessage sends nothing while
     * any of the three is null.
     */
    String mRoomId = null;
    ArrayList<Participant> mParticipants = null;
    String mMyId = null;

    final int MOVEMSG_LEN = 10;
    final int MOVEMSGFOR_BYTE_LEN = 100;
    final int MOVEMSGFOR_FLOAT_LEN = 25;
    final int YUTSTACK_INT_LEN = 2;
    final int YUTSTACK_BYTE_LEN = 8;

    /**
     * Only index 0 is used: it holds the MSG_ code to replay after an interactive sign-in, with 0
     * meaning none.
     */
    public byte[] mSigninNextAction = new byte[4];
    /**
     * Shared 13-byte frame for doneGooPlayMessage. Callers overwrite byte 0 and sometimes byte 1,
     * so the other bytes keep what an earlier call left; for example byte 1 is still 1 after a
     * successful sign-in when J_GAME_EXIT is sent later.
     */
    public byte[] mJniMsg = new byte[13];
    /**
     * Copy of the last 13-byte control packet from the opponent, read by receiveNationCode.
     */
    public byte[] mRecvMsg = new byte[13];

    /**
     * Language indices passed to doneLangageCode; onCreate maps the device language onto them.
     */
    public final int NATIONKIND_ENG = 0;
    public final int NATIONKIND_KR = 1;
    public final int NATIONKIND_JP = 2;
    public final int NATIONKIND_ZH_TW = 3;
    public final int NATIONKIND_ES = 4;
    public final int NATIONKIND_RU = 5;
    public final int NATIONKIND_PT = 6;
    public final int NATIONKIND_DE = 7;
    public final int NATIONKIND_FR = 8;
    public final int NATIONKIND_ZH_CN = 9;
    public final int NATIONKIND_IT = 10;
    public final int NATIONKIND_TH = 11;
    public final int NATIONKIND_IN = 12;
    public final int NATIONKIND_VI = 13;
    public final int NATIONKIND_HI = 14;
    public final int NATIONKIND_TR = 15;

    public final int GooglePlus_Vision_Y_Click_Y = 1;
    public final int GooglePlus_Vision_Y_Click_N = 2;
    public final int GooglePlus_Vision_N_Click_Y = 3;
    public final int GooglePlus_Vision_N_Click_N = 4;

    private boolean mResolvingConnectionFailure = false;
    private boolean mAutoStartSignInflow = true;
    private boolean mSignInClicked = false;

    /**
     * Sets up services in a fixed order: base class, country and mAct, billing, the country and
     * language reports to native code, then cross-promotion, more-games and ads. Billing setup
     * completes asynchronously, and the receiver registration and inventory query happen only
     * inside its success callback.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Chosen before super.onCreate so the base class sets up its game helper with every
        // client.
        super.setRequestedClients(BaseGameActivity.CLIENT_ALL);

        super.onCreate(savedInstanceState);

        TelephonyManager mng = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
        // getNetworkCountryIso gives the lower-case ISO 3166 code of the registered network, or an
        // empty string when there is none.
        strContry = mng.getNetworkCountryIso();

        // Assigned before the billing callbacks and static helpers can run, since they reach the
        // activity through mAct.
        mAct = this;

        mHelper = new IabHelper(this, GAMEID, FREE_GAME);

        mHelper.enableDebugLogging(true);

        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                // On setup failure nothing more happens: no receiver is registered and no
                // inventory is queried, so prices never reach native code.
                if (!result.isSuccess()) return;

                // Lets Play report purchases made outside the app; receivedBroadcast then queries
                // the inventory again.
                mBroadcastReceiver = new IabBroadcastReceiver(mAct);
                IntentFilter broadcastFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                registerReceiver(mBroadcastReceiver, broadcastFilter);

                try {
                    // Asks for details of every ITEM_CODE SKU so mGotInventoryListener can both
                    // consume owned items and build the price list.
                    List additionalSkuList = new ArrayList();
                    for (int i = 0 ; i < ITEM_CODE.length ; i++) {
                        additionalSkuList.add(ITEM_CODE[i]);
                    }
                    // If another asynchronous billing call is running, the exception is swallowed
                    // and this query is skipped.
                    mHelper.queryInventoryAsync(true, additionalSkuList, null, mGotInventoryListener);
                } catch (IabHelper.IabAsyncInProgressException e) {
                }
            }
        });

        // An empty country is reported as "zz", so native code always receives a two-letter value.
        if (strContry.length() == 0) {
            doneGooPlayNation("zz");
        } else {
            doneGooPlayNation(strContry);
        }

        // Country code for native code: 1 for kr, 2 for jp and 0 for everything else, including an
        // empty value.
        if (strContry.equals("kr")) { // South Korea (ISO 3166 Alpha-2)
            doneCountryCode(1);
        } else if (strContry.equals("jp")) { // Japan (ISO 3166 Alpha-2)
            doneCountryCode(2);
        } else {
            doneCountryCode(0);
        }

        // The device language decides the UI language index; any language not listed falls back to
        // NATIONKIND_ENG.
        m_strLanguage = Locale.getDefault().getLanguage();
        if (m_strLanguage.equals("ko")) { // korean
            doneLangageCode(NATIONKIND_KR);
        } else if (m_strLanguage.equals("ja")) { // 일본어
            doneLangageCode(NATIONKIND_JP);
        } else if (m_strLanguage.equals("zh")) { // chinese
            // Only the exact locale zh_CN selects Simplified; zh_TW, zh_HK and plain zh all take
            // the Traditional index.
            if (Locale.getDefault().toString().equals("zh_CN")) {
                doneLangageCode(NATIONKIND_ZH_CN); // zh_CN -> Simplified 간체
            } else {
                doneLangageCode(NATIONKIND_ZH_TW); // zh_TW -> Traditional 번체
            }
        }  else if (m_strLanguage.equals("es")) { // Español
            doneLangageCode(NATIONKIND_ES);
        }  else if (m_strLanguage.equals("ru")) { // русский
            doneLangageCode(NATIONKIND_RU);
        }  else if (m_strLanguage.equals("pt")) { // Português
            doneLangageCode(NATIONKIND_PT);
        } else if (m_strLanguage.equals("de")) { // Deutsch
            doneLangageCode(NATIONKIND_DE);
        } else if (m_strLanguage.equals("fr")) { // Français
            doneLangageCode(NATIONKIND_FR);
        } else if (m_strLanguage.equals("it")) { // Italiano
            doneLangageCode(NATIONKIND_IT);
        } else if (m_strLanguage.equals("th")) { // Thai
            doneLangageCode(NATIONKIND_TH);
        } else if (m_strLanguage.equals("in")) { // Indonesia
            // Java's Locale reports Indonesian with the legacy code "in", which is why that string
            // is matched rather than "id".
            doneLangageCode(NATIONKIND_IN);
        } else if (m_strLanguage.equals("vi")) { // Tiếng Việt
            doneLangageCode(NATIONKIND_VI);
        } else if (m_strLanguage.equals("hi")) { // हिंदी
            doneLangageCode(NATIONKIND_HI);
        } else if (m_strLanguage.equals("tr")) { // Türkçe
            doneLangageCode(NATIONKIND_TR);
        }  else {
            doneLangageCode(NATIONKIND_ENG);
        }

        // Keeps the display awake for as long as this activity's window is shown.
        keepScreenOn();


        mPackageName = getApplication().getPackageName();

        crossManager = new CrossManager();
        crossManager.init(this, "AOS_PACKAGE", "webp", "720", 0);

        moreManager = new MoreManager();
        moreManager.init(mAct, "AOS_PACKAGE", "webp", 1);

        try {
            // Any exception during ad setup is printed and ignored; if the constructor is what
            // threw, myAdmob stays null and every ad call becomes a no-op.
            myAdmob = new EvvoliaAdMob(this);
            myAdmob.createBannerAd(Gravity.TOP|Gravity.CENTER_HORIZONTAL, MY_AD_UNIT_ID, 80, 800);
            myAdmob.createMiddleAd(AdSize.MEDIUM_RECTANGLE, Gravity.TOP|Gravity.CENTER_HORIZONTAL, MY_MIDAD_UNIT_ID, null);
            myAdmob.createFullAd(MY_INTERAD_UNIT_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives focus back to the GL surface so key input reaches the game after returning, then
     * resumes ads.
     */
    protected void onResume() {
        my_debug("onResume1~~~~~~~~~~~~~~~~~~~~~~~~~~");
        super.onResume();
        if ( getCurrentFocus() != Cocos2dxGLSurfaceView.getInstance() ) {
            Cocos2dxGLSurfaceView.getInstance().requestFocus();
        }

        if (myAdmob != null)
            myAdmob.resume();

    }

    /**
     * Ads are paused before the base class's onPause runs.
     */
    protected void onPause() {
        my_debug("onPause1~~~~~~~~~~~~~~~~~~~~~~~~~~");
        if (myAdmob != null)
            myAdmob.pause();

        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Leaving the foreground ends any match: native code gets J_GAME_EXIT, the opponent gets a
     * P_GAME_EXIT packet and the room is left. The packet goes out before leaveRoom because
     * broadcastMessage needs mRoomId, which leaveRoom clears.
     */
    public void onStop() {
        my_debug("onStop5~~~~~~~~~~~~~~~~~~~~~~~~~~");
        mJniMsg[0] = J_GAME_EXIT;
        doneGooPlayMessage(mJniMsg);

        byte[] mSendMsg = new byte[MESSAGE_LEN];
        mSendMsg[0] = P_GAME_EXIT;
        broadcastMessage(mSendMsg);

        leaveRoom();
        dissmissWaitDialog();

        super.onStop();
    }

    /**
     * Releases ads, the billing helper and the purchase receiver; each null check skips a resource
     * that MSG_EXIT already released.
     */
    @Override
    protected void onDestroy() {

        if (myAdmob != null)
            myAdmob.destroy();

        if (mHelper != null) {
            try {
                mHelper.dispose();
            } catch (IabHelper.IabAsyncInProgressException e) {
                e.printStackTrace();
            }
            mHelper = null;
        }

        if (mBroadcastReceiver != null) {
            unregisterReceiver(mAct.mBroadcastReceiver);
            mAct.mBroadcastReceiver = null;
        }
        super.onDestroy();
    }

    /**
     * Builds each tracker once and caches it, and is synchronized so two first calls for the same
     * key cannot create two trackers. APP_TRACKER is built from the property id; GLOBAL_TRACKER
     * and any other key come from XML configs.
     */
    synchronized Tracker getTracker(TrackerName trackerId) {
        if (!mTrackers.containsKey(trackerId)) {

            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            Tracker tracker;
            if (trackerId== TrackerName.APP_TRACKER)
                tracker = analytics.newTracker(PROPERTY_ID);
            else if (trackerId== TrackerName.GLOBAL_TRACKER)
                tracker = analytics.newTracker(R.xml.global_tracker);
            else
                tracker = analytics.newTracker(R.xml.ecommerce_tracker);

            mTrackers.put(trackerId, tracker);

        }
        return mTrackers.get(trackerId);
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }


    /* * * * * * * * * * * *
     * Google Play Game Service
     * * * * * * * * * * * */
    void sendNationCode() {

        // Sends the two-letter network country to the opponent in a 13-byte P_NATION packet with
        // the code in bytes 1-2. Anything whose byte length is not exactly 2, such as an empty
        // value, is sent as "zz"; for "kr" the packet is 66, 'k', 'r' followed by ten zeros.
        byte[] mSendMsg = new byte[MESSAGE_LEN];
        mSendMsg[0] = P_NATION;
        byte[] temp = strContry.getBytes();
        my_debug("sendNationCode = " + temp);
        if (temp.length != 2) {
            System.arraycopy("zz".getBytes(), 0, mSendMsg, 1, 2);
            my_debug("mSendMsg = " + mSendMsg[1]);
            broadcastMessage(mSendMsg);
        } else {
            System.arraycopy(temp, 0, mSendMsg, 1, 2);
            my_debug("mSendMsg = " + mSendMsg[1]);
            broadcastMessage(mSendMsg);
        }
    }

    /**
     * Turns bytes 1-2 of the last control packet into the opponent's country string; it relies on
     * onRealTimeMessageReceived having copied that packet into mRecvMsg first.
     */
    void receiveNationCode() {
        byte[] receivebyte = new byte[2];
        System.arraycopy(mRecvMsg, 1, receivebyte, 0, 2);
        String temp = new String(receivebyte);
        doneGooPlayEnemyNation(temp);
    }

    /**
     * Strips the P_GAME_BLOCKPOS type byte and passes the remaining bytes to native code as a
     * string decoded with the platform charset; for ASCII text a packet of n bytes yields n-1
     * characters.
     */
    void receiveBlockPos(byte[] buf) {
        int size = buf.length;
        byte[] receivebyte = new byte[size-1];
        System.arraycopy(buf, 1, receivebyte, 0, size-1);
        String temp = new String(receivebyte);

        doneEnemyBlockPos(temp);
    }

    /**
     * Packet lengths double as message kinds on the receiver: 14 bytes means an int message and 13
     * bytes a control message, so the two values must stay different.
     */
    static final int INTMESSAGE_LEN = 14;
    static final int MESSAGE_LEN = 13;

    /**
     * Packs a kind byte and three big-endian ints into bytes 0-12 of a 14-byte packet; byte 13
     * stays zero, and the extra byte is what marks the packet as an int message when it is
     * received.
     */
    void SendIntMessage(byte kind, int msg1, int msg2, int msg3) {

        byte[] mSendMsg = new byte[INTMESSAGE_LEN];

        mSendMsg[0] = kind;

        byte[] bMsg1 = IntToBytes(msg1);
        byte[] bMsg2 = IntToBytes(msg2);
        byte[] bMsg3 = IntToBytes(msg3);

        System.arraycopy(bMsg1, 0, mSendMsg, 1, 4);
        System.arraycopy(bMsg2, 0, mSendMsg, 5, 4);
        System.arraycopy(bMsg3, 0, mSendMsg, 9, 4);

        broadcastMessage(mSendMsg);
    }

    /**
     * Reverses SendIntMessage: it reads three big-endian ints from offsets 1, 5 and 9 and passes
     * them, with the kind byte, to doneIntMessage. It needs at least 13 bytes, which the caller's
     * 14-byte length check provides.
     */
    void ReciveIntMessage(byte[] receivebyte) {
        my_debug("ReciveIntMessage1 === " + receivebyte.length);
        byte[] temp;
        int	msg1, msg2, msg3;
        temp = new byte[4];

        System.arraycopy(receivebyte, 1, temp, 0, 4);
        msg1 = ByteToInt(temp);
        my_debug("ReciveIntMessage2 ===" + "msg1=" + msg1);
        System.arraycopy(receivebyte, 5, temp, 0, 4);
        msg2 = ByteToInt(temp);
        my_debug("ReciveIntMessage2 ===" + "msg2=" + msg2);
        System.arraycopy(receivebyte, 9, temp, 0, 4);
        msg3 = ByteToInt(temp);
        my_debug("ReciveIntMessage2 ===" + "msg3=" + msg3);

        my_debug(receivebyte[0] + "/" + msg1 + "/" + msg2 + "/" + msg3);

        doneIntMessage(receivebyte[0], msg1, msg2, msg3);
    }

    /**
     * Big-endian decode of four bytes; masking with 0xFF stops sign extension. {0,0,1,2} gives
     * 258, and for four 0xFF bytes the top shift overflows into the sign bit so the sum is -1.
     */
    public static int ByteToInt(byte[] src){
        int s1 = src[0] & 0xFF;
        int s2 = src[1] & 0xFF;
        int s3 = src[2] & 0xFF;
        int s4 = src[3] & 0xFF;

        return ((s1 << 24) + (s2 << 16) + (s3 << 8) + (s4 << 0));
    }

    /**
     * Big-endian encode, the inverse of ByteToInt: 258 becomes {0,0,1,2} and -1 becomes four 0xFF
     * bytes. The arithmetic shift of a negative top byte does no harm because the cast keeps only
     * the low eight bits.
     */
    public static byte[] IntToBytes(int n) {
        byte[] buf = new byte[4];
        buf[0] |= (byte)((0xff000000 & n) >> 24);
        buf[1] |= (byte)((0x00ff0000 & n) >> 16);
        buf[2] |= (byte)((0x0000ff00 & n) >>  8);
        buf[3] |= (byte)((0x000000ff & n));
        return buf;
    }

    /**
     * Sends the packet reliably to every joined participant other than this device. It returns
     * silently until a room id, own id and participant list all exist, so calls made before
     * onConnectedToRoom or after leaving are dropped.
     */
    void broadcastMessage(byte[] mSendMsg) {
        my_debug("broadcastMessage =" + mSendMsg[0]);
        if (mRoomId == null || mMyId == null || mParticipants == null)
            return;

        my_debug("===== broadcastMessage0 ============ ");
        for (Participant p : mParticipants) {
            if (p.getParticipantId().equals(mMyId))
                continue;
            if (p.getStatus() != Participant.STATUS_JOINED)
                continue;
            my_debug("===== broadcastMessage1 ============ " + mSendMsg[0] + " //" + mSendMsg[1] + " //send ID" + p.getParticipantId());
            Games.RealTimeMultiplayer.sendReliableMessage(getApiClient(), null, mSendMsg,
                    mRoomId, p.getParticipantId());
            mSendMsg[0] = 0;
            mSendMsg[1] = 0;
        }
    }

    /**
     * Dispatch order matters: block-position packets are recognised by their type byte at any
     * length, before the length checks. After that, 14-byte packets go to int handling and 13-byte
     * packets to the control switch; other lengths, and control codes with no case, are ignored.
     */
    @Override
    public void onRealTimeMessageReceived(RealTimeMessage arg0) {
        byte[] buf = arg0.getMessageData();
        my_debug("onRealTimeMessageReceived  " + buf.length + " / " + buf[0] + "/" + buf[1] +  "/" + buf);

        if (buf[0] == P_GAME_BLOCKPOS) {
            receiveBlockPos(buf);
        } else if (buf.length == INTMESSAGE_LEN){
            ReciveIntMessage(buf);
        } else if (buf.length == MESSAGE_LEN){
            // Copied into mRecvMsg because receiveNationCode reads that field rather than buf.
            System.arraycopy( buf, 0, mRecvMsg, 0, MESSAGE_LEN );
            switch (buf[0]) {
                case P_NATION:
                    receiveNationCode();
                    break;
                case P_GAME_STANDBY:
                    mJniMsg[0] = J_GAME_STANDBY;
                    doneGooPlayMessage(mJniMsg);
                    break;

                case P_GAME_MYWIN:
                    mJniMsg[0] = J_ENEMYWIN;
                    doneGooPlayMessage(mJniMsg);
                    break;

                case P_GAME_MYLOSE:
                    mJniMsg[0] = J_ENEMYLOSE;
                    doneGooPlayMessage(mJniMsg);
                    break;
                case P_GAME_REMATCH:
                    mJniMsg[0] = J_GAME_REMATCH;
                    doneGooPlayMessage(mJniMsg);
                    break;
                case P_GAME_EXIT:
                    mJniMsg[0] = J_GAME_EXIT;
                    doneGooPlayMessage(mJniMsg);
                    break;
            }
        }
    }

    /**
     * Leaves once per room: mRoomId is cleared right after the request, so repeated calls from the
     * stop, error and result paths make no further leave call.
     */
    public void leaveRoom() {
        if (mRoomId != null) {
            Games.RealTimeMultiplayer.leave(getApiClient(), this, mRoomId);
            mRoomId = null;
        }
    }

    // Quick-start a game with 1 randomly selected opponent
    public void startQuickGame() {

        my_debug("==== startQuickGame ====");

        // Exactly one automatched opponent (minimum 1, maximum 1) and an exclusive bitmask of 0,
        // so no role split is applied.
        Bundle autoMatchCriteria = RoomConfig.createAutoMatchCriteria(
                1, 1, 0);

        // The builder is created with this activity as its RoomUpdateListener, so the outcome
        // arrives in onRoomCreated, which then opens the waiting room.
        RoomConfig.Builder rtmConfigBuilder = RoomConfig.builder(this);
        rtmConfigBuilder.setMessageReceivedListener(this);
        rtmConfigBuilder.setRoomStatusUpdateListener(this);
        rtmConfigBuilder.setAutoMatchCriteria(autoMatchCriteria);

        Games.RealTimeMultiplayer.create(getApiClient(), rtmConfigBuilder.build());

        // Set after create is called; onRoomCreated arrives later and still sees this value.
        m_bQuickStartGame = true;
    }

    private RoomConfig.Builder makeBasicRoomConfigBuilder() {
        return RoomConfig.builder(this)
                .setMessageReceivedListener(this)
                .setRoomStatusUpdateListener(this);
    }

    /**
     * Stores the invitation so that native code, told by J_INVITE, can accept it later through
     * MSG_ACCEPT_INVITE.
     */
    @Override
    public void onInvitationReceived(Invitation invitation) {
        my_debug("onInvitationReceived====");

        mIncomingInvitationId = invitation.getInvitationId();
        mJniMsg[0] = J_INVITE;
        doneGooPlayMessage(mJniMsg);
    }

    /**
     * Forgets the pending invitation only when it is the one removed, but reports J_DISCONNECT and
     * leaves any current room in every case.
     */
    @Override
    public void onInvitationRemoved(String s) {
        if (mIncomingInvitationId != null && mIncomingInvitationId.equals(s)) {
            mIncomingInvitationId = null;
        }

        mJniMsg[0] = J_DISCONNECT;
        doneGooPlayMessage(mJniMsg);

        leaveRoom();
    }

    @Override
    public void onRoomConnecting(Room room) {
    }

    @Override
    public void onRoomAutoMatching(Room room) {
    }

    @Override
    public void onPeerInvitedToRoom(Room room, List<String> list) {
    }

    @Override
    public void onPeerDeclined(Room room, List<String> list) {
    }

    @Override
    public void onPeerJoined(Room room, List<String> list) {
    }

    @Override
    public void onPeerLeft(Room room, List<String> list) {
    }

    /**
     * Fills the room state that broadcastMessage needs; mMyId is this player's participant id
     * within this room, looked up from the signed-in player id.
     */
    @Override
    public void onConnectedToRoom(Room room) {
        my_debug("onConnectedToRoom =====");
        mRoomId = room.getRoomId();
        mParticipants = room.getParticipants();
        mMyId = room.getParticipantId(Games.Players.getCurrentPlayerId(getApiClient()));
    }

    /**
     * Treats losing the room connection as the opponent leaving; mRoomId is cleared here, so a
     * later leaveRoom makes no leave call.
     */
    @Override
    public void onDisconnectedFromRoom(Room room) {
        mRoomId = null;
        mJniMsg[0] = J_GAME_ENEMYEXIT;
        doneGooPlayMessage(mJniMsg);

        dissmissWaitDialog();
    }

    @Override
    public void onPeersConnected(Room room, List<String> list) {
    }

    @Override
    public void onPeersDisconnected(Room room, List<String> list) {
    }

    @Override
    public void onP2PConnected(String s) {
    }

    @Override
    public void onP2PDisconnected(String s) {
    }

    /**
     * Result of creating a room for a quick game or for selected players. On failure native code
     * gets J_ERROR and the room and wait dialog are dropped. On success the id is stored first so
     * leaveRoom can work, then the waiting room opens unless MSG_EXITWATINGROOM cleared
     * m_bQuickStartGame in the meantime, in which case the room is left.
     */
    @Override
    public void onRoomCreated(int statusCode, Room room) {
        my_debug("onRoomCreated ==" + statusCode  + "//" + room.getStatus() + "//" + room);

        if (statusCode != GamesStatusCodes.STATUS_OK) {
            my_debug("not Netword connecting 1");
            mJniMsg[0] = J_ERROR;
            doneGooPlayMessage(mJniMsg);
            leaveRoom();
            dissmissWaitDialog();
        } else {
            // save room ID so we can leave cleanly before the game starts.
            mRoomId = room.getRoomId();
            if (m_bQuickStartGame) {
                showWaitingRoom(room);
            } else {
                leaveRoom();
            }
        }
    }

    /**
     * Result of joining through an invitation; errors are handled as in onRoomCreated, but success
     * always opens the waiting room.
     */
    @Override
    public void onJoinedRoom(int statusCode, Room room) {

        my_debug("onJoinedRoom ==");

        if (statusCode != GamesStatusCodes.STATUS_OK) {
            my_debug("not Netword connecting 2");
            mJniMsg[0] = J_ERROR;
            doneGooPlayMessage(mJniMsg);
            leaveRoom();
            dissmissWaitDialog();
        } else {
            showWaitingRoom(room);
        }
    }

    /**
     * Opens the Play waiting room, which can start once 2 players are connected; its outcome
     * arrives in onActivityResult under RC_WAITING_ROOM. The pending invitation is cleared because
     * it is now in use.
     */
    private void showWaitingRoom(Room room) {
        my_debug("showWaitingRoom.====== ");
        Intent i =
                Games.RealTimeMultiplayer.getWaitingRoomIntent(getApiClient(), room,
                        2);
        mIncomingInvitationId = null;
        startActivityForResult(i, RC_WAITING_ROOM);
    }

    /**
     * Clearing the participant list makes broadcastMessage a no-op once the room is left.
     */
    @Override
    public void onLeftRoom(int i, String s) {
        mParticipants = null;
    }

    /**
     * Once every peer is connected, refreshes the participant list and gives native code the
     * display name of the first joined participant that is not this device; with two players that
     * is the opponent.
     */
    @Override
    public void onRoomConnected(int statusCode, Room room) {
        if (statusCode != GamesStatusCodes.STATUS_OK) {
            my_debug("not Netword connecting 3");
            mJniMsg[0] = J_ERROR;
            doneGooPlayMessage(mJniMsg);
            leaveRoom();
            dissmissWaitDialog();
        } else {
            mParticipants = room.getParticipants();

            if (mRoomId != null) {
                for (Participant p : mParticipants) {
                    String pid = p.getParticipantId();
                    if (pid.equals(mMyId))
                        continue;
                    if (p.getStatus() != Participant.STATUS_JOINED)
                        continue;

                    String enemyName = p.getDisplayName();
                    doneGooPlayEnemyName(enemyName);
                    break;
                }
            }
        }
    }

    /**
     * Sign-in failure: J_GOO with byte 1 = 0, the dialog is closed and any parked action is
     * dropped so a later sign-in does not replay it.
     */
    @Override
    public void onSignInFailed() {
        mJniMsg[0] = J_GOO;
        mJniMsg[1] = 0;
        doneGooPlayMessage(mJniMsg);

        m_bConnected = false;
        dissmissWaitDialog();
        mSigninNextAction[0] = 0;
    }

    /**
     * Sign-in success: J_GOO with byte 1 = 1, then the parked action is replayed; for example
     * MSG_MULTIGAME posted before sign-in is posted again and now starts the quick game. The slot
     * is cleared afterwards so it runs once, and from here on invitations arrive through
     * onInvitationReceived.
     */
    @Override
    public void onSignInSucceeded() {
        my_debug("onSignInSucceeded =====");
        mJniMsg[0] = J_GOO;
        mJniMsg[1] = 1;
        doneGooPlayMessage(mJniMsg);

        m_bConnected = true;
        dissmissWaitDialog();

        if (mSigninNextAction[0] != 0) {
            Message msg = Message.obtain(mAct.mHandler, mSigninNextAction[0]);
            mAct.mHandler.sendMessage(msg);
        }
        mSigninNextAction[0] = 0;

        // register listener so we are notified if we receive an invitation to play
        // while we are in the game
        Games.Invitations.registerInvitationListener(getApiClient(), this);
    }

    /**
     * Reported like a failed sign-in: byte 1 = 0 and any parked action dropped.
     */
    @Override
    public void onSignOutSucceeded() {
        mJniMsg[0] = J_GOO;
        mJniMsg[1] = 0;
        doneGooPlayMessage(mJniMsg);

        m_bConnected = false;
        dissmissWaitDialog();

        mSigninNextAction[0] = 0;
    }

    /**
     * Request codes for the activity results handled below; RC_REQUEST is also the request code of
     * the purchase flow.
     */
    final static int RC_INVITATION_INBOX = 10001;
    final static int RC_WAITING_ROOM = 10002;
    final static int RC_SELECT_PLAYERS = 10000;
    final static int RC_REQUEST = 10003;

    /**
     * The billing helper sees every result first, yet the switch below still runs for all codes;
     * RC_REQUEST purchases are completed through the helper's listener. Cancelling either picker
     * sends J_BACK to native code, and a waiting room closed with OK sends J_WAIT so the match can
     * begin.
     */
    @Override
    protected void onActivityResult(int request, int response, Intent data) {
        // Pass on the activity result to the helper for handling

        if (!mHelper.handleActivityResult(request, response, data)) {
            // not handled by the billing helper, so pass it on
            super.onActivityResult(request, response, data);
        }

        my_debug("request = " + request + "response = " + response + "data =" + data);

        switch (request) {
            case RC_SELECT_PLAYERS:
                my_debug("RC_SELECT_PLAYERS ============== ");
                if (response == Activity.RESULT_CANCELED) {
                    dissmissWaitDialog();
                    leaveRoom();
                    mJniMsg[0] = J_BACK;
                    doneGooPlayMessage(mJniMsg);
                    finishActivity(RC_INVITATION_INBOX);
                } else if (response == Activity.RESULT_OK) {
                    my_debug("RC_SELECT_PLAYERS RESULT_OK============== ");
                    showWaitDialog();
                    handleSelectPlayersResult(response, data);
                }
                break;
            case RC_INVITATION_INBOX:
                my_debug("RC_INVITATION_INBOX ============== ");
                if (response == Activity.RESULT_CANCELED) {
                    my_debug("RC_INVITATION_INBOX RESULT_CANCELED============== ");
                    dissmissWaitDialog();
                    leaveRoom();
                    mJniMsg[0] = J_BACK;
                    doneGooPlayMessage(mJniMsg);
                    finishActivity(RC_INVITATION_INBOX);
                } else if (response == Activity.RESULT_OK) {
                    my_debug("RC_INVITATION_INBOX RESULT_OK============== ");
                    showWaitDialog();
                    handleInvitationInboxResult(response, data);
                }
                break;
            case RC_WAITING_ROOM:
                // RESULT_OK from the waiting room means enough players are connected.
                if (response == RESULT_OK) {
                    // ready to start playing
                    dissmissWaitDialog();
                    finishActivity(RC_WAITING_ROOM);
                    mJniMsg[0] = J_WAIT;
                    doneGooPlayMessage(mJniMsg);
                } else if (response == GamesActivityResultCodes.RESULT_LEFT_ROOM) {
                    // player indicated that they want to leave the room
                    my_debug("ThreadEnd Reason RESULT_LEFT_ROOM)");
                    dissmissWaitDialog();
                    finishActivity(RC_WAITING_ROOM);
                    leaveRoom();
                } else if (response == RESULT_CANCELED) {
                    // Dialog was cancelled (user pressed back key, for instance);
                    // this means leaving the room too.
                    my_debug("ThreadEnd Reason RESULT_LEFT_ROOM)");
                    dissmissWaitDialog();
                    finishActivity(RC_WAITING_ROOM);
                    leaveRoom();
                }
                break;
            case RC_REQUEST:
                break;
        }
    }

    /**
     * Joins the room of the invitation chosen in the inbox; the Invitation object comes in the
     * intent extras.
     */
    private void handleInvitationInboxResult(int response, Intent data) {
        my_debug("handleInvitationInboxResult-0");
        if (response == Activity.RESULT_OK) {
            m_bQuickStartGame = true;
            my_debug("handleInvitationInboxResult-1");
            Invitation inv = data.getExtras().getParcelable(Multiplayer.EXTRA_INVITATION);
            my_debug("handleInvitationInboxResult-2");
            acceptInviteToRoom(inv.getInvitationId());
        }
    }

    /**
     * Joins the invitation's room with this activity as update, message and status listener; the
     * outcome arrives in onJoinedRoom.
     */
    void acceptInviteToRoom(String invId) {
        my_debug("== acceptInviteToRoom ==");

        RoomConfig.Builder roomConfigBuilder = RoomConfig.builder(this);
        roomConfigBuilder.setInvitationIdToAccept(invId)
                .setMessageReceivedListener(this)
                .setRoomStatusUpdateListener(this);
        showWaitDialog();

        Games.RealTimeMultiplayer.join(getApiClient(), roomConfigBuilder.build());
    }

    // Handle the result of the select players UI we launched when the user
    // clicked the
    // "invite some friends" button. We react by creating a room with those
    // players.
    private void handleSelectPlayersResult(int response, Intent data) {
        // Cancelled picks are already handled in onActivityResult, so this only returns early as a
        // guard.
        if (response != Activity.RESULT_OK) {
            my_debug("*** select players UI cancelled, " + response);
            return;
        }

        m_bQuickStartGame = true;
        my_debug("== handleSelectPlayersResult ==");

        // get the invitee list
        final ArrayList<String> invitees = data.getStringArrayListExtra(Games.EXTRA_PLAYER_IDS);

        // get automatch criteria
        Bundle autoMatchCriteria = null;

        // Automatch slots chosen in the picker; criteria are added only when either bound is above
        // 0, e.g. minimum 1 and maximum 1 adds one random opponent to the invited friends.
        int minAutoMatchPlayers = data.getIntExtra(Multiplayer.EXTRA_MIN_AUTOMATCH_PLAYERS, 0);
        int maxAutoMatchPlayers = data.getIntExtra(Multiplayer.EXTRA_MAX_AUTOMATCH_PLAYERS, 0);

        if (minAutoMatchPlayers > 0 || maxAutoMatchPlayers > 0) {
            autoMatchCriteria = RoomConfig.createAutoMatchCriteria(minAutoMatchPlayers, maxAutoMatchPlayers, 0);
            my_debug("Automatch criteria: " + autoMatchCriteria);
        }

        // create the room
        my_debug("Creating room...");
        RoomConfig.Builder rtmConfigBuilder = RoomConfig.builder(this);
        rtmConfigBuilder.addPlayersToInvite(invitees);
        rtmConfigBuilder.setMessageReceivedListener(this);
        rtmConfigBuilder.setRoomStatusUpdateListener(this);
        if (autoMatchCriteria != null) {
            rtmConfigBuilder.setAutoMatchCriteria(autoMatchCriteria);
        }
        showWaitDialog();
        // The outcome arrives in onRoomCreated, as for a quick game.
        Games.RealTimeMultiplayer.create(getApiClient(), rtmConfigBuilder.build());
        my_debug("Room created, waiting for it to be ready...");
    }

    /**
     * Static ad helpers reached through mAct; each is a no-op when the ad wrapper could not be
     * built.
     */
    public static void showAd() {
        if (mAct.myAdmob != null)
            mAct.myAdmob.bannerOnlyView(true);
    }

    public static void hideAd() {
        if (mAct.myAdmob != null)
            mAct.myAdmob.bannerOnlyView(false);
    }

    public static void showmidAd() {
        if (mAct.myAdmob != null)
            mAct.myAdmob.admobsView(false, true, false);
    }

    public static void hidemidAd() {
        if (mAct.myAdmob != null)
            mAct.myAdmob.admobsView(true, false, false);
    }

    public static void doFullAdOn() {
        if (mAct.myAdmob != null)
            mAct.myAdmob.fullOnlyView();
    }

    public static void doAlladOff() {
        if (mAct.myAdmob != null)
            mAct.myAdmob.admobsView(false, false, false);
    }

    void keepScreenOn() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    void stopKeepingScreenOn() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Single progress dialog shared by the multiplayer and sign-in flows; null means none is
     * showing or pending.
     */
    static ProgressDialog waitDialog = null;

    /**
     * Creates the dialog on the UI thread only when none exists, so repeated calls while one is up
     * do nothing.
     */
    private void showWaitDialog() {
        if(waitDialog == null){
            mAct.runOnUiThread(new Runnable() {
                public void run() {
                    waitDialog = ProgressDialog.show(mAct, "", mAct.getResources().getString(R.string.please_wait), true);
                }
            });
        }
    }

    /**
     * Dismisses on the UI thread and resets the field so the next showWaitDialog can create a new
     * dialog; does nothing when no dialog exists.
     */
    public void dissmissWaitDialog(){
        if(waitDialog != null){
            mAct.runOnUiThread(new Runnable() {
                public void run() {
                    mAct.runOnUiThread(new Runnable() {
                        public void run() {
                            if (rollingballking.waitDialog != null) {
                                if (waitDialog.isShowing() == true)
                                    waitDialog.dismiss();
                            }
                            waitDialog = null;
                        }
                    });
                }
            });
        }
    }

    /**
     * Builds an intent for the developer's store page. With the Play Store package installed, its
     * launch intent is reused as a browsable VIEW of that page so the store app opens it; without
     * it, NameNotFoundException leads to a plain VIEW intent that any browser can take.
     */
    public static final Intent shopDeveloperSiteGoogle(Activity activity) {
        Intent it;
        try {
            ApplicationInfo info = activity.getPackageManager().getApplicationInfo("com.android.vending", 0);
            if (info.packageName.equals("com.android.vending")) {
                it = activity.getPackageManager().getLaunchIntentForPackage("com.android.vending");
                it.setAction("android.intent.action.VIEW");
                it.addCategory("android.intent.category.BROWSABLE");
                Uri uri = Uri.parse("http://play.google.com/store/apps/dev?id=0000000000000000000");
                it.setData(uri);
            } else {
                Uri uri = Uri.parse("http://play.google.com/store/apps/dev?id=0000000000000000000");
                it = new Intent("android.intent.action.VIEW", uri);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Uri uri = Uri.parse("http://play.google.com/store/apps/dev?id=0000000000000000000");
            it = new Intent("android.intent.action.VIEW", uri);
        }

        return it;
    }

    /**
     * Uploads text to the snapshot named saveName. Sign-in is checked here and again in the worker
     * because the state can change before the task runs, and opening with create=true makes a new
     * snapshot if none exists. The blocking await runs in doInBackground, and the write happens in
     * onPostExecute only when a snapshot came back.
     */
    private void saveGameData(final String data, final String saveName) {
        my_debug("saveGameData =" + data + " ,saveName =" + saveName);
        if (m_bConnected == false || isSignedIn() == false)
            return;

        AsyncTask<Void, Void, Snapshot> task =
                new AsyncTask<Void, Void, Snapshot>() {
                    @Override
                    protected Snapshot doInBackground(Void... params) {

                        Snapshots.OpenSnapshotResult result = null;
                        if (m_bConnected == false || isSignedIn() == false )
                            return null;

                        try {
                            result = Games.Snapshots.open(
                                    getApiClient(), saveName, true).await();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (result == null) {
                            my_debug("Error snapshot open result is null");
                            return null;
                        }
                        // Conflicts are resolved before writing so the commit goes to one current
                        // snapshot.
                        return processSnapshotOpenResult(result, 0);
                    }

                    @Override
                    protected void onPostExecute(Snapshot toWrite) {
                        if (toWrite != null)
                            writeSnapshot(toWrite, data.getBytes(), null, null);
                    }
                };

        task.execute();
    }

    /**
     * Writes the bytes into the snapshot contents and commits with an empty metadata change, which
     * leaves description and cover image unchanged. The commit is asynchronous and its outcome
     * only reaches the callback below.
     */
    public PendingResult<Snapshots.CommitSnapshotResult> writeSnapshot(Snapshot snapshot,
                                                                       byte[] data, Bitmap coverImage, String desc) {

        // Set the data payload for the snapshot
        snapshot.getSnapshotContents().writeBytes(data);
        my_debug("SavegameData 1");

        // Create the change operation
        SnapshotMetadataChange metadataChange = new SnapshotMetadataChange.Builder().build();

        my_debug("SavegameData 2");
        try {
            Games.Snapshots.commitAndClose(getApiClient(), snapshot, metadataChange)
                    .setResultCallback(new ResultCallback<Snapshots.CommitSnapshotResult>() {
                        @Override
                        public void onResult(final Snapshots.CommitSnapshotResult result) {
                            if (result.getStatus().getStatusCode()
                                    == GamesStatusCodes.STATUS_OK) {
                                my_debug("Save OK.");
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Downloads slot kind's snapshot and, if it holds more data than the local file, overwrites
     * that file and reports J_SAVEDGAME_RELOAD with byte 1 = kind. An empty snapshot, an
     * unwritable file or a cloud copy that is not longer are reported with byte 1 = 4, outside the
     * 0-3 slot range. All of this runs on the AsyncTask worker, so those callbacks reach native
     * code from a background thread.
     */
    public void loadFromSnapshot(final int kind) {

        my_debug("loadFromSnapshot 0 //" + m_bConnected + "//" + isSignedIn());
        if (m_bConnected == false || isSignedIn() == false)
            return;

        my_debug("loadFromSnapshot 0");
        AsyncTask<Void, Void, Integer> task =
                new AsyncTask<Void, Void, Integer>() {
                    @Override
                    public Integer doInBackground(Void... params) {

                        int status = -1;

                        if (m_bConnected == false || isSignedIn() == false)
                            return status;

                        my_debug("loadFromSnapshot kind " + kind);

                        my_debug("loadFromSnapshot 1 " + mStrSaveGameIndex[kind]);

                        my_debug("loadFromSnapshot 1-1");
                        // Opened with create=true, so a slot that was never saved yields an empty
                        // snapshot rather than a failure.
                        Snapshots.OpenSnapshotResult result = Games.Snapshots.open(
                                getApiClient(), mStrSaveGameIndex[kind], true).await();
                        my_debug("loadFromSnapshot 2");

                        if (result.getStatus().isSuccess()) {
                            my_debug("loadFromSnapshot 3");
                            Snapshot snapshot = result.getSnapshot();

                            try {
                                my_debug("loadFromSnapshot 4");
                                String jsonData = new String(snapshot.getSnapshotContents().readFully());
                                // Closed without committing, since the data was only read.
                                Games.Snapshots.discardAndClose(getApiClient(), snapshot);
                                if (jsonData.length() == 0) {
                                    mJniMsg[0] = J_SAVEDGAME_RELOAD;
                                    mJniMsg[1] = 4;
                                    doneGooPlayMessage(mJniMsg);
                                } else if (isCompareStageResult(jsonData, mStrSaveGamePath[kind])) {
                                    // Reached only when isCompareStageResult found no local file
                                    // or a shorter one; otherwise that method has already reported
                                    // code 4.
                                    FileOutputStream fos = null;
                                    boolean bWritten = false;
                                    try {
                                        my_debug("loadFromSnapshot 2-2 ");
                                        fos = new FileOutputStream(mStrSaveGamePath[kind]);
                                        fos.write(jsonData.getBytes());
                                        bWritten = true;
                                    } catch (FileNotFoundException ex) {
                                        mJniMsg[0] = J_SAVEDGAME_RELOAD;
                                        mJniMsg[1] = 4;
                                        doneGooPlayMessage(mJniMsg);
                                        my_debug("loadFromSnapshot 2-3Not File ");
                                    } catch (IOException ex) {
                                        mJniMsg[0] = J_SAVEDGAME_RELOAD;
                                        mJniMsg[1] = 4;
                                        doneGooPlayMessage(mJniMsg);
                                        my_debug("loadFromSnapshot 2-4 not read ");
                                    } finally {
                                        if (fos != null) {
                                            try {
                                                fos.close();
                                                // Success is reported only once the write completed
                                                // and the stream is closed.
                                                if (bWritten) {
                                                    System.out.println("loadFromSnapshot 3-1 " + kind);
                                                    mJniMsg[0] = J_SAVEDGAME_RELOAD;
                                                    mJniMsg[1] = (byte)kind;
                                                    doneGooPlayMessage(mJniMsg);
                                                    my_debug("loadFromSnapshot 3-3 ");
                                                }
                                            } catch (IOException e) {
                                                my_debug("loadFromSnapshot 3-4 e =" + e.getMessage());
                                            }
                                        }
                                    }
                                }
                            } catch (IOException e) {
                                my_debug("Error while reading Snapshot." + e);
                            }
                        } else {
                            my_debug("Error while loading: " + result.getStatus().getStatusCode());
                        }

                        return result.getStatus().getStatusCode();
                    }

                    @Override
                    public void onPostExecute(Integer status) {
                    }



                };

        task.execute();
    }

    /**
     * Turns an open result into a usable snapshot. OK or unavailable contents return the snapshot
     * as is; a conflict keeps the copy with the later last-modified time, the first snapshot
     * winning a tie, and the resolved result is checked again. retryCount is raised on entry, so
     * entries with 0 and 1 recurse while a third conflict in a row is resolved but returns null,
     * as does any other status.
     */
    Snapshot processSnapshotOpenResult(Snapshots.OpenSnapshotResult result, int retryCount) {

        Snapshot mResolvedSnapshot = null;

        retryCount++;
        int status = result.getStatus().getStatusCode();

        if (status == GamesStatusCodes.STATUS_OK) {
            return result.getSnapshot();
        } else if (status == GamesStatusCodes.STATUS_SNAPSHOT_CONTENTS_UNAVAILABLE) {
            return result.getSnapshot();

        } else if (status == GamesStatusCodes.STATUS_SNAPSHOT_CONFLICT) {
            Snapshot snapshot = result.getSnapshot();
            Snapshot conflictSnapshot = result.getConflictingSnapshot();

            // Resolve between conflicts by selecting the newest of the
            // conflicting snapshots.
            mResolvedSnapshot = snapshot;

            if (snapshot.getMetadata().getLastModifiedTimestamp() <
                    conflictSnapshot.getMetadata().getLastModifiedTimestamp()) {
                mResolvedSnapshot = conflictSnapshot;
            }

            Snapshots.OpenSnapshotResult resolveResult =
                    Games.Snapshots.resolveConflict(getApiClient(),
                            result.getConflictId(), mResolvedSnapshot).await();

            if (retryCount < MAX_SNAPSHOT_RESOLVE_RETRIES) {
                // Recursively attempt again
                return processSnapshotOpenResult(resolveResult, retryCount);
            } else  {
                return null;
            }
        }

        // Fail, return null.
        return null;
    }



    /**
     * Decides whether a downloaded save should replace the local file at szPath, reading the local
     * file one byte per char. A missing file gives true; otherwise the cloud data wins only when
     * strictly longer, e.g. 120 characters against 100 gives true and 100 against 100 gives false.
     * On false it also sends native code J_SAVEDGAME_RELOAD with byte 1 = 4.
     */
    private boolean isCompareStageResult(String saveData, String szPath) {
        my_debug("saveData = " + saveData);
        FileInputStream fis = null;
        String strNowGameSaveData = null;
        try {
            fis = new FileInputStream(szPath);

            while (true) {
                int data = fis.read();

                if (data == -1) {
                    break;
                }
                // An empty file leaves the string null, which the length check below treats like a
                // missing file.
                strNowGameSaveData = (strNowGameSaveData == null ? "" : strNowGameSaveData) + (char)data;
            }
            my_debug("strSave =" + strNowGameSaveData);
        } catch (FileNotFoundException e) {
            // No local save exists yet, so the download is always kept.
            return true;
        } catch (IOException e) {
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {

            }
        }

        if (strNowGameSaveData == null || saveData.length() > strNowGameSaveData.length()) {
            my_debug("length long");
            return true;
        } else {
            my_debug("length shut");
            mJniMsg[0] = J_SAVEDGAME_RELOAD;
            mJniMsg[1] = 4;
            doneGooPlayMessage(mJniMsg);
            return false;
        }
    }

    /**
     * Asks the reward server, on a new thread, for the reward of one UUID. The body is
     * form-encoded idx and gameid, the endpoint comes from the reward.url system property with a
     * built-in default, and connect and read each time out after 5 seconds. A positive integer on
     * the first response line goes to native code as J_REWARD with that amount, while zero, a
     * negative, a non-number, an empty body or any I/O error all report -1.
     */
    public static void doReward(final String p_strUuid) {
        Thread thread = new Thread(new Runnable(){
            @Override
            public void run() {
                HttpURLConnection urlConnection = null;
                try {
                    String strUuid = URLEncoder.encode(p_strUuid, "UTF-8");
                    String strGameid = URLEncoder.encode(mAct.GAMEID, "UTF-8");

                    String body = "idx=" + strUuid + "&gameid=" + strGameid;
                    URL url = new URL(System.getProperty("reward.url", "http://203.0.113.10:33364/GameData/GameReward.aspx"));
                    urlConnection = (HttpURLConnection)url.openConnection();
                    urlConnection.setConnectTimeout(5000);
                    urlConnection.setReadTimeout(5000);
                    urlConnection.setRequestMethod("POST");
                    urlConnection.setDoOutput(true);
                    urlConnection.setDoInput(true);
                    urlConnection.setUseCaches(false);
                    urlConnection.setDefaultUseCaches(false);
                    DataOutputStream wr = new DataOutputStream(urlConnection.getOutputStream());
                    wr.write(body.getBytes("UTF-8"));
                    wr.flush();

                    BufferedReader br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(), "UTF-8"));
                    String strResponse = br.readLine();
                    wr.close();
                    br.close();

                    // A reply of "250" sends doneIntMessage(J_REWARD, 250, 0, 0); a reply of "0"
                    // sends -1, and a missing line makes parseInt throw into the -1 branch.
                    int i = Integer.parseInt(strResponse);
                    if (i > 0) {
                        doneIntMessage(J_REWARD, i, 0, 0);
                    } else {
                        doneIntMessage(J_REWARD, -1, 0, 0);
                    }
                } catch (Exception e) {
                    doneIntMessage(J_REWARD, -1, 0, 0);
                } finally {
                    if (urlConnection != null)
                        urlConnection.disconnect();
                }
            }
        });
        thread.start();
    }

    /**
     * Shared billing helper, created in onCreate and set to null after dispose in onDestroy or
     * MSG_EXIT.
     */
    public static IabHelper mHelper = null;


    /**
     * Shows a one-button dialog with the given text; used when a purchase or consume fails.
     */
    public void purError(String string) {
        AlertDialog.Builder bid = new AlertDialog.Builder(this);
        bid.setMessage(string);
        bid.setNeutralButton("OK", null);
        bid.create().show();
    }

    /**
     * Runs after each inventory query. It starts consuming the first owned SKU in ITEM_CODE order,
     * which credits it through mConsumeFinishedListener, then reports prices to native code. If a
     * consume cannot start because another billing call is busy, the loop moves on to the next
     * owned SKU.
     */
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result, Inventory inv) {
            if (result.isFailure()) {
                return;
            }

            // consume the first owned item, then report the price list
            for (int i = 0 ; i < ITEM_CODE.length; i++) {
                if (inv.hasPurchase(ITEM_CODE[i])) {
                    try {
                        mHelper.consumeAsync(inv.getPurchase(ITEM_CODE[i]), mConsumeFinishedListener);
                        break;
                    } catch (IabHelper.IabAsyncInProgressException e) {
                    }
                }
            }


            try {
                String strChargePrice = "";
                // Prices are joined with | in ITEM_CODE order, so five SKUs give p0|p1|p2|p3|p4;
                // if any lookup throws, nothing is sent.
                for (int i = 0 ; i < ITEM_CODE.length; i++) {
                    if (i == 0)
                        strChargePrice = inv.getSkuDetails(ITEM_CODE[i]).getPrice();
                    else
                        strChargePrice = strChargePrice + "|" + inv.getSkuDetails(ITEM_CODE[i]).getPrice();
                }
                my_debug("inapp 4-4 strChargePrice = " + strChargePrice);
                doneInappList(strChargePrice);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Purchase flow result: a failure shows the error dialog, and a success with a SKU from
     * ITEM_CODE is consumed, so native code is credited only after consumption succeeds.
     */
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, final Purchase info) {
            if (result.isFailure()) {
                purError("Failed to purchase the item");
                return;
            }

            for (int i = 0 ; i < ITEM_CODE.length; i++) {
                if (info.getSku().equals(ITEM_CODE[i])) {
                    try {
                        mHelper.consumeAsync(info, mConsumeFinishedListener);
                    } catch (IabHelper.IabAsyncInProgressException e) {
                    }
                    break;
                }
            }
        }
    };

    // Called when consumption is complete
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        // Maps the consumed SKU back to its ITEM_CODE index and reports it through chargeResult; a
        // failed consume shows the error dialog and reports nothing.
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            if (result.isSuccess()) {
                for (int i = 0 ; i < ITEM_CODE.length; i++) {
                    if (purchase.getSku().equals(ITEM_CODE[i])) {
                        chargeResult(i);
                        break;
                    }
                }
            }
            else {
                purError("Failed to purchase the item");
            }
        }
    };

    /**
     * Reports a finished purchase to native code as J_PURCHASE with the item index as the first
     * int.
     */
    public static void chargeResult(int p_nRing) {
        doneIntMessage(J_PURCHASE, p_nRing,0, 0);
    }

    /**
     * Called when Play reports changed purchases; the new query lets mGotInventoryListener consume
     * and credit items bought outside this session. If billing is busy the query is skipped.
     */
    @Override
    public void receivedBroadcast() {
        try {
            mHelper.queryInventoryAsync(mGotInventoryListener);
        } catch (IabHelper.IabAsyncInProgressException e) {
        }
    }

    /**
     * Unlocks an achievement by id and waits for the server's answer. Native code gets
     * J_ACHIEVEMENTCALLBACK with byte 1 = type only when the status equals
     * STATUS_ACHIEVEMENT_UNLOCKED; other statuses produce no callback, and nothing happens while
     * signed out.
     */
    public void sendAchievement(final int type, final String achiID) {
        if (isSignedIn()) {
            final GoogleApiClient apiClient = mAct.getApiClient();
            Games.Achievements.unlockImmediate(apiClient, achiID).setResultCallback(new ResultCallback<Achievements.UpdateAchievementResult>() {
                @Override
                public void onResult(Achievements.UpdateAchievementResult result) {
                    int status = result.getStatus().getStatusCode();
                    if (status == GamesStatusCodes.STATUS_ACHIEVEMENT_UNLOCKED)
                    {
                        mJniMsg[0] = J_ACHIEVEMENTCALLBACK;
                        mJniMsg[1] = (byte)type;
                        doneGooPlayMessage(mJniMsg);
                    }
                }
            });
        }
    }

    /* * * * * * * * * * *
     * Variables
     * * * * * * * * * * */

    private static final boolean DEBUG_ON = false;
    private static int RC_SIGN_IN = 9001;

    /**
     * Created while the activity is constructed on the main thread, so posted messages are handled
     * on the UI thread.
     */
    public MyHandler mHandler = new MyHandler(this);
    /**
     * Dispatches MSG_ codes from native code. Multiplayer, invitation, leaderboard and achievement
     * screens first check sign-in and, if it is missing, park their code in mSigninNextAction,
     * show the wait dialog and start sign-in. Every exception thrown inside a case is caught and
     * discarded by the outer try.
     */
    public class MyHandler extends Handler {
        /**
         * Weak reference; messages are handled only while the activity object is still reachable.
         */
        private final WeakReference<rollingballking> mActivity;

        public MyHandler(rollingballking activity) {
            mActivity = new WeakReference<rollingballking>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            rollingballking activity = mActivity.get();
            if (activity != null) {
                super.handleMessage(msg);
                my_debug("handleMessage =" + msg.what + "," + msg.arg1 + "," + msg.arg2);
                try {
                    byte[] mSendMsg;
                    switch (msg.what) {
                        case MSG_MOREGAMES: //MSG_MOREGAMES
                            // Store intent for mstrPid by market; NAVER_STORE treats mstrPid as a
                            // URI, and markets without a case start nothing.
                            switch (m_nMarketKind) {
                                case T_STORE:
                                    startActivity(callShop.shopProductSK(mAct, mstrPid));
                                    break;
                                case OLLEH_MARKET:
                                    startActivity(callShop.shopProductKT(mstrPid));
                                    break;
                                case OZ_STORE:
                                    startActivity(callShop.shopProductLG(mAct, mstrPid));
                                    break;
                                case GOOGLE_MARKET:
                                    startActivity(callShop.shopProductGoogle(mstrPid));
                                    break;
                                case NAVER_STORE: {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mstrPid));
                                    startActivity(intent);
                                    break;
                                }
                            }

                            break;

                        case MSG_RECOMMAND: {
                            Intent intent = shopDeveloperSiteGoogle(mAct);
                            startActivity(intent);
                        }
                        break;

                        case MSG_REVIEW:
                            startActivity(callShop.shopProductGoogle("com.evvolia.rollingballking"));
                            break;
                        case MSG_GMOBIRIXLINK: {
                            Intent intent = shopDeveloperSiteGoogle(mAct);
                            startActivity(intent);
                        }
                        break;

                        // Cancels the previous toast so a new one replaces it at once instead of
                        // queueing behind it.
                        case MSG_TOAST:
                            if (m_ToastMsg != null)
                                m_ToastMsg.cancel();

                            m_ToastMsg = Toast.makeText(mAct, mStrToast, Toast.LENGTH_SHORT);
                            m_ToastMsg.show();
                            break;
                        case MSG_SHOWAD:
                            showAd();
                            break;
                        case MSG_HIDEAD:
                            hideAd();
                            break;

                        // Tells the opponent this side is ready; it arrives there as
                        // J_GAME_STANDBY.
                        case MSG_GAME_STANDBY:
                            mSendMsg = new byte[MESSAGE_LEN];
                            mSendMsg[0] = P_GAME_STANDBY;
                            broadcastMessage(mSendMsg);
                            break;
                        // A quick game needs sign-in: without it the code is parked and sign-in
                        // begins, and onSignInSucceeded posts MSG_MULTIGAME again, which then
                        // takes the else branch. The wait dialog stays up until a room callback or
                        // the sign-in result closes it.
                        case MSG_MULTIGAME: {
                            if (m_bConnected == false || isSignedIn() == false) {
                                my_debug("showWaitDialog2 =========");
                                showWaitDialog();
                                mSigninNextAction[0] = MSG_MULTIGAME;
                                beginUserInitiatedSignIn();
                            } else {
                                my_debug("showWaitDialog1 =========");
                                showWaitDialog();
                                startQuickGame();
                            }
                        }
                        break;
                        case MSG_NATION:
                            sendNationCode();
                            break;

                        case MSG_REWORD:
                            doReward(mStrUUID);
                            break;

                        // Win, loss and rematch announcements go out as 13-byte packets and arrive
                        // on the other side as J_ENEMYWIN, J_ENEMYLOSE and J_GAME_REMATCH.
                        case MSG_GAME_MULTIWIN: {
                            byte[] mSendMsg2 = new byte[MESSAGE_LEN];
                            mSendMsg2[0] = P_GAME_MYWIN;
                            broadcastMessage(mSendMsg2);
                        }
                        break;

                        case MSG_GAME_MULTILOSE: {
                            byte[] mSendMsg2 = new byte[MESSAGE_LEN];
                            mSendMsg2[0] = P_GAME_MYLOSE;
                            broadcastMessage(mSendMsg2);
                        }
                        break;

                        case MSG_GAME_REMATCH: {
                            byte[] mSendMsg2 = new byte[MESSAGE_LEN];
                            mSendMsg2[0] = P_GAME_REMATCH;
                            broadcastMessage(mSendMsg2);
                        }
                        break;

                        // Variable-length packet of the type byte followed by the text, so "3,4"
                        // becomes 70, '3', ',', '4'. Its length does not matter on the receiver,
                        // which checks the type byte before any length.
                        case MSG_GAME_BLOCKPOS: {
                            int size = mStrBlockPos.length();
                            byte[] mSendMsg2 = new byte[size + 1];
                            mSendMsg2[0] = P_GAME_BLOCKPOS;
                            byte[] temp1 = mStrBlockPos.getBytes();
                            System.arraycopy(temp1, 0, mSendMsg2, 1, size);
                            broadcastMessage(mSendMsg2);
                        }
                        break;

                        // Wins in arg1 and losses in arg2 go out as a P_GAME_MYSCORE int packet;
                        // the opponent's native code receives doneIntMessage(P_GAME_MYSCORE, wins,
                        // losses, 0).
                        case MSG_WINLOSECOUNT:
                            m_nMultiWinCount = msg.arg1;
                            m_nMultiLoseCount = msg.arg2;
                            SendIntMessage(P_GAME_MYSCORE, m_nMultiWinCount, m_nMultiLoseCount, 0);
                            break;

                        // The map choice in arg1 reaches the opponent as
                        // doneIntMessage(P_GAME_SELECTMAP, map, 0, 0).
                        case MSG_SELECTMAP:
                            SendIntMessage(P_GAME_SELECTMAP, msg.arg1, 0, 0);
                            break;

                        // Opens the friend picker for exactly one opponent; its result is handled
                        // under RC_SELECT_PLAYERS.
                        case MSG_INVITEFRIEND_VIEW: {
                            if (m_bConnected == false || isSignedIn() == false) {
                                my_debug("MSG_INVITEFRIEND_VIEW");
                                mSigninNextAction[0] = MSG_INVITEFRIEND_VIEW;

                                showWaitDialog();

                                beginUserInitiatedSignIn();
                            } else {
                                my_debug("showWaitDialog3 =========");
                                showWaitDialog();

                                Intent intent = Games.RealTimeMultiplayer.getSelectOpponentsIntent(getApiClient(), 1, 1);
                                startActivityForResult(intent, RC_SELECT_PLAYERS);
                            }
                        }
                        break;

                        // Opens the invitation inbox; a picked invitation is joined through
                        // handleInvitationInboxResult.
                        case MSG_INVITATION_VIEW:
                        {
                            if (m_bConnected == false || isSignedIn() == false) {
                                my_debug("MSG_INVITATION_VIEW");
                                mSigninNextAction[0] = MSG_INVITATION_VIEW;
                                showWaitDialog();
                                beginUserInitiatedSignIn();
                            } else {
                                my_debug("showWaitDialog5 =========");
                                showWaitDialog();

                                Intent intent = Games.Invitations.getInvitationInboxIntent(getApiClient());
                                startActivityForResult(intent, RC_INVITATION_INBOX);
                            }
                        }
                        break;

                        // Accepts the invitation stored by onInvitationReceived, then clears it so
                        // it is not reused.
                        case MSG_ACCEPT_INVITE:
                            acceptInviteToRoom(mIncomingInvitationId);
                            mIncomingInvitationId = null;
                            break;

                        // Acts only while the wait dialog exists. Clearing m_bQuickStartGame makes
                        // onRoomCreated leave a room that is still being created, and both Play
                        // screens are closed before the current room is left.
                        case MSG_EXITWATINGROOM: {
                            if (waitDialog != null) {
                                m_bQuickStartGame = false;
                                finishActivity(RC_INVITATION_INBOX);
                                finishActivity(RC_WAITING_ROOM);
                                dissmissWaitDialog();
                                leaveRoom();
                            }
                        }
                        break;

                        // The exit is announced before leaving because broadcastMessage needs
                        // mRoomId.
                        case MSG_GAME_EXIT: {
                            byte[] mSendMsg2 = new byte[MESSAGE_LEN];
                            mSendMsg2[0] = P_GAME_EXIT;
                            broadcastMessage(mSendMsg2);
                            leaveRoom();
                        }
                        break;

                        case MSG_CHECKAGREED: {
                        }
                        break;

                        // arg1 indexes ITEM_CODE, so an index outside 0-4 throws and is swallowed
                        // by the outer catch. The purchase result comes back through
                        // onActivityResult to mPurchaseFinishedListener.
                        case MSG_CHARGE: {

                            if (mHelper != null) {
                                mHelper.launchPurchaseFlow(mAct, ITEM_CODE[msg.arg1], RC_REQUEST, mPurchaseFinishedListener);

                            }
                        }
                        break;

                        // Releases ads, billing and the purchase receiver early; the nulled fields
                        // make onDestroy skip them. The activity itself is not finished here.
                        case MSG_EXIT: {

                            if (myAdmob != null)
                                myAdmob.destroy();

                            if (mHelper != null) {
                                mHelper.dispose();
                                mHelper = null;
                            }

                            if (mAct.mBroadcastReceiver != null) {
                                unregisterReceiver(mAct.mBroadcastReceiver);
                                mAct.mBroadcastReceiver = null;
                            }
                        }
                        break;

                        // Opens a help page in Korean when the current language is ko and in
                        // English otherwise.
                        case MSG_HELP: {
                            mAct.m_strLanguage = Locale.getDefault().getLanguage();
                            String strHelpLink = (mAct.m_strLanguage.equals("ko")) ? "https://ko.wikipedia.org/wiki/%EC%86%94%EB%A6%AC%ED%85%8C%EC%96%B4_%EB%AA%A9%EB%A1%9D" : "https://en.wikipedia.org/wiki/List_of_patience_games";
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(strHelpLink));
                            startActivity(intent);
                        }
                        break;

                        // Forced disconnect: native code gets J_ERROR, then the room and wait
                        // dialog are dropped.
                        case MSG_DISCONNECT:
                            mJniMsg[0] = J_ERROR;
                            doneGooPlayMessage(mJniMsg);
                            leaveRoom();
                            dissmissWaitDialog();
                            break;

                        case MSG_GOOLOGIN:
                            beginUserInitiatedSignIn();
                            break;

                        case MSG_GOOLOGOUT:
                            signOut();
                            break;

                        case MSG_YOUTUBE_LINK:
                            goEvvoliaYouTube();
                            break;

                        case MSG_FACEBOOK_LINK:
                            Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplepage"));
                            startActivity(it);
                            break;

                        // Shares this package's store page as plain text through the system
                        // chooser.
                        case MSG_SHARELINK: {
                            try {
                                Intent i = new Intent(Intent.ACTION_SEND);
                                i.setType("text/plain");
                                i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                                String sAux = "\n\nhttps://play.google.com/store/apps/details?id=" + getPackageName() + "\n";
                                i.putExtra(Intent.EXTRA_TEXT, sAux);
                                startActivity(Intent.createChooser(i, "Share via"));
                            } catch(Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;

                        case MSG_SHOWMIDAD:
                            showmidAd();
                            break;

                        case MSG_HIDEMIDAD:
                            hidemidAd();
                            break;

                        case MSG_FULLAD:
                            doFullAdOn();
                            break;

                        // Uploads save slot arg1: the local file at mStrSaveGamePath is read one
                        // byte per char and, if it opened and was not empty, sent to the snapshot
                        // named by mStrSaveGameIndex. The upload starts in finally, before the
                        // stream is closed, and a missing file uploads nothing.
                        case MSG_SAVEDGAME_SAVE: {
                            String strSave = null;
                            FileInputStream fis = null;
                            try {
                                my_debug("mAct.mStrSaveGamePath[msg.arg1] =" + mAct.mStrSaveGamePath[msg.arg1]);
                                fis = new FileInputStream(mAct.mStrSaveGamePath[msg.arg1]);

                                while (true) {
                                    int data = fis.read();

                                    if (data == -1)
                                        break;
                                    strSave = (strSave == null ? "" : strSave) + (char) data;
                                    my_debug("1 strSave =" + strSave);
                                }
                                my_debug("strSave =" + strSave);
                            } catch (FileNotFoundException e) {
                            } catch (IOException e) {
                            } finally {
                                try {
                                    if (fis != null) {
                                        if (strSave != null) {
                                            mAct.saveGameData(strSave, mAct.mStrSaveGameIndex[msg.arg1]);
                                        }
                                        fis.close();
                                    }
                                } catch (IOException ex) {

                                }
                            }

                        }
                        break;

                        case MSG_SAVEDGAME_LOAD:
                            mAct.loadFromSnapshot(msg.arg1);
                            break;

                        // The leaderboard and achievement screens use the same sign-in-then-replay
                        // pattern as MSG_MULTIGAME.
                        case MSG_LEADERBOARD_VIEW:
                            if (m_bConnected == false || isSignedIn() == false) {
                                mSigninNextAction[0] = MSG_LEADERBOARD_VIEW;
                                showWaitDialog();
                                beginUserInitiatedSignIn();
                            } else {
                                mAct.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(getApiClient()), RE_LEADERBOARD);
                            }
                            break;

                        case MSG_ACHIEVEMENTS_VIEW:
                            if (m_bConnected == false || isSignedIn() == false) {
                                mSigninNextAction[0] = MSG_ACHIEVEMENTS_VIEW;

                                showWaitDialog();
                                beginUserInitiatedSignIn();
                            } else {
                                mAct.startActivityForResult(Games.Achievements.getAchievementsIntent(getApiClient()), RE_ACHIEVEMENTS);
                            }
                            break;

                        // The score comes in arg1 and goes to the leaderboard whose id is held in
                        // the string resource.
                        case MSG_LEADERRECORD_TOTALSTAR:
                        {
                            Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_total_star_ranking), msg.arg1);
                        }
                        break;

                        case MSG_LEADERRECORD_CHALLENGEDISTANCE:
                        {
                            Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_challenge_ranking), msg.arg1);
                        }
                        break;

                        case MSG_LEADERRECORD_MULTIPOINT:
                        {
                            Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_multiplay_ranking), msg.arg1);
                        }
                        break;

                        // arg1 picks the achievement; most are unlocked outright, while the two
                        // that use setSteps take their step count from arg2.
                        case MSG_ACHIEVEMENTS_RECODE:
                            switch (msg.arg1) {
                                case achievement_first_3_star_clear_classic:
                                    Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_first_3_star_clear_classic));
                                    break;
                                case achievement_first_3_star_clear_time:
                                    Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_first_3_star_clear_time));
                                    break;
                                case achievement_first_3_star_clear_spin:
                                    Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_first_3_star_clear_spin));
                                    break;
                                case achievement_first_3_star_clear_hall:
                                    Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_first_3_star_clear_hall));
                                    break;
                                case achievement_first_3_star_clear_combine:
                                    Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_first_3_star_clear_combine));
                                    break;
                                case achievement_collect_100_total_stars:
                                    Games.Achievements.setSteps(getApiClient(), getString(R.string.achievement_collect_100_total_stars), msg.arg2);
                                    break;
                                case achievement_achieve_100m_in_challenge:
                                    Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_achieve_100m_in_challenge));
                                    break;
                                case achievement_multiplay_10_wins:
                                    Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_multiplay_10_wins));
                                    break;
                                case achievement_multiplay_100_wins:
                                    Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_multiplay_100_wins));
                                    break;
                                case achievement_multiplay_1000_wins:
                                    Games.Achievements.setSteps(getApiClient(), getString(R.string.achievement_multiplay_1000_wins), msg.arg2);
                                    break;
                            }
                            break;

                        case MSG_GOOGLEPLUS_CONTROL:
                            break;

                        // Reports the installed versionCode to native code; a failed lookup is
                        // ignored.
                        case MSG_VER:
                            try {
                                int ver = mAct.getPackageManager().getPackageInfo(mAct.
                                        getPackageName(), PackageManager.GET_META_DATA).versionCode;
                                doneVerCode(ver);
                            } catch (Exception e) {}
                            break;
                    }
                } catch (Exception e) {
                }
            }
        }
    }



    /**
     * Discards its message, so the debug calls throughout produce no output, although their
     * argument strings are still built.
     */
    void my_debug(String pMsg) {
    }

    /**
     * Opens a channel page on the main thread through CrossManager's static handler and activity
     * rather than this one. The YouTube app is targeted when its launch intent exists; if it is
     * missing or cannot handle the VIEW intent, a generic VIEW intent opens the URL in whatever
     * app handles it.
     */
    public static void  goEvvoliaYouTube() {
        CrossManager.handler.post(new Runnable() {
            public void run() {

                String urlString = "https://www.youtube.com/user/examplechannel";

                Intent launch = CrossManager.activity.getPackageManager().getLaunchIntentForPackage("com.google.android.youtube");
                if (launch != null) {
                    try {
                        Intent myIntent = new Intent(Intent.ACTION_VIEW);
                        myIntent.setPackage("com.google.android.youtube");
                        myIntent.setData(Uri.parse(urlString));
                        CrossManager.activity.startActivity(myIntent);
                    } catch (ActivityNotFoundException e) {
                        Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlString));
                        CrossManager.activity.startActivity(myIntent);
                    }
                } else {
                    Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlString));
                    CrossManager.activity.startActivity(myIntent);
                }
            }
        });
    }
}
