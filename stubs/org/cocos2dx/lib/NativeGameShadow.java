// Stand-in for the native game's side of rollingballking's native methods: a Robolectric shadow
// that records each call with its arguments, for the launcher and the tests to read.
package org.cocos2dx.lib;

import com.evvolia.rollingballking.rollingballking;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(rollingballking.class)
public class NativeGameShadow extends ShadowActivity {
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    private static void record(String name, Object... args) {
        String text = Arrays.deepToString(args);
        calls.add(name + "(" + text.substring(1, text.length() - 1) + ")");
    }

    @Implementation public static void doneLangageCode(int nLangageCode) { record("doneLangageCode", nLangageCode); }
    @Implementation public static void doneVerCode(int nVerCode) { record("doneVerCode", nVerCode); }
    @Implementation public static void doneGooPlayMessage(byte[] msg) { record("doneGooPlayMessage", (Object) msg.clone()); }
    @Implementation public static void doneGooPlayNation(String strNation) { record("doneGooPlayNation", strNation); }
    @Implementation public static void doneGooPlayEnemyName(String strEnemyName) { record("doneGooPlayEnemyName", strEnemyName); }
    @Implementation public static void doneGooPlayEnemyNation(String strEnemyNation) { record("doneGooPlayEnemyNation", strEnemyNation); }
    @Implementation public static void doneCountryCode(int nCountryCode) { record("doneCountryCode", nCountryCode); }
    @Implementation public static void doneEnemyBlockPos(String strEnemyBlockPos) { record("doneEnemyBlockPos", strEnemyBlockPos); }
    @Implementation public static void doneIntMessage(byte kindOfMsg, int nMsg1, int nMsg2, int nMsg3) { record("doneIntMessage", kindOfMsg, nMsg1, nMsg2, nMsg3); }
    @Implementation public static void doneInappList(String strInappListPrice) { record("doneInappList", strInappListPrice); }
}
