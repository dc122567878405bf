/*
 * Runs under Robolectric: it starts AppActivity, then turns each stdin line into a reflective call
 * of a static PlatformUtils method and prints what it returned. A method that takes (String, int)
 * gets the next listener number, starting at 1, and after the main looper idles the output shows
 * what that listener received. A method that takes only a String is tried when no such overload
 * exists, and it does not use up a listener number.
 */
package cn.daldatix.gameapp.platform;

import cn.daldatix.bigjumpamz.AppActivity;

import java.util.Scanner;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Plays the Lua scripts: each input line "<method> <argument>" calls PlatformUtils by name. */
@RunWith(RobolectricTestRunner.class)
public class LuaExample {

    public static void main(String[] args) {
        System.exit(new JUnitCore().run(LuaExample.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void play() throws Exception {
        Robolectric.buildActivity(AppActivity.class).setup();
        Scanner in = new Scanner(System.in);
        int listener = 0;
        while (in.hasNextLine()) {
            // Splitting at the first space only lets the argument contain spaces; a line without a
            // space gives an empty argument.
            String[] parts = in.nextLine().split(" ", 2);
            String argument = parts.length > 1 ? parts[1] : "";
            String out;
            try {
                out = "returned \"" + PlatformUtils.class.getMethod(parts[0], String.class, int.class)
                        .invoke(null, argument, ++listener) + "\", listener ";
                ShadowLooper.idleMainLooper();
                String received = Cocos2dxLuaJavaBridge.sReceived.get(listener);
                out += received == null ? "not called" : "received " + received;
            } catch (NoSuchMethodException e) {
                out = "returned \"" + PlatformUtils.class.getMethod(parts[0], String.class).invoke(null, argument) + "\"";
            }
            System.out.println(parts[0] + ": " + out);
        }
    }
}
