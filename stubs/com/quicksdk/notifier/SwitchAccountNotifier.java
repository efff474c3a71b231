// Stand-in for the channel core's switch-account result listener (a login result).
package com.quicksdk.notifier;

public interface SwitchAccountNotifier extends LoginNotifier {
}
