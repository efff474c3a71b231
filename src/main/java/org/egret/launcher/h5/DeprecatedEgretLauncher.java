package org.egret.launcher.h5;

/**
 * 旧版启动器，仅保留 BaseActivity 中已废弃的 launcher 字段所需
 */
@Deprecated
public class DeprecatedEgretLauncher {
}
