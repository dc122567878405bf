// Stand-in for the Cocos2d-x Lua-Java bridge: keeps what each Lua listener receives.
package org.cocos2dx.lib;

import java.util.HashMap;
import java.util.Map;

public class Cocos2dxLuaJavaBridge {

    public static final Map<Integer, String> sReceived = new HashMap<Integer, String>();

    public static int callLuaFunctionWithString(int luaFunctionId, String value) {
        sReceived.put(luaFunctionId, value);
        return 0;
    }

    public static int releaseLuaFunction(int luaFunctionId) {
        return 0;
    }
}
