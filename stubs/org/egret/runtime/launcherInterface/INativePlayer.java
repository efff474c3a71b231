// Stand-in for the Egret runtime's player interface: the callback the app registers for a page interface.
package org.egret.runtime.launcherInterface;

public interface INativePlayer {
    interface INativeInterface {
        void callback(String message);
    }
}
