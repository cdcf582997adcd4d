/*
 * Stand-in for the Cocos2d-x script bridge. evalString is where the game's script would run: here
 * each script is printed and kept, so a person and a test can read what was sent.
 */
package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxJavascriptJavaBridge {
    public static final List<String> scripts = new ArrayList<>();

    public static int evalString(String script) {
        scripts.add(script);
        System.out.println("evalString: " + script);
        return 0;
    }
}
